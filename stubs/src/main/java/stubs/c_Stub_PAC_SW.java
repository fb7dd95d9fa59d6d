/*
 * STAND-IN for the PAC web service that talriVik.PACs.c_PAC_SW calls (setting pac.sw.url).
 * It answers the four calls that class makes, in the JSON shape it reads:
 *   POST /security/authenticate      headers user, password       -> {"data":{"token":...}}
 *   POST /cfdi33/stamp/json/v2/      {"data":"<CFDI 4.0 sellado>"} -> {"status":"success","data":{"cfdi":...}}
 *   POST /cfdi33/cancel/csd          {"uuid","rfc","motivo",...}   -> {"status":"success","data":{"acuse":...,"uuid":{UUID:"201"}}}
 *   GET  /pendings/<rfcReceptor>                                   -> {"status":"success","data":{"uuid":[...]}}
 * The stamp checks the Sello with the Certificado of the XML over the cadena original made with the
 * project's stylesheet /cad_orig_cfdi_40.xslt, and adds a TimbreFiscalDigital 1.1 whose SelloSAT is
 * signed with a key made at start. A CFDI already stamped (same Sello, or carrying a TFD) gets status
 * "error" with message "307. ..." and the stamped XML in messageDetail (c_PAC_SW takes 307 as stamped);
 * bad XML or a bad seal gets status "error" with message/messageDetail. Cancel: 201 the first time,
 * 202 again, 203 for another emisor RFC, 205 for an unknown UUID. Any Bearer token is accepted.
 * State (stamped and cancelled UUIDs) lives in memory only.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class c_Stub_PAC_SW {

    static final String NS_CFDI = "http://www.sat.gob.mx/cfd/4";
    static final String NS_TFD = "http://www.sat.gob.mx/TimbreFiscalDigital";
    /**
     * These values are fixed in every stamp here, whereas a real stamp carries the certifying
     * provider's own RFC and the number of the SAT certificate it used.
     */
    static final String RFC_PROV_CERTIF = "AAA010101AAA";
    static final String NO_CERTIFICADO_SAT = "30001000000500000099";

    final ObjectMapper mapper = new ObjectMapper();
    final HttpServer server;
    public final String v_url;
    final KeyPair v_llaveSAT;
    final Templates v_xsltCadena;

    // UUID -> {rfc emisor, rfc receptor}; Sello del emisor -> XML timbrado; UUID cancelados
    final Map<String, String[]> v_timbrados = new ConcurrentHashMap<>();
    final Map<String, String> v_xmlPorSello = new ConcurrentHashMap<>();
    final Map<String, Boolean> v_cancelados = new ConcurrentHashMap<>();

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port (see v_url). */
    public static c_Stub_PAC_SW m_iniciar(int a_puerto) throws Exception {
        return new c_Stub_PAC_SW(a_puerto);
    }

    c_Stub_PAC_SW(int a_puerto) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        v_llaveSAT = gen.generateKeyPair();
        v_xsltCadena = TransformerFactory.newInstance().newTemplates(
                new StreamSource(getClass().getResource("/cad_orig_cfdi_40.xslt").toString()));

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", a_puerto), 0);
        server.createContext("/security/authenticate", this::m_autenticar);
        server.createContext("/cfdi33/stamp/json/v2/", this::m_timbrar);
        server.createContext("/cfdi33/cancel/csd", this::m_cancelar);
        server.createContext("/pendings/", this::m_pendientes);
        server.start();
        v_url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void m_detener() {
        server.stop(0);
    }

    //__________________________________________________________________
    void m_autenticar(HttpExchange ex) throws java.io.IOException {
        String user = ex.getRequestHeaders().getFirst("user");
        String pass = ex.getRequestHeaders().getFirst("password");
        // Any non-blank user and password get a new random token; this stub checks no credentials,
        // whereas the real service rejects unknown users and wrong passwords.
        if (user == null || user.isBlank() || pass == null || pass.isBlank()) {
            m_responder(ex, 401, m_error("AU2000 - Usuario o contraseña vacios", "Faltan los headers user y password"));
            return;
        }
        ObjectNode resp = mapper.createObjectNode();
        resp.putObject("data").put("token", UUID.randomUUID().toString());
        resp.put("status", "success");
        m_responder(ex, 200, resp);
    }

    //__________________________________________________________________
    void m_timbrar(HttpExchange ex) throws java.io.IOException {
        if (!m_hayToken(ex)) return;
        String cad_xml;
        Document doc;
        try {
            cad_xml = mapper.readTree(ex.getRequestBody()).path("data").asText("");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(cad_xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            m_responder(ex, 400, m_error("CFDI40101 - XML mal formado", e.getMessage()));
            return;
        }
        // This stub checks only the root element, a prior stamp, the certificate number and the
        // seal; the real service also validates the CFDI against the SAT schema and rules, so a
        // CFDI stamped here may still be rejected there.
        Element root = doc.getDocumentElement();
        if (!NS_CFDI.equals(root.getNamespaceURI()) || !"Comprobante".equals(root.getLocalName())) {
            m_responder(ex, 400, m_error("CFDI40101 - El XML no es un CFDI 4.0", "Raiz: " + root.getTagName()));
            return;
        }
        String sello = root.getAttribute("Sello");

        // 307: ya timbrado (mismo sello, o ya trae un TimbreFiscalDigital)
        Element tfdPrevio = m_primerHijo(m_primerHijo(root, NS_CFDI, "Complemento"), NS_TFD, "TimbreFiscalDigital");
        if (v_xmlPorSello.containsKey(sello) || tfdPrevio != null) {
            String previo = v_xmlPorSello.get(sello);
            m_responder(ex, 400, m_error("307. El comprobante contiene un timbre previo.",
                    previo != null ? previo : "UUID " + tfdPrevio.getAttribute("UUID")));
            return;
        }

        // sello del emisor: Certificado y NoCertificado del XML, cadena original con el XSLT del proyecto
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(Base64.getDecoder().decode(root.getAttribute("Certificado"))));
            String noCertif = new String(cert.getSerialNumber().toByteArray(), StandardCharsets.US_ASCII);
            if (!noCertif.equals(root.getAttribute("NoCertificado"))) {
                m_responder(ex, 400, m_error("CFDI40103 - NoCertificado no corresponde al certificado", noCertif));
                return;
            }
            StringWriter cadena = new StringWriter();
            v_xsltCadena.newTransformer().transform(new StreamSource(new StringReader(cad_xml)), new StreamResult(cadena));
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(cert.getPublicKey());
            sig.update(cadena.toString().getBytes(StandardCharsets.UTF_8));
            if (sello.isEmpty() || !sig.verify(Base64.getDecoder().decode(sello))) {
                m_responder(ex, 400, m_error("CFDI40102 - El resultado de la digestion debe ser igual al resultado de la desencripcion del sello", cadena.toString()));
                return;
            }
        } catch (Exception e) {
            m_responder(ex, 400, m_error("CFDI40102 - Sello o certificado invalidos", e.toString()));
            return;
        }

        // TimbreFiscalDigital 1.1
        String uuid = UUID.randomUUID().toString().toUpperCase();
        String fecha = m_ahora();
        String cad_xml_timbrado;
        try {
            String cadenaTFD = "||1.1|" + uuid + "|" + fecha + "|" + RFC_PROV_CERTIF + "|" + sello + "|" + NO_CERTIFICADO_SAT + "||";
            Signature sig = Signature.getInstance("SHA256withRSA");
            // Because v_llaveSAT is generated at start, no certificate published by the SAT
            // verifies this SelloSAT, unlike a real stamp.
            sig.initSign(v_llaveSAT.getPrivate());
            sig.update(cadenaTFD.getBytes(StandardCharsets.UTF_8));

            String nodoTFD = "<tfd:TimbreFiscalDigital xmlns:tfd=\"" + NS_TFD + "\" Version=\"1.1\" UUID=\"" + uuid
                    + "\" FechaTimbrado=\"" + fecha + "\" RfcProvCertif=\"" + RFC_PROV_CERTIF + "\" SelloCFD=\"" + sello
                    + "\" NoCertificadoSAT=\"" + NO_CERTIFICADO_SAT + "\" SelloSAT=\"" + Base64.getEncoder().encodeToString(sig.sign()) + "\"/>";

            // se inserta en el texto recibido (no se re-serializa: el orden de los atributos, del que
            // depende la cadena original, queda igual)
            String pfx = root.getPrefix() == null ? "" : root.getPrefix() + ":";
            Element complemento = m_primerHijo(root, NS_CFDI, "Complemento");
            String qn = pfx + "Complemento";
            int pos = cad_xml.indexOf("</" + qn + ">");
            if (complemento != null && pos >= 0) {
                cad_xml_timbrado = cad_xml.substring(0, pos) + nodoTFD + cad_xml.substring(pos);
            } else if (complemento != null) {
                cad_xml_timbrado = cad_xml.replaceFirst("<" + Pattern.quote(qn) + "\\s*/>",
                        Matcher.quoteReplacement("<" + qn + ">" + nodoTFD + "</" + qn + ">"));
            } else {
                pos = cad_xml.indexOf("<" + pfx + "Addenda");
                if (pos < 0) pos = cad_xml.lastIndexOf("</" + root.getTagName());
                cad_xml_timbrado = cad_xml.substring(0, pos) + "<" + qn + ">" + nodoTFD + "</" + qn + ">" + cad_xml.substring(pos);
            }
        } catch (Exception e) {
            m_responder(ex, 500, m_error("Error interno al timbrar", e.toString()));
            return;
        }

        Element emisor = m_primerHijo(root, NS_CFDI, "Emisor");
        Element receptor = m_primerHijo(root, NS_CFDI, "Receptor");
        v_timbrados.put(uuid, new String[]{
                emisor == null ? "" : emisor.getAttribute("Rfc"), receptor == null ? "" : receptor.getAttribute("Rfc")});
        v_xmlPorSello.put(sello, cad_xml_timbrado);

        ObjectNode resp = mapper.createObjectNode();
        resp.put("status", "success");
        resp.putObject("data").put("cfdi", cad_xml_timbrado);
        m_responder(ex, 200, resp);
    }

    //__________________________________________________________________
    void m_cancelar(HttpExchange ex) throws java.io.IOException {
        if (!m_hayToken(ex)) return;
        JsonNode body;
        try {
            body = mapper.readTree(ex.getRequestBody());
        } catch (Exception e) {
            m_responder(ex, 400, m_error("CA1000 - JSON invalido", e.getMessage()));
            return;
        }
        // Only uuid, rfc and motivo are read; any certificate, key or password fields in the body
        // are ignored here, while the real CSD cancellation uses them to sign the request.
        String uuid = body.path("uuid").asText("").toUpperCase();
        String rfc = body.path("rfc").asText("");
        if (uuid.isEmpty() || rfc.isEmpty() || body.path("motivo").asText("").isEmpty()) {
            m_responder(ex, 400, m_error("CA1000 - Faltan uuid, rfc o motivo", body.toString()));
            return;
        }
        String[] timbrado = v_timbrados.get(uuid);
        String codigo;
        String detalle = "";
        if (timbrado == null) {
            codigo = "205";
            detalle = "UUID " + uuid + " no encontrado";
        } else if (!timbrado[0].equalsIgnoreCase(rfc)) {
            codigo = "203";
            detalle = "El UUID " + uuid + " no fue emitido por " + rfc;
        } else {
            codigo = v_cancelados.putIfAbsent(uuid, Boolean.TRUE) == null ? "201" : "202";
        }
        ObjectNode resp = mapper.createObjectNode();
        resp.put("status", "success");
        if (!detalle.isEmpty()) resp.put("messageDetail", detalle);
        ObjectNode data = resp.putObject("data");
        data.put("acuse", timbrado == null || !detalle.isEmpty() ? "" :
                "<Acuse Fecha=\"" + m_ahora() + "\" RfcEmisor=\"" + timbrado[0]
                + "\"><Folios><UUID>" + uuid + "</UUID><EstatusUUID>" + codigo + "</EstatusUUID></Folios></Acuse>");
        data.putObject("uuid").put(uuid, codigo);
        m_responder(ex, 200, resp);
    }

    //__________________________________________________________________
    void m_pendientes(HttpExchange ex) throws java.io.IOException {
        if (!m_hayToken(ex)) return;
        String rfcReceptor = ex.getRequestURI().getPath().substring("/pendings/".length());
        List<String> uuids = new ArrayList<>();
        for (String uuid : v_cancelados.keySet()) {
            if (v_timbrados.get(uuid)[1].equalsIgnoreCase(rfcReceptor)) uuids.add(uuid);
        }
        ObjectNode resp = mapper.createObjectNode();
        resp.put("status", "success");
        resp.put("message", uuids.size() + " solicitudes pendientes");
        resp.putObject("data").putPOJO("uuid", uuids);
        m_responder(ex, 200, resp);
    }

    //__________________________________________________________________
    boolean m_hayToken(HttpExchange ex) throws java.io.IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && !auth.substring(7).isBlank()) return true;
        m_responder(ex, 401, m_error("AU2000 - Falta el token", "Header Authorization: Bearer <token>"));
        return false;
    }

    static Element m_primerHijo(Element a_padre, String a_ns, String a_nombre) {
        if (a_padre == null) return null;
        for (Node n = a_padre.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && a_ns.equals(e.getNamespaceURI()) && a_nombre.equals(e.getLocalName())) return e;
        }
        return null;
    }

    static String m_ahora() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    ObjectNode m_error(String a_msg, String a_detalle) {
        ObjectNode resp = mapper.createObjectNode();
        resp.put("status", "error");
        resp.put("message", a_msg);
        resp.put("messageDetail", a_detalle == null ? "" : a_detalle);
        return resp;
    }

    void m_responder(HttpExchange ex, int a_codigo, JsonNode a_json) throws java.io.IOException {
        byte[] bytes = mapper.writeValueAsBytes(a_json);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(a_codigo, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
