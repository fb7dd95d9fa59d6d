/*
 * Tests the SAT chart-of-accounts XML generator by parsing its output with a namespace-aware DOM
 * parser and checking the root attributes, the Ctas elements and the file name. The expected
 * number of Ctas is taken from the JSON chart loader, counting accounts with a SAT code, so the
 * test follows whatever chart is loaded instead of a fixed count. A second test checks that an
 * invalid RFC, month and year are all reported together in one exception.
 */
package syneNex.CO;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import syneNex.CO.PlanDeCuentasContab.c_GeneradorXML_CatalogoCuentas_SAT;
import syneNex.CO.PlanDeCuentasContab.c_Loader_from_Json_PlanDeCuentas;

class c_GeneradorXML_CatalogoCuentas_SATTest {

	/**
	 * Namespace of the catalog's elements; the Ctas lookup below only finds elements in it.
	 */
	private static final String NS = "http://www.sat.gob.mx/esquemas/ContabilidadE/1_3/CatalogoCuentas";

	@Test
	void generaCatalogoConLasCuentasConCodigoSat() throws Exception {
		String xml = c_GeneradorXML_CatalogoCuentas_SAT.generarXML("aaa010101aaa", "3", "2024");
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Without namespace awareness getLocalName returns null and getElementsByTagNameNS finds
		// nothing.
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		Element raiz = doc.getDocumentElement();
		assertEquals("Catalogo", raiz.getLocalName());
		// The RFC comes out upper-cased and the month zero-padded: "aaa010101aaa" and "3" become
		// AAA010101AAA and 03.
		assertEquals("AAA010101AAA", raiz.getAttribute("RFC"));
		assertEquals("03", raiz.getAttribute("Mes"));

		NodeList ctas = doc.getElementsByTagNameNS(NS, "Ctas");
		long conSat = c_Loader_from_Json_PlanDeCuentas.cargarCuentas().stream().filter(c -> c.tieneCodigoSat()).count();
		assertEquals(conSat, ctas.getLength());
		Element banco = null, rubro7 = null;
		for (int i = 0; i < ctas.getLength(); i++) {
			Element e = (Element) ctas.item(i);
			assertNotEquals("23", e.getAttribute("NumCta"));   // no código SAT, left out
			if (e.getAttribute("NumCta").equals("110201")) banco = e;
			if (e.getAttribute("NumCta").equals("7")) rubro7 = e;
		}
		// Account 110201 must carry its grouping code, level 4 and its parent 1102.
		assertEquals("102.01", banco.getAttribute("CodAgrup"));
		assertEquals("4", banco.getAttribute("Nivel"));
		assertEquals("1102", banco.getAttribute("SubCtaDe"));
		assertEquals("D", rubro7.getAttribute("Natur"));   // mixta se escribe deudora
		// A top-level account has no SubCtaDe attribute at all, not an empty one.
		assertFalse(rubro7.hasAttribute("SubCtaDe"));

		// The name is RFC, year, two-digit month and CT.xml: AAA010101AAA + 2024 + 03 + CT.xml.
		assertEquals("AAA010101AAA202403CT.xml", c_GeneradorXML_CatalogoCuentas_SAT.generarNombreArchivo("aaa010101aaa", "3", "2024"));
	}

	@Test
	void parametrosInvalidos_lanzaConTodosLosErrores() {
		IllegalArgumentException ex = assertThrows(IllegalArgumentException.class,
				() -> c_GeneradorXML_CatalogoCuentas_SAT.generarXML("XYZ", "13", "1999"));
		// All three checks run before the throw, and their messages are joined with spaces in RFC,
		// month, year order.
		assertEquals("RFC inválido. Mes inválido (01-12). Año inválido.", ex.getMessage());
	}
}
