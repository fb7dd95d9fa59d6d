/*
 * Holds one detail row: an id_producto key and name, a unit, a quantity, a unit cost and a total
 * cost, two type strings, a family id and name, an id_recetaOrigen and a row comment. The row does
 * no arithmetic and checks nothing, so every value is whatever the filling code stored.
 */
package lanreLix.prod;

import java.math.BigDecimal;

public class BN_PROD_20_recetaProduc_DET {

  private int id = 0;
  /**
   * Set independently of BN_PROD_20_recetaProduc_CAB.folio; nothing in either class keeps the two
   * equal, so code that builds rows for a header has to copy the folio into each row.
   */
  private int id_folio_cab = 0;
  private String id_producto = "";
  private String producto_nombre = "";
  private String unidad_medida = "";
  /**
   * The amount fields start at BigDecimal.ZERO rather than null, but their setters accept null, so
   * a reader can still meet null after a set.
   */
  private BigDecimal cantidad = BigDecimal.ZERO;
  private BigDecimal Costo_Unit = BigDecimal.ZERO;
  /**
   * Not derived from cantidad and Costo_Unit: with cantidad 3 and Costo_Unit 2.50, Costo_Total
   * stays 0 until setCosto_Total is called with 7.50 or any other value.
   */
  private BigDecimal Costo_Total = BigDecimal.ZERO;
  private String Tipo_de_Producto = "";
  private String Tipo_Componente = "";
  private int id_Familia = 0;
  private String familia_nombre = "";
  private int id_recetaOrigen = 0;
  private String coment_par = ""; // comentario de la partida/renglon del producto de la receta
  
  public int getId() {
    return  id;
  }
  public void setId(int id) {
    this.id= id;
  }
  public int getId_folio_cab() {
    return  id_folio_cab;
  }
  public void setId_folio_cab(int id_folio_cab) {
    this.id_folio_cab= id_folio_cab;
  }
  public String getId_producto() {
    return  id_producto;
  }
  public void setId_producto(String id_producto) {
    this.id_producto= id_producto;
  }
  
  public String getProducto_nombre() {
    return  producto_nombre;
  }
  public void setProducto_nombre(String producto_nombre) {
    this.producto_nombre= producto_nombre;
  }
  public String getUnidad_medida() {
    return  unidad_medida;
  }
  public void setUnidad_medida(String unidad_medida) {
    this.unidad_medida= unidad_medida;
  }
  public BigDecimal getCantidad() {
    return  cantidad;
  }
  public void setCantidad(BigDecimal cantidad) {
    this.cantidad= cantidad;
  }
  public BigDecimal getCosto_Unit() {
    return  Costo_Unit;
  }
  public void setCosto_Unit(BigDecimal Costo_Unit) {
    this.Costo_Unit= Costo_Unit;
  }
  public BigDecimal getCosto_Total() {
    return  Costo_Total;
  }
  public void setCosto_Total(BigDecimal Costo_Total) {
    this.Costo_Total= Costo_Total;
  }
  public String getTipo_de_Producto() {
    return  Tipo_de_Producto;
  }
  public void setTipo_de_Producto(String Tipo_de_Producto) {
    this.Tipo_de_Producto= Tipo_de_Producto;
  }
  public String getTipo_Componente() {
    return  Tipo_Componente;
  }
  public void setTipo_Componente(String Tipo_Componente) {
    this.Tipo_Componente= Tipo_Componente;
  }
  public int getId_Familia() {
    return  id_Familia;
  }
  public void setId_Familia(int id_Familia) {
    this.id_Familia= id_Familia;
  }
  public String getFamilia_nombre() {
    return  familia_nombre;
  }
  public void setFamilia_nombre(String familia_nombre) {
    this.familia_nombre= familia_nombre;
  }
  public int getId_recetaOrigen() {
    return  id_recetaOrigen;
  }
  public void setId_recetaOrigen(int id_recetaOrigen) {
    this.id_recetaOrigen= id_recetaOrigen;
  }
  
  
  public String getComent_par() { return coment_par; }
  public void setComent_par(String comentario_par) {
    this.coment_par = comentario_par;
  }
  

  
 
}
