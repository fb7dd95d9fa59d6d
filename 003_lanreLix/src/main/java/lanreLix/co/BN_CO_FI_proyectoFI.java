/*
 * Holds one record of plain values (a folio number, name, status, three dates, a department key,
 * comments and author), with a get/set pair per field and no logic between them. The no-argument
 * constructor gives every String field an empty string, while the int fields start at 0 and the
 * three java.sql.Date fields start null, so callers must null-check the dates but not the strings.
 */
package lanreLix.co;

import java.sql.Date;

public class BN_CO_FI_proyectoFI {

    private int folio;
    private String nombre;
    private String estatus;
    /**
     * The three dates are stored by reference, and java.sql.Date is mutable, so a caller that
     * changes its Date after calling a setter also changes this record.
     */
    private Date Fecha_creacion;
    private Date Fecha_ini;
    private Date Fecha_fin;
    private int clave_depto;
    private String comentarios;
    private String autor;

    public BN_CO_FI_proyectoFI() {
        nombre = "";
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

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public Date getFecha_creacion() {
        return Fecha_creacion;
    }

    public void setFecha_creacion(Date Fecha_creacion) {
        this.Fecha_creacion = Fecha_creacion;
    }

    public Date getFecha_ini() {
        return Fecha_ini;
    }

    public void setFecha_ini(Date Fecha_ini) {
        this.Fecha_ini = Fecha_ini;
    }

    public Date getFecha_fin() {
        return Fecha_fin;
    }

    public void setFecha_fin(Date Fecha_fin) {
        this.Fecha_fin = Fecha_fin;
    }

    public int getClave_depto() {
        return clave_depto;
    }

    public void setClave_depto(int clave_depto) {
        this.clave_depto = clave_depto;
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
}
