/*
 * Parameterized check of m_diasVacaciones_tieneDerecho. Each row gives a hire date, a cut date and
 * the expected days. One day short of a year gives 0, exactly one year gives 12, and 5, 6 and 25
 * completed years give 20, 22 and 28.
 */
package cyroTo.rh.calcularNomina;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Vacation days by completed years of service, through the table DAO_RH_22 holds. */
class c_NomCalc_25_Empleado_ParamsTest {

    @ParameterizedTest
    @CsvSource({ "2024-06-01, 2025-05-31, 0", "2024-02-10, 2025-02-10, 12", "2020-01-01, 2025-02-10, 20",
                 "2019-02-10, 2025-02-10, 22", "2000-02-10, 2025-02-10, 28" })
    void diasDeVacaciones_segunAniosCumplidos(String ingreso, String corte, int dias) {
        assertEquals(dias, new c_NomCalc_25_Empleado_Params().m_diasVacaciones_tieneDerecho(ingreso, corte));
    }
}
