/*
 * Converts a payment description, given either as JSON or as an XML document with a
 * Pagos/Pago/DoctoRelacionado structure, into a pago20 payment complement XML string. Both parsers
 * fill the shared list miListCuerpo. Index 0 of that list holds the payment header, and each later
 * entry holds one related document. m_03_calcular then derives each saldo insoluto and the header
 * Monto, and a builder writes the XML. JSON input goes to the v2 builder, which groups any number
 * of taxes per document by rate. XML input goes to the older builder, which carries one traslado
 * per document. On failure the reason goes into v_msg and the empty string is returned.
 */
package talriVik;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.util.c_Math;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import talriVik.Utils.c_xml_modoString;

import org.jdom2.Element;

/**
 * Parse, calculation and output all read and write this instance's fields, so the three steps must
 * run in that order on the same instance.
 */
public class c_cfdi_M_complementoCFDIpagos {

    //leer complemento de pagos
    List<c_partidasCpo_Pagos> miListCuerpo = new ArrayList<c_partidasCpo_Pagos>(); //el primer renglón es el Pago y los siguientes los DoctoRelacionado
    /**
     * XML reader for the XML path. m_00_llenarArrayList loads the input into it, and the later
     * XPath and element lookups read from that loaded document.
     */
    c_xmlJDOM miXMLjdom = new c_xmlJDOM();
    /**
     * Builds each attribute fragment of the output. Every attribute the two builders write passes
     * through one of its two methods, the text one or the numeric one.
     */
    c_xml_modoString miC_xmlString = new c_xml_modoString();
    /**
     * Holds the last error text. It is set when the XML reader fails or when the JSON path throws,
     * and is left unchanged otherwise.
     */
    public String v_msg = "";

    ///////////////ACEPTA COMPLEMENTOS EN FORMATO JSON o XML 1.0 MAINES.
    public String m_Master_complementoPagos(String arg_entrada) {
        // Trimming first keeps leading whitespace from sending JSON input to the XML parser. A
        // null argument throws at this call.
        arg_entrada = arg_entrada.trim();
        // Only a leading "{" selects JSON. Anything else goes to the XML parser, including a JSON
        // array that starts with "[".
        if (arg_entrada.startsWith("{")) {
            // The JSON path ends in the v2 builder, which writes every tax listed for each
            // document.
            return m_Master_complementoPagos_JSON(arg_entrada);
        } else {
            // The XML path ends in the single-traslado builder.
            return m_Master_complementoPagos_XML(arg_entrada);
        }
    }

    // Parser para formato JSON

    private String m_Master_complementoPagos_JSON(String arg_JSON) {
        // Any exception from parsing, calculating or building lands in the catch below. There it
        // is logged and turned into an empty result with v_msg set.
        try {
            // Cabecera de pago (nivel raiz del JSON)
            c_partidasCpo_Pagos cabeceraPago = new c_partidasCpo_Pagos();
            // FechaPago gets no default, so whatever the JSON helper returns is copied unchanged.
            cabeceraPago.FechaPago = c_JSon.m_getString(arg_JSON, "FechaPago");
            // A missing or empty MonedaP becomes "MXN" and a missing TipoCambioP becomes "1". For
            // MXN the builder writes "1" as the exchange rate regardless.
            cabeceraPago.MonedaP = getStringOrDefault(c_JSon.m_getString(arg_JSON, "MonedaP"), "MXN");
            cabeceraPago.TipoCambioP = getStringOrDefault(c_JSon.m_getString(arg_JSON, "TipoCambioP"), "1");
            cabeceraPago.FormaDePagoP = c_JSon.m_getString(arg_JSON, "FormaDePagoP");
            // Placeholder only. m_03_calcular overwrites Monto with the sum of ImpPagado over all
            // rows.
            cabeceraPago.Monto = "0.00";
            // The header must be added first, because every later step reads index 0 as the Pago
            // and starts the documents at index 1.
            miListCuerpo.add(cabeceraPago);

            // Documentos relacionados (array DoctosRelacionados en la raiz)
            List<Map> listaDoctosRelacionados = c_JSon.m_get_ListMAPs_Cuerpo(arg_JSON, "/DoctosRelacionados");
            // Without a DoctosRelacionados array only the header row exists. The v2 builder then
            // writes no DoctoRelacionado nodes and no ImpuestosP.
            if (listaDoctosRelacionados != null) {
                for (Map docto : listaDoctosRelacionados) {
                    c_partidasCpo_Pagos partida = new c_partidasCpo_Pagos();
                    // getMapString returns "" for a missing key, so toUpperCase never sees null.
                    // The identifier is written upper-cased.
                    partida.IdDocumento = getMapString(docto, "IdDocumento").toUpperCase();
                    partida.serie = getMapString(docto, "Serie");
                    partida.folio = getMapString(docto, "Folio");
                    // Defaults for a document are MonedaDR "MXN", EquivalenciaDR "1",
                    // NumParcialidad "1", all three amounts "0.00", MetodoDePagoDR "PPD" and
                    // ObjetoImpDR "02". TipoCambioDR, Serie and Folio stay empty when absent.
                    partida.MonedaDR = getStringOrDefault(getMapString(docto, "MonedaDR"), "MXN");
                    partida.EquivalenciaDR = getStringOrDefault(getMapString(docto, "EquivalenciaDR"), "1");
                    partida.TipoCambioDR = getMapString(docto, "TipoCambioDR");
                    partida.NumParcialidad = getStringOrDefault(getMapString(docto, "NumParcialidad"), "1");
                    // Amounts stay as text here. m_03_calcular recomputes ImpSaldoInsoluto as
                    // ImpSaldoAnt minus ImpPagado, so any ImpSaldoInsoluto supplied in the JSON is
                    // replaced.
                    partida.ImpSaldoAnt = getStringOrDefault(getMapString(docto, "ImpSaldoAnt"), "0.00");
                    partida.ImpPagado = getStringOrDefault(getMapString(docto, "ImpPagado"), "0.00");
                    partida.ImpSaldoInsoluto = getStringOrDefault(getMapString(docto, "ImpSaldoInsoluto"), "0.00");
                    partida.MetodoDePagoDR = getStringOrDefault(getMapString(docto, "MetodoDePagoDR"), "PPD");
                    // With the default "02", a document that gives no ObjetoImpDR counts as
                    // taxable, and its tax list is written whenever it is not empty.
                    partida.ObjetoImpDR = getStringOrDefault(getMapString(docto, "ObjetoImpDR"), "02");
                    // Replaces the list created by the field initializer. Its entries come only
                    // from this document's ImpuestosDR.
                    partida.listaImpuestosDR = new ArrayList<c_ImpuestoDR>();

                    // Procesar ImpuestosDR desde el Map en memoria (NO re-parsear)
                    Object objImpuestos = docto.get("ImpuestosDR");
                    // ImpuestosDR may arrive as an already parsed list or as a string holding a
                    // JSON array. Any other type leaves the document's tax list empty.
                    if (objImpuestos != null) {
                        List<?> listaImpuestos = null;
                        if (objImpuestos instanceof List) {
                            listaImpuestos = (List<?>) objImpuestos;
                        } else if (objImpuestos instanceof String && ((String) objImpuestos).startsWith("[")) {
                            // Fallback: JSON array serializado como String
                            List<Map> parsed = c_JSon.m_get_ListMAPs_Cuerpo("{\"arr\":" + objImpuestos + "}", "/arr");
                            // The string is wrapped as {"arr": ...} so the same list-of-maps
                            // helper can read it through the "/arr" path. A null result leaves the
                            // tax list empty.
                            if (parsed != null) listaImpuestos = parsed;
                        }
                        if (listaImpuestos != null) {
                            for (Object objImp : listaImpuestos) {
                                // Entries that are not maps, such as bare numbers or strings, are
                                // skipped without error.
                                if (!(objImp instanceof Map)) continue;
                                Map imp = (Map) objImp;
                                c_ImpuestoDR impDR = new c_ImpuestoDR();
                                impDR.BaseDR = getMapString(imp, "BaseDR");
                                // ImpuestoDR defaults to "002" and TipoFactorDR to "Tasa". BaseDR,
                                // TasaOCuotaDR and ImporteDR stay "" when missing, and the
                                // builder's parseDouble turns them into 0.
                                impDR.ImpuestoDR = getStringOrDefault(getMapString(imp, "ImpuestoDR"), "002");
                                impDR.TipoFactorDR = getStringOrDefault(getMapString(imp, "TipoFactorDR"), "Tasa");
                                impDR.TasaOCuotaDR = getMapString(imp, "TasaOCuotaDR");
                                impDR.ImporteDR = getMapString(imp, "ImporteDR");
                                partida.listaImpuestosDR.add(impDR);
                            }
                        }
                        // Copiar primer impuesto a variables directas (compatibilidad)
                        if (!partida.listaImpuestosDR.isEmpty()) {
                            // Only the first tax is mirrored into the single-tax fields. The v2
                            // builder reads listaImpuestosDR, so these copies do not change the
                            // JSON output.
                            c_ImpuestoDR primerImp = partida.listaImpuestosDR.get(0);
                            partida.imptos_BaseDR_subtotAntesIva = primerImp.BaseDR;
                            partida.imptos_imptoDR_002IVA = primerImp.ImpuestoDR;
                            partida.imptos_TipoFactorDR = primerImp.TipoFactorDR;
                            partida.imptos_TasaOCuotaDR = primerImp.TasaOCuotaDR;
                            partida.imptos_ImporteDR = primerImp.ImporteDR;
                        }
                    }
                    // Documents are appended in input order, which is also the order of the
                    // DoctoRelacionado nodes in the output.
                    miListCuerpo.add(partida);
                }
            }

            // Must run after every row is in the list, because it sums ImpPagado over the whole
            // list into the header's Monto.
            m_03_calcular();
            return m_05_formar_XML_complementoPagos_v2();

        } catch (Exception e) {
            // getMessage can be null for some exceptions, which leaves the message ending in
            // "null".
            v_msg = "Error parseando JSON complemento pago: " + e.getMessage();
            System.out.println(v_msg);
            e.printStackTrace();
            // An empty string tells the caller the conversion failed. The reason is in v_msg.
            return "";
        }
    }

    private String getMapString(Map map, String key) {
        // Returns "" for a null map, a missing key or a null value. Otherwise it returns the
        // value's toString, so a numeric JSON value comes back in its Java text form.
        if (map == null || !map.containsKey(key) || map.get(key) == null) return "";
        return map.get(key).toString();
    }

    private String getStringOrDefault(String valor, String defaultVal) {
        // Null and "" both count as missing. A whitespace-only string counts as present and is
        // kept.
        return (valor != null && !valor.isEmpty()) ? valor : defaultVal;
    }

    // Parser para formato XML 1.0 MAINES

    private String m_Master_complementoPagos_XML(String arg_XML_entrada_versionMaines) {
        //lee las etiquetas Pagos| Pago | DoctoRelacionado de la entrada, y las mete corregidas en un arraylist.
        if (m_00_llenarArrayList(arg_XML_entrada_versionMaines) == false) {
            // When the reader fails, m_00_llenarArrayList has already copied the reader's error
            // into v_msg.
            return "";
        }

        //Completa las formulas del arraylist
        m_03_calcular();

        //Grabar en xml de salida
        return m_05_formar_XML_complementoPagos();
    }

    private boolean m_00_llenarArrayList(String arg_XML_entrada_versionMaines) {
        //lee el xml de entrada
        if (miXMLjdom.m_readXML_String(arg_XML_entrada_versionMaines) == false) {
            // The reader's error is copied so that callers only need to check this class's v_msg.
            v_msg = miXMLjdom.v_Error;
            return false;
        }
        //leer el primer <Pago
        c_partidasCpo_Pagos miClase_Pago = new c_partidasCpo_Pagos();
        // Header values come from the Pago element under the root Pagos. Unlike the JSON path no
        // defaults apply, so an empty MonedaP or FechaPago is written empty.
        miClase_Pago.FechaPago = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/FechaPago");
        miClase_Pago.MonedaP = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/MonedaP");
        miClase_Pago.TipoCambioP = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/TipoCambioP");
        miClase_Pago.FormaDePagoP = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/FormaDePagoP");
        miClase_Pago.Monto = "0.00";//actualizar con sumatoria de Imp Pagados despues de actualizar.
        // The bank fields NumOperacion, CtaBeneficiario, CtaOrdenante, RfcEmisorCtaBen and
        // RfcEmisorCtaOrd are read only on this path. Only the older builder writes them.
        miClase_Pago.NumOperacion = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/NumOperacion");
        miClase_Pago.CtaBeneficiario = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/CtaBeneficiario");
        miClase_Pago.CtaOrdenante = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/CtaOrdenante");
        miClase_Pago.RfcEmisorCtaBen = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/RfcEmisorCtaBen");
        miClase_Pago.RfcEmisorCtaOrd = miXMLjdom.m_get_Attribute_XPath("/Pagos/Pago/RfcEmisorCtaOrd");
        // The header goes in at index 0, ahead of every document, as both builders require.
        miListCuerpo.add(miClase_Pago);
        //leer los <DoctoRelacionado
        List<Element> miListElements_doctosRelacionados = miXMLjdom.m_getChildren_XPath("/Pagos/Pago");
        //leer los  <DoctoRelacionado
        for (Element elementDoctoRelacionado : miListElements_doctosRelacionados) {
            // Each element in the list returned by the lookup becomes one document row, in
            // document order.
            miClase_Pago = new c_partidasCpo_Pagos();
            // The identifier is upper-cased the same way as on the JSON path.
            miClase_Pago.IdDocumento = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "IdDocumento").toUpperCase();
            miClase_Pago.serie = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "Serie");
            miClase_Pago.folio = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "Folio");
            miClase_Pago.MetodoDePagoDR = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "MetodoDePagoDR");
            miClase_Pago.NumParcialidad = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "NumParcialidad");
            miClase_Pago.MonedaDR = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "MonedaDR");
            miClase_Pago.TipoCambioDR = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "TipoCambioDR");
            // EquivalenciaDR is the only document attribute here that gets a default ("1"). The
            // rest keep whatever the reader returns.
            miClase_Pago.EquivalenciaDR = getStringOrDefault(miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "EquivalenciaDR"), "1");
            miClase_Pago.ImpSaldoAnt = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "ImpSaldoAnt");
            miClase_Pago.ImpPagado = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "ImpPagado");
            miClase_Pago.ImpSaldoInsoluto = "";//actualizar despues.
            // Read as given. The builder compares it with exactly "02" to choose between a
            // self-closing node and one with nested ImpuestosDR.
            miClase_Pago.ObjetoImpDR = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "ObjetoImpDR");

            //Nodos <ImpuestosDR> <TrasladosDR> <TrasladoDR BaseDR="" ImpuestoDR="" TasaOCuotaDR="" TipoFactorDR="" ImporteDR="" />
            Element elementTrasladoDR = m_buscarTrasladoDR(elementDoctoRelacionado);
            // When the nested ImpuestosDR/TrasladosDR/TrasladoDR chain exists, the tax comes from
            // that node. Otherwise the same attribute names are read directly off
            // DoctoRelacionado.
            if (elementTrasladoDR != null) {
                // Thousands commas are removed, so "1,000.50" becomes "1000.50" before the builder
                // sums the bases.
                miClase_Pago.imptos_BaseDR_subtotAntesIva = miXMLjdom.m_get_Attribute(elementTrasladoDR, "BaseDR").replace(",", "");
                miClase_Pago.imptos_imptoDR_002IVA = miXMLjdom.m_get_Attribute(elementTrasladoDR, "ImpuestoDR");
                miClase_Pago.imptos_TipoFactorDR = miXMLjdom.m_get_Attribute(elementTrasladoDR, "TipoFactorDR");

                // Formatear TasaOCuota a 6 decimales (formato SAT)
                String cad_TasaOCuota = miXMLjdom.m_get_Attribute(elementTrasladoDR, "TasaOCuotaDR");
                if (!cad_TasaOCuota.isEmpty()) {
                    try {
                        // For example "0.16" becomes "0.160000". Text that does not parse is kept
                        // unchanged.
                        double tasa = Double.parseDouble(cad_TasaOCuota.replace(",", ""));
                        cad_TasaOCuota = String.format("%.6f", tasa);
                    } catch (NumberFormatException nfe) {
                        // mantener original
                    }
                }
                miClase_Pago.imptos_TasaOCuotaDR = cad_TasaOCuota;

                // Formatear ImporteDR a 2 decimales (formato SAT)
                String cad_ImporteDR = miXMLjdom.m_get_Attribute(elementTrasladoDR, "ImporteDR").replace(",", "");
                // For example "1,234.5" loses its comma above and then becomes "1234.50". An empty
                // value stays empty.
                if (!cad_ImporteDR.isEmpty()) {
                    try {
                        double importeDR = Double.parseDouble(cad_ImporteDR);
                        cad_ImporteDR = String.format("%.2f", importeDR);
                    } catch (NumberFormatException nfe) {
                        // mantener original
                    }
                }
                miClase_Pago.imptos_ImporteDR = cad_ImporteDR;
            } else {
                //si no hay nodo TrasladoDR
                //leer impuestos de DoctoRelacionado
                miClase_Pago.imptos_BaseDR_subtotAntesIva = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "BaseDR").replace(",", "");
                // This fallback branch applies the same comma stripping and the same 6-decimal and
                // 2-decimal formatting as the nested branch.
                miClase_Pago.imptos_imptoDR_002IVA = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "ImpuestoDR");
                miClase_Pago.imptos_TipoFactorDR = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "TipoFactorDR");

                // Formatear TasaOCuota a 6 decimales (formato SAT)
                String cad_TasaOCuota = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "TasaOCuotaDR");
                if (!cad_TasaOCuota.isEmpty()) {
                    try {
                        double tasa = Double.parseDouble(cad_TasaOCuota.replace(",", ""));
                        cad_TasaOCuota = String.format("%.6f", tasa);
                    } catch (NumberFormatException nfe) {
                        // mantener original
                    }
                }
                miClase_Pago.imptos_TasaOCuotaDR = cad_TasaOCuota;

                // Formatear ImporteDR a 2 decimales (formato SAT)
                String cad_ImporteDR = miXMLjdom.m_get_Attribute(elementDoctoRelacionado, "ImporteDR").replace(",", "");
                if (!cad_ImporteDR.isEmpty()) {
                    try {
                        double importeDR = Double.parseDouble(cad_ImporteDR);
                        cad_ImporteDR = String.format("%.2f", importeDR);
                    } catch (NumberFormatException nfe) {
                        // mantener original
                    }
                }
                miClase_Pago.imptos_ImporteDR = cad_ImporteDR;
            }

            // The row is added only after its tax fields are filled, so the builder never sees a
            // partly read document.
            miListCuerpo.add(miClase_Pago);
        }
        // Returns true once the document has loaded. Finding no document rows is not treated as
        // failure.
        return true;
    }

    private String m_05_formar_XML_complementoPagos() {
        //crear nodos ia partidas DoctoRelacionado
        String cad_xml_sub_sub_nodo_CUERPO_PAGO = "";
        // Starts at 1 because index 0 is the Pago header.
        for (int ren = 1; ren < miListCuerpo.size(); ren++) {
            // Attributes are written in a fixed order. If ObjetoImpDR is not exactly "02" the node
            // self-closes. Otherwise one TrasladoDR built from the single-tax fields is nested
            // inside ImpuestosDR and TrasladosDR.
            cad_xml_sub_sub_nodo_CUERPO_PAGO
                    += "<pago20:DoctoRelacionado "
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "IdDocumento", miListCuerpo.get(ren).IdDocumento)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Serie", miListCuerpo.get(ren).serie)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Folio", miListCuerpo.get(ren).folio)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "NumParcialidad", miListCuerpo.get(ren).NumParcialidad)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "MonedaDR", miListCuerpo.get(ren).MonedaDR)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoCambioDR", miListCuerpo.get(ren).TipoCambioDR)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpSaldoAnt", miListCuerpo.get(ren).ImpSaldoAnt)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpPagado", miListCuerpo.get(ren).ImpPagado)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpSaldoInsoluto", miListCuerpo.get(ren).ImpSaldoInsoluto)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "EquivalenciaDR", miListCuerpo.get(ren).EquivalenciaDR)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "ObjetoImpDR", miListCuerpo.get(ren).ObjetoImpDR)
                    + (!miListCuerpo.get(ren).ObjetoImpDR.equals("02") ? "/>"
                    : ">"
                    + "<pago20:ImpuestosDR>"
                    + "<pago20:TrasladosDR><pago20:TrasladoDR "
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseDR", miListCuerpo.get(ren).imptos_BaseDR_subtotAntesIva)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoDR", miListCuerpo.get(ren).imptos_imptoDR_002IVA)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorDR", miListCuerpo.get(ren).imptos_TipoFactorDR)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuotaDR", miListCuerpo.get(ren).imptos_TasaOCuotaDR)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "ImporteDR", miListCuerpo.get(ren).imptos_ImporteDR)
                    + " />"
                    + "</pago20:TrasladosDR></pago20:ImpuestosDR>"
                    + "</pago20:DoctoRelacionado>");//</pago20:DoctoRelacionado>
        };
        //crear el nodo ImpuestoP
        String cad_sub_sub_Nodo_IMPUESTOS_PAGO = "";
        //sumar los impuestos BaseP| ImpuestoP=002 TipoFactorP=Tasa TasaOCuotaP=0.160000 ImporteP= 
        int indice_ren_imptoIVA = 1;//solo toma el primer ldctoRelacionado para tomar el procentaje base
        // Running totals of BaseDR and ImporteDR across documents. They are summed through
        // c_Math.m_Add, with the running total passed back in as text.
        double acumulado_BaseSubtotal_paraIva = 0;
        double acumulado_Iva = 0;

        //Los impuestos P solo se indican cuando el primer DoctoRelacionado tiene ObjetoImpDR = 02
        if (miListCuerpo.get(indice_ren_imptoIVA).ObjetoImpDR.equals("02")) {
            // Whether ImpuestosP exists depends only on the first document. Once it does, every
            // document is summed, whatever its own ObjetoImpDR is. For example, bases 100 and 200
            // with importes 16 and 32 give BaseP "300.00" and ImporteP "48.00".
            for (int i = indice_ren_imptoIVA; i < miListCuerpo.size(); i++) {
                acumulado_BaseSubtotal_paraIva = c_Math.m_Add("" + acumulado_BaseSubtotal_paraIva, miListCuerpo.get(i).imptos_BaseDR_subtotAntesIva);
                acumulado_Iva = c_Math.m_Add("" + acumulado_Iva, miListCuerpo.get(i).imptos_ImporteDR);
            }
            //asegura formato con dosd decimales
            String cad_BaseP = String.format("%.2f", acumulado_BaseSubtotal_paraIva);
            String cad_ImporteP = String.format("%.2f", acumulado_Iva);

            // ImpuestoP, TipoFactorP and TasaOCuotaP are copied from the first document, so one
            // rate is written for the whole payment.
            cad_sub_sub_Nodo_IMPUESTOS_PAGO
                    = "<pago20:ImpuestosP>"
                    + "<pago20:TrasladosP><pago20:TrasladoP "
                    + miC_xmlString.m_CadXML_add_Var_Numerica("", "BaseP", cad_BaseP)
                    + miC_xmlString.m_CadXML_add_Var_Numerica("", "ImpuestoP", miListCuerpo.get(indice_ren_imptoIVA).imptos_imptoDR_002IVA)
                    + miC_xmlString.m_CadXML_add_Var_Numerica("", "TipoFactorP", miListCuerpo.get(indice_ren_imptoIVA).imptos_TipoFactorDR)
                    + miC_xmlString.m_CadXML_add_Var_Numerica("", "TasaOCuotaP", miListCuerpo.get(indice_ren_imptoIVA).imptos_TasaOCuotaDR)
                    + miC_xmlString.m_CadXML_add_Var_Numerica("", "ImporteP", cad_ImporteP)
                    + " />"
                    + "</pago20:TrasladosP>"
                    + "</pago20:ImpuestosP>";
        }

        //crear cuerpo PAGO 
        String cad_tipoCambio = miListCuerpo.get(0).MonedaP.equals("MXN") ? "1" : miListCuerpo.get(0).TipoCambioP;

        // For MonedaP "MXN" the exchange rate is forced to "1". Any other currency uses
        // TipoCambioP as read, which can be empty.
        String cad_xml_sub_Nodo_PAGO
                = "<pago20:Pago "
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "Monto", "" + miListCuerpo.get(0).Monto)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "MonedaP", miListCuerpo.get(0).MonedaP)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoCambioP", cad_tipoCambio)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "FormaDePagoP", miListCuerpo.get(0).FormaDePagoP)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "FechaPago", miListCuerpo.get(0).FechaPago)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "NumOperacion", miListCuerpo.get(0).NumOperacion)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "CtaOrdenante", miListCuerpo.get(0).CtaOrdenante)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "RfcEmisorCtaOrd", miListCuerpo.get(0).RfcEmisorCtaOrd)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "CtaBeneficiario", miListCuerpo.get(0).CtaBeneficiario)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "RfcEmisorCtaBen", miListCuerpo.get(0).RfcEmisorCtaBen)
                + ">"
                + cad_xml_sub_sub_nodo_CUERPO_PAGO
                + cad_sub_sub_Nodo_IMPUESTOS_PAGO
                + "</pago20:Pago>";
        
        // Determinar sufijo del nodo Totales según la tasa del primer DoctoRelacionado
        // (0.16 -> 16, 0.08 -> 8, 0 -> 0; por defecto 16)
        String sufijoIVA = "16";
        // The suffix follows only the first document's rate. 0.15 to 0.17 gives 16, 0.07 to 0.09
        // gives 8, and 0 up to 0.01 gives 0. An empty, unparsable or other rate, such as 0.03,
        // keeps "16".
        String tasaStr = miListCuerpo.get(indice_ren_imptoIVA).imptos_TasaOCuotaDR;
        if (!tasaStr.isEmpty()) {
            try {
                double tasa = Double.parseDouble(tasaStr.replace(",", ""));
                if (tasa >= 0.15 && tasa <= 0.17) sufijoIVA = "16";
                else if (tasa >= 0.07 && tasa <= 0.09) sufijoIVA = "8";
                else if (tasa >= 0.0 && tasa < 0.01) sufijoIVA = "0";
            } catch (NumberFormatException nfe) {
                // usar 16 por defecto
            }
        }
        
        //crear NODO <Totales MontoTotalPagos="" TotalTrasladosBaseIVA16="" TotalTrasladosImpuestoIVA16="" />        
        double dbl_Monto = 0; try{ dbl_Monto = Double.parseDouble(miListCuerpo.get(0).Monto.replace(",", "")); } catch (Exception e){}
        // Monto was set by m_03_calcular. If it fails to parse, the line above leaves 0 and
        // MontoTotalPagos becomes "0.00".
        String cad_MontoTotalPagos = String.format("%.2f", dbl_Monto);

        // Formatear totales con 2 decimales (formato SAT)
        String cad_TotalBase = String.format("%.2f", acumulado_BaseSubtotal_paraIva);
        // These come from the same accumulators as ImpuestosP, so the totals match BaseP and
        // ImporteP. When the first document is not "02" the accumulators stay 0 and the choice
        // below omits both attributes.
        String cad_TotalImpuesto = String.format("%.2f", acumulado_Iva);

        String cad_xml_sub_Nodo_TOTALES
                = "<pago20:Totales "
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "MontoTotalPagos", cad_MontoTotalPagos)
                + (!miListCuerpo.get(indice_ren_imptoIVA).ObjetoImpDR.equals("02") ? ""
                : miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosBaseIVA" + sufijoIVA, cad_TotalBase)
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosImpuestoIVA" + sufijoIVA, cad_TotalImpuesto))
                + " />";
        //crear complemento <Pagos
        String cad_XML_pagos
                = "<pago20:Pagos Version=\"2.0\">"
                + cad_xml_sub_Nodo_TOTALES
                + cad_xml_sub_Nodo_PAGO
                + "</pago20:Pagos>";
        // Totales comes before Pago inside Pagos, and the returned text carries no namespace
        // declaration for the pago20 prefix.
        return cad_XML_pagos;
    }

    // Genera XML de complemento de pagos con multiples impuestos DR por documento
    private String m_05_formar_XML_complementoPagos_v2() {
        // Acumuladores por tipo de IVA para el nodo ImpuestosP a nivel Pago
        double totalBaseIVA16 = 0, totalImpuestoIVA16 = 0;
        // Base and importe accumulated for IVA at rates 0.07 to 0.09.
        double totalBaseIVA8 = 0, totalImpuestoIVA8 = 0;
        // For 0% IVA only the base is kept. The output writes its importe as the fixed "0.00".
        double totalBaseIVA0 = 0;
        // For exempt IVA only the base is kept, because exempt entries have no rate or importe.
        double totalBaseExento = 0;
        // Otros traslados (otro impuesto o tasa fuera de 16/8/0): ImpuestoDR|TipoFactorDR|TasaOCuotaDR -> {base, importe}
        Map<String, double[]> otrosTrasladosP = new LinkedHashMap<String, double[]>();

        // Construir nodos DoctoRelacionado
        StringBuilder cad_xml_doctosRelacionados = new StringBuilder();
        // Starts at 1 because index 0 is the Pago header.
        for (int ren = 1; ren < miListCuerpo.size(); ren++) {
            c_partidasCpo_Pagos partida = miListCuerpo.get(ren);

            // Construir nodos ImpuestoDR (hijos del DoctoRelacionado)
            StringBuilder cad_xml_impuestosDR = new StringBuilder();
            // Tax nodes are built only when ObjetoImpDR is exactly "02" and the list is not empty.
            // Otherwise the document self-closes below and adds nothing to any total.
            if (partida.ObjetoImpDR.equals("02") && partida.listaImpuestosDR != null && !partida.listaImpuestosDR.isEmpty()) {
                cad_xml_impuestosDR.append("<pago20:ImpuestosDR><pago20:TrasladosDR>");
                for (c_ImpuestoDR imp : partida.listaImpuestosDR) {
                    // parseDouble strips commas and turns empty or bad text into 0. A missing rate
                    // therefore counts as 0 and, for IVA, falls into the 0% group.
                    double base = parseDouble(imp.BaseDR);
                    double importe = parseDouble(imp.ImporteDR);
                    double tasa = parseDouble(imp.TasaOCuotaDR);
                    // Only IVA (002) goes to the IVA totals; other taxes go to otrosTrasladosP.
                    boolean esIVA = imp.ImpuestoDR.equals("002");

                    // Exento is matched case-insensitively. The entry's rate and importe are
                    // ignored and not written.
                    if (imp.TipoFactorDR.equalsIgnoreCase("Exento")) {
                        if (esIVA) {
                            totalBaseExento += base;
                        } else {
                            // An exempt non-IVA tax is keyed as its code followed by "|Exento|",
                            // with an empty third part, and carries no importe.
                            m_acumularOtroTrasladoP(otrosTrasladosP, imp.ImpuestoDR + "|Exento|", base, 0);
                        }
                        // An exempt TrasladoDR carries only BaseDR, ImpuestoDR and TipoFactorDR.
                        cad_xml_impuestosDR.append("<pago20:TrasladoDR ")
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseDR", String.format("%.2f", base)))
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoDR", imp.ImpuestoDR))
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorDR", "Exento"))
                                .append("/>");
                    } else {
                        // Acumular por tasa para nodo Totales y nodo ImpuestosP
                        if (esIVA && tasa >= 0.15 && tasa <= 0.17) {
                            // IVA rates from 0.15 to 0.17 count as 16%, 0.07 to 0.09 as 8%, and
                            // 0 up to 0.01 (including a missing rate) as 0%, where only the base
                            // is kept. Other taxes and rates go to otrosTrasladosP with their own
                            // rate and importe. Any non-Exento entry is written with TipoFactorDR
                            // "Tasa", whatever the input said.
                            totalBaseIVA16 += base;
                            totalImpuestoIVA16 += importe;
                        } else if (esIVA && tasa >= 0.07 && tasa <= 0.09) {
                            // For example, IVA at 0.16 with base 1000 and importe 160, plus IVA at
                            // 0.08 with base 500 and importe 40, gives two TrasladoP nodes and
                            // both the IVA16 and IVA8 pairs in Totales.
                            totalBaseIVA8 += base;
                            totalImpuestoIVA8 += importe;
                        } else if (esIVA && tasa >= 0.0 && tasa < 0.01) {
                            // A 0% IVA importe is dropped from the totals.
                            totalBaseIVA0 += base;
                        } else {
                            // For example, tax 003 at rate 0.265 is keyed "003|Tasa|0.265000", and
                            // entries with the same key add up. IVA at a rate outside the three
                            // ranges, such as 0.03, also lands here.
                            m_acumularOtroTrasladoP(otrosTrasladosP, imp.ImpuestoDR + "|Tasa|" + String.format("%.6f", tasa), base, importe);
                        }
                        // The rate is written with six decimals and the amounts with two, so base
                        // 1000 gives "1000.00" and rate 0.16 gives "0.160000".
                        cad_xml_impuestosDR.append("<pago20:TrasladoDR ")
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseDR", String.format("%.2f", base)))
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoDR", imp.ImpuestoDR))
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorDR", "Tasa"))
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuotaDR", String.format("%.6f", tasa)))
                                .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImporteDR", String.format("%.2f", importe)))
                                .append("/>");
                    }
                }
                // Every TrasladoDR of one document sits inside a single TrasladosDR.
                cad_xml_impuestosDR.append("</pago20:TrasladosDR></pago20:ImpuestosDR>");
            }

            // DoctoRelacionado con sus impuestos
            cad_xml_doctosRelacionados.append("<pago20:DoctoRelacionado ")
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "IdDocumento", partida.IdDocumento))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "Serie", partida.serie))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "Folio", partida.folio))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "MonedaDR", partida.MonedaDR))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "EquivalenciaDR", partida.EquivalenciaDR))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "NumParcialidad", partida.NumParcialidad))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpSaldoAnt", partida.ImpSaldoAnt))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpPagado", partida.ImpPagado))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpSaldoInsoluto", partida.ImpSaldoInsoluto))
                    .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ObjetoImpDR", partida.ObjetoImpDR));

            // A non-empty buffer means tax nodes were built, so the document is opened and closed
            // around them. Otherwise it self-closes.
            if (cad_xml_impuestosDR.length() > 0) {
                cad_xml_doctosRelacionados.append(">").append(cad_xml_impuestosDR).append("</pago20:DoctoRelacionado>");
            } else {
                cad_xml_doctosRelacionados.append("/>");
            }
        }

        // Nodo ImpuestosP por tasa (solo los que tengan valores)
        StringBuilder cad_xml_ImpuestosP = new StringBuilder();
        // Only positive IVA totals produce nodes, so zero or negative bases emit no TrasladoP and no
        // Totales attribute. Other taxes give one TrasladoP per group and no Totales attribute. If
        // all four are zero and there are no other groups, ImpuestosP is omitted entirely.
        if (totalBaseIVA16 > 0 || totalBaseIVA8 > 0 || totalBaseIVA0 > 0 || totalBaseExento > 0 || !otrosTrasladosP.isEmpty()) {
            // The check above lists every group the inner branches can write, so the wrapper is
            // never emitted empty.
            cad_xml_ImpuestosP.append("<pago20:ImpuestosP><pago20:TrasladosP>");
            // The rate text for this group is fixed at "0.160000" even when the summed entries
            // used, say, 0.15 or 0.17.
            if (totalBaseIVA16 > 0) {
                cad_xml_ImpuestosP.append("<pago20:TrasladoP ")
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseP", String.format("%.2f", totalBaseIVA16)))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoP", "002"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorP", "Tasa"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuotaP", "0.160000"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImporteP", String.format("%.2f", totalImpuestoIVA16)))
                        .append("/>");
            }
            // The same fixed-rate rule applies here with "0.080000".
            if (totalBaseIVA8 > 0) {
                cad_xml_ImpuestosP.append("<pago20:TrasladoP ")
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseP", String.format("%.2f", totalBaseIVA8)))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoP", "002"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorP", "Tasa"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuotaP", "0.080000"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImporteP", String.format("%.2f", totalImpuestoIVA8)))
                        .append("/>");
            }
            // The 0% group always writes ImporteP "0.00", whatever importes the input held.
            if (totalBaseIVA0 > 0) {
                cad_xml_ImpuestosP.append("<pago20:TrasladoP ")
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseP", String.format("%.2f", totalBaseIVA0)))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoP", "002"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorP", "Tasa"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuotaP", "0.000000"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImporteP", "0.00"))
                        .append("/>");
            }
            // The exempt IVA node has no TasaOCuotaP or ImporteP.
            if (totalBaseExento > 0) {
                cad_xml_ImpuestosP.append("<pago20:TrasladoP ")
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseP", String.format("%.2f", totalBaseExento)))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoP", "002"))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorP", "Exento"))
                        .append("/>");
            }
            // LinkedHashMap keeps first-seen order, so the other-tax nodes follow the IVA nodes in
            // the order their groups first appeared.
            for (Map.Entry<String, double[]> otro : otrosTrasladosP.entrySet()) {
                // Splitting with limit -1 keeps the trailing empty part of an Exento key, so
                // partes always has three entries.
                String[] partes = otro.getKey().split("\\|", -1);
                cad_xml_ImpuestosP.append("<pago20:TrasladoP ")
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "BaseP", String.format("%.2f", otro.getValue()[0])))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImpuestoP", partes[0]))
                        .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactorP", partes[1]));
                // Only Tasa groups carry a rate and an importe. Exento groups stop at TipoFactorP.
                if (partes[1].equals("Tasa")) {
                    cad_xml_ImpuestosP.append(miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuotaP", partes[2]))
                            .append(miC_xmlString.m_CadXML_add_Var_Cadena("", "ImporteP", String.format("%.2f", otro.getValue()[1])));
                }
                cad_xml_ImpuestosP.append("/>");
            }
            // TrasladosP and ImpuestosP close together, because these builders write no
            // retentions.
            cad_xml_ImpuestosP.append("</pago20:TrasladosP></pago20:ImpuestosP>");
        }

        // Nodo Pago
        String cad_tipoCambio = miListCuerpo.get(0).MonedaP.equals("MXN") ? "1" : miListCuerpo.get(0).TipoCambioP;
        // This Pago carries only Monto, MonedaP, TipoCambioP, FormaDePagoP and FechaPago. Monto is
        // the two-decimal string from m_03_calcular, passed unchanged.
        String cad_xml_Pago = "<pago20:Pago "
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "Monto", miListCuerpo.get(0).Monto)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "MonedaP", miListCuerpo.get(0).MonedaP)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoCambioP", cad_tipoCambio)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "FormaDePagoP", miListCuerpo.get(0).FormaDePagoP)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "FechaPago", miListCuerpo.get(0).FechaPago)
                + ">"
                + cad_xml_doctosRelacionados
                + cad_xml_ImpuestosP
                + "</pago20:Pago>";

        // Nodo Totales (por cada tasa que tenga valores)
        StringBuilder cad_xml_Totales = new StringBuilder();
        // MontoTotalPagos is the same text as the Pago's Monto.
        cad_xml_Totales.append("<pago20:Totales ")
                .append(miC_xmlString.m_CadXML_add_Var_Numerica("", "MontoTotalPagos", miListCuerpo.get(0).Monto));
        // Each group's pair appears only when its base is positive, matching the TrasladoP nodes
        // above. Groups of other taxes add nothing to Totales.
        if (totalBaseIVA16 > 0) {
            cad_xml_Totales.append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosBaseIVA16", String.format("%.2f", totalBaseIVA16)))
                    .append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosImpuestoIVA16", String.format("%.2f", totalImpuestoIVA16)));
        }
        if (totalBaseIVA8 > 0) {
            cad_xml_Totales.append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosBaseIVA8", String.format("%.2f", totalBaseIVA8)))
                    .append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosImpuestoIVA8", String.format("%.2f", totalImpuestoIVA8)));
        }
        // The 0% pair always writes its impuesto as "0.00".
        if (totalBaseIVA0 > 0) {
            cad_xml_Totales.append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosBaseIVA0", String.format("%.2f", totalBaseIVA0)))
                    .append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosImpuestoIVA0", "0.00"));
        }
        // Exempt IVA adds a single base attribute and no impuesto attribute.
        if (totalBaseExento > 0) {
            cad_xml_Totales.append(miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalTrasladosBaseIVAExento", String.format("%.2f", totalBaseExento)));
        }
        // The attributes ahead of this close are joined straight together, so spacing between them
        // relies on the fragments the helper returns.
        cad_xml_Totales.append("/>");

        // Complemento Pagos completo
        return "<pago20:Pagos Version=\"2.0\">"
                + cad_xml_Totales
                + cad_xml_Pago
                + "</pago20:Pagos>";
    }

    private void m_acumularOtroTrasladoP(Map<String, double[]> otrosTrasladosP, String llave, double base, double importe) {
        // On first use of a key a {0, 0} pair is stored. The array is then changed in place, so it
        // never needs to be put back in the map.
        double[] acumulado = otrosTrasladosP.get(llave);
        if (acumulado == null) {
            acumulado = new double[]{0, 0};
            otrosTrasladosP.put(llave, acumulado);
        }
        // Index 0 holds the summed base and index 1 the summed importe. The output code reads them
        // in that order.
        acumulado[0] += base;
        acumulado[1] += importe;
    }

    private double parseDouble(String valor) {
        // Null, empty and unparsable text all give 0, and commas are removed first. For example
        // "1,500.75" gives 1500.75 and "abc" gives 0.
        if (valor == null || valor.isEmpty()) return 0;
        try {
            return Double.parseDouble(valor.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Element m_buscarTrasladoDR(Element elementDoctoRelacionado) {
        // Busca nodo ImpuestosDR en el DoctoRelacionado
        // Estructura esperada: <DoctoRelacionado><ImpuestosDR><TrasladosDR><TrasladoDR .../></TrasladosDR></ImpuestosDR></DoctoRelacionado>
        if (elementDoctoRelacionado == null) {
            return null;
        }
        // Walks ImpuestosDR, then TrasladosDR, then TrasladoDR. A null at any step, including a
        // null argument, returns null, which makes the caller read the tax attributes from
        // DoctoRelacionado itself.
        Element impuestosDR = miXMLjdom.m_get_Element(elementDoctoRelacionado, "ImpuestosDR");
        if (impuestosDR == null) {
            return null;
        }
        Element trasladosDR = miXMLjdom.m_get_Element(impuestosDR, "TrasladosDR");
        if (trasladosDR == null) {
            return null;
        }
        // Returns one TrasladoDR element, which is why the XML path carries a single tax per
        // document.
        return miXMLjdom.m_get_Element(trasladosDR, "TrasladoDR");
    }

    private void m_03_calcular() {
        // Every row is processed, including the header at index 0. For the documents, 1500.00
        // minus 1000.25 gives ImpSaldoInsoluto "499.75", and 350.00 minus 300.00 gives "50.00".
        double v_saldoInsoluto = 0;
        double temp_acumuladoDePagosCFDISrelacionados = 0;
        // leer cada DoctoRelacionado
        for (c_partidasCpo_Pagos miPartida : miListCuerpo) {
            v_saldoInsoluto = c_Math.m_Substract("" + miPartida.ImpSaldoAnt, miPartida.ImpPagado);
            miPartida.ImpSaldoInsoluto = String.format("%.2f", v_saldoInsoluto);
            // Across the same rows the paid amounts add up, so 1000.25 plus 300.00 gives 1300.25.
            temp_acumuladoDePagosCFDISrelacionados = c_Math.m_Add("" + temp_acumuladoDePagosCFDISrelacionados, miPartida.ImpPagado);
        }
        // Overwrites the header's placeholder Monto. The header's own ImpSaldoInsoluto set in the
        // loop is never written by either builder.
        miListCuerpo.get(0).Monto = String.format("%.2f", temp_acumuladoDePagosCFDISrelacionados);
    }

    /**
     * One type serves as both the header row and the document rows. A header row fills only the
     * Pago fields and a document row the rest, while unused fields keep their defaults.
     */
    private class c_partidasCpo_Pagos {
        //de nodo <Pago
        String FechaPago = "";//"yyyy-.MM-dd"T"HH:mm:ss"
        String MonedaP = "";
        String TipoCambioP = "";
        String FormaDePagoP = "";
        String Monto = "";
        String NumOperacion = "";
        String CtaBeneficiario = "";
        String CtaOrdenante = "";
        String RfcEmisorCtaBen = "";
        String RfcEmisorCtaOrd = "";
        //de nodo <DoctoRelacionado
        String IdDocumento;
        String serie = "";
        String folio = "";
        String MetodoDePagoDR = "";
        String NumParcialidad = "";
        String MonedaDR = "";
        String TipoCambioDR = "";//opcional
        String ImpSaldoAnt = "";
        String ImpSaldoInsoluto = "";
        String ImpPagado = "";
        /**
         * The builders compare it with exactly "02". Any other value, including "", means no tax
         * nodes.
         */
        String ObjetoImpDR = "";//util para verificar si es 01No/02Si
        //de nodo IMPUESTOS: un impuesto por doctoRelacionado 002 iva
        String EquivalenciaDR = "1";
        /**
         * These single-tax fields feed the older builder. On the JSON path they mirror the first
         * entry of listaImpuestosDR.
         */
        String imptos_BaseDR_subtotAntesIva = "";
        String imptos_imptoDR_002IVA = "";
        String imptos_TipoFactorDR = "";
        String imptos_TasaOCuotaDR = "";
        String imptos_ImporteDR = "";
        // Lista de impuestos DR por documento
        List<c_ImpuestoDR> listaImpuestosDR = new ArrayList<c_ImpuestoDR>();
    }

    // Clase para almacenar multiples impuestos DR por documento
    private class c_ImpuestoDR {
        /**
         * One tax line read by the v2 builder. Its defaults match the ones the JSON parser
         * applies.
         */
        String BaseDR = "";
        String ImpuestoDR = "002";  // 002=IVA, 003=IEPS
        String TipoFactorDR = "Tasa";  // Tasa o Exento
        String TasaOCuotaDR = "";  // 0.160000, 0.080000, etc
        String ImporteDR = "";
    }

// TEST
    private void m_TEST_llenarArrayList_TEST_HN_1() {
        //leer el primer <Pago
        c_partidasCpo_Pagos miC_partidaPago = new c_partidasCpo_Pagos();
        // Fills the list with a fixed header and two documents in the same row order the parsers
        // use. Running m_03_calcular on it gives saldos 499.75 and 50.00 and Monto 1300.25.
        miC_partidaPago.FechaPago = "2017-08-01T12:00:00";
        miC_partidaPago.MonedaP = "MXN";
        miC_partidaPago.FormaDePagoP = "01";
        miC_partidaPago.Monto = "0.00";
        miC_partidaPago.CtaBeneficiario = "";
        miC_partidaPago.CtaOrdenante = "";
        miC_partidaPago.RfcEmisorCtaBen = "";
        miC_partidaPago.RfcEmisorCtaOrd = "";
        miListCuerpo.add(miC_partidaPago);

        //leer los <DoctoRelacionado
        miC_partidaPago = new c_partidasCpo_Pagos();
        // Both test documents share one IdDocumento and differ only in folio and amounts.
        miC_partidaPago.IdDocumento = "B1A526B1-575C-47CF-ADBE-F77CA8C03C85";
        miC_partidaPago.serie = "ABA";
        miC_partidaPago.folio = "100";
        miC_partidaPago.MetodoDePagoDR = "PPD";
        miC_partidaPago.NumParcialidad = "1";
        miC_partidaPago.MonedaDR = "MXN";
        miC_partidaPago.ImpSaldoAnt = "1500.00";
        miC_partidaPago.ImpPagado = "1000.25";
        miC_partidaPago.ImpSaldoInsoluto = "";
        miListCuerpo.add(miC_partidaPago);
        //leer los <DoctoRelacionado
        miC_partidaPago = new c_partidasCpo_Pagos();
        miC_partidaPago.IdDocumento = "B1A526B1-575C-47CF-ADBE-F77CA8C03C85";
        miC_partidaPago.serie = "ABA";
        miC_partidaPago.folio = "201";
        miC_partidaPago.MetodoDePagoDR = "PPD";
        miC_partidaPago.NumParcialidad = "1";
        miC_partidaPago.MonedaDR = "MXN";
        miC_partidaPago.ImpSaldoAnt = "350.00";
        miC_partidaPago.ImpPagado = "300.00";
        miC_partidaPago.ImpSaldoInsoluto = "";
        miListCuerpo.add(miC_partidaPago);
    }

    private String m_TEST_XML_de_entrada() {
        // Sample input for the XML path. Its HoraPago, Monto and ImpSaldoInsoluto attributes are
        // not used: m_00_llenarArrayList does not read HoraPago, and Monto and ImpSaldoInsoluto
        // are recomputed by m_03_calcular.
        String cad = "<Pagos mainesVersion=\"1.0\"><Pago FechaPago=\"2017-08-01\" HoraPago=\"12:00:00\" FormaDePagoP=\"01\" MonedaP=\"USD\" Monto=\"1300.25\"> <DoctoRelacionado Folio=\"100\" Serie=\"ABA\" ImpSaldoInsoluto=\"499.75\" ImpPagado=\"1000.25\" ImpSaldoAnt=\"1500.00\" MonedaDR=\"MXN\" NumParcialidad=\"1\" MetodoDePagoDR=\"PPD\" IdDocumento=\"B1A526B1-575C-47CF-ADBE-F77CA8C03C85\"/><DoctoRelacionado Folio=\"201\" Serie=\"ABA\" ImpSaldoInsoluto=\"50.0\" ImpPagado=\"300.00\" ImpSaldoAnt=\"350.00\" MonedaDR=\"MXN\" NumParcialidad=\"1\" MetodoDePagoDR=\"PPD\" IdDocumento=\"B1A526B1-575C-47CF-ADBE-F77CA8C03C85\"/></Pago></Pagos>";
        return cad;
    }
}
