/*
 * Holds one amount row of BN_RH_nomina_CAB: its own id, the header's id_folio_cab and serie,
 * concept keys and text, a BigDecimal quantity and three BigDecimal amounts, plus comment, XML and
 * beneficiary strings. Accessors only read and write fields.
 */
package lanreLix.rh.Nomina;

import java.math.BigDecimal;

public class BN_RH_nomina_DET {
  
  private int    id = 0;
  /**
   * Together with serie this row names its header by key; the header's list and these keys are set
   * separately, so they can disagree.
   */
  private int id_folio_cab = 0;
  private String serie = "";
  private String id_concepto = "";
  private String id_sat = "";
  private String concepto= "";
  /**
   * The four BigDecimal fields start at BigDecimal.ZERO, so summing rows needs no null check
   * unless a caller stored null; e.g. rows with percep_grav 100.00 and 250.50 add to 350.50, a
   * total the header does not hold.
   */
  private BigDecimal cantidad = BigDecimal.ZERO;
  private BigDecimal percep_grav = BigDecimal.ZERO;
  private BigDecimal percep_exen = BigDecimal.ZERO;
  private BigDecimal deduccion = BigDecimal.ZERO;
  
  private String comen_partida = "";
  /**
   * Kept as text, with no XML parsing or validation here.
   */
  private String xmlAdic_partida = "";
  private String pension_idBenef = "";

  public int getId() { return id;  }
  public void setId(int id) { this.id = id; }
  
  public int getId_folio_cab() { return id_folio_cab; }
  public void setId_folio_cab(int Id_folio_cab) {  this.id_folio_cab= Id_folio_cab; }

  public String getSerie() { return serie; }
  public void setSerie(String serie) {  this.serie= serie; }

  public String getId_concepto() { return id_concepto; }
  public void setId_concepto(String id_concepto) {  this.id_concepto= id_concepto; }

  public String getId_sat() { return id_sat; }
  public void setId_sat(String id_sat) {  this.id_sat = id_sat; }

  public String getConcepto() { return concepto; }
  public void setConcepto(String concepto) {  this.concepto= concepto; }

  
  public BigDecimal getCantidad() { return cantidad; }
  public void setCantidad(BigDecimal cantidad) {  this.cantidad= cantidad; }

  
  public BigDecimal getPercep_grav() { return percep_grav; }
  public void setPercep_grav(BigDecimal Percep_grav) {  this.percep_grav= Percep_grav; }
  

  public BigDecimal getDeduccion() { return deduccion; }
  public void setDeduccion(BigDecimal deduccion) {  this.deduccion= deduccion; }

  
  public String getComen_partida() { return comen_partida; }
  public void setComen_partida(String comen_partida) {
              this.comen_partida = comen_partida;
            }

  public String getXmlAdic_partida() { return xmlAdic_partida;  }
  public void setXmlAdic_partida(String xml_adic_partida) {
                    this.xmlAdic_partida = xml_adic_partida;
                  }

  /**
   * @return the percep_exen
   */
  public BigDecimal getPercep_exen() {
      return percep_exen;
  }

  /**
   * @param percep_exen the percep_exen to set
   */
  public void setPercep_exen(BigDecimal percep_exen) {
      this.percep_exen = percep_exen;
  }

  /**
   * @return the pension_idBenef
   */
  public String getPension_idBenef() {
    return pension_idBenef;
  }

  /**
   * @param pension_idBenef the pension_idBenef to set
   */
  public void setPension_idBenef(String pension_idBenef) {
    this.pension_idBenef = pension_idBenef;
  }

}
