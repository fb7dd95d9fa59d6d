/*
 * Holds a staging header whose fields partly match BN_CO_30_polizas_CAB (fecha_contab, concepto,
 * uuid_cab, autor, moneda, moneda_tc, origen, origen_folio). It adds document fields (rfc_empresa,
 * tipo_comprobante, fecha_xml, metodo_pago_PUEoPPD, forma_pago), a local-tax amount and a payment
 * amount with its subcuenta. Its lines are BN_CO_tmpSemilla_Contabilizar_DET objects held in
 * cuerpo_partidas. Every accessor stores or returns its field unchanged.
 */
package lanreLix.co;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.List;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and state comes only
 * from the initializers and setters.
 */
public class BN_CO_tmpSemilla_Contabilizar_CAB {
    /**
     * fecha_contab and fecha_xml have no initializer and stay null until set.
     */
    private Date fecha_contab;
    /**
     * Named clase_poliza here but clase in BN_CO_30_polizas_CAB, so a mapping between the two
     * headers has to pair these fields explicitly.
     */
    private String clase_poliza = "";
    private String concepto = "";
    private String uuid_cab = "";
    private String autor = "";
    private String rfc_empresa = "";
    private String tipo_comprobante = "";
    private Date fecha_xml;
    /**
     * A String, while the voucher header's metodo_pago is an int, so moving the value across
     * requires a conversion.
     */
    private String metodo_pago_PUEoPPD = "";
    private String forma_pago = "";
    private String moneda = "";
    /**
     * Defaults to 1, unlike the voucher header's moneda_tc, which defaults to 0. A staging header
     * built without setting it therefore carries 1.
     */
    private double moneda_tc = 1;
    /**
     * impuesto_local and monto_pago start at BigDecimal.ZERO, so untouched amounts read as zero
     * rather than null.
     */
    private BigDecimal impuesto_local = BigDecimal.ZERO;
    private String impuesto_local_nombre = "";
    private BigDecimal monto_pago = BigDecimal.ZERO;
    private String subcuenta_pago = "";
    private String nombre_subcuenta_pago = "";
    private String origen = "";
    private String origen_folio = "";
    /**
     * The only collection here, and it has no initializer. It stays null until setCuerpo_partidas
     * is called, so iterating it first throws NullPointerException, unlike the voucher header's
     * list, which starts empty.
     */
    private List<BN_CO_tmpSemilla_Contabilizar_DET> cuerpo_partidas;



    public Date getFecha_contab() {
        return fecha_contab;
    }

    public void setFecha_contab(Date fecha_contab) {
        this.fecha_contab = fecha_contab;
    }

    public String getClase_poliza() {
        return clase_poliza;
    }

    public void setClase_poliza(String clase_poliza) {
        this.clase_poliza = clase_poliza;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getUuid_cab() {
        return uuid_cab;
    }

    public void setUuid_cab(String uuid_cab) {
        this.uuid_cab = uuid_cab;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    /**
     * Returns the stored reference itself, not a copy, or null if nothing was ever set.
     */
    public List<BN_CO_tmpSemilla_Contabilizar_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    public void setCuerpo_partidas(List<BN_CO_tmpSemilla_Contabilizar_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }

    public BigDecimal getImpuesto_local() {
        return impuesto_local;
    }

    public void setImpuesto_local(BigDecimal impuesto_local) {
        this.impuesto_local = impuesto_local;
    }

    public String getImpuesto_local_nombre() {
        return impuesto_local_nombre;
    }

    public void setImpuesto_local_nombre(String impuesto_local_nombre) {
        this.impuesto_local_nombre = impuesto_local_nombre;
    }

    public String getRfc_empresa() {
        return rfc_empresa;
    }

    public void setRfc_empresa(String rfc_empresa) {
        this.rfc_empresa = rfc_empresa;
    }

    public String getTipo_comprobante() {
        return tipo_comprobante;
    }

    public void setTipo_comprobante(String tipo_comprobante) {
        this.tipo_comprobante = tipo_comprobante;
    }

    public Date getFecha_xml() {
        return fecha_xml;
    }

    public void setFecha_xml(Date fecha_xml) {
        this.fecha_xml = fecha_xml;
    }

    public String getMetodo_pago_PUEoPPD() {
        return metodo_pago_PUEoPPD;
    }

    public void setMetodo_pago_PUEoPPD(String metodo_pago_PUEoPPD) {
        this.metodo_pago_PUEoPPD = metodo_pago_PUEoPPD;
    }

    public String getForma_pago() {
        return forma_pago;
    }

    public void setForma_pago(String forma_pago) {
        this.forma_pago = forma_pago;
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

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getOrigen_folio() {
        return origen_folio;
    }

    public void setOrigen_folio(String origen_folio) {
        this.origen_folio = origen_folio;
    }

    public BigDecimal getMonto_pago() {
        return monto_pago;
    }

    public void setMonto_pago(BigDecimal monto_pago) {
        this.monto_pago = monto_pago;
    }

    public String getSubcuenta_pago() {
        return subcuenta_pago;
    }

    public void setSubcuenta_pago(String subcuenta_pago) {
        this.subcuenta_pago = subcuenta_pago;
    }

    public String getNombre_subcuenta_pago() {
        return nombre_subcuenta_pago;
    }

    public void setNombre_subcuenta_pago(String nombre_subcuenta_pago) {
        this.nombre_subcuenta_pago = nombre_subcuenta_pago;
    }
}
