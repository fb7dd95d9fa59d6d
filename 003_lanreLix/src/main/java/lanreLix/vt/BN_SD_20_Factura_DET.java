/*
 * Holds the values of one detail row as a mutable bean: each private field has a plain getter and
 * setter, and no method calculates or validates anything. Amounts such as subtotal_1, subtotal_2,
 * iva and total are only stored, so keeping them consistent with cantidad and precio is up to
 * whoever fills the object. Every field starts at a non-null default (an empty string,
 * BigDecimal.ZERO or 0), so a new instance returns no nulls until a setter is given null.
 */
package lanreLix.vt;

import java.math.BigDecimal;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * field by field through the setters. equals and hashCode are not overridden, so two rows holding
 * the same values are still unequal under equals and are kept apart in a HashSet.
 */
public class BN_SD_20_Factura_DET {
    /**
     * Both identifiers default to 0, so a row whose setter was never called cannot be told apart
     * from one whose value really is 0.
     */
    private int id_factura=0;
    private int id=0;  //id del registro
    private String serie="";
    private String id_producto="";
    private String producto_nombre="";
    private String tipo_producto="";
    private String Unidad_Medida="";
    /**
     * Money and quantity values start at BigDecimal.ZERO, whose scale is 0. BigDecimal.equals also
     * compares scale, so ZERO.equals(new BigDecimal("0.00")) is false, while compareTo returns 0
     * for the same pair.
     */
    private BigDecimal cantidad=BigDecimal.ZERO;
    private BigDecimal precio=BigDecimal.ZERO;
    /**
     * subtotal_1, the two discount fields, iva, subtotal_2 and total are plain stored values.
     * Setting cantidad or precio afterwards leaves them unchanged; for example, changing cantidad
     * from 1 to 3 keeps total at whatever was last set.
     */
    private BigDecimal subtotal_1=BigDecimal.ZERO;
    private BigDecimal DesctoGlob_monto=BigDecimal.ZERO;
    private BigDecimal descto_partida=BigDecimal.ZERO;
    private BigDecimal iva_porc=BigDecimal.ZERO;
    private BigDecimal iva=BigDecimal.ZERO;
    private BigDecimal subtotal_2=BigDecimal.ZERO;
    private BigDecimal total=BigDecimal.ZERO;

    private BigDecimal costo=BigDecimal.ZERO;
    private String iva_tipo="";

    private BigDecimal IVA_Retenido=BigDecimal.ZERO;
    private BigDecimal ISR_Retenido=BigDecimal.ZERO;
    private BigDecimal imp_IEPS=BigDecimal.ZERO;
    private BigDecimal imp_ISH=BigDecimal.ZERO;
    private BigDecimal Comision_Vendedor=BigDecimal.ZERO;
    /**
     * Contenedores is a double, unlike the BigDecimal quantities above, so mixing the two needs a
     * conversion. BigDecimal.valueOf(0.1) gives 0.1, while new BigDecimal(0.1) gives the full
     * binary expansion of the double.
     */
    private double Contenedores=0;

    private String comentarios="";
    private int id_familia=0;
    private String familia_nombre="";
    private String aduana ="";
    private String lote="";
    private String kit_padre="";

    private String sat_claveProducto="";
    private String sat_claveUM="";
    private String sat_xmlAdic_concepto="";

    /**
     * imp1, imp2 and imp3 are three parallel slots, each with a leyenda and a tipo string plus a
     * tasa and a valor double. Nothing ties the slots to each other or to the BigDecimal tax
     * fields, so an unused slot reads as an empty string and 0.0.
     */
    private String imp1_leyenda="";
    private double imp1_tasa=0;
    private double imp1_valor=0;
    private String imp1_tipo="";

    private String imp2_leyenda="";
    private double imp2_tasa=0;
    private double imp2_valor=0;
    private String imp2_tipo="";

    private String imp3_leyenda="";
    private double imp3_tasa=0;
    private double imp3_valor=0;
    private String imp3_tipo="";

    /**
     * Kept as raw text; this class neither parses nor checks it.
     */
    private String json_adic_det ="";

    /**
     * These two fields pair a BigDecimal amount with a unit string, but each has its own setter,
     * so updating one leaves the other as it was.
     */
    private BigDecimal Conteo_Fisico=BigDecimal.ZERO;
    private String Conteo_Fisico_UM="";

    //----------------------------------------------------------------------
    public int getId_factura() {
        return id_factura;
    }

    public void setId_factura(int id_factura) {
        this.id_factura = id_factura;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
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
    public String getTipo_producto() {
        return tipo_producto;
    }

    public void setTipo_producto(String tipo_producto) {
        this.tipo_producto = tipo_producto;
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
     * Like every setter here, this stores the reference it is given, with no null or sign check.
     * BigDecimal is immutable, so sharing the instance with the caller cannot change this row
     * later.
     */
    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }
    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }
    public BigDecimal getSubtotal_1() {
        return subtotal_1;
    }

    public void setSubtotal_1(BigDecimal subtotal_1) {
        this.subtotal_1 = subtotal_1;
    }
    public BigDecimal getDesctoGlob_monto() {
        return DesctoGlob_monto;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. Java names are
     * case-sensitive, so the bare assignment reaches the field without needing this.
     */
    public void setDesctoGlob_monto(BigDecimal desctoGlob_monto) {
        DesctoGlob_monto = desctoGlob_monto;
    }
    public BigDecimal getDescto_partida() {
        return descto_partida;
    }

    public void setDescto_partida(BigDecimal descto_partida) {
        this.descto_partida = descto_partida;
    }
    public BigDecimal getIva_porc() {
        return iva_porc;
    }

    public void setIva_porc(BigDecimal iva_porc) {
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
    public BigDecimal getCosto() {
        return costo;
    }

    public void setCosto(BigDecimal costo) {
        this.costo = costo;
    }
    public BigDecimal getIVA_Retenido() {
        return IVA_Retenido;
    }

    public void setIVA_Retenido(BigDecimal IVA_Retenido) {
        this.IVA_Retenido = IVA_Retenido;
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
    public BigDecimal getImp_ISH() {
        return imp_ISH;
    }

    public void setImp_ISH(BigDecimal imp_ISH) {
        this.imp_ISH = imp_ISH;
    }
    public BigDecimal getComision_Vendedor() {
        return Comision_Vendedor;
    }

    public void setComision_Vendedor(BigDecimal Comision_Vendedor) {
        this.Comision_Vendedor = Comision_Vendedor;
    }
    public double getContenedores() {
        return Contenedores;
    }

    public void setContenedores(double Contenedores) {
        this.Contenedores = Contenedores;
    }
    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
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
    public String getAduana() {
        return aduana;
    }

    public void setAduana(String aduana) {
        this.aduana = aduana;
    }
    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }
    public String getKit_padre() {
        return kit_padre;
    }

    public void setKit_padre(String kit_padre) {
        this.kit_padre = kit_padre;
    }
    public String getSat_claveProducto() {
        return sat_claveProducto;
    }

    public void setSat_claveProducto(String sat_claveProducto) {
        this.sat_claveProducto = sat_claveProducto;
    }
    public String getSat_claveUM() {
        return sat_claveUM;
    }

    public void setSat_claveUM(String sat_claveUM) {
        this.sat_claveUM = sat_claveUM;
    }
    public String getSat_xmlAdic_concepto() {
        return sat_xmlAdic_concepto;
    }

    /**
     * Stores the string verbatim; nothing here escapes it or checks its content.
     */
    public void setSat_xmlAdic_concepto(String sat_xmlAdic_concepto) {
        this.sat_xmlAdic_concepto = sat_xmlAdic_concepto;
    }
    public String getImp1_leyenda() {
        return imp1_leyenda;
    }

    public void setImp1_leyenda(String imp1_leyenda) {
        this.imp1_leyenda = imp1_leyenda;
    }
    public double getImp1_tasa() {
        return imp1_tasa;
    }

    public void setImp1_tasa(double imp1_tasa) {
        this.imp1_tasa = imp1_tasa;
    }
    public double getImp1_valor() {
        return imp1_valor;
    }

    public void setImp1_valor(double imp1_valor) {
        this.imp1_valor = imp1_valor;
    }
    public String getImp1_tipo() {
        return imp1_tipo;
    }

    public void setImp1_tipo(String imp1_tipo) {
        this.imp1_tipo = imp1_tipo;
    }
    public String getImp2_leyenda() {
        return imp2_leyenda;
    }

    public void setImp2_leyenda(String imp2_leyenda) {
        this.imp2_leyenda = imp2_leyenda;
    }
    public double getImp2_tasa() {
        return imp2_tasa;
    }

    public void setImp2_tasa(double imp2_tasa) {
        this.imp2_tasa = imp2_tasa;
    }
    public double getImp2_valor() {
        return imp2_valor;
    }

    public void setImp2_valor(double imp2_valor) {
        this.imp2_valor = imp2_valor;
    }
    public String getImp2_tipo() {
        return imp2_tipo;
    }

    public void setImp2_tipo(String imp2_tipo) {
        this.imp2_tipo = imp2_tipo;
    }
    public String getImp3_leyenda() {
        return imp3_leyenda;
    }

    public void setImp3_leyenda(String imp3_leyenda) {
        this.imp3_leyenda = imp3_leyenda;
    }
    public double getImp3_tasa() {
        return imp3_tasa;
    }

    public void setImp3_tasa(double imp3_tasa) {
        this.imp3_tasa = imp3_tasa;
    }
    public double getImp3_valor() {
        return imp3_valor;
    }

    public void setImp3_valor(double imp3_valor) {
        this.imp3_valor = imp3_valor;
    }
    public String getImp3_tipo() {
        return imp3_tipo;
    }

    public void setImp3_tipo(String imp3_tipo) {
        this.imp3_tipo = imp3_tipo;
    }

    /**
     * The accessors for iva_tipo sit here, apart from the other tax accessors, but they work on
     * the field declared next to costo.
     */
    public String getIva_tipo() {
        return iva_tipo;
    }

    public void setIva_tipo(String iva_tipo) {
        this.iva_tipo = iva_tipo;
    }

    public String getJson_adic_det() {
        return json_adic_det;
    }

    public void setJson_adic_det(String json_adic_det) {
        this.json_adic_det = json_adic_det;
    }

    public BigDecimal getConteo_Fisico() {
        return Conteo_Fisico;
    }

    /**
     * Passing null replaces the ZERO default, so getConteo_Fisico then returns null, and
     * arithmetic on that result throws NullPointerException.
     */
    public void setConteo_Fisico(BigDecimal Conteo_Fisico) {
        this.Conteo_Fisico = Conteo_Fisico;
    }
    public String getConteo_Fisico_UM() {
        return Conteo_Fisico_UM;
    }

    public void setConteo_Fisico_UM(String Conteo_Fisico_UM) {
        this.Conteo_Fisico_UM = Conteo_Fisico_UM;
    }
}
