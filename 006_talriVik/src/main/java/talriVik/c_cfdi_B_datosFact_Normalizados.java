/*
 * Normalizes one invoice header bean, its line beans and an issuer bean into the string values and
 * parallel lists that describe a CFDI 4.0 voucher, all held in static fields shared by every
 * instance. m_Master_Normalizar runs the steps in order: header fields, one normalized record per
 * line with its discount and per-line taxes, voucher totals with taxes grouped by rate, final
 * decimal formatting, and then namespaces and schema locations for the complements present. The
 * lists and the schema-location string only grow during a run, so m_limpiaVars resets them between
 * invoices, and the nomina and carta porte injectors belong after that reset.
 */
package talriVik;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_List;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.util.c_StrToNum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

import talriVik.Utils.c_VarsGlobales;
import talriVik.Utils.reg_BN_CPOfactura_Normalizado_bn;

/**
 * Results are not kept per instance: callers read the normalized values from the static fields
 * after m_Master_Normalizar returns, so two instances running at once would write the same fields.
 */
public class c_cfdi_B_datosFact_Normalizados {

    /**
     * Invoice header whose line list (getCuerpo_partidas) feeds the body records, the IEPS totals
     * and the local taxes; m_Master_Normalizar sets it before any step reads it.
     */
    BN_SD_20_Factura_CAB bn_cab_fact;
    /**
     * Issuer bean that supplies the decimals for prices and quantities and the raw complements
     * text checked in m_09_calcular_URLs.
     */
    reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisor;
    /**
     * One normalized record per invoice line, in line order; m_07 appends to it, while m_06 and
     * m_08 read the records and rewrite them, and m_limpiaVars replaces it with an empty list.
     */
    public static List<reg_BN_CPOfactura_Normalizado_bn> list_CUERPO_normalizado = new ArrayList<>();
    /**
     * By Java's mixed array syntax v_arr_tits is a String[] while v_arr_Datos is a String[][]; in
     * this class only m_limpiaVars touches them, setting both to null.
     */
    public static String[] v_arr_tits, v_arr_Datos[];
    /**
     * Header values kept as strings. Apart from usoCFDI and Folio they start as null until m_03 or
     * m_limpiaVars assigns them, and m_07 calls tipoDeComprobante.equals, so a null there throws.
     */
    public static String
            tipoDeComprobante,
            usoCFDI = "G01",
            Folio = "",
            serieFolios,
            fechaFactura,
            horaFactura,
            condicionesDePago,
            Moneda,
            TipoCambio,
            metodoDePagoSAT,
            formaDePagoSAT,
            numCtaPago,
            subtotalFactura,
            descuentoTotalFact,
            totalFactura,
            receptor_Nombre,
            receptor_rfc,
            receptor_regimenFiscal,
            receptor_calle,
            receptor_noExterior,
            receptor_colonia,
            receptor_localidad,
            receptor_municipio,
            receptor_estado,
            receptor_pais,
            receptor_codigoPostal,
            receptor_referencia;

    /**
     * Relation type read from the related-CFDI JSON; it stays "" when that JSON is blank.
     */
    public static String cfdisRelacionados_tipoRelacion = "";
    /**
     * Filled only when the JSON lists at least one entry; otherwise it keeps its previous value,
     * which is null after m_limpiaVars.
     */
    public static String[] cfdisRelacionados_UUIDs; // un array que contendrá la lista de los UUIDs relacionados; NO los objetos completos!

    /**
     * Copied from the header; a non-empty value makes m_09 add the payments namespace and schema
     * pair.
     */
    public static String v_xml_complementoCFDIdePago = ""; // XML del complemento de pago
    /**
     * Sum of transferred IVA at 16% and 8% plus IEPS, rounded to the currency decimals at the end
     * of m_06.
     */
    public static String
            x_imptosTrasladados_GranTotal_CALC = "";
    /**
     * Six parallel lists: index i of each list describes the same transferred-tax row (label,
     * code, factor type, rate, amount, base), so every row must add exactly one entry to all six.
     */
    public static ArrayList<String>
            list_imptos_traslados_impuestoTextoHN = new ArrayList<>(),
            list_imptos_traslados_imptoClaveSAT = new ArrayList<>(),
            list_imptos_traslados_tipoFactor = new ArrayList<>(),
            list_imptos_traslados_tasaOcuota = new ArrayList<>(),
            list_imptos_traslados_importe = new ArrayList<>(),
            list_imptos_traslados_Base = new ArrayList<>();
    public static String
            x_imptosRetenidos_GranTotal_CALC = "";
    /**
     * Parallel withheld-tax lists; m_06 adds only to the label, code and amount lists, so
     * list_imptos_retenidos_tasa stays empty.
     */
    public static ArrayList<String>
            list_imptos_retenidos_impuestoTextoHN = new ArrayList<>(),
            list_imptos_retenidos_imptoClaveSAT = new ArrayList<>(),
            list_imptos_retenidos_tasa = new ArrayList<>(),
            list_imptos_retenidos_importe = new ArrayList<>();
    // IMPUESTOS Y RETENCIONES LOCALES
    public static ArrayList<String>
            list_imptos_LOCALES_leyenda = new ArrayList<>(),
            list_imptos_LOCALES_tasa = new ArrayList<>(),
            list_imptos_LOCALES_importe = new ArrayList<>();
    /**
     * The local-tax lists above hold legends, rates and amounts aligned by index and are filled by
     * m_Totalizar_ImpuestosLocales_MASTER; this string is the sum of the consolidated amounts and
     * is added to the invoice total.
     */
    public static String
            x_sumaTotal_imptos_Locales = "";
    //
    public static ArrayList<String>
            list_retenciones_LOCALES_leyenda = new ArrayList<>(),
            list_retenciones_LOCALES_tasa = new ArrayList<>(),
            list_retenciones_LOCALES_importe = new ArrayList<>();
    /**
     * Sum of the local retentions; their amounts are stored negative, so adding this sum in m_06
     * lowers the total.
     */
    public static String
            x_sumaTotal_Retenciones_Locales = "";
    //
    // NAMESPACES Y ESQUEMAS DEL COMPROBANTE Y SUS COMPLEMENTOS
    public static String
            x_xmlns_cfdi = "http://www.sat.gob.mx/cfd/4",
            x_xmlns_xsi = "http://www.w3.org/2001/XMLSchema-instance",
            x_xml_servsParcialConstruccion = "",
            x_xmlns_pago20 = "", // fijo: http://www.sat.gob.mx/Pagos20
            x_xmlns_impLocal = "", // fijo: http://www.sat.gob.mx/implocal
            x_xmlns_detallista = "",
            x_xmlns_comercExterior = "", // fijo: http://www.sat.gob.mx/ComercioExterior11
            x_xmlns_cartaporte = "", // fijo: http://www.sat.gob.mx/CartaPorte31
            x_xmlns_donataria = "", // fijo: http://www.sat.gob.mx/donat
            x_xmlns_nomina = "", // fijo: http://www.sat.gob.mx/nomina12
            x_xsi_schemaLocation = "http://www.sat.gob.mx/cfd/4 http://www.sat.gob.mx/sitio_internet/cfd/4/cfdv40.xsd",
            x_version = "4.0",
            x_xmlns_iedu = "", // fijo: http://www.sat.gob.mx/iedu
            x_sello = "";

    public static double
            temp_totalDescuentos = 0;
    /**
     * Complement nodes already wrapped in a cfdi:Complemento element by the injector methods; a
     * non-empty nomina_Nodo also makes m_09 append the nomina schema.
     */
    public static String
            nomina_Nodo = "",
            cartaPorte_Nodo = "";

    /**
     * The order matters. m_03 sets tipoDeComprobante, which m_07 tests for each line; m_07 fills
     * list_CUERPO_normalizado, which m_06 totals; m_06 fills the local-tax legend lists that m_09
     * checks; and m_08 rewrites the line values as formatted strings. A second run without
     * m_limpiaVars appends the same lines and tax rows again.
     */
    public void m_Master_Normalizar(reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisor, BN_SD_20_Factura_CAB a_bn_cab_fact) {
        bn_cab_fact = a_bn_cab_fact;
        bn_emisor = a_bn_emisor;
        m_03_cargaDatos_CABECERA_a_partir_de_BN_fact();
        m_07_cargaDatos_CUERPO_a_partir_de_BN_fact();
        m_06_calcularTotales();
        m_08_formatear_decimales_cantidadesFinales();
        m_09_calcular_URLs();
    }

    private void m_03_cargaDatos_CABECERA_a_partir_de_BN_fact() {
        // Concatenating with "" turns the invoice number into its text form for the voucher folio.
        Folio = "" + bn_cab_fact.getFactura();
        serieFolios = bn_cab_fact.getSerie();
        // consolidar el metodo de pago de acuerdo a la forma de pago
        if (bn_cab_fact.getMetodoDePago().isEmpty()) {
            // Runs only when the header has no payment method: CONTADO gives PUE and CREDITO gives
            // PPD. The value is written back into the header bean itself, so later readers of the
            // bean see it. Any other payment form leaves the method empty.
            switch (bn_cab_fact.getForma_de_Pago()) {
                case "CONTADO":
                    bn_cab_fact.setMetodoDePago("PUE");
                    break;
                case "CREDITO":
                    bn_cab_fact.setMetodoDePago("PPD");
                    break;
                
            }
        }
        //
        metodoDePagoSAT = bn_cab_fact.getMetodoDePago();
        // The SAT payment form comes from the header's first payment medium.
        formaDePagoSAT = bn_cab_fact.getMedioPago1();
        numCtaPago = bn_cab_fact.getNumCtaPago();
        // Date and time are stored as the text form of the header values; no date format is
        // applied here.
        fechaFactura = "" + bn_cab_fact.getFecha();
        //
        horaFactura = "" + bn_cab_fact.getHora_Ini();
        // Maps the invoice class to the one-letter voucher type that later steps test for P and N.
        // Any class not listed leaves the previous value in place, which is "" after m_limpiaVars
        // and null before any reset.
        switch (bn_cab_fact.getClase_factura()) {
            case "FACTURA":
                tipoDeComprobante = "I";
                break;
            case "NOTA_CREDITO":
                tipoDeComprobante = "E";
                break;
            case "CFDI_PAGO":
                tipoDeComprobante = "P";
                break;
            case "CFDI_TRASLADO":
            case "TRASLADO":
                tipoDeComprobante = "T";
                break;
            case "NOMINA":
                tipoDeComprobante = "N";
                break;
        }
        // Overwrites the G01 initial value on every run, even when the header value is empty.
        usoCFDI = bn_cab_fact.getSat_usoCFDI();
        receptor_Nombre = bn_cab_fact.getCliente_nombre();
        receptor_rfc = bn_cab_fact.getCte_RFC();
        receptor_regimenFiscal = bn_cab_fact.getSat_regimenFiscal();
        receptor_noExterior = bn_cab_fact.getCte_NoExt();
        receptor_calle = bn_cab_fact.getCte_Calle();
        receptor_colonia = bn_cab_fact.getCte_Colonia();
        receptor_localidad = bn_cab_fact.getCte_Ciudad();
        receptor_municipio = bn_cab_fact.getCte_Municipio();
        receptor_estado = bn_cab_fact.getCte_Estado();
        receptor_pais = bn_cab_fact.getCte_Pais();
        receptor_codigoPostal = bn_cab_fact.getCte_CP();
        // The receptor reference is taken from the header's second external-document field.
        receptor_referencia = bn_cab_fact.getDoctoExt_2();
        //
        Moneda = bn_cab_fact.getMoneda();
        // An empty currency becomes MXN with exchange rate 1, and MXN also gets 1. Any other
        // currency uses the header's exchange rate, or "" when that rate is 0; for example, USD at
        // 17.5 gives "17.5".
        switch (Moneda) {
            case "":
                Moneda = "MXN";
                TipoCambio = "1";
                break;
            case "MXN":
                TipoCambio = "1";
                break;
            default:
                if (bn_cab_fact.getMoneda_TC() == 0) {
                    TipoCambio = "";
                } else {
                    TipoCambio = "" + bn_cab_fact.getMoneda_TC();
                }
                break;
        }
        //
        // Listado de todos los UUIDs relacionados al CFDI actual.
        String contenidoRelacionados = bn_cab_fact.getXml_cfdisRelacionados();
        // Null or blank text skips the whole relations block, leaving the relation type and the
        // UUID array as they were.
        if (contenidoRelacionados != null && contenidoRelacionados.trim().length() > 0) {
            // formato esperado: {"tipoRelacion": "...", "cfdisRelacionados": [{"uuid": "..."}, ...]}
            cfdisRelacionados_tipoRelacion = c_JSon.m_getString(contenidoRelacionados, "tipoRelacion");
            // Each map under /cfdisRelacionados is one related voucher, and only its uuid key is
            // kept. A missing uuid becomes "", so array positions still match list positions.
            List<Map> listaCfdis = c_JSon.m_get_ListMAPs_Cuerpo(contenidoRelacionados, "/cfdisRelacionados");
            if (listaCfdis != null && !listaCfdis.isEmpty()) {
                cfdisRelacionados_UUIDs = new String[listaCfdis.size()];
                for (int i = 0; i < listaCfdis.size(); i++) {
                    Object uuid = listaCfdis.get(i).get("uuid");
                    // Casteamos a String para el array final
                    cfdisRelacionados_UUIDs[i] = (uuid != null) ? uuid.toString() : "";
                }
            }
        }
        //
        v_xml_complementoCFDIdePago = bn_cab_fact.getSat_complementoPago();
    }

    /**
     * Builds one normalized record per header line, in list order, and appends it to
     * list_CUERPO_normalizado. It reads tipoDeComprobante, so m_03 must run first.
     */
    private void m_07_cargaDatos_CUERPO_a_partir_de_BN_fact() {
        //
        for (int ren = 0; ren < bn_cab_fact.getCuerpo_partidas().size(); ren++) {
            reg_BN_CPOfactura_Normalizado_bn miBean_partidaCuerpo = new reg_BN_CPOfactura_Normalizado_bn();
            //
            miBean_partidaCuerpo.setClaveProdServ(bn_cab_fact.getCuerpo_partidas().get(ren).getSat_claveProducto());
            miBean_partidaCuerpo.setNoIdentificacion(bn_cab_fact.getCuerpo_partidas().get(ren).getId_producto());
            miBean_partidaCuerpo.setDescripcionProducto(bn_cab_fact.getCuerpo_partidas().get(ren).getProducto_nombre());
            miBean_partidaCuerpo.setClaveUnidad(bn_cab_fact.getCuerpo_partidas().get(ren).getSat_claveUM());
            miBean_partidaCuerpo.setUnidadMedida(bn_cab_fact.getCuerpo_partidas().get(ren).getUnidad_Medida());
            miBean_partidaCuerpo.setKit_padre(bn_cab_fact.getCuerpo_partidas().get(ren).getKit_padre());
            //
            miBean_partidaCuerpo.setCantidad("" + bn_cab_fact.getCuerpo_partidas().get(ren).getCantidad());
            miBean_partidaCuerpo.setValorUnitario("" + bn_cab_fact.getCuerpo_partidas().get(ren).getPrecio());
            miBean_partidaCuerpo.setImporte("" + bn_cab_fact.getCuerpo_partidas().get(ren).getSubtotal_1());
            // si es tipo PAGO, se limpian la identificación y la unidad de medida
            if (tipoDeComprobante.equals("P")) {
                miBean_partidaCuerpo.setNoIdentificacion("");
                miBean_partidaCuerpo.setUnidadMedida("");
            }
            //
            // DESCUENTOS
            //
            // En NÓMINA se toma directamente el descuento de la partida.
            if (tipoDeComprobante.equals("N")) {
                miBean_partidaCuerpo.setDescuento("" + bn_cab_fact.getCuerpo_partidas().get(ren).getDescto_partida());
            } else {
                // Como el descuento en monto es calculado, para los siguientes cálculos se nos debe mostrar este monto
                double porc_descto = c_Math.m_Add("" + bn_cab_fact.getDesctoGlob_porc(), "" + bn_cab_fact.getCuerpo_partidas().get(ren).getDescto_partida());
                // aplicamos el porcentaje al subtotal de cada partida.
                double desctoTotPartida = c_Math.m_Multiply("" + porc_descto, "" + bn_cab_fact.getCuerpo_partidas().get(ren).getSubtotal_1(), bn_emisor.getDecimales_precios());
                // The discount rate is the global discount rate plus the line's own rate,
                // multiplied by the line subtotal and rounded to the issuer's price decimals. A
                // discount is stored only when that combined rate is above zero; otherwise the
                // line discount stays empty.
                if (porc_descto > 0) {
                    // importe redondeado a los decimales de precios del emisor
                    miBean_partidaCuerpo.setDescuento("" + desctoTotPartida);
                } else {
                    miBean_partidaCuerpo.setDescuento(""); // va vacío
                }
            }
            //
            // IMPUESTOS (ISH, IEPS, IVA, retenciones)
            //
            // IEPS: calcular el IEPS ANTES del IVA (importe e %)
            double temp_subtotal_Menos_Descuentos = c_Math.m_Substract("" + bn_cab_fact.getCuerpo_partidas().get(ren).getSubtotal_1(), miBean_partidaCuerpo.getDescuento());

            // The IEPS rate is the line's IEPS amount divided by its subtotal minus discount, to
            // six decimals. For example, IEPS of 80 on a subtotal of 1000 with no discount gives
            // 0.080000; both the rate and the amount are stored only when the IEPS is above zero.
            double ieps_partida_porc = c_Math.m_Divide("" + bn_cab_fact.getCuerpo_partidas().get(ren).getImp_IEPS(), "" + temp_subtotal_Menos_Descuentos, 6);
            BigDecimal ieps_partida_importe = bn_cab_fact.getCuerpo_partidas().get(ren).getImp_IEPS();
            if (bn_cab_fact.getCuerpo_partidas().get(ren).getImp_IEPS().compareTo(BigDecimal.ZERO) > 0) {
                miBean_partidaCuerpo.setImpto_traslado_IEPS_importe(m_limpia_Numeros("" + ieps_partida_importe, bn_emisor.getDecimales_precios()));
                miBean_partidaCuerpo.setImpto_traslado_IEPS_porc(c_Formatea.m_FormateaDoubles(ieps_partida_porc, 6));
            }
            //
            // IVA TRASLADADO: la base incluye el IEPS
            double SUBTOTAL_BASE_PARA_IVA = c_Math.m_Add("" + temp_subtotal_Menos_Descuentos, "" + ieps_partida_importe);
            BigDecimal IVA_importe = bn_cab_fact.getCuerpo_partidas().get(ren).getIva();

            // The stored IVA base is the discounted subtotal plus IEPS, so 1000 plus 80 of IEPS
            // gives 1080. The same base is used below for the withholding and ISH rates. The IVA
            // amount is taken as the line gives it and is not recomputed from the rate.
            miBean_partidaCuerpo.setImpto_traslado_Iva16_base(m_limpia_Numeros("" + SUBTOTAL_BASE_PARA_IVA, bn_emisor.getDecimales_precios()));
            miBean_partidaCuerpo.setImpto_traslado_Iva16_importe(m_limpia_Numeros("" + IVA_importe, bn_emisor.getDecimales_precios()));
            // campo de tipo de IVA en la partida: Tasa, exento o 0 (cero).
            miBean_partidaCuerpo.setImpto_traslado_Iva_Tipo(bn_cab_fact.getCuerpo_partidas().get(ren).getIva_tipo());
            // The rate is formatted to six decimals, so 0.08 becomes "0.080000"; m_06 relies on
            // that exact text to place a line in the 8% bucket.
            miBean_partidaCuerpo.setImpto_traslado_Iva_porc(c_Formatea.m_FormateaDoubles((bn_cab_fact.getCuerpo_partidas().get(ren).getIva_porc()).doubleValue(), 6));

            //
            // RECIBOS CFDI 4.0 + RETENCIONES
            // RETENCIONES:
            //
            // recibimos el iva en importe, y calculamos la %
            double iva_retenido_tasa = c_Math.m_Divide("" + bn_cab_fact.getCuerpo_partidas().get(ren).getIVA_Retenido(), "" + SUBTOTAL_BASE_PARA_IVA, 6);
            // The withheld-IVA rate is the withheld amount over the IVA base, made positive. Any
            // rate strictly between 0.1 and 0.109 is snapped to 0.106667, so 1050 withheld on a
            // base of 10000 (0.105) is reported as 0.106667.
            iva_retenido_tasa = c_Math.m_Abs_Double("" + iva_retenido_tasa, 6);
            if (iva_retenido_tasa > 0.1 && iva_retenido_tasa < 0.109) {
                iva_retenido_tasa = 0.106667; // ajuste a 10.6667%
            }
            double iva_retenido_importe = c_Math.m_Abs_Double("" + bn_cab_fact.getCuerpo_partidas().get(ren).getIVA_Retenido());
            // Rate and amount are written only for a non-zero withheld amount, and the amount is
            // stored as its absolute value.
            if (iva_retenido_importe != 0) {
                miBean_partidaCuerpo.setImpto_retenido_IVA_porc("" + iva_retenido_tasa);
                miBean_partidaCuerpo.setImpto_retenido_IVA_importe(m_limpia_Numeros("" + iva_retenido_importe, bn_emisor.getDecimales_precios()));
            }
            // Retenciones de ISR
            double isr_retenido_tasa = c_Math.m_Divide("" + bn_cab_fact.getCuerpo_partidas().get(ren).getISR_Retenido(), "" + SUBTOTAL_BASE_PARA_IVA, 4);
            // The ISR rate is computed to four decimals and then made positive; for example, 125
            // withheld on a base of 10000 gives 0.0125.
            isr_retenido_tasa = c_Math.m_Abs_Double("" + isr_retenido_tasa, 6);
            //
            // debemos ajustar cualquier %: considerando que nos está dando 0.106665 para 0.106667 del 10.6667%, etc...
            double isr_retenido_importe = c_Math.m_Abs_Double("" + bn_cab_fact.getCuerpo_partidas().get(ren).getISR_Retenido());
            if (isr_retenido_importe != 0) {
                if (isr_retenido_tasa == 0.106665 || isr_retenido_tasa == 0.106668) {
                    isr_retenido_tasa = 0.106667;
                }
                // ajuste 1.24 / 1.26 vs 1.25%
                if (isr_retenido_tasa == 0.0126 || isr_retenido_tasa == 0.0124) {
                    // 0.0124 and 0.0126 are reported as 0.0125, so 124 withheld on a base of 10000
                    // is written as 0.012500.
                    isr_retenido_tasa = 0.0125;
                }
                // tasa formateada a 6 decimales
                String cad_isr_retenido_tasa_formateada = c_Formatea.m_FormateaDoubles(isr_retenido_tasa, 6);

                miBean_partidaCuerpo.setImpto_retenido_ISR_porc(cad_isr_retenido_tasa_formateada);
                // The ISR amount uses six decimals, while the other per-line tax amounts use the
                // issuer's price decimals.
                miBean_partidaCuerpo.setImpto_retenido_ISR_importe(m_limpia_Numeros("" + isr_retenido_importe, 6)); // importe a 6 decimales
            }
            // RECIBOS CFDI 4.0 + RETENCIONES (FIN)
            //
            // ISH
            //
            double ish_tasa = c_Math.m_Divide("" + bn_cab_fact.getCuerpo_partidas().get(ren).getImp_ISH(), "" + SUBTOTAL_BASE_PARA_IVA, 6);
            BigDecimal ish_importe = bn_cab_fact.getCuerpo_partidas().get(ren).getImp_ISH();
            // The ISH rate is the ISH amount over the IVA base (IEPS included), to six decimals,
            // and it is kept only for a positive amount. m_06 leaves ISH out of the transferred
            // totals.
            if (ish_importe.compareTo(BigDecimal.ZERO) > 0) {
                miBean_partidaCuerpo.setImpto_ISH_porc("" + ish_tasa);
                miBean_partidaCuerpo.setImpto_ISH_importe(m_limpia_Numeros("" + ish_importe, bn_emisor.getDecimales_precios()));
            }
            miBean_partidaCuerpo.setAduana(bn_cab_fact.getCuerpo_partidas().get(ren).getAduana());
            //
            // xml adicional por partida
            miBean_partidaCuerpo.setSat_xmlAdicPartida(bn_cab_fact.getCuerpo_partidas().get(ren).getSat_xmlAdic_concepto());
            //
            // ########################################### CFDI 4.0 #########################################
            // cuenta predial y número de pedimento, tomados del JSON adicional del concepto:
            // {"cuentaPredial": "..."} y {"informacionAduanera": [{"numeroPedimento": "..."}]}

            String jsonAdicConcepto = bn_cab_fact.getCuerpo_partidas().get(ren).getSat_xmlAdic_concepto();

            // The extra concept text is parsed as JSON only when it starts with "{" after
            // trimming; otherwise it is only kept as the line's additional XML, and no predial
            // account or pedimento is read.
            if (jsonAdicConcepto != null && jsonAdicConcepto.trim().startsWith("{")) {
                String predial = c_JSon.m_getString(jsonAdicConcepto, "cuentaPredial");
                if (predial != null && !predial.isEmpty()) {
                    miBean_partidaCuerpo.setCuentaPredial(predial);
                }

                String infAduanera = c_JSon.m_getString(jsonAdicConcepto, "informacionAduanera");
                if (infAduanera != null && !infAduanera.isEmpty()) {
                    // numeroPedimento is read from the string value of informacionAduanera. A
                    // missing or empty value leaves the field unset on the record.
                    String numPedimento = c_JSon.m_getString(infAduanera, "numeroPedimento");
                    if (numPedimento != null && !numPedimento.isEmpty()) {
                        miBean_partidaCuerpo.setNumeroPedimento(numPedimento);
                    }
                }
            }
            // ##########################################  FIN CFDI 4.0 ##########################################
            // ahora sí a la lista definitiva
            list_CUERPO_normalizado.add(miBean_partidaCuerpo);
        }
    }

    /*
     * Totales del comprobante: a la suma de los importes de las partidas se le resta la suma de los descuentos,
     * y luego se aplican los impuestos trasladados, retenidos y locales.
     */
    public void m_06_calcularTotales() {
        //
        // ******************************** TOTALES Y SUB-TOTALES ***********************
        totalFactura = "0";
        // The totals restart from zero on each call, but the tax lists are only appended to, so a
        // second call without m_limpiaVars duplicates the tax rows.
        subtotalFactura = "0";
        descuentoTotalFact = "0.00";
        // variables a usar para los impuestos trasladados
        double temp_Total_IVA16_trasladado = 0;
        double tempo_Base_para_IVA16_trasladado = 0;

        double temp_Total_IVA_8_trasladado = 0;
        double tempo_Base_para_IVA_8_trasladado = 0;

        // The zero-rate and exempt buckets keep only a base, because neither carries an IVA
        // amount.
        double tempo_Base_para_IVA_tasa0_trasladado = 0;

        double tempo_Base_para_IVA_exento_trasladado = 0;
        //
        double temp_Total_IEPS_trasladado = 0;
        //
        double temp_Total_ISR_retenido = 0;
        double temp_Total_IVA_retenido = 0;
        //
        for (int ren = 0; ren < list_CUERPO_normalizado.size(); ren++) {
            //
            // totales de partidas
            subtotalFactura = "" + c_Math.m_Add(subtotalFactura, list_CUERPO_normalizado.get(ren).getImporte());
            descuentoTotalFact = "" + c_Math.m_Add(descuentoTotalFact, list_CUERPO_normalizado.get(ren).getDescuento());
            //
            // TIPOS DE IVA TRASLADADO
            double iva_total_partida = c_StrToNum.m_StringToDouble(list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_importe());
            // A line with zero IVA is placed by its type: TASA, in any case, goes to the zero-rate
            // base, and any other type, including empty, goes to the exempt base.
            if (iva_total_partida == 0) {
                switch (list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva_Tipo().toUpperCase()) {
                    case "TASA":
                        // Base para IVA tasa 0 trasladado
                        tempo_Base_para_IVA_tasa0_trasladado = c_Math.m_Add("" + tempo_Base_para_IVA_tasa0_trasladado, list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_base());
                        break;
                    default: // EXENTO
                        // Base para IVA exento trasladado
                        tempo_Base_para_IVA_exento_trasladado = c_Math.m_Add("" + tempo_Base_para_IVA_exento_trasladado, list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_base());
                        break;

                }
            } else {
                String tasaIva = list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva_porc();
                // A line with non-zero IVA goes to the 8% bucket only for the exact text
                // "0.080000"; any other rate is summed as 16%.
                if ("0.080000".equals(tasaIva)) {
                    // IVA 8% trasladado
                    temp_Total_IVA_8_trasladado = c_Math.m_Add("" + temp_Total_IVA_8_trasladado,
                            list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_importe());
                    // Base para IVA 8% trasladado
                    tempo_Base_para_IVA_8_trasladado = c_Math.m_Add("" + tempo_Base_para_IVA_8_trasladado,
                            list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_base());
                } else {
                    // IVA 16% trasladado
                    temp_Total_IVA16_trasladado = c_Math.m_Add("" + temp_Total_IVA16_trasladado,
                            list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_importe());
                    // Base para IVA 16% trasladado
                    tempo_Base_para_IVA16_trasladado = c_Math.m_Add("" + tempo_Base_para_IVA16_trasladado,
                            list_CUERPO_normalizado.get(ren).getImpto_traslado_Iva16_base());
                }
            }
            //
            // Retenciones
            temp_Total_IVA_retenido = c_Math.m_Add("" + temp_Total_IVA_retenido, list_CUERPO_normalizado.get(ren).getImpto_retenido_IVA_importe());
            // The withheld sums add the absolute amounts that m_07 stored for each line.
            temp_Total_ISR_retenido = c_Math.m_Add("" + temp_Total_ISR_retenido, list_CUERPO_normalizado.get(ren).getImpto_retenido_ISR_importe());
        }
        // ********************** IVA TRASLADADO ***********************************
        // procedemos a distribuir los IVA trasladados en sus correspondientes listas: 16%, 8%, exentos y tasa 0.
        //
        if (tempo_Base_para_IVA16_trasladado > 0) {  // agregar solo si no está vacío
            // Each block adds one entry to all six parallel lists so that an index names one row.
            // The rows come out in this order: 16%, 8%, exempt, zero rate and then IEPS, each only
            // when its base is positive.
            list_imptos_traslados_impuestoTextoHN.add("IVA");
            list_imptos_traslados_imptoClaveSAT.add("002");
            list_imptos_traslados_tipoFactor.add("Tasa");
            list_imptos_traslados_tasaOcuota.add("0.160000");
            list_imptos_traslados_Base.add("" + tempo_Base_para_IVA16_trasladado);
            list_imptos_traslados_importe.add("" + temp_Total_IVA16_trasladado);
        }
        if (tempo_Base_para_IVA_8_trasladado > 0) {  // agregar solo si no está vacío
            list_imptos_traslados_impuestoTextoHN.add("IVA");
            list_imptos_traslados_imptoClaveSAT.add("002");
            list_imptos_traslados_tipoFactor.add("Tasa");
            list_imptos_traslados_tasaOcuota.add("0.080000");
            list_imptos_traslados_Base.add("" + tempo_Base_para_IVA_8_trasladado);
            list_imptos_traslados_importe.add("" + temp_Total_IVA_8_trasladado);
        }
        if (tempo_Base_para_IVA_exento_trasladado > 0) {  // agregar solo si no está vacío
            list_imptos_traslados_impuestoTextoHN.add("IVA");
            list_imptos_traslados_imptoClaveSAT.add("002");
            list_imptos_traslados_tipoFactor.add("Exento");
            // The exempt row gets a two-decimal base with commas removed, and an empty rate and
            // amount.
            list_imptos_traslados_Base.add(c_Formatea.m_FormatDoubles_OK(tempo_Base_para_IVA_exento_trasladado, 2).replace(",", ""));
            list_imptos_traslados_tasaOcuota.add("");
            list_imptos_traslados_importe.add("");
        }
        if (tempo_Base_para_IVA_tasa0_trasladado > 0) {  // agregar solo si no está vacío
            list_imptos_traslados_impuestoTextoHN.add("IVA");
            list_imptos_traslados_imptoClaveSAT.add("002");
            list_imptos_traslados_tipoFactor.add("Tasa");
            // The zero-rate row gets a two-decimal base, rate 0.000000 and amount 0.00.
            list_imptos_traslados_Base.add(c_Formatea.m_FormatDoubles_OK(tempo_Base_para_IVA_tasa0_trasladado, 2).replace(",", ""));
            list_imptos_traslados_tasaOcuota.add("0.000000");
            list_imptos_traslados_importe.add("0.00");
        }
        //
        // ********************** IEPS TRASLADADO ***********************************
        //
        temp_Total_IEPS_trasladado = new c_List().m_suma_Campo(bn_cab_fact.getCuerpo_partidas(), "imp_IEPS");
        if (temp_Total_IEPS_trasladado != 0) {
            // una sola tasa para todo el IEPS, calculada sobre las partidas que lo llevan
            double temp_granSubtot_soloPartidasCon_IEPS = new c_List().m_sumaIf(bn_cab_fact.getCuerpo_partidas(), "Subtotal_1", "imp_IEPS", ">", 0.0);
            double temp_porc = c_Math.m_Divide("" + temp_Total_IEPS_trasladado, "" + temp_granSubtot_soloPartidasCon_IEPS, 6);
            //
            list_imptos_traslados_impuestoTextoHN.add("IEPS");
            list_imptos_traslados_imptoClaveSAT.add("003");
            list_imptos_traslados_tipoFactor.add("Tasa");
            list_imptos_traslados_tasaOcuota.add(c_Formatea.m_FormateaDoubles(temp_porc, 6));

            list_imptos_traslados_importe.add("" + temp_Total_IEPS_trasladado);
            list_imptos_traslados_Base.add("" + temp_granSubtot_soloPartidasCon_IEPS);
        }
        //
        // ********************** TOTALES DE LOS TRASLADADOS ***********************************
        // Sumatoria de los imptos trasladados (IVA + IEPS; el ISH no se incluye)
        double totalIvaTrasladado = c_Math.m_Add("" + temp_Total_IVA16_trasladado, "" + temp_Total_IVA_8_trasladado);
        // For example, IVA of 160 at 16%, 0 at 8% and IEPS of 80 give a transferred total of 240.
        x_imptosTrasladados_GranTotal_CALC = "" + c_Math.m_Add("" + totalIvaTrasladado, "" + temp_Total_IEPS_trasladado);
        x_imptosTrasladados_GranTotal_CALC = c_Formatea.m_FormateaStringNumerico(x_imptosTrasladados_GranTotal_CALC, bn_emisor.getDecimales_precios());
        //
        // ********************** IMPTOS RETENIDOS ***********************************
        // procedemos a distribuir los imptos retenidos en sus correspondientes listas
        //
        if (temp_Total_IVA_retenido != 0) {  // agregar solo si no está vacío
            // Withheld rows come IVA first and then ISR, each only when its sum is non-zero; the
            // code pairs with the label at the same index.
            list_imptos_retenidos_impuestoTextoHN.add("IVA");
            list_imptos_retenidos_imptoClaveSAT.add("002");
            list_imptos_retenidos_importe.add("" + temp_Total_IVA_retenido);
        }
        if (temp_Total_ISR_retenido != 0) {
            list_imptos_retenidos_impuestoTextoHN.add("ISR");
            list_imptos_retenidos_imptoClaveSAT.add("001");
            list_imptos_retenidos_importe.add("" + temp_Total_ISR_retenido);
        }
        // Sumatoria de los imptos retenidos
        x_imptosRetenidos_GranTotal_CALC = "" + c_Math.m_Add("" + temp_Total_IVA_retenido, "" + temp_Total_ISR_retenido);
        x_imptosRetenidos_GranTotal_CALC = c_Formatea.m_FormateaStringNumerico(x_imptosRetenidos_GranTotal_CALC, bn_emisor.getDecimales_precios());
        //
        // ********************** IMPTOS LOCALES Y RETENCIONES LOCALES ***********************************
        m_Totalizar_ImpuestosLocales_MASTER();

        //
        // ******************** FORMATEO FINAL DE CANTIDADES **************************
        //
        subtotalFactura = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(subtotalFactura), c_VarsGlobales.v_Decimales_enMONEDA);
        x_imptosRetenidos_GranTotal_CALC = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(x_imptosRetenidos_GranTotal_CALC), c_VarsGlobales.v_Decimales_enMONEDA);
        x_imptosTrasladados_GranTotal_CALC = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(x_imptosTrasladados_GranTotal_CALC), c_VarsGlobales.v_Decimales_enMONEDA);
        descuentoTotalFact = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(descuentoTotalFact), c_VarsGlobales.v_Decimales_enMONEDA);
        // A zero discount becomes "", so the voucher carries no discount value.
        if (c_StrToNum.m_StringToDouble(descuentoTotalFact) == 0) {
            descuentoTotalFact = "";
        }
        //
        // *********************** CALCULOS FINALES: TOTAL FACTURA ************************
        //
        // total = subtotal - descuento + trasladados - retenidos + imptos locales + retenciones locales
        //
        totalFactura = "" + c_Math.m_Substract(subtotalFactura, "" + descuentoTotalFact);
        // Worked total: a subtotal of 1000 with no discount, 160 transferred, 0 withheld, 20 in
        // local taxes and −10 in local retentions gives 1170. Local retentions are added because
        // their amounts are already negative.
        totalFactura = "" + c_Math.m_Add(totalFactura, "" + x_imptosTrasladados_GranTotal_CALC);
        totalFactura = "" + c_Math.m_Substract(totalFactura, "" + x_imptosRetenidos_GranTotal_CALC);
        totalFactura = "" + c_Math.m_Add(totalFactura, "" + x_sumaTotal_imptos_Locales);
        totalFactura = "" + c_Math.m_Add(totalFactura, "" + x_sumaTotal_Retenciones_Locales);
    }

    /**
     * Rounds subtotal, total and tax sums to the currency decimals, sets subtotal and total to
     * zero for payment vouchers or currency XXX, and rewrites each line's quantity, price, amount
     * and discount as formatted text.
     */
    public void m_08_formatear_decimales_cantidadesFinales() {
        //
        // Estas 2 lineas ya se hacen en el m_06; se repiten aquí para el formato final.
        //
        subtotalFactura = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(subtotalFactura), c_VarsGlobales.v_Decimales_enMONEDA);
        totalFactura = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(totalFactura), c_VarsGlobales.v_Decimales_enMONEDA);
        //
        // en complemento de pago o moneda XXX, subtotal y total quedan en 0 (cero).
        if (tipoDeComprobante.equals("P") || Moneda.equals("XXX")) {
            // Payment vouchers and currency XXX report subtotal and total as "0", whatever the
            // lines add up to.
            subtotalFactura = "0";
            totalFactura = "0";
        }
        //
        x_imptosRetenidos_GranTotal_CALC = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(x_imptosRetenidos_GranTotal_CALC), c_VarsGlobales.v_Decimales_enMONEDA);
        x_imptosTrasladados_GranTotal_CALC = c_Math.m_Redondea(c_StrToNum.m_StringToDouble(x_imptosTrasladados_GranTotal_CALC), c_VarsGlobales.v_Decimales_enMONEDA);

        // COMIENZA FORMATEO DECIMALES

        for (int ren = 0; ren < list_CUERPO_normalizado.size(); ren++) {
            // Quantity uses the issuer's quantity decimals, while unit price, amount and discount
            // use its price decimals.
            String cad_cantidad = m_limpia_Numeros(list_CUERPO_normalizado.get(ren).getCantidad(), bn_emisor.getDecimales_cant());
            String cad_ValorUnitario = m_limpia_Numeros(list_CUERPO_normalizado.get(ren).getValorUnitario(), bn_emisor.getDecimales_precios());
            String cad_Importe = m_limpia_Numeros(list_CUERPO_normalizado.get(ren).getImporte(), bn_emisor.getDecimales_precios());
            String cad_descuento = m_limpia_Numeros(list_CUERPO_normalizado.get(ren).getDescuento(), bn_emisor.getDecimales_precios());

            if (tipoDeComprobante.equals("P")) {
                // Payment lines become quantity 1, price 0 and amount 0, but their discount is
                // still written back formatted.
                cad_cantidad = "1";
                cad_ValorUnitario = "0";
                cad_Importe = "0";
            }
            // devolver los valores formateados ****************
            list_CUERPO_normalizado.get(ren).setCantidad(cad_cantidad);
            list_CUERPO_normalizado.get(ren).setValorUnitario(cad_ValorUnitario);
            list_CUERPO_normalizado.get(ren).setImporte(cad_Importe);
            list_CUERPO_normalizado.get(ren).setDescuento(cad_descuento);
        }
    }

    public void m_09_calcular_URLs() {
        // agregar namespaces y esquemas según los complementos presentes
        if (v_xml_complementoCFDIdePago.length() > 0) {
            // Each branch in this method appends a namespace and schema pair to
            // x_xsi_schemaLocation, so it needs a fresh reset before each run; a second run
            // appends the pairs again.
            x_xmlns_pago20 = "http://www.sat.gob.mx/Pagos20";
            x_xsi_schemaLocation += " http://www.sat.gob.mx/Pagos20 http://www.sat.gob.mx/sitio_internet/cfd/Pagos/Pagos20.xsd";
        }
        if (list_imptos_LOCALES_leyenda.size() > 0 || list_retenciones_LOCALES_leyenda.size() > 0) {
            // The local-tax namespace is added when m_06 collected either local-tax legends or
            // local-retention legends.
            x_xsi_schemaLocation += " http://www.sat.gob.mx/implocal http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd";
            x_xmlns_impLocal = "http://www.sat.gob.mx/implocal";
        }

        if (bn_emisor.getXml_complementos_varios().length() > 0) {
            // "donat" is checked first, so when the complements text contains both markers only
            // the donataria namespace and schema are added.
            if (bn_emisor.getXml_complementos_varios().contains("donat")) {
                x_xmlns_donataria = "http://www.sat.gob.mx/donat";
                x_xsi_schemaLocation += " http://www.sat.gob.mx/donat http://www.sat.gob.mx/sitio_internet/cfd/donat/donat11.xsd ";
            } else if (bn_emisor.getXml_complementos_varios().contains("<cce11:ComercioExterior")) {
                x_xmlns_comercExterior = "http://www.sat.gob.mx/ComercioExterior11";
                x_xsi_schemaLocation += " http://www.sat.gob.mx/ComercioExterior11 http://www.sat.gob.mx/sitio_internet/cfd/ComercioExterior11/ComercioExterior11.xsd ";
            }
        }
        if (bn_emisor.getXml_complementos_varios().length() > 0) {
            // esquema a incluir, independiente del tipo de complemento que tenga la factura.
            x_xsi_schemaLocation += " http://www.sat.gob.mx/iedu http://www.sat.gob.mx/sitio_internet/cfd/iedu/iedu.xsd ";
            x_xmlns_iedu = "http://www.sat.gob.mx/iedu";
        }
        if (nomina_Nodo.length() > 0) {
            // Only the nomina schema is appended here; its namespace comes from
            // m_NOMINA_inyectar_nodoNomina, which must run before this step for the schema to be
            // added.
            x_xsi_schemaLocation += " http://www.sat.gob.mx/nomina12 http://www.sat.gob.mx/sitio_internet/cfd/nomina/nomina12.xsd ";
        }
    }

    /**
     * Wraps the given nomina XML in a cfdi:Complemento element and sets the nomina namespace.
     * Empty input changes nothing, and null input throws a NullPointerException from equals.
     */
    public static void m_NOMINA_inyectar_nodoNomina(String a_nodoNomina) {
        if (a_nodoNomina.equals("")) {
            return;
        }
        //
        String cad_inicio = "<cfdi:Complemento> ";
        String cad_fin = "</cfdi:Complemento>";
        //
        StringBuilder cad_NODO_Complemento = new StringBuilder();
        cad_NODO_Complemento.append(cad_inicio);
        cad_NODO_Complemento.append(a_nodoNomina);
        cad_NODO_Complemento.append(cad_fin);
        nomina_Nodo = cad_NODO_Complemento.toString();
        x_xmlns_nomina = "http://www.sat.gob.mx/nomina12";
    }

   

    /**
     * Wraps the carta porte XML the same way, but it appends its schema pair at once. m_limpiaVars
     * resets x_xsi_schemaLocation, so a call made before that reset loses the pair.
     */
    public static void m_CARTAPORTE_inyectar_nodoCartaPorte(String a_nodoCartaPorte) {
        if (a_nodoCartaPorte.equals("")) {
            return;
        }
        //
        String cad_inicio = "<cfdi:Complemento> ";
        String cad_fin = "</cfdi:Complemento>";
        //
        StringBuilder cad_NODO_Complemento = new StringBuilder();
        cad_NODO_Complemento.append(cad_inicio);
        cad_NODO_Complemento.append(a_nodoCartaPorte);
        cad_NODO_Complemento.append(cad_fin);
        cartaPorte_Nodo = cad_NODO_Complemento.toString();
        x_xmlns_cartaporte = "http://www.sat.gob.mx/CartaPorte31";
        x_xsi_schemaLocation += " http://www.sat.gob.mx/CartaPorte31 http://www.sat.gob.mx/sitio_internet/cfd/CartaPorte/CartaPorte31.xsd ";
    }

 

   

    /**
     * Returns "" for null; otherwise it trims the value, formats it to the given decimals and
     * strips any commas the formatter emits, leaving plain number text.
     */
    private static String m_limpia_Numeros(String arg_Valor_A_Limpiar, int arg_decimales) {
        if (arg_Valor_A_Limpiar == null) {
            return "";
        }
        arg_Valor_A_Limpiar = arg_Valor_A_Limpiar.trim();
        arg_Valor_A_Limpiar = c_Formatea.m_FormateaStringNumerico(arg_Valor_A_Limpiar, arg_decimales).replace(",", "");
        return arg_Valor_A_Limpiar;
    }

  

   

    /**
     * Resets every static for the next invoice. The body, transferred and withheld lists are
     * replaced with new objects, while the local-tax lists are cleared in place, so a reference
     * taken earlier keeps the old rows in the first case and sees them emptied in the second.
     */
    public void m_limpiaVars() {
        //
        v_arr_tits = null;
        v_arr_Datos = null;
        //
        x_xmlns_cfdi = "http://www.sat.gob.mx/cfd/4";
        x_xmlns_xsi = "http://www.w3.org/2001/XMLSchema-instance";
        x_xsi_schemaLocation = "http://www.sat.gob.mx/cfd/4 http://www.sat.gob.mx/sitio_internet/cfd/4/cfdv40.xsd";
        x_xmlns_impLocal = "";
        x_xmlns_iedu = "";
        x_xml_servsParcialConstruccion = "";
        x_xmlns_detallista = "";
        x_xmlns_nomina = "";
        x_xmlns_pago20 = "";
        x_xmlns_comercExterior = "";
        x_xmlns_cartaporte = "";
        x_xmlns_donataria = "";
        x_version = "4.0";
        x_sello = "";
        nomina_Nodo = "";
        cartaPorte_Nodo = "";
        // The local sums restart as "", the starting value that m_Totalizar adds onto.
        x_sumaTotal_imptos_Locales = "";
        x_sumaTotal_Retenciones_Locales = "";

        cfdisRelacionados_tipoRelacion = "";
        cfdisRelacionados_UUIDs = null;
        tipoDeComprobante = "";
        Folio = "";
        serieFolios = "";
        fechaFactura = "";
        horaFactura = "";
        condicionesDePago = "";
        Moneda = "";
        TipoCambio = "";
        formaDePagoSAT = "";
        metodoDePagoSAT = "";
        numCtaPago = "";
        subtotalFactura = "";
        descuentoTotalFact = "";
        totalFactura = "";
        receptor_Nombre = "";
        receptor_rfc = "";

        receptor_calle = "";

        receptor_noExterior = "";
        receptor_colonia = "";
        receptor_localidad = "";
        receptor_municipio = "";
        receptor_estado = "";
        receptor_pais = "";
        receptor_codigoPostal = "";
        receptor_referencia = "";
        list_CUERPO_normalizado = new ArrayList<>();
        // ****
        x_imptosTrasladados_GranTotal_CALC = "";
        list_imptos_traslados_impuestoTextoHN = new ArrayList<>();
        list_imptos_traslados_imptoClaveSAT = new ArrayList<>();
        list_imptos_traslados_tasaOcuota = new ArrayList<>();
        list_imptos_traslados_tipoFactor = new ArrayList<>();
        list_imptos_traslados_importe = new ArrayList<>();
        list_imptos_traslados_Base = new ArrayList<>();
        // ****
        x_imptosRetenidos_GranTotal_CALC = "";
        list_imptos_retenidos_impuestoTextoHN = new ArrayList<>();
        list_imptos_retenidos_imptoClaveSAT = new ArrayList<>();
        list_imptos_retenidos_tasa = new ArrayList<>();
        list_imptos_retenidos_importe = new ArrayList<>();
        //
        list_imptos_LOCALES_leyenda.clear();
        list_imptos_LOCALES_tasa.clear();
        list_imptos_LOCALES_importe.clear();
        //
        list_retenciones_LOCALES_leyenda.clear();
        list_retenciones_LOCALES_tasa.clear();
        list_retenciones_LOCALES_importe.clear();
    }
    //

    // ##########################################################################
    // #################### IMPUESTOS Y RETENCIONES LOCALES ####################
    // ##########################################################################

    private void m_Totalizar_ImpuestosLocales_MASTER() {
        // la 1ra parte va a atrapar todos los encabezados de leyendas y los va a poner en list_imptos_LOCALES_leyenda
        // Se ocupan 3 campos para cada tipo de leyenda encontrada (leyenda, tasa, importe) todo a nivel de string.
        for (BN_SD_20_Factura_DET miBN_fac : bn_cab_fact.getCuerpo_partidas()) {
            // Each of a line's three tax slots is passed to the helper only when its legend is
            // non-null and non-empty.
            if (miBN_fac.getImp1_leyenda() != null && miBN_fac.getImp1_leyenda().length() > 0) {
                m_ImptosLocales_AUXILIAR_llenaArrayLists(miBN_fac.getImp1_leyenda(), miBN_fac.getImp1_tasa(), miBN_fac.getImp1_valor());
            }
            if (miBN_fac.getImp2_leyenda() != null && miBN_fac.getImp2_leyenda().length() > 0) {
                m_ImptosLocales_AUXILIAR_llenaArrayLists(miBN_fac.getImp2_leyenda(), miBN_fac.getImp2_tasa(), miBN_fac.getImp2_valor());
            }
            if (miBN_fac.getImp3_leyenda() != null && miBN_fac.getImp3_leyenda().length() > 0) {
                m_ImptosLocales_AUXILIAR_llenaArrayLists(miBN_fac.getImp3_leyenda(), miBN_fac.getImp3_tasa(), miBN_fac.getImp3_valor());
            }
        }
        // La 2da parte toma esos encabezados y suma los importes de las partidas con la misma leyenda,
        // usando los 3 campos del cuerpo de la factura: leyenda, tasa e importe.
        String cad_leyendaRenActual;
        String cad_importeRenActual;
        //
        for (int ren = 0; ren < list_imptos_LOCALES_leyenda.size(); ren++) {
            // Second pass: for each unique legend, every line is scanned again to consolidate the
            // amounts and a rate.
            String leyenda_imptoLocal = list_imptos_LOCALES_leyenda.get(ren); // sig. a evaluar.
            String tasa_impto_actual = "";
            //
            String sumaConsolida = "0.00";
            // se evalúa cada leyenda de cada partida contra la leyenda actual de la lista de encabezados.
            for (int x = 0; x < bn_cab_fact.getCuerpo_partidas().size(); x++) {
                cad_leyendaRenActual = bn_cab_fact.getCuerpo_partidas().get(x).getImp1_leyenda();
                cad_importeRenActual = "" + bn_cab_fact.getCuerpo_partidas().get(x).getImp1_valor();
                // The match ignores case across all three slots of every line and counts each
                // matching slot whatever its sign; "X" with 30 on one line and "x" with 20 on
                // another consolidate to 50. The reported rate is that of the last matching slot.
                if (cad_leyendaRenActual != null && leyenda_imptoLocal.toLowerCase().equals(cad_leyendaRenActual.toLowerCase())) {
                    sumaConsolida = "" + c_Math.m_Add(sumaConsolida, cad_importeRenActual);
                    tasa_impto_actual = "" + bn_cab_fact.getCuerpo_partidas().get(x).getImp1_tasa();
                }
                cad_leyendaRenActual = bn_cab_fact.getCuerpo_partidas().get(x).getImp2_leyenda();
                cad_importeRenActual = "" + bn_cab_fact.getCuerpo_partidas().get(x).getImp2_valor();
                if (cad_leyendaRenActual != null && leyenda_imptoLocal.toLowerCase().equals(cad_leyendaRenActual.toLowerCase())) {
                    sumaConsolida = "" + c_Math.m_Add(sumaConsolida, cad_importeRenActual);
                    tasa_impto_actual = "" + bn_cab_fact.getCuerpo_partidas().get(x).getImp2_tasa();
                }
                cad_leyendaRenActual = bn_cab_fact.getCuerpo_partidas().get(x).getImp3_leyenda();
                cad_importeRenActual = "" + bn_cab_fact.getCuerpo_partidas().get(x).getImp3_valor();
                if (cad_leyendaRenActual != null && leyenda_imptoLocal.toLowerCase().equals(cad_leyendaRenActual.toLowerCase())) {
                    sumaConsolida = "" + c_Math.m_Add(sumaConsolida, cad_importeRenActual);
                    tasa_impto_actual = "" + bn_cab_fact.getCuerpo_partidas().get(x).getImp3_tasa();
                }
            }
            // guardar en la posición paralela del ren la tasa y la suma consolidada según la leyenda.
            list_imptos_LOCALES_importe.set(ren, "" + sumaConsolida);
            list_imptos_LOCALES_tasa.set(ren, "" + tasa_impto_actual);
            // consolidar el gran total de los impuestos locales
            //
            x_sumaTotal_imptos_Locales = "" + c_Math.m_Add(x_sumaTotal_imptos_Locales, sumaConsolida);
        }
        // Retenciones locales: se suma el importe de cada posición de la lista
        for (int ren = 0; ren < list_retenciones_LOCALES_leyenda.size(); ren++) {
            // Retentions are not consolidated by legend: each stored negative amount is simply
            // added to the retention total.
            String leyenda_retencionLocal = list_retenciones_LOCALES_leyenda.get(ren);
            String sumaConsolida = "0.00";
            x_sumaTotal_Retenciones_Locales = "" + c_Math.m_Add(x_sumaTotal_Retenciones_Locales, list_retenciones_LOCALES_importe.get(ren));
        }
    }

    /**
     * A zero amount is ignored. A positive amount registers its legend once, ignoring case, with
     * an empty rate and amount that the second pass fills in. A negative amount is appended every
     * time it occurs, with its rate times 100 (0.5 becomes "50.0") and its amount kept negative.
     */
    private void m_ImptosLocales_AUXILIAR_llenaArrayLists(String arg_imptoLocal_leyenda, double arg_tasa, double arg_importe) {
        if (arg_imptoLocal_leyenda.length() == 0) {
            return;
        }
        // importes positivos: impuesto local con leyenda única; importes negativos: retención local (puede repetirse).
        if (arg_importe > 0) {
            // A legend is compared without case against the legends already registered, so "X" and
            // "x" share one row.
            for (String cad_leyenda : list_imptos_LOCALES_leyenda) {
                if (arg_imptoLocal_leyenda.toLowerCase().equals(cad_leyenda.toLowerCase())) {
                    return; // ya existe; no se duplica.
                }
            }
            // meterlo a la lista sin duplicados
            list_imptos_LOCALES_leyenda.add(arg_imptoLocal_leyenda);
            list_imptos_LOCALES_tasa.add("");
            list_imptos_LOCALES_importe.add("");
        } else if (arg_importe < 0) {
            list_retenciones_LOCALES_leyenda.add(arg_imptoLocal_leyenda);
            list_retenciones_LOCALES_tasa.add("" + arg_tasa * 100); // es multiplicado por 100
            list_retenciones_LOCALES_importe.add("" + arg_importe); // importe YA VIENE EN NEGATIVO !!!
        }
    }

}
