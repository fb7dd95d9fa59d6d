/*
 * Groups issuer-side settings in one mutable bean: PAC account strings, a motor_cadenaoriginal
 * name, two decimal-place counts, the emisor identity and address strings, FE certificate and key
 * strings, and xml text blocks. It only stores values; no method reads or combines another field.
 * All strings start empty and both decimal counts start at 2, so an instance used before any
 * setter is called still returns non-null values.
 */
package lanreLix.vt;

/**
 * Only the implicit no-argument constructor exists, so callers build an instance and call just the
 * setters they need, and unset fields keep their defaults.
 */
public class reg_SD_SAT_Timbrar_EmisorYsellos_BN {
    /**
     * PAC_nombre, PAC_user and PAC_pass are plain strings with no validation, and an empty default
     * cannot be told apart from a value deliberately set to blank.
     */
    private String PAC_nombre="";
    private String PAC_user="";
    private String PAC_pass="";
    private String motor_cadenaoriginal ="";

    /**
     * The setters for both counts accept any int, including 0 or negatives. Nothing in this class
     * rounds with them, so a value such as 4 is simply returned by the getter.
     */
    private int decimales_cant=2; //es la cantidad de decimales para la cantidad
    private int decimales_precios=2; //es la cantidad de decimales para mostar precios
    private String noCliente_maines ="";  //es el folio con el que se identifica al cliente
    private String emisor_Nombre ="";
    private String emisor_rfc ="";
    private String emisor_nombreComercial="";

    private String emisor_regimenFiscal ="";
    private String emisor_curp="";
    private String emisor_registroPatronal = "";
    private String emisor_calle="";
    private String emisor_noExterior="";
    private String emisor_colonia="";
    private String emisor_localidad="";
    private String emisor_municipio="";
    private String emisor_estado="";
    private String emisor_pais="";
    private String emisor_codigoPostal ="";

    /**
     * The certificate number, certificate text, key text and key password are held as plain
     * strings. They are stored and returned verbatim, with no decoding or format check here.
     */
    private String FE_noCertificadoEmisor ="";
    private String FE_CertificadoSHA1emisor ="";
    private String FE_KEYcer_formato_2_Base64 ="";
    private String FE_KEYcer_password="";

    /**
     * These three are raw strings. No parsing, escaping or well-formedness check happens when they
     * are set or read, so whatever is stored is returned unchanged.
     */
    private String xml_complementoConcepto ="";
    private String xml_complementos_varios ="";

    private String xml_AddendaPlantilla="";

    public String getPAC_nombre() {
        return PAC_nombre;
    }

    public void setPAC_nombre(String PAC_nombre) {
        this.PAC_nombre = PAC_nombre;
    }
    public String getPAC_user() {
        return PAC_user;
    }

    public void setPAC_user(String PAC_user) {
        this.PAC_user = PAC_user;
    }
    public String getPAC_pass() {
        return PAC_pass;
    }

    public void setPAC_pass(String PAC_pass) {
        this.PAC_pass = PAC_pass;
    }
    public String getMotor_cadenaoriginal() {
        return motor_cadenaoriginal;
    }

    public void setMotor_cadenaoriginal(String motor_cadenaoriginal) {
        this.motor_cadenaoriginal = motor_cadenaoriginal;
    }

    public int getDecimales_cant() {
        return decimales_cant;
    }

    public void setDecimales_cant(int decimales_cant) {
        this.decimales_cant = decimales_cant;
    }
    
    public int getDecimales_precios() {
        return decimales_precios;
    }

    public void setDecimales_precios(int decimales_precios) {
        this.decimales_precios = decimales_precios;
    }
    
    /**
     * Because this is a String and not an int, a folio such as "007" keeps its leading zeros.
     */
    public String getNoCliente_maines() {
        return noCliente_maines;
    }

    public void setNoCliente_maines(String noCliente_maines) {
        this.noCliente_maines = noCliente_maines;
    }
    
    public String getEmisor_Nombre() {
        return emisor_Nombre;
    }

    public void setEmisor_Nombre(String emisor_Nombre) {
        this.emisor_Nombre = emisor_Nombre;
    }
    public String getEmisor_rfc() {
        return emisor_rfc;
    }

    public void setEmisor_rfc(String emisor_rfc) {
        this.emisor_rfc = emisor_rfc;
    }
    public String getEmisor_regimenFiscal() {
        return emisor_regimenFiscal;
    }

    public void setEmisor_regimenFiscal(String emisor_regimenFiscal) {
        this.emisor_regimenFiscal = emisor_regimenFiscal;
    }
    public String getEmisor_calle() {
        return emisor_calle;
    }

    public void setEmisor_calle(String emisor_calle) {
        this.emisor_calle = emisor_calle;
    }
    public String getEmisor_noExterior() {
        return emisor_noExterior;
    }

    public void setEmisor_noExterior(String emisor_noExterior) {
        this.emisor_noExterior = emisor_noExterior;
    }
    public String getEmisor_colonia() {
        return emisor_colonia;
    }

    public void setEmisor_colonia(String emisor_colonia) {
        this.emisor_colonia = emisor_colonia;
    }
    public String getEmisor_localidad() {
        return emisor_localidad;
    }

    public void setEmisor_localidad(String emisor_localidad) {
        this.emisor_localidad = emisor_localidad;
    }
    public String getEmisor_municipio() {
        return emisor_municipio;
    }

    public void setEmisor_municipio(String emisor_municipio) {
        this.emisor_municipio = emisor_municipio;
    }
    public String getEmisor_estado() {
        return emisor_estado;
    }

    public void setEmisor_estado(String emisor_estado) {
        this.emisor_estado = emisor_estado;
    }
    public String getEmisor_pais() {
        return emisor_pais;
    }

    public void setEmisor_pais(String emisor_pais) {
        this.emisor_pais = emisor_pais;
    }
    
    public String getEmisor_codigoPostal() {
        return emisor_codigoPostal;
    }

    public void setEmisor_codigoPostal(String emisor_codigoPostal) {
        this.emisor_codigoPostal = emisor_codigoPostal;
    }

    public String getFE_noCertificadoEmisor() {
        return FE_noCertificadoEmisor;
    }

    public void setFE_noCertificadoEmisor(String FE_noCertificadoEmisor) {
        this.FE_noCertificadoEmisor = FE_noCertificadoEmisor;
    }
    public String getFE_CertificadoSHA1emisor() {
        return FE_CertificadoSHA1emisor;
    }

    public void setFE_CertificadoSHA1emisor(String FE_CertificadoSHA1emisor) {
        this.FE_CertificadoSHA1emisor = FE_CertificadoSHA1emisor;
    }
    public String getFE_KEYcer_formato_2_Base64() {
        return FE_KEYcer_formato_2_Base64;
    }

    public void setFE_KEYcer_formato_2_Base64(String FE_KEYcer_formato_2_Base64) {
        this.FE_KEYcer_formato_2_Base64 = FE_KEYcer_formato_2_Base64;
    }
    public String getFE_KEYcer_password() {
        return FE_KEYcer_password;
    }

    public void setFE_KEYcer_password(String FE_KEYcer_password) {
        this.FE_KEYcer_password = FE_KEYcer_password;
    }

    public String getXml_complementoConcepto() {
        return xml_complementoConcepto;
    }

    public void setXml_complementoConcepto(String xml_complementoConcepto) {
        this.xml_complementoConcepto = xml_complementoConcepto;
    }

    public String getXml_complementos_varios() {
        return xml_complementos_varios;
    }

    public void setXml_complementos_varios(String xml_complementos_varios) {
        this.xml_complementos_varios = xml_complementos_varios;
    }

    //(addenda)
    public String getXml_AddendaPlantilla() {
        return xml_AddendaPlantilla;
    }

    public void setXml_AddendaPlantilla(String xml_AddendaPlantilla) {
        this.xml_AddendaPlantilla = xml_AddendaPlantilla;
    }

    /**
     * The emisor_curp, emisor_registroPatronal and emisor_nombreComercial accessors come after the
     * addenda ones, although their fields are declared with the other emisor fields. This ordering
     * has no effect on behaviour.
     */
    public String getEmisor_curp() {
        return emisor_curp;
    }

    public void setEmisor_curp(String emisor_curp) {
        this.emisor_curp = emisor_curp;
    }

    public String getEmisor_registroPatronal() {
        return emisor_registroPatronal;
    }

    public void setEmisor_registroPatronal(String emisor_registroPatronal) {
        this.emisor_registroPatronal = emisor_registroPatronal;
    }

    public String getEmisor_nombreComercial() {
        return emisor_nombreComercial;
    }

    public void setEmisor_nombreComercial(String emisor_nombreComercial) {
        this.emisor_nombreComercial = emisor_nombreComercial;
    }
}
