/*
 * Holds one staging line as a plain mutable bean and is the element type of cuerpo_partidas in
 * BN_CO_tmpSemilla_Contabilizar_CAB. Every classification code (ceco, pro_fi, the c_ codes,
 * area_depto) is a String here, while BN_CO_30_polizas_DET holds the same names as int or long.
 * Amounts are BigDecimal values starting at zero, and accessors pass values through with no
 * arithmetic among them.
 */
package lanreLix.co;

import java.math.BigDecimal;

public class BN_CO_tmpSemilla_Contabilizar_DET {
    private String concepto_det = "";
    private String referencia = "";
    /**
     * ceco, pro_fi, the seven c_ codes and area_depto are Strings defaulting to the empty string.
     * Turning them into the numeric fields of BN_CO_30_polizas_DET needs a parse, and an empty
     * string does not parse as a number.
     */
    private String ceco = "";
    private String pro_fi = "";
    private String cuenta_contable = "";
    private String subcuenta = "";
    private String nombre_subcuenta = "";
    private String interlocutor = "";
    /**
     * The line has no cargo or abono. It carries cantidad, importe, iva, ieps, iva_ret, isr_ret,
     * descuento and total instead, all starting at BigDecimal.ZERO so untouched amounts read as
     * zero.
     */
    private BigDecimal cantidad = BigDecimal.ZERO;
    private BigDecimal importe = BigDecimal.ZERO;
    private BigDecimal iva = BigDecimal.ZERO;
    private BigDecimal ieps = BigDecimal.ZERO;
    private BigDecimal iva_ret = BigDecimal.ZERO;
    private BigDecimal isr_ret = BigDecimal.ZERO;
    private BigDecimal descuento = BigDecimal.ZERO;
    /**
     * Stored exactly as set. No method here derives total from importe, the taxes, the retentions
     * or descuento, so keeping it consistent with them is up to the caller.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private String uuid = "";
    private String c_cri = "";
    private String c_adm = "";
    private String c_fungto = "";
    private String c_progra = "";
    private String c_tpogto = "";
    private String c_cog = "";
    private String c_fuefin = "";
    private String area_depto = "";
    /**
     * afijo, prov, emp and cliente are ints defaulting to 0, matching the same-named fields of
     * BN_CO_30_polizas_DET, so they copy across without conversion.
     */
    private int afijo = 0;
    private int prov = 0;
    private int emp = 0;
    private int cliente = 0;
    /**
     * Defaults to 1, the only numeric field in this class with a non-zero default.
     */
    private int tipo_cargo = 1;
    /**
     * Has no same-named field in BN_CO_30_polizas_DET, so nothing there carries this value across.
     */
    private String almacen = "";



    public String getConcepto_det() {
        return concepto_det;
    }

    public void setConcepto_det(String concepto_det) {
        this.concepto_det = concepto_det;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }



    public String getCuenta_contable() {
        return cuenta_contable;
    }

    public void setCuenta_contable(String cuenta_contable) {
        this.cuenta_contable = cuenta_contable;
    }

    public String getSubcuenta() {
        return subcuenta;
    }

    public void setSubcuenta(String subcuenta) {
        this.subcuenta = subcuenta;
    }

    public String getNombre_subcuenta() {
        return nombre_subcuenta;
    }

    public void setNombre_subcuenta(String nombre_subcuenta) {
        this.nombre_subcuenta = nombre_subcuenta;
    }

    public String getInterlocutor() {
        return interlocutor;
    }

    public void setInterlocutor(String interlocutor) {
        this.interlocutor = interlocutor;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
    }

    public BigDecimal getIva() {
        return iva;
    }

    public void setIva(BigDecimal iva) {
        this.iva = iva;
    }

    public BigDecimal getIeps() {
        return ieps;
    }

    public void setIeps(BigDecimal ieps) {
        this.ieps = ieps;
    }

    public BigDecimal getIva_ret() {
        return iva_ret;
    }

    public void setIva_ret(BigDecimal iva_ret) {
        this.iva_ret = iva_ret;
    }

    public BigDecimal getIsr_ret() {
        return isr_ret;
    }

    public void setIsr_ret(BigDecimal isr_ret) {
        this.isr_ret = isr_ret;
    }

    public BigDecimal getDescuento() {
        return descuento;
    }

    public void setDescuento(BigDecimal descuento) {
        this.descuento = descuento;
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Like every amount setter here, it stores the reference as given. Passing null replaces the
     * zero default.
     */
    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getAfijo() {
        return afijo;
    }

    public void setAfijo(int afijo) {
        this.afijo = afijo;
    }

    public int getProv() {
        return prov;
    }

    public void setProv(int prov) {
        this.prov = prov;
    }

    public int getEmp() {
        return emp;
    }

    public void setEmp(int emp) {
        this.emp = emp;
    }

    public int getCliente() {
        return cliente;
    }

    public void setCliente(int cliente) {
        this.cliente = cliente;
    }

    public String getCeco() {
        return ceco;
    }

    public void setCeco(String ceco) {
        this.ceco = ceco;
    }

    public String getPro_fi() {
        return pro_fi;
    }

    public void setPro_fi(String pro_fi) {
        this.pro_fi = pro_fi;
    }

    public String getC_cri() {
        return c_cri;
    }

    public void setC_cri(String c_cri) {
        this.c_cri = c_cri;
    }

    public String getC_adm() {
        return c_adm;
    }

    public void setC_adm(String c_adm) {
        this.c_adm = c_adm;
    }

    public String getC_fungto() {
        return c_fungto;
    }

    public void setC_fungto(String c_fungto) {
        this.c_fungto = c_fungto;
    }

    public String getC_progra() {
        return c_progra;
    }

    public void setC_progra(String c_progra) {
        this.c_progra = c_progra;
    }

    public String getC_tpogto() {
        return c_tpogto;
    }

    public void setC_tpogto(String c_tpogto) {
        this.c_tpogto = c_tpogto;
    }

    public String getC_cog() {
        return c_cog;
    }

    public void setC_cog(String c_cog) {
        this.c_cog = c_cog;
    }

    public String getC_fuefin() {
        return c_fuefin;
    }

    public void setC_fuefin(String c_fuefin) {
        this.c_fuefin = c_fuefin;
    }

    public String getArea_depto() {
        return area_depto;
    }

    public void setArea_depto(String area_depto) {
        this.area_depto = area_depto;
    }

    public int getTipo_cargo() {
        return tipo_cargo;
    }

    public void setTipo_cargo(int tipo_cargo) {
        this.tipo_cargo = tipo_cargo;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }
}
