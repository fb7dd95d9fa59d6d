/*
 * Carries one record keyed by a text code: a description, a boolean flag, a text value named
 * sucursal, free comments and one long account number. Callers fill it through setters and read it
 * back through getters, and nothing is checked or derived in between.
 */
package lanreLix.mm;

public class BN_MM_10_Almacenes {

    private String Clave_Almacen;
    private String Descrip_Almacen;
    private boolean Almacen_Activo;
    private String sucursal;
    private String Comentarios;
    private long CtaContab_1;

    /**
     * A new instance reads as blank text, a false Almacen_Activo and account 0L, not as null; a
     * caller can tell an unfilled record from a real one only by those defaults.
     */
    public BN_MM_10_Almacenes() {
        Clave_Almacen = "";
        Descrip_Almacen = "";
        Almacen_Activo = false;
        sucursal = "";
        Comentarios = "";
        CtaContab_1 = 0L;
    }

    public String getClave_Almacen() {
        return Clave_Almacen;
    }

    public void setClave_Almacen(String Clave_Almacen) {
        this.Clave_Almacen = Clave_Almacen;
    }

    public String getDescrip_Almacen() {
        return Descrip_Almacen;
    }

    public void setDescrip_Almacen(String Descrip_Almacen) {
        this.Descrip_Almacen = Descrip_Almacen;
    }

    public boolean isAlmacen_Activo() {
        return Almacen_Activo;
    }

    public void setAlmacen_Activo(boolean Almacen_Activo) {
        this.Almacen_Activo = Almacen_Activo;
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

    public void setComentarios(String Comentarios) {
        this.Comentarios = Comentarios;
    }

    public long getCtaContab_1() {
        return CtaContab_1;
    }

    public void setCtaContab_1(long CtaContab_1) {
        this.CtaContab_1 = CtaContab_1;
    }

    
}
