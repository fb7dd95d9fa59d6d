/*
 * Mutable holder for one account record, filled through setters after the no-argument constructor
 * and read back through getters with no checks or conversions. Every String field starts as empty
 * text, activa starts true, and the two java.sql.Date fields start null until set.
 */
package lanreLix.fi;

public class BN_fi_50_cuentaBancaria {
    /**
     * Empty-string defaults let callers concatenate or compare these fields on a new instance
     * without null checks, although any setter may still store null.
     */
    private String id_cuenta = "";
    private String numero_cuenta = "";
    private String clabe = "";
    private String descripcion = "";
    private String moneda = "";
    private String cta_contab = "";
    /**
     * Defaults to true, so an instance built without calling setActiva reads as active through
     * isActiva.
     */
    private boolean activa = true;

    /**
     * Uses the JDBC date type. Both this field and fecha_Creacion stay null until a setter runs,
     * so callers must guard before calling methods on them.
     */
    private java.sql.Date fecha_apertura;

    private String banco = "";
    private String rfc_banco = "";
    private String sucursal_bancaria = "";

    private String comentarios = "";

    /**
     * autor_Reg and fecha_Creacion change only through their setters; nothing here fills them
     * automatically when the object is created.
     */
    private String autor_Reg = "";
    private java.sql.Date fecha_Creacion;

    public BN_fi_50_cuentaBancaria() {
    }

    public String getId_cuenta() {
        return id_cuenta;
    }

    public void setId_cuenta(String id_cuenta) {
        this.id_cuenta = id_cuenta;
    }

    public String getNumero_cuenta() {
        return numero_cuenta;
    }

    public void setNumero_cuenta(String numero_cuenta) {
        this.numero_cuenta = numero_cuenta;
    }

    public String getClabe() {
        return clabe;
    }

    public void setClabe(String clabe) {
        this.clabe = clabe;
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

    public String getCta_contab() {
        return cta_contab;
    }

    public void setCta_contab(String cta_contab) {
        this.cta_contab = cta_contab;
    }

    public boolean isActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }

    public java.sql.Date getFecha_apertura() {
        return fecha_apertura;
    }

    public void setFecha_apertura(java.sql.Date fecha_apertura) {
        this.fecha_apertura = fecha_apertura;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getRfc_banco() {
        return rfc_banco;
    }

    public void setRfc_banco(String rfc_banco) {
        this.rfc_banco = rfc_banco;
    }

    public String getSucursal_bancaria() {
        return sucursal_bancaria;
    }

    public void setSucursal_bancaria(String sucursal_bancaria) {
        this.sucursal_bancaria = sucursal_bancaria;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getAutor_Reg() {
        return autor_Reg;
    }

    public void setAutor_Reg(String autor_Reg) {
        this.autor_Reg = autor_Reg;
    }

    public java.sql.Date getFecha_Creacion() {
        return fecha_Creacion;
    }

    public void setFecha_Creacion(java.sql.Date fecha_Creacion) {
        this.fecha_Creacion = fecha_Creacion;
    }
}
