/*
 * Holds one detail row of a price list as an int id_AI, id_lista_det and id_producto strings, and
 * double factor and precio values, with plain getters and setters. Strings start empty and numbers
 * at zero, and precio is never derived from factor here.
 */
package lanreLix.vt;

public class BN_SD_07_listasPrecios_DET {
    private int id_AI = 0; 
    private String id_lista_det = "";
    private String id_producto = "";
    private double factor = 0; 
    private double precio = 0; 
    public int getId_AI() {
        return id_AI;
    }
    public void setId_AI(int id_AI) {
        this.id_AI = id_AI;
    }
    public String getId_lista_det() {
        return id_lista_det;
    }
    public void setId_lista_det(String id_lista_det) {
        this.id_lista_det = id_lista_det;
    }
    public String getId_producto() {
        return id_producto;
    }
    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }
    public double getFactor() {
        return factor;
    }
    public void setFactor(double factor) {
        this.factor = factor;
    }
    public double getPrecio() {
        return precio;
    }
    public void setPrecio(double precio) {
        this.precio = precio;
    }
    
    

}
