/*
 * Holds one detail row for BN_RH_nominaPlantilla_CAB, with every value, amounts included, kept as
 * a String that starts empty.
 */
package lanreLix.rh.Nomina;

public class BN_RH_nominaPlantilla_DET {
  
  private int    id = 0;
  /**
   * Nothing sets this from the owning header; a caller that wants it to match id_plantilla has to
   * copy it.
   */
  private String id_cab = "";
  private String id_concepto = "";
  private String id_sat = "";
  private String concepto= "";
  /**
   * cantidad, percep_grav, percep_exen and deduccion are text here but BigDecimal in
   * BN_RH_nomina_DET, so copying a row across needs a parse such as new BigDecimal("150.00"),
   * which throws NumberFormatException on the empty default.
   */
  private String cantidad = "";
  private String percep_grav = "";
  private String percep_exen = "";
  private String deduccion = "";
  
  private String comen_partida = "";
  /**
   * Stored without parsing; its default is an empty string, not an empty JSON object.
   */
  private String jsonAdic_partida = "";

  public int getId() { return id;  }
  public void setId(int id) { this.id = id; }

  public String getId_cab() { return id_cab; }
  public void setId_cab(String id_cab) {  this.id_cab= id_cab; }

  public String getId_concepto() { return id_concepto; }
  public void setId_concepto(String id_concepto) {  this.id_concepto= id_concepto; }

  public String getId_sat() { return id_sat; }
  public void setId_sat(String id_sat) {  this.id_sat = id_sat; }

  public String getConcepto() { return concepto; }
  public void setConcepto(String concepto) {  this.concepto= concepto; }

  
  public String getCantidad() { return cantidad; }
  public void setCantidad(String cantidad) {  this.cantidad= cantidad; }

  
  public String getPercep_grav() { return percep_grav; }
  public void setPercep_grav(String Percep_grav) {  this.percep_grav= Percep_grav; }
  
  public String getPercep_exen() { return percep_exen; }
  public void setPercep_exen(String Percep_exen) {  this.percep_exen= Percep_exen; }

  public String getDeduccion() { return deduccion; }
  public void setDeduccion(String deduccion) {  this.deduccion= deduccion; }

  
  public String getJsonAdic_partida() { return jsonAdic_partida;  }
  public void setJsonAdic_partida(String json_adic_partida) {
                    this.jsonAdic_partida = json_adic_partida;
                  }

  public String getComen_partida() { return comen_partida; }
  public void setComen_partida(String comen_partida) {
              this.comen_partida = comen_partida;
            }

}
