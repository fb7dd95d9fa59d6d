/*
 * Builds the Carta Porte 3.1 complement as an XML string from a transfer header and its detail
 * lines. The public entry method stores its arguments in fields and then calls the private
 * builders. Those builders read the header's extra JSON text through the bn_traslado field, so
 * they only work after that field is set. Each builder returns a JDOM Element named "cartaporte31"
 * + a placeholder + the local name. The entry method nests them under the root, serializes the
 * tree and only then turns the placeholder into a colon.
 */
package talriVik.CfdiIngresoMasCompleCartaPorte;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.lg.BN_LG_30_traslados_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

import org.jdom2.Element;

import java.util.UUID;

/**
 * An instance keeps the last transfer passed in, and each call to the entry method replaces it
 * before any node is built; the XML helper and the two location IDs are shared by every builder.
 */
public class c_CFDIingresoMasCompleCartaPorte {

    /**
     * COMPLEMENTO CARTA PORTE 3.1
     */

    /** EXPLICACIÓN INTERNA DE COMO SE MANEJA EL ATRIBUTO JSON
     * ----------------- NODOS ! ------------------
     * 1.- Json_adic_cab   y   	Json_adic_det
     */

    /** EXPLICACION SOBRE COMO SE MANEJAN LAS VARIABLES
     * ----------------- NODOS ! ------------------
     * Local.-   	SOLO EXISTE EN LA CLASE
     * temp_..      SOLO ES ALGO TEMPORAL
     * v_..         VARIABLE REAL A USAR
     * ..           PROPIEDAD PUBLICA DEL CFDI. Ejem:  VERSION,			SERIE, FORMAPAGO, METODOPAGO, ETC..
     */

	/**
	 * ////////////////////////////////////////////////////////////////////////////////////////////////////
	 *                                   		 AREA DE DECLARACION DE VARIABLES DE LA CLASE
	 * ////////////////////////////////////////////////////////////////////////////////////////////////////
	 */

    BN_LG_30_traslados_CAB bn_traslado;
    reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos;


    /**
     * One helper per instance, reused for every element and for the final serialization.
     */
    c_xmlJDOM miXML = new c_xmlJDOM();  // Generador XML
    /**
     * The element name holds no colon while the tree is built, and the real prefix appears only in
     * the returned string. For example, "cartaporte31cfdiHNCartaPorte" becomes
     * "cartaporte31:CartaPorte". The Element objects themselves keep the placeholder names.
     */
    String temp_prefijo_0 = "cfdiHN";   /* PREFIJO TEMPORAL PARA EL NODO + sus subnodos y asi solo poder adicionarles el complemento carta porte (addContent()) */
    String temp_prefijo_1 = ":";        /* POSTERIORMENTE SE CAMBIA ESTE PREFIJO TEMPORAL POR EL DE LOS DOS PUNTOS */


    /** IDs de ubicacion de origen y destino */
    private  String v_id_origen = "OR000001";
    /**
     * These IDs appear twice: on the Ubicacion nodes and in every CantidadTransporta's
     * IDOrigen/IDDestino. The pair must stay identical in both places, or the goods no longer
     * point at their locations.
     */
    private  String v_id_destino = "DE000002";




    /**
     * ///////////////////////////////////////////////////////////////////////////////////////////////////
     * ---------------------------------- inicializador de CFDI ------------------------------------------
     * ///////////////////////////////////////////////////////////////////////////////////////////////////
     *
     * OBJETIVO: crea el nodo carta porte completo a partir del traslado y regresa su XML
     *
     */


    public String m_MASTER_NODO_CARTA_PORTE_Crear(reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisorYSellos, BN_LG_30_traslados_CAB a_bn_cab_traslado) {

        // 1.- DECLARAR VARIABLES Y UBICAR LOS VALORES

        bn_traslado = a_bn_cab_traslado;
        // Both fields must be assigned before the builders below run, because each builder reads
        // bn_traslado rather than taking a parameter.
        bn_emisorYSellos = a_bn_emisorYSellos;
        
        String cad_JsonAdic = bn_traslado.getJson_adic_cab();

        // 2-A.- CREAR EL NODO ROOT
        Element miNodoCartaPorte_Root = null;
        // Produces the root named "cartaporte31cfdiHNCartaPorte", which is renamed only in the
        // final string.
        miNodoCartaPorte_Root = miXML.m_createElement("cartaporte31"+temp_prefijo_0+"CartaPorte", null);
        miNodoCartaPorte_Root = miXML.m_setAttribute(miNodoCartaPorte_Root, "Version", "3.1");
        // A random UUID string has 36 characters; substring(3) drops the first three and "CCC"
        // replaces them. The result keeps the 8-4-4-4-12 hyphen layout, e.g. "A1B2C3D4-…" becomes
        // "CCCCC3D4-…".
        miNodoCartaPorte_Root = miXML.m_setAttribute(miNodoCartaPorte_Root, "IdCCP", "CCC" + UUID.randomUUID().toString().toUpperCase().substring(3));
        miNodoCartaPorte_Root = miXML.m_setAttribute(miNodoCartaPorte_Root, "TranspInternac", "No");
        // The total distance is copied as text from the header JSON key "totaldistrec", without
        // any calculation here.
        miNodoCartaPorte_Root = miXML.m_setAttribute(miNodoCartaPorte_Root, "TotalDistRec", c_JSon.m_getString(cad_JsonAdic,"totaldistrec"));


        // 2-B.- CREAR LOS SUB NODOS
        Element sub_subNodo_Ubicaciones = m_sub_sub_nodo_UBICACIONES(); // subnodo Ubicaciones
        // The three builders are independent of each other; only the addContent calls below decide
        // their order in the output.
        Element sub_subNodo_Mercancias = m_sub_nodo_Mercancias(); // subnodo Mercancias
        Element nodo_FiguraTransporte = m_subNodo_FiguraTransporte();



        // 3.- ADICIONAR LOS SUB NODOS AL ROOT
        miNodoCartaPorte_Root.addContent(sub_subNodo_Ubicaciones);                                          // ADICIONO LOS NODES DE UBICACIONES
        // Children are serialized in insertion order, so the output always reads Ubicaciones, then
        // Mercancias, then FiguraTransporte.
        miNodoCartaPorte_Root.addContent(sub_subNodo_Mercancias);                                       // ADICIONO LOS NODES DE MERCANCIAS
        miNodoCartaPorte_Root.addContent(nodo_FiguraTransporte);                                        // ADICIONO LOS NODES DE FIGURA DE TRANSPORTE


        // 4.- Retornar nodo Root + todos sus hijos
        String cad_Final = miXML.m_nodoToString(miNodoCartaPorte_Root);
        // String.replace swaps every occurrence of the placeholder in the whole serialized text,
        // so it would also change an attribute value that happened to contain it.
        cad_Final = cad_Final.replace(temp_prefijo_0, temp_prefijo_1); // lo reemplazo por el prefijo real

        return cad_Final;

    }

    /*-------------------------------------------------------------------------------------------------------------*/



    /**
     * ///////////////////////////////////////////////////////////////////////////////////////////////////
     * ------------------------- A.- Subnodos para Ubicasiones  ------------------------------------------
     * ///////////////////////////////////////////////////////////////////////////////////////////////////
     */
    private Element m_sub_sub_nodo_UBICACIONES() {

        // 1.- VARIABLES

        String cad_JsonAdic = bn_traslado.getJson_adic_cab();

        // 2.- CREO MIS SUB SUBNODOS

        Element sub_subNodo_Ubicacion_Origen = null;
        // The origin location gets its RFC and departure date from the "origen_" keys and carries
        // no Domicilio or distance.
        sub_subNodo_Ubicacion_Origen = miXML.m_createElement("cartaporte31"+temp_prefijo_0+"Ubicacion", null);
        sub_subNodo_Ubicacion_Origen = miXML.m_setAttribute(sub_subNodo_Ubicacion_Origen, "TipoUbicacion", "Origen");
        sub_subNodo_Ubicacion_Origen = miXML.m_setAttribute(sub_subNodo_Ubicacion_Origen, "IDUbicacion", v_id_origen);
        sub_subNodo_Ubicacion_Origen = miXML.m_setAttribute(sub_subNodo_Ubicacion_Origen, "RFCRemitenteDestinatario", c_JSon.m_getString(cad_JsonAdic,"origen_rfc"));
        sub_subNodo_Ubicacion_Origen = miXML.m_setAttribute(sub_subNodo_Ubicacion_Origen, "FechaHoraSalidaLlegada", c_JSon.m_getString(cad_JsonAdic,"origen_fechahora"));

        Element sub_subNodo_Ubicacion_Destino = null;
        // The destination mirrors the origin, reads its values from the "desti_" keys and adds the
        // travelled distance.
        sub_subNodo_Ubicacion_Destino = miXML.m_createElement("cartaporte31"+temp_prefijo_0+"Ubicacion", null);
        sub_subNodo_Ubicacion_Destino = miXML.m_setAttribute(sub_subNodo_Ubicacion_Destino, "TipoUbicacion", "Destino");
        sub_subNodo_Ubicacion_Destino = miXML.m_setAttribute(sub_subNodo_Ubicacion_Destino, "IDUbicacion", v_id_destino);
        sub_subNodo_Ubicacion_Destino = miXML.m_setAttribute(sub_subNodo_Ubicacion_Destino, "RFCRemitenteDestinatario", c_JSon.m_getString(cad_JsonAdic,"desti_rfc"));
        sub_subNodo_Ubicacion_Destino = miXML.m_setAttribute(sub_subNodo_Ubicacion_Destino, "FechaHoraSalidaLlegada", c_JSon.m_getString(cad_JsonAdic,"desti_fechahora"));
        sub_subNodo_Ubicacion_Destino = miXML.m_setAttribute(sub_subNodo_Ubicacion_Destino, "DistanciaRecorrida", c_JSon.m_getString(cad_JsonAdic,"desti_distanciarecorrida"));

        //Nodito hijito, domicilio de destino
        Element sub_subNodo_Ubicacion_DestinoDomicilio = null;
        // Only the destination gets an address child. Colonia, Localidad and Municipio are read
        // from keys ending in "_claveSAT", while Estado, Pais and CodigoPostal are copied as
        // stored.
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_createElement("cartaporte31"+temp_prefijo_0+"Domicilio", null);
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "Calle", c_JSon.m_getString(cad_JsonAdic,"desti_Calle"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "NumeroExterior", c_JSon.m_getString(cad_JsonAdic,"desti_NumeroExterior"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "Colonia", c_JSon.m_getString(cad_JsonAdic,"desti_Colonia_claveSAT"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "Localidad", c_JSon.m_getString(cad_JsonAdic,"desti_Localidad_claveSAT"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "Municipio", c_JSon.m_getString(cad_JsonAdic,"desti_Municipio_claveSAT"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "Estado", c_JSon.m_getString(cad_JsonAdic,"desti_Estado"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "Pais", c_JSon.m_getString(cad_JsonAdic,"desti_Pais"));
        sub_subNodo_Ubicacion_DestinoDomicilio = miXML.m_setAttribute(sub_subNodo_Ubicacion_DestinoDomicilio, "CodigoPostal", c_JSon.m_getString(cad_JsonAdic,"desti_CodigoPostal"));
        sub_subNodo_Ubicacion_Destino.addContent(sub_subNodo_Ubicacion_DestinoDomicilio);


        // 3.- Nodo master que servira para encapsular al origen & destino
        Element nodo_Ubicaciones = null;
        // The wrapper always holds exactly two Ubicacion children, origin first and destination
        // second.
        nodo_Ubicaciones = miXML.m_createElement("cartaporte31"+temp_prefijo_0+"Ubicaciones", null);
        nodo_Ubicaciones.addContent(sub_subNodo_Ubicacion_Origen);
        nodo_Ubicaciones.addContent(sub_subNodo_Ubicacion_Destino);

        return nodo_Ubicaciones;

    }


    /** <!--- Guardo subnodos de mercancias -->
     *
     * @return nodo Mercancias con sus partidas y el autotransporte */
    private Element m_sub_nodo_Mercancias() {

        /** 1.- NODO MERCANCIAS con los datos adicionales del traslado */
        String cad_JsonAdic = bn_traslado.getJson_adic_cab();
        // The total weight and item count come from the header JSON as given; they are not summed
        // from the detail lines in the loop below. UnidadPeso is fixed to kilograms.
        Element miNodo_Mercancias = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "Mercancias", null);
        miNodo_Mercancias = miXML.m_setAttribute(miNodo_Mercancias, "PesoBrutoTotal", c_JSon.m_getString(cad_JsonAdic, "mercancias_pesobrutototal"));
        miNodo_Mercancias = miXML.m_setAttribute(miNodo_Mercancias, "UnidadPeso", "KGM");
        miNodo_Mercancias = miXML.m_setAttribute(miNodo_Mercancias, "NumTotalMercancias", c_JSon.m_getString(cad_JsonAdic, "mercancias_numtotalmercancias"));
        miNodo_Mercancias = miXML.m_setAttribute(miNodo_Mercancias, "LogisticaInversaRecoleccionDevolucion", c_JSon.m_getString(cad_JsonAdic, "Sí"));

        /** 2.- SUBNODOS */
        for (int ren = 0; ren < bn_traslado.getCuerpo_partidas().size(); ren++) {
            // Each detail line of the transfer produces one Mercancia element, in list order.
            BN_LG_30_traslados_DET bn_partida = bn_traslado.getCuerpo_partidas().get(ren); /** declarar variable que recibe y extraer la info q se ocupa */

            bn_partida.getJson_adic_det();


            String esPeligroso;


            Element subSubNodo_PARTIDA = null;
            subSubNodo_PARTIDA = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "Mercancia", null);
            subSubNodo_PARTIDA = miXML.m_setAttribute(subSubNodo_PARTIDA, "BienesTransp", bn_partida.getSat_claveProducto());
            subSubNodo_PARTIDA = miXML.m_setAttribute(subSubNodo_PARTIDA, "Descripcion", bn_partida.getProducto_nombre());

            // Prefixing with "" converts the value by Java string conversion, so a number such as
            // 2.5 becomes "2.5", and a null object would become the text "null".
            subSubNodo_PARTIDA = miXML.m_setAttribute(subSubNodo_PARTIDA, "Cantidad",  ""+bn_partida.getCantidad());
            subSubNodo_PARTIDA = miXML.m_setAttribute(subSubNodo_PARTIDA, "ClaveUnidad", ""+bn_partida.getSat_claveUM() );

            // The boolean flag becomes the literal text "Sí" when true and "No" otherwise.
            esPeligroso = bn_partida.isPeligroso() ? "Sí" : "No";
            subSubNodo_PARTIDA = miXML.m_setAttribute(subSubNodo_PARTIDA, "MaterialPeligroso", esPeligroso);

            subSubNodo_PARTIDA = miXML.m_setAttribute(subSubNodo_PARTIDA, "PesoEnKg", "" +  bn_partida.getPeso());



            Element subSubNodo_cantidadTrasport = null;
            subSubNodo_cantidadTrasport = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "CantidadTransporta", null);
            // Each line moves its whole quantity from the single origin to the single destination,
            // reusing the same IDs as the Ubicacion nodes.
            subSubNodo_cantidadTrasport = miXML.m_setAttribute(subSubNodo_cantidadTrasport, "Cantidad", ""+bn_partida.getCantidad() );
            subSubNodo_cantidadTrasport = miXML.m_setAttribute(subSubNodo_cantidadTrasport, "IDOrigen",    v_id_origen);
            subSubNodo_cantidadTrasport = miXML.m_setAttribute(subSubNodo_cantidadTrasport, "IDDestino",    v_id_destino);

            subSubNodo_PARTIDA.addContent(subSubNodo_cantidadTrasport);
            // With an empty detail list the loop adds nothing, and Mercancias ends up holding only
            // the Autotransporte child.
            miNodo_Mercancias.addContent(subSubNodo_PARTIDA);


        }

        // sub nodo autotransporte dentro de mercancias
        miNodo_Mercancias.addContent(m_sub_sub_nodo_AutoTransporte());

        // The returned node holds one Mercancia per detail line, followed by a single
        // Autotransporte appended after the loop.
        return miNodo_Mercancias;
    }




    /** <!--- Autotransporte del traslado --> */
    private Element m_sub_sub_nodo_AutoTransporte() {

        // Permit, vehicle and insurance data all come from the header JSON, not from the detail
        // lines.
        String cad_JsonAdic = bn_traslado.getJson_adic_cab();
        Element nodo_AutoTransport = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "Autotransporte", null);
        // JSON keys are passed with mixed case ("permSCT", "NumPermisoSCT"), so renaming a key in
        // the stored JSON requires matching it here exactly.
        nodo_AutoTransport = miXML.m_setAttribute(nodo_AutoTransport, "PermSCT", c_JSon.m_getString(cad_JsonAdic, "permSCT")); // TipoPermiso
        nodo_AutoTransport = miXML.m_setAttribute(nodo_AutoTransport, "NumPermisoSCT", c_JSon.m_getString(cad_JsonAdic, "NumPermisoSCT")); // number of permiso

        /** SUB NODOS */
        Element nodoHijo_IdentifVehic = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "IdentificacionVehicular", null);
        nodoHijo_IdentifVehic = miXML.m_setAttribute(nodoHijo_IdentifVehic, "ConfigVehicular", c_JSon.m_getString(cad_JsonAdic, "ConfigVehicular"));
        nodoHijo_IdentifVehic = miXML.m_setAttribute(nodoHijo_IdentifVehic, "PesoBrutoVehicular", "1"); // peso bruto
        nodoHijo_IdentifVehic = miXML.m_setAttribute(nodoHijo_IdentifVehic, "PlacaVM", c_JSon.m_getString(cad_JsonAdic, "PlacaVM")); // placa
        nodoHijo_IdentifVehic = miXML.m_setAttribute(nodoHijo_IdentifVehic, "AnioModeloVM", c_JSon.m_getString(cad_JsonAdic, "AnioModeloVM")); // año del vehiculo

        // Insurance data is read from the same header JSON as the vehicle identification.
        Element nodoHijo_Seguros = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "Seguros", null);
        nodoHijo_Seguros = miXML.m_setAttribute(nodoHijo_Seguros, "AseguraRespCivil", c_JSon.m_getString(cad_JsonAdic, "AseguraRespCivil")); // aseguradora de responsabilidad civil
        nodoHijo_Seguros = miXML.m_setAttribute(nodoHijo_Seguros, "PolizaRespCivil", c_JSon.m_getString(cad_JsonAdic, "PolizaRespCivil")); // nro poliza

        // adicionando
        nodo_AutoTransport.addContent(nodoHijo_IdentifVehic);
        // IdentificacionVehicular is added before Seguros, and the serialized output keeps that
        // order.
        nodo_AutoTransport.addContent(nodoHijo_Seguros);

        return nodo_AutoTransport;
    }

    /**
     * Builds exactly one TiposFigura entry per complement, filled from the header JSON keys, so
     * only one transport figure is ever emitted.
     */
    private Element m_subNodo_FiguraTransporte() {
        String cad_JsonAdic = bn_traslado.getJson_adic_cab();
        Element nodo_FiguraTransporte = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "FiguraTransporte", null);
        Element nodoHijo_FiguraTransporte = miXML.m_createElement("cartaporte31" + temp_prefijo_0 + "TiposFigura", null);

        nodoHijo_FiguraTransporte = miXML.m_setAttribute(nodoHijo_FiguraTransporte, "TipoFigura", c_JSon.m_getString(cad_JsonAdic, "TipoFigura")); // tipo de figura
        nodoHijo_FiguraTransporte = miXML.m_setAttribute(nodoHijo_FiguraTransporte, "NombreFigura", c_JSon.m_getString(cad_JsonAdic, "NombreFigura")); // nombre de la figura
        nodoHijo_FiguraTransporte = miXML.m_setAttribute(nodoHijo_FiguraTransporte, "RFCFigura", c_JSon.m_getString(cad_JsonAdic, "RFCFigura")); // RFC por figura
        nodoHijo_FiguraTransporte = miXML.m_setAttribute(nodoHijo_FiguraTransporte, "NumLicencia", c_JSon.m_getString(cad_JsonAdic, "NumLicencia")); // nro de licencia

        // The single figure is nested inside the FiguraTransporte wrapper that the entry method
        // appends last to the root.
        nodo_FiguraTransporte.addContent(nodoHijo_FiguraTransporte);
        return nodo_FiguraTransporte;

    }


}
