/*
 * Stamps a payroll receipt as a CFDI 4.0. After validating the payroll header, it builds the
 * payroll complement node and turns the header into an invoice header with a single concept. Both
 * are then passed to c_cfdi_A_Master with an empty Carta Porte node. The concept carries total
 * perceptions as its price, deductions as its discount and their difference as its total, and the
 * CFDI usage is fixed to CN01.
 */
package talriVik;

import java.math.BigDecimal;
import java.util.ArrayList;

import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.Nomina.c_Nomina_C_nodoNomina;

/**
 * Genera, Sella y Timbra Recibo de NOmina - CFDI 4.0
 */
public class c_cfdi_A_MasterNomina {
    String v_msg1 = "";
    c_cfdi_A_Master miC_cfdiTimbra = new c_cfdi_A_Master();
    
    /**
     * Fails, in this order, on a null header, a folio of zero or less, or a null or empty detail
     * list, keeping the first message found.
     */
    private boolean m_Verificar(BN_RH_nomina_CAB a_bn_cab_nomina){
        v_msg1 = "";
        if(a_bn_cab_nomina == null){
            v_msg1 = "Error: BN Nomina-Cab es null";
        } else {
            if(a_bn_cab_nomina.getFolio() <= 0)
                v_msg1 = "Folio de Recibo de Nomina";
            else {
                if(a_bn_cab_nomina.getCuerpo_partidas() == null || a_bn_cab_nomina.getCuerpo_partidas().isEmpty())
                    v_msg1 = "Error: No hay partidas en recibo de Nomina";
            }
        }
        return v_msg1.length() == 0;
    }
    
    public reg_SD_SAT_Timbrar_respuestaTimbrado_BN m_00_MASTER_TIMBRAR_NOMINA(
        reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisor, BN_RH_nomina_CAB a_bn_cab_nomina){
        // Verifica Insumos BN - Bean Insumos - para la formacion de XML
        if (!m_Verificar(a_bn_cab_nomina)){
            reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp = new reg_SD_SAT_Timbrar_respuestaTimbrado_BN();
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(v_msg1);
            return bn_resp;
        }
        //////// COMPLEMENTO NOMINA - BARMA COMPLEMENTO NOMINA PARA ASBORBER EN FACTURA
        String temp_nodoNomina = (new c_Nomina_C_nodoNomina()).m_MASTER_NODO_NOMINA_Crear(a_bn_emisor, a_bn_cab_nomina);
        ////// CONVIERTE NOMINA EN FACTURA PARA TIMBRAR
        BN_SD_20_Factura_CAB bn_fact = m_convertir_BNnomina_a_BNfactura(a_bn_cab_nomina);
        /////// ENVIA A TIMBRAR, LLAMA AL MASTER PARA ASOBRE PARA GENERAR CFDI
        return miC_cfdiTimbra.m_00_Master_Timbrar(a_bn_emisor, bn_fact,  temp_nodoNomina, "");
    }

    /**
     * Maps header fields one to one, using the employee as the client and the folio as the invoice
     * number. All detail lines are collapsed into one concept with product key 84111505 and unit
     * ACT.
     */
    private BN_SD_20_Factura_CAB m_convertir_BNnomina_a_BNfactura(BN_RH_nomina_CAB a_bn_cab_nomina) {
        
        BN_SD_20_Factura_CAB bn_factura_cab = new BN_SD_20_Factura_CAB();
        bn_factura_cab.setClase_factura("NOMINA");
        bn_factura_cab.setFactura(a_bn_cab_nomina.getFolio());
        bn_factura_cab.setSerie(a_bn_cab_nomina.getSerie());
        bn_factura_cab.setFecha(a_bn_cab_nomina.getFecha_creacion());
        bn_factura_cab.setHora_Ini(a_bn_cab_nomina.getHora_creacion());
        bn_factura_cab.setMetodoDePago(a_bn_cab_nomina.getMetodoDePago());
        bn_factura_cab.setId_cliente(a_bn_cab_nomina.getId_empleado());
        bn_factura_cab.setCliente_nombre(a_bn_cab_nomina.getEmpleado());
        bn_factura_cab.setCte_RFC(a_bn_cab_nomina.getRFC());
        bn_factura_cab.setCte_CP(a_bn_cab_nomina.getDomic_CP());
        bn_factura_cab.setSat_regimenFiscal(a_bn_cab_nomina.getRegimen_fiscal());
        bn_factura_cab.setSat_usoCFDI("CN01");
        /// Totaliza percepciones gravadas
        BigDecimal tot_percepGrav  = a_bn_cab_nomina.getCuerpo_partidas().stream()
            .map(BN_RH_nomina_DET::getPercep_grav)
            .reduce(BigDecimal.ZERO, BigDecimal::add);
        // Only lines whose concept id starts with p or P count toward exempt perceptions, while
        // taxed perceptions and deductions are summed over every line. Example: P001 taxed 1000
        // and exempt 100, O002 exempt 50, and D001 deduction 150 give perceptions 1100, deductions
        // 150 and net 950.
        BigDecimal tot_percepExen  = a_bn_cab_nomina.getCuerpo_partidas().stream()
            .filter(det -> det.getId_concepto().toLowerCase().startsWith("p")) // en OtrosPagos el exento es SubsidioCausado
            .map(BN_RH_nomina_DET::getPercep_exen)
            .reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal tot_Percepciones = tot_percepGrav.add(tot_percepExen);
        BigDecimal tot_deducciones  = a_bn_cab_nomina.getCuerpo_partidas().stream()
            .map(BN_RH_nomina_DET::getDeduccion)
            .reduce(BigDecimal.ZERO, BigDecimal::add);
        System.out.println("Total deducciones: " + tot_deducciones);
        BigDecimal tot_neto = tot_Percepciones.subtract(tot_deducciones);
        // A new list with a single element is set on the bean, so the resulting invoice always
        // carries exactly one concept.
        bn_factura_cab.setCuerpo_partidas(new ArrayList<>());
        BN_SD_20_Factura_DET bn_partidaFact = new BN_SD_20_Factura_DET();
        bn_partidaFact.setSat_claveProducto("84111505");
        bn_partidaFact.setSat_claveUM("ACT");
        bn_partidaFact.setProducto_nombre("Pago de nómina");
        bn_partidaFact.setId_producto("84111505");
        bn_partidaFact.setCantidad(BigDecimal.ONE);
        // Price and both subtotals hold the total perceptions and the deductions go in as the line
        // discount, so with quantity one the line total equals price minus discount.
        bn_partidaFact.setPrecio(tot_Percepciones);
        bn_partidaFact.setDescto_partida(tot_deducciones);
        bn_partidaFact.setSubtotal_1(tot_Percepciones);
        bn_partidaFact.setSubtotal_2(tot_Percepciones);
        bn_partidaFact.setTotal(tot_neto);
        bn_factura_cab.getCuerpo_partidas().add(bn_partidaFact);
        /// 
        System.out.println("Total deducciones: " + tot_deducciones
                + "      descto partida " + bn_factura_cab.getCuerpo_partidas().get(0).getDescto_partida());
        return bn_factura_cab;
    }
    
    
}
