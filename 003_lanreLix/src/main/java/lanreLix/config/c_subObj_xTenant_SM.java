/*
 * Wraps a single final string, doctoComprasParaPolizaFinancieraCxP_o_Egreso, which
 * c_BN_ConfigEmpresa returns through two getters with different names.
 */
package lanreLix.config;

public class c_subObj_xTenant_SM {

    private final String doctoComprasParaPolizaFinancieraCxP_o_Egreso;

    public c_subObj_xTenant_SM(String doctoComprasParaPolizaFinancieraCxP_o_Egreso) {
        this.doctoComprasParaPolizaFinancieraCxP_o_Egreso = doctoComprasParaPolizaFinancieraCxP_o_Egreso;
    }

    public String getDoctoComprasParaPolizaFinancieraCxP_o_Egreso() {
        return doctoComprasParaPolizaFinancieraCxP_o_Egreso;
    }
}
