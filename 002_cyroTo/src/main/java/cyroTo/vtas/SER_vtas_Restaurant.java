/*
 * Restaurant table service built on remisiones, where each open table is one remision identified
 * by a folio and series pair. A table is opened by creating a remision, and dishes are then added
 * as detail lines. Lines can be removed, the table number or waiter on the header can be changed,
 * two tables can be merged, an empty table can be freed, and a captain's password can be checked.
 * Every method delegates to the single DAO_SD_17_Remisiones created in the constructor and copies
 * its messages into v_msg1/v_msg2, which callers read after each call.
 */
package cyroTo.vtas;

import java.util.ArrayList;
import java.util.List;

import lanreLix.vt.BN_SD_17_Remisiones_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB;
import renlaRio.ACommons.c_sanitizaSQL;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.vt.DAO_SD_17_Remisiones;

public class SER_vtas_Restaurant {
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	
	int v_operReq=0;
	
	public String v_msg1="";
	public String v_msg2="";	
	
	public boolean v_LogActivar=false;
	public StringBuilder v_log=new StringBuilder("");
	
	DAO_SD_17_Remisiones dao_rems;
	public List<BN_SD_17_Remisiones_CAB> v_listBNs;
	public BN_SD_17_Remisiones_CAB v_BN_CAB;
	DAO_MM_22_movsInven dao_movsInven;
	
	public SER_vtas_Restaurant(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
		miConnDB_provider=a_ConnProvider;
		dao_rems=new DAO_SD_17_Remisiones(miConnDB_provider);
	}

	/**
	 * Only resets the messages and the log. It always returns true, so the guard in the callers
	 * never stops them.
	 */
	public boolean m_Verificar() {						
		v_msg1="";
		v_msg2="";
		v_log=new StringBuilder("");

		return true;
	}
	
	//================================== ================================== ==================================
	//================================== REMISION: ALTA MACRO  ================================== 
	public boolean m_CREAR_REMISION_ABRE_MESA(BN_SD_17_Remisiones_CAB arg_BN_cab) {
		
		//OPERACION: ALTA
		if(!m_Verificar()) return false;
		
		//TODO Despues hacer la validacion o cambio de NUMERO de FOLIO por si cambian en otro serivicio antes de hacer el commit
		//		Sino avisar im poniendo los siguientes folios de Remis-Serie disponibles en la base
		//		Pensar si el usuario le asignaria nuevamente los nuevos folios y actualizar pantalla
		
		if(!dao_rems.m_Graba_Remision(1, arg_BN_cab, null,false,false)) {
			v_msg1=dao_rems.v_msg1;
			return false;
		}
		
		// Folio and series are concatenated: remision 120 with serie M gives "Se creo la remision
		// 120M".
		v_msg1="Se creo la remision "+arg_BN_cab.getRemision()+arg_BN_cab.getSerie();
		
		return true;
	}

	//================================== ================================== ==================================
	//================================== REMISION: Agregar PLATILLOS y Porciones ================================== 
	public boolean m_Agregar_Platillos_A_Remision_Mesa(BN_SD_17_Remisiones_CAB arg_BN_cab) {
		
		//OPERACION: ALTA
		if(!m_Verificar()) return false;
		
		//TODO Despues hacer la validacion o cambio de NUMERO de FOLIO por si cambian en otro serivicio antes de hacer el commit
		//		Sino avisar im poniendo los siguientes folios de Remis-Serie disponibles en la base
		//		Pensar si el usuario le asignaria nuevamente los nuevos folios y actualizar pantalla
		//No debe haber problemas de TRANSACCIONABILIDAD por ke solamente se insertan partidas

		if(!dao_rems.m_Agregar_Partidas_a_Remision_yaExistente_restaurant(arg_BN_cab)) {
			v_msg1=dao_rems.v_msg1;
			return false;
		}
		
		v_msg1="Se agregaron Partidas a la remision "+arg_BN_cab.getRemision()+arg_BN_cab.getSerie();
		
		return true;
	}
	/**
	 * Unlike the add methods, this skips m_Verificar, so v_msg2 and v_log keep whatever an earlier
	 * call left in them.
	 */
	public boolean m_eliminar_una_partida_de_Remision(String a_id_partidaRem_eliminar) {

		if(!dao_rems.m_Borra_una_partida_de_Detalle(a_id_partidaRem_eliminar)) {
			v_msg1=dao_rems.v_msg1;
			return false;
		}
		
		v_msg1="Se Elimino partira de la remision ";
		
		return true;
	}
	//================================== ================================== ==================================
	//================================== REMISION: CAMBIO DE MESA ================================== 
	public boolean m_cambiar_Mesa(String a_remision,String a_serie, String a_mesa) {		
		//UPDATE remisiones_cab SET PC_Mesa=''  WHERE remision=?  AND serie=?
		String cad_sql="update dbsd_ventas.t_remisiones_cab set PC_Mesa="+
				c_sanitizaSQL.m_paramNum(a_mesa)+
				" where remision="+
				c_sanitizaSQL.m_paramNum(a_remision)+
				" and serie='"+
				c_sanitizaSQL.m_paramCad(a_serie)+"'";
		
		// Both DAO messages are copied whether the update succeeds or not. The table number and
		// remision go in as numbers, and the serie as quoted text.
		boolean res=dao_rems.m_executeUpdate(cad_sql);
		v_msg1=dao_rems.v_msg1;
		v_msg2=dao_rems.v_msg2;
		return res;
	}
	//================================== ================================== ==================================
	//================================== REMISION: CAMBIO DE MESERO ================================== 
	public boolean m_cambiar_Mesero(String a_remision,String a_serie, 
			String a_mesero_id,String a_meseroNombre) {		
		// SET id_vendedor=?,vendedor_nombre=?
		//	WHERE remision=?  AND serie=?

		String cad_sql="update dbsd_ventas.t_remisiones_cab set id_vendedor="+
				c_sanitizaSQL.m_paramNum(a_mesero_id)+
				", vendedor_nombre='"+
				c_sanitizaSQL.m_paramCad(a_meseroNombre)+"'"+
				" where remision="+
				c_sanitizaSQL.m_paramNum(a_remision)+
				" and serie='"+
				c_sanitizaSQL.m_paramCad(a_serie)+"'";
		
		// The waiter id is written as a number and the name as quoted text. As with the table
		// change, the DAO's messages pass through on success and on failure.
		boolean res=dao_rems.m_executeUpdate(cad_sql);
		v_msg1=dao_rems.v_msg1;
		v_msg2=dao_rems.v_msg2;
		return res;
	}
	//================================== ================================== ==================================
	//================================== REMISION: JUNTAR MESAS ================================== 
	/** Transfiere todas las partidas de la mesa origen a la mesa destino y elimina la mesa origen.
	 * @param a_RemConSerie_1 Mesa DESTINO (la que permanece)
	 * @param a_RemConSerie_2 Mesa ORIGEN (la que se anula)
	 */
	public boolean m_juntarMesas(String a_RemConSerie_1, String a_RemConSerie_2) {
		// Both arguments must be non-null. Identical strings are rejected first, so a table is
		// never merged into itself.
		if (a_RemConSerie_1.equals(a_RemConSerie_2)) {
			v_msg1 = "JA:Err Ambas son la misma mesa";
			return false;
		}
		if (a_RemConSerie_1.isEmpty()) {
			v_msg1 = "JA:Err Mesa-Rem 1 es vacia";
			return false;
		}
		if (a_RemConSerie_2.isEmpty()) {
			v_msg1 = "JA:Err Mesa-Rem 2 es vacia";
			return false;
		}
		
		//Separar Folio-Serie
		String cad_rem_1= c_parDB.m_separaFolioDeSerie(a_RemConSerie_1)[0];
		String cad_serie_1= c_parDB.m_separaFolioDeSerie(a_RemConSerie_1)[1];
		
		String cad_rem_2= c_parDB.m_separaFolioDeSerie(a_RemConSerie_2)[0];
		String cad_serie_2= c_parDB.m_separaFolioDeSerie(a_RemConSerie_2)[1];
		
		List<String> lista_sqls=new ArrayList<String>();
		
		//SQL-Lote: 1:update partidas 2:eliminar cab remision
		lista_sqls.add("UPDATE "+dao_rems.v_tableDB_det+
				" SET id_remision="+c_sanitizaSQL.m_paramNum( cad_rem_1)+
				", serie='"+c_sanitizaSQL.m_paramCad( cad_serie_1)+"'"+
				" WHERE id_remision="+c_sanitizaSQL.m_paramNum( cad_rem_2)+
				" AND serie='"+c_sanitizaSQL.m_paramCad( cad_serie_2)+"'");
		lista_sqls.add("DELETE FROM "+dao_rems.v_tableDB_cab+
				" WHERE remision="+c_sanitizaSQL.m_paramNum(cad_rem_2)+
				" AND serie='"+c_sanitizaSQL.m_paramCad(cad_serie_2)+"'");
		
		// Both statements are sent in list order in one call to the DAO's batch-transaction
		// method. On failure the DAO's message is kept behind a fixed prefix.
		boolean res=dao_rems.m_executeUpdate_Lote_Transacciones_SQL(lista_sqls);
		if (!res) {
			v_msg1 = "Error juntando mesas: "+dao_rems.v_msg1;
			return false;
		}
		// The message shows the direction of the merge: merging "15A" into "12A" gives "Mesas
		// juntadas: 15A -> 12A".
		v_msg1 = "Mesas juntadas: "+a_RemConSerie_2+" -> "+a_RemConSerie_1;
		return true;
	}
	//================================== ================================== ==================================
	//================================== REMISION: DESOCUPAR MESA SIN CONSUMOS ================================== 
	public boolean m_desocuparMesaSinConsumos(String a_remision, String a_serie) {
		//DELETE FROM remisiones_cab WHERE remision=? AND serie=?
		String cad_sql="delete from dbsd_ventas.t_remisiones_cab "+
				" where remision="+c_sanitizaSQL.m_paramNum(a_remision)+
				" and serie='"+c_sanitizaSQL.m_paramCad(a_serie)+"'";
		// Deletes only the header. If detail lines still reference it, the database rejects the
		// delete with a foreign-key error, which is turned into a readable "table has consumption"
		// message; any other result keeps the DAO's text.
		boolean res=dao_rems.m_executeUpdate(cad_sql);
		if (!res && dao_rems.v_msg1.contains("foreign key constraint")) {
			v_msg1 = "No se puede desocupar: la mesa tiene consumos registrados";
		} else {
			v_msg1 = dao_rems.v_msg1;
		}
		v_msg2 = dao_rems.v_msg2;
		return res;
	}
	//================================== ================================== ==================================
	//================================== PASSWORD CAPITAN ================================== 
	/** Busca el password del empleado de puesto CAPITAN en dbrh_regmaestro.
	 * @param a_passwordValidar password capturado por el usuario
	 * @return true si se encontro, v_msg2 = clave del capitan; false si no
	 */
	public boolean m_buscarPassword_de_Capitan(String a_passwordValidar) {
		final String K_Puesto = "CAPITAN";
		String cadSQL = "SELECT claveempleado, password FROM dbrh_regmaestro.t_maestroempleados"
				+ " where puesto='" + K_Puesto + "' and password='" + c_sanitizaSQL.m_paramCad(a_passwordValidar) + "'";
		// The query must match both the CAPITAN position and the typed password. Rows are read
		// afterwards from the DAO's v_arrData.
		boolean res = dao_rems.m_Metadata_(1, cadSQL, false);
		// Fails on a query error or when no row matches; a null array and an empty array both
		// count as no match.
		if (!res || dao_rems.v_arrData == null || dao_rems.v_arrData.length == 0) {
			v_msg1 = dao_rems.v_msg1;
			v_msg2 = dao_rems.v_msg2;
			return false;
		}
		v_msg1 = "Se encontro el password del capitan";
		// Column 0 is claveempleado, following the SELECT order. If several captains share the
		// password, the first row returned is used.
		v_msg2 = dao_rems.v_arrData[0][0]; // claveempleado
		return true;
	}
}
