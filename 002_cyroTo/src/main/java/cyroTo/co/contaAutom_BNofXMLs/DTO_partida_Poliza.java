/*
 * Mutable holder for one poliza line being assembled, with text references, party ids and an
 * amount reached through getters and setters. Text fields start as "" and ids as 0, so an
 * untouched instance reads without nulls.
 */
package cyroTo.co.contaAutom_BNofXMLs;

import java.math.BigDecimal;

/**
 * Una partida de póliza en preparación: los generadores (c_20, c_40) agrupan aquí importes por
 * cuenta, CRI o subcuenta antes de convertirla en BN_CO_30_polizas_DET. Importe empieza en cero
 * para poder acumular con add().
 */
public class DTO_partida_Poliza {

    /**
     * The setters store whatever they receive, including null, so the no-null defaults hold only
     * until a caller passes null.
     */
    private String concepto_par = "";
    private String uuid = "";
    private String cri = "";
    private String interlocutor = "";
    private String subcuenta = "";
    private String nombre_subcuenta = "";
    private String ctaContable = "";
    private BigDecimal importe = BigDecimal.ZERO;
    private int cliente = 0;
    private int proveedor = 0;
    private int empleado = 0;
    private int ceco = 0;
    /**
     * Integer ids stay 0 until set.
     */
    private int pro_fi = 0;

    public DTO_partida_Poliza() {
    }

    public String getConcepto_par() { return concepto_par; }
    public void setConcepto_par(String concepto_par) { this.concepto_par = concepto_par; }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getCri() { return cri; }
    public void setCri(String cri) { this.cri = cri; }

    public String getInterlocutor() { return interlocutor; }
    public void setInterlocutor(String interlocutor) { this.interlocutor = interlocutor; }

    public String getSubcuenta() { return subcuenta; }
    public void setSubcuenta(String subcuenta) { this.subcuenta = subcuenta; }

    public String getNombre_subcuenta() { return nombre_subcuenta; }
    public void setNombre_subcuenta(String nombre_subcuenta) { this.nombre_subcuenta = nombre_subcuenta; }

    public String getCtaContable() { return ctaContable; }
    public void setCtaContable(String ctaContable) { this.ctaContable = ctaContable; }

    public BigDecimal getImporte() { return importe; }
    /**
     * Because BigDecimal is immutable, accumulating takes setImporte(getImporte().add(x)). A null
     * stored here would make the next add throw.
     */
    public void setImporte(BigDecimal importe) { this.importe = importe; }

    public int getCliente() { return cliente; }
    public void setCliente(int cliente) { this.cliente = cliente; }

    public int getProveedor() { return proveedor; }
    public void setProveedor(int proveedor) { this.proveedor = proveedor; }

    public int getEmpleado() { return empleado; }

    public int getCeco() { return ceco; }
    public void setCeco(int ceco) { this.ceco = ceco; }

    public int getPro_fi() { return pro_fi; }
    public void setPro_fi(int pro_fi) { this.pro_fi = pro_fi; }
}
