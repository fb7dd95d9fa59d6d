package syneNex.CO.PlanDeCuentasContab;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cargador de cuentas contables desde JSON.
 * 
 * El NIVEL se usa para identificar la jerarquía:
 * - Nivel 1 = Rubro (1 dígito)
 * - Nivel 2 = Grupo (2 dígitos)
 * - Nivel 3 = Cuenta (4 dígitos)
 * - Nivel 4 = SubClasificación SAT (6 dígitos)
 * 
 * La naturaleza de cada cuenta se lee tal cual del JSON.
 * Este loader solo carga los datos sin modificarlos.
 */
public class c_Loader_from_Json_PlanDeCuentas {

	/**
	 * The leading slash makes getResourceAsStream resolve from the classpath root rather than from
	 * this class's package.
	 */
	private static final String RUTA_CATALOGO = "/catalogos/catalogo_cuentas_contables.json";
	
	private static final ObjectMapper mapper = new ObjectMapper();
    /**
     * Null means not yet loaded. cargarCuentas hands out this same mutable ArrayList, so a caller
     * that modifies it changes what every later query sees.
     */
    private static List<BNrec_CuentaContable> cacheCuentas = null;
    
    /**
     * Carga todas las cuentas del catálogo oficial.
     * Usa caché interna para evitar recargar.
     * 
     * @return Lista de cuentas contables
     */
    public static List<BNrec_CuentaContable> cargarCuentas() {
        // If cargarCatalogo throws, the cache stays null and the next call tries the resource
        // again.
        if (cacheCuentas == null) {
            cacheCuentas = cargarCatalogo(RUTA_CATALOGO);
        }
        return cacheCuentas;
    }
    
	/**
	 * Fuerza la recarga del catálogo.
	 * 
	 * @return Lista actualizada de cuentas contables
	 */
	public static List<BNrec_CuentaContable> recargarCuentas() {
		// This is limpiarCache followed by an immediate load. Any error from the load reaches the
		// caller.
		cacheCuentas = null;
		return cargarCuentas();
	}

	/**
	 * Limpia la caché de cuentas.
	 */
	public static void limpiarCache() {
	    cacheCuentas = null;
	}
    

	// ============================================
	// MÉTODOS DE BÚSQUEDA ESPECÍFICOS
	// ============================================

	/**
	 * Obtiene todas las cuentas marcadas como afectables.
	 * 
	 * @return Lista de cuentas afectables
	 */
	public static List<BNrec_CuentaContable> obtenerCuentasAfectables() {
		// The query methods return Stream.toList() results, which are unmodifiable, unlike the
		// list from cargarCuentas.
		return cargarCuentas().stream()
				.filter(BNrec_CuentaContable::esAfectable)
				.toList();
	}

	/**
	 * Obtiene cuentas por nivel.
	 * 
	 * @param nivel Nivel de la cuenta (1=Rubro, 2=Grupo, 3=Cuenta, 4=SubClasificación)
	 * @return Lista de cuentas del nivel especificado
	 */
	public static List<BNrec_CuentaContable> obtenerPorNivel(int nivel) {
		return cargarCuentas().stream()
				.filter(c -> c.nivel() == nivel)
				.toList();
	}

	/**
	 * Obtiene los rubros (nivel 1).
	 * 
	 * @return Lista de rubros
	 */
	public static List<BNrec_CuentaContable> obtenerRubros() {
		return obtenerPorNivel(1);
	}

	/**
	 * Obtiene los grupos (nivel 2).
	 * 
	 * @return Lista de grupos
	 */
	public static List<BNrec_CuentaContable> obtenerGrupos() {
		return obtenerPorNivel(2);
	}

	/**
	 * Obtiene las cuentas principales (nivel 3).
	 * 
	 * @return Lista de cuentas principales
	 */
	public static List<BNrec_CuentaContable> obtenerCuentasNivel3() {
		return obtenerPorNivel(3);
	}
	
	/**
	 * Obtiene todas las subclasificaciones SAT (nivel 4).
	 * 
	 * @return Lista de subclasificaciones SAT
	 */
	public static List<BNrec_CuentaContable> obtenerSubclasificacionesSat() {
		return obtenerPorNivel(4);
	}
	
	/**
	 * Obtiene las subcuentas SAT de una cuenta principal (nivel 4).
	 * El código de la subcuenta empieza con el código de la cuenta padre.
	 * 
	 * @param codigoCuenta Código de la cuenta principal (ej: "6101")
	 * @return Lista de subcuentas SAT
	 */
	public static List<BNrec_CuentaContable> obtenerSubcuentasNivel4(String codigoCuenta) {
		// This is a prefix match only; for example, "6101" matches "610101". An empty codigoCuenta
		// matches every level-4 account.
		return cargarCuentas().stream()
				.filter(c -> c.nivel() == 4 && c.cuenta().startsWith(codigoCuenta))
				.toList();
	}

	/**
	 * Busca una cuenta específica por código.
	 * 
	 * @param codigo Código de la cuenta
	 * @return Cuenta encontrada o null
	 */
	public static BNrec_CuentaContable buscarCuenta(String codigo) {
		// The first match wins if the JSON repeats a code. A null codigo never matches and returns
		// null.
		return cargarCuentas().stream()
				.filter(c -> c.cuenta().equals(codigo))
				.findFirst()
				.orElse(null);
	}
	
	/**
	 * Busca cuentas que coincidan con un prefijo.
	 * 
	 * @param prefijo Prefijo de búsqueda (ej: "1101")
	 * @return Lista de cuentas que coinciden (excluye la propia cuenta)
	 */
	public static List<BNrec_CuentaContable> buscarPorPrefijo(String prefijo) {
		return cargarCuentas().stream()
				.filter(c -> c.cuenta().startsWith(prefijo) && !c.cuenta().equals(prefijo))
				.toList();
	}
	
	/**
	 * Obtiene cuentas por rubro.
	 * El rubro se define por el inicio del código, no por el nivel.
	 * 
	 * @param rubro Rubro del catálogo (1-9)
	 * @return Lista de cuentas del rubro
	 */
	public static List<BNrec_CuentaContable> obtenerPorRubro(String rubro) {
		// An empty rubro returns the whole catalog, since every code starts with "".
		return cargarCuentas().stream()
				.filter(c -> c.cuenta().startsWith(rubro))
				.toList();
	}
	
	/**
	 * Obtiene cuentas de balance (rubros 1, 2, 3).
	 * 
	 * @return Lista de cuentas de activo, pasivo y capital
	 */
	public static List<BNrec_CuentaContable> obtenerCuentasDeBalance() {
		return cargarCuentas().stream()
				.filter(BNrec_CuentaContable::esDeBalance)
				.toList();
	}
	
	/**
	 * Obtiene cuentas de resultados (rubros 4, 5, 6, 7).
	 * 
	 * @return Lista de cuentas de ingresos, costos, gastos y financiero
	 */
	public static List<BNrec_CuentaContable> obtenerCuentasDeResultados() {
		return cargarCuentas().stream()
				.filter(BNrec_CuentaContable::esDeResultados)
				.toList();
	}
	
	/**
	 * Obtiene cuentas por naturaleza.
	 * 
	 * @param naturaleza Naturaleza (D=Deudora, A=Acreedora, M=Mixta)
	 * @return Lista de cuentas con la naturaleza especificada
	 */
	public static List<BNrec_CuentaContable> obtenerPorNaturaleza(String naturaleza) {
		return cargarCuentas().stream()
				.filter(c -> c.naturaleza().equals(naturaleza))
				.toList();
	}
	
	/**
	 * Busca cuentas por código SAT agrupador.
	 * 
	 * @param codigoSat Código SAT agrupador
	 * @return Lista de cuentas con ese código SAT
	 */
	public static List<BNrec_CuentaContable> buscarPorCodigoSat(String codigoSat) {
		return cargarCuentas().stream()
				.filter(c -> c.codigoSat() != null && c.codigoSat().equals(codigoSat))
				.toList();
	}
	
	// ============================================
	// LOADER DE CATÁLOGO
	// ============================================
	
    /**
     * Carga el catálogo de cuentas desde un recurso JSON del classpath.
     */
	private static List<BNrec_CuentaContable> cargarCatalogo(String rutaRecurso) {
		try (InputStream is = c_Loader_from_Json_PlanDeCuentas.class
				.getResourceAsStream(rutaRecurso)) {
			
			if (is == null) {
				throw new RuntimeException("No se encontró el recurso: " + rutaRecurso);
			}
			
			JsonNode root = mapper.readTree(is);
			// Precondition: root has a "cuentas" array. If it is missing, the loop throws
			// NullPointerException, which the IOException handler does not catch.
			JsonNode cuentas = root.get("cuentas");
			
			List<BNrec_CuentaContable> resultado = new ArrayList<>();
			
			for (JsonNode obj : cuentas) {
				// codigo_sat puede faltar o ser null; en ese caso queda null
				String codigoSat = null;
				JsonNode nodeSat = obj.get("codigo_sat");
				if (nodeSat != null && !nodeSat.isNull()) {
					// asText turns a numeric codigo_sat into text; for example, 101 becomes "101".
					codigoSat = nodeSat.asText();
				}
                
				// El código se trata como String para preservar los ceros a la izquierda
				BNrec_CuentaContable record = new BNrec_CuentaContable(
						obj.get("cuenta").asText(),
						obj.get("nombre").asText(),
						obj.get("nivel").asInt(),
						obj.get("naturaleza").asText(),
						obj.get("afectable").asBoolean(),
						codigoSat
				);
				resultado.add(record);
			}
			
			return resultado;
			
		} catch (IOException e) {
			throw new RuntimeException("Error al leer el catálogo: " + rutaRecurso, e);
		}
	}
	
	// ============================================
	// UTILIDADES
	// ============================================
	
	/**
	 * Obtiene estadísticas del catálogo.
	 * 
	 * @return String con resumen de cuentas
	 */
	public static String obtenerEstadisticas() {
		List<BNrec_CuentaContable> cuentas = cargarCuentas();
		long rubros = cuentas.stream().filter(c -> c.nivel() == 1).count();
		long grupos = cuentas.stream().filter(c -> c.nivel() == 2).count();
		long cuentasN3 = cuentas.stream().filter(c -> c.nivel() == 3).count();
		long subclasN4 = cuentas.stream().filter(c -> c.nivel() == 4).count();
		long afectables = cuentas.stream().filter(BNrec_CuentaContable::esAfectable).count();
		
		return String.format("Plan de Cuentas: %d total | %d rubros | %d grupos | %d cuentas | %d subclasif SAT | %d afectables",
				cuentas.size(), rubros, grupos, cuentasN3, subclasN4, afectables);
	}
}
