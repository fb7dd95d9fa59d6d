/*
 * Tests reading namespaced XML from text and from a file. Also tests writing a built document as
 * UTF-8 with a byte order mark and reading it back.
 */
package com.valvotor.util.xmlJDom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class c_xmlJDOMTest {

    @Test
    void leeTimbradoYEscribeArchivoUtf8ConBOM(@TempDir Path dir) throws Exception {
        c_xmlJDOM leer = new c_xmlJDOM();
        // A leading byte order mark character in the text is accepted.
        assertTrue(leer.m_readXML_String("\uFEFF<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/4\" Total=\"116.00\">"
                + "<cfdi:Complemento><tfd:TimbreFiscalDigital xmlns:tfd=\"http://www.sat.gob.mx/TimbreFiscalDigital\" UUID=\"AB-12\"/>"
                + "</cfdi:Complemento></cfdi:Comprobante>"));
        // Paths start at /root whatever the root element is called. They drop namespace prefixes
        // and end with the attribute name.
        assertEquals("AB-12", leer.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/UUID"));
        assertEquals(116.0, leer.m_get_Attribute_XPath_double("/root/Total"));
        // A missing element gives "", and text that is not XML makes reading fail.
        assertEquals("", leer.m_get_Attribute_XPath("/root/Complemento/NoHay/UUID"));
        assertFalse(new c_xmlJDOM().m_readXML_String("sin xml"));

        c_xmlJDOM xml = new c_xmlJDOM();
        Namespace ns = Namespace.getNamespace("cfdi", "http://www.sat.gob.mx/cfd/4");
        xml.m_create_Document("Comprobante", ns);
        // Runs of spaces in the attribute value collapse to one and the ends are trimmed. The
        // empty attribute is not written out.
        Element concepto = xml.m_setAttribute(xml.m_createElement("Concepto", ns), "Descripcion", "  Café   y  pan ");
        xml.m_setAttribute(concepto, "Vacio", "");
        xml.miDoctoJDOM.getRootElement().addContent(concepto);
        String texto = xml.m_document_ToString_formatCompact(xml.miDoctoJDOM);
        assertTrue(texto.contains("<cfdi:Concepto Descripcion=\"Café y pan\" />"), texto);

        assertTrue(xml.m_string_To_utf8_to_File(texto, dir.toString(), "f.xml"), xml.v_Error);
        byte[] bytes = Files.readAllBytes(dir.resolve("f.xml"));
        // The first three bytes are the UTF-8 byte order mark.
        assertArrayEquals(new byte[]{-17, -69, -65}, java.util.Arrays.copyOf(bytes, 3));
        c_xmlJDOM releer = new c_xmlJDOM();
        assertTrue(releer.m_readXML_file(dir.resolve("f.xml").toString()), releer.v_Error);
        // Reading the file back returns the accented text intact.
        assertEquals("Café y pan", releer.m_get_Attribute_XPath("/root/Concepto/Descripcion"));
    }

    @Test
    void leeXmlConAtributosEnVariosRenglones() {
        c_xmlJDOM leer = new c_xmlJDOM();
        // Attributes split over lines with CRLF and tabs still parse.
        assertTrue(leer.m_readXML_String("<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/4\"\r\n\tSerie=\"A\"\r\n\tTotal=\"116.00\">\n"
                + "\t<cfdi:Emisor\n\t\tRfc=\"EKU9003173C9\"/>\n</cfdi:Comprobante>"), leer.v_Error);
        assertEquals("A", leer.m_get_Attribute_XPath("/root/Serie"));
        assertEquals("EKU9003173C9", leer.m_get_Attribute_XPath("/root/Emisor/Rfc"));
    }
}
