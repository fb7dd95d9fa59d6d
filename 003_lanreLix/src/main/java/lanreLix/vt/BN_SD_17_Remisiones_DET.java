package lanreLix.vt;

import java.math.BigDecimal;

/**
 * One line of a remisión, identified by id_remision and serie. It holds only fields and accessors
 * and computes nothing itself, so subtotal_1, Subtotal_2, Iva and Total keep whatever values
 * callers set.
 */
public class BN_SD_17_Remisiones_DET implements Cloneable {

    private int id;
    private long id_remision;
    /**
     * serie, id_producto, iva_tipo, Tipo_Producto and Conteo_Fisico_UM start as "" rather than
     * null. Code reading a fresh instance can call String methods on them, unless a setter has
     * stored null.
     */
    private String serie = "";
    private String id_producto = "";
    /**
     * These String fields, unlike the ones above, start as null and stay null until set.
     */
    private String producto_nombre;
    private String UserClaseProduc;
    private String sat_claveProducto;
    private String sat_claveUM;
    private String sat_xmlAdic_concepto;
    private String Unidad_Medida;
    /**
     * Contenedores is a double, unlike the BigDecimal quantities that follow. Values such as 0.1
     * are not exact in binary, so it carries no fixed scale.
     */
    private double Contenedores = 0;
    /**
     * The amounts start at BigDecimal.ZERO so a line that was never priced can still be summed
     * without a NullPointerException. Compare them with compareTo, not equals: new
     * BigDecimal("0.00").equals(BigDecimal.ZERO) is false because the scales differ, while
     * compareTo returns 0.
     */
    private BigDecimal Cantidad = BigDecimal.ZERO;
    private BigDecimal Precio = BigDecimal.ZERO;
    private BigDecimal DesctoGlob_monto = BigDecimal.ZERO;
    private BigDecimal Descto_Partida = BigDecimal.ZERO;
    private BigDecimal subtotal_1 = BigDecimal.ZERO;
    private BigDecimal Subtotal_2 = BigDecimal.ZERO;
    private BigDecimal Iva = BigDecimal.ZERO;
    private BigDecimal Iva_Porc = BigDecimal.ZERO;
    private BigDecimal Total = BigDecimal.ZERO;
    private String comentarios;
    private int id_familia;
    private String familia_nombre;
    /**
     * Lote_No is a long defaulting to 0, stored next to the String Lote. The two are set
     * independently and nothing here keeps them consistent.
     */
    private long Lote_No;
    private String Lote;
    private String NumerosDeSerie;
    
    private String certificado_json;
    /**
     * Costo defaults to zero like the other amounts. A line that is never given a cost therefore
     * reads as zero cost, not as missing.
     */
    private BigDecimal Costo = BigDecimal.ZERO;
    private String iva_tipo = "";
    private String Tipo_Producto = "";
    private String kit_padre;
    private String Aduana;
    private String UMSecund;
    /**
     * UMSecund_Cdad is a primitive double and defaults to 0.0, while UMSecund defaults to null.
     */
    private double UMSecund_Cdad;
    /**
     * The physical count and its unit start as ZERO and "". They are kept separate from Cantidad
     * and Unidad_Medida, so the two quantities may be in different units.
     */
    private BigDecimal Conteo_Fisico = BigDecimal.ZERO;
    private String Conteo_Fisico_UM = "";
    /**
     * The withheld amounts and the ISH and IEPS amounts are doubles defaulting to 0.0, not
     * BigDecimal. Adding them to Total or Iva needs a conversion such as BigDecimal.valueOf.
     * Binary rounding then applies: BigDecimal.valueOf(0.1 + 0.2) gives 0.30000000000000004.
     */
    private double Iva_Retenido;
    private double Isr_Retenido;
    private double Imp_ISH;
    private double Imp_IEPS;

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // Every field is a primitive, a String or a BigDecimal, and all of these are
            // immutable. The shallow copy from Object.clone therefore behaves as an independent
            // copy: a setter on the clone replaces a reference and leaves the source line
            // untouched.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            System.out.println(ex.toString());
        }
        // This is null only when the catch above ran. Callers cast the result to
        // BN_SD_17_Remisiones_DET without a null check.
        return obj;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the id_remision
     */
    public long getId_remision() {
        return id_remision;
    }

    /**
     * @param id_remision the id_remision to set
     */
    public void setId_remision(long id_remision) {
        this.id_remision = id_remision;
    }

    /**
     * @return the serie
     */
    public String getSerie() {
        return serie;
    }

    /**
     * @param serie the serie to set
     */
    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * @return the id_producto
     */
    public String getId_producto() {
        return id_producto;
    }

    /**
     * @param id_producto the id_producto to set
     */
    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    /**
     * @return the producto_nombre
     */
    public String getProducto_nombre() {
        return producto_nombre;
    }

    /**
     * @param producto_nombre the producto_nombre to set
     */
    public void setProducto_nombre(String producto_nombre) {
        this.producto_nombre = producto_nombre;
    }

    /**
     * @return the UserClaseProduc
     */
    public String getUserClaseProduc() {
        return UserClaseProduc;
    }

    /**
     * @param UserClaseProduc the UserClaseProduc to set
     */
    public void setUserClaseProduc(String UserClaseProduc) {
        this.UserClaseProduc = UserClaseProduc;
    }

    /**
     * @return the sat_claveProducto
     */
    public String getSat_claveProducto() {
        return sat_claveProducto;
    }

    /**
     * @param sat_claveProducto the sat_claveProducto to set
     */
    public void setSat_claveProducto(String sat_claveProducto) {
        this.sat_claveProducto = sat_claveProducto;
    }

    /**
     * @return the sat_claveUM
     */
    public String getSat_claveUM() {
        return sat_claveUM;
    }

    /**
     * @param sat_claveUM the sat_claveUM to set
     */
    public void setSat_claveUM(String sat_claveUM) {
        this.sat_claveUM = sat_claveUM;
    }

    /**
     * @return the sat_xmlAdic_concepto
     */
    public String getSat_xmlAdic_concepto() {
        return sat_xmlAdic_concepto;
    }

    /**
     * @param sat_xmlAdic_concepto the sat_xmlAdic_concepto to set
     */
    public void setSat_xmlAdic_concepto(String sat_xmlAdic_concepto) {
        this.sat_xmlAdic_concepto = sat_xmlAdic_concepto;
    }

    /**
     * @return the Unidad_Medida
     */
    public String getUnidad_Medida() {
        return Unidad_Medida;
    }

    /**
     * @param Unidad_Medida the Unidad_Medida to set
     */
    public void setUnidad_Medida(String Unidad_Medida) {
        this.Unidad_Medida = Unidad_Medida;
    }

    /**
     * @return the Contenedores
     */
    public double getContenedores() {
        return Contenedores;
    }

    /**
     * @param Contenedores the Contenedores to set
     */
    public void setContenedores(double Contenedores) {
        this.Contenedores = Contenedores;
    }

    /**
     * @return the Cantidad
     */
    public BigDecimal getCantidad() {
        // BigDecimal is immutable, so returning the field directly does not let callers change
        // this line. They must call the setter instead.
        return Cantidad;
    }

    /**
     * @param Cantidad the Cantidad to set
     */
    public void setCantidad(BigDecimal Cantidad) {
        // This accepts null and replaces the ZERO default. Later arithmetic on Cantidad then
        // throws NullPointerException. The other BigDecimal setters behave the same way.
        this.Cantidad = Cantidad;
    }

    /**
     * @return the Precio
     */
    public BigDecimal getPrecio() {
        return Precio;
    }

    /**
     * @param Precio the Precio to set
     */
    public void setPrecio(BigDecimal Precio) {
        this.Precio = Precio;
    }

    /**
     * @return the DesctoGlob_monto
     */
    public BigDecimal getDesctoGlob_monto() {
        return DesctoGlob_monto;
    }

    /**
     * @param DesctoGlob_monto the DesctoGlob_monto to set
     */
    public void setDesctoGlob_monto(BigDecimal DesctoGlob_monto) {
        this.DesctoGlob_monto = DesctoGlob_monto;
    }

    /**
     * @return the Descto_Partida
     */
    public BigDecimal getDescto_Partida() {
        return Descto_Partida;
    }

    /**
     * @param Descto_Partida the Descto_Partida to set
     */
    public void setDescto_Partida(BigDecimal Descto_Partida) {
        this.Descto_Partida = Descto_Partida;
    }

    /**
     * @return the subtotal_1
     */
    public BigDecimal getSubtotal_1() {
        return subtotal_1;
    }

    /**
     * @param subtotal_1 the subtotal_1 to set
     */
    public void setSubtotal_1(BigDecimal subtotal_1) {
        this.subtotal_1 = subtotal_1;
    }

    /**
     * @return the Subtotal_2
     */
    public BigDecimal getSubtotal_2() {
        return Subtotal_2;
    }

    /**
     * @param Subtotal_2 the Subtotal_2 to set
     */
    public void setSubtotal_2(BigDecimal Subtotal_2) {
        this.Subtotal_2 = Subtotal_2;
    }

    /**
     * @return the Iva
     */
    public BigDecimal getIva() {
        return Iva;
    }

    /**
     * @param Iva the Iva to set
     */
    public void setIva(BigDecimal Iva) {
        this.Iva = Iva;
    }

    /**
     * @return the Iva_Porc
     */
    public BigDecimal getIva_Porc() {
        return Iva_Porc;
    }

    /**
     * @param Iva_Porc the Iva_Porc to set
     */
    public void setIva_Porc(BigDecimal Iva_Porc) {
        this.Iva_Porc = Iva_Porc;
    }

    /**
     * @return the Total
     */
    public BigDecimal getTotal() {
        return Total;
    }

    /**
     * @param Total the Total to set
     */
    public void setTotal(BigDecimal Total) {
        this.Total = Total;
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
     * @return the id_familia
     */
    public int getId_familia() {
        return id_familia;
    }

    /**
     * @param id_familia the id_familia to set
     */
    public void setId_familia(int id_familia) {
        this.id_familia = id_familia;
    }

    /**
     * @return the familia_nombre
     */
    public String getFamilia_nombre() {
        return familia_nombre;
    }

    /**
     * @param familia_nombre the familia_nombre to set
     */
    public void setFamilia_nombre(String familia_nombre) {
        this.familia_nombre = familia_nombre;
    }

    /**
     * @return the Lote_No
     */
    public long getLote_No() {
        return Lote_No;
    }

    /**
     * @param Lote_No the Lote_No to set
     */
    public void setLote_No(long Lote_No) {
        this.Lote_No = Lote_No;
    }

    /**
     * @return the Lote
     */
    public String getLote() {
        return Lote;
    }

    /**
     * @param Lote the Lote to set
     */
    public void setLote(String Lote) {
        this.Lote = Lote;
    }

    /**
     * @return the NumerosDeSerie
     */
    public String getNumerosDeSerie() {
        return NumerosDeSerie;
    }

    /**
     * @param NumerosDeSerie the NumerosDeSerie to set
     */
    public void setNumerosDeSerie(String NumerosDeSerie) {
        this.NumerosDeSerie = NumerosDeSerie;
    }

    /**
     * @return the certificado_json
     */
    public String getCertificado_json() {
        return certificado_json;
    }

    /**
     * @param certificado_json the certificado_json to set
     */
    public void setCertificado_json(String certificado_json) {
        this.certificado_json = certificado_json;
    }

    /**
     * @return the Costo
     */
    public BigDecimal getCosto() {
        return Costo;
    }

    /**
     * @param Costo the Costo to set
     */
    public void setCosto(BigDecimal Costo) {
        this.Costo = Costo;
    }

    /**
     * @return the Tipo_Producto
     */
    public String getTipo_Producto() {
        return Tipo_Producto;
    }

    /**
     * @param Tipo_Producto the Tipo_Producto to set
     */
    public void setTipo_Producto(String Tipo_Producto) {
        this.Tipo_Producto = Tipo_Producto;
    }

    /**
     * @return the kit_padre
     */
    public String getKit_padre() {
        return kit_padre;
    }

    /**
     * @param kit_padre the kit_padre to set
     */
    public void setKit_padre(String kit_padre) {
        this.kit_padre = kit_padre;
    }

    /**
     * @return the Aduana
     */
    public String getAduana() {
        return Aduana;
    }

    /**
     * @param Aduana the Aduana to set
     */
    public void setAduana(String Aduana) {
        this.Aduana = Aduana;
    }

    /**
     * @return the UMSecund
     */
    public String getUMSecund() {
        return UMSecund;
    }

    /**
     * @param UMSecund the UMSecund to set
     */
    public void setUMSecund(String UMSecund) {
        this.UMSecund = UMSecund;
    }

    /**
     * @return the UMSecund_Cdad
     */
    public double getUMSecund_Cdad() {
        return UMSecund_Cdad;
    }

    /**
     * @param UMSecund_Cdad the UMSecund_Cdad to set
     */
    public void setUMSecund_Cdad(double UMSecund_Cdad) {
        this.UMSecund_Cdad = UMSecund_Cdad;
    }

    /**
     * @return the Iva_Retenido
     */
    public double getIva_Retenido() {
        return Iva_Retenido;
    }

    /**
     * @param Iva_Retenido the Iva_Retenido to set
     */
    public void setIva_Retenido(double Iva_Retenido) {
        this.Iva_Retenido = Iva_Retenido;
    }

    /**
     * @return the Isr_Retenido
     */
    public double getIsr_Retenido() {
        return Isr_Retenido;
    }

    /**
     * @param Isr_Retenido the Isr_Retenido to set
     */
    public void setIsr_Retenido(double Isr_Retenido) {
        this.Isr_Retenido = Isr_Retenido;
    }

    /**
     * @return the Imp_ISH
     */
    public double getImp_ISH() {
        return Imp_ISH;
    }

    /**
     * @param Imp_ISH the Imp_ISH to set
     */
    public void setImp_ISH(double Imp_ISH) {
        this.Imp_ISH = Imp_ISH;
    }

    /**
     * @return the Imp_IEPS
     */
    public double getImp_IEPS() {
        return Imp_IEPS;
    }

    /**
     * @param Imp_IEPS the Imp_IEPS to set
     */
    public void setImp_IEPS(double Imp_IEPS) {
        this.Imp_IEPS = Imp_IEPS;
    }

    /**
     * @return the iva_tipo
     */
    public String getIva_tipo() {
        return iva_tipo;
    }

    /**
     * @param iva_tipo the iva_tipo to set
     */
    public void setIva_tipo(String iva_tipo) {
        this.iva_tipo = iva_tipo;
    }

    /**
     * @return the Conteo_Fisico
     */
    public BigDecimal getConteo_Fisico() {
        return Conteo_Fisico;
    }

    /**
     * @param Conteo_Fisico the Conteo_Fisico to set
     */
    public void setConteo_Fisico(BigDecimal Conteo_Fisico) {
        this.Conteo_Fisico = Conteo_Fisico;
    }

    /**
     * @return the Conteo_Fisico_UM
     */
    public String getConteo_Fisico_UM() {
        return Conteo_Fisico_UM;
    }

    /**
     * @param Conteo_Fisico_UM the Conteo_Fisico_UM to set
     */
    public void setConteo_Fisico_UM(String Conteo_Fisico_UM) {
        this.Conteo_Fisico_UM = Conteo_Fisico_UM;
    }

}
