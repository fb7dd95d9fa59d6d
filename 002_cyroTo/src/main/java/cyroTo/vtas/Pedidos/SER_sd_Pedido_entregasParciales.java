/*
 * Loads a sales order with its lines and marks on each line how much has already been delivered
 * through remissions. The master method stores the folio, series and grouping flag in fields. m_1
 * then fills bn_pedido_cab through DAO_SD_15, and m_2 queries DAO_SD_17 and writes each product's
 * delivered total into the lines' lote field. The steps share state only through these fields, so
 * m_2 needs m_1 to have succeeded first; errors are left in v_msg1 and v_msg2.
 */
package cyroTo.vtas.Pedidos;

import com.valvotor.util.util.c_StrToNum;

import java.util.ArrayList;
import java.util.List;

import lanreLix.vt.BN_SD_15_Pedido_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_sanitizaSQL;
import renlaRio.vt.DAO_SD_15_Pedidos;
import renlaRio.vt.DAO_SD_17_Remisiones;

public class SER_sd_Pedido_entregasParciales {
	
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	
	DAO_SD_15_Pedidos  dao_pedido;
	DAO_SD_17_Remisiones dao_remisiones;
	public BN_SD_15_Pedido_CAB bn_pedido_cab;
	public String v_msg1="";
	public String v_msg2="";
	
	public int v_decimCant=4;
	private String cad_folioPedido="";
	private String cad_serie="";
	private boolean v_fg_agruparXProducto=false;
	private boolean v_fg_errEntregas=false;
	
	public SER_sd_Pedido_entregasParciales(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){	
		miConnDB_provider = a_ConnProvider; 
		dao_pedido=new DAO_SD_15_Pedidos(miConnDB_provider);
		dao_remisiones=new DAO_SD_17_Remisiones(miConnDB_provider);
	}
	/**
	 * Returns false if the order can't be opened, or if the remission query fails and leaves no
	 * data array. On true, the lines of bn_pedido_cab carry their delivered quantities.
	 */
	public boolean m_Master_entregasParciales_AbrirPedido(
			String a_pedido,String a_serie,boolean a_agruparPorProducto) {
		
		cad_folioPedido=a_pedido;
		cad_serie=a_serie;
		v_fg_agruparXProducto=a_agruparPorProducto;
		
		//1:obtener pekdido y sus partidas
		if(!m_1_abrirPedido())
			return false;
		//2:Calcular cantidades entregdas previamente
		v_fg_errEntregas=false;
		// The flag is reset before m_2 because m_2 writes it only on its failure path. A value
		// left over from an earlier order would otherwise make this call fail.
		m_2_calcular_cantidadesPreviamente_Entregadas();
		if(v_fg_errEntregas)
			return false;
		
		return true;
	}
	private boolean m_1_abrirPedido() {
		
		if(cad_folioPedido.isEmpty()) {
			v_msg1="Err Folio del Pedido es vacio";
			return false;
		}
		
		StringBuilder cad_SQL=new StringBuilder("");		
		//SQL METDATA
		if(!v_fg_agruparXProducto) {
			// Ungrouped: every line as stored, with folio and series written into the SQL text
			// through c_sanitizaSQL. The grouped branch passes them as parameters instead.
			cad_SQL.append("SELECT * FROM dbsd_ventas.t_pedidos_cab")
			.append(" join  dbsd_ventas.t_pedidos_det")
			.append(" on t_pedidos_cab.pedido=t_pedidos_det.id_pedido and t_pedidos_cab.serie=t_pedidos_det.serie")
			
			.append(" where t_pedidos_cab.pedido=")
			.append(c_sanitizaSQL.m_paramNum(cad_folioPedido))
			.append(" and t_pedidos_det.serie='")
			.append(c_sanitizaSQL.m_paramCad(cad_serie))
			.append("'");
		}
		else {//una partida por producto, con la cantidad sumada
			// Grouped by id_producto, so repeated products collapse into one line with summed
			// cantidad and averaged precio.
			cad_SQL.append("SELECT pedido, t_pedidos_cab.serie, estatus, fecha, id_cliente, cliente_nombre, almacen, sucursal, moneda, moneda_tc,")
			.append(" id_pedido, id_producto, producto_nombre, unidad_medida, sum(cantidad) as cantidad, avg(precio) as precio, iva_porc,")
			.append(" id_familia, familia_nombre FROM dbsd_ventas.t_pedidos_cab")
			.append(" join  dbsd_ventas.t_pedidos_det")
			.append(" on t_pedidos_cab.pedido=t_pedidos_det.id_pedido and t_pedidos_cab.serie=t_pedidos_det.serie")
			.append(" where t_pedidos_cab.pedido=? and t_pedidos_det.serie=? group by id_producto");
		}
		
		//Metadata
		if(!(v_fg_agruparXProducto ? dao_pedido.m_Metadata_params(cad_SQL.toString(), true, c_sanitizaSQL.m_paramNum(cad_folioPedido), cad_serie)
				: dao_pedido.m_Metadata_(1, cad_SQL.toString(), true))){
			v_msg1=dao_pedido.v_msg1;
			v_msg2=dao_pedido.v_msg2;
			return false;
		}
				
		//EXITO
		bn_pedido_cab=dao_pedido.v_BN_cab;
		return true;
	}
	private void m_2_calcular_cantidadesPreviamente_Entregadas() {
		// Sums delivered cantidad per product over remissions whose origin is this order. The
		// origin is matched as folio followed by series (120 and A give 120A), and only remissions
		// dated from the order date to eight months after it count.
		String cadSQL="Select id_producto, sum(cantidad)  from dbsd_ventas.t_remisiones_cab "
				+" join dbsd_ventas.t_remisiones_det on t_remisiones_cab.remision = t_remisiones_det.id_remision and t_remisiones_cab.serie=t_remisiones_det.serie "
				+" where DoctoIntOrigen='PEDIDO' AND DoctoIntOrigen_No='"+c_sanitizaSQL.m_paramCad(cad_folioPedido+cad_serie)+"'"
				+" AND t_remisiones_cab.fecha BETWEEN '"+String.valueOf(this.bn_pedido_cab.getFecha())
				+"'  AND DATE_ADD('"+String.valueOf(this.bn_pedido_cab.getFecha())+"', INTERVAL 8 MONTH)  group by id_producto";
		
		// Only a missing data array counts as an error; when the DAO fails but leaves an array,
		// the method returns without flagging anything.
		if(!dao_remisiones.m_Metadata_(1, cadSQL, false)) {
			v_msg1=dao_remisiones.v_msg1;
			//sin entregas previas (No hay Datos) no es error
			v_fg_errEntregas=dao_remisiones.v_arrData==null;
			return;
		}
		
		for (int ren = 0; ren < dao_remisiones.v_arrData.length; ren++) 
			this.m_Sub_cantidad_Recibida(dao_remisiones.v_arrData[ren][0], dao_remisiones.v_arrData[ren][1]);


	}
	/**
	 * Writes a product's delivered total into the lote field of its matching lines. A product with
	 * no matching line leaves both loops below empty and changes nothing.
	 */
	private void m_Sub_cantidad_Recibida(String arg_claveProducto, String arg_cdad_previamenteRecibida) {
		
		//Asumiendo que la cdad Previamente Recibida "ES DE TODA LA PARTIDA"
		//EN CASO DE QUE SE REPITAN PARTIDAS  DEL MISMO ARTCULO
		//LOS CDADES PREVIAMENTE ENTREGADAS TIENEN LA PREFERENCIA DE LLENAR LAS PARTIDAS
			List<Integer> list_indexRensRepetidos=new ArrayList<>();
			for (int ren = 0; ren < this.bn_pedido_cab.getCuerpo_partidas().size(); ren++) {
				if(arg_claveProducto.equals(this.bn_pedido_cab.getCuerpo_partidas().get(ren).getId_Producto())) {
					list_indexRensRepetidos.add(ren);
				}
			}
			
			if(list_indexRensRepetidos.size()==1) {
				
				// A single match gets the text exactly as the query returned it.
				int renglon=list_indexRensRepetidos.get(0);
				this.bn_pedido_cab.getCuerpo_partidas().get(renglon).setLote(arg_cdad_previamenteRecibida);
				return;
			}
			
			
			//..............................
			//Distribuir las cantidades en caso de que halla partidas repetidas
			
			List<Double> list_cantidadesEntregadasXPartida=new ArrayList<>();
			double cdad_previamenteRecibida=c_StrToNum.m_StringToDouble(arg_cdad_previamenteRecibida);
			
			// Earlier lines are filled up to their own cantidad, and the last line takes whatever
			// remains, even beyond its cantidad. For lines of 5 and 3 with 10 delivered, the first
			// gets 5 and the last 5; with 4 delivered, they get 4 and 0.
			for (int ren = 0; ren < list_indexRensRepetidos.size(); ren++) {
				int indice_DTO=list_indexRensRepetidos.get(ren);
				double cdad_partidaActual=c_StrToNum.m_StringToDouble(this.bn_pedido_cab.getCuerpo_partidas().get(indice_DTO).getCantidad().toString());
				
				double cantidad_a_asignar=0;
				if(ren==list_indexRensRepetidos.size()-1) {
					cantidad_a_asignar=cdad_previamenteRecibida;
					cdad_previamenteRecibida=0;
				}
				else if(cdad_previamenteRecibida>=cdad_partidaActual) {
					cantidad_a_asignar=cdad_partidaActual;
					cdad_previamenteRecibida-=cantidad_a_asignar;
				}else {
					cantidad_a_asignar=cdad_previamenteRecibida;
					cdad_previamenteRecibida=0;
				}
				list_cantidadesEntregadasXPartida.add(cantidad_a_asignar);
			}
			
			//ahora asignar
			for (int ren = 0; ren < list_indexRensRepetidos.size(); ren++) {
				int indice_DTO=list_indexRensRepetidos.get(ren);
				// Here lote holds the double's text, such as 5.0, unlike the single-match case.
				this.bn_pedido_cab.getCuerpo_partidas().get(indice_DTO).setLote(""+list_cantidadesEntregadasXPartida.get(ren));
			}	
	}
	private void m_04_sugerir_CantidadesAentregar() {
	}
}
