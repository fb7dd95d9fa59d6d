/*
 * Holds metadata for one stored XML document as a mutable bean: uuid, rfc_emisor, rfc_receptor,
 * fecha_xml, total and tipo_comprobante, plus poliza, fecha_contabilizado and autor. Getters and
 * setters pass values through unchanged.
 */
package lanreLix.co;

import java.math.BigDecimal;
import java.time.LocalDateTime;

public class BN_XML_almacenMetadata {
    /**
     * id and poliza are ints defaulting to 0, and poliza has the same type as the poliza field of
     * BN_CO_30_polizas_CAB.
     */
    private int id = 0;
    private String uuid = "";
    private String rfc_emisor = "";
    private String rfc_receptor = "";
    /**
     * Uses java.time.LocalDateTime rather than the java.sql.Date used by the voucher beans, so it
     * keeps a time of day. Both timestamps are null until set.
     */
    private LocalDateTime fecha_xml;
    /**
     * Starts at BigDecimal.ZERO, so an unset total reads as zero rather than null.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private String tipo_comprobante = "";
    private int poliza = 0;
    private LocalDateTime fecha_contabilizado;
    private String autor = "";




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRfc_emisor() {
        return rfc_emisor;
    }

    public void setRfc_emisor(String rfc_emisor) {
        this.rfc_emisor = rfc_emisor;
    }

    public String getRfc_receptor() {
        return rfc_receptor;
    }

    public void setRfc_receptor(String rfc_receptor) {
        this.rfc_receptor = rfc_receptor;
    }

    public LocalDateTime getFecha_xml() {
        return fecha_xml;
    }

    public void setFecha_xml(LocalDateTime fecha_xml) {
        this.fecha_xml = fecha_xml;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getTipo_comprobante() {
        return tipo_comprobante;
    }

    public void setTipo_comprobante(String tipo_comprobante) {
        this.tipo_comprobante = tipo_comprobante;
    }

    public int getPoliza() {
        return poliza;
    }

    public void setPoliza(int poliza) {
        this.poliza = poliza;
    }

    public LocalDateTime getFecha_contabilizado() {
        return fecha_contabilizado;
    }

    public void setFecha_contabilizado(LocalDateTime fecha_contabilizado) {
        this.fecha_contabilizado = fecha_contabilizado;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }




}
