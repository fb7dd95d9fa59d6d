/*
 * Mutable holder for one supplier payment order. It holds dates, supplier identity, estatus,
 * payment medium and amount with moneda and exchange rate, cheque and account details, responsible
 * and issuing parties, sucursal, comments, author and a log text. It is built empty and filled
 * through setters, and getters return fields as stored with no validation or derived values.
 * Strings start empty, ints at 0, Monto_Mov at BigDecimal.ZERO and moneda_tc at 0.0, while the
 * three date and time fields start null.
 */
package lanreLix.fi;

import java.math.BigDecimal;

public class BN_fi_ordenPag_prov {
    /**
     * Several fields start with a capital letter. Their setters take a lower-case parameter, so an
     * unqualified name such as Folio already refers to the field and needs no this prefix.
     */
    private int Folio = 0;
    private java.sql.Date Fecha_pago;
    private java.sql.Date Fecha_Creacion;

    private int id_proveedor = 0;
    private String proveedor = "";
    private String rfc = "";

    private String estatus = "";
    private int poliza = 0;
    private String facturado = "";

    private String medio_de_Pago = "";
    private BigDecimal Monto_Mov = BigDecimal.ZERO;
    private String moneda = "";
    /**
     * Exchange rate kept as a double while Monto_Mov is a BigDecimal, so combining them needs a
     * conversion such as BigDecimal.valueOf(moneda_tc). The 0.0 default turns any amount
     * multiplied by it into zero.
     */
    private double moneda_tc = 0.0;

    private String FolioChequeDePago = "";
    private String NoCtadelProvee = "";
    private String Banco_proveedor = "";

    private int id_responsable = 0;
    private String responsable = "";
    private String emisor_pago = "";
    /**
     * A String identifier, unlike id_proveedor and id_responsable, which are ints starting at 0.
     */
    private String id_emisorPago = "";

    private String sucursal = "";
    private String Comentarios = "";
    private String Autor = "";
    /**
     * Like Fecha_pago and Fecha_Creacion, this JDBC type stays null until its setter runs, so
     * readers need a null guard.
     */
    private java.sql.Time Hora_Creacion;

    /**
     * Free text that starts empty; this class only stores and returns it, appending nothing on its
     * own.
     */
    private String log = "";

    public BN_fi_ordenPag_prov() {
    }

    public int getFolio() {
        return Folio;
    }

    public void setFolio(int folio) {
        // Works only because the parameter is spelled folio and the field Folio. If the field were
        // renamed to lower case without adding this., the line would assign the parameter to
        // itself and leave the field unchanged.
        Folio = folio;
    }

    public java.sql.Date getFecha_pago() {
        return Fecha_pago;
    }

    public void setFecha_pago(java.sql.Date fecha_pago) {
        Fecha_pago = fecha_pago;
    }

    public java.sql.Date getFecha_Creacion() {
        return Fecha_Creacion;
    }

    public void setFecha_Creacion(java.sql.Date fecha_Creacion) {
        Fecha_Creacion = fecha_Creacion;
    }

    public int getId_proveedor() {
        return id_proveedor;
    }

    public void setId_proveedor(int id_proveedor) {
        this.id_proveedor = id_proveedor;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public int getPoliza() {
        return poliza;
    }

    public void setPoliza(int poliza) {
        this.poliza = poliza;
    }

    public String getFacturado() {
        return facturado;
    }

    public void setFacturado(String facturado) {
        this.facturado = facturado;
    }

    public String getMedio_de_Pago() {
        return medio_de_Pago;
    }

    public void setMedio_de_Pago(String medio_de_Pago) {
        this.medio_de_Pago = medio_de_Pago;
    }

    public BigDecimal getMonto_Mov() {
        return Monto_Mov;
    }

    public void setMonto_Mov(BigDecimal monto_Mov) {
        Monto_Mov = monto_Mov;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public double getMoneda_tc() {
        return moneda_tc;
    }

    public void setMoneda_tc(double moneda_tc) {
        this.moneda_tc = moneda_tc;
    }

    public String getFolioChequeDePago() {
        return FolioChequeDePago;
    }

    public void setFolioChequeDePago(String folioChequeDePago) {
        FolioChequeDePago = folioChequeDePago;
    }

    public String getNoCtadelProvee() {
        return NoCtadelProvee;
    }

    public void setNoCtadelProvee(String noCtadelProvee) {
        NoCtadelProvee = noCtadelProvee;
    }

    public String getBanco_proveedor() {
        return Banco_proveedor;
    }

    public void setBanco_proveedor(String banco_proveedor) {
        Banco_proveedor = banco_proveedor;
    }

    public int getId_responsable() {
        return id_responsable;
    }

    public void setId_responsable(int id_responsable) {
        this.id_responsable = id_responsable;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getEmisor_pago() {
        return emisor_pago;
    }

    public void setEmisor_pago(String emisor_pago) {
        this.emisor_pago = emisor_pago;
    }

    public String getId_emisorPago() {
        return id_emisorPago;
    }

    public void setId_emisorPago(String id_emisorPago) {
        this.id_emisorPago = id_emisorPago;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getComentarios() {
        return Comentarios;
    }

    public void setComentarios(String comentarios) {
        Comentarios = comentarios;
    }

    public String getAutor() {
        return Autor;
    }

    public void setAutor(String autor) {
        Autor = autor;
    }

    public java.sql.Time getHora_Creacion() {
        return Hora_Creacion;
    }

    public void setHora_Creacion(java.sql.Time hora_Creacion) {
        Hora_Creacion = hora_Creacion;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
