/*
 * Carries one user's login name, password, profile, employee number and names, email, a sucursales
 * string, a botones JSON string and a mobile flag as mutable fields with plain getters and setters
 * and no checks. usuario, Password, PerfilUser and the two employee name fields start as empty
 * strings, while email, sucursales and botones_json have no initializer and stay null until set.
 */
package lanreLix.ti;

public class BN_TI_Users {

    private String  usuario= "";
    private String Password= "";
    private String PerfilUser= "";
    private long No_Empleado = 0L;
    private String Nombre_Empleado = "";
    private String Apellidos_Empleado = "";
    private String email;
    private String sucursales;
    /**
     * Held as raw text; nothing here parses or validates it as JSON.
     */
    private String botones_json;
    /**
     * A primitive boolean, so it is false until setMaines_movil(true) is called; its getter uses
     * the is prefix that bean tools expect for boolean properties.
     */
    private boolean maines_movil;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getPerfilUser() {
        return PerfilUser;
    }

    public void setPerfilUser(String PerfilUser) {
        this.PerfilUser = PerfilUser;
    }

    public long getNo_Empleado() {
        return No_Empleado;
    }

    public void setNo_Empleado(long No_Empleado) {
        this.No_Empleado = No_Empleado;
    }

    public String getNombre_Empleado() {
        return Nombre_Empleado;
    }

    public void setNombre_Empleado(String Nombre_Empleado) {
        this.Nombre_Empleado = Nombre_Empleado;
    }

    public String getApellidos_Empleado() {
        return Apellidos_Empleado;
    }

    public void setApellidos_Empleado(String Apellidos_Empleado) {
        this.Apellidos_Empleado = Apellidos_Empleado;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSucursales() {
        return sucursales;
    }

    public void setSucursales(String sucursales) {
        this.sucursales = sucursales;
    }

    public boolean isMaines_movil() {
        return maines_movil;
    }

    public void setMaines_movil(boolean maines_movil) {
        this.maines_movil = maines_movil;
    }

    public String getBotones_json() {
        return botones_json;
    }

    public void setBotones_json(String botones_json) {
        this.botones_json = botones_json;
    }

    
    
}
