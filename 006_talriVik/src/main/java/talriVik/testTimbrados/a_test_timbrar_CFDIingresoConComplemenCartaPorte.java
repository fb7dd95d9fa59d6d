/*
 * Builds a complete sample stamping request for an income CFDI with a Carta Porte complement,
 * sends it through c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte and prints the response.
 * m_Master_Test first builds the issuer and seal data, then the invoice header with two service
 * lines, then the transfer header, whose JSON carries origin, destination, vehicle, insurance and
 * driver data. It passes all three to the master method. The builders are package-visible so tests
 * in the same package can reuse them and override dates before stamping. Because dates and times
 * come from the current clock, each run produces a different document.
 */
package talriVik.testTimbrados;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;

import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.lg.BN_LG_30_traslados_DET;
import lanreLix.vt.BN_SD_20_Factura_CAB;
import lanreLix.vt.BN_SD_20_Factura_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte;

public class a_test_timbrar_CFDIingresoConComplemenCartaPorte {

    /**
     * Runs the whole flow once. The result is only printed, never asserted, so the outcome is read
     * from the printed flag and messages.
     */
    public void m_Master_Test() {

        // The three inputs are built independently; only the master call combines them, so their
        // order here does not matter.
        reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos = m_crear_BN_Emisor();
        BN_SD_20_Factura_CAB bn_cab_fact = m_llena_BN_Factura();
        BN_LG_30_traslados_CAB bn_cab_traslado = m_llena_BN_Traslado();

        //ejecutar timbrado
        c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte miC_timbrar = new c_cfdi_A_MasterCFDIingreso_mas_CompleCartaPorte();
        // The master method receives the issuer data, invoice and transfer together and returns
        // one response holding the success flag, the short and detailed messages and the stamped
        // XML.
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_respuesta = miC_timbrar.m_00_MASTER_TIMBRAR_CFDIingreso_mas_compleCartaPorte(bn_emisorYSellos, bn_cab_fact, bn_cab_traslado);

        System.out.println("REsp " + bn_respuesta.isTimbrado_Ok() +  "   msg " + bn_respuesta.getMsg() + "\n " +
        bn_respuesta.getMsgDetallado() +  "  xml\n" + bn_respuesta.getXml_timbrado());
    }//()

    /**
     * Invoice header: folio 200 in series CP, payment method PUE with form 03, currency MXN. The
     * receiver is described by its RFC, regime 601, postal code 39700 and use G03.
     */
    BN_SD_20_Factura_CAB m_llena_BN_Factura() {

        BN_SD_20_Factura_CAB bn_cab = new BN_SD_20_Factura_CAB();
        bn_cab.setFactura(200);
        bn_cab.setSerie("CP");
        bn_cab.setClase_factura("FACTURA");
        // The date and start time come from now. Nanoseconds are cut so the time holds whole
        // seconds; tests that need fixed output overwrite both fields afterwards.
        bn_cab.setFecha(Date.valueOf(LocalDate.now()));
        bn_cab.setHora_Ini(Time.valueOf(LocalTime.now().withNano(0)));
        bn_cab.setMetodoDePago("PUE");
        bn_cab.setMedioPago1("03"); //catalogo c_FormaPago
        bn_cab.setMoneda("MXN");

        bn_cab.setCliente_nombre("CLIENTE DE PRUEBA");
        bn_cab.setCte_RFC("CLI010101AB1");
        bn_cab.setSat_regimenFiscal("601");
        bn_cab.setCte_CP("39700");
        bn_cab.setSat_usoCFDI("G03");

        // The line list must be created before lines are added, because getCuerpo_partidas is then
        // used directly as the mutable list. The two lines total 1 x 1000.00 + 2 x 250.00 =
        // 1500.00 before tax.
        bn_cab.setCuerpo_partidas(new ArrayList<>());
        bn_cab.getCuerpo_partidas().add(m_partida_Factura("P-100", "FLETE LOCAL", "78101802", "E48", "1", "1000.00"));
        bn_cab.getCuerpo_partidas().add(m_partida_Factura("P-200", "MANIOBRAS DE CARGA", "78141500", "E48", "2", "250.00"));
        return bn_cab;
    }//()

    // IVA 16% sobre el subtotal de la partida
    BN_SD_20_Factura_DET m_partida_Factura(String a_producto, String a_nombre, String a_claveSAT, String a_claveUM, String a_cantidad, String a_precio) {

        // Every line is a service with unit text SERVICIO; only the product, name, SAT keys,
        // quantity and price vary.
        BN_SD_20_Factura_DET bn_partida = new BN_SD_20_Factura_DET();
        bn_partida.setId_producto(a_producto);
        bn_partida.setProducto_nombre(a_nombre);
        bn_partida.setSat_claveProducto(a_claveSAT);
        bn_partida.setSat_claveUM(a_claveUM);
        bn_partida.setUnidad_Medida("SERVICIO");
        // Quantity and price are parsed from strings into BigDecimal, so each keeps the scale of
        // its string: "2" has scale 0 and "250.00" has scale 2.
        bn_partida.setCantidad(new BigDecimal(a_cantidad));
        bn_partida.setPrecio(new BigDecimal(a_precio));
        // BigDecimal multiplication adds scales, so the subtotal is 2 x 250.00 = 500.00 with scale
        // 2.
        bn_partida.setSubtotal_1(bn_partida.getCantidad().multiply(bn_partida.getPrecio()));
        bn_partida.setIva_tipo("Tasa");
        bn_partida.setIva_porc(new BigDecimal("0.16"));
        // The IVA is left unrounded: 500.00 x 0.16 = 80.0000 and 1000.00 x 0.16 = 160.0000; any
        // rounding to two decimals is left to the stamping code.
        bn_partida.setIva(bn_partida.getSubtotal_1().multiply(bn_partida.getIva_porc()));
        return bn_partida;
    }//()

    /**
     * Transfer header: folio 300 in series TR. Everything the Carta Porte needs beyond the goods
     * lines travels in one JSON string.
     */
    BN_LG_30_traslados_CAB m_llena_BN_Traslado() {

        BN_LG_30_traslados_CAB bn_cab = new BN_LG_30_traslados_CAB();
        bn_cab.setFolio(300);
        bn_cab.setSerie_folios("TR");

        // Origin and destination times are built from today's date at 08:00 and 11:00, so the
        // arrival always follows the departure; tests replace this date string to get fixed
        // output.
        String cad_hoy = LocalDate.now().toString();
        // The distance 120 appears both as the total and as the destination distance. The gross
        // weight 150.0 equals the lines' weights 50.0 + 100.0, and the goods count 2 equals the
        // number of lines, so the header agrees with the lines below.
        bn_cab.setJson_adic_cab("{\"totaldistrec\":\"120\","
                + "\"origen_rfc\":\"EDE010101AA1\",\"origen_fechahora\":\"" + cad_hoy + "T08:00:00\","
                + "\"desti_rfc\":\"CLI010101AB1\",\"desti_fechahora\":\"" + cad_hoy + "T11:00:00\",\"desti_distanciarecorrida\":\"120\","
                + "\"desti_Calle\":\"AV. COSTERA\",\"desti_NumeroExterior\":\"100\",\"desti_Colonia_claveSAT\":\"0001\","
                + "\"desti_Localidad_claveSAT\":\"01\",\"desti_Municipio_claveSAT\":\"001\",\"desti_Estado\":\"GRO\","
                + "\"desti_Pais\":\"MEX\",\"desti_CodigoPostal\":\"39700\","
                + "\"mercancias_pesobrutototal\":\"150.0\",\"mercancias_numtotalmercancias\":\"2\","
                + "\"permSCT\":\"TPAF01\",\"NumPermisoSCT\":\"0000000001\",\"ConfigVehicular\":\"C2\","
                + "\"PlacaVM\":\"ABC1234\",\"AnioModeloVM\":\"2020\","
                + "\"AseguraRespCivil\":\"ASEGURADORA DE PRUEBA\",\"PolizaRespCivil\":\"POL-0001\","
                + "\"TipoFigura\":\"01\",\"NombreFigura\":\"CHOFER DE PRUEBA\",\"RFCFigura\":\"CHO010101AB1\",\"NumLicencia\":\"LIC-0001\"}");

        bn_cab.setCuerpo_partidas(new ArrayList<>());
        // Goods lines carry the SAT product key, name, unit key, quantity and weight.
        bn_cab.getCuerpo_partidas().add(m_partida_Traslado("24121500", "CAJAS DE CARTON", "XBX", 10, 50.0));
        bn_cab.getCuerpo_partidas().add(m_partida_Traslado("24112400", "TARIMAS DE MADERA", "XPX", 4, 100.0));
        return bn_cab;
    }//()

    /**
     * Quantity and weight are doubles, unlike the BigDecimal invoice lines, and appear in the
     * cadena as 10.0 and 50.0.
     */
    BN_LG_30_traslados_DET m_partida_Traslado(String a_claveSAT, String a_nombre, String a_claveUM, double a_cantidad, double a_peso) {

        BN_LG_30_traslados_DET bn_partida = new BN_LG_30_traslados_DET();
        bn_partida.setSat_claveProducto(a_claveSAT);
        bn_partida.setProducto_nombre(a_nombre);
        bn_partida.setSat_claveUM(a_claveUM);
        bn_partida.setCantidad(a_cantidad);
        bn_partida.setPeso(a_peso);
        // Every goods line is marked as not hazardous.
        bn_partida.setPeligroso(false);
        return bn_partida;
    }//()

    /**
     * Issuer and seal data: the PAC connection settings, the issuer's RFC, name, regime and postal
     * code 39690, the certificate number, and the certificate, key and key password returned by
     * m_CErtif_obtener.
     */
    reg_SD_SAT_Timbrar_EmisorYsellos_BN m_crear_BN_Emisor() {

        reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos = new reg_SD_SAT_Timbrar_EmisorYsellos_BN();

        bn_emisorYSellos.setPAC_nombre("sw_pac");
        bn_emisorYSellos.setPAC_user("usuario@pac.example");
        bn_emisorYSellos.setPAC_pass("PAC_PASSWORD");

        // The issuer RFC here matches the origin RFC in the transfer JSON, and both appear again
        // in the cadena.
        bn_emisorYSellos.setEmisor_rfc("EDE010101AA1");
        bn_emisorYSellos.setEmisor_Nombre("EMPRESA DEMO");
        bn_emisorYSellos.setEmisor_regimenFiscal("601");
        bn_emisorYSellos.setEmisor_codigoPostal("39690");

        //certificado de CSD de prueba (autofirmado, RFC EDE010101AA1), para sellar
        bn_emisorYSellos.setFE_noCertificadoEmisor("30001000000500000001");
        // The certificate, key and password are fetched by number. The certificate number set
        // above must correspond to this certificate.
        bn_emisorYSellos.setFE_CertificadoSHA1emisor(m_CErtif_obtener(1));
        bn_emisorYSellos.setFE_KEYcer_formato_2_Base64(m_CErtif_obtener(2));
        bn_emisorYSellos.setFE_KEYcer_password(m_CErtif_obtener(3));

        // The motor name is only passed along as a string in the issuer data; nothing else in this
        // class reads it.
        bn_emisorYSellos.setMotor_cadenaoriginal("motor_sat");
        return bn_emisorYSellos;
    }//()

    /**
     * 1 el certificado (.cer en Base64), 2 la llave (.key en Base64), otro valor su password.
     */
    String m_CErtif_obtener(int a_1Certif_2KeyBase64_3Pass) {

        if (a_1Certif_2KeyBase64_3Pass == 1) {
            return "MIIDvTCCAqWgAwIBAgIUMzAwMDEwMDAwMDA1MDAwMDAwMDEwDQYJKoZIhvcNAQELBQAwbjEVMBMGA1UEAwwMRU1QUkVTQSBERU1PMRUwEwYDVQQKDAxFTVBSRVNBIERFTU8xFTATBgNVBC0MDEVERTAxMDEwMUFBMTEVMBMGA1UEBRMMRURFMDEwMTAxQUExMRAwDgYDVQQLDAdQcnVlYmFzMB4XDTI2MTIxNDIzMjA0MVoXDTQ2MTIwOTIzMjA0MVowbjEVMBMGA1UEAwwMRU1QUkVTQSBERU1PMRUwEwYDVQQKDAxFTVBSRVNBIERFTU8xFTATBgNVBC0MDEVERTAxMDEwMUFBMTEVMBMGA1UEBRMMRURFMDEwMTAxQUExMRAwDgYDVQQLDAdQcnVlYmFzMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwqv6otM3CXHmlyZ5g1FsK1mpdCOQIdlFv5AvOo0utwAWo7fxwkOC7VyqceCHS10LG8VxnJNC4zWd9cHfyBejc4SB16QkMzL+Q73xZ1AYzsXd6HOuwHOPw/948NRiBA+v1WDBRjHVRNIYnEzPsfhQkzOMRjs9JMpP3UJuEOq4dUdyMzJj8CLoSAH2KjPwjwtCfmiZ/8L/7l+nMCTA6fiaUZBsVUm0YsfXk5u8ozM3QacmqV81zf8oCPSwAqXD/r9cxB7qPO821bdhanc+lAJz9bWpnB8P73uD5xOLZsKhBizPBoTm9BAg8RT1HW0HyugUNcdi8CofvlYsXTLTI3cd8wIDAQABo1MwUTAdBgNVHQ4EFgQUnlAXXBX+/uXjA8JzUdrrg2q33RswHwYDVR0jBBgwFoAUnlAXXBX+/uXjA8JzUdrrg2q33RswDwYDVR0TAQH/BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOCAQEAeiKB7NtH6BunmVTgOiCyNMhi6qSH3skEFl64kq6IMheyjcPoHdFNx8sGZAcsN1g2D5OvfkO/C9bLZvdYSaWS4Qa8p1FIo052ZmoHMY4Fa/A2amAz58JYOofvDwNYE2ksbud22YmzwLJb9eCfybAtQfFccouJEYeaq2Fh/kQQAro9gxNkiQ5LjZRg3EJzcdHJu5oQrdlOWG2IpGXuX/XXUCzZMXxYqy6ceASgtgXMXQxLbTR5dACQ1IbBGeyfjd+BEIsZ8AzYh1P1D+sf0Unphf4Hegzu92LHT7tUUx4TUZ8vdcoRS3Peu7lMPFRnwMa4cqzppZYTo2mcWLOC1h8IJA==";
        }

        if (a_1Certif_2KeyBase64_3Pass == 2) {
            return "MIIFDjBABgkqhkiG9w0BBQ0wMzAbBgkqhkiG9w0BBQwwDgQIIT7F+6iDPbwCAggAMBQGCCqGSIb3DQMHBAgBzyBXv5ZPhwSCBMj1wEVYMQxszNBJn4fz9XSAfP0dWFPluyw45G6ZRubJyJC2j5peZWMEs9MJPtHa9YFFeOAWWfxx/IkpXvJkMfLQ18IlDt6VfJEY76RQgX8zDQoPN4s32/E94w+uRdHWSScRQZv64kU+CE3P9rvU/qz3FJmljiOyc97SKkPd8bWRb7PxR1dkrtoZd2I561YA2uaKSGP3bEXqgdWZrmAbOGrkHigCxJvBw1gY5ntzzVhgDeCeaECrtiHMQpRd+ion22DTUp+Ak7hD+QXpvlXMyULunZde4cAFy81ZxU7BzKV0xMrzqefSbcZQktNExjDo9b8CYOKpm/W4Xqw2vCtAIHwzGOQbuXdZ3MbftlGKaskdrE5OcNzQSbvf+QsBUMRMyLJWpIk9vYlGbr7MZv+iBrt6bCvVHg6RaufW8417kvEI1CLamy68N7gx2q872g6vUXqrtiBT6rI69Zk3WHX297Cn6ryGgrf29DbVsATi/S0kNf1EUMUtd+Z8dMJydaktjMLxixndUkRnj+GqegTwE0AqFM2/pvnJnRGqBeX0VErXTO3kxnjU7+OqJ+R5vhEoWujhiYAhi0pcP6s6iDcA1UOZyE6CfTVlRjd6XrMbv6pWAJzSH2gMQ9OxgyV7Bps848uLfopMF/ydNQ/wLWJI2VuMLegcvWhFX/gpKx3lOeIWjLMUX/Zck+CC+UjJS9CGat3rveujKnfhFsYJM/02ZWe/I8Ym4Swo7tx6I7FBpd/MG2v0rPyHJ4COnuefG/8rfZLgXSFfOVCy4PmTJXfJQQYhTwL7ILwlkS3WBwYXu/LbBZUAqP6LqEXtKf/SC8R75D9coSSUkiwY33TzLqq3R6AFtxiT6EVhv0MvaTnAWHWOV9sgAYorE6fIkCxk5xz5EPOZutb76YR2+yQOTkjj9Eg1HuJbQkqSmX2WHiDGebUbp+wpHiUMEJ9HbbktuMmaPuqiJiUZiLi7YpmYUpF18T+mYN3hEm1lMfWivaYCjtGJFRPFYud2JhTgpRq3Yg3ePL8sCYEgD/2NUagsuNuGZGfdBkEWA0lo/Mp9P12FAemJu90P7Lxeef4AjFL9z3iYVa/L+Cv/nzRid01D7j5JqA58DEykBhvzqJL8V+043RYsDfhUZ+I9mYmqYdOh9/1dW2rCwSp08K/qXlGi1EQkE/Hc8FxBMPYfmOXDe5V8CsYSKOHDG7DxRpvPQ+1GVy8O6YbL2nujWfW6j84YJx4fVo6ncmY51TIEdrD+XswyXMpt+omkHNJ2oTQYw1TsKBYxUhB0D9G3p6Hc8bg9C7OePlBlaY1VuiA/Fl61SZ2eNY9Dn4We5UoOtOWEzh9L7M60yTZDzbMX/iCyuF35AfnBs95VoSuW/VlnUk3p8Ps0cEWuHVVMQBt21DyzGsDOeBBf9BZAe1QMrFs9/Wwq2lIQr/d/YVHm68KaE+mtmmNSJ4KtyRL6nYWpXxfsn4Irmxap8P0FzvGnR7C7/9gZi/rYhpVHaaNiH0QD90JlfPT9r3o4CKq3u0X4+RjEPw1BhmJvW99j4csQEAwKi8s1dqmwEH/JlavdO3PXRgB345YBw0+X7/99vS2efyU1LYP1l+6qLkZLQZK7x6sB+641cPEr9UJY/T/c5LdIgHE=";
        }

        //certificado password
        return "12345678a";
    }//()

}//class
