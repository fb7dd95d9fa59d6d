/*
 * Builds and saves one accounting entry for a batch of payroll receipts, in either a GOB variant
 * or an EPRIVA variant. Each method first has a generator build the entry bean from the receipt
 * list. It then saves the entry with operation 1 through the matching polizas DAO, together with
 * an update that marks every receipt's poliza column. The outcome is left in v_polizaCreada and
 * v_msg, which the caller reads after the call.
 */
package cyroTo.rh;

import java.sql.Date;
import java.util.List;
import java.util.stream.Collectors;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_sanitizaSQL;
import renlaRio.co.DAO_CO_30_polizas;
import renlaRio.coGOB.DAO_CoGob_30_polizas;
import renlaRio.coGOB.DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado;

import cyroTo.co.contaAutom_BNofXMLs.c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido;


public class helper_contabiliza_recibosNomina 
{
	/**
	 * Zero until a save succeeds. It is never reset, so a reused instance keeps the last number.
	 */
	public int v_polizaCreada=0;
    public String v_msg = "";
	
	
	
	
	public boolean m_GOB_contabilizar(c_Interfaz_providerConexionDB_ParaDAOs  a_ConnProvider, List<BN_RH_nomina_CAB> a_lista_BNs_nomina , String a_autor) 
	{
		DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado dao_coGob_contabiliza= new  DAO_CoGob_crea_BN_poliza_40_Nomina_Devengado(a_ConnProvider );
		
		// The concept is always passed empty on this path.
		boolean resp= dao_coGob_contabiliza.m_Master_Contabiliza_Nomina_DEVENGO_arturo( a_lista_BNs_nomina,  "", a_autor);
		if (!resp  )
		{
			v_msg=dao_coGob_contabiliza.v_msg+ ", GOB";
			return false;
		}


			// Keys are folio+series, e.g. '15A', quoted after c_sanitizaSQL.m_paramCad so they
			// match concat(folio,serie). %VAR_POLIZA% stays a placeholder in the text handed to
			// m_Graba_Poliza.
			String foliosNominaSeparComa = a_lista_BNs_nomina.stream().map(obj -> "'" + c_sanitizaSQL.m_paramCad("" + obj.getFolio()+obj.getSerie()) + "'").collect(Collectors.joining(", "));
			String cadSQL_Adic = "update dbrh_nomina.t_nomina_cab set poliza=%VAR_POLIZA% where concat(folio,serie) in("+	foliosNominaSeparComa +")"; 
			
			DAO_CoGob_30_polizas dao_gob_poliza=new DAO_CoGob_30_polizas(a_ConnProvider);
BN_CO_30_polizas_CAB bn_cab= dao_coGob_contabiliza.v_BN_CAB;			
resp= dao_gob_poliza.m_Graba_Poliza(1, bn_cab, List.of(cadSQL_Adic));

			if (resp)
			{
				v_polizaCreada= bn_cab.getPoliza();
				v_msg="Se grabo la Poliza contable: "+v_polizaCreada;
			}
			else
				v_msg="Error: "+dao_gob_poliza.v_msg1 +", " +"GOB";
			
		
		return resp;
		
		
		
	}
	
	
	
	//si graba Ok, debo actualizar los dbrh_nomina.t_nomina_cab.poliza
	public boolean m_EPRIVA_contabilizar(  c_Interfaz_providerConexionDB_ParaDAOs  a_ConnProvider,List<BN_RH_nomina_CAB> a_lista_BNs_nomina , String a_autor,
            java.sql.Date a_fechaContab, String a_Concepto )
	{
		
		c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido c_contab_EPRIVA= new c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido();
		
        boolean resp =c_contab_EPRIVA.m_genera_BN_Polizas_Devengo( a_lista_BNs_nomina,a_fechaContab, a_Concepto,a_autor);
		if (! resp )
		{
			v_msg=c_contab_EPRIVA.v_msg1+", EPRIVA";
			return false;
		}
		
		// Uses the same key list and placeholder update as the GOB method, but the entry is saved
		// through DAO_CO_30_polizas with the devengo bean built above.
		String foliosNominaSeparComa = a_lista_BNs_nomina.stream().map(obj -> "'" + c_sanitizaSQL.m_paramCad("" + obj.getFolio()+obj.getSerie()) + "'").collect(Collectors.joining(", "));
		String cadSQL_Adic = "update dbrh_nomina.t_nomina_cab set poliza=%VAR_POLIZA% where concat(folio,serie) in("+	foliosNominaSeparComa +")"; 
		
		DAO_CO_30_polizas dao_poliza=new DAO_CO_30_polizas(a_ConnProvider);
		BN_CO_30_polizas_CAB bn_cab= c_contab_EPRIVA.bn_poliza_Devengo;
		resp= dao_poliza.m_Graba_Poliza(1, bn_cab, List.of(cadSQL_Adic));

		if (resp)
		{
			v_polizaCreada= bn_cab.getPoliza();
			v_msg="Se grabo la Poliza contable: "+v_polizaCreada;
		}
		else
			v_msg="Error: "+dao_poliza.v_msg1 +", " +"EPRIVA";
		return resp;		
	}
	
	
	
	
	
	
}
