/*
 * Holds a header with a string id, an active flag, a date, period and type strings, a grupal flag,
 * comments, an author and a list of BN_RH_nominaPlantilla_DET rows. Accessors read and write
 * fields directly without checks. Unlike BN_RH_nomina_CAB, it has no folio, employee or fiscal
 * fields.
 */
package lanreLix.rh.Nomina;

import java.sql.Date;
import java.util.List;

public class BN_RH_nominaPlantilla_CAB {
  
  /**
   * The key is a String, matching the String id_cab of BN_RH_nominaPlantilla_DET; BN_RH_nomina_CAB
   * and its rows use an int folio instead.
   */
  private String id_plantilla = "";
  private boolean activa = false;
  /**
   * Starts null, unlike the string fields, which start empty.
   */
  private Date    fecha;
  private String  periodicidadDePago = "";
  private String tipoNomina = "";
  private boolean  grupal= false;
  private String  comentarios = "";
  private String autor = "";
  
  /**
   * Null until setCuerpo_partidas runs; the setter stores the caller's list reference, so later
   * edits to that list are seen here.
   */
  private List<BN_RH_nominaPlantilla_DET> cuerpo_partidas;
  
  public String getId_plantilla() { return  id_plantilla;}
  public void   setId_plantilla(String id_plantilla) {  this.id_plantilla = id_plantilla; }

  public String getTipoNomina() { return  tipoNomina;}
  public void   setTipoNomina(String tipoNomina) {  this.tipoNomina = tipoNomina; }

  public boolean isGrupal() { return  grupal;}
  public void   setGrupal(boolean grupal) {  this.grupal= grupal; }

  public String getAutor() { return  autor;}
  public void   setAutor(String autor) {  this.autor= autor; }

  /**
   * @return the activa
   */
  public boolean isActiva() {
      return activa;
  }

  /**
   * @param activa the activa to set
   */
  public void setActiva(boolean activa) {
      this.activa = activa;
  }

  public Date getFecha() { return fecha; }
  public void setFecha(Date fecha) {  this.fecha= fecha; }
  
  public String   getPeriodicidadDePago() { return  periodicidadDePago;  }
  public void     setPeriodicidadDePago(String PeriodicidadDePago) {
                            this.periodicidadDePago = PeriodicidadDePago;
                          }
  
  public String   getComentarios () { return  comentarios; }
  public void     setComentarios (String comentarios) {
                            this.comentarios = comentarios;
                          }
  
  
  /**
   * @return the cuerpo_partidas
   */
  public List<BN_RH_nominaPlantilla_DET> getCuerpo_partidas() {
      return cuerpo_partidas;
  }

  /**
   * @param cuerpo_partidas the cuerpo_partidas to set
   */
  public void setCuerpo_partidas(List<BN_RH_nominaPlantilla_DET> 
                                      cuerpo_partidas) {
      this.cuerpo_partidas = cuerpo_partidas;
  }

}
