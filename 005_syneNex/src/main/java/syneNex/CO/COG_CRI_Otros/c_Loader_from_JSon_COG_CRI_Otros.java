/*
 * Reads the CRI and COG catalogs from classpath JSON resources into lists of
 * BN_REC_rec_ClasificadorContable and keeps each list in its own static field after the first
 * read. The filter and search methods all reach the data through cargarCRI or cargarCOG, so
 * whichever runs first triggers parsing and later calls reuse the same list. The recargar methods
 * and limpiarCache reset those fields, so the next access parses the resource again. Both catalogs
 * go through the one shared parser, cargarCatalogo.
 */
package syneNex.CO.COG_CRI_Otros;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cargador centralizado de catálogos COG y CRI.
 * Lee cri_ip_erp.json y cog_ip_erp.json con estructura estandarizada mediante Jackson.
 */
public class c_Loader_from_JSon_COG_CRI_Otros {

    /**
     * The leading slash makes getResourceAsStream resolve these paths from the classpath root
     * rather than from this class's package.
     */
    private static final String RUTA_CRI = "/catalogos/cri_ip_erp.json";
    private static final String RUTA_COG = "/catalogos/cog_ip_erp.json";

    /**
     * One mapper is shared by both catalogs and is used only through readTree.
     */
    private static final ObjectMapper mapper = new ObjectMapper();
    /**
     * Null means not loaded yet. Each cache holds the very list object handed to callers, so a
     * change made through one returned reference is seen by later calls until the cache is reset.
     */
    private static List<BN_REC_rec_ClasificadorContable> cacheCRI = null;
    private static List<BN_REC_rec_ClasificadorContable> cacheCOG = null;

    // ═══════════════════════════════════════════════════════════════════
    // 1. Carga del catálogo COMPLETO (con Lazy Loading / Caché)
    // ═══════════════════════════════════════════════════════════════════

    public static List<BN_REC_rec_ClasificadorContable> cargarCRI() {
        // If cargarCatalogo throws, the assignment never happens and the cache stays null, so the
        // next call tries the resource again.
        if (cacheCRI == null) {
            cacheCRI = cargarCatalogo(RUTA_CRI);
        }
        return cacheCRI;
    }

    public static List<BN_REC_rec_ClasificadorContable> cargarCOG() {
        if (cacheCOG == null) {
            cacheCOG = cargarCatalogo(RUTA_COG);
        }
        return cacheCOG;
    }

    // ═══════════════════════════════════════════════════════════════════
    // 2. Recarga forzada (invalida caché y vuelve a leer el recurso)
    // ═══════════════════════════════════════════════════════════════════

    public static List<BN_REC_rec_ClasificadorContable> recargarCRI() {
        cacheCRI = null;
        return cargarCRI();
    }

    public static List<BN_REC_rec_ClasificadorContable> recargarCOG() {
        cacheCOG = null;
        return cargarCOG();
    }

    public static void limpiarCache() {
        cacheCRI = null;
        cacheCOG = null;
    }

    // ═══════════════════════════════════════════════════════════════════
    // 3. Solo registros afectables
    // ═══════════════════════════════════════════════════════════════════

    public static List<BN_REC_rec_ClasificadorContable> obtenerCRI_Afectables() {
        // Builds a new filtered list on each call and leaves the cached list whole.
        return cargarCRI().stream()
                .filter(BN_REC_rec_ClasificadorContable::esAfectable)
                .toList();
    }

    public static List<BN_REC_rec_ClasificadorContable> obtenerCOG_Afectables() {
        return cargarCOG().stream()
                .filter(BN_REC_rec_ClasificadorContable::esAfectable)
                .toList();
    }

    // ═══════════════════════════════════════════════════════════════════
    // 4. Búsqueda exacta por código (retorna null si no existe)
    // ═══════════════════════════════════════════════════════════════════

    public static BN_REC_rec_ClasificadorContable buscarCRI(String codigo) {
        // Linear scan of the cached list in file order, where the first exact code match wins. A
        // null argument matches nothing and yields null.
        return cargarCRI().stream()
                .filter(e -> e.codigo().equals(codigo))
                .findFirst()
                .orElse(null);
    }

    public static BN_REC_rec_ClasificadorContable buscarCOG(String codigo) {
        return cargarCOG().stream()
                .filter(e -> e.codigo().equals(codigo))
                .findFirst()
                .orElse(null);
    }

    // ═══════════════════════════════════════════════════════════════════
    // 5. Método interno unificado de parseo usando Jackson JsonNode
    // ═══════════════════════════════════════════════════════════════════

    private static List<BN_REC_rec_ClasificadorContable> cargarCatalogo(String rutaRecurso) {
        try (InputStream is = c_Loader_from_JSon_COG_CRI_Otros.class.getResourceAsStream(rutaRecurso)) {
            if (is == null) {
                // This is not an IOException, so it passes through the catch below unchanged.
                throw new RuntimeException("No se encontró el recurso: " + rutaRecurso);
            }
            
            JsonNode root = mapper.readTree(is);
            // The root must hold a "datos" array. If that key is missing, datos is null and the
            // loop below throws NullPointerException.
            JsonNode datos = root.get("datos");
            List<BN_REC_rec_ClasificadorContable> resultado = new ArrayList<>();

            for (JsonNode obj : datos) {
                // codigo, descripcion and afectable are required, because a missing key makes get
                // return null and the call on it throws. The four account fields may be absent.
                BN_REC_rec_ClasificadorContable record = new BN_REC_rec_ClasificadorContable(
                        obj.get("codigo").asText(),
                        obj.get("descripcion").asText(),
                        obj.get("afectable").asBoolean(),
                        getTextOrEmpty(obj, "devengo_Cargo"),
                        getTextOrEmpty(obj, "devengo_Abono"),
                        getTextOrEmpty(obj, "pagado_Cargo"),
                        getTextOrEmpty(obj, "pagado_Abono")
                );
                resultado.add(record);
            }
            return resultado;
            
        } catch (IOException e) {
            // Read and parse failures surface unchecked, with the resource path in the message and
            // the cause kept.
            throw new RuntimeException("Error al leer el catálogo: " + rutaRecurso, e);
        }
    }

    /**
     * Retorna el valor de texto si la llave existe y no es null, de lo contrario retorna cadena vacía.
     */
    private static String getTextOrEmpty(JsonNode obj, String campo) {
        JsonNode node = obj.get(campo);
        // An absent key and an explicit JSON null both give "", so entries built here never carry
        // null account fields.
        return node != null && !node.isNull() ? node.asText() : "";
    }

}
