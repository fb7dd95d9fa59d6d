/*
 * Groups the correo settings: host, puerto, user, pass and the tlsEnabled and auth flags. All are
 * final, set once by the constructor, and reached from c_BN_ConfigEmpresa through the K_CorreoMail
 * getters.
 */
package lanreLix.config;

public class c_subObj_xTenant_Correo {

    private final String host;
    /**
     * Stored as any int with no range check, so a value outside 0 to 65535 reaches callers
     * unchanged.
     */
    private final int puerto;
    private final String user;
    private final String pass;
    private final boolean tlsEnabled;
    private final boolean auth;

    public c_subObj_xTenant_Correo(
            String host,
            int puerto,
            String user,
            String pass,
            boolean tlsEnabled,
            boolean auth
    ) {
        this.host = host;
        this.puerto = puerto;
        this.user = user;
        this.pass = pass;
        this.tlsEnabled = tlsEnabled;
        this.auth = auth;
    }

    public String getHost() {
        return host;
    }

    public int getPuerto() {
        return puerto;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public boolean isTlsEnabled() {
        return tlsEnabled;
    }

    public boolean isAuth() {
        return auth;
    }
}
