/*
 * Holds a header record that groups a list of BN_fi_MovsDeCaja_DET detail lines with a folio,
 * date, creation date and time, poliza number, moneda, responsible id and name, concept and
 * author. All access goes through plain get/set pairs; nothing here validates fields, computes
 * totals or checks the detail lines against the header.
 */
package lanreLix.fi;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class BN_fi_MovsDeCaja_CAB {

    /**
     * Starts null because the constructor never sets it, so callers must set a list before
     * iterating. The setter keeps the caller's List object itself, so later adds or removes on
     * that list show up here.
     */
    private List<BN_fi_MovsDeCaja_DET> cuerpo_partidas;
    /**
     * Nothing in this class ties folio to the id_folio_cab value of its detail lines, so whoever
     * builds the lines must keep the two numbers equal.
     */
    private int folio;
    private Date fecha;
    private Date fecha_creacion;
    private Time hora_creacion;
    private int poliza;
    private String moneda;
    private int id_responsable;
    private String responsable;
    private String concepto_cab;
    private String autor;

    public BN_fi_MovsDeCaja_CAB() {
        moneda = "";
        responsable = "";
        concepto_cab = "";
        autor = "";
    }

    public List<BN_fi_MovsDeCaja_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    public void setCuerpo_partidas(List<BN_fi_MovsDeCaja_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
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

    public int getPoliza() {
        return poliza;
    }

    public void setPoliza(int poliza) {
        this.poliza = poliza;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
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

    public String getConcepto_cab() {
        return concepto_cab;
    }

    public void setConcepto_cab(String concepto_cab) {
        this.concepto_cab = concepto_cab;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
