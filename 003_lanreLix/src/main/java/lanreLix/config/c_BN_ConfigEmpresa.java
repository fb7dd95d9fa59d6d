/*
 * Bundles one tenant's configuration into a single object that the constructor fills once and
 * nothing reassigns afterwards, since every field is final. It receives seven sub-objects
 * (empresa, catalogos, correo, mm, vt, sm, co) plus a reg_SD_SAT_Timbrar_EmisorYsellos_BN, and
 * records the moment it was built. Callers either take a whole sub-object through its getter or
 * use the flat getters, each of which forwards one call to a sub-object. Several flat getters
 * exist under two spellings that reach the same sub-object method, so each pair always returns the
 * same value.
 */
package lanreLix.config;

import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

public class c_BN_ConfigEmpresa {

    /**
     * Identifier passed in by the caller and returned unchanged; nothing here checks it for null
     * or blank.
     */
    private final String tenantId;

    /**
     * Epoch milliseconds read from the system clock inside the constructor, so ages can be
     * compared: an instance built 60000 ms after another holds a value larger by 60000.
     */
    private final long loadedAtMillis;

    private final c_subObj_xTenant_Empresa empresa;
    private final c_subObj_xTenant_Catalogos catalogos;
    private final c_subObj_xTenant_Correo correo;
    private final c_subObj_xTenant_MM mm;
    private final c_subObj_xTenant_VT vt;
    private final c_subObj_xTenant_SM sm;
    private final c_subObj_xTenant_CO co;

    /**
     * Reachable both as this public final field and through getBn_emisorYSellos. Final fixes only
     * the reference; the state of the object it points to is governed by its own class.
     */
    public final reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos;

    /**
     * Stores each argument as given, with no null checks. A null sub-object is accepted here, but
     * every flat getter that forwards to it then throws NullPointerException.
     */
    public c_BN_ConfigEmpresa(String tenantId,
            c_subObj_xTenant_Empresa empresa,
            c_subObj_xTenant_Catalogos catalogos,
            reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos,
            c_subObj_xTenant_Correo correo,
            c_subObj_xTenant_MM mm,
            c_subObj_xTenant_VT vt,
            c_subObj_xTenant_SM sm,
            c_subObj_xTenant_CO co) {

        this.tenantId = tenantId;
        this.loadedAtMillis = System.currentTimeMillis();

        this.empresa = empresa;
        this.catalogos = catalogos;
        this.bn_emisorYSellos = bn_emisorYSellos;
        this.correo = correo;
        this.mm = mm;
        this.vt = vt;
        this.sm = sm;
        this.co = co;
    }

    public String getTenantId() {
        return tenantId;
    }

    public long getLoadedAtMillis() {
        return loadedAtMillis;
    }

    public c_subObj_xTenant_Empresa getEmpresa() {
        return empresa;
    }

    public c_subObj_xTenant_Catalogos getCatalogos() {
        return catalogos;
    }

    public c_subObj_xTenant_Correo getCorreo() {
        return correo;
    }

    public c_subObj_xTenant_MM getMm() {
        return mm;
    }

    public c_subObj_xTenant_VT getVt() {
        return vt;
    }

    public c_subObj_xTenant_SM getSm() {
        return sm;
    }

    public c_subObj_xTenant_CO getCo() {
        return co;
    }

    public reg_SD_SAT_Timbrar_EmisorYsellos_BN getBn_emisorYSellos() {
        return bn_emisorYSellos;
    }

    // =====================================================================
    // Getters planos que delegan en los sub-objetos
    // =====================================================================
    public String getNombreEmpresa() {
        return empresa.getNombreEmpresa();
    }

    public boolean isEsMainesOpenGratis_H2() {
        return empresa.isEsMainesOpenGratis_H2();
    }

    public boolean isERP_o_GOB() {
        return empresa.isERP_o_GOB();
    }

    public boolean isContabilizarMovsInventario() {
        return mm.isContabilizarMovsInventario();
    }

    public boolean isClaveProductoAsignadaPorSistema() {
        return mm.isClaveProductoAsignadaPorSistema();
    }

    public String getDoctoVtasParaPolizaFinanciera() {
        return vt.getDoctoVtasParaPolizaFinancieraCxCoIngreso();
    }

    public String getDoctoComprasParaPolizaFinanciera() {
        return sm.getDoctoComprasParaPolizaFinancieraCxP_o_Egreso();
    }

    public String getEjerciciosAbiertos() {
        return co.getEjerciciosAbiertos();
    }

    public String getPeriodosAbiertos() {
        return co.getPeriodosAbiertos();
    }

    /**
     * Returns the same result as getNombreEmpresa, since both forward to empresa.getNombreEmpresa.
     * The other underscore-style getters below likewise mirror an earlier getter.
     */
    public String getNombre_Empresa() {
        return empresa.getNombreEmpresa();
    }

    public boolean isEs_mainesOpenGratis_H2() {
        return empresa.isEsMainesOpenGratis_H2();
    }

    public String getJson_modulosPermitidos() {
        return empresa.getModulosPermitidos();
    }

    public String getV_JSon_almacenes() {
        return catalogos.getJsonAlmacenes();
    }

    public String getV_JSon_Sucursales() {
        return catalogos.getJsonSucursales();
    }

    public String getK_CorreoMail_Host() {
        return correo.getHost();
    }

    public boolean isK_CorreoMail_tlsENabled() {
        return correo.isTlsEnabled();
    }

    public int getK_CorreoMail_Puerto() {
        return correo.getPuerto();
    }

    public boolean isK_CorreoMail_Auth() {
        return correo.isAuth();
    }

    public String getK_CorreoMail_User() {
        return correo.getUser();
    }

    public String getK_CorreoMail_Pass() {
        return correo.getPass();
    }

    public boolean isK_MM_PROD_ClaveProductoAsignadaPorSistema() {
        return mm.isClaveProductoAsignadaPorSistema();
    }

    public String getK_VT_DoctoVtas_Para_PolizaFinanciera_CxC_o_Ingreso() {
        return vt.getDoctoVtasParaPolizaFinancieraCxCoIngreso();
    }

    public String getK_VT_DoctoCompras_Para_PolizaFinanciera_CxP_o_Egreso() {
        return sm.getDoctoComprasParaPolizaFinancieraCxP_o_Egreso();
    }

    public String getK_CO_Ejercicios_Abiertos() {
        return co.getEjerciciosAbiertos();
    }

    public String getK_CO_Periodos_Abiertos() {
        return co.getPeriodosAbiertos();
    }
}
