/*
 * Holds one accounting voucher header and its line items as a plain mutable bean. Every getter and
 * setter stores or returns its field unchanged, with no checks or conversion. The line items live
 * in cuerpo_partidas as BN_CO_30_polizas_DET objects: a caller fills the header fields and then
 * adds lines to that list. Numbers start at 0, text at the empty string and both flags at false,
 * while the date and time fields stay null until set.
 */
package lanreLix.co;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class BN_CO_30_polizas_CAB {  // esta es CABECERA de la tabla 30_polizas (una sola)

    /**
     * poliza, tipo_poliza, polizadepago and poliza_sig are ints defaulting to 0, while
     * poliza_origen is a String, so values moved between them need a conversion.
     */
    private int poliza = 0;
    private int tipo_poliza = 0;
    private String clase = "";
    private Date fecha_contab;
    /**
     * These three java.sql fields have no initializer and are null on a new header, so any code
     * that formats or compares them must expect null.
     */
    private Date fecha_creacion;
    private Time hora_creacion;
    private String moneda = "";
    /**
     * Starts at 0 here, while moneda_tc in BN_CO_tmpSemilla_Contabilizar_CAB starts at 1, so a
     * header built without calling setMoneda_tc carries 0.
     */
    private double moneda_tc = 0;
    private String concepto = "";
    private String uuid_cab = "";
    private String origen_folio = "";
    private String origen = "";
    private String folio_bancario = "";
    /**
     * An int here, whereas the staging header keeps its payment method as the String
     * metodo_pago_PUEoPPD, so copying one into the other needs a conversion.
     */
    private int metodo_pago = 0;
    private String autor = "";
    private int polizadepago = 0;
    private int poliza_sig = 0;
    private String poliza_origen = "";
    private boolean estatus_comp = false;
    private boolean autorizada = false;
    private String concil_banco = "";
    private String sucursal = "";   // sucursal de la poliza (filtro de la balanza)


    /**
     * Starts as an empty ArrayList, so lines can be added to a new header without a null check.
     * The staging header leaves its own list null instead.
     */
    private List<BN_CO_30_polizas_DET> cuerpo_partidas = new ArrayList<>();



    /**
     * Declares no logic: all starting state comes from the field initializers above.
     */
    public BN_CO_30_polizas_CAB() {
    }


    public int getPoliza() {
        return poliza;
    }

    public void setPoliza(int poliza) {
        this.poliza = poliza;
    }

    public int getTipo_poliza() {
        return tipo_poliza;
    }

    public void setTipo_poliza(int tipo_poliza) {
        this.tipo_poliza = tipo_poliza;
    }



    public Date getFecha_contab() {
        return fecha_contab;
    }

    public void setFecha_contab(Date fecha_contab) {
        this.fecha_contab = fecha_contab;
    }

    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public Time getHora_creacion() {
        return hora_creacion;
    }

    public void setHora_creacion(Time hora_creacion) {
        this.hora_creacion = hora_creacion;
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

    public String getOrigen_folio() {
        return origen_folio;
    }

    public void setOrigen_folio(String origen_folio) {
        this.origen_folio = origen_folio;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getFolio_bancario() {
        return folio_bancario;
    }

    public void setFolio_bancario(String folio_bancario) {
        this.folio_bancario = folio_bancario;
    }

    public int getMetodo_pago() {
        return metodo_pago;
    }

    public void setMetodo_pago(int metodo_pago) {
        this.metodo_pago = metodo_pago;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public int getPolizadepago() {
        return polizadepago;
    }

    public void setPolizadepago(int polizadepago) {
        this.polizadepago = polizadepago;
    }

    public int getPoliza_sig() {
        return poliza_sig;
    }

    public void setPoliza_sig(int poliza_sig) {
        this.poliza_sig = poliza_sig;
    }

    public String getPoliza_origen() {
        return poliza_origen;
    }

    public void setPoliza_origen(String poliza_origen) {
        this.poliza_origen = poliza_origen;
    }

    public boolean isEstatus_comp() {
        return estatus_comp;
    }

    public void setEstatus_comp(boolean estatus_comp) {
        this.estatus_comp = estatus_comp;
    }

    public boolean isAutorizada() {
        return autorizada;
    }

    public void setAutorizada(boolean autorizada) {
        this.autorizada = autorizada;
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

    public String getConcil_banco() {
        return concil_banco;
    }

    public void setConcil_banco(String concil_banco) {
        this.concil_banco = concil_banco;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this header's lines directly.
     */
    public List<BN_CO_30_polizas_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    /**
     * Replaces the list reference outright. Passing null discards the empty-list default, and
     * later getCuerpo_partidas calls then return null.
     */
    public void setCuerpo_partidas(List<BN_CO_30_polizas_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }
}
