/*
 * Read-only holder of one payroll concept. The constructor sets every value once and the getters
 * only return them, with no checks, so null or empty values pass through unchanged.
 */
package syneNex;

/**
 * One payroll concept of the in-memory catalogues: internal id, SAT code, description, taxed and
 * exempt formula text and the COG (or, for deductions, the liability account).
 */
public class BN_nomina_percepDeducc {

    private String id;
    private String id_SAT;
    private String descripcion;
    /**
     * The formulas are kept as plain text; nothing in this class evaluates them.
     */
    private String formula_gravado;
    private String formula_exento;
    /**
     * For a deduction this holds the liability account instead of a COG.
     */
    private String cog;

    public BN_nomina_percepDeducc(String id, String id_SAT, String descripcion,
            String formula_gravado, String formula_exento, String cog) {
        this.id = id;
        this.id_SAT = id_SAT;
        this.descripcion = descripcion;
        this.formula_gravado = formula_gravado;
        this.formula_exento = formula_exento;
        this.cog = cog;
    }

    public String getId() {
        return id;
    }

    public String getId_SAT() {
        return id_SAT;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFormula_gravado() {
        return formula_gravado;
    }

    public String getFormula_exento() {
        return formula_exento;
    }

    public String getCog() {
        return cog;
    }
}
