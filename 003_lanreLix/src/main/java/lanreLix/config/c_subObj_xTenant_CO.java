/*
 * Holds the ejerciciosAbiertos and periodosAbiertos strings, fixed at construction with no checks;
 * c_BN_ConfigEmpresa returns each one through two flat getters.
 */
package lanreLix.config;

public class c_subObj_xTenant_CO {

    private final String ejerciciosAbiertos;
    private final String periodosAbiertos;

    public c_subObj_xTenant_CO(String ejerciciosAbiertos, String periodosAbiertos) {
        this.ejerciciosAbiertos = ejerciciosAbiertos;
        this.periodosAbiertos = periodosAbiertos;
    }

    public String getEjerciciosAbiertos() {
        return ejerciciosAbiertos;
    }

    public String getPeriodosAbiertos() {
        return periodosAbiertos;
    }
}
