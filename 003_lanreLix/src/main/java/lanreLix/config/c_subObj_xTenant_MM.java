/*
 * Holds two final flags, claveProductoAsignadaPorSistema and contabilizarMovsInventario, set once
 * by the constructor. c_BN_ConfigEmpresa exposes the first under two getter names and the second
 * under one.
 */
package lanreLix.config;

public class c_subObj_xTenant_MM {

    private final boolean claveProductoAsignadaPorSistema;
    private final boolean contabilizarMovsInventario;

    public c_subObj_xTenant_MM(boolean claveProductoAsignadaPorSistema, boolean contabilizarMovsInventario) {
        this.claveProductoAsignadaPorSistema = claveProductoAsignadaPorSistema;
        this.contabilizarMovsInventario = contabilizarMovsInventario;
    }

    public boolean isClaveProductoAsignadaPorSistema() {
        return claveProductoAsignadaPorSistema;
    }

    public boolean isContabilizarMovsInventario() {
        return contabilizarMovsInventario;
    }
}
