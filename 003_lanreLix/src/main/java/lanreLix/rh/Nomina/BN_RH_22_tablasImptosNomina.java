/*
 * Holds a key, a name and a JSON text in three strings, all empty after construction.
 */
package lanreLix.rh.Nomina;

public class BN_RH_22_tablasImptosNomina {
  private String clave_tabla;
  private String nombre_tabla;
  private String datos_json;
  
  public BN_RH_22_tablasImptosNomina() {
    clave_tabla = "";
    nombre_tabla = "";
    datos_json = "";
  }

  public String getClave_tabla() {
    return clave_tabla;
  }

  public void setClave_tabla(String clave_tabla) {
    this.clave_tabla = clave_tabla;
  }

  public String getNombre_tabla() {
    return nombre_tabla;
  }

  public void setNombre_tabla(String nombre_tabla) {
    this.nombre_tabla = nombre_tabla;
  }

  public String getDatos_json() {
    return datos_json;
  }

  /**
   * Stores the text as given without parsing it, so malformed JSON is noticed only by code that
   * later reads getDatos_json.
   */
  public void setDatos_json(String datos_json) {
    this.datos_json = datos_json;
  }
  
}
