/*
 * Holds one catalogue entry made of tipo_catalogo, codigo, descripcion, an active flag, a creation
 * date and time, and autor, as plain accessors with no logic.
 */
package lanreLix.co;

import java.sql.Date;
import java.sql.Time;

public class BN_CO_COG_CRI_personalizado {

    private String tipo_catalogo;
    private String codigo;
    private String descripcion;
    private boolean activo;
    /**
     * Date and time are kept as two separate java.sql values, and both start null because the
     * constructor sets only the strings.
     */
    private Date fecha_creacion;
    private Time hora_creacion;
    private String autor;

    /**
     * The strings start empty, and activo starts false.
     */
    public BN_CO_COG_CRI_personalizado() {
        tipo_catalogo = "";
        codigo = "";
        descripcion = "";
        autor = "";
    }

    public String getTipo_catalogo() {
        return tipo_catalogo;
    }

    public void setTipo_catalogo(String tipo_catalogo) {
        this.tipo_catalogo = tipo_catalogo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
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

    /**
     * Stores the caller's Time object itself, so changing that object later also changes this
     * bean.
     */
    public void setHora_creacion(Time hora_creacion) {
        this.hora_creacion = hora_creacion;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
