/*
 * Builds the complete text of a CFDI invoice XML document. The data comes from the static fields
 * of c_cfdi_B_datosFact_Normalizados and from the issuer record passed in. m_genera_XML fills ten
 * text slots in a fixed order and joins them with newlines: the declaration, the Comprobante
 * opening tag, optional InformacionGlobal and CfdiRelacionados, Emisor, Receptor, Conceptos,
 * global Impuestos, the complement, and the closing tag. Some slots are built by string
 * concatenation, while Receptor and Conceptos are built as JDOM elements under a temporary prefix
 * and then serialized. The private helpers supply the per-concept tax elements, the global taxes
 * text, the complement text and cleaned attributes. The shared static fields must be filled before
 * the call, and the method overwrites usoCFDI for some voucher types.
 */
package talriVik;

import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_fecha;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import java.util.List;

import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

import talriVik.Addenda.c_Addenda;
import talriVik.Utils.c_xml_modoString;
import talriVik.Utils.reg_BN_CPOfactura_Normalizado_bn;

import org.jdom2.Element;

public class c_cfdi_D_formar_XML {

    /**
     * Holds the error text set when the input list is empty; callers can read it after
     * m_genera_XML returns an empty string.
     */
    public String v_msg = "";

    /**
     * String helper used for the attribute fragments of the hand-built tags and for cleaning the
     * Receptor and Descripcion values.
     */
    c_xml_modoString miC_xmlString = new c_xml_modoString();
    String temp_prefijo_0 = "cfdiHN"; // prefijo temporal de los nodos JDOM; se reemplaza por temp_prefijo_1 al pasar a texto
    String temp_prefijo_1 = "cfdi:";

    c_Addenda miC_Addenda;
    /**
     * JDOM helper shared by the Receptor and Conceptos elements; the per-concept tax elements use
     * their own instance instead.
     */
    c_xmlJDOM miXML = new c_xmlJDOM();

    /**
     * Arma el texto completo del XML del CFDI.
     */
    public String m_genera_XML(reg_SD_SAT_Timbrar_EmisorYsellos_BN arg_DatosNecesariosDelEmisor,
            List<reg_BN_CPOfactura_Normalizado_bn> a_CPO_fact_normaliz) {

        // An empty list stops the build before any static data is read, so the caller gets "" and
        // an explanation in v_msg.
        if (a_CPO_fact_normaliz.isEmpty()) {
            v_msg = "Error: No hay datos para formar el xml:  formar_XML()";
            return "";
        }

        // Date and time are combined from the static invoice fields into the single Fecha value
        // used in the Comprobante header.
        String cad_fechaHora = c_fecha.m_FechaYHora_formato_CFDI(c_cfdi_B_datosFact_Normalizados.fechaFactura,
                c_cfdi_B_datosFact_Normalizados.horaFactura);

        // Each slot holds one section of the document; slots left as "" still get their newline in
        // the final join and so show up as blank lines.
        String[] arr_Texto = new String[10];
        arr_Texto[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        // Sello has its CRLF pairs removed so the seal sits on one line inside the attribute.
        // FormaPago keeps the left two characters. Exportacion is fixed to "01" and Confirmacion
        // is passed empty. SubTotal and Total are turned into text by string concatenation, while
        // Descuento is formatted with the issuer's price decimals.
        arr_Texto[1] = "<cfdi:Comprobante "
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:cfdi", c_cfdi_B_datosFact_Normalizados.x_xmlns_cfdi)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:pago20", c_cfdi_B_datosFact_Normalizados.x_xmlns_pago20)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:iedu", c_cfdi_B_datosFact_Normalizados.x_xmlns_iedu)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:xsi", c_cfdi_B_datosFact_Normalizados.x_xmlns_xsi)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:servicioparcial", c_cfdi_B_datosFact_Normalizados.x_xml_servsParcialConstruccion)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:detallista", c_cfdi_B_datosFact_Normalizados.x_xmlns_detallista)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:donat", c_cfdi_B_datosFact_Normalizados.x_xmlns_donataria)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:implocal", c_cfdi_B_datosFact_Normalizados.x_xmlns_impLocal)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:cce11", c_cfdi_B_datosFact_Normalizados.x_xmlns_comercExterior)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:cartaporte31", c_cfdi_B_datosFact_Normalizados.x_xmlns_cartaporte)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xmlns:nomina12", c_cfdi_B_datosFact_Normalizados.x_xmlns_nomina)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "xsi:schemaLocation", c_cfdi_B_datosFact_Normalizados.x_xsi_schemaLocation)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Version", c_cfdi_B_datosFact_Normalizados.x_version)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Serie", c_cfdi_B_datosFact_Normalizados.serieFolios)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Folio", c_cfdi_B_datosFact_Normalizados.Folio)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Fecha", cad_fechaHora)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Sello", c_cfdi_B_datosFact_Normalizados.x_sello.replace("\r\n", ""))
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "MetodoPago", c_cfdi_B_datosFact_Normalizados.metodoDePagoSAT)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "FormaPago", c_String.m_subString_Izq(c_cfdi_B_datosFact_Normalizados.formaDePagoSAT, 2))
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "NoCertificado", arg_DatosNecesariosDelEmisor.getFE_noCertificadoEmisor())
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Certificado", arg_DatosNecesariosDelEmisor.getFE_CertificadoSHA1emisor())
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "CondicionesDePago", c_cfdi_B_datosFact_Normalizados.condicionesDePago)
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "SubTotal", "" + c_cfdi_B_datosFact_Normalizados.subtotalFactura)
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "Descuento", c_cfdi_B_datosFact_Normalizados.descuentoTotalFact, arg_DatosNecesariosDelEmisor.getDecimales_precios())
                + miC_xmlString.m_CadXML_add_Var_Numerica("", "Total", "" + c_cfdi_B_datosFact_Normalizados.totalFactura)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Moneda", c_cfdi_B_datosFact_Normalizados.Moneda)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoCambio", c_cfdi_B_datosFact_Normalizados.TipoCambio)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoDeComprobante", c_cfdi_B_datosFact_Normalizados.tipoDeComprobante)
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Exportacion", "01")
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "LugarExpedicion", arg_DatosNecesariosDelEmisor.getEmisor_codigoPostal())
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Confirmacion", "")
                + ">";

        // Informacion global para el publico en general
        arr_Texto[2] = "";
        // The global-information section applies only when the receptor RFC matches this fixed
        // value exactly and the upper-cased name matches either spelling. For example, "Público en
        // General" becomes "PÚBLICO EN GENERAL" and matches the second test.
        boolean esPublicoGeneral = c_cfdi_B_datosFact_Normalizados.receptor_rfc.equals("XAXX010101000")
                && (c_cfdi_B_datosFact_Normalizados.receptor_Nombre.toUpperCase().equals("PUBLICO EN GENERAL")
                || c_cfdi_B_datosFact_Normalizados.receptor_Nombre.toUpperCase().equals("PÚBLICO EN GENERAL"));
        if (esPublicoGeneral) {
            int mes = c_fecha88.m_StringToLocalDate(c_cfdi_B_datosFact_Normalizados.fechaFactura).getMonthValue();
            // Pads the month to two digits: March (3) gives "03", and November (11) stays "11".
            String cadMes = mes >= 10 ? "" + mes : "0" + mes;
            // Periodicidad is fixed to "01", and the month and year are both read from the invoice
            // date.
            arr_Texto[2] = "<cfdi:InformacionGlobal "
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Periodicidad", "01")
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Meses", cadMes)
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Año",
                            "" + c_fecha88.m_StringToLocalDate(c_cfdi_B_datosFact_Normalizados.fechaFactura).getYear())
                    + ">\n </cfdi:InformacionGlobal>";
        }

        c_fecha88.m_StringToLocalDate(c_cfdi_B_datosFact_Normalizados.fechaFactura).getMonthValue();
        // CFDIs relacionados
        arr_Texto[3] = "";
        // Related CFDIs are written only when a relation type is present and the UUID list is not
        // null; an empty list still produces the wrapper element with no children.
        if (c_cfdi_B_datosFact_Normalizados.cfdisRelacionados_tipoRelacion.length() > 0
                && c_cfdi_B_datosFact_Normalizados.cfdisRelacionados_UUIDs != null) {
            String temp_todos_uuid_s = "";
            for (String cad_UUID : c_cfdi_B_datosFact_Normalizados.cfdisRelacionados_UUIDs) {
                // Each UUID is inserted as raw text between quotes, without passing through the
                // cleaning helper.
                temp_todos_uuid_s += "<cfdi:CfdiRelacionado UUID=\"" + cad_UUID + "\"  />";
            }
            arr_Texto[3] = "<cfdi:CfdiRelacionados "
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoRelacion", c_cfdi_B_datosFact_Normalizados.cfdisRelacionados_tipoRelacion)
                    + ">\n"
                    + temp_todos_uuid_s
                    + " </cfdi:CfdiRelacionados>";
        }
        // The issuer section is plain string text; the regimen value is passed through
        // c_String.m_Recorta_String with a length of 3 before it is written.
        arr_Texto[4] = "<cfdi:Emisor "
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Rfc", arg_DatosNecesariosDelEmisor.getEmisor_rfc())
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "Nombre", arg_DatosNecesariosDelEmisor.getEmisor_Nombre())
                + miC_xmlString.m_CadXML_add_Var_Cadena("", "RegimenFiscal", c_String.m_Recorta_String(arg_DatosNecesariosDelEmisor.getEmisor_regimenFiscal(), 3))
                + ">\n </cfdi:Emisor>";

        // The Receptor is built as a JDOM element so its values are serialized by JDOM. The RFC,
        // name, postal code and regimen are first passed through m_limpia_Cadena with its flag set
        // to false.
        Element miNodoReceptor = miXML.m_createElement(temp_prefijo_0 + "Receptor", null);
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "Rfc", miC_xmlString.m_limpia_Cadena(c_cfdi_B_datosFact_Normalizados.receptor_rfc, false), false);
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "Nombre", miC_xmlString.m_limpia_Cadena(c_cfdi_B_datosFact_Normalizados.receptor_Nombre, false), false);
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "ResidenciaFiscal", "");
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "NumRegIdTrib", "");
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "DomicilioFiscalReceptor", miC_xmlString.m_limpia_Cadena(c_cfdi_B_datosFact_Normalizados.receptor_codigoPostal, false), false);
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "RegimenFiscalReceptor", miC_xmlString.m_limpia_Cadena(c_cfdi_B_datosFact_Normalizados.receptor_regimenFiscal, false), false);

        // Determinar objetoImpto para todas la seccion de impuestos
        String cad_objetoImpto = "02";
        // ObjetoImp defaults to "02" and becomes "01" for types P, T and N. P and T also overwrite
        // the shared static usoCFDI, so the change is still there for later readers of that field.
        // UsoCFDI is set after this switch, so the override reaches the Receptor.
        switch (c_cfdi_B_datosFact_Normalizados.tipoDeComprobante) {
            case "P":
                cad_objetoImpto = "01";
                c_cfdi_B_datosFact_Normalizados.usoCFDI = "CP01";
                break;
            case "T":
                cad_objetoImpto = "01";
                c_cfdi_B_datosFact_Normalizados.usoCFDI = "S01";
                break;
            case "N":
                cad_objetoImpto = "01";
                break;
            default:
                break;
        }
        miNodoReceptor = miXML.m_setAttribute(miNodoReceptor, "UsoCFDI", c_cfdi_B_datosFact_Normalizados.usoCFDI);
        arr_Texto[5] = miXML.m_nodoToString(miNodoReceptor);
        // JDOM serializes the elements with the temporary prefix in their names, e.g.
        // "cfdiHNReceptor"; the text replace turns every occurrence into "cfdi:Receptor".
        arr_Texto[5] = arr_Texto[5].replace(temp_prefijo_0, temp_prefijo_1);

        Element nodoTodasLasPartidas = miXML.m_createElement(temp_prefijo_0 + "Conceptos", null);
        // Walks the normalized body rows by index; ren is also used to pick the matching entry of
        // the argument list for the per-concept taxes.
        for (int ren = 0; ren < c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.size(); ren++) {
            Element miNodoConcepto_renActual = miXML.m_createElement(temp_prefijo_0 + "Concepto", null);
            String cad_kitPadre = c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getKit_padre();
            // solo se agregan las partidas que no son componentes de un kit
            if (cad_kitPadre == null || cad_kitPadre.length() <= 0 || cad_kitPadre.equals("null")) {
                // Catalogue keys, unit, value and amount are copied as given; only Descripcion
                // goes through m_setAtt for cleaning.
                miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "ClaveProdServ", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getClaveProdServ());
                miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "ClaveUnidad", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getClaveUnidad());
                miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "Unidad", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getUnidadMedida());
                miNodoConcepto_renActual = m_setAtt(miXML, miNodoConcepto_renActual, "Descripcion", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getDescripcionProducto(), false);
                miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "ValorUnitario", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getValorUnitario());
                miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "Importe", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getImporte());
                miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "ObjetoImp", cad_objetoImpto);
                // Descuento is added only when its parsed value is positive, so zero or blank
                // discounts leave the attribute out.
                if (c_StrToNum.m_StringToDouble(c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getDescuento()) > 0) {
                    miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "Descuento", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getDescuento());
                }

                // An empty nomina_Nodo marks a non-payroll CFDI. Payroll concepts get Cantidad "1"
                // and no NoIdentificacion.
                if (c_cfdi_B_datosFact_Normalizados.nomina_Nodo.isEmpty()) {
                    // NoIdentificacion y la cantidad real solo cuando no es nomina
                    miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "NoIdentificacion", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getNoIdentificacion());
                    miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "Cantidad", c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getCantidad());

                } else {
                    miNodoConcepto_renActual = miXML.m_setAttribute(miNodoConcepto_renActual, "Cantidad", "1");

                }

                // Uses the argument list at the same index as the static body, so both lists must
                // be aligned row by row. A null result (ObjetoImp "01") means the concept gets no
                // Impuestos child.
                Element sub_nodo_impuestos = m_sub_subNodo_IMPUESTOS_del_conceptoPartida(a_CPO_fact_normaliz.get(ren), cad_objetoImpto);
                if (sub_nodo_impuestos != null) {
                    miNodoConcepto_renActual = miNodoConcepto_renActual.addContent(sub_nodo_impuestos);
                }
                // pedimentos
                String cad_numeroPedimento = c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getNumeroPedimento();
                // Adds a customs InformacionAduanera child only when the row has a non-empty
                // NumeroPedimento.
                if (cad_numeroPedimento != null && !cad_numeroPedimento.isEmpty()) {
                    Element nodoPedimento = miXML.m_createElement(temp_prefijo_0 + "InformacionAduanera", null);
                    nodoPedimento = miXML.m_setAttribute(nodoPedimento, "NumeroPedimento", cad_numeroPedimento);
                    miNodoConcepto_renActual = miNodoConcepto_renActual.addContent(nodoPedimento);
                }
                String cad_cuentaPredial = c_cfdi_B_datosFact_Normalizados.list_CUERPO_normalizado.get(ren).getCuentaPredial();
                // Adds a CuentaPredial child only when the row has a non-empty property account
                // number.
                if (cad_cuentaPredial != null && !cad_cuentaPredial.isEmpty()) {
                    Element nodoPredial = miXML.m_createElement(temp_prefijo_0 + "CuentaPredial", null);
                    nodoPredial = miXML.m_setAttribute(nodoPredial, "Numero", cad_cuentaPredial);
                    miNodoConcepto_renActual = miNodoConcepto_renActual.addContent(nodoPredial);
                }

                // Only rows that passed the kit-parent test are attached, so kit components never
                // appear as separate concepts.
                nodoTodasLasPartidas = nodoTodasLasPartidas.addContent(miNodoConcepto_renActual);
            }
        }

        // If every row was a kit component, this serializes an empty Conceptos element.
        arr_Texto[6] = miXML.m_nodoToString(nodoTodasLasPartidas);
        arr_Texto[6] = arr_Texto[6].replace(temp_prefijo_0, temp_prefijo_1);

        // The global taxes text is "" for types P, T and N.
        arr_Texto[7] = m_nodo_IMPUESTOS_GLOBALES_DEL_CFDI();
        switch (c_cfdi_B_datosFact_Normalizados.tipoDeComprobante) {
            case "N":
                arr_Texto[8] = c_cfdi_B_datosFact_Normalizados.nomina_Nodo;
                break;
            case "T":
            case "I":
                arr_Texto[8] = c_cfdi_B_datosFact_Normalizados.cartaPorte_Nodo;
                break;
            default:
                arr_Texto[8] = m_nodo_COMPLEMENTO();
        }

        arr_Texto[9] = "</cfdi:Comprobante> ";

        // Joins the ten slots with newlines in document order; the output is plain text, and JDOM
        // only builds the Receptor and Conceptos parts.
        String cadenaFinal = arr_Texto[0] + "\n"
                + arr_Texto[1] + "\n"
                + arr_Texto[2] + "\n"
                + arr_Texto[3] + "\n"
                + arr_Texto[4] + "\n"
                + arr_Texto[5] + "\n"
                + arr_Texto[6] + "\n"
                + arr_Texto[7] + "\n"
                + arr_Texto[8] + "\n"
                + arr_Texto[9];

        return cadenaFinal;
    }

    /**
     * <cfdi:Concepto>... <cfdi:Impuestos>...</cfdi:Impuestos>
     */
    private Element m_sub_subNodo_IMPUESTOS_del_conceptoPartida(reg_BN_CPOfactura_Normalizado_bn arg_BeanPartida, String a_objetoImpto) {

        // For ObjetoImp "01", "03" or "04" no tax element is built, and the caller skips adding
        // one.
        if (a_objetoImpto.equals("01") || a_objetoImpto.equals("03") || a_objetoImpto.equals("04")) {
            return null;
        }
        // 1. CALCULAR IMPUESTOS 
        double iva16_importe = c_StrToNum.m_StringToDouble(arg_BeanPartida.getImpto_traslado_Iva16_importe());
        // The bean's tax amounts arrive as strings and are parsed to doubles so they can be
        // compared with zero.
        double ieps_importe = c_StrToNum.m_StringToDouble(arg_BeanPartida.getImpto_traslado_IEPS_importe());
        double ivaRetenido_importe = c_StrToNum.m_StringToDouble(arg_BeanPartida.getImpto_retenido_IVA_importe());
        double isrRetenido_importe = c_StrToNum.m_StringToDouble(arg_BeanPartida.getImpto_retenido_ISR_importe());

        boolean hay_impuestos = iva16_importe > 0 || ieps_importe > 0 || ivaRetenido_importe > 0 || isrRetenido_importe > 0;
        // The concept Importe is the base for IEPS and retained ISR, while both IVA entries use
        // the bean's own IVA base.
        String arg_baseParaIVA = arg_BeanPartida.getImporte();
        c_xmlJDOM miNodo_ImptosPartida = new c_xmlJDOM();
        // Builds the concept-level Impuestos element with the temporary prefix; the caller's later
        // prefix replacement turns it into cfdi:Impuestos.
        Element miNodoImptosPartida = miNodo_ImptosPartida.m_createElement(temp_prefijo_0 + "Impuestos", null);
        // traslados nodo hijo
        Element nodo_HIJO_TRASLADOS = miNodo_ImptosPartida.m_createElement(temp_prefijo_0 + "Traslados", null);
        // Each call that gets past the ObjetoImp check adds exactly one IVA Traslado, either from
        // this branch or from the else branch. A positive amount writes the bean's rate and
        // amount.
        if (iva16_importe > 0) {
            String[][] arr_atts = {{"Base", arg_BeanPartida.getImpto_traslado_Iva16_base()}, {"Impuesto", "002"}, {"TipoFactor", "Tasa"}, {"TasaOCuota", arg_BeanPartida.getImpto_traslado_Iva_porc()}, {"Importe", arg_BeanPartida.getImpto_traslado_Iva16_importe() + ""}};
            Element nodo_NIETO_traslado = miNodo_ImptosPartida.m_createElement_con_Atts(temp_prefijo_0 + "Traslado", arr_atts);
            nodo_HIJO_TRASLADOS.addContent(nodo_NIETO_traslado.detach());
        } else {
            String[][] arr_atts = null;
            // With no IVA amount, a type of "TASA" in any case gives a zero-rate transfer with
            // TasaOCuota "0.000000" and Importe "0.00". Any other type, e.g. "exento", gives an
            // Exento entry carrying only Base.
            switch (arg_BeanPartida.getImpto_traslado_Iva_Tipo().toUpperCase()) {
                case "TASA":
                    arr_atts = new String[][]{{"Base", arg_BeanPartida.getImpto_traslado_Iva16_base()}, {"Impuesto", "002"}, {"TipoFactor", "Tasa"}, {"TasaOCuota", "0.000000"}, {"Importe", "0.00"}};
                    break;
                default:
                    arr_atts = new String[][]{{"Base", arg_BeanPartida.getImpto_traslado_Iva16_base()}, {"Impuesto", "002"}, {"TipoFactor", "Exento"}};
            }
            Element nodo_NIETO_traslado = miNodo_ImptosPartida.m_createElement_con_Atts(temp_prefijo_0 + "Traslado", arr_atts);
            nodo_HIJO_TRASLADOS.addContent(nodo_NIETO_traslado.detach());
        }
        // IEPS is added only when positive. Its Importe is the parsed double turned back into
        // text, so "12.50" would be written as "12.5".
        if (ieps_importe > 0) {
            String cad_tasaIEPS = arg_BeanPartida.getImpto_traslado_IEPS_porc();
            String[][] arr_atts = {{"Base", arg_baseParaIVA}, {"Impuesto", "003"}, {"TipoFactor", "Tasa"}, {"TasaOCuota", cad_tasaIEPS}, {"Importe", "" + ieps_importe}};
            Element nodo_NIETO_traslado = miNodo_ImptosPartida.m_createElement_con_Atts(temp_prefijo_0 + "Traslado", arr_atts);
            nodo_HIJO_TRASLADOS.addContent(nodo_NIETO_traslado.detach());
        }
        miNodoImptosPartida.addContent(nodo_HIJO_TRASLADOS);
        // Retentions use a non-zero test rather than a positive one, so a negative retained amount
        // also creates the Retenciones element.
        if (ivaRetenido_importe != 0 || isrRetenido_importe != 0) {

            Element nodo_HIJO_RETENCIONES = miNodo_ImptosPartida.m_createElement(temp_prefijo_0 + "Retenciones", null);
            if (ivaRetenido_importe != 0) {
                // Retained IVA reuses the IVA transfer base but takes its rate from the
                // retained-IVA percentage.
                String[][] arr_atts = {
                    {"Base", arg_BeanPartida.getImpto_traslado_Iva16_base()}, {"Impuesto", "002"}, {"TipoFactor", "Tasa"}, {"TasaOCuota", arg_BeanPartida.getImpto_retenido_IVA_porc()}, {"Importe", ivaRetenido_importe + ""}};
                Element nodo_NIETO_Iva_Retenido = miNodo_ImptosPartida.m_createElement_con_Atts(temp_prefijo_0 + "Retencion", arr_atts);
                nodo_HIJO_RETENCIONES.addContent(nodo_NIETO_Iva_Retenido.detach());
            }

            if (isrRetenido_importe != 0) {
                // Retained ISR uses the concept Importe as its base and writes the parsed amount
                // back as text.
                String cad_tasaISR_retenido = arg_BeanPartida.getImpto_retenido_ISR_porc();
                // el ISR retenido se manda como tasa
                String[][] arr_atts = {{"Base", arg_baseParaIVA}, {"Impuesto", "001"}, {"TipoFactor", "Tasa"}, {"TasaOCuota", cad_tasaISR_retenido}, {"Importe", "" + isrRetenido_importe}};
                Element nodo_NIETO_isr_retenido = miNodo_ImptosPartida.m_createElement_con_Atts(temp_prefijo_0 + "Retencion", arr_atts);
                nodo_HIJO_RETENCIONES.addContent(nodo_NIETO_isr_retenido.detach());
            }
            // Retenciones is appended after Traslados, so the child order inside Impuestos is
            // transfers first, then retentions.
            miNodoImptosPartida.addContent(nodo_HIJO_RETENCIONES);
        }

        // detach returns the element with no parent, so the caller can add it under the Concepto;
        // JDOM refuses to add an element that still has a parent.
        return miNodoImptosPartida.detach();

    }

    /**
     * Builds the CFDI-level Impuestos text from the parallel total lists held in the static
     * invoice data.
     */
    private String m_nodo_IMPUESTOS_GLOBALES_DEL_CFDI() {

        // Payments, transfers and payroll return "" here, so slot 7 becomes a blank line.
        boolean noLleva_Nodo_Impuesto = c_cfdi_B_datosFact_Normalizados.tipoDeComprobante.equals("P")
                || c_cfdi_B_datosFact_Normalizados.tipoDeComprobante.equals("T")
                || c_cfdi_B_datosFact_Normalizados.tipoDeComprobante.equals("N");
        if (noLleva_Nodo_Impuesto) { // pagos, traslados y nominas no llevan el nodo global de impuestos
            return "";
        }

        // The grand totals are parsed only to decide whether the retained parts are written; the
        // attributes themselves copy the original strings.
        double temp_granTotal_ImptosRetenidos = c_StrToNum.m_StringToDouble(c_cfdi_B_datosFact_Normalizados.x_imptosRetenidos_GranTotal_CALC);
        double temp_granTotal_ImptosTrasladados = c_StrToNum.m_StringToDouble(c_cfdi_B_datosFact_Normalizados.x_imptosTrasladados_GranTotal_CALC);

        // When the only transfer row is Exento (e.g. tuition), TotalImpuestosTrasladados is left
        // out. A single Tasa row or several rows of any kind keep it.
        boolean soloTieneProductoExento_ejColegiaturas = (c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_tasaOcuota.size() == 1)
                && (c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_tipoFactor.get(0).equals("Exento"));

        String cad_Impuestos = "<cfdi:Impuestos ";
        if (!soloTieneProductoExento_ejColegiaturas) {
            cad_Impuestos += miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalImpuestosTrasladados", c_cfdi_B_datosFact_Normalizados.x_imptosTrasladados_GranTotal_CALC);
        }

        // TotalImpuestosRetenidos is written only for a positive grand total.
        if (temp_granTotal_ImptosRetenidos > 0) {
            cad_Impuestos += miC_xmlString.m_CadXML_add_Var_Numerica("", "TotalImpuestosRetenidos", c_cfdi_B_datosFact_Normalizados.x_imptosRetenidos_GranTotal_CALC);
        }
        cad_Impuestos += "> \n";

        // The loop length comes from the tax-text list, while the amount and key come from the
        // other retained lists at the same index, so all three lists must have the same length.
        // Rows with a zero amount are skipped.
        if (temp_granTotal_ImptosRetenidos > 0) {
            cad_Impuestos += "<cfdi:Retenciones> ";
            for (int ren = 0; ren < c_cfdi_B_datosFact_Normalizados.list_imptos_retenidos_impuestoTextoHN.size(); ren++) {
                double temp_importe = c_StrToNum.m_StringToDouble(c_cfdi_B_datosFact_Normalizados.list_imptos_retenidos_importe.get(ren));
                if (temp_importe != 0) {
                    String cad_clave = c_cfdi_B_datosFact_Normalizados.list_imptos_retenidos_imptoClaveSAT.get(ren);
                    cad_Impuestos += "<cfdi:Retencion  Impuesto=\"" + cad_clave + "\"" + miC_xmlString.m_CadXML_add_Var_Cadena("", "Importe", c_cfdi_B_datosFact_Normalizados.list_imptos_retenidos_importe.get(ren)) + "/>\n";

                }

            }
            cad_Impuestos += "</cfdi:Retenciones>";

        }
        // TRASLADOS
        String subNodo_TRASLADOS = "";
        // Writes one Traslado per row of the key list, reading the factor, rate, amount and base
        // lists at the same index; a shorter companion list would stop the loop with an index
        // error.
        for (int ren = 0; ren < c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_imptoClaveSAT.size(); ren++) {
            double cad_tasaOCuota = c_StrToNum.m_StringToDouble(c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_importe.get(ren));
            String cad_clave = c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_imptoClaveSAT.get(ren);
            boolean esIVA = (cad_clave.equals("02"));

            subNodo_TRASLADOS
                    += "<cfdi:Traslado "
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Impuesto", c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_imptoClaveSAT.get(ren))
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "TipoFactor", c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_tipoFactor.get(ren))
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "TasaOCuota", c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_tasaOcuota.get(ren))
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Importe", c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_importe.get(ren))
                    + miC_xmlString.m_CadXML_add_Var_Cadena("", "Base", c_cfdi_B_datosFact_Normalizados.list_imptos_traslados_Base.get(ren)) + "/>\n";
        }
        // The Traslados wrapper is written only when at least one row was produced. With no rows
        // and no retentions, the result is an empty Impuestos element.
        if (subNodo_TRASLADOS.length() > 0) {
            cad_Impuestos += "<cfdi:Traslados> \n" + subNodo_TRASLADOS + "</cfdi:Traslados>\n";
        }

        cad_Impuestos += "</cfdi:Impuestos>";

        return cad_Impuestos;

    }

    /**
     * The payment complement is added when v_xml_complementoCFDIdePago holds text. If nothing was
     * appended, the method returns "" instead of an empty Complemento element.
     */
    private String m_nodo_COMPLEMENTO() {
        StringBuilder cad_NODO_Complemento = new StringBuilder("<cfdi:Complemento> ");
        if (c_cfdi_B_datosFact_Normalizados.v_xml_complementoCFDIdePago.length() > 0) { // aqui debe estar el nodo COMPLEMENTO
            c_cfdi_M_complementoCFDIpagos miNegocioComplementoDePago = new c_cfdi_M_complementoCFDIpagos();
            cad_NODO_Complemento.append(miNegocioComplementoDePago.m_Master_complementoPagos(c_cfdi_B_datosFact_Normalizados.v_xml_complementoCFDIdePago));
        }

        // Comparing with the exact opening text detects that nothing was appended; this includes
        // the case where the payment helper itself returned "".
        if (cad_NODO_Complemento.toString().equals("<cfdi:Complemento> ")) {
            return "";
        } else {
            String cad_NODO_complemento_Final = cad_NODO_Complemento + "</cfdi:Complemento>";
            return cad_NODO_complemento_Final;
        }
    }

    /**
     * Cleans the value with m_limpia_Cadena using the given flag, then sets it through the JDOM
     * helper with its last argument set to false; the caller uses it for the concept Descripcion.
     */
    private Element m_setAtt(c_xmlJDOM miXML, Element arg_nodo, String arg_nombre_varAtributo, String arg_valorVariable, boolean arg_aplicarSecuenciaEscape) {
        arg_valorVariable = miC_xmlString.m_limpia_Cadena(arg_valorVariable, arg_aplicarSecuenciaEscape);
        return miXML.m_setAttribute(arg_nodo, arg_nombre_varAtributo, arg_valorVariable, false);
    }

}
