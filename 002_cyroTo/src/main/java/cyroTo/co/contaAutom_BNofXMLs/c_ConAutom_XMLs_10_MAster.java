package cyroTo.co.contaAutom_BNofXMLs;

import java.sql.Date;
import java.util.List;
import java.util.stream.Collectors;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.co.DAO_CO_30_polizas;

import cyroTo.co.contaAutom_BNofXMLs.XMLs_Emitidos.c_ConAutom_XMLs_05_ValidadorLoteHomogeneo;
import cyroTo.co.contaAutom_BNofXMLs.XMLs_Emitidos.c_ConAutom_XMLs_40_genera_BN_poliza_de_XML_Emitido;
import cyroTo.co.contaAutom_BNofXMLs.XMLs_Recibidos.c_ConAutom_XMLs_20_genera_BN_poliza_de_XML_recibido;

/**
 * Each public method returns null on any failure and leaves the reason in v_msg1.
 */
public class c_ConAutom_XMLs_10_MAster {
	
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	/**
	 * Fixed for each instance. It decides whether the helper emits H2 MERGE ... KEY(uuid) or MySQL
	 * INSERT ... ON DUPLICATE KEY UPDATE. The MySQL form only upserts if uuid is a unique key.
	 */
	private final boolean v_esH2;
	
	public String v_msg1 = "", v_msg2 = "";
    DAO_CO_30_polizas  dao_poliza;
    /**
     * This table name is inserted directly into the generated SQL, so changing it changes the
     * target of every statement built after that.
     */
    public String cad_tabla_t_XML_Metadata = "dbco_polizas.t_xmls_metadata";
    
    
    public c_ConAutom_XMLs_10_MAster(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider, boolean a_esH2) {
    	miConnDB_provider = a_ConnProvider;
		v_esH2 = a_esH2;
		dao_poliza = new DAO_CO_30_polizas(miConnDB_provider);
	}
    
    /**
	 * @return NULL en caso de error. CAB Si todo ok.
	 * */
	public BN_CO_30_polizas_CAB m_PolizaCrear_from_CFDIs_RECIBIDOS(BN_CO_tmpSemilla_Contabilizar_CAB a_bn_Semilla_Contab) {
		
		c_ConAutom_XMLs_20_genera_BN_poliza_de_XML_recibido miC_genera_BN_poliza_CXP =
				new c_ConAutom_XMLs_20_genera_BN_poliza_de_XML_recibido(a_bn_Semilla_Contab);
		boolean res = miC_genera_BN_poliza_CXP.m_generar_BN_Poliza();
		if (!res) {
			v_msg1 = miC_genera_BN_poliza_CXP.v_msg1;
			return null;
		}
		
		// A generator can report success and still produce no partidas. Such a poliza is refused
		// here, before anything is saved.
		if (miC_genera_BN_poliza_CXP.bn_cab_poliza.getCuerpo_partidas().isEmpty()) {
			v_msg1 = "ErrMSer Cuerpo partidas es vacio "+miC_genera_BN_poliza_CXP.v_msg1;
			return null;
		}
		
		//Veo si hay que actualizar la tabla de metadata de XMLs, para anotar de que poliza se crearon
		String sql_adic_UUIDs_contabilizados = this.m_Helper_generarSQL_actualizarXMLs_contabilizados(v_esH2, 
				a_bn_Semilla_Contab.getUuid_cab());
		// The metadata SQL is passed into the same save call as the poliza, rather than being run
		// separately afterwards.
		res = dao_poliza.m_Graba_Poliza(1,
				miC_genera_BN_poliza_CXP.bn_cab_poliza, 
				List.of(sql_adic_UUIDs_contabilizados));
		// The messages are overwritten with the DAO's messages whether the save succeeds or fails.
		v_msg1 = dao_poliza.v_msg1; v_msg2 = dao_poliza.v_msg2;
		
		if (res) return dao_poliza.v_BN;
		else return null;
    }

	
    /**
     * Builds one upsert statement that records every UUID in the comma-separated list against the
     * poliza, so it can be stored together with it. A null or blank list yields "", never null,
     * because List.of in the callers rejects null.
     */
    private String m_Helper_generarSQL_actualizarXMLs_contabilizados(boolean a_esH2, String uuidsSeparadosPorComa) {
    	
    	//Esta vacio? No hay nada que generar
    	if (uuidsSeparadosPorComa == null || uuidsSeparadosPorComa.trim().isEmpty()) {
    		return "";
    	}

        // 1. Dividimos el String por comas y lo pasamos a un arreglo
    	//  Separar esos UUIDs en un array "uuids[]" usando como separador la coma ","
        String[] arrUUIDs = uuidsSeparadosPorComa.split(",");

        // 2. Usamos StringBuilder para armar el bloque de VALUES eficientemente
        StringBuilder values = new StringBuilder();
        
        // For " a1, b2" this gives ('A1', %VAR_POLIZA%, CURRENT_TIMESTAMP), ('B2', %VAR_POLIZA%,
        // CURRENT_TIMESTAMP). The poliza number is not known yet, so the %VAR_POLIZA% text is left
        // as it is here.
        for (int i = 0; i < arrUUIDs.length; i++) {
            // Agregamos la coma antes del paréntesis, excepto al primer elemento (i > 0)
            if (i > 0) values.append(", ");
            
            // Limpiamos espacios en blanco por si el string venía así: "uuid1, uuid2"
            String uuid = arrUUIDs[i].trim().toUpperCase(); 
            
            // Escapamos comillas (y en MySQL diagonales invertidas) para que el valor no rompa el literal SQL
            if (!a_esH2) uuid = uuid.replace("\\", "\\\\");
            // Quotes are doubled for both engines, so O'B becomes O''B. Backslashes are doubled
            // only for MySQL, because H2 does not treat them as escapes inside a literal.
            uuid = uuid.replace("'", "''");
            
            //Ej:
            //	INSERT INTO t_xml_metadata (uuid, poliza, fecha_contabilizado)
			//	VALUES
			//	  ('8f3a2c4b-1c2d-4e5f-a7b8-9c0d1e2f3a4b', %VAR_POLIZA%, CURRENT_TIMESTAMP),
			//	  ('2b3c4d5e-6f7a-8b9c-0d1e-2f3a4b5c6d7e', %VAR_POLIZA%, CURRENT_TIMESTAMP),
			//	  ('9a8b7c6d-5e4f-3a2b-1c0d-9e8f7a6b5c4d', %VAR_POLIZA%, CURRENT_TIMESTAMP)
    		// VALUES('...', 7890, CURRENT_TIMESTAMP),    	
            values.append("('").append(uuid).append("', ")
                  .append("%VAR_POLIZA%").append(", ")
                  .append("CURRENT_TIMESTAMP)");
        }

        // 3. Según el motor, devolvemos la estructura correspondiente:
        if (a_esH2) {
            //MERGE INTO t_xml_metadata (uuid, poliza, fecha_contabilizado)
			//	KEY(uuid)
			//	VALUES
			//	  ('8f3a2c...', 123, CURRENT_TIMESTAMP),
			//	  ('2b3c4d...', 123, CURRENT_TIMESTAMP),
			// VALUES('...', 7890, CURRENT_TIMESTAMP),    	
            return "MERGE INTO " + cad_tabla_t_XML_Metadata + " ( uuid, poliza, fecha_contabilizado ) "
                   + "KEY(uuid) "
                   + "VALUES " + values.toString();
        } else {
            // MySQL
            //INSERT INTO t_xml_metadata (uuid, poliza, fecha_contabilizado)
			//	VALUES
			//	  ('8f3a2c...', 123, CURRENT_TIMESTAMP),
			//	  ('2b3c4d...', 123, CURRENT_TIMESTAMP)
			//	ON DUPLICATE KEY UPDATE
			//	  poliza = VALUES(poliza),
			//	  fecha_contabilizado = CURRENT_TIMESTAMP    	
            return " INSERT INTO " + cad_tabla_t_XML_Metadata + " ( uuid, poliza, fecha_contabilizado )  "
                   + "values " + values.toString()
                   + " ON DUPLICATE KEY UPDATE poliza = VALUES(poliza), fecha_contabilizado = CURRENT_TIMESTAMP";
        }
    }
    
    
    //--------------------------------------------------------------------------------------------
	/**
	 * @return NULL en caso de error. CAB Si todo ok.
	 * */
	public BN_CO_30_polizas_CAB m_PolizaCrear_30_PolizaDeNomina(
			List<BN_RH_nomina_CAB> a_listaRecibos, Date a_fechaContab, String a_concepto, String a_autor){
		
		c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido miC_genera_BN_polizaNomina=
				new c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido();
		boolean res= miC_genera_BN_polizaNomina.m_genera_BN_Polizas_Devengo(a_listaRecibos, a_fechaContab, a_concepto, a_autor);
		if (!res) {
			v_msg1 = miC_genera_BN_polizaNomina.v_msg1;
			return null;
		}
		
		if (miC_genera_BN_polizaNomina.bn_poliza_Devengo.getCuerpo_partidas().isEmpty()) {
			v_msg1 = "Err-MSer Cuerpo partidas es vacio "+miC_genera_BN_polizaNomina.v_msg1;
			return null;
		}
		

		// An empty list joins to "", so the helper adds no metadata SQL.
		String cad_uuid_separComma = a_listaRecibos.stream()
				   .map(N -> N.getUUID())
				   .collect(Collectors.joining(","));						
		//Veo si hay que actualizar la tabla de metadata de XMLs, para anotar de que poliza se crearon
		String sql_adic_UUIDs_contabilizados = this.m_Helper_generarSQL_actualizarXMLs_contabilizados(v_esH2, 
				cad_uuid_separComma);
		res = dao_poliza.m_Graba_Poliza(1,
				miC_genera_BN_polizaNomina.bn_poliza_Devengo, 
				List.of(sql_adic_UUIDs_contabilizados));
		v_msg1 = dao_poliza.v_msg1; v_msg2 = dao_poliza.v_msg2;

		if (res) return dao_poliza.v_BN;
		else return null;
	}

	//--------------------------------------------------------------------------------------------
	/**
	 * @return NULL en caso de error. CAB Si todo ok.
	 * */
	public BN_CO_30_polizas_CAB m_PolizaCrear_from_XMLs_EMITIDOS(BN_CO_tmpSemilla_Contabilizar_CAB a_bn_Semilla_Contab) {
		
		// A mixed lote is rejected before any poliza is generated. The validator's own message is
		// kept in v_msg1.
		c_ConAutom_XMLs_05_ValidadorLoteHomogeneo validador = new c_ConAutom_XMLs_05_ValidadorLoteHomogeneo();
        boolean esHomogeneo = validador.m_validarHomogeneidad(a_bn_Semilla_Contab);

        if (!esHomogeneo) {
            this.v_msg1 = "Lote no homogéneo: " + validador.v_msg_error;
            return null;
        }
        
        
		c_ConAutom_XMLs_40_genera_BN_poliza_de_XML_Emitido miC_genera_BN_poliza=
				new c_ConAutom_XMLs_40_genera_BN_poliza_de_XML_Emitido(a_bn_Semilla_Contab);
		boolean res = miC_genera_BN_poliza.m_generar_BN_Poliza_desde_XML_Emitido();
		if (!res) {
			v_msg1 = miC_genera_BN_poliza.v_msg1;
			return null;
		}
		
		if (miC_genera_BN_poliza.bn_cab_poliza.getCuerpo_partidas().isEmpty()) {
			v_msg1 = "ErrMSer Cuerpo partidas es vacio "+miC_genera_BN_poliza.v_msg1;
			return null;
		}

		String sql_adic_UUIDs_contabilizados = this.m_Helper_generarSQL_actualizarXMLs_contabilizados(v_esH2, 
				a_bn_Semilla_Contab.getUuid_cab());
		res = dao_poliza.m_Graba_Poliza(1,
				miC_genera_BN_poliza.bn_cab_poliza, 
				List.of(sql_adic_UUIDs_contabilizados));
		v_msg1 = dao_poliza.v_msg1; v_msg2 = dao_poliza.v_msg2;

		if (res) return dao_poliza.v_BN;
		else return null;
    }

}
