/*
 * Builds the Carta Porte 3.1 complement XML for a transfer document. The public entry point copies
 * the transfer header and its lines into invoice beans and flattens them into a title vector plus
 * a data matrix. It then hands that data and a fixed template to a c_Addenda instance, which
 * produces the final XML string. The result is left in v_res_XML_cartaPorte and any message in
 * v_msg. An empty result is the only failure signal the caller sees.
 */
package cyroTo.lg;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_Beans_utils;
import com.valvotor.util.util.c_BigDecimal;
import com.valvotor.util.util.c_Vector;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.lg.BN_LG_30_traslados_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;

import talriVik.Addenda.c_Addenda;

/**
 * Keeps its output and message in public fields, so a caller reads v_res_XML_cartaPorte or v_msg
 * after calling m_MASTER_crear_Complemento rather than from a return value.
 */
public class c_CompleCartaPorte_Crear_XML_entregas {

    /**
     * Holds the generated complement XML, or "" when generation failed.
     */
    public String v_res_XML_cartaPorte = "";
    /**
     * Holds either the template error or the message copied from c_Addenda after it runs.
     */
    public String v_msg = "";
    /**
     * Created on first use and then reused by later calls on the same object, so it keeps whatever
     * state c_Addenda holds between them.
     */
    c_Addenda miC_addenda;

    /**
     * Returns true only when a non-empty XML was produced; on false the reason is in v_msg and is
     * also printed to standard output.
     */
    public boolean m_MASTER_crear_Complemento(BN_LG_30_traslados_CAB arg_BN_cab) {
        // Genera el XML del complemento Carta Porte y lo deja en v_res_XML_cartaPorte
        this.v_res_XML_cartaPorte = m_ejecutar_Addenda(arg_BN_cab);
        // An empty string is the failure convention used by both the template check and the
        // addenda run.
        if (this.v_res_XML_cartaPorte.equals("")) {
            System.out.println("Error "+this.v_msg);
            return false;
        }

        return true;
    }

    // ===============================================================================
// ==  E J E C U T A R  A D D E N D A = Fusionar bn + plantilla y Generar xml
// ===============================================================================
    private String m_ejecutar_Addenda(BN_LG_30_traslados_CAB arg_BNtraslado_cab) {

        // ==== Genero un bn de factura a partir del bn de traslado
        BN_SD_20_Factura_CAB bn_fact_cab = new BN_SD_20_Factura_CAB();
        // Only the client id, client name and the header JSON are copied, because the template
        // reads every header value through json_adic_cab.
        bn_fact_cab.setId_cliente(arg_BNtraslado_cab.getId_cliente());
        bn_fact_cab.setCliente_nombre(arg_BNtraslado_cab.getCliente_nombre());
        bn_fact_cab.setJson_adic_cab(arg_BNtraslado_cab.getJson_adic_cab());
        // The line list is set up front because the loop below appends to it through
        // getCuerpo_partidas().
        bn_fact_cab.setCuerpo_partidas(new ArrayList<>());

        // Each transfer line becomes exactly one invoice line in the same order, so line positions
        // in the data matrix match the transfer.
        for (int ren = 0; ren < arg_BNtraslado_cab.getCuerpo_partidas().size(); ren++) {

            BN_LG_30_traslados_DET bn_partida_traslado = arg_BNtraslado_cab.getCuerpo_partidas().get(ren);
            BN_SD_20_Factura_DET bn_fact_partida = new BN_SD_20_Factura_DET();
            bn_fact_partida.setSat_claveProducto(bn_partida_traslado.getSat_claveProducto());
            bn_fact_partida.setProducto_nombre(bn_partida_traslado.getProducto_nombre());
            // The transfer quantity is converted from a double into the BigDecimal type the
            // invoice line expects.
            bn_fact_partida.setCantidad(c_BigDecimal.m_fromDOUBLE(bn_partida_traslado.getCantidad()));
            bn_fact_partida.setUnidad_Medida(bn_partida_traslado.getUnidad_medida());
            // Builds a small JSON per line whose key names must match the /PesoEnKg and
            // /MaterialPeligroso paths used in the template. For example, a weight of 12.5 that is
            // not hazardous gives {"PesoEnKg":"12.5","MaterialPeligroso":"No"}.
            String cad_jsonPartida = """
                    { "PesoEnKg":"#peso#","MaterialPeligroso":"#peligroso#"}"""
                    .replace("#peso#", "" + bn_partida_traslado.getPeso())
                    .replace("#peligroso#", (bn_partida_traslado.isPeligroso() ? "Si" : "No"));
            bn_fact_partida.setJson_adic_det(cad_jsonPartida);

            bn_fact_cab.getCuerpo_partidas().add(bn_fact_partida);
        }

        // ==== Cargo la plantilla del complemento
        String cad_plantillaAddenda = m_XML_Plantilla_compleCartaPorte_Ver31();
        // On an empty template the message is set and "" is returned, which the master method
        // reports as failure.
        if (cad_plantillaAddenda.equals("")) {
            this.v_msg = "Error: No hay Plantilla Maines-Addenda cargada";
            return "";
        }

        // ==== PREPARAR DATOS para que c_Addenda los pueda usar==
        // Normalizo bnFactura a una tabla cabecera/detalle
        //Funcion que te arma el vector de tits en base a la cabecera y las partidas de la factura
        String[] vec_tits = c_Vector.m_CombinaDosVectores_String(
                c_Beans_utils.m_get_titsCampos(bn_fact_cab.getClass()),
                c_Beans_utils.m_get_titsCampos(bn_fact_cab.getCuerpo_partidas())
        );
        //Funcion que te arma la matriz de datos en base a la cabecera y las partidas de la factura
        String[][] arr_Datos = c_Arrays.m_uneMatrices_CAB_y_DET_horizontalmente_tipoMainesArr(
                c_Beans_utils.m_get_arrDatos(List.of(bn_fact_cab)), c_Beans_utils.m_get_arrDatos(bn_fact_cab.getCuerpo_partidas()));

        // ====APLICAR ADDENDA Carga al addenda los datos de bnFactura (tits + datos)===
        if (this.miC_addenda == null) this.miC_addenda = new c_Addenda();
        // Error display is switched on before the data is loaded and the rules are run.
        this.miC_addenda.v_flag_mostrarErrores = true;
        // Data must be loaded before m_MASTER_adendaXML_cadena_XML runs, because the template's
        // Field and jsonfield expressions refer to these column titles.
        this.miC_addenda.m_cargaDatos(vec_tits, arr_Datos);
        // Ejecuto reglas y regreso XML final como cadena (ya con el complemento incrustado)
        String cad_addendaResultante = this.miC_addenda.m_MASTER_adendaXML_cadena_XML(cad_plantillaAddenda, false, false);

        // Copies the addenda's message so the caller sees it through v_msg whether or not the XML
        // came out empty.
        this.v_msg = this.miC_addenda.v_msg;

        // Returns the XML produced by c_Addenda; this class does not check it beyond testing for
        // "" in the master method.
        return cad_addendaResultante;

    }

// ===============================================================================
// == C U E R P O  DE  L A   R E G L A  (plantilla Addenda XML Maines)
// ===============================================================================
    private String m_XML_Plantilla_compleCartaPorte_Ver31() {
        // ==== DEFINICION DE CONSTANTES
        String id_origen = "OR000001";
        // Both ids are substituted into the Ubicacion IDUbicacion attributes and into every
        // CantidadTransporta IDOrigen/IDDestino, so the origin and destination references stay
        // consistent within the document.
        String id_destino = "DE000002";

        // ==== DEFINICION DEL XML
        String cad_plantilla = """
                <cartaporte31:CartaPorte xmlns:cartaporte31="http://www.sat.gob.mx/CartaPorte31" Version="3.1" IdCCP="K_SUSTITUIR_IDCCP"
                                         TranspInternac="[=jsonfield(json_adic_cab,/transpinternac)]" TotalDistRec="[=jsonfield(json_adic_cab,/totaldistrec)]">

                     <cartaporte31:Ubicaciones>
                         <cartaporte31:Ubicacion TipoUbicacion="Origen" RFCRemitenteDestinatario="[=jsonfield(json_adic_cab,/origen_rfc)]"
                                         FechaHoraSalidaLlegada="[=jsonfield(json_adic_cab,/origen_fechahora)]" IDUbicacion="K_SUSTITUIR_ID_ORIGEN">
                                         <cartaporte31:Domicilio Estado="[=jsonfield(json_adic_cab,/origen_Estado)&amp;toestado3letras()]"
                                                   Pais="[=jsonfield(json_adic_cab,/origen_Pais)&amp;topaisclaveiso()]"
                                                   CodigoPostal="[=jsonfield(json_adic_cab,/origen_CodigoPostal)]" Calle="[=jsonfield(json_adic_cab,/origen_Calle)]"
                                                   NumeroExterior="[=jsonfield(json_adic_cab,/origen_NumeroExterior)]" Colonia="[=jsonfield(json_adic_cab,/origen_Colonia)]"
                                                   Localidad="[=jsonfield(json_adic_cab,/origen_Localidad)]" Municipio="[=jsonfield(json_adic_cab,/origen_Municipio)]"  />
                         </cartaporte31:Ubicacion>
                         <cartaporte31:Ubicacion TipoUbicacion="Destino" RFCRemitenteDestinatario="[=jsonfield(json_adic_cab,/desti_rfc)]" FechaHoraSalidaLlegada="[=jsonfield(json_adic_cab,/desti_fechahora)]"
                                                     DistanciaRecorrida="[=jsonfield(json_adic_cab,/desti_distanciarecorrida)]" IDUbicacion="K_SUSTITUIR_ID_DESTINO">
                                     <cartaporte31:Domicilio
                                             Calle="[=jsonfield(json_adic_cab,/desti_Calle)]" NumeroExterior="[=jsonfield(json_adic_cab,/desti_NumeroExterior)]"
                                             Colonia="[=jsonfield(json_adic_cab,/desti_Colonia_claveSAT)]" Localidad="[=jsonfield(json_adic_cab,/desti_Localidad_claveSAT)]"
                                             Municipio="[=jsonfield(json_adic_cab,/desti_Municipio_claveSAT)]" Estado="[=jsonfield(json_adic_cab,/desti_Estado)&amp;toestado3letras()]"
                                             Pais="[=jsonfield(json_adic_cab,/desti_Pais)&amp;topaisclaveiso()]" CodigoPostal="[=jsonfield(json_adic_cab,/desti_CodigoPostal)]"
                                      />
                         </cartaporte31:Ubicacion>
                     </cartaporte31:Ubicaciones>

                     <cartaporte31:Mercancias PesoBrutoTotal="[=jsonfield(json_adic_cab,/mercancias_pesobrutototal)]" UnidadPeso="KGM"
                                              NumTotalMercancias="[=jsonfield(json_adic_cab,/mercancias_numtotalmercancias)]"
                                              >
                                 <cartaporte31:Mercancia BienesTransp="[=Field(sat_claveProducto,pos_FactMaines)]" Descripcion="[=Field(producto_nombre,pos_FactMaines)]"
                                             Cantidad="[=Field(cantidad,pos_FactMaines)]" ClaveUnidad="[=um_to_umestandar(unidad_medida,pos_FactMaines)]"
                                             MaterialPeligroso="[=jsonfield(json_adic_det,/MaterialPeligroso,pos_FactMaines)]" PesoEnKg="[=jsonfield(json_adic_det,/PesoEnKg,pos_FactMaines)]"
                                             >
                                         <cartaporte31:CantidadTransporta Cantidad="[=Field(cantidad,pos_FactMaines)]" IDOrigen="K_SUSTITUIR_ID_ORIGEN" IDDestino="K_SUSTITUIR_ID_DESTINO" />
                                 </cartaporte31:Mercancia>

                                 <cartaporte31:Autotransporte PermSCT="[=jsonfield(json_adic_cab,/permSCT)]" NumPermisoSCT="[=jsonfield(json_adic_cab,/NumPermisoSCT)]">
                                         <cartaporte31:IdentificacionVehicular ConfigVehicular="[=jsonfield(json_adic_cab,/ConfigVehicular)]"
                                                         PesoBrutoVehicular="1" PlacaVM="[=jsonfield(json_adic_cab,/PlacaVM)]" AnioModeloVM="[=jsonfield(json_adic_cab,/AnioModeloVM)]" />
                                         <cartaporte31:Seguros AseguraRespCivil="[=jsonfield(json_adic_cab,/AseguraRespCivil)]"
                                                         PolizaRespCivil="[=jsonfield(json_adic_cab,/PolizaRespCivil)]" />
                                    </cartaporte31:Autotransporte>
                        </cartaporte31:Mercancias>

                        <cartaporte31:FiguraTransporte>
                                <cartaporte31:TiposFigura TipoFigura="[=jsonfield(json_adic_cab,/TipoFigura)]" NombreFigura="[=jsonfield(json_adic_cab,/NombreFigura)]"
                                            RFCFigura="[=jsonfield(json_adic_cab,/RFCFigura)]" NumLicencia="[=jsonfield(json_adic_cab,/NumLicencia)]" />
                        </cartaporte31:FiguraTransporte>

                        <maines_addenda cuerpo_nodo="/Mercancias" cuerpo_tipo="1" />
                </cartaporte31:CartaPorte>
                """;

        // ==== Ahora Actualizar variables con constantes
        cad_plantilla = cad_plantilla.replace("K_SUSTITUIR_ID_ORIGEN", id_origen)
                .replace("K_SUSTITUIR_ID_DESTINO", id_destino)
                .replace("K_SUSTITUIR_IDCCP", "CCC" + UUID.randomUUID().toString().toUpperCase().substring(3));

        // The IdCCP is "CCC" followed by the upper-cased UUID minus its first 3 characters. A
        // 36-character UUID string therefore gives 33 characters plus the prefix, 36 in total, and
        // each call produces a new random value.
        return cad_plantilla;
    }


}
