/*
 * Looks up how many vacation days an employee is owed for the whole years of service between two
 * dates. It walks the vacation table that DAO_RH_22 opens and reads its rows from JSON.
 */
package cyroTo.rh.calcularNomina;

import com.valvotor.util.JSon.c_JSon_Listados;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_fecha88;

import java.time.LocalDate;
import java.time.Period;

import renlaRio.rh.Nomina.DAO_RH_22_tablasImptosNomina;

/**
 * Parametros de calculo por empleado: dias de vacaciones a los que tiene derecho segun su
 * antiguedad.
 */
public class c_NomCalc_25_Empleado_Params {

    public c_NomCalc_25_Empleado_Params() {
    }

    /**
     * Anios de servicio cumplidos entre las dos fechas (yyyy-MM-dd), buscados en la tabla de
     * vacaciones de DAO_RH_22 (renglones {anios, dias, prima}): el primer renglon cuyos anios
     * alcanzan los cumplidos; mas alla del ultimo, el ultimo. Menos de un anio (o fechas
     * invalidas) da 0.
     */
    public int m_diasVacaciones_tieneDerecho(String a_fechaIngreso, String a_fechaCorte) {
        LocalDate ingreso = c_fecha88.m_StringToLocalDate(a_fechaIngreso);
        LocalDate corte = c_fecha88.m_StringToLocalDate(a_fechaCorte);
        if (ingreso == null || corte == null) return 0;

        // Only whole years count: from 2020-06-01 to 2023-05-31, Period gives 2 years, not 3.
        int aniosCumplidos = Period.between(ingreso, corte).getYears();
        if (aniosCumplidos < 1) return 0;

        // La tabla por omision no toca la base de datos
        DAO_RH_22_tablasImptosNomina dao_tablas = new DAO_RH_22_tablasImptosNomina(null);
        if (!dao_tablas.m_Abrir(dao_tablas.T_tablaNomina_Vacaciones)) return 0;
        String[][] tabla = c_JSon_Listados.m_get_datos(dao_tablas.v_BN.getDatos_json());

        int dias = 0;
        // Each row overwrites dias before the test, so the loop stops on the first row whose years
        // are >= aniosCumplidos. With rows {1,12},{2,14}, 2 years gives 14, and 5 years runs past
        // the end and keeps the last row's 14. An empty table gives 0.
        for (String[] ren : tabla) {
            dias = c_StrToNum.m_StringToInt(ren[1]);
            if (aniosCumplidos <= c_StrToNum.m_StringToInt(ren[0])) break;
        }
        return dias;
    }
}
