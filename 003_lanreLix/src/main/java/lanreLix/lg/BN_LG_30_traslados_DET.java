/*
 * Holds one line of a transfer document as plain fields. These are its own id and header
 * reference, series, product id and name, unit, contenedores, quantity and weight, the peligroso
 * flag, lot, row comment, SAT product and unit keys, kit_padre and extra JSON text. The empty
 * constructor keeps the field initializers, so a new line has zero numbers, empty text and
 * peligroso false until setters change them. Each getter returns exactly what the matching setter
 * stored, with no checks between fields.
 */
package lanreLix.lg;

public class BN_LG_30_traslados_DET {
    
   
   private int id=0;
   /**
    * Has the same int type as the folio field of BN_LG_30_traslados_CAB, but this class does not
    * check the two against each other.
    */
   private int id_folio_cab=0;
   private String serie_folios="";
   private String id_producto="";
   private String producto_nombre="";
   private String unidad_medida="";
   /**
    * contenedores, cantidad and peso are doubles, so fractions are allowed, and sums over many
    * lines can show binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
    */
   private double contenedores=0;
   private double cantidad=0;
   private double peso=0;
   /**
    * Defaults to false, so a line whose setter is never called reads as not peligroso.
    */
   private boolean peligroso=false;
   private String lote="";
   private String comentarios_renglon="";
   private String sat_claveProducto="";
   private String sat_claveUM="";
   private String kit_padre="";
   /**
    * Raw JSON text, stored and returned without parsing.
    */
   private String json_adic_det="";
   
     
    //---------------
    public BN_LG_30_traslados_DET(){
    }
    //---------------
     //-----------------------------------------
    public int getId(){
        return this.id;
    };
    //-----------------
    public void setId(int A_Id){
        this.id=A_Id;
    };   
     //-----------------------------------------
    public int getId_folio_cab(){
        return this.id_folio_cab;
    };
    //-----------------
    public void setId_folio_cab(int A_Id_folio_cab){
        // Stores any int, including 0 and negatives, without checking that a header with that
        // folio exists.
        this.id_folio_cab=A_Id_folio_cab;
    };   
    //-----------------------------------------
     public String getSerie_folios(){
        return this.serie_folios;
    };
    //-----------------
    public void setSerie_folios(String A_serie_folios){
        this.serie_folios=A_serie_folios;
    };   
     //-----------------------------------------
     public String getId_producto(){
        return this.id_producto;
    };
    //-----------------
    public void setId_producto(String A_id_producto){
        // The product id is text, so "007" and "7" count as different ids here.
        this.id_producto=A_id_producto;
    };   
    //-----------------------------------------
     public String getProducto_nombre(){        
        return this.producto_nombre;
    };
    //-----------------
    public void setProducto_nombre(String A_producto_nombre){
        this.producto_nombre=A_producto_nombre;
    };   
     //-----------------------------------------
     public String getUnidad_medida(){
        return this.unidad_medida;
    };
    //-----------------
    public void setUnidad_medida(String A_unidad_medida){
        this.unidad_medida=A_unidad_medida;
    };   
    //-----------------------------------------
     public double getContenedores(){
        return this.contenedores;
    };
    //-----------------
    public void setContenedores(double A_contenedores){
        this.contenedores=A_contenedores;
    };   
     //-----------------------------------------
      public double getCantidad(){
        return this.cantidad;
    };
    //-----------------
    public void setCantidad(double A_cantidad){
        // Any double is stored, including negatives and NaN, and no check ties it to contenedores
        // or peso.
        this.cantidad=A_cantidad;
    };   
    
     //-----------------------------------------
      public double getPeso(){
        return this.peso;
    };
    //-----------------
    public void setPeso(double A_peso){
        this.peso=A_peso;
    };   
    
      //-----------------------------------------
      public boolean isPeligroso(){
        return this.peligroso;
    };
    //-----------------
    public void setPeligroso(boolean A_peligroso){
        // Plain boolean setter; its getter is named isPeligroso, following the JavaBeans naming
        // for boolean properties.
        this.peligroso=A_peligroso;
    }; 
    
     //-----------------------------------------
      public String getLote(){
        return this.lote;
    };
    //-----------------
    public void setLote(String A_lote){
        this.lote=A_lote;
    };   
   
    //-----------------------------------------
      public String getComentarios_renglon(){
        return this.comentarios_renglon;
    };
    //-----------------
    public void setComentarios_renglon(String A_comentarios_renglon){
        this.comentarios_renglon=A_comentarios_renglon;
    };   
   //----------------------------------------
      public String getSat_claveProducto(){
        return this.sat_claveProducto;
    };
    //-----------------
    public void setSat_claveProducto(String A_sat_claveProducto){
        this.sat_claveProducto=A_sat_claveProducto;
    }; 
    //----------------------------------------
      public String getSat_claveUM(){
        return this.sat_claveUM;
    };
    //-----------------
    public void setSat_claveUM(String A_sat_claveUM){
        this.sat_claveUM=A_sat_claveUM;
    }; 
    //----------------------------------------
      public String getKit_padre(){
        return this.kit_padre;
    };
    //-----------------
    public void setKit_padre(String A_kit_padre){
        // Empty by default; the setter stores any string and does not check that another line uses
        // it as id_producto.
        this.kit_padre=A_kit_padre;
    }; 
    //----------------------------------------
      public String getJson_adic_det(){
        return this.json_adic_det;
    };
    //-----------------
    public void setJson_adic_det(String A_json_adic_det){
        this.json_adic_det=A_json_adic_det;
    }; 
    //----------------------------------------
          
}
