/*
 * Holds one declaration record: a long folio, employee identifiers, status and classification
 * text, two dates and a JSON payload kept as a String. The constructor sets every String field to
 * "" and leaves folio and ClaveEmpleado at 0 and both dates at null. Getters and setters pass
 * values through without checks or copies.
 */
package lanreLix.rh;

import java.sql.Date;

public class BN_RH_60_declaraciones {

    /**
     * Declared long, unlike the int folio used in the payroll beans, so values above
     * Integer.MAX_VALUE fit here.
     */
    private long folio;
    private String rfc;
    /**
     * Stored alongside rfc and nombre with no consistency check between the three.
     */
    private int ClaveEmpleado;
    private String nombre;
    private String estatus;
    private String tipo;
    private String clasificacion;
    /**
     * Both dates start null, and nothing orders fecha_creacion before fecha_fin.
     */
    private Date fecha_creacion;
    private Date fecha_fin;
    /**
     * Kept as raw text; this class never parses or validates the JSON, so a malformed string is
     * stored as given.
     */
    private String Json_declaracion;
    private String autor;

    /**
     * Only the String fields are set; folio, ClaveEmpleado and the dates keep their Java defaults.
     */
    public BN_RH_60_declaraciones() {
        rfc = "";
        nombre = "";
        estatus = "";
        tipo = "";
        clasificacion = "";
        Json_declaracion = "";
        autor = "";
    }

    public long getFolio() {
        return folio;
    }

    public void setFolio(long folio) {
        this.folio = folio;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public int getClaveEmpleado() {
        return ClaveEmpleado;
    }

    public void setClaveEmpleado(int ClaveEmpleado) {
        this.ClaveEmpleado = ClaveEmpleado;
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

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public Date getFecha_fin() {
        return fecha_fin;
    }

    public void setFecha_fin(Date fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public String getJson_declaracion() {
        return Json_declaracion;
    }

    public void setJson_declaracion(String Json_declaracion) {
        this.Json_declaracion = Json_declaracion;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
