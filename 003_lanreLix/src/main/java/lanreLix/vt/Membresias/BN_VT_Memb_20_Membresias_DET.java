/*
 * Holds one detail row as a mutable JavaBean with an int id, an int folio_fk_cab, product text,
 * four BigDecimal amounts and a comment. The constructor gives the text fields an empty string and
 * the amounts BigDecimal.ZERO. The accessors only store and return values.
 */
package lanreLix.vt.Membresias;

import java.math.BigDecimal;

public class BN_VT_Memb_20_Membresias_DET {

    private int id;
    /**
     * Set independently; nothing in this class ties it to a BN_VT_Memb_20_Membresias_CAB folio, so
     * callers must keep the two in step.
     */
    private int folio_fk_cab;
    private String id_producto;
    private String producto_nombre;
    private BigDecimal cantidad;
    private BigDecimal precio;
    /**
     * subtotal, iva and total are stored as given, and no setter recomputes them from cantidad and
     * precio. For example, changing precio after setting total leaves total unchanged.
     */
    private BigDecimal subtotal;
    private BigDecimal iva;
    private BigDecimal total;
    private String comentarios_det;

    /**
     * id and folio_fk_cab are left at 0. The setters can still put null into any BigDecimal or
     * String field.
     */
    public BN_VT_Memb_20_Membresias_DET() {
        id_producto = "";
        producto_nombre = "";
        cantidad = BigDecimal.ZERO;
        precio = BigDecimal.ZERO;
        subtotal = BigDecimal.ZERO;
        iva = BigDecimal.ZERO;
        total = BigDecimal.ZERO;
        comentarios_det = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFolio_fk_cab() {
        return folio_fk_cab;
    }

    public void setFolio_fk_cab(int folio_fk_cab) {
        this.folio_fk_cab = folio_fk_cab;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public String getProducto_nombre() {
        return producto_nombre;
    }

    public void setProducto_nombre(String producto_nombre) {
        this.producto_nombre = producto_nombre;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public BigDecimal getIva() {
        return iva;
    }

    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getComentarios_det() {
        return comentarios_det;
    }

    public void setComentarios_det(String comentarios_det) {
        this.comentarios_det = comentarios_det;
    }
}
