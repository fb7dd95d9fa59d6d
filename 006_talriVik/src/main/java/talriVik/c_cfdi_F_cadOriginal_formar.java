/*
 * Turns a CFDI XML string into its cadena original by applying the version 4.0 stylesheet in the
 * classpath resource /cad_orig_cfdi_40.xslt. m_MASTER_cadenaOriginal_CFDI reloads the stylesheet
 * text into XSLT_ver40 on every call and then runs the transform. Any failure returns "" and
 * leaves a description in v_msg, which callers read after checking for the empty result.
 */
package talriVik;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Obtiene Cadena Original
 */
public class c_cfdi_F_cadOriginal_formar {
    /**
     * Holds the stylesheet text between loading and transforming; empty means nothing has been
     * loaded yet.
     */
    private String XSLT_ver40 = ""; 
    public String v_msg="";
    
    /**
     * Genera la cadena original a partir del XML proporcionado
     * @param arg_motorCadOriginal Motor XSLT-Java
     * @param arg_cadenaXML CFDI XML en String 
     * @return String con Cadena Original o "" si hubo error
     * , v_msg con descipción del error
     */
    public String m_MASTER_cadenaOriginal_CFDI(String arg_motorCadOriginal, String arg_cadenaXML) {
        if(!m_CFDI_carga_XSLT_cfdi_ver40())
            return "";
        return m_CFDI_get_cadenaOriginal(arg_cadenaXML);
    }
    
    /**
     * Reads the resource as UTF-8, one line at a time. readLine drops the line terminators, so the
     * stored stylesheet text has no line breaks. Returns false when the resource is missing or
     * reading or closing fails, with the reason in v_msg.
     */
    private boolean m_CFDI_carga_XSLT_cfdi_ver40(){
        InputStream miInputStream = getClass().getResourceAsStream("/cad_orig_cfdi_40.xslt");
        if (miInputStream == null){
            v_msg = "No se localizo/cargo el archivo fuente XSLT";
            return false;
        }
        BufferedReader miBufferedReader = null;
        StringBuilder miStringBuilder = new StringBuilder();
        try {
            miBufferedReader = new BufferedReader(new InputStreamReader(miInputStream, "UTF-8"));
            String cadena ;
            while ((cadena = miBufferedReader.readLine()) != null ) {
                miStringBuilder.append(cadena);
            }
        }catch(IOException e){
            v_msg  = e.getMessage();
            return false;
        } finally{
            if(miBufferedReader != null){
                try{
                    miBufferedReader.close();
                }catch(IOException e){
                    v_msg  = e.getMessage();
                    return false;
                }
            }
        }
        XSLT_ver40 = miStringBuilder.toString();
        if (XSLT_ver40.contains("./@AÃ±o")) {
            XSLT_ver40 = XSLT_ver40.replace("./@AÃ±o", "./@Año");
        }
        return true;
    }

    // Generacion de cadena original
    private String m_CFDI_get_cadenaOriginal(String arg_cadenaXML) {
            // Validar que contenga algo el XSLT si no se cargo
            if(XSLT_ver40.isEmpty()){
                v_msg = "No se ha cargado el XSLT correspondiente";
                return "";
            }
            try {
                StringReader miStringXSLT = new StringReader(XSLT_ver40);
                Source miSourceXSLT = new StreamSource(miStringXSLT);
                // The stylesheet is read from a string, so it gets the resource URL as its system
                // id. Relative includes or imports inside it then resolve against its classpath
                // location.
                miSourceXSLT.setSystemId(getClass().getResource("/cad_orig_cfdi_40.xslt").toString());
                StringReader miStringXMLOriginal = new StringReader(arg_cadenaXML);
                Source source_XML = new StreamSource(miStringXMLOriginal);
                StringWriter miWriter = new StringWriter();
                TransformerFactory factory = TransformerFactory.newInstance();
                try{
                    // Stops external DTD loading. An empty string allows no protocol for external
                    // DTDs or stylesheets. A setting the factory rejects keeps its default, and the
                    // remaining settings are still applied.
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                }catch(Exception ignore){}
                try{
                    factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                }catch(Exception ignore){}
                try{
                    factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
                }catch(Exception ignore){}
                // A new factory and transformer are built on each call, so no compiled stylesheet
                // is kept between documents.
                Transformer transformer = factory.newTransformer(miSourceXSLT);
                transformer.transform(source_XML, new StreamResult(miWriter));
                return miWriter.toString();
            }catch(  TransformerConfigurationException err){
                v_msg = err.toString();
                return "";
            } catch (TransformerException err) {
                v_msg = err.toString();
                return "";
            }   
    }

}
