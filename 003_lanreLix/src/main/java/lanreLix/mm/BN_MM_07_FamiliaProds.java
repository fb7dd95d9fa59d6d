/*
 * Holds one record of an int key and two text values as a mutable bean; values go in through
 * setters and come out through getters, with no validation, derivation or shared state.
 */
package lanreLix.mm;

public class BN_MM_07_FamiliaProds {

    private int Clave_Familia;
    private String Nombre_Familia;
    private String Comentarios;

    /**
     * Every field starts at 0 or the empty string, so the getters return non-null text until a
     * setter is passed null.
     */
    public BN_MM_07_FamiliaProds() {
        Clave_Familia = 0;
        Nombre_Familia = "";
        Comentarios = "";
    }

    public int getClave_Familia() {
        return Clave_Familia;
    }

    public void setClave_Familia(int clave_Familia) {
        Clave_Familia = clave_Familia;
    }

    public String getNombre_Familia() {
        return Nombre_Familia;
    }

    public void setNombre_Familia(String nombre_Familia) {
        Nombre_Familia = nombre_Familia;
    }

    public String getComentarios() {
        return Comentarios;
    }

    public void setComentarios(String comentarios) {
        Comentarios = comentarios;
    }

    
}
