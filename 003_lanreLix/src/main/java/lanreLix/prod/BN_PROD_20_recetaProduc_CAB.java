/*
 * Holds a header record made of an int folio, several text fields, a creation date, an active flag
 * and an int proyectoFI, plus a list of BN_PROD_20_recetaProduc_DET rows. Each accessor reads or
 * writes its field directly with no checks, so a caller can fill the fields and the row list in
 * any order.
 */
package lanreLix.prod;

import java.sql.Date;
import java.util.List;

public class BN_PROD_20_recetaProduc_CAB {

  /**
   * Starts at 0 and changes only through setFolio; rows already in cuerpo_partidas are not updated
   * when it changes.
   */
  private int folio = 0;
  private String nombre_receta= "";
  /**
   * Unlike the text fields, which start as empty strings, this date starts null, so readers must
   * handle null until setFecha_Creacion is called.
   */
  private Date Fecha_Creacion;
  private boolean Estatus_Activo = false;
  private String almacen = "";
  private String ceprod = "";
  private String coment_cab = "";
  private String autor = "";
  private int proyectoFI = 0;
  
  /**
   * Null until setCuerpo_partidas is called, so a missing list and an empty list are different
   * states for readers of getCuerpo_partidas.
   */
  private List<BN_PROD_20_recetaProduc_DET> cuerpo_partidas;
  
  public int getFolio() {
    return  folio;
  }
  public void setFolio(int folio) {
    this.folio= folio;
  }
  public String getNombre_receta() {
    return  nombre_receta;
  }
  public void setNombre_receta(String nombre_receta) {
    this.nombre_receta= nombre_receta;
  }
  public Date getFecha_Creacion() {
    return  Fecha_Creacion;
  }
  public void setFecha_Creacion(Date Fecha_Creacion) {
    this.Fecha_Creacion= Fecha_Creacion;
  }
  public boolean isEstatus_Activo() {
    return  Estatus_Activo;
  }
  public void setEstatus_Activo(boolean Estatus_Activo) {
    this.Estatus_Activo= Estatus_Activo;
  }
  public String getAlmacen() {
    return  almacen;
  }
  public void setAlmacen(String almacen) {
    this.almacen= almacen;
  }
  
  public String getCeprod() {
    return  ceprod;
  }
  public void setCeprod(String ceprod) {
    this.ceprod= ceprod;
  }
  

  public String getComent_cab() {
    return  coment_cab;
  }
  public void setComent_cab(String comentario_cab) {
    this.coment_cab= comentario_cab;
  }
  
  public String getAutor() {
    return  autor;
  }
  public void setAutor(String autor) {
    this.autor= autor;
  }

  /**
   * @return the proyectoFI
   */
  public int getProyectoFI() {
    return proyectoFI;
  }

  /**
   * @param proyectoFI the proyectoFI to set
   */
  public void setProyectoFI(int proyectoFI) {
    this.proyectoFI = proyectoFI;
  }
  
  public List<BN_PROD_20_recetaProduc_DET> getCuerpo_partidas() {return cuerpo_partidas;}
  /**
   * Keeps the given list itself rather than a copy, so later changes the caller makes to that list
   * show through getCuerpo_partidas.
   */
  public void setCuerpo_partidas(List<BN_PROD_20_recetaProduc_DET> cuerpo_partidas) {
    this.cuerpo_partidas = cuerpo_partidas;
  }

 
  
}
