/*
 * Holds a result record as a mutable bean: a boolean flag, short and detailed messages, a UUID
 * string, an xml_timbrado string, a JSON string, and six more fields marked deprecated. Nothing
 * sets the flag from the other fields, so timbrado_Ok stays false until setTimbrado_Ok changes it,
 * however much else has been filled in.
 */
package lanreLix.vt;

public class reg_SD_SAT_Timbrar_respuestaTimbrado_BN {
    private boolean timbrado_Ok=false;
    private String msg ="";
    private String msgDetallado ="";
    /**
     * UUID is a String, not java.util.UUID, so its format is not checked. The empty default is
     * returned until a setter replaces it.
     */
    private String UUID ="";
    private String xml_timbrado="";
    private String datosTimbrado_json="";

    /**
     * The deprecation marker is on the private fields only, and Java suppresses deprecation
     * warnings inside the declaring class. As a result, callers of the matching getters and
     * setters get no warning from it.
     */
    @Deprecated
    private String fecha_timbrado="";
    @Deprecated
    private String no_certif_sat="";
    @Deprecated
    private String sello_cfd="";
    @Deprecated
    private String sello_sat="";
    @Deprecated
    private String cadena_original_SAT="";
    @Deprecated
    private String no_certificado_emisor="";

    public boolean isTimbrado_Ok() {
        return timbrado_Ok;
    }

    public void setTimbrado_Ok(boolean timbrado_Ok) {
        this.timbrado_Ok = timbrado_Ok;
    }
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
    public String getXml_timbrado() {
        return xml_timbrado;
    }

    public void setXml_timbrado(String xml_timbrado) {
        this.xml_timbrado = xml_timbrado;
    }
    public String getFecha_timbrado() {
        return fecha_timbrado;
    }

    public void setFecha_timbrado(String fecha_timbrado) {
        this.fecha_timbrado = fecha_timbrado;
    }
    public String getNo_certif_sat() {
        return no_certif_sat;
    }

    public void setNo_certif_sat(String no_certif_sat) {
        this.no_certif_sat = no_certif_sat;
    }
    public String getSello_cfd() {
        return sello_cfd;
    }

    public void setSello_cfd(String sello_cfd) {
        this.sello_cfd = sello_cfd;
    }
    public String getSello_sat() {
        return sello_sat;
    }

    public void setSello_sat(String sello_sat) {
        this.sello_sat = sello_sat;
    }
    public String getCadena_original_SAT() {
        return cadena_original_SAT;
    }

    public void setCadena_original_SAT(String cadena_original_SAT) {
        this.cadena_original_SAT = cadena_original_SAT;
    }
    public String getNo_certificado_emisor() {
        return no_certificado_emisor;
    }

    public void setNo_certificado_emisor(String no_certificado_emisor) {
        this.no_certificado_emisor = no_certificado_emisor;
    }

    /**
     * msgDetallado is independent of msg; setting one never fills or clears the other.
     */
    public String getMsgDetallado() {
        return msgDetallado;
    }

    public void setMsgDetallado(String msgDetallado) {
        this.msgDetallado = msgDetallado;
    }

    public String getDatosTimbrado_json() {
        return datosTimbrado_json;
    }

    public void setDatosTimbrado_json(String datosTimbrado_json) {
        this.datosTimbrado_json = datosTimbrado_json;
    }
}
