/*
 * Holds one caja record with a string id, description, moneda, sucursal, a boolean status, and a
 * responsible id and name, exposed through get/set pairs. The constructor sets every String to an
 * empty string, the boolean status starts false, and id_responsable starts at 0.
 */
package lanreLix.fi;

public class BN_fi_ca_Caja {

    private String id_caja;
    private String descripcion;
    private String moneda;
    /**
     * Because the field is a boolean, its getter is isEstatus rather than getEstatus, following
     * the JavaBeans rule for booleans; tools that map by property name still see it as estatus.
     */
    private boolean estatus;
    private String sucursal;
    private int id_responsable;
    private String nombre_responsable;

    public BN_fi_ca_Caja() {
        id_caja = "";
        descripcion = "";
        moneda = "";
        sucursal = "";
        nombre_responsable = "";
    }

    public String getId_caja() {
        return id_caja;
    }

    public void setId_caja(String id_caja) {
        this.id_caja = id_caja;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public boolean isEstatus() {
        return estatus;
    }

    public void setEstatus(boolean estatus) {
        this.estatus = estatus;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public int getId_responsable() {
        return id_responsable;
    }

    public void setId_responsable(int id_responsable) {
        this.id_responsable = id_responsable;
    }

    public String getNombre_responsable() {
        return nombre_responsable;
    }

    public void setNombre_responsable(String nombre_responsable) {
        this.nombre_responsable = nombre_responsable;
    }
}
