package syneNex.CO.PlanDeCuentasContab;

import java.util.List;
import java.util.stream.Collectors;

/** @descripcion 
 *               Acceso al catálogo de cuentas contables.
 *               El catálogo es GLOBAL (no por ADM).
 * 
 * Campos del catálogo:
 *   - cuenta: Código de cuenta 
 *   - nombre: Nombre descriptivo
 *   - nivel: 1=Rubro, 2=Grupo, 3=Cuenta, 4=SubClasificación SAT
 *   - naturaleza: D=Deudora, A=Acreedora, M=Mixta
 *   - afectable: puede recibir movimientos o no
 *   - codigo_sat: código SAT agrupador (puede ser null)
 */
public class c_Mem_Co_PlanDeCuentas_Master {
    
    // ============================================
    // CONSTANTES DE NATURALEZA
    // ============================================
    
    /** Naturaleza deudora */
    public static final String K_NATURALEZA_DEUDORA = "D";
    
    /** Naturaleza acreedora */
    public static final String K_NATURALEZA_ACREEDORA = "A";
    
    /** Naturaleza mixta */
    public static final String K_NATURALEZA_MIXTA = "M";
    
    // ============================================
    // PRIMITIVAS: ACCESO AL LOADER
    // ============================================
    
    /**
     * Obtiene la lista completa de cuentas desde el loader (caché).
     * 
     * @return Lista de cuentas contables
     */
    private List<BNrec_CuentaContable> m_getLista() {
        // All instances share the loader's static cache, so the catalog is the same for every
        // instance.
        return c_Loader_from_Json_PlanDeCuentas.cargarCuentas();
    }
    
    /**
     * Obtiene solo las cuentas afectables desde el loader.
     * 
     * @return Lista de cuentas que pueden recibir movimientos
     */
    public List<BNrec_CuentaContable> m_getCuentasAfectables() {
        return c_Loader_from_Json_PlanDeCuentas.obtenerCuentasAfectables();
    }
    
    // ============================================
    // MÉTODOS DE ACCESO AL PLAN DE CUENTAS
    // ============================================
    /** @descripcion obtiene un array juntos cta-desc*/
    public List<String[]> m_get_Cuentas_claveYNombre_Juntos() {
        // Each row is a one-element array, for example {"1101-Caja"}, joined with a bare hyphen.
        return m_getLista().stream()
                .map(c -> new String[] { c.cuenta() + "-" + c.nombre() })
                .collect(Collectors.toList());
    }

    /** @descripcion obtiene un array con cta y nombre por separado*/   
    public List<String[]> m_get_Cuentas_claveYNombre() {
        return m_getLista().stream()
                .map(c -> new String[] { c.cuenta(), c.nombre() })
                .collect(Collectors.toList());
    }

    /** @descripcion obtiene un array con cta y nombre por separado SOLO AFECTABLES*/    
    public List<String[]> m_get_CuentasAfectables_claveYNombre() {
        return m_getCuentasAfectables().stream()
                .map(c -> new String[] { c.cuenta(), c.nombre() })
                .collect(Collectors.toList());
    }
    
    /**
     * Busca una cuenta por código.
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return BNrec_CuentaContable o null si no existe
     */
    public BNrec_CuentaContable m_buscarCuenta(String a_cuenta) {
        return c_Loader_from_Json_PlanDeCuentas.buscarCuenta(a_cuenta);
    }
    
    /**
     * Obtiene el nombre que corresponde a una cuenta.
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return Nombre descriptivo. Si no existe, retorna el código recibido.
     */
    public String m_getNombreCuenta(String a_cuenta) {
        BNrec_CuentaContable cuenta = m_buscarCuenta(a_cuenta);
        if (cuenta != null) {
            return cuenta.nombre();
        }
        // Callers cannot tell a missing account from one whose name equals its code; use
        // m_existeCuenta for that.
        return a_cuenta; // fallback: devuelve el código
    }
    
    /**
     * Obtiene la naturaleza de una cuenta.
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return Naturaleza del catálogo; si la cuenta no existe, la deducida por rubro
     */
    public String m_getNaturaleza(String a_cuenta) {
        // The catalog value wins even when it differs from the rubro rule below.
        BNrec_CuentaContable cuenta = m_buscarCuenta(a_cuenta);
        
        // Cuenta existe en catálogo
        if (cuenta != null) {
            return cuenta.naturaleza();
        }
        
        // Cuenta NO existe en catálogo: deducir por rubro
        return m_deduceNaturalezaPorRubro(a_cuenta);
    }
    
    /**
     * Verifica si una cuenta existe en el catálogo.
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return true si la cuenta existe
     */
    public boolean m_existeCuenta(String a_cuenta) {
        return m_buscarCuenta(a_cuenta) != null;
    }
    
    /**
     * Verifica si una cuenta es afectable (puede recibir movimientos).
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return true si la cuenta es afectable
     */
    public boolean m_esAfectable(String a_cuenta) {
        BNrec_CuentaContable cuenta = m_buscarCuenta(a_cuenta);
        return cuenta != null && cuenta.esAfectable();
    }
    
    /**
     * Deduce la naturaleza de una cuenta usando el primer dígito (rubro)
     * y algunos prefijos con naturaleza contraria a la de su rubro.
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return "D", "A", "M" o "" si no se puede deducir
     */
    public String m_deduceNaturalezaPorRubro(String a_cuenta) {
        // Null or empty input yields "" rather than a guessed default.
        if (a_cuenta == null || a_cuenta.isEmpty()) {
            return "";
        }
        
        // Only the first character picks the branch. A non-digit start falls to default and yields
        // "".
        String primerDigito = a_cuenta.substring(0, 1);
        
        switch (primerDigito) {
            case "1": // ACTIVO
                // Cuentas complementarias de activo (acreedoras)
                if (a_cuenta.startsWith("1108") || a_cuenta.startsWith("1116") ||
                    a_cuenta.startsWith("120108") || a_cuenta.startsWith("120109") ||
                    a_cuenta.startsWith("1311") || a_cuenta.startsWith("1406")) {
                    return "A"; // "Acreedora"
                }
                return "D"; // DEUDORA ACTIVO
                
            case "2": // PASIVO
                return "A"; // ACREEDORA PASIVO
                
            case "3": // CAPITAL
                // Cuentas de capital deudoras
                if (a_cuenta.startsWith("3204") || a_cuenta.startsWith("3207")) {
                    return "D"; // DEUDORA
                }
                return "A"; // ACREEDORA CAPITAL
                
            case "4": // INGRESOS
                if (a_cuenta.startsWith("42")) {
                    return "D"; // DEUDORA
                }
                return "A"; // ACREEDORA INGRESO
                
                
            case "5": // COSTOS
                if (a_cuenta.startsWith("53")) {
                    return "A"; // ACREEDORA
                }
                return "D"; // DEUDORA COSTO
                
                
            case "6": // GASTOS
                return "D"; // DEUDORA GASTO
                
            case "7": // FINANCIERO
                // A rubro 7 code whose second digit is none of the four listed, or a bare "7",
                // falls through to mixed.
                if (a_cuenta.startsWith("71") || a_cuenta.startsWith("73")) {
                    return "D"; // DEUDORA
                }
                else if (a_cuenta.startsWith("72") || a_cuenta.startsWith("74")) {
                    return "A"; // ACREEDORA
                }
                return "M"; // MIXTA
                
            // Case 8 falls through to case 9, so both are mixed.
            case "8": // CUENTAS DE ORDEN
            case "9": // CUENTAS ANALÍTICAS                
                return "M"; // MIXTA
                
            default:
                return ""; // No se puede deducir
        }
    }
    
    /**
     * Obtiene los títulos de las columnas de la matriz.
     * 
     * @return Lista de nombres de columnas
     */
    public List<String> m_getTitulos() {
        // The order matches the columns of m_getMatrizCompleta.
        return List.of("Cuenta", "Nombre", "Nivel", "Naturaleza", "Afectable", "Código SAT");
    }
    
    /**
     * Retorna el plan de cuentas en formato de matriz completa [fila][columna].
     * 
     * @return Matriz como List de arrays: [cuenta, nombre, nivel, naturaleza, afectable, codigo_sat]
     */
    public List<String[]> m_getMatrizCompleta() {
        // Afectable is written as "S" or "N", and a null código SAT becomes "", so that column
        // never holds null.
        return m_getLista().stream()
                .map(c -> new String[] { 
                    c.cuenta(),                                          // [0] Cuenta
                    c.nombre(),                                          // [1] Nombre
                    String.valueOf(c.nivel()),                           // [2] Nivel
                    c.naturaleza(),                                      // [3] Naturaleza
                    c.esAfectable() ? "S" : "N",                        // [4] Afectable
                    c.codigoSat() != null ? String.valueOf(c.codigoSat()) : ""  // [5] Código SAT
                })
                .collect(Collectors.toList());
    }
    
    /**
     * Retorna la matriz de solo cuentas afectables.
     * 
     * @return Matriz como List de arrays: [cuenta, nombre, nivel, naturaleza, codigo_sat]
     */
    public List<String[]> m_getMatrizAfectables() {
        // This matrix has no afectable column, so the código SAT sits at index 4 instead of 5.
        return m_getCuentasAfectables().stream()
                .map(c -> new String[] { 
                    c.cuenta(),                                          // [0] Cuenta
                    c.nombre(),                                          // [1] Nombre
                    String.valueOf(c.nivel()),                           // [2] Nivel
                    c.naturaleza(),                                      // [3] Naturaleza
                    c.codigoSat() != null ? String.valueOf(c.codigoSat()) : ""  // [4] Código SAT
                })
                .collect(Collectors.toList());
    }
    
    /**
     * Obtiene cuentas por rubro (primer dígito).
     * 
     * @param a_rubro Rubro (1-9)
     * @return Lista de cuentas del rubro
     */
    public List<BNrec_CuentaContable> m_getCuentasPorRubro(String a_rubro) {
        // This is a prefix test on the code, not on nivel, so the rubro account itself is
        // included, along with all its descendants.
        return c_Loader_from_Json_PlanDeCuentas.obtenerPorRubro(a_rubro);
    }
    
    /**
     * Obtiene cuentas de Activo (rubro 1).
     * 
     * @return Lista de cuentas de activo
     */
    public List<BNrec_CuentaContable> m_getCuentasActivo() {
        return m_getCuentasPorRubro("1");
    }
    
    /**
     * Obtiene cuentas de Pasivo (rubro 2).
     * 
     * @return Lista de cuentas de pasivo
     */
    public List<BNrec_CuentaContable> m_getCuentasPasivo() {
        return m_getCuentasPorRubro("2");
    }
    
    /**
     * Obtiene cuentas de Capital Contable (rubro 3).
     * 
     * @return Lista de cuentas de capital
     */
    public List<BNrec_CuentaContable> m_getCuentasCapital() {
        return m_getCuentasPorRubro("3");
    }
    
    /**
     * Obtiene cuentas de Ingresos (rubro 4).
     * 
     * @return Lista de cuentas de ingresos
     */
    public List<BNrec_CuentaContable> m_getCuentasIngresos() {
        return m_getCuentasPorRubro("4");
    }
    
    /**
     * Obtiene cuentas de Costos (rubro 5).
     * 
     * @return Lista de cuentas de costos
     */
    public List<BNrec_CuentaContable> m_getCuentasCostos() {
        return m_getCuentasPorRubro("5");
    }
    
    /**
     * Obtiene cuentas de Gastos (rubro 6).
     * 
     * @return Lista de cuentas de gastos
     */
    public List<BNrec_CuentaContable> m_getCuentasGastos() {
        return m_getCuentasPorRubro("6");
    }
    
    /**
     * Obtiene cuentas de Resultado Integral de Financiamiento (rubro 7).
     * 
     * @return Lista de cuentas financieras
     */
    public List<BNrec_CuentaContable> m_getCuentasFinanciero() {
        return m_getCuentasPorRubro("7");
    }
    
    /**
     * Obtiene cuentas de Orden (rubro 8).
     * 
     * @return Lista de cuentas de orden
     */
    public List<BNrec_CuentaContable> m_getCuentasOrden() {
        return m_getCuentasPorRubro("8");
    }
    
    /**
     * Obtiene cuentas Analíticas (rubro 9).
     * 
     * @return Lista de cuentas analíticas
     */
    public List<BNrec_CuentaContable> m_getCuentasAnaliticas() {
        return m_getCuentasPorRubro("9");
    }
    
    /**
     * Obtiene las subclasificaciones SAT (nivel 4).
     * 
     * @return Lista de subclasificaciones SAT
     */
    public List<BNrec_CuentaContable> m_getSubclasificacionesSat() {
        return c_Loader_from_Json_PlanDeCuentas.obtenerSubclasificacionesSat();
    }
    
    /**
     * Obtiene las subcuentas SAT de una cuenta principal (nivel 4).
     * 
     * @param a_codigoCuenta Código de la cuenta principal (ej: "6101")
     * @return Lista de subcuentas SAT
     */
    public List<BNrec_CuentaContable> m_getSubcuentasNivel4(String a_codigoCuenta) {
        return c_Loader_from_Json_PlanDeCuentas.obtenerSubcuentasNivel4(a_codigoCuenta);
    }
    
    /**
     * Verifica si una cuenta tiene subclasificaciones SAT (nivel 4).
     * 
     * @param a_codigoCuenta Código de la cuenta principal
     * @return true si la cuenta tiene subclasificaciones
     */
    public boolean m_tieneSubclasificacionesSat(String a_codigoCuenta) {
        // True when any level-4 code starts with the given code. An empty code is true if any
        // level-4 account exists.
        return !m_getSubcuentasNivel4(a_codigoCuenta).isEmpty();
    }
    
    /**
     * Obtiene cuentas de Balance (rubros 1, 2, 3).
     * 
     * @return Lista de cuentas de activo, pasivo y capital
     */
    public List<BNrec_CuentaContable> m_getCuentasDeBalance() {
        return c_Loader_from_Json_PlanDeCuentas.obtenerCuentasDeBalance();
    }
    
    /**
     * Obtiene cuentas de Resultados (rubros 4, 5, 6, 7).
     * 
     * @return Lista de cuentas de ingresos, costos, gastos y financiero
     */
    public List<BNrec_CuentaContable> m_getCuentasDeResultados() {
        return c_Loader_from_Json_PlanDeCuentas.obtenerCuentasDeResultados();
    }
    
    // ============================================
    // LLENADO DE NOMBRES EN ARRAYS
    // ============================================
    
    /**
     * Llena los nombres de cuenta en un String[][] existente.
     * 
     * @param a_data Matriz de datos
     * @param a_colCuenta Índice de columna que contiene el código de cuenta
     * @param a_colNombre Índice de columna donde poner el nombre
     */
    public void m_llenarNombresCuenta(String[][] a_data, int a_colCuenta, int a_colNombre) {
        // A null matrix is ignored, but a null row or a column index past a row's length throws.
        // Unknown codes get the code itself as the name.
        if (a_data == null) return;
        
        for (int ren = 0; ren < a_data.length; ren++) {
            String cuenta = a_data[ren][a_colCuenta];
            a_data[ren][a_colNombre] = m_getNombreCuenta(cuenta);
        }
    }
    
    // ============================================
    // MÉTODOS DE CÓDIGO SAT
    // ============================================
    
    /**
     * Obtiene el código SAT agrupador de una cuenta.
     * 
     * @param a_cuenta Código de la cuenta contable
     * @return Código SAT, o null si la cuenta no existe o no lo tiene
     */
    public String m_getCodigoSat(String a_cuenta) {
        BNrec_CuentaContable cuenta = m_buscarCuenta(a_cuenta);
        if (cuenta != null) {
            // Null is returned both when the account is missing and when it has no código SAT.
            return cuenta.codigoSat();
        }
        return null;
    }
    
    // ============================================
    // UTILIDADES Y ESTADÍSTICAS
    // ============================================
    
    /**
     * Obtiene estadísticas del plan de cuentas.
     * 
     * @return String con resumen de cuentas
     */
    public String m_getEstadisticas() {
        return c_Loader_from_Json_PlanDeCuentas.obtenerEstadisticas();
    }
    
    /**
     * Fuerza la recarga del catálogo.
     * Invalida la caché del loader.
     */
    public void m_recargarCatalogo() {
        // The reloaded list is discarded here. Callers see it through their later queries.
        c_Loader_from_Json_PlanDeCuentas.recargarCuentas();
    }
    
    /**
     * Valida si un código de cuenta tiene formato correcto.
     * Formato: 1, 2, 4, o más dígitos numéricos.
     * 
     * @param a_cuenta Código a validar
     * @return true si el formato es válido
     */
    public boolean m_validarFormatoCuenta(String a_cuenta) {
        if (a_cuenta == null || a_cuenta.isEmpty()) return false;
        // Without UNICODE_CHARACTER_CLASS, \d matches only 0-9. Whether the code exists in the
        // catalog is not checked.
        if (!a_cuenta.matches("\\d+")) return false;
        
        int len = a_cuenta.length();
        // Length 3 is rejected: "1", "11", "1101" and "110101" pass, but "110" fails.
        return len == 1 || len == 2 || len >= 4;
    }
    
    /**
     * Verifica si una cuenta puede recibir movimientos.
     * Si existe, decide si es afectable; si no existe y tiene más de 4 dígitos,
     * basta con que exista su cuenta padre de 4 dígitos.
     * 
     * @param a_cuenta Código a verificar
     * @return true si puede recibir movimientos
     */
    public boolean m_puedeRecibirMovimientos(String a_cuenta) {
        // Primero buscar exacto
        BNrec_CuentaContable cuenta = m_buscarCuenta(a_cuenta);
        // An account found in the catalog decides by afectable alone, whatever its parent says.
        if (cuenta != null) {
            return cuenta.esAfectable();
        }
        
        // Si no existe y tiene más de 4 dígitos, intentar con cuenta padre de 4
        if (a_cuenta.length() > 4) {
            String cuentaPadre = a_cuenta.substring(0, 4);
            // Only the parent's existence is checked, not whether it is afectable. For example, a
            // missing "110199" passes if "1101" exists.
            return m_existeCuenta(cuentaPadre);
        }
        
        // A missing code of 4 characters or fewer always ends here.
        return false; // No existe y no se puede deducir
    }
}
