/*
 * Mutable bean that pairs an int id and a name with a main unit string, a text field named for
 * JSON and an author. The class stores these values exactly as given and never parses the
 * JSON-named field, so any reading of its structure happens outside this class.
 */
package lanreLix.mm;

public class BN_MM_15_UM_Secundarias {

    private int id_tabla;
    private String nombre_tabla;
    private String um_principal;
    private String json_um_secundarias;
    private String autor;

    public BN_MM_15_UM_Secundarias(){
        id_tabla = 0;
        nombre_tabla = "";
        um_principal = "";
        // Defaults to the empty string, which is not valid JSON, so any code that parses this
        // field has to allow for that unset case.
        json_um_secundarias = "";
        autor = "";
    }

    public int getId_tabla() {
        return id_tabla;
    }

    public void setId_tabla(int id_tabla) {
        this.id_tabla = id_tabla;
    }

    public String getNombre_tabla() {
        return nombre_tabla;
    }

    public void setNombre_tabla(String nombre_tabla) {
        this.nombre_tabla = nombre_tabla;
    }

    public String getUm_principal() {
        return um_principal;
    }

    public void setUm_principal(String um_principal) {
        this.um_principal = um_principal;
    }

    public String getJson_um_secundarias() {
        return json_um_secundarias;
    }

    public void setJson_um_secundarias(String json_um_secundarias) {
        this.json_um_secundarias = json_um_secundarias;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    
}
