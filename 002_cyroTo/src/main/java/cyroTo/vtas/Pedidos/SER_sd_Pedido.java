/*
 * Saves a sales order (pedido) header with its lines through DAO_SD_15_Pedidos, after first
 * checking that it has at least one line. Callers use m_GRABAR_MACRO, which stores the header in
 * v_BN_CAB, runs m_Verificar and then hands the write to the DAO. The outcome is reported through
 * the public v_msg1 field, and a timestamped v_log is filled when v_LogActivar is set.
 */
package cyroTo.vtas.Pedidos;

import java.sql.Timestamp;
import java.util.List;

import lanreLix.vt.BN_SD_15_Pedido_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.vt.DAO_SD_15_Pedidos;

public class SER_sd_Pedido {
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	
	int v_operReq=0;
	
	public String v_msg1="";
	public String v_msg2="";	
	
	public boolean v_LogActivar=false;
	public StringBuilder v_log=new StringBuilder("");
	
	DAO_SD_15_Pedidos dao_pedido;
	public List<BN_SD_15_Pedido_CAB> v_listBNs;
	public BN_SD_15_Pedido_CAB v_BN_CAB;
	
	public SER_sd_Pedido(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
		miConnDB_provider=a_ConnProvider;
		
		dao_pedido=new DAO_SD_15_Pedidos(miConnDB_provider);
	}

	/**
	 * Clears both messages and the log before checking, so each save starts with fresh text. It
	 * reads v_BN_CAB, which m_GRABAR_MACRO assigns just before calling this.
	 */
	public boolean m_Verificar() {
		v_msg1="";
		v_msg2="";
		v_log=new StringBuilder("");
				
		//Por lo menos una partida
		if(v_BN_CAB.getCuerpo_partidas()==null || v_BN_CAB.getCuerpo_partidas().size()<=0) {
			v_msg1="Error: Tiene que agregar por lo menos una partida";
			return false;
		}
			
		return true;
	}
	public boolean m_GRABAR_MACRO(int arg_operReq, BN_SD_15_Pedido_CAB arg_BN_cab) {
		
		v_BN_CAB=arg_BN_cab;
		if(!m_Verificar()) return false;
		
		long folioFact=-1;
		
		if(v_LogActivar) v_log.append( new Timestamp(System.currentTimeMillis()));
		
		
		//PASO 1: INSERTAR PEDIDO
		if(!dao_pedido.m_Grabar(arg_operReq,arg_BN_cab,null)) {
			v_msg1=dao_pedido.v_msg1;
			return false;
		}
		
		if(v_LogActivar) v_log.append( "\nSe Grabo Pedido "+new Timestamp(System.currentTimeMillis()));
		// Folio and series are joined with no separator: pedido 15 with serie A gives "Se Grabo
		// Pedido: 15A".
		v_msg1="Se Grabo Pedido: "+arg_BN_cab.getPedido()+arg_BN_cab.getSerie();
		
		if(v_LogActivar) v_log.append( "\nP2) Cambio Estatus de Docto Origen "+new Timestamp(System.currentTimeMillis()));
		
		return true;
	}
}
