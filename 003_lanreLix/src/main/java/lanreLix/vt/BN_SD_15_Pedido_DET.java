/*
 * Holds one detail line tied to id_pedido as a mutable set of fields, each with one getter and one
 * setter, and does no arithmetic or validation of its own. Money-like amounts such as Cantidad,
 * Precio, subtotal_1, Iva, subtotal_2 and Total are BigDecimal, while rates and the extra tax
 * figures are double, so callers that combine them must convert explicitly. Every field starts at
 * zero or an empty string, so a newly built instance reads as a line with nothing set. Any
 * relation between amounts, such as Total following from the subtotals, has to be kept by the
 * caller, because storing one value never updates another.
 */
package lanreLix.vt;

import java.math.BigDecimal;

/**
 * Declares no constructor, so only the implicit no-argument one exists and an instance is filled
 * one setter at a time after creation.
 */
public class BN_SD_15_Pedido_DET {
    /**
     * id is an int while id_pedido is a long, so id has the narrower range of the two keys.
     */
    private int                 id = 0;
    private long                id_pedido = 0;
    private String              serie = "";
    private String              id_Producto = "";
    private String              producto_nombre = "";
    private String              Unidad_Medida = "";
    /**
     * The BigDecimal defaults all point at the shared BigDecimal.ZERO constant, which is harmless
     * because a BigDecimal cannot be changed in place.
     */
    private BigDecimal          Cantidad = BigDecimal.ZERO;
    private BigDecimal          Precio = BigDecimal.ZERO;
    private BigDecimal          subtotal_1 = BigDecimal.ZERO;
    /**
     * Iva_Porc is a double beside the BigDecimal Iva, and nothing here computes one from the
     * other, so a caller that sets one must set the other to keep them in step.
     */
    private double              Iva_Porc = 0;
    private BigDecimal          Iva = BigDecimal.ZERO;
    private BigDecimal          subtotal_2 = BigDecimal.ZERO;
    private BigDecimal          Total = BigDecimal.ZERO;
    private double              Contenedores = 0;
    private String              comentarios = "";
    private int                 id_Familia = 0;
    private String              familia_nombre = "";
    private String              Lote = "";
    private String              NumerosDeSerie = "";
    private String              Aduana = "";
    private String              UMSecund = "";
    private double              UMSecund_Cdad = 0;
    /**
     * DesctoGlob_monto and Descto_Partida are kept apart, and neither is subtracted from any
     * subtotal inside this class.
     */
    private BigDecimal          DesctoGlob_monto = BigDecimal.ZERO;
    private BigDecimal          Descto_Partida = BigDecimal.ZERO;
    private BigDecimal          Costo = BigDecimal.ZERO;
    private String              Tipo_Producto = "";
    private String              iva_tipo = "";
    private double              Iva_Retenido = 0.0;
    private double              ISR_Retenido = 0.0;  
    private double              Imp_ISH = 0.0;     
    private double              imp_IEPS = 0.0;
    private String              sat_claveProducto = "";
    private String              sat_claveUM = "";
    private String              sat_xmlAdic_concepto = "";
    /**
     * Lote_No is a long next to the String Lote; they are independent, and setting one leaves the
     * other unchanged.
     */
    private long                Lote_No = 0;
    private String              imp1_leyenda = "";
    /**
     * Each of the three imp groups has a leyenda, tasa, valor and tipo; tasa and valor are
     * separate doubles, so valor is never derived from tasa here.
     */
    private double              imp1_tasa = 0.0;
    private double              imp1_valor = 0.0;
    private String              imp1_tipo = "";
    private String              imp2_leyenda = "";
    private double              imp2_tasa = 0.0;
    private double              imp2_valor = 0.0;
    private String              imp2_tipo = "";
    private String              imp3_leyenda = "";
    private double              imp3_tasa = 0.0;
    private double              imp3_valor = 0.0;
    private String              imp3_tipo = "";
    private String              kit_padre = "";
    /**
     * certificado_json is a plain String; nothing here parses it or checks that it holds JSON.
     */
    private String              certificado_json = "";
    /**
     * Conteo_Fisico and Conteo_Fisico_UM are separate from Cantidad and Unidad_Medida; writing one
     * pair does not touch the other.
     */
    private BigDecimal          Conteo_Fisico = BigDecimal.ZERO;
    private String              Conteo_Fisico_UM = "";
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }

    public long getId_pedido() {
        return id_pedido;
    }

    public void setId_pedido(long id_pedido) {
        this.id_pedido = id_pedido;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getId_Producto() {
        return id_Producto;
    }

    public void setId_Producto(String id_Producto) {
        this.id_Producto = id_Producto;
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
        return Cantidad;
    }

    /**
     * Stores the reference as given, null included; after a null, getCantidad returns null rather
     * than the ZERO default, and arithmetic on that result throws NullPointerException.
     */
    public void setCantidad(BigDecimal Cantidad) {
        this.Cantidad = Cantidad;
    }

    public BigDecimal getPrecio() {
        return Precio;
    }

    /**
     * Precio is stored as is; no subtotal or total is recomputed when it changes.
     */
    public void setPrecio(BigDecimal Precio) {
        this.Precio = Precio;
    }

    public double getIva_Porc() {
        return Iva_Porc;
    }

    public void setIva_Porc(double Iva_Porc) {
        this.Iva_Porc = Iva_Porc;
    }

    public BigDecimal getIva() {
        return Iva;
    }

    public void setIva(BigDecimal Iva) {
        this.Iva = Iva;
    }

    public BigDecimal getSubtotal_1() {
        return subtotal_1;
    }

    /**
     * subtotal_1 is stored as given and is not derived from Cantidad and Precio, so it can
     * disagree with them if the caller does not keep it in step.
     */
    public void setSubtotal_1(BigDecimal subtotal_1) {
        this.subtotal_1 = subtotal_1;
    }
    
    public BigDecimal getSubtotal_2() {
        return subtotal_2;
    }

    /**
     * subtotal_2 is likewise taken as given; no check ties it to subtotal_1 and Iva.
     */
    public void setSubtotal_2(BigDecimal subtotal_2) {
        this.subtotal_2 = subtotal_2;
    }

    public BigDecimal getTotal() {
        return Total;
    }

    /**
     * Total is stored unchecked, so it is only as consistent with the subtotals as the caller
     * makes it.
     */
    public void setTotal(BigDecimal Total) {
        this.Total = Total;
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

    /**
     * comentarios accepts any String, including null, which replaces the empty-string default.
     */
    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public int getId_Familia() {
        return id_Familia;
    }

    public void setId_Familia(int id_Familia) {
        this.id_Familia = id_Familia;
    }

    public String getFamilia_nombre() {
        return familia_nombre;
    }

    public void setFamilia_nombre(String familia_nombre) {
        this.familia_nombre = familia_nombre;
    }

    public String getLote() {
        return Lote;
    }

    public void setLote(String Lote) {
        this.Lote = Lote;
    }

    public String getNumerosDeSerie() {
        return NumerosDeSerie;
    }

    public void setNumerosDeSerie(String NumerosDeSerie) {
        this.NumerosDeSerie = NumerosDeSerie;
    }

    public String getAduana() {
        return Aduana;
    }

    public void setAduana(String Aduana) {
        this.Aduana = Aduana;
    }

    public String getUMSecund() {
        return UMSecund;
    }

    public void setUMSecund(String UMSecund) {
        this.UMSecund = UMSecund;
    }

    public double getUMSecund_Cdad() {
        return UMSecund_Cdad;
    }

    public void setUMSecund_Cdad(double UMSecund_Cdad) {
        this.UMSecund_Cdad = UMSecund_Cdad;
    }

    public BigDecimal getDesctoGlob_monto() {
        return DesctoGlob_monto;
    }

    public void setDesctoGlob_monto(BigDecimal desctoGlob_monto) {
        // The parameter name starts in lower case, but the assignment still targets the field
        // DesctoGlob_monto.
        this.DesctoGlob_monto = desctoGlob_monto;
    }

    public BigDecimal getDescto_Partida() {
        return Descto_Partida;
    }

    public void setDescto_Partida(BigDecimal Descto_Partida) {
        this.Descto_Partida = Descto_Partida;
    }
    
    public BigDecimal getCosto() {
        return Costo;
    }

    public void setCosto(BigDecimal Costo) {
        this.Costo = Costo;
    }

     public String getTipo_Producto() {
        return Tipo_Producto;
    }

    public void setTipo_Producto(String Tipo_Producto) {
        this.Tipo_Producto = Tipo_Producto;
    }
    
    //Inician impuestos adicionales
    public double getIva_Retenido() {
        // These four tax figures are doubles, unlike the BigDecimal Iva, so adding them to
        // BigDecimal amounts needs a conversion such as BigDecimal.valueOf.
        return Iva_Retenido;
    }

    public void setIva_Retenido(double Iva_Retenido) {
        this.Iva_Retenido = Iva_Retenido;
    }

    public double getISR_Retenido() {
        return ISR_Retenido;
    }

    public void setISR_Retenido(double ISR_Retenido) {
        this.ISR_Retenido = ISR_Retenido;
    }

    public double getImp_ISH() {
        return Imp_ISH;
    }

    public void setImp_ISH(double Imp_ISH) {
        this.Imp_ISH = Imp_ISH;
    }
    
   public double getImp_IEPS() {
        return imp_IEPS;
    }

    public void setImp_IEPS(double imp_IEPS) {
        this.imp_IEPS = imp_IEPS;
    }
    
    public String getSat_claveProducto() {
        return sat_claveProducto;
    }

    public void setSat_claveProducto(String sat_claveProducto) {
        // The value is stored with no format or length check.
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

    public void setSat_xmlAdic_concepto(String sat_xmlAdic_concepto) {
        this.sat_xmlAdic_concepto = sat_xmlAdic_concepto;
    }

    public long getLote_No() {
        return Lote_No;
    }

    public void setLote_No(long Lote_No) {
        this.Lote_No = Lote_No;
    }

    public String getImp1_leyenda() {
        return imp1_leyenda;
    }

    public void setImp1_leyenda(String imp1_leyenda) {
        this.imp1_leyenda = imp1_leyenda;
    }

    public double getImp1_valor() {
        return imp1_valor;
    }

    /**
     * imp1_valor is stored as given and is not recalculated from imp1_tasa.
     */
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

    public double getImp2_valor() {
        return imp2_valor;
    }

    /**
     * Same rule for the second group: imp2_valor is independent of imp2_tasa.
     */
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

    public double getImp3_valor() {
        return imp3_valor;
    }

    /**
     * Same rule for the third group: imp3_valor is independent of imp3_tasa.
     */
    public void setImp3_valor(double imp3_valor) {
        this.imp3_valor = imp3_valor;
    }

    public String getImp3_tipo() {
        return imp3_tipo;
    }

    public void setImp3_tipo(String imp3_tipo) {
        this.imp3_tipo = imp3_tipo;
    }

    public String getKit_padre() {
        return kit_padre;
    }

    /**
     * kit_padre is a plain String with an empty default; nothing here links this line to another
     * instance.
     */
    public void setKit_padre(String kit_padre) {
        this.kit_padre = kit_padre;
    }

    public String getCertificado_json() {
             return certificado_json;
    }

    public void setCertificado_json(String certificado_json) {
        this.certificado_json = certificado_json;
    }

    /**
     * The tasa accessors come after the other imp accessors but belong to the same three groups;
     * each returns only its stored double.
     */
    public double getImp1_tasa() {
        return imp1_tasa;
    }

    public void setImp1_tasa(double imp1_tasa) {
        this.imp1_tasa = imp1_tasa;
    }

    public double getImp2_tasa() {
        return imp2_tasa;
    }

    public void setImp2_tasa(double imp2_tasa) {
        this.imp2_tasa = imp2_tasa;
    }

    public double getImp3_tasa() {
        return imp3_tasa;
    }

    public void setImp3_tasa(double imp3_tasa) {
        this.imp3_tasa = imp3_tasa;
    }
    
    public String getIva_tipo() {
        return iva_tipo;
    }

    /**
     * iva_tipo is a free String; nothing here restricts it to a fixed set of values or ties it to
     * Iva_Porc.
     */
    public void setIva_tipo(String iva_tipo) {
        this.iva_tipo = iva_tipo;
    }
    
    public BigDecimal getConteo_Fisico() {
        return Conteo_Fisico;
    }

    /**
     * As with the other BigDecimal setters, passing null replaces the ZERO default with null.
     */
    public void setConteo_Fisico(BigDecimal Conteo_Fisico) {
        this.Conteo_Fisico = Conteo_Fisico;
    }

    public String getConteo_Fisico_UM() {
        return Conteo_Fisico_UM;
    }

    /**
     * The unit is stored apart from the count, so changing Conteo_Fisico_UM does not rescale
     * Conteo_Fisico.
     */
    public void setConteo_Fisico_UM(String Conteo_Fisico_UM) {
        this.Conteo_Fisico_UM = Conteo_Fisico_UM;
    }
    
}
