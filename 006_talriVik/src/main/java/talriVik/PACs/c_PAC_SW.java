/*
 * Sends invoice XML to a CFDI stamping service over HTTP, asks that service to cancel a stamped
 * UUID using the issuer's certificate and key, and lists the UUIDs with pending cancellation
 * requests for an RFC. Stamping first gets a bearer token through m_solcitar_TOKEN, which keeps
 * one token per process in static fields behind a class lock and reuses it while the credentials
 * match and it has not expired. Request bodies are built as JSON text by hand, with each value
 * passed through m_escaparJSON, and replies are read with c_JSon. Results return in a
 * reg_SD_SAT_Timbrar_respuestaTimbrado_BN bean, and token errors reach the stamping code through
 * the instance field v_msg.
 */
package talriVik.PACs;

import com.valvotor.util.JSon.c_JSon;
import com.valvotor.util.JSon.c_JSon_GET;
import com.valvotor.util.JSon.c_Map;
import com.valvotor.util.xmlJDom.c_xmlJDOM;

import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

public class c_PAC_SW {

    /**
     * Holds the parsed stamped XML between m_readXML_String and the later XPath reads, so one
     * instance should not stamp from two threads at once.
     */
    c_xmlJDOM mi_xmlDOM = new c_xmlJDOM();

    //******************* cache Token
    public static String v_TokenTemporal = "";
    /**
     * Expiry of the cached token, set together with v_TokenTemporal and
     * v_TokenTemporal_credenciales while the class lock is held.
     */
    public static LocalDateTime v_TokenTemporal_fechaHoraCaducar;
    /**
     * Cache key made of user and password joined by a newline, so a request with other credentials
     * fetches a new token and replaces the cached one.
     */
    private static String v_TokenTemporal_credenciales = null;
    /**
     * One client is shared by every instance, with a 30 second connect timeout; each request sets
     * its own total timeout as well.
     */
    private static final HttpClient httpClient = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(30))
            .build();
    // direccion base del PAC: setting pac.sw.url
    private static String m_urlPAC() { return System.getProperty("pac.sw.url", "https://services.sw.com.mx"); }

    /**
     * Written by m_solcitar_TOKEN and m_consultarSolicitudesDeCancelacion_SAT, and read by
     * m_timbrado when the token comes back empty.
     */
    String v_msg = "";
    public String v_ErrorNo = "";

    /**
     * Only reorders the arguments into m_timbrado's order of user, password, XML.
     */
    public reg_SD_SAT_Timbrar_respuestaTimbrado_BN m_Timbrar_Master(String arg_XML, String arg_userPac, String arg_passPac) {

        return m_timbrado(arg_userPac, arg_passPac, arg_XML);
    } // m_Timbrar_Master

    //__________________________________________________________________
    private reg_SD_SAT_Timbrar_respuestaTimbrado_BN m_timbrado(String arg_userPac, String arg_passPac, String arg_XML) {
        /* TIMBRADO
    Request De Entrada
    Headers
    {
        Authorization: Bearer token,
        Content-Type: application/json
    }
    Parametros
    {
        data: valor
    }
    Donde data es el XML
    */

        reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp = new reg_SD_SAT_Timbrar_respuestaTimbrado_BN();
        // Starts as failed, so every early return below reports failure unless the success branch
        // sets it to true.
        bn_resp.setTimbrado_Ok(false);

        // 1ro. verificar si hay token, o obtenerlo
        String cad_token = m_solcitar_TOKEN(arg_userPac, arg_passPac, false);
        // An empty token means the token step failed, and its reason is already in v_msg.
        if (cad_token.equals("")) {
            // ERROR, el token viene vacio
            bn_resp.setMsg(v_msg);
            bn_resp.setTimbrado_Ok(false);
            return bn_resp;
        }

        // 2do. enviar el xml dentro de un JSON, con el token
        arg_XML = m_escaparJSON(arg_XML);
        StringBuilder str_jsonBody = new StringBuilder();
        str_jsonBody.append("{");
        str_jsonBody.append("\"data\":").append("\"").append(arg_XML).append("\"");
        str_jsonBody.append("}");

        // Only a ConnectException starts another attempt: attempts 0 and 1 sleep 2 seconds before
        // retrying, and a failure on attempt 2 returns the error. Any other exception ends the
        // loop at once.
        int maxReintentos = 3;
        for (int intento = 0; intento < maxReintentos; intento++) {
            try {
                HttpRequest request = HttpRequest.newBuilder()
                        .uri(URI.create(m_urlPAC() + "/cfdi33/stamp/json/v2/"))
                        .header("Authorization", "Bearer " + cad_token)
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(str_jsonBody.toString(), StandardCharsets.UTF_8))
                        .timeout(Duration.ofMinutes(2))
                        .build();

                HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());

                int resp_head_NoEstatusResp = response.statusCode();
                m_getTextoDeLaRespuesta(resp_head_NoEstatusResp);

                // verificar si el timbrado fue exitoso
                String resp_body_estatus = c_JSon.m_getString(response.body(), "status");
                // Success is taken from the JSON "status" field of the reply, not from the HTTP
                // status code.
                boolean resp_timbrado_exitoso = resp_body_estatus.equals("success");

                bn_resp.setMsg(c_JSon.m_getString(response.body(), "message"));
                bn_resp.setMsgDetallado(c_JSon.m_getString(response.body(), "messageDetail"));

                // el mensaje 307 indica que el comprobante ya tiene un timbrado previo
                boolean resp_tieneTimbradoPrevio = bn_resp.getMsg().trim().startsWith("307");
                // A reply whose message starts with 307 is handled like a success, with the XML
                // taken from messageDetail.
                if (resp_timbrado_exitoso || resp_tieneTimbradoPrevio) {

                    // el XML timbrado viene en /data/cfdi, o en messageDetail si ya estaba timbrado
                    if (resp_timbrado_exitoso) {
                        bn_resp.setXml_timbrado(c_JSon.m_getString(response.body(), "/data/cfdi"));
                    } else if (resp_tieneTimbradoPrevio) {
                        bn_resp.setXml_timbrado(c_JSon.m_getString(response.body(), "messageDetail"));
                    }

                    // leer XML de timbrado
                    if (!mi_xmlDOM.m_readXML_String(bn_resp.getXml_timbrado())) {
                        // ERROR, el XML timbrado no es valido
                        bn_resp.setMsg(mi_xmlDOM.v_Error);
                        bn_resp.setTimbrado_Ok(false);
                        return bn_resp;
                    }
                    // el XML de timbrado si es valido, ahora extaer sello_sat, sello_emisor, etc
                    bn_resp.setTimbrado_Ok(true);

                    // These XPaths read attributes of the TimbreFiscalDigital node under the
                    // Complemento of the document parsed just above.
                    bn_resp.setUUID(mi_xmlDOM.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/UUID"));
                    bn_resp.setFecha_timbrado(mi_xmlDOM.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/FechaTimbrado"));
                    bn_resp.setSello_cfd(mi_xmlDOM.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/SelloCFD"));
                    bn_resp.setNo_certif_sat(mi_xmlDOM.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/NoCertificadoSAT"));
                    bn_resp.setSello_sat(mi_xmlDOM.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/SelloSAT"));

                    String tmp_version_SAT = "1.1";
                    // Builds the chain from the stamp attributes, for example
                    // "||1.1|<UUID>|<FechaTimbrado>|<RfcProvCertif>|<SelloCFD>|<NoCertificadoSAT>||",
                    // with single bars between fields and double bars at each end.
                    bn_resp.setCadena_original_SAT("||" +
                            tmp_version_SAT + "|" +
                            bn_resp.getUUID() + "|" +
                            bn_resp.getFecha_timbrado() + "|" +
                            mi_xmlDOM.m_get_Attribute_XPath("/root/Complemento/TimbreFiscalDigital/RfcProvCertif") + "|" +
                            bn_resp.getSello_cfd() + "|" +
                            bn_resp.getNo_certif_sat() + "||");

                    // datosTimbrado
                    Map<String, String> map_datosTimbrado = new HashMap<String, String>();
                    map_datosTimbrado.put("fecha_timbrado", bn_resp.getFecha_timbrado());
                    map_datosTimbrado.put("sello_cfd", bn_resp.getSello_cfd());
                    map_datosTimbrado.put("sello_sat", bn_resp.getSello_sat());
                    map_datosTimbrado.put("no_certificado_sat", bn_resp.getNo_certif_sat());
                    map_datosTimbrado.put("cadena_original_sat", bn_resp.getCadena_original_SAT());

                    // The same stamp values go out again as one JSON string, for callers that keep
                    // them together.
                    String cad_json_datosTimbrado = c_Map.m_Map_to_Json(map_datosTimbrado, false);
                    bn_resp.setDatosTimbrado_json(cad_json_datosTimbrado);

                } else {
                    // ERROR
                    bn_resp.setTimbrado_Ok(false);
                    bn_resp.setMsg(c_JSon.m_getString(response.body(), "message"));
                    bn_resp.setMsgDetallado(c_JSon.m_getString(response.body(), "messageDetail"));
                    // On a rejected stamp the bean carries the request XML, in the escaped form
                    // produced above.
                    bn_resp.setXml_timbrado(arg_XML);
                    return bn_resp;
                }
                return bn_resp;

            } catch (ConnectException ex) {
                // reintentar la conexion con una pausa
                if (intento + 1 < maxReintentos) {
                    // An interrupt during the pause is flagged again on the thread, and the loop
                    // still goes on to the next attempt.
                    try { Thread.sleep(2000); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
                } else {
                    bn_resp.setMsg("Error de conexión con PAC después de " + maxReintentos + " intentos: " + ex.getMessage());
                    bn_resp.setTimbrado_Ok(false);
                    return bn_resp;
                }
            } catch (Exception ex) {
                bn_resp.setMsg(ex.toString());
                bn_resp.setTimbrado_Ok(false);
                return bn_resp;
            }
        }
        return bn_resp;
    } // m_timbrado

    //__________________________________________________________________
    private String m_solcitar_TOKEN(String arg_userPac, String arg_passPac, boolean arg_usarToken_Infinito) {

        // With the flag set, the method returns a fixed string without using the cache or the
        // network.
        if (arg_usarToken_Infinito) {
            // token infinito
            return "SW_TOKEN_INFINITO_PLACEHOLDER";

        }

        // The lock on the class serializes cache checks and token fetches across all instances, so
        // concurrent callers with the same credentials make only one authenticate call.
        synchronized (c_PAC_SW.class) {
        // usar cache > CONTROL DE CACHE de Token
        String cad_credenciales = arg_userPac + "\n" + arg_passPac;
        // Reuses the cached token only if all three checks hold. The emptiness check comes first,
        // so the expiry, still null before any fetch, is not read then.
        if (!v_TokenTemporal.isEmpty() && cad_credenciales.equals(v_TokenTemporal_credenciales) && LocalDateTime.now().isBefore(v_TokenTemporal_fechaHoraCaducar)) {
            // hay token temporal y NO HA Caducado
            // ya no solicitar nuevo token, usar el TOken temporal
            return v_TokenTemporal;
        }

        try {
            // las credenciales se envian en los headers user y password; la respuesta trae /data/token
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(m_urlPAC() + "/security/authenticate"))
                    .header("user", arg_userPac)
                    .header("password", arg_passPac)
                    .POST(HttpRequest.BodyPublishers.noBody())
                    .timeout(Duration.ofSeconds(30))
                    .build();

            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());
            var estatusCode = response.statusCode();

            // Any status other than 200 leaves the earlier cache untouched and reports the reply's
            // message through v_msg.
            if (estatusCode == 200) {
                v_TokenTemporal = c_JSon.m_getString(response.body(), "/data/token");
                // A token fetched at 10:00 is reused until 11:50, and the first call after that
                // fetches a new one.
                v_TokenTemporal_fechaHoraCaducar = LocalDateTime.now().plusMinutes(110); // con antelacion
                v_TokenTemporal_credenciales = cad_credenciales;

            } else {
                v_msg = c_JSon.m_getString(response.body(), "message");
                return "";
            }
        } catch (Exception ex) {
            v_msg = ex.getMessage();
            return "";
        }

        // regresar TOken temporal creado
        return v_TokenTemporal;
        }
    } // m_solcitar_TOKEN


    //__________________________________________________________________
    /* Cancelacion con CSD
    Request De Entrada
    Headers
    {
        Authorization: Bearer token,
        Content-Type: application/json
    }
    Parametros: uuid, rfc, motivo, folioSustitucion (opcional), password, b64Cer, b64Key
    */
    public reg_SD_SAT_Timbrar_respuestaTimbrado_BN m_CancelarCFDI(String arg_rfcEmisor, String arg_uuid, String arg_Motivo, String arg_folioSustituido, String arg_CER_Base64, String arg_KEY_base64, String arg_KEYfile_pass) {

        reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_resp = new reg_SD_SAT_Timbrar_respuestaTimbrado_BN();


        // Keeps only the first two characters, so "02 some text" is sent as "02". A null motivo
        // throws here, before the try, and reaches the caller.
        if (arg_Motivo.length()>2) arg_Motivo = arg_Motivo.substring(0,2);

        try {

            StringBuilder str_jsonBody = new StringBuilder();
            str_jsonBody.append("{");
            str_jsonBody.append("\"uuid\":").append("\"").append(m_escaparJSON(arg_uuid)).append("\"").append(",");
            str_jsonBody.append("\"rfc\":").append("\"").append(m_escaparJSON(arg_rfcEmisor)).append("\"").append(",");
            str_jsonBody.append("\"motivo\":").append("\"").append(m_escaparJSON(arg_Motivo)).append("\"").append(",");
            // folioSustitucion is sent only when it is non-empty. Every field before it ends with
            // a comma, and b64Key, always last, closes the object without one.
            if (arg_folioSustituido.length()>0) {
                str_jsonBody.append("\"folioSustitucion\":").append("\"").append(m_escaparJSON(arg_folioSustituido)).append("\"").append(",");
            }
            str_jsonBody.append("\"password\":").append("\"").append(m_escaparJSON(arg_KEYfile_pass)).append("\"").append(",");
            str_jsonBody.append("\"b64Cer\":").append("\"").append(m_escaparJSON(arg_CER_Base64)).append("\"").append(",");
            str_jsonBody.append("\"b64Key\":").append("\"").append(m_escaparJSON(arg_KEY_base64)).append("\"");
            str_jsonBody.append("}");

            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(m_urlPAC() + "/cfdi33/cancel/csd"))
                    .header("Authorization", "Bearer "+m_solcitar_TOKEN("", "", true))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(str_jsonBody.toString(), StandardCharsets.UTF_8))
                    .timeout(Duration.ofMinutes(2))
                    .build();

            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());

            var resp_exitosa = c_JSon.m_getString(response.body(), "status").equals("success");
            if (resp_exitosa) {

                /*
                data trae el acuse y, por cada UUID, un código HTTP del status:
                201: Cancelada. Solicitud del usuario
                202: Previamente cancelada
                203: No corresponde el RFC
                205: No existe/No encontrado
                */

                var cad_AcuseCancel_XML = c_JSon.m_getString(response.body(), "/data/acuse");
                // The per-UUID result is looked up under the upper-cased UUID, so a lower-case
                // argument still finds its entry.
                var respCancel_HttpStatusCode = c_JSon.m_getInt(response.body(), "/data/uuid/"+arg_uuid.toUpperCase());
                // Codes 201 and 202 count as success and return the acuse XML in the Xml_timbrado
                // slot. 203 and 205 are failures with detail. Any other code sets no flag or
                // message here.
                switch (respCancel_HttpStatusCode) {
                    case 201:
                        bn_resp.setTimbrado_Ok(true);
                        bn_resp.setMsg("Solicitud de Cancelación enviada exitosamente");
                        bn_resp.setXml_timbrado(cad_AcuseCancel_XML);
                        break;
                    case 202:
                        bn_resp.setTimbrado_Ok(true);
                        bn_resp.setMsg("Solicitud de Cancelación PREVIAMENTE enviada");
                        bn_resp.setXml_timbrado(cad_AcuseCancel_XML);
                        break;
                    case 203:
                        bn_resp.setTimbrado_Ok(false);
                        bn_resp.setMsg("RFC del UUID no corresponde al RFC que está solicitando la cancelación");
                        bn_resp.setMsgDetallado(c_JSon.m_getString(response.body(), "messageDetail"));
                        break;
                    case 205:
                        bn_resp.setTimbrado_Ok(false);
                        bn_resp.setMsg("No existe/No encontrado, esperar 72 hs");
                        bn_resp.setMsgDetallado(c_JSon.m_getString(response.body(), "messageDetail"));
                        break;
                    default:
                        break;
                }
            } else {
                // ERROR
                bn_resp.setTimbrado_Ok(false);
                bn_resp.setMsg(c_JSon.m_getString(response.body(), "message"));
                bn_resp.setMsgDetallado(c_JSon.m_getString(response.body(), "messageDetail"));
            }

        } catch (Exception ex) {
            bn_resp.setTimbrado_Ok(false);
            bn_resp.setMsg(ex.getMessage());
        }
        return bn_resp;
    } //m_CancelarCFDI

    /**
     * Returns null when the token is empty or the call throws, with the reason in v_msg in the
     * second case. Otherwise it returns whatever list sits under data.uuid.
     */
    public List<String> m_consultarSolicitudesDeCancelacion_SAT(String arg_RFCreceptor) {

        String cad_token = m_solcitar_TOKEN("", "", true);
        if (cad_token.equals("")) {
            // ERROR, el token viene vacio
            return null;
        }
        String url_swPAC = m_urlPAC() + "/pendings/";
        try {
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(URI.create(url_swPAC+arg_RFCreceptor))
                    .header("Authorization", "Bearer " + cad_token)
                    .GET()
                    .timeout(Duration.ofMinutes(2))
                    .build();

            HttpResponse<String> response = httpClient.send(request, HttpResponse.BodyHandlers.ofString());

            int resp_head_NoEstatusResp = response.statusCode();
            m_getTextoDeLaRespuesta(resp_head_NoEstatusResp);

            String body_json = response.body();

            // c_JSon_GET takes the key before the JSON text, the opposite order from
            // c_JSon.m_getString.
            v_msg        = c_JSon_GET.m_getString("message", body_json);
            // data.uuid contiene la lista de UUID pendientes
            List<String> list_uuids = (List<String>) c_JSon_GET.m_getNestedValue(body_json, new String[]{"data", "uuid"});
            return list_uuids;

        } catch (Exception ex) {
            v_msg = ex.getMessage();
        }
        // no se leyeron uuid
        return null;
    } // m_consultarSolicitudesDeCancelacion_SAT

    /**
     * Maps 200, 400, 401 and 404 to fixed reason phrases, and every other code to "Unknown".
     */
    private String m_getTextoDeLaRespuesta(int a_codigoDeRespuesta_estatus) {
        return switch (a_codigoDeRespuesta_estatus) {
            case 200 -> "OK";
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 404 -> "Not Found";
            default -> "Unknown";
        };
    }

    // escapa un valor para colocarlo dentro de una cadena JSON
    private static String m_escaparJSON(String arg_valor) {
        // A null value stays null, and StringBuilder.append then writes the four letters null
        // inside the quotes.
        if (arg_valor == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and control
        // characters are not doubled again. For example, a"b followed by a newline becomes a\"b\n.
        return arg_valor.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }
}
