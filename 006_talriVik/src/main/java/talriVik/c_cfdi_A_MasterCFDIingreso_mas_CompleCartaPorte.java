/*
 * Stamps an income CFDI with the Carta Porte complement. The invoice header and the transfer
 * document are validated, the Carta Porte node is built from the transfer, and the node goes to
 * c_cfdi_A_Master.m_00_Master_Timbrar with an empty payroll node. A validation failure returns a
 * response with Timbrado_Ok false and the message, and everything after that is decided by the
 * master.
 */
package talriVik;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.CfdiIngresoMasCompleCartaPorte.c_CFDIingresoMasCompleCartaPorte;

/**
 * Genera, Sella y Timbra el CFDI con complemento Carta Porte 
 *
 */
public class c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte {
    String v_msg1 = "";
    c_cfdi_A_Master miC_cfdiTimbra = new c_cfdi_A_Master();
    
    /**
     * Invoice checks run first and return early, so a transfer error never replaces an invoice
     * error. Here the invoice only needs a non-null partidas list, while the transfer needs a
     * positive folio and a non-empty list.
     */
    private boolean m_Verificar(BN_SD_20_Factura_CAB a_bn_cab_fact, BN_LG_30_traslados_CAB a_bn_cab_traslado){
        v_msg1 = "";
        if(a_bn_cab_fact == null){
            v_msg1 = "Error: BN Fact_Cab es null";
        } else {
            if(a_bn_cab_fact.getFactura() <= 0)
                v_msg1 = "Folio de Factura Erroneo ";
            else{
                if(a_bn_cab_fact.getClase_factura().isEmpty())
                    v_msg1 = "Err: Falta CLASE_FACTURA   (Factura, Nomina, Traslado, Pago)";
                else {
                    if(a_bn_cab_fact.getCuerpo_partidas() == null)
                        v_msg1 = "Error: No hay partidas a facturar o es null";
                }
            }
        }
        if (v_msg1.length() > 0)
            return false;
        // // Carta Porte - nodo
        if(a_bn_cab_traslado == null){
            v_msg1 = "Error: BN Traslado/Repartob es null";
        } else {
            if(a_bn_cab_traslado.getFolio() <= 0)
                v_msg1 = "Err Folio de Docto Traslado " + a_bn_cab_traslado.getFolio();
            else{
                if(a_bn_cab_traslado.getCuerpo_partidas() == null || a_bn_cab_traslado.getCuerpo_partidas().isEmpty())
                    v_msg1 = "Error: No hay partidas en Documento de Traslado";
            }
        }
        return v_msg1.length() == 0;
    }

    public reg_SD_SAT_Timbrar_respuestaTimbrado_BN m_00_MASTER_TIMBRAR_CFDIingreso_mas_compleCartaPorte(
            reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisor, BN_SD_20_Factura_CAB a_bn_cab_fact,
            BN_LG_30_traslados_CAB a_bn_cab_traslado){
        // Verifica Insumos BN - Bean Insumos - para la formacion de XML
        if (!m_Verificar(a_bn_cab_fact, a_bn_cab_traslado)){
            reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp = new reg_SD_SAT_Timbrar_respuestaTimbrado_BN();
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(v_msg1);
            return bn_resp;
        }
        /// factura normal que lleva los traslados
        /// carta Porte

        //////// COMPLEMENTO CARTA PORTE - ASBORBE TEMPLATE Y LLAMA MASTER
        String temp_nodoCartaPorte = (new c_CFDIingresoMasCompleCartaPorte()).m_MASTER_NODO_CARTA_PORTE_Crear(a_bn_emisor, a_bn_cab_traslado);
        // The node is built from the issuer and transfer data only. The invoice header still
        // supplies the concepts, and the empty payroll argument keeps the master from injecting a
        // payroll node.
        System.out.println("Nodo CartaPorte:   " + temp_nodoCartaPorte + "\n\n");
        ///////  ENVIA A TIMBRAR, LLAMA AL MASTER PARA ASOBRE PARA GENERAR CFDI
        return miC_cfdiTimbra.m_00_Master_Timbrar(a_bn_emisor, a_bn_cab_fact,  "", temp_nodoCartaPorte);
    }
    
}
