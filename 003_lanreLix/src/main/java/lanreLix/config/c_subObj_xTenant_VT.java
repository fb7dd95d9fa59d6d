/*
 * Wraps a single final string, doctoVtasParaPolizaFinancieraCxCoIngreso, which c_BN_ConfigEmpresa
 * forwards through two differently named getters.
 */
package lanreLix.config;

public class c_subObj_xTenant_VT {

    private final String doctoVtasParaPolizaFinancieraCxCoIngreso;

    public c_subObj_xTenant_VT(String doctoVtasParaPolizaFinancieraCxCoIngreso) {
        this.doctoVtasParaPolizaFinancieraCxCoIngreso = doctoVtasParaPolizaFinancieraCxCoIngreso;
    }

    public String getDoctoVtasParaPolizaFinancieraCxCoIngreso() {
        return doctoVtasParaPolizaFinancieraCxCoIngreso;
    }
}
