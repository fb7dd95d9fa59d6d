/*
 * Mutable holder for one layout record: folio, date and time, bank fields, layout type and
 * content, totals, two poliza numbers and an author. The no-argument constructor leaves the ints
 * at 0, total_pagar at BigDecimal.ZERO, strings empty and fecha and hora null, and setters then
 * overwrite them one by one.
 */
package lanreLix.fi;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;

public class BN_fi_layoutPagoNomina {
    /**
     * Primitive int with 0 as its default, so a folio that was never set reads as 0 rather than
     * null.
     */
    private int folio = 0;
    private Date fecha;
    private Time hora;

    private String descripcion = "";
    private String banco = "";
    private String cuenta_banco = "";
    private String origen = "";
    private String tipo_ctaBenef = "";

    private String tipo_layout = "";
    /**
     * Kept as raw text. Nothing here parses it or checks that tot_personas or total_pagar agree
     * with its contents, so a caller that changes one must update the others itself.
     */
    private String layout_json = "";

    private int tot_personas = 0;
    /**
     * Starts at BigDecimal.ZERO rather than null so the total can be added to directly; setting it
     * to null undoes that.
     */
    private BigDecimal total_pagar = BigDecimal.ZERO;

    /**
     * Both poliza numbers are ints defaulting to 0, so a reader cannot tell an unset value from an
     * explicit 0.
     */
    private int poliza_origen = 0;
    private int poliza_pago = 0;

    private String autor = "";

    public BN_fi_layoutPagoNomina() {
    }

    public int getFolio() {
        return folio;
    }

    public void setFolio(int folio) {
        this.folio = folio;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Time getHora() {
        return hora;
    }

    public void setHora(Time hora) {
        this.hora = hora;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getCuenta_banco() {
        return cuenta_banco;
    }

    public void setCuenta_banco(String cuenta_banco) {
        this.cuenta_banco = cuenta_banco;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getTipo_ctaBenef() {
        return tipo_ctaBenef;
    }

    public void setTipo_ctaBenef(String tipo_ctaBenef) {
        this.tipo_ctaBenef = tipo_ctaBenef;
    }

    public String getTipo_layout() {
        return tipo_layout;
    }

    public void setTipo_layout(String tipo_layout) {
        this.tipo_layout = tipo_layout;
    }

    public String getLayout_json() {
        return layout_json;
    }

    public void setLayout_json(String layout_json) {
        this.layout_json = layout_json;
    }

    public int getTot_personas() {
        return tot_personas;
    }

    public void setTot_personas(int tot_personas) {
        this.tot_personas = tot_personas;
    }

    public BigDecimal getTotal_pagar() {
        return total_pagar;
    }

    public void setTotal_pagar(BigDecimal total_pagar) {
        this.total_pagar = total_pagar;
    }

    public int getPoliza_origen() {
        return poliza_origen;
    }

    public void setPoliza_origen(int poliza_origen) {
        this.poliza_origen = poliza_origen;
    }

    public int getPoliza_pago() {
        return poliza_pago;
    }

    public void setPoliza_pago(int poliza_pago) {
        this.poliza_pago = poliza_pago;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
