/*
 * Carries four company-level values: the nombreEmpresa text, two boolean flags and the
 * modulosPermitidos text. Each is final and fixed by the constructor with no validation.
 */
package lanreLix.config;

public class c_subObj_xTenant_Empresa {

    private final String nombreEmpresa;
    private final boolean esMainesOpenGratis_H2;
    private final boolean ERP_o_GOB;
    /**
     * A plain string here; c_BN_ConfigEmpresa returns it from getJson_modulosPermitidos without
     * parsing it, so any format rules are left to callers.
     */
    private final String modulosPermitidos;

    public c_subObj_xTenant_Empresa(String nombreEmpresa,
            boolean esMainesOpenGratis_H2,
            boolean ERP_o_GOB,
            String modulosPermitidos) {
        this.nombreEmpresa = nombreEmpresa;
        this.esMainesOpenGratis_H2 = esMainesOpenGratis_H2;
        this.ERP_o_GOB = ERP_o_GOB;
        this.modulosPermitidos = modulosPermitidos;
    }

    public String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public boolean isEsMainesOpenGratis_H2() {
        return esMainesOpenGratis_H2;
    }

    public boolean isERP_o_GOB() {
        return ERP_o_GOB;
    }

    public String getModulosPermitidos() {
        return modulosPermitidos;
    }
}
