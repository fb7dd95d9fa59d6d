package com.valvotor.util.xmlJDom;

import com.valvotor.util.util.c_Archivo;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.IllegalDataException;
import org.jdom2.IllegalNameException;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class c_xmlJDOM {
  public Document miDoctoJDOM = null;
  public Element nodoPrincipal = null;
  public String v_Error = "";
  
  public boolean m_readXML_file(String arg_file_xml_abrir) {
    SAXBuilder miSaxBuilder = new SAXBuilder();
    // Evita la resolucion de entidades externas (XXE)
    miSaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    miSaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    miSaxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    if(arg_file_xml_abrir.equals(""))
      arg_file_xml_abrir = "C:\\Maines_ERP\\fact_2_add.xml"; 
    File xmlFile = new File(arg_file_xml_abrir);
    try {
      this.miDoctoJDOM = miSaxBuilder.build(xmlFile);
      this.nodoPrincipal = this.miDoctoJDOM.getRootElement();
      return true;
    } catch (IOException|JDOMException io) {
      this.v_Error = io.getMessage();
      return false;
    } 
  }
  
  public boolean m_readXML_String(String arg_XMLString) {
    if(arg_XMLString == null || arg_XMLString.equals("")) {
      this.v_Error = "Cadena XML recibida esta vacia";
      return false;
    } 
    arg_XMLString = arg_XMLString.replaceAll("[\\u0000-\\u0008\\u000B\\u000C\\u000E-\\u001F]", "");
    if(!arg_XMLString.startsWith("<")) {
      int posIni_xml = arg_XMLString.indexOf("<");
      if(posIni_xml == -1) {
        this.v_Error = "Error:  No es un XML valido";
        return false;
      } 
      arg_XMLString = arg_XMLString.substring(posIni_xml);
    } 
    SAXBuilder miSaxBuilder = new SAXBuilder();
    // Evita la resolucion de entidades externas (XXE)
    miSaxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    miSaxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    miSaxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    try {
      StringReader miReader = new StringReader(arg_XMLString);
      this.miDoctoJDOM = miSaxBuilder.build(miReader);
      this.nodoPrincipal = this.miDoctoJDOM.getRootElement();
      return true;
    } catch (IOException|JDOMException|org.jdom2.IllegalNameException err) {
      this.v_Error = err.getMessage();
      return false;
    } 
  }
  
  
  public int m_get_indexNode(Element arg_Node, String arg_nombreNodoBuscado) {
    List<Element> miListaElements = arg_Node.getChildren();
    int cuenta = 0;
    for(Element miNodo : miListaElements) {
      String str = miNodo.getName();
      if(str == null)
        continue; 
      if(str.equals(arg_nombreNodoBuscado))
        return cuenta;
      cuenta++;
    } 
    return -1;
  }
  
  public Element m_get_Element(Element arg_NodoPadre, String arg_nombreNodoBuscado) {
    if(arg_NodoPadre == null)
      return null; 
    List<Element> miListaElements = arg_NodoPadre.getChildren();
    int cuenta = 0;
    for(Element miNodo : miListaElements) {
      String str = miNodo.getName();
      if(str == null)
        continue; 
      if(str.equals(arg_nombreNodoBuscado))
        return miNodo;
      cuenta++;
    } 
    return null;
  }
  
  @Deprecated
  public Element m_get_Element(String arg_pathYNombreDelElemenPadre) {
    if(arg_pathYNombreDelElemenPadre.equals(""))
      return null; 
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelElemenPadre);
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 1; x < arrPaths.length; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return null;
      } 
    } 
    return nodoElementActual;
  }
  
  public Element m_get_Element_mainesWEB(String arg_pathYNombreDelElemenPadre) {
    if(arg_pathYNombreDelElemenPadre.equals(""))
      return null; 
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelElemenPadre);
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 0; x < arrPaths.length; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return null;
      } 
    } 
    return nodoElementActual;
  }
  
  public String[][] m_getAttributes(Element arg_Nodo) {
    if(arg_Nodo == null) {
      System.out.println("Es null.......");
      return null;
    } 
    List<Attribute> miLista = arg_Nodo.getAttributes();
    if(miLista.size() <= 0) {
      System.out.println(miLista);
      return null;
    } 
    String[][] arr_Attributes = new String[miLista.size()][2];
    for (int ren = 0; ren < miLista.size(); ren++) {
      arr_Attributes[ren][0] = miLista.get(ren).getName();
      arr_Attributes[ren][1] = miLista.get(ren).getValue();
    } 
    return arr_Attributes;
  }
  
  public String m_get_Attribute(Element arg_rootNode, String arg_nombreDelAttribute) {
    if(arg_rootNode == null)
      return ""; 
    if(arg_nombreDelAttribute.equals(""))
      return ""; 
    Attribute miAtt = arg_rootNode.getAttribute(arg_nombreDelAttribute);
    if(miAtt == null)
      return ""; 
    return miAtt.getValue();
  }
  
  public double m_get_Attribute_double(Element arg_rootNode, String arg_nombreDelAttribute) {
    if(arg_rootNode == null)
      return 0.0D; 
    if(arg_nombreDelAttribute.equals(""))
      return 0.0D; 
    Attribute miAtt = arg_rootNode.getAttribute(arg_nombreDelAttribute);
    if(miAtt == null)
      return 0.0D; 
    return c_StrToNum.m_StringToDouble(miAtt.getValue());
  }
  
  public int m_get_Attribute_int(Element arg_rootNode, String arg_nombreDelAttribute) {
    String cad_valor = m_get_Attribute(arg_rootNode, arg_nombreDelAttribute);
    return c_StrToNum.m_StringToInt(cad_valor);
  }
  
  public boolean m_get_Attribute_boolean(Element arg_rootNode, String arg_nombreDelAttribute) {
    return m_get_Attribute_boolean(arg_rootNode, arg_nombreDelAttribute, false);
  }
  
  public boolean m_get_Attribute_boolean(Element arg_rootNode, String arg_nombreDelAttribute, boolean arg_SiAtt_NoExiste_devolverEsteValor) {
    if(arg_rootNode == null)
      return arg_SiAtt_NoExiste_devolverEsteValor; 
    if(arg_nombreDelAttribute.equals(""))
      return arg_SiAtt_NoExiste_devolverEsteValor; 
    Attribute miAtt = arg_rootNode.getAttribute(arg_nombreDelAttribute);
    if(miAtt == null)
      return arg_SiAtt_NoExiste_devolverEsteValor; 
    return c_StrToNum.m_StringToBoolean(miAtt.getValue());
  }
  
  public String m_modificarAttribute(Element arg_rootNode, String arg_nombreDelAttribute, String arg_nuevoValor) {
    if(arg_rootNode == null)
      return ""; 
    if(arg_nombreDelAttribute.equals(""))
      return ""; 
    Attribute miAtt = arg_rootNode.getAttribute(arg_nombreDelAttribute);
    if(miAtt == null)
      return ""; 
    miAtt.setValue(arg_nuevoValor);
    return miAtt.getValue();
  }
  
  public long m_get_Attribute_XPath_Long(String arg_pathYNombreDelAttribute) {
    String cad = m_get_Attribute_XPath(arg_pathYNombreDelAttribute);
    return c_StrToNum.m_StringToLong(cad);
  }
  
  public int m_get_Attribute_XPath_int(String arg_pathYNombreDelAttribute) {
    String cad = m_get_Attribute_XPath(arg_pathYNombreDelAttribute);
    return c_StrToNum.m_StringToInt(cad);
  }
  
  public double m_get_Attribute_XPath_double(String arg_pathYNombreDelAttribute) {
    String cad = m_get_Attribute_XPath(arg_pathYNombreDelAttribute);
    return c_StrToNum.m_StringToDouble(cad);
  }
  
  public boolean m_get_Attribute_XPath_boolean(String arg_pathYNombreDelAttribute) {
    String cad = m_get_Attribute_XPath(arg_pathYNombreDelAttribute);
    return c_StrToNum.m_StringToBoolean(cad);
  }
  
  public Date m_get_Attribute_XPath_DateSQL(String arg_pathYNombreDelAttribute) {
    String cad = m_get_Attribute_XPath(arg_pathYNombreDelAttribute);
    return c_fecha.m_StringToSQLDate(cad);
  }
  
  public String m_get_Attribute_XPath(String arg_pathYNombreDelAttribute) {
    if(arg_pathYNombreDelAttribute.trim().equals("")) {
      this.v_Error = "Nombre del Atributo recibido, es vacio";
      return "";
    } 
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelAttribute);
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 1; x < arrPaths.length - 1; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return "";
      } 
    } 
    String attributeBuscado = m_get_Attribute(nodoElementActual, arrPaths[arrPaths.length - 1]);
    if(attributeBuscado.equals(""))
      this.v_Error = "No existe el Atributo: " + arg_pathYNombreDelAttribute; 
    return attributeBuscado;
  }
  
  public Attribute m_get_Attribute_xPath(String arg_pathYNombreDelAttribute) {
    if(arg_pathYNombreDelAttribute.trim().equals("")) {
      this.v_Error = "Nombre del Atributo recibido, es vacio";
      return null;
    } 
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelAttribute);
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 1; x < arrPaths.length - 1; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return null;
      } 
    } 
    Attribute miAtt = nodoElementActual.getAttribute(arrPaths[arrPaths.length - 1]);
    return miAtt;
  }
  
  public List<Element> m_getChildren_XPath(String arg_pathYNombreDelElemenPadre) {
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelElemenPadre);
    if(arrPaths == null || arrPaths.length == 0)
      return null; 
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 1; x < arrPaths.length; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return null;
      } 
    } 
    List<Element> miListaNodosChildren = nodoElementActual.getChildren();
    return miListaNodosChildren;
  }
  
  public List<Element> m_getAttribute_XPath(String arg_pathYNombreDelElemenPadre) {
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelElemenPadre);
    if(arrPaths == null || arrPaths.length == 0)
      return null; 
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 1; x < arrPaths.length; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return null;
      } 
    } 
    List<Element> miListaNodosChildren = nodoElementActual.getChildren();
    return miListaNodosChildren;
  }
  
  public List<Element> m_getChildren(Element arg_elemenPadre) {
    List<Element> listChildren = new ArrayList<>();
    if(arg_elemenPadre == null)
      return listChildren; 
    return arg_elemenPadre.getChildren();
  }
  
  public String[] m_getAttributes_de_Childrens(String arg_pathElementPadreDeChildren, String arg_AtributoDeseado) {
    List<Element> miListaChildren = m_getChildren_XPath(arg_pathElementPadreDeChildren);
    if(miListaChildren == null || miListaChildren.isEmpty())
      return null; 
    String[] vectorValoresAtt = new String[miListaChildren.size()];
    for (int cuenta = 0; cuenta < vectorValoresAtt.length; cuenta++)
      vectorValoresAtt[cuenta] = m_get_Attribute(miListaChildren.get(cuenta), arg_AtributoDeseado); 
    return vectorValoresAtt;
  }
  
  public boolean m_buscaUnAtributo_y_modificar_otro_Atributo(List<Element> arg_lista, String arg_nombreAtribBuscado, String arg_valorBuscado, String arg_atribAmodificar, String arg_nuevoValor) {
    if(arg_lista == null || arg_lista.isEmpty())
      return false; 
    for (int ren = 0; ren < arg_lista.size(); ren++) {
      Element nodoActual = arg_lista.get(ren);
      String actual_valorAtribBuscado = m_get_Attribute(nodoActual, arg_nombreAtribBuscado);
      if(actual_valorAtribBuscado.equals(arg_valorBuscado)) {
        m_modificarAttribute(nodoActual, arg_atribAmodificar, arg_nuevoValor);
        return true;
      } 
    } 
    return false;
  }
  
  public String m_nodoToString_formatPretty() {
    if(this.nodoPrincipal == null) {
      this.v_Error = "nodoPrincipal es null";
      return "";
    } 
    Format formatSalida = Format.getPrettyFormat();
    XMLOutputter outputter = new XMLOutputter(formatSalida);
    return outputter.outputString(this.nodoPrincipal);
  }
  
  public String m_nodoToString_formatCompact() {
    if(this.nodoPrincipal == null) {
      this.v_Error = "nodoPrincipal es null";
      return "";
    } 
    Format formatoSalida = Format.getCompactFormat();
    XMLOutputter outputter = new XMLOutputter(formatoSalida);
    return outputter.outputString(this.nodoPrincipal);
  }
  
  public String m_nodoToString_formatRaw() {
    return m_nodoToString_formatRaw(this.nodoPrincipal);
  }
  
  public String m_nodoToString_formatRaw(Element arg_nodo) {
    if(arg_nodo == null)
      return ""; 
    Format formatoSalida = Format.getRawFormat();
    XMLOutputter outputter = new XMLOutputter(formatoSalida);
    return outputter.outputString(arg_nodo);
  }
  
  public String m_nodoToString(String arg_nombreNodo) {
    Element nodoDeseado = null;
    if(arg_nombreNodo.equals("")) {
      nodoDeseado = this.nodoPrincipal;
    } else {
      nodoDeseado = m_get_Element(this.nodoPrincipal, arg_nombreNodo);
    } 
    if(nodoDeseado == null) {
      this.v_Error = "No se encontro el nodo-Element : " + arg_nombreNodo;
      return "";
    } 
    XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
    String mi_XML_String = outputter.outputString(nodoDeseado);
    return mi_XML_String;
  }
  
  public String m_nodoToString_XPath(String arg_pathYNombreDelNodo) {
    String[] arrPaths = c_String.m_StringToArray_Strings_UsandoSeparadorDeLinea("/", true, arg_pathYNombreDelNodo);
    Element nodoElementActual = this.nodoPrincipal;
    for (int x = 1; x < arrPaths.length; x++) {
      nodoElementActual = m_get_Element(nodoElementActual, arrPaths[x]);
      if(nodoElementActual == null) {
        this.v_Error = "Nodo no encontrado: " + arrPaths[x];
        return "";
      } 
    } 
    XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
    String mi_XML_String = outputter.outputString(nodoElementActual);
    return mi_XML_String;
  }
  
  public String m_nodoToString(Element arg_nombreNodo) {
    if(arg_nombreNodo == null) {
      this.v_Error = "No se encontro el nodo-Element : " + arg_nombreNodo;
      return "";
    } 
    XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
    String mi_XML_String = outputter.outputString(arg_nombreNodo);
    return mi_XML_String;
  }
  
  public String m_nodoToString_compactFormat(Element arg_nombreNodo) {
    if(arg_nombreNodo == null) {
      this.v_Error = "No se encontro el nodo-Element : " + arg_nombreNodo;
      return "";
    } 
    XMLOutputter outputter = new XMLOutputter(Format.getCompactFormat());
    String mi_XML_String = outputter.outputString(arg_nombreNodo);
    return mi_XML_String;
  }
  
  public boolean m_nodoToFile_utf8(Element arg_nodo, String arg_Directorio, String arg_fileNameXML) {
    return true;
  }
  
  public String m_document_ToString_formatPretty(Document arg_documento) {
    XMLOutputter mi_xml_Out = new XMLOutputter(Format.getPrettyFormat());
    return mi_xml_Out.outputString(arg_documento);
  }
  
  public String m_document_ToString_formatCompact(Document arg_documento) {
    XMLOutputter mi_xml_Out = new XMLOutputter(Format.getCompactFormat());
    return mi_xml_Out.outputString(arg_documento);
  }
  
  public String m_document_ToString_formatRaw(Document arg_documento) {
    XMLOutputter mi_xml_Out = new XMLOutputter(Format.getRawFormat());
    return mi_xml_Out.outputString(arg_documento);
  }
  
  public byte[] m_string_To_utf8(String arg_cadXML) {
    byte[] arr_cadenaXML = null;
    try {
      arr_cadenaXML = arg_cadXML.getBytes("UTF-8");
    } catch (UnsupportedEncodingException err) {
      this.v_Error = err.toString();
      return null;
    } 
    // BOM de UTF-8 (EF BB BF) al inicio del arreglo
    byte[] arr_BOM = {-17, -69, -65};
    byte[] ArrFinal = c_Vector.m_CombinaDosVectores_Byte(arr_BOM, arr_cadenaXML);
    return ArrFinal;
  }
  
  public boolean m_string_To_utf8_to_File(String arg_cadXML, String arg_Directorio, String arg_fileNameXML) {
    if(arg_Directorio.equals(""))
      arg_Directorio = c_Archivo.m_Dialog_Selecciona_Directorios("Seleccionar"); 
    if(arg_fileNameXML.equals(""))
      arg_fileNameXML = "archivo.xml"; 
    String full_DirectoryFileName_xml = java.nio.file.Path.of(arg_Directorio, arg_fileNameXML).toString();
    byte[] arr_cadenaXML = m_string_To_utf8(arg_cadXML);
    if(arr_cadenaXML == null)
      return false; 
    if(!c_Archivo.m_Graba_ArrayBytes(arr_cadenaXML, full_DirectoryFileName_xml, false)) {
      this.v_Error = "Error en creacion de archivo XML \n" + c_Archivo.v_msg;
      return false;
    } 
    return true;
  }
  
  public void m_create_Document(String arg_nombreNodoRaiz) {
    Element nodoRaiz = new Element(arg_nombreNodoRaiz);
    this.miDoctoJDOM = new Document(nodoRaiz);
  }
  
  public void m_create_Document(String arg_nombreNodoRaiz, Namespace arg_nameSpace) {
    Element nodoRaiz = m_createElement(arg_nombreNodoRaiz, arg_nameSpace);
    this.miDoctoJDOM = new Document(nodoRaiz);
  }
  
  public void m_create_Document(Element arg_nodoRaiz) {
    this.miDoctoJDOM = new Document(arg_nodoRaiz);
  }
  
  public Element m_createElement(String arg_nombreNodo) {
    return new Element(arg_nombreNodo);
  }
  
  public Element m_createElement(String arg_nombreNodo, Namespace arg_nameSpace) {
    if(arg_nameSpace == null)
      return new Element(arg_nombreNodo); 
    return new Element(arg_nombreNodo, arg_nameSpace);
  }
  
  public Element m_createElement_con_Atts(String arg_nombreNuevoNodo, String[][] arg_nuevosATRIBUTOS) {
    if(arg_nuevosATRIBUTOS == null || arg_nuevosATRIBUTOS.length <= 0)
      return null; 
    try {
      Element miNuevoElement = new Element(arg_nombreNuevoNodo);
      for (int ren = 0; ren < arg_nuevosATRIBUTOS.length; ren++) {
        String cad_nombreAtrib = (arg_nuevosATRIBUTOS[ren][0] == null) ? "" : arg_nuevosATRIBUTOS[ren][0];
        String cad_valorAtrib = (arg_nuevosATRIBUTOS[ren][1] == null) ? "" : arg_nuevosATRIBUTOS[ren][1];
        miNuevoElement.setAttribute(cad_nombreAtrib, cad_valorAtrib);
      } 
      return miNuevoElement;
    } catch (org.jdom2.IllegalNameException err) {
      this.v_Error = err.toString();
      return null;
    } 
  }
  

 public Element m_setAttribute_s(Element arg_nodo, String[][] arg_arrAtributes, boolean arg_agregarAunSi_VALOR_EsVacio) {
   if(arg_arrAtributes == null || arg_arrAtributes.length <= 0)
     return arg_nodo; 
   for (int ren = 0; ren < arg_arrAtributes.length; ren++) {
     String att_name = arg_arrAtributes[ren][0];
     String att_value = arg_arrAtributes[ren][1];
     if(att_name != null && !att_name.equals("") && (
       arg_agregarAunSi_VALOR_EsVacio || (att_value != null && !att_value.equals("")))) {
       try {
         arg_nodo.setAttribute(att_name, "" + att_value);
       } catch (org.jdom2.IllegalDataException ex) {
         arg_nodo.setAttribute(att_name, "xml_JDOM Ilegal carac.Atributo " + att_name);
       } 
     }
   } 
   return arg_nodo;
 }
//  Devuelve el Nodo con el atributo modificado o agregado.
  public Element m_setAttribute(Element arg_nodo, String arg_name, String arg_value) {
    return m_setAttribute(arg_nodo, arg_name, arg_value, false, null);
  }
  
//  Si arg_agregarAunSi_VALOR_EsVacio es true, se agrega el ATRIBUTO aunque el valor sea VACIO o NULL
  public Element m_setAttribute(Element arg_nodo, String arg_name, String arg_value, boolean arg_agregarAunSi_VALOR_EsVacio) {
    return m_setAttribute(arg_nodo, arg_name, arg_value, arg_agregarAunSi_VALOR_EsVacio, null);
  }
  
  public Element m_setAttribute(Element arg_nodo, String arg_name, String arg_value, boolean arg_agregarAunSi_VALOR_EsVacio, Namespace arg_nameSpace) {
    arg_value = m_limpiaCadena_deChars_0a31(arg_value);
    if(!arg_agregarAunSi_VALOR_EsVacio && arg_value.trim().equals(""))
      return arg_nodo; 
    arg_value = arg_value.trim();
    arg_value = arg_value.replace("   ", " ");
    arg_value = arg_value.replace("  ", " ");
    if(arg_nameSpace == null)
      return arg_nodo.setAttribute(arg_name, arg_value.trim()); 
    return arg_nodo.setAttribute(arg_name, arg_value, arg_nameSpace);
  }
  
  public String m_limpiaCadena_deChars_0a31(String arg_cad_A_limpiar) {
    if(arg_cad_A_limpiar == null)
      return ""; 
    return arg_cad_A_limpiar.replaceAll("[\\u0000-\\u001F]", "");
  }
  
  public String m_limpiaCharsInvalidosAlInicio_XML(String arg_cad_A_limpiar) {
    if(arg_cad_A_limpiar.substring(0, 1).equals("<"))
      return arg_cad_A_limpiar; 
    if(arg_cad_A_limpiar.substring(1, 2).equals("<"))
      return arg_cad_A_limpiar.substring(1); 
    if(arg_cad_A_limpiar.substring(2, 3).equals("<"))
      return arg_cad_A_limpiar.substring(2); 
    if(arg_cad_A_limpiar.substring(3, 4).equals("<"))
      return arg_cad_A_limpiar.substring(3); 
    return arg_cad_A_limpiar;
  }
  
  public Element m_search_Nodo(String arg_nombreBuscado, Element arg_NodoPadre) {
    List<Element> miListaNodosHijo = arg_NodoPadre.getChildren();
    for (int cuentaNodos = 0; cuentaNodos < miListaNodosHijo.size(); cuentaNodos++) {
      Element nodoActual = miListaNodosHijo.get(cuentaNodos);
      String cad_nodoActual = nodoActual.getName();
      if(cad_nodoActual.equals(arg_nombreBuscado))
        return nodoActual; 
      Element nodoDevueltoDeBusqueda = m_search_Nodo(arg_nombreBuscado, nodoActual);
      if(nodoDevueltoDeBusqueda != null)
        return nodoDevueltoDeBusqueda; 
    } 
    return null;
  }
  
  public String m_test_xml() {
    return "<root><AL1 min=\"10.45\" max=\"25.58\"/><AL5 min=\"200.25\" max=\"300.00\" /></root>";
  }
}
