/*
 * Holds one normalized invoice line as plain strings, each starting as "", so a field that was
 * never set reads as empty rather than null. The fields cover the product and unit keys, quantity,
 * unit value, amount and discount, and rate-and-amount pairs for transferred IVA and IEPS, ISH,
 * and withheld ISR and IVA, plus customs, property-account and kit data. Setters assign without
 * checks, parsing or formatting, so callers must pass values already in the text form they want
 * read back.
 */
package talriVik.Utils;

/**
 * Una partida (concepto) de la factura ya normalizada para el CFDI: todo en texto, "" si no aplica.
 */
public class reg_BN_CPOfactura_Normalizado_bn {
    /**
     * Customs and pedimento data stay empty for lines that do not need them; "" is the only marker
     * of absence here.
     */
    private String Aduana = "";
    private String Cantidad = "";
    private String ClaveProdServ = "";
    private String ClaveUnidad = "";
    private String CuentaPredial = "";
    private String DescripcionProducto = "";
    /**
     * Discount and amount are kept as text; nothing here checks that Importe equals Cantidad times
     * ValorUnitario or parses any of them.
     */
    private String Descuento = "";
    private String Importe = "";
    /**
     * The ISH amount and percentage form a pair of their own, independent of the IVA and IEPS
     * fields.
     */
    private String Impto_ISH_importe = "";
    private String Impto_ISH_porc = "";
    /**
     * Each withheld tax keeps its own amount and rate, so a line can carry ISR, IVA, both or
     * neither, with "" marking a tax that does not apply.
     */
    private String Impto_retenido_ISR_importe = "";
    private String Impto_retenido_ISR_porc = "";
    private String Impto_retenido_IVA_importe = "";
    private String Impto_retenido_IVA_porc = "";
    /**
     * Transferred IEPS is stored as an amount and a rate, in the same text form as the other tax
     * pairs.
     */
    private String Impto_traslado_IEPS_importe = "";
    private String Impto_traslado_IEPS_porc = "";
    /**
     * Transferred IVA is split into base and amount, with the rate and its type held in two
     * further fields; all four are independent strings, and nothing here keeps them consistent.
     */
    private String Impto_traslado_Iva16_base = "";
    private String Impto_traslado_Iva16_importe = "";
    private String Impto_traslado_Iva_porc = "";
    private String Impto_traslado_Iva_Tipo = "";
    /**
     * Kit_padre, NoIdentificacion and NumeroPedimento are copied in and out unchanged as free
     * text.
     */
    private String Kit_padre = "";
    private String NoIdentificacion = "";
    private String NumeroPedimento = "";
    /**
     * Sat_xmlAdicPartida is stored exactly as given; this class neither parses nor escapes it.
     */
    private String Sat_xmlAdicPartida = "";
    private String UnidadMedida = "";
    private String ValorUnitario = "";

    /**
     * The no-argument constructor leaves every field at its "" default.
     */
    public reg_BN_CPOfactura_Normalizado_bn() {
    }

    /**
     * Every setter stores its argument as given, so passing null replaces the "" default with
     * null.
     */
    public void setAduana(String Aduana) {
        this.Aduana = Aduana;
    }

    /**
     * Getters return the stored string directly: "" when never set, otherwise the last value
     * passed to the matching setter.
     */
    public String getCantidad() {
        return Cantidad;
    }

    public void setCantidad(String Cantidad) {
        this.Cantidad = Cantidad;
    }

    public String getClaveProdServ() {
        return ClaveProdServ;
    }

    public void setClaveProdServ(String ClaveProdServ) {
        this.ClaveProdServ = ClaveProdServ;
    }

    public String getClaveUnidad() {
        return ClaveUnidad;
    }

    public void setClaveUnidad(String ClaveUnidad) {
        this.ClaveUnidad = ClaveUnidad;
    }

    public String getCuentaPredial() {
        return CuentaPredial;
    }

    public void setCuentaPredial(String CuentaPredial) {
        this.CuentaPredial = CuentaPredial;
    }

    public String getDescripcionProducto() {
        return DescripcionProducto;
    }

    public void setDescripcionProducto(String DescripcionProducto) {
        this.DescripcionProducto = DescripcionProducto;
    }

    public String getDescuento() {
        return Descuento;
    }

    public void setDescuento(String Descuento) {
        this.Descuento = Descuento;
    }

    public String getImporte() {
        return Importe;
    }

    public void setImporte(String Importe) {
        this.Importe = Importe;
    }

    public void setImpto_ISH_importe(String Impto_ISH_importe) {
        this.Impto_ISH_importe = Impto_ISH_importe;
    }

    public void setImpto_ISH_porc(String Impto_ISH_porc) {
        this.Impto_ISH_porc = Impto_ISH_porc;
    }

    public String getImpto_retenido_ISR_importe() {
        return Impto_retenido_ISR_importe;
    }

    public void setImpto_retenido_ISR_importe(String Impto_retenido_ISR_importe) {
        this.Impto_retenido_ISR_importe = Impto_retenido_ISR_importe;
    }

    public String getImpto_retenido_ISR_porc() {
        return Impto_retenido_ISR_porc;
    }

    public void setImpto_retenido_ISR_porc(String Impto_retenido_ISR_porc) {
        this.Impto_retenido_ISR_porc = Impto_retenido_ISR_porc;
    }

    public String getImpto_retenido_IVA_importe() {
        return Impto_retenido_IVA_importe;
    }

    public void setImpto_retenido_IVA_importe(String Impto_retenido_IVA_importe) {
        this.Impto_retenido_IVA_importe = Impto_retenido_IVA_importe;
    }

    public String getImpto_retenido_IVA_porc() {
        return Impto_retenido_IVA_porc;
    }

    public void setImpto_retenido_IVA_porc(String Impto_retenido_IVA_porc) {
        this.Impto_retenido_IVA_porc = Impto_retenido_IVA_porc;
    }

    public String getImpto_traslado_IEPS_importe() {
        return Impto_traslado_IEPS_importe;
    }

    public void setImpto_traslado_IEPS_importe(String Impto_traslado_IEPS_importe) {
        this.Impto_traslado_IEPS_importe = Impto_traslado_IEPS_importe;
    }

    public String getImpto_traslado_IEPS_porc() {
        return Impto_traslado_IEPS_porc;
    }

    public void setImpto_traslado_IEPS_porc(String Impto_traslado_IEPS_porc) {
        this.Impto_traslado_IEPS_porc = Impto_traslado_IEPS_porc;
    }

    public String getImpto_traslado_Iva16_base() {
        return Impto_traslado_Iva16_base;
    }

    public void setImpto_traslado_Iva16_base(String Impto_traslado_Iva16_base) {
        this.Impto_traslado_Iva16_base = Impto_traslado_Iva16_base;
    }

    public String getImpto_traslado_Iva16_importe() {
        return Impto_traslado_Iva16_importe;
    }

    public void setImpto_traslado_Iva16_importe(String Impto_traslado_Iva16_importe) {
        this.Impto_traslado_Iva16_importe = Impto_traslado_Iva16_importe;
    }

    public String getImpto_traslado_Iva_porc() {
        return Impto_traslado_Iva_porc;
    }

    public void setImpto_traslado_Iva_porc(String Impto_traslado_Iva_porc) {
        this.Impto_traslado_Iva_porc = Impto_traslado_Iva_porc;
    }

    public String getImpto_traslado_Iva_Tipo() {
        return Impto_traslado_Iva_Tipo;
    }

    public void setImpto_traslado_Iva_Tipo(String Impto_traslado_Iva_Tipo) {
        this.Impto_traslado_Iva_Tipo = Impto_traslado_Iva_Tipo;
    }

    public String getKit_padre() {
        return Kit_padre;
    }

    public void setKit_padre(String Kit_padre) {
        this.Kit_padre = Kit_padre;
    }

    public String getNoIdentificacion() {
        return NoIdentificacion;
    }

    public void setNoIdentificacion(String NoIdentificacion) {
        this.NoIdentificacion = NoIdentificacion;
    }

    public String getNumeroPedimento() {
        return NumeroPedimento;
    }

    public void setNumeroPedimento(String NumeroPedimento) {
        this.NumeroPedimento = NumeroPedimento;
    }

    public void setSat_xmlAdicPartida(String Sat_xmlAdicPartida) {
        this.Sat_xmlAdicPartida = Sat_xmlAdicPartida;
    }

    public String getUnidadMedida() {
        return UnidadMedida;
    }

    public void setUnidadMedida(String UnidadMedida) {
        this.UnidadMedida = UnidadMedida;
    }

    public String getValorUnitario() {
        return ValorUnitario;
    }

    public void setValorUnitario(String ValorUnitario) {
        this.ValorUnitario = ValorUnitario;
    }
}
