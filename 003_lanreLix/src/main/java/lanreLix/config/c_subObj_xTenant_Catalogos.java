/*
 * Keeps the jsonAlmacenes and jsonSucursales text exactly as passed, without parsing or validating
 * it, and hands it back unchanged through plain getters.
 */
package lanreLix.config;

public class c_subObj_xTenant_Catalogos {

    private final String jsonAlmacenes;
    private final String jsonSucursales;

    public c_subObj_xTenant_Catalogos(String jsonAlmacenes, String jsonSucursales) {
        this.jsonAlmacenes = jsonAlmacenes;
        this.jsonSucursales = jsonSucursales;
    }

    public String getJsonAlmacenes() {
        return jsonAlmacenes;
    }

    public String getJsonSucursales() {
        return jsonSucursales;
    }
}
