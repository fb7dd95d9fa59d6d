/*
 * STAND-IN for the backend that receives the stamped XML (…/apiAWS/rec/cfdi/aws_subir_xml), called by
 * cyroTo.rh.SER_RH_Nomina and cyroTo.vtas.SER_sd_Factura m_AWS_S3_subir_XML (setting backend.upload.url).
 * POST {"oper":3,"docto":{"rfc_emisor","uuid","fecha","xml"}} stores the XML as <folder>/<RFC>/<UUID>.xml
 * and answers 200; a missing field (or another oper) answers 400.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class c_Stub_Backend_XML {

    static final String RUTA = "/apiAWS/rec/cfdi/aws_subir_xml";

    final ObjectMapper mapper = new ObjectMapper();
    final HttpServer server;
    final Path v_carpeta;
    /** address to give to backend.upload.url */
    public final String v_url;

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port (see v_url). */
    public static c_Stub_Backend_XML m_iniciar(int a_puerto, Path a_carpeta) throws IOException {
        return new c_Stub_Backend_XML(a_puerto, a_carpeta);
    }

    c_Stub_Backend_XML(int a_puerto, Path a_carpeta) throws IOException {
        v_carpeta = a_carpeta;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", a_puerto), 0);
        server.createContext(RUTA, this::m_subir_XML);
        server.start();
        v_url = "http://127.0.0.1:" + server.getAddress().getPort() + RUTA;
    }

    public void m_detener() {
        server.stop(0);
    }

    /** the stored XML, or null */
    public String m_leer_XML(String a_rfc, String a_uuid) throws IOException {
        Path archivo = v_carpeta.resolve(a_rfc).resolve(a_uuid.toUpperCase() + ".xml");
        return Files.exists(archivo) ? Files.readString(archivo) : null;
    }

    void m_subir_XML(HttpExchange ex) throws IOException {
        int codigo;
        String msg;
        try {
            JsonNode body = mapper.readTree(ex.getRequestBody());
            JsonNode docto = body.path("docto");
            String rfc = docto.path("rfc_emisor").asText("");
            String uuid = docto.path("uuid").asText("");
            String xml = docto.path("xml").asText("");
            if (!"POST".equals(ex.getRequestMethod()) || body.path("oper").asInt() != 3 || docto.path("fecha").asText("").isEmpty() || xml.isEmpty()
                    || !rfc.matches("[A-ZÑ&0-9]{12,13}") || !uuid.matches("[A-Fa-f0-9-]{36}")) {
                codigo = 400;
                msg = "Faltan datos: docto.rfc_emisor, docto.uuid, docto.fecha, docto.xml";
            } else {
                Path archivo = v_carpeta.resolve(rfc).resolve(uuid.toUpperCase() + ".xml");
                Files.createDirectories(archivo.getParent());
                Files.writeString(archivo, xml);
                codigo = 200;
                msg = "ok " + archivo;
            }
        } catch (Exception e) {
            codigo = 400;
            msg = e.toString();
        }
        byte[] bytes = mapper.createObjectNode().put("status", codigo == 200 ? "ok" : "error").put("message", msg).toString()
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(codigo, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
