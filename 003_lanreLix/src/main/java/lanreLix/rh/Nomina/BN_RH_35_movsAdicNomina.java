/*
 * Holds one additional payroll movement: an employee key and name, concept identifiers, a validity
 * date range, taxable and exempt amounts kept as formula strings, a frequency, a numeric limit and
 * a payroll-type filter. The constructor sets every String field to "", which makes the two
 * formula fields empty rather than null. Numbers start at 0 and dates at null. This class only
 * stores values; it never evaluates the formulas or applies the limit, frequency or filter.
 */
package lanreLix.rh.Nomina;

import java.sql.Date;

public class BN_RH_35_movsAdicNomina {

    private int folio;
    private String estatus;
    private int id_empleado;
    private String empleado;
    /**
     * id_concepto and id_SAT are separate text identifiers for the same movement, and nothing
     * keeps them consistent with each other or with concepto.
     */
    private String id_concepto;
    private String id_SAT;
    private String concepto;
    /**
     * Both range dates start null, with no ordering check between fecha_ini and fecha_fin.
     */
    private Date fecha_ini;
    private Date fecha_fin;
    /**
     * Monto_Formula_Grav and Monto_Formula_Exen are Strings rather than numbers, so any
     * calculation must parse or evaluate them elsewhere; this class treats them as opaque text.
     */
    private String Monto_Formula_Grav;
    private String Monto_Formula_Exen;
    private String frecuencia;
    /**
     * Double that starts at 0.0; it is not compared with the formula amounts here.
     */
    private double Limite;
    /**
     * Free text that this class stores but never applies to anything.
     */
    private String filtro_tipo_nomina;
    private String autor;
    private Date fecha_creacion;

    /**
     * Sets all ten String fields to ""; folio, id_empleado, Limite and the three dates keep their
     * Java defaults.
     */
    public BN_RH_35_movsAdicNomina() {
        estatus = "";
        empleado = "";
        id_concepto = "";
        id_SAT = "";
        concepto = "";
        Monto_Formula_Grav = "";
        Monto_Formula_Exen = "";
        frecuencia = "";
        filtro_tipo_nomina = "";
        autor = "";
    }

    public int getFolio() {
        return folio;
    }

    public void setFolio(int folio) {
        this.folio = folio;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public int getId_empleado() {
        return id_empleado;
    }

    public void setId_empleado(int id_empleado) {
        this.id_empleado = id_empleado;
    }

    public String getEmpleado() {
        return empleado;
    }

    public void setEmpleado(String empleado) {
        this.empleado = empleado;
    }

    public String getId_concepto() {
        return id_concepto;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public String getId_SAT() {
        return id_SAT;
    }

    public void setId_SAT(String id_SAT) {
        this.id_SAT = id_SAT;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public Date getFecha_ini() {
        return fecha_ini;
    }

    public void setFecha_ini(Date fecha_ini) {
        this.fecha_ini = fecha_ini;
    }

    public Date getFecha_fin() {
        return fecha_fin;
    }

    public void setFecha_fin(Date fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public String getMonto_Formula_Grav() {
        return Monto_Formula_Grav;
    }

    /**
     * Stores the text as given; a string that is not a valid formula is accepted.
     */
    public void setMonto_Formula_Grav(String Monto_Formula_Grav) {
        this.Monto_Formula_Grav = Monto_Formula_Grav;
    }

    public String getMonto_Formula_Exen() {
        return Monto_Formula_Exen;
    }

    public void setMonto_Formula_Exen(String Monto_Formula_Exen) {
        this.Monto_Formula_Exen = Monto_Formula_Exen;
    }

    public String getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(String frecuencia) {
        this.frecuencia = frecuencia;
    }

    public double getLimite() {
        return Limite;
    }

    /**
     * Any double is kept, including 0.0 and negative values.
     */
    public void setLimite(double Limite) {
        this.Limite = Limite;
    }

    public String getFiltro_tipo_nomina() {
        return filtro_tipo_nomina;
    }

    public void setFiltro_tipo_nomina(String filtro_tipo_nomina) {
        this.filtro_tipo_nomina = filtro_tipo_nomina;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }
}
