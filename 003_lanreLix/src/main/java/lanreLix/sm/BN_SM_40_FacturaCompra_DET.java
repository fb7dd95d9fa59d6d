/*
 * Holds one detail row with product, quantity, cost, tax amounts and classification fields as
 * plain mutable state, read and written only through paired getters and setters with no logic
 * between them. Nothing here computes subtotal_1, iva, subtotal_2 or total from cantidad, costo or
 * iva_porc, so each holds whatever a caller last set and the bean keeps no relation among them.
 * Every String starts as an empty string and every BigDecimal as BigDecimal.ZERO, so a fresh
 * object returns no null from its getters until a setter is handed null.
 */
package lanreLix.sm;

import java.math.BigDecimal;

public class BN_SM_40_FacturaCompra_DET {
    private int id = 0;
    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an assigned 0.
     */
    private int id_factura_cab = 0;
    private String id_producto  = "";
    private String producto_nombre = "";
    private String Unidad_Medida = "";
    /**
     * BigDecimal is immutable, so getters can hand out the stored instance and no caller can
     * change this row's amount through it; only a setter replaces it.
     */
    private BigDecimal cantidad = BigDecimal.ZERO;
    private BigDecimal costo = BigDecimal.ZERO;
    private BigDecimal subtotal_1 = BigDecimal.ZERO;
    /**
     * Kept as a double, unlike the BigDecimal amounts around it, so a rate such as 0.16 is held as
     * the nearest binary fraction; combining it with those amounts needs a conversion, and
     * BigDecimal.valueOf(0.16) gives exactly 0.16 where new BigDecimal(0.16) gives a long binary
     * expansion.
     */
    private double iva_porc = 0.0;
    private BigDecimal iva = BigDecimal.ZERO;
    private BigDecimal subtotal_2 = BigDecimal.ZERO;
    private BigDecimal total = BigDecimal.ZERO;

    private int id_familia = 0;
    private String familia_nombre = "";
    private String tipo_producto = "";
    private String comentarios = "";
    private BigDecimal Iva_Retenido = BigDecimal.ZERO;
    private BigDecimal ISR_Retenido = BigDecimal.ZERO;
    private BigDecimal imp_IEPS = BigDecimal.ZERO;
    private String UM_Base = "";
    /**
     * Also a double, defaulting to 0.0; no code here relates it to cantidad or UM_Base, so any
     * conversion between units is left to callers.
     */
    private double UM_BaseCdad = 0.0;
    private int CeCo = 0;
    private int pro_fi = 0;
    private String temp_info = "";
    private BigDecimal Conteo_Fisico = BigDecimal.ZERO;
    private String Conteo_Fisico_UM = "";


    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getId_factura_cab() {
        return id_factura_cab;
    }
    public void setId_factura_cab(int id_factura_cab) {
        this.id_factura_cab = id_factura_cab;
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
    public String getUnidad_Medida() {
        return Unidad_Medida;
    }
    /**
     * The field name begins with an upper-case U, so the lower-case parameter does not shadow it
     * and no this. is needed; the same holds for the other setters whose field starts with a
     * capital.
     */
    public void setUnidad_Medida(String unidad_Medida) {
        Unidad_Medida = unidad_Medida;
    }
    public BigDecimal getCantidad() {
        return cantidad;
    }
    /**
     * Accepts null and any scale, so getCantidad may then return null, and values such as 1.0 and
     * 1.00 stay unequal under equals though compareTo treats them as equal.
     */
    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }
    public BigDecimal getCosto() {
        return costo;
    }
    public void setCosto(BigDecimal costo) {
        this.costo = costo;
    }
    public BigDecimal getSubtotal_1() {
        return subtotal_1;
    }
    public void setSubtotal_1(BigDecimal subtotal_1) {
        this.subtotal_1 = subtotal_1;
    }
    public double  getIva_porc() {
        return iva_porc;
    }
    public void setIva_porc(double iva_porc) {
        this.iva_porc = iva_porc;
    }
    public BigDecimal getIva() {
        return iva;
    }
    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }
    public BigDecimal getSubtotal_2() {
        return subtotal_2;
    }
    public void setSubtotal_2(BigDecimal subtotal_2) {
        this.subtotal_2 = subtotal_2;
    }
    public BigDecimal getTotal() {
        return total;
    }
    public void setTotal(BigDecimal total) {
        this.total = total;
    }
    public int getId_familia() {
        return id_familia;
    }
    public void setId_familia(int id_familia) {
        this.id_familia = id_familia;
    }
    public String getFamilia_nombre() {
        return familia_nombre;
    }
    public void setFamilia_nombre(String familia_nombre) {
        this.familia_nombre = familia_nombre;
    }
    public String getComentarios() {
        return comentarios;
    }
    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }
    public BigDecimal getIva_Retenido() {
        return Iva_Retenido;
    }
    public void setIva_Retenido(BigDecimal iva_Retenido) {
        Iva_Retenido = iva_Retenido;
    }
    public BigDecimal getISR_Retenido() {
        return ISR_Retenido;
    }
    public void setISR_Retenido(BigDecimal ISR_Retenido) {
        this.ISR_Retenido = ISR_Retenido;
    }
    public BigDecimal getImp_IEPS() {
        return imp_IEPS;
    }
    public void setImp_IEPS(BigDecimal imp_IEPS) {
        this.imp_IEPS = imp_IEPS;
    }
    public String getUM_Base() {
        return UM_Base;
    }
    public void setUM_Base(String UM_Base) {
        this.UM_Base = UM_Base;
    }
    public double getUM_BaseCdad() {
        return UM_BaseCdad;
    }
    public void setUM_BaseCdad(double UM_BaseCdad) {
        this.UM_BaseCdad = UM_BaseCdad;
    }
    public int getCeCo() {
        return CeCo;
    }
    public void setCeCo(int ceCo) {
        CeCo = ceCo;
    }
    public int getPro_fi() {
        return pro_fi;
    }
    public void setPro_fi(int pro_fi) {
        this.pro_fi = pro_fi;
    }
    public String getTemp_info() {
        return temp_info;
    }
    public void setTemp_info(String temp_info) {
        this.temp_info = temp_info;
    }
    public String getTipo_producto() {
        return tipo_producto;
    }
    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
    }
    public BigDecimal getConteo_Fisico() {
        return Conteo_Fisico;
    }
    public void setConteo_Fisico(BigDecimal conteo_Fisico) {
        Conteo_Fisico = conteo_Fisico;
    }
    public String getConteo_Fisico_UM() {
        return Conteo_Fisico_UM;
    }
    public void setConteo_Fisico_UM(String conteo_Fisico_UM) {
        Conteo_Fisico_UM = conteo_Fisico_UM;
    }
    
    
}
