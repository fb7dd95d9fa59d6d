/*
 * Holds one inventory movement line: movement class, key and description; product id, name and
 * type; um, quantity, unit cost and total cost; almacen and sucursal; comments, serial numbers,
 * lot number, a secondary um with its quantity; and family id and name. The constructor gives
 * every String an empty string and the three amounts BigDecimal.ZERO, while numeric keys start at
 * 0. Every field is set and read on its own through get/set pairs, and no value is derived from
 * another.
 */
package lanreLix.mm;

import java.math.BigDecimal;

public class BN_MM_22_movsInven_DET {

    private int id;
    /**
     * id_folio is a long while id is an int, so copying id_folio into an int needs a cast that
     * drops the high bits of any value above 2147483647.
     */
    private long id_folio;
    private String clase_mov;
    private int clave_mov;
    private String descrip_mov;
    private String id_producto;
    private String producto;
    private String tipo_producto;
    private String um;
    /**
     * Nothing here keeps costo_total equal to cantidad times costo_unitario. Setting cantidad to 3
     * and costo_unitario to 2.50 leaves costo_total at 0 until setCosto_total is called, so
     * whoever fills the line must compute it, for example 3 × 2.50 = 7.50.
     */
    private BigDecimal cantidad;
    private BigDecimal costo_unitario;
    private BigDecimal costo_total;
    private String almacen;
    private String sucursal;
    private String comentarios;
    /**
     * Serial numbers are kept as one String, not a list. This class never splits or counts them,
     * so the code that writes the field decides how several numbers are joined.
     */
    private String numerosDeSerie;
    /**
     * A lot number of 0 is the default for a line never given one, so it can't be told apart from
     * an explicit 0.
     */
    private long Lote_No;
    private String UMSecund;
    private int UMSecund_Cdad;
    private int id_familia;
    private String familia;

    public BN_MM_22_movsInven_DET() {
        clase_mov = "";
        descrip_mov = "";
        id_producto = "";
        producto = "";
        tipo_producto = "";
        um = "";
        cantidad = BigDecimal.ZERO;
        costo_unitario = BigDecimal.ZERO;
        costo_total = BigDecimal.ZERO;
        almacen = "";
        sucursal = "";
        comentarios = "";
        numerosDeSerie = "";
        UMSecund = "";
        familia = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getId_folio() {
        return id_folio;
    }

    public void setId_folio(long id_folio) {
        this.id_folio = id_folio;
    }

    public String getClase_mov() {
        return clase_mov;
    }

    public void setClase_mov(String clase_mov) {
        this.clase_mov = clase_mov;
    }

    public int getClave_mov() {
        return clave_mov;
    }

    public void setClave_mov(int clave_mov) {
        this.clave_mov = clave_mov;
    }

    public String getDescrip_mov() {
        return descrip_mov;
    }

    public void setDescrip_mov(String descrip_mov) {
        this.descrip_mov = descrip_mov;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public String getTipo_producto() {
        return tipo_producto;
    }

    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
    }

    public String getUm() {
        return um;
    }

    public void setUm(String um) {
        this.um = um;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getCosto_unitario() {
        return costo_unitario;
    }

    public void setCosto_unitario(BigDecimal costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public BigDecimal getCosto_total() {
        return costo_total;
    }

    public void setCosto_total(BigDecimal costo_total) {
        this.costo_total = costo_total;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getNumerosDeSerie() {
        return numerosDeSerie;
    }

    public void setNumerosDeSerie(String numerosDeSerie) {
        this.numerosDeSerie = numerosDeSerie;
    }

    public long getLote_No() {
        return Lote_No;
    }

    public void setLote_No(long Lote_No) {
        this.Lote_No = Lote_No;
    }

    public String getUMSecund() {
        return UMSecund;
    }

    public void setUMSecund(String UMSecund) {
        this.UMSecund = UMSecund;
    }

    public int getUMSecund_Cdad() {
        return UMSecund_Cdad;
    }

    public void setUMSecund_Cdad(int UMSecund_Cdad) {
        this.UMSecund_Cdad = UMSecund_Cdad;
    }

    public int getId_familia() {
        return id_familia;
    }

    public void setId_familia(int id_familia) {
        this.id_familia = id_familia;
    }

    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }
}
