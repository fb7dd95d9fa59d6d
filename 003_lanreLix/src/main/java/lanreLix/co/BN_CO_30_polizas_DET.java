/*
 * Holds one line of an accounting voucher as a plain mutable bean; it is the element type of the
 * cuerpo_partidas list in BN_CO_30_polizas_CAB. A line carries an account and subcuenta, two pairs
 * of BigDecimal amounts (cargo/abono and cargo_ME/abono_ME), a set of int codes, and the links
 * cliente, afijo, prov and emp. Accessors pass values through unchanged, with no validation and no
 * arithmetic between the amounts.
 */
package lanreLix.co;

import java.math.BigDecimal;

public class BN_CO_30_polizas_DET {  // esta es DETALLE de la tabla 30_polizas (una o varios registros)
    /**
     * id and id_poliza are separate int fields, both 0 until set.
     */
    private int id = 0;
    private int id_poliza = 0;
    private String concepto_par = "";
    private String referencia = "";
    /**
     * ceco and pro_fi are ints here, but BN_CO_tmpSemilla_Contabilizar_DET holds fields of the
     * same names as Strings, so filling this class from that one means converting each value.
     */
    private int ceco = 0;
    private int pro_fi = 0;
    private String cuenta_contable = "";
    private String subcuenta = "";
    private String interlocutor = "";
    /**
     * Every amount starts at BigDecimal.ZERO rather than null, so an untouched side of the line
     * reads as zero and can be added to without a null check.
     */
    private BigDecimal cargo = BigDecimal.ZERO;
    private BigDecimal abono = BigDecimal.ZERO;
    private BigDecimal cargo_ME = BigDecimal.ZERO;  //Moneda Extranjera
    private BigDecimal abono_ME = BigDecimal.ZERO;
    private String uuid = "";
    /**
     * The seven c_ codes are ints defaulting to 0, and area_depto is the only long. All eight are
     * Strings in the staging line class, so mapping between the two requires parsing.
     */
    private int c_cri = 0;
    private int c_adm = 0;
    private int c_fungto = 0;
    private int c_progra = 0;
    private int c_tpogto = 0;
    private int c_cog = 0;
    private int c_fuefin = 0;
    private long area_depto = 0;
    private String nombre_subcuenta = "";
    /**
     * cliente, afijo, prov and emp are int links defaulting to 0, with the same names and types as
     * in the staging line class, so they copy across directly.
     */
    private int cliente = 0;
    private int afijo = 0;
    private int prov = 0;
    private int emp = 0;



    /**
     * The only transient field, so serializers that honour that modifier leave it out of the
     * serialized line even though it has a getter and setter like the rest.
     */
    private transient String nombre_cuenta = "";


    public BN_CO_30_polizas_DET() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_poliza() {
        return id_poliza;
    }

    public void setId_poliza(int id_poliza) {
        this.id_poliza = id_poliza;
    }

    public String getConcepto_par() {
        return concepto_par;
    }

    public void setConcepto_par(String concepto_par) {
        this.concepto_par = concepto_par;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public int getCeco() {
        return ceco;
    }

    public void setCeco(int ceco) {
        this.ceco = ceco;
    }

    public int getPro_fi() {
        return pro_fi;
    }

    public void setPro_fi(int pro_fi) {
        this.pro_fi = pro_fi;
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

    public String getInterlocutor() {
        return interlocutor;
    }

    public void setInterlocutor(String interlocutor) {
        this.interlocutor = interlocutor;
    }

    public BigDecimal getCargo() {
        return cargo;
    }

    /**
     * Stores the reference as given: passing null replaces the zero default, and code that later
     * adds cargo values must then handle null.
     */
    public void setCargo(BigDecimal cargo) {
        this.cargo = cargo;
    }

    public BigDecimal getAbono() {
        return abono;
    }

    public void setAbono(BigDecimal abono) {
        this.abono = abono;
    }

    public int getCliente() {
        return cliente;
    }

    public void setCliente(int cliente) {
        this.cliente = cliente;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public int getC_cri() {
        return c_cri;
    }

    public void setC_cri(int c_cri) {
        this.c_cri = c_cri;
    }

    public int getC_adm() {
        return c_adm;
    }

    public void setC_adm(int c_adm) {
        this.c_adm = c_adm;
    }

    public int getC_fungto() {
        return c_fungto;
    }

    public void setC_fungto(int c_fungto) {
        this.c_fungto = c_fungto;
    }

    public int getC_progra() {
        return c_progra;
    }

    public void setC_progra(int c_progra) {
        this.c_progra = c_progra;
    }

    public int getC_tpogto() {
        return c_tpogto;
    }

    public void setC_tpogto(int c_tpogto) {
        this.c_tpogto = c_tpogto;
    }

    public int getC_cog() {
        return c_cog;
    }

    public void setC_cog(int c_cog) {
        this.c_cog = c_cog;
    }

    public int getC_fuefin() {
        return c_fuefin;
    }

    public void setC_fuefin(int c_fuefin) {
        this.c_fuefin = c_fuefin;
    }

    public long getArea_depto() {
        return area_depto;
    }

    public void setArea_depto(long area_depto) {
        this.area_depto = area_depto;
    }

    public String getNombre_subcuenta() {
        return nombre_subcuenta;
    }

    public void setNombre_subcuenta(String nombre_subcuenta) {
        this.nombre_subcuenta = nombre_subcuenta;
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

    public BigDecimal getCargo_ME() {
        return cargo_ME;
    }

    public void setCargo_ME(BigDecimal cargo_ME) {
        this.cargo_ME = cargo_ME;
    }

    public BigDecimal getAbono_ME() {
        return abono_ME;
    }

    public void setAbono_ME(BigDecimal abono_ME) {
        this.abono_ME = abono_ME;
    }

    public String getNombre_cuenta() {
        return nombre_cuenta;
    }

    public void setNombre_cuenta(String nombre_cuenta) {
        this.nombre_cuenta = nombre_cuenta;
    }
}
