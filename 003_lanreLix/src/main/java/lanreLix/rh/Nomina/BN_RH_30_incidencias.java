/*
 * Holds one incidence record: an int folio and employee key, a String incidence id and status, a
 * date range, a double quantity, comments, author and a creation date. The constructor sets the
 * String fields to "", while the numbers start at 0 and the dates at null. Plain getters and
 * setters move values in and out unchanged.
 */
package lanreLix.rh.Nomina;

import java.sql.Date;

public class BN_RH_30_incidencias {

    /**
     * Starts at 0; an unsaved instance therefore reports folio 0.
     */
    private int folio;
    private int id_empleado;
    private String empleado;
    /**
     * Textual id, while the employee key is an int; the two kinds of key are not interchangeable.
     */
    private String id_incidencia;
    private String estatus;
    /**
     * Both range dates start null, and nothing enforces fecha_inicial being on or before
     * fecha_final.
     */
    private Date fecha_inicial;
    private Date fecha_final;
    /**
     * Double with no unit or range applied here; a fresh instance reports 0.0.
     */
    private double cantidad;
    private String comentarios;
    private String autor;
    private Date fecha_creacion;

    /**
     * Initializes only the String fields; folio, id_empleado, cantidad and both range dates keep
     * their Java defaults, and so does fecha_creacion.
     */
    public BN_RH_30_incidencias() {
        empleado = "";
        id_incidencia = "";
        estatus = "";
        comentarios = "";
        autor = "";
    }

    public int getFolio() {
        return folio;
    }

    public void setFolio(int folio) {
        this.folio = folio;
    }

    public int getId_empleado() {
        return id_empleado;
    }

    public void setId_empleado(int id_empleado) {
        this.id_empleado = id_empleado;
    }

    public String getEmpleado() {
        return empleado;
    }

    public void setEmpleado(String empleado) {
        this.empleado = empleado;
    }

    public String getId_incidencia() {
        return id_incidencia;
    }

    public void setId_incidencia(String id_incidencia) {
        this.id_incidencia = id_incidencia;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public Date getFecha_inicial() {
        return fecha_inicial;
    }

    public void setFecha_inicial(Date fecha_inicial) {
        this.fecha_inicial = fecha_inicial;
    }

    public Date getFecha_final() {
        return fecha_final;
    }

    public void setFecha_final(Date fecha_final) {
        this.fecha_final = fecha_final;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        // Any double is accepted, including negative values.
        this.cantidad = cantidad;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }
}
