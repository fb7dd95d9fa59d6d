/*
 * Holds one detail row as a mutable bean: product identifiers and names, unit, quantity, cost, tax
 * and total amounts, classification codes and count data, each in a private field read and written
 * through a plain getter and setter. The row points to its header through the integer
 * id_remision_cab, and the header class in this package keeps such rows in its cuerpo_partidas
 * list. No method computes anything, so subtotals, taxes and totals hold whatever the caller last
 * set. Every BigDecimal field starts at BigDecimal.ZERO and every String at "", so a fresh row
 * reads as zero-valued and blank rather than null.
 */
package lanreLix.sm;

import java.math.BigDecimal;

public class BN_SM_38_RemisionCompra_DET {
 
    /**
     * Stays 0 until setId runs; nothing in this class assigns or checks it.
     */
    private int     id=0;
    /**
     * Holds the header's number as given; the class does not check that it matches the remision of
     * the header whose list contains this row.
     */
    private int     id_remision_cab=0;
    private String  id_producto="";
    private String  producto_nombre="";
    private String  Unidad_Medida="";
    /**
     * Amounts use BigDecimal, so a decimal value such as 0.1 keeps its exact value, unlike the
     * double fields iva_porc and UM_BaseCdad below.
     */
    private BigDecimal   cantidad=BigDecimal.ZERO;
    private BigDecimal   costo=BigDecimal.ZERO;
    private BigDecimal   subtotal_1=BigDecimal.ZERO;
    /**
     * Kept as a double while the tax amount iva is a BigDecimal, so it must be converted, for
     * example with BigDecimal.valueOf, before it can enter BigDecimal arithmetic.
     */
    private double  iva_porc=0;
    private BigDecimal   iva=BigDecimal.ZERO;
    private BigDecimal   subtotal_2=BigDecimal.ZERO;
    private BigDecimal   total=BigDecimal.ZERO;
    private int 	id_familia=0;
    private String  	familia_nombre="";
    private String      tipo_producto="";
    private String  comentarios="";
    private BigDecimal Iva_Retenido=BigDecimal.ZERO;
    private BigDecimal ISR_Retenido=BigDecimal.ZERO;
    private BigDecimal imp_IEPS=BigDecimal.ZERO;
    private String   UM_Base="";
    private double   UM_BaseCdad=0;
    private int 	CeCo=0;
    private int 	pro_fi=0;
    private String   temp_info="";

    /**
     * Kept apart from cantidad and Unidad_Medida; no method compares or converts between the
     * counted quantity and the row quantity.
     */
    private BigDecimal Conteo_Fisico=BigDecimal.ZERO;
    private String Conteo_Fisico_UM="";
    /**
     * Held as one String; any splitting into separate values is left to the caller.
     */
    private String NumerosDeSerie="";
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getId_remision_cab() {
        return id_remision_cab;
    }
    public void setId_remision_cab(int id_remision_cab) {
        this.id_remision_cab = id_remision_cab;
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
    public void setUnidad_Medida(String Unidad_Medida) {
        this.Unidad_Medida = Unidad_Medida;
    }
    public BigDecimal getCantidad() {
        return cantidad;
    }
    /**
     * Keeps the caller's reference; BigDecimal is immutable, so later arithmetic by the caller
     * yields new objects and leaves this field unchanged. Passing null replaces the ZERO default,
     * and getCantidad then returns null.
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
    public double getIva_porc() {
        return iva_porc;
    }
    /**
     * The parameter is named iva, but the value goes into iva_porc, not into the iva amount field.
     */
    public void setIva_porc(double iva) {
        this.iva_porc = iva;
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
        // Nothing here relates total to subtotal_1, iva or subtotal_2; a caller changing one of
        // them must set the others itself to keep the row consistent.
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
    /**
     * @return the comentarios
     */
    public String getComentarios() {
        return comentarios;
    }
    /**
     * @param comentarios the comentarios to set
     */
    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    /**
     * @return the Iva_Retenido
     */
    public BigDecimal getIva_Retenido() {
        return Iva_Retenido;
    }

    /**
     * @param Iva_Retenido the Iva_Retenido to set
     */
    public void setIva_Retenido(BigDecimal Iva_Retenido) {
        this.Iva_Retenido = Iva_Retenido;
    }

    /**
     * @return the ISR_Retenido
     */
    public BigDecimal getISR_Retenido() {
        return ISR_Retenido;
    }

    /**
     * @param ISR_Retenido the ISR_Retenido to set
     */
    public void setISR_Retenido(BigDecimal ISR_Retenido) {
        this.ISR_Retenido = ISR_Retenido;
    }

    /**
     * @return the imp_IEPS
     */
    public BigDecimal getImp_IEPS() {
        return imp_IEPS;
    }

    /**
     * @param imp_IEPS the imp_IEPS to set
     */
    public void setImp_IEPS(BigDecimal imp_IEPS) {
        this.imp_IEPS = imp_IEPS;
    }

    /**
     * @return the UM_Base
     */
    public String getUM_Base() {
        return UM_Base;
    }

    /**
     * @param UM_Base the UM_Base to set
     */
    public void setUM_Base(String UM_Base) {
        this.UM_Base = UM_Base;
    }

    /**
     * @return the UM_BaseCdad
     */
    public double getUM_BaseCdad() {
        return UM_BaseCdad;
    }

    /**
     * @param UM_BaseCdad the UM_BaseCdad to set
     */
    public void setUM_BaseCdad(double UM_BaseCdad) {
        this.UM_BaseCdad = UM_BaseCdad;
    }

    /**
     * @return the CeCo
     */
    public int getCeCo() {
        return CeCo;
    }

    /**
     * @param CeCo the CeCo to set
     */
    public void setCeCo(int CeCo) {
        this.CeCo = CeCo;
    }

    /**
     * @return the pro_fi
     */
    public int getPro_fi() {
        return pro_fi;
    }

    /**
     * @param pro_fi the pro_fi to set
     */
    public void setPro_fi(int pro_fi) {
        this.pro_fi = pro_fi;
    }

    /**
     * @return the temp_info
     */
    public String getTemp_info() {
        return temp_info;
    }

    /**
     * @param temp_info the temp_info to set
     */
    public void setTemp_info(String temp_info) {
        this.temp_info = temp_info;
    }

    /**
     * @return the tipo_producto
     */
    public String getTipo_producto() {
        return tipo_producto;
    }

    /**
     * @param tipo_producto the tipo_producto to set
     */
    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
    }

    public BigDecimal getConteo_Fisico() {
        return Conteo_Fisico;
    }

    public void setConteo_Fisico(BigDecimal Conteo_Fisico) {
        this.Conteo_Fisico = Conteo_Fisico;
    }

    public String getConteo_Fisico_UM() {
        return Conteo_Fisico_UM;
    }

    public void setConteo_Fisico_UM(String Conteo_Fisico_UM) {
        this.Conteo_Fisico_UM = Conteo_Fisico_UM;
    }

    public String getNumerosDeSerie() {
        return NumerosDeSerie;
    }

    public void setNumerosDeSerie(String NumerosDeSerie) {
        this.NumerosDeSerie = NumerosDeSerie;
    }


}
