package talriVik.Addenda;

import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import java.util.List;

import talriVik.Utils.c_DatosMaines;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * Builds an addenda XML from a template. It reads the template into miXML, takes out its settings
 * node, repeats the item node once per data row, resolves formulas in attributes and text, and
 * then applies optional post-processing. All of this state lives in the instance, so values from
 * an earlier call stay in place until they are overwritten.
 */
public class c_Addenda {
    String cad_plantillaAdenda="";
    public String v_xml_timbrado = "";

    private String[] v_vecTits = null;
    private String[][] v_arrDatos=null;

    public String v_uuid="";
    
    String v_cad_nodoCuerpo_ruta = "";
    int v_int_nodoCuerpo_tipo = 1;
    String v_cad_PostProcesar = "";

    String v_cad_nodoPadre_de_addenda = "";

    c_xmlJDOM miXML = new c_xmlJDOM();
    c_Pitx_30_solveFuncion miC_solveFuncionesMaines = new c_Pitx_30_solveFuncion();
    
    public  boolean v_flag_mostrarErrores = false;
    public  String v_msg = "";

    
    /**
     * The arrays are stored by reference. Row 0 is never turned into an item, because the loops
     * start at row 1 and D_TOTAL_PARTIDAS reports length - 1. For example, 4 rows give 3 items.
     * Call this before m_MASTER_adendaXML_cadena_XML.
     */
    public void m_cargaDatos( String [] a_vecTits  ,  String[][] a_arrDatos  ){
        v_vecTits=a_vecTits;
        v_arrDatos=a_arrDatos;
    }

    /**
     * Returns the resolved addenda text. If the template cannot be parsed, it returns "" and v_msg
     * holds the parser error.
     */
    public String m_MASTER_adendaXML_cadena_XML( String arg_cadena_PlantillaAddenda  , boolean  arg_quitar_nameSpace_cfdi  , boolean arg_quitar_nameSpace_xmln_xsi ){
        String cad_nuevoXML = "";
        cad_nuevoXML = m_00_lee_plantillaAddenda(arg_cadena_PlantillaAddenda  , arg_quitar_nameSpace_cfdi  , arg_quitar_nameSpace_xmln_xsi    );
        return cad_nuevoXML;
    }

    private String m_00_lee_plantillaAddenda( String arg_cad_plantillaAddenda  , boolean  arg_quitar_nameSpace_cfdi  , boolean arg_quitar_nameSpace_xmln_xsi ){
        // Lee la addenda es un XML
        if( !miXML.m_readXML_String( arg_cad_plantillaAddenda ) ){
            v_msg = miXML.v_Error;
            return "";
        }
        // Leer el nodo de definiciones para extraer los Meta-valores
        // que definen como armar la addenda a partir del xml plantilla
        m_lee_nodo_vars_mainesAddenda();


        // Variable que contendra la info (datos de Factura) de acuerdo al XML plantilla de addenda
        String cad_addenda_resuelta = "";

        // Poblar las partidas, resolver las formulas y post-procesar el XML Addenda
        cad_addenda_resuelta = m_ejecutar_Addenda( arg_cad_plantillaAddenda  , arg_quitar_nameSpace_cfdi   , arg_quitar_nameSpace_xmln_xsi    );
        return cad_addenda_resuelta;
    }

    /**
     * Reads the settings from /root/maines_addenda and removes that node so it never reaches the
     * output. If the node is absent, the fields keep their earlier values. On a new instance that
     * means an empty body path, and body population then fails with "No se definio Nodo-Cuerpo".
     */
    private void m_lee_nodo_vars_mainesAddenda(){
        Element nodo_maines_addenda_definiciones = miXML.m_get_Element("/root/maines_addenda");
        // Verificar si existe el nodo de definiciones
        if( nodo_maines_addenda_definiciones == null ){
            return;
        }
        // Quito el nodo para que no forme parte de la addenda resultante
        miXML.nodoPrincipal.removeContent(nodo_maines_addenda_definiciones);

        // Ruta del Nodo-Cuerpo-Addenda
        v_cad_nodoCuerpo_ruta  = miXML.m_get_Attribute(nodo_maines_addenda_definiciones, "cuerpo_nodo");
        // Tipo de manejo del Nodo-Cuerpo-Addenda
        v_int_nodoCuerpo_tipo = miXML.m_get_Attribute_int( nodo_maines_addenda_definiciones , "cuerpo_tipo" );
        // post procesar XML (Por ejemplo "waltmart")
        v_cad_PostProcesar = miXML.m_get_Attribute( nodo_maines_addenda_definiciones , "post_procesar" );

        // Zero falls back to type 1, the default body mode.
        if( v_int_nodoCuerpo_tipo == 0 ){
            v_int_nodoCuerpo_tipo =  1;
        }

        // Nodo padre donde se colocará la addenda
        v_cad_nodoPadre_de_addenda  = miXML.m_get_Attribute(nodo_maines_addenda_definiciones, "nodoPadre_de_addenda");

    }

    /**
     * The order of these steps matters. Items are replicated first, so their pos_FactMaines
     * markers already hold row numbers when formulas are resolved. Post-processing runs last, so
     * it sees resolved text. The arrays are also stored in static c_DatosMaines fields, which
     * every instance shares. If body population fails, it only sets v_msg and the remaining steps
     * still run.
     */
    private String m_ejecutar_Addenda( String arg_cad_plantillaAddenda  , boolean  arg_quitar_nameSpace_cfdi  , boolean arg_quitar_nameSpace_xmln_xsi ) {
        c_DatosMaines.v_arr_Datos = v_arrDatos;
        c_DatosMaines.v_vec_TitsCampos = v_vecTits;

        miC_solveFuncionesMaines.m_CargaDatos_ArraysStrings(v_vecTits , v_arrDatos);

        // Poblar las partidas (productos) de acuerdo al Nodo-Cuerpo
        m_populate_Cuerpo_MASTER( miXML.nodoPrincipal );

        // Recursivo para el cambio de las "Formula"
        m_RECURSIVO_busca_Nodos( miXML.nodoPrincipal );

        // Post-procesar addenda para usos especiales
        m_post_procesar( miXML.nodoPrincipal );

        // Convertir a formato string la addenda con resultados
        String cad_addenda_final = miXML.m_nodoToString_formatPretty();

        // Quitar los namespaces si fue solicitado
        if( arg_quitar_nameSpace_cfdi ) {
            // This is a plain text replace on the serialized output. Only this exact declaration
            // is removed, and the space before it stays.
            cad_addenda_final = cad_addenda_final.replace("xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\""   , "");
        }
        if( arg_quitar_nameSpace_xmln_xsi ) {
            cad_addenda_final = cad_addenda_final.replace("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""   , "");
        }
        return cad_addenda_final;
    }

    /**
     * Walks the tree depth-first and resolves every attribute value and element text. An attribute
     * whose value resolves to "" is removed. The JDOM attribute list is live, so removal shifts
     * the later entries left, and cuenta-- re-checks the same index. Example: with a, b, c and b
     * empty, c moves to index 1 and is checked next.
     */
    private void m_RECURSIVO_busca_Nodos(Element arg_NodoPadre) {
        String valorAtt = "";
        // Recorremos los atributos
        List<Attribute> miListaAtt = arg_NodoPadre.getAttributes();
        for( int cuenta=0 ; cuenta < miListaAtt.size() ; cuenta++ ){
            // Resolver el valor del atributo
            valorAtt = miListaAtt.get(cuenta).getValue();
            valorAtt = m_resuelve_Formulas( valorAtt );
            if( valorAtt.length() > 0 ) {
                // Asignar valores la marca
                miListaAtt.get(cuenta).setValue(valorAtt);
            } else{
                // Atributo vacio: se quita y se revisa de nuevo la misma posicion
                arg_NodoPadre.removeAttribute(miListaAtt.get(cuenta));
                cuenta--;
            }
        }
        List<Element> miListaNodosHijo = arg_NodoPadre.getChildren();
        for (int cuentaNodos = 0; cuentaNodos < miListaNodosHijo.size(); cuentaNodos++) {
            miListaNodosHijo.get(cuentaNodos).getCType( );
            // The text of each child is resolved before descending into that child's own children.
            m_revisa_NodoText( miListaNodosHijo.get(cuentaNodos) );

            m_RECURSIVO_busca_Nodos( miListaNodosHijo.get(cuentaNodos) );
        }
    }

    /**
     * Blank text is left as it is. Any other text is stored trimmed, and replaced by its value
     * when it is a formula.
     */
    private void m_revisa_NodoText( Element arg_nodoText ){
        String cadText = arg_nodoText.getText().trim();
        if( cadText.equals("") ){
            return;
        }

        cadText = m_resuelve_Formulas( cadText );
        arg_nodoText.setText( cadText );
    }

    /**
     * A value counts as a formula when it is wrapped in [ ] or starts with =. Anything else comes
     * back trimmed. Every bracket is removed, not only the outer pair. D_ keywords match
     * regardless of case. Example: "[d_moneda]" returns Moneda from row 0. If a formula is not a
     * keyword and has no leading =, or if its = formula fails, the "**Err:" text below is written
     * into the XML.
     */
    private String m_resuelve_Formulas( String arg_Formula_a_resolver ){
        arg_Formula_a_resolver = arg_Formula_a_resolver.trim();
        // Bandera-Indicador para determinar  si es formula
        boolean es_formula = ( arg_Formula_a_resolver.startsWith("[")  &&  arg_Formula_a_resolver.endsWith("]") )  ||  arg_Formula_a_resolver.startsWith("=");
        // Solo las analizamos si es formula
        if( !es_formula ) {
            return arg_Formula_a_resolver;
        }
        // Quitar los corchetes de la formula
        String cad_formula = arg_Formula_a_resolver.replace("[","").replace("]","");
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_FECHA_TIMBRADO" ) ){
            return c_DatosMaines.m_getString( "Fecha_Factura" , 0 );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_HORA_TIMBRADO" ) ){
            return c_DatosMaines.m_getString( "Hora_IniFactura" , 0 );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_FECHAHORA_TIMBRADO" ) ){
            return c_fecha88.m_format_FechaYHora_formato_CFDI( c_DatosMaines.m_getString( "Fecha_Factura" , 0 ) , c_DatosMaines.m_getString( "Hora_IniFactura" , 0 ) );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_MONEDA" ) ){
            return c_DatosMaines.m_getString( "Moneda" , 0 );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_TOTAL_FACTURA" ) ){
            return ""+ c_DatosMaines.m_sumColumn( "Total" );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_SUBTOTAL_FACTURA" ) ){
            return ""+ c_DatosMaines.m_sumColumn( "Subtotal" );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_IVA_FACTURA" ) ){
            return ""+ c_DatosMaines.m_sumColumn( "Iva_Aplicable" );
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_UUID" ) ){
            return ""+ v_uuid ;
        }
        // Verificar si es un caso especial
        if( cad_formula.toUpperCase().equals( "D_TOTAL_PARTIDAS" ) ){
            // Example: 5 data rows give "4".
            return ""+ ( v_arrDatos.length - 1 ) ;
        }

        if( cad_formula.startsWith("=") ){
            if( miC_solveFuncionesMaines.m_RESUELVE_FORMULA( cad_formula , 0 , true   ) ) {
                return miC_solveFuncionesMaines.v_ValorResuelto;
            }
        }

        return "**Err:c_70_Addenda.m_resu..:  " + arg_Formula_a_resolver ;
    }

    
    /**
     * Chooses the replication mode. Type 2 repeats the body node itself. Type 3 merges all rows
     * into one formula node. Any other value repeats the body's first child.
     */
    private boolean m_populate_Cuerpo_MASTER( Element argNodo_RootCFDI ){
        if( v_cad_nodoCuerpo_ruta.equals("") ){
            v_msg = "Error:  No se definio Nodo-Cuerpo";
            return false;
        }

        // Recuperar el nodo cuerpo
        Element nodo_cuerpo = miXML.m_get_Element_mainesWEB( v_cad_nodoCuerpo_ruta );
        // Verificar si se encontro el nodo cuerpo
        if( nodo_cuerpo == null ){
            v_msg = v_msg + "\nEl nodo-cuerpo: " + v_int_nodoCuerpo_tipo + "\nNo existe (Revise que la ruta sea correcta";
            return false;
        }
        // Llamar a la acción de correcto replicamiento
        switch( v_int_nodoCuerpo_tipo ){
            // Validar el tipo
            case 2:
                return m_populate_Cuerpo_tipo_2( nodo_cuerpo );
            case 3:
                return m_populate_Cuerpo_tipo_3( nodo_cuerpo );
            default:
                return m_populate_Cuerpo_tipo_1( nodo_cuerpo );
        }
    }

    private String m_sustituye_cadPosFact_x_ValorRenglon( String arg_cad_XML  , int arg_renValor ){
        // Sustituir la marca de posicion por el valor del renglon
        String cad_xml =  arg_cad_XML.replace( "=pos_FactMaines"  ,"" + arg_renValor );
        cad_xml =  arg_cad_XML.replace( "=pos_factMaines"  ,"" + arg_renValor );
        cad_xml =  arg_cad_XML.replace( "=pos_factmaines"  ,"" + arg_renValor );

        cad_xml =  arg_cad_XML.replace( "pos_FactMaines"  ,"" + arg_renValor );
        cad_xml =  arg_cad_XML.replace( "pos_factMaines"  ,"" + arg_renValor );
        cad_xml =  arg_cad_XML.replace( "pos_factmaines"  ,"" + arg_renValor );
        return cad_xml;
    }

    /**
     * Type 1 uses the body's first child as the item template. The template is detached and
     * serialized. For each row from 1 on, the exact-case "pos_FactMaines" becomes the row number,
     * and the text is re-parsed and inserted in row order where the template was. A row that fails
     * to parse is skipped. If the body has no children, the method returns false without setting
     * v_msg.
     */
    private boolean m_populate_Cuerpo_tipo_1( Element arg_nodoCuerpo ){
        Element nodo_partida = null;
        Element no_PadreCpo =  null;
        // Recuperar la lista de hijos    (solo debe tener un nodo para diferenciar el tipo)
        List<Element> miListaNodoPartida_s = arg_nodoCuerpo.getChildren();
        if( miListaNodoPartida_s==null       ||  miListaNodoPartida_s.size() <= 0 ){
            return false;
        }

        // -- MODO TIPO I --//
        // Recuperar Nodo ok
        nodo_partida = miListaNodoPartida_s.get(0);
        // Recuperar el padre
        no_PadreCpo = arg_nodoCuerpo;
        // indice del hijo
        int index_pos_Cpo = no_PadreCpo.indexOf(nodo_partida) ;
        // Quitar el Hijo (nodo original no quemado)
        nodo_partida.detach();

        // convertirlo a string para obtener la cadena con info de configuracion de Renglones de productos
        String cad_XML_de_partida = miXML.m_nodoToString( nodo_partida );
        String cadXML_Posicion = "";

        for( int ren=1 ; ren < v_arrDatos.length ; ren++ ){
            cadXML_Posicion = cad_XML_de_partida.replace("pos_FactMaines",""+ren);
            // Construir XML de acuerdo al string obtenido
            c_xmlJDOM miXML_sub_nodo_partida = new c_xmlJDOM();
            if( miXML_sub_nodo_partida.m_readXML_String(cadXML_Posicion)){
                // The clone is needed because nodoPrincipal still belongs to its temporary
                // document, and JDOM rejects an element that already has a parent.
                no_PadreCpo.addContent(index_pos_Cpo , miXML_sub_nodo_partida.nodoPrincipal.clone());
                // Aumentar index de posicion del nodo
                ++index_pos_Cpo;
            }
        }
        return true;
    }

    /**
     * Type 2 uses the body node itself as the template and repeats it as siblings in its parent.
     * The body must therefore have a parent element. The template is detached before the null
     * check, so if that check fails the body is already gone.
     */
    private boolean m_populate_Cuerpo_tipo_2( Element arg_nodoCuerpo ){
        Element nodo_partida = null;
        Element no_PadreCpo =  null;

        // -- MODO TIPO II --//
        // Recuperar Nodo ok
        nodo_partida = arg_nodoCuerpo;
        // Recuperar el padre
        no_PadreCpo = arg_nodoCuerpo.getParentElement();
        // indice del hijo
        int index_pos_Cpo = no_PadreCpo.indexOf(nodo_partida) ;
        // Quitar el Hijo (nodo original no quemado)
        nodo_partida.detach();

        // convertirlo a string para obtener la cadena con info de configuracion de Renglones de productos
        String cad_XML_de_partida = miXML.m_nodoToString( nodo_partida );
        String cadXML_Posicion = "";
        if( v_arrDatos==null){
            v_msg = "Array de datos es null";
            return false ;
        }
        for( int ren=1 ; ren < v_arrDatos.length ; ren++ ){
            cadXML_Posicion = cad_XML_de_partida.replace("pos_FactMaines" , ""+ren);
            // Construir XML de acuerdo al string obtenido
            c_xmlJDOM miXML_sub_nodo_partida = new c_xmlJDOM();
            if( miXML_sub_nodo_partida.m_readXML_String(cadXML_Posicion)){
                no_PadreCpo.addContent(index_pos_Cpo , miXML_sub_nodo_partida.nodoPrincipal.clone());
                // Aumentar index de posicion del nodo
                ++index_pos_Cpo;
            }
        }
        return true ;
    }

    /**
     * Type 3 expects the first child's text to be one formula. Example:
     * <x>[=A(pos_FactMaines)]</x> with 3 rows becomes <x>[=A(1)A(2)]</x>. The per-row copies are
     * joined with nothing in between.
     */
    private boolean m_populate_Cuerpo_tipo_3( Element arg_nodoCuerpo ) {
        Element nodo_partida = null;
        Element no_PadreCpo = null;
        // Recuperar la lista de hijos    (solo debe tener un nodo para diferenciar el tipo)
        List<Element> miListaNodoPartida_s = arg_nodoCuerpo.getChildren();
        if (miListaNodoPartida_s == null || miListaNodoPartida_s.size() <= 0) {
            v_msg = "Nodo-Cuerpo Vacio / Sin partidas";
            return false;
        }

        // -- MODO TIPO III --//
        // Recuperar Nodo ok
        nodo_partida = miListaNodoPartida_s.get(0);
        // Recuperar el padre
        no_PadreCpo = arg_nodoCuerpo;
        // indice del hijo
        int index_pos_Cpo = no_PadreCpo.indexOf(nodo_partida) ;
        // Quitar el Hijo (nodo original no quemado)
        nodo_partida.detach();

        // Recuperar el string con todo el nodo
        String cad_XML_de_partida = miXML.m_nodoToString(nodo_partida);
        // Recuperar la marca de apertura del nodo (hasta el primer ">") para formar tambien la marca de cierre
        int pos_1er_mayorQue = cad_XML_de_partida.indexOf(">");
        // The closing tag is built from the opening tag, so this only matches when the opening tag
        // has no attributes. Example: "<x>" gives "</x>".
        String nombreNodo_marcaABRE = cad_XML_de_partida.substring(0, pos_1er_mayorQue + 1).trim();
        String nombreNodo_marcaCIERRA  = "</"+nombreNodo_marcaABRE.substring(1);

        // Sustituir las marcas
        cad_XML_de_partida = cad_XML_de_partida.replace( nombreNodo_marcaABRE , "").trim();
        cad_XML_de_partida = cad_XML_de_partida.replace( nombreNodo_marcaCIERRA , "").trim();

        // Quitar los 2 caracteres iniciales y el final de la formula
        cad_XML_de_partida = cad_XML_de_partida.substring(2).trim();
        cad_XML_de_partida = cad_XML_de_partida.substring(0 , cad_XML_de_partida.length() - 1 );

        // Preparar cadena con todas las columnas de partida
        String cad_cpo_acumuladoTodasPartidas = "";
        String cadXML_Posicion = "";
        for( int ren=1 ; ren < v_arrDatos.length ; ren++ ){
            cadXML_Posicion = cad_XML_de_partida.replace("pos_FactMaines" , ""+ren);
            cad_cpo_acumuladoTodasPartidas = cad_cpo_acumuladoTodasPartidas + cadXML_Posicion;
        }
        // Formar la especificacion como una formula
        cad_cpo_acumuladoTodasPartidas = "[=" +cad_cpo_acumuladoTodasPartidas + "]";
        // Concatenar el String principal
        cad_cpo_acumuladoTodasPartidas = nombreNodo_marcaABRE + cad_cpo_acumuladoTodasPartidas + nombreNodo_marcaCIERRA;
        // Generar un nuevo nodo con la formula de todas las partidas
        c_xmlJDOM miXML_subNodo_partida = new c_xmlJDOM();
        // A parse failure is only printed. The method still returns true and inserts nothing.
        if( ! miXML_subNodo_partida.m_readXML_String(cad_cpo_acumuladoTodasPartidas)){
            System.out.println("b:"+miXML_subNodo_partida.v_Error);
        } else{
            no_PadreCpo.addContent(index_pos_Cpo , miXML_subNodo_partida.nodoPrincipal.clone());
        }
        return true;
    }

    /**
     * Only "waltmart" has an effect. The root's waltmart attribute is prefixed to the text of
     * Documento, and the attribute is removed from the output. Any other value is ignored.
     */
    private void m_post_procesar( Element arg_NodoPrincipal ) {
        String cad_temporal = "";
        String textoDelNodo = "";
        // Verificar si se debe trabajar
        if( v_cad_PostProcesar.equals("") ){
            return;
        }

        if( v_cad_PostProcesar.equals("waltmart") ){
            // Recuperar el atributo
            cad_temporal =  miXML.m_get_Attribute_XPath( "/cfdi:addenda/waltmart" );
            miXML.nodoPrincipal.removeAttribute("waltmart");
            // Recuperar el contenido del nodo
            textoDelNodo = miXML.m_get_Element( "/cfdi:addenda/Documento" ).getText() ;
            textoDelNodo =  cad_temporal + textoDelNodo;
            // Reasignar el nuevo texto
            miXML.m_get_Element( "/cfdi:addenda/Documento" ).setText(textoDelNodo);
        }
    }
}
