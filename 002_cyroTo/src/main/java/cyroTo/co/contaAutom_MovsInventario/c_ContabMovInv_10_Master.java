/*
 * Posts a saved inventory movement to accounting. m_ContabilizarMovimiento checks that the
 * movement exists, has no policy yet and that the tenant configuration enables posting. For each
 * row it looks up a rule in the fixed K_REGLAS table by movement class and key and adds a charge
 * and a credit for the absolute total cost. A non-empty policy is saved through DAO_CO_30_polizas
 * together with an update that writes the policy number back to the movement header, and the
 * outcome is returned as a Res_ContabMovInv.
 */
package cyroTo.co.contaAutom_MovsInventario;

import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.mm.BN_MM_ConfigContab;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.co.DAO_CO_30_polizas;

import syneNex.CO.c_Mem_CO;
import syneNex.c_Mem_MM;

import cyroTo.co.contaAutom_MovsInventario.Res_ContabMovInv.Resultado;

/**
 * Poliza automatica de un movimiento de inventario ya grabado: por cada partida cuya clase y
 * clave tienen regla, un cargo y un abono por el costo total (en valor absoluto). La poliza y la
 * actualizacion de t_movsinven_cab.poliza van en la misma transaccion.
 */
public class c_ContabMovInv_10_Master {

    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    private final c_BN_ConfigEmpresa miInterfaz_configXTenant;

    /**
     * Lines on this account are the only ones that m_partida tags with the warehouse as
     * interlocutor and subcuenta.
     */
    static final String K_cta_Inventario = c_Mem_CO.K_cta_Inventario_Venta_111502;
    static final String K_cta_CostoVenta = "5101";
    static final String K_cta_Compras = c_Mem_CO.k_Cta_5_ComprasNac_5201;
    static final String K_cta_CapitalInvInicial = "3601";

    /** Reglas por clase y clave de movimiento (claves de c_Mem_MM): cuenta cargo, cuenta abono. */
    static final List<BN_MM_ConfigContab> K_REGLAS = List.of(
            m_regla(c_Mem_MM.K_ClaseMov_INICIAL, 1110, K_cta_Inventario, K_cta_CapitalInvInicial),
            m_regla(c_Mem_MM.K_ClaseMov_ENTRADA, 1210, K_cta_Inventario, K_cta_Compras),
            m_regla(c_Mem_MM.K_ClaseMov_ENTRADA, 1215, K_cta_Inventario, K_cta_CostoVenta),
            m_regla(c_Mem_MM.K_ClaseMov_ENTRADA, 1223, K_cta_Inventario, K_cta_CostoVenta),
            m_regla(c_Mem_MM.K_ClaseMov_ENTRADA, 1275, null, null),     // alta de lote: sin costo
            m_regla(c_Mem_MM.K_ClaseMov_SALIDA, 1310, K_cta_CostoVenta, K_cta_Inventario),
            m_regla(c_Mem_MM.K_ClaseMov_SALIDA, 1315, K_cta_Compras, K_cta_Inventario),
            m_regla(c_Mem_MM.K_ClaseMov_TRASPASO, 1510, null, null),    // traspasos: misma cuenta
            m_regla(c_Mem_MM.K_ClaseMov_TRASPASO, 1515, null, null));

    /**
     * A null charge account builds a rule marked as not generating a policy; this covers the keys
     * known to produce no lines, such as 1275, 1510 and 1515. Only the charge account is tested
     * for null.
     */
    private static BN_MM_ConfigContab m_regla(String a_clase, int a_clave, String a_ctaCargo, String a_ctaAbono) {
        // The description comes from c_Mem_MM, looked up by key alone.
        String descrip = c_Mem_MM.getDescripcionMov(a_clave);
        return (a_ctaCargo == null)
                ? new BN_MM_ConfigContab(a_clase, a_clave, descrip, false)
                : new BN_MM_ConfigContab(a_clase, a_clave, descrip, a_ctaCargo, a_ctaAbono);
    }

    /** La regla de la clase y clave dadas, o null si no hay. */
    static BN_MM_ConfigContab m_getRegla(String a_claseMov, int a_claveMov) {
        // Linear scan where both key and class must match, and the first match wins; a key listed
        // under another class returns null.
        for (BN_MM_ConfigContab regla : K_REGLAS) {
            if (regla.getClaveMov() == a_claveMov && regla.getClaseMov().equals(a_claseMov)) return regla;
        }
        return null;
    }

    public c_ContabMovInv_10_Master(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider,
                                    c_BN_ConfigEmpresa a_Interfaz_configXTenant) {
        this.miConnDB_provider = a_ConnProvider;
        this.miInterfaz_configXTenant = a_Interfaz_configXTenant;
    }

    public Res_ContabMovInv m_ContabilizarMovimiento(BN_MM_22_movsInven_CAB a_movimiento) {
        if (a_movimiento == null)
            return new Res_ContabMovInv(Resultado.ERROR, null, "Movimiento de inventario es null", "");
        long folio = a_movimiento.getFolio();
        // A positive policy number means the movement is already posted; this returns before
        // touching the configuration or the database.
        if (a_movimiento.getPoliza() > 0)
            return new Res_ContabMovInv(Resultado.YA_CONTABILIZADO, null,
                    "El movimiento " + folio + " ya tiene la poliza " + a_movimiento.getPoliza(), "");
        // Checked per tenant, so the same movement may be posted by one company and skipped by
        // another.
        if (!miInterfaz_configXTenant.isContabilizarMovsInventario())
            return new Res_ContabMovInv(Resultado.NO_REQUIERE_POLIZA, null,
                    "La empresa no contabiliza movimientos de inventario", "");

        BN_CO_30_polizas_CAB bn_poliza = new BN_CO_30_polizas_CAB();
        for (BN_MM_22_movsInven_DET partida : a_movimiento.getCuerpo_partidas()) {
            BN_MM_ConfigContab regla = m_getRegla(partida.getClase_mov(), partida.getClave_mov());
            // Rows with no rule, or with a no-policy rule, are skipped silently while the other
            // rows are still processed.
            if (regla == null || !regla.debeGenerarPoliza()) continue;
            // A single rule without accounts aborts the whole movement, and nothing is saved.
            if (!regla.tieneCuentasConfiguradas())
                return new Res_ContabMovInv(Resultado.ERROR, null,
                        "La clave " + regla.getClaveMov() + " no tiene cuentas contables", "");
            // Sign is dropped and the value rounded half-up: -250.456 becomes 250.46; a null cost
            // becomes 0.
            BigDecimal importe = (partida.getCosto_total() == null) ? BigDecimal.ZERO
                    : partida.getCosto_total().abs().setScale(2, RoundingMode.HALF_UP);
            // Zero cost is skipped, including values that round to zero, such as 0.004.
            if (importe.signum() == 0) continue;
            // Each row adds a charge line followed by a credit line for the same amount, so every
            // row balances by itself.
            bn_poliza.getCuerpo_partidas().add(m_partida(regla.getCuentaCargo(), importe, BigDecimal.ZERO, partida, a_movimiento));
            bn_poliza.getCuerpo_partidas().add(m_partida(regla.getCuentaAbono(), BigDecimal.ZERO, importe, partida, a_movimiento));
        }
        // Reached when every row was skipped or cost nothing.
        if (bn_poliza.getCuerpo_partidas().isEmpty())
            return new Res_ContabMovInv(Resultado.NO_REQUIERE_POLIZA, null,
                    "El movimiento " + folio + " no requiere poliza", "");

        bn_poliza.setTipo_poliza(c_Mem_CO.K_TIPOPOLIZA_3_DR);
        // Falls back to today's date when the movement has no date.
        bn_poliza.setFecha_contab(a_movimiento.getFecha() != null ? a_movimiento.getFecha() : c_fecha88.m_Hoy_to_SQLDate());
        bn_poliza.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
        bn_poliza.setHora_creacion(c_time.m_horaActual_to_SQLTime());
        bn_poliza.setMoneda("MXN");
        bn_poliza.setMoneda_tc(1);
        // Only the ends are trimmed. Folio 55, name "Entrada" and internal folio "A1" give "Mov de
        // Inventario 55 Entrada A1".
        bn_poliza.setConcepto(("Mov de Inventario " + folio + " " + a_movimiento.getDoctoInterno_nombre()
                + " " + a_movimiento.getDoctoInterno_Folio()).trim());
        bn_poliza.setOrigen("MOVS_INVENTARIO");
        bn_poliza.setOrigen_folio("" + folio);
        bn_poliza.setAutor(a_movimiento.getAutor());

        // The statement carries the %VAR_POLIZA% marker in place of the number, which is read from
        // bn_poliza only after m_Graba_Poliza succeeds; the folio is numeric, so only digits are
        // concatenated.
        String cad_sql_adicional = "update dbmm_movsinventario.t_movsinven_cab set poliza=%VAR_POLIZA% where folio=" + folio;
        DAO_CO_30_polizas dao_polizas = new DAO_CO_30_polizas(miConnDB_provider);
        // On failure the DAO's two messages are passed back unchanged.
        if (!dao_polizas.m_Graba_Poliza(1, bn_poliza, List.of(cad_sql_adicional)))
            return new Res_ContabMovInv(Resultado.ERROR, null, dao_polizas.v_msg1, dao_polizas.v_msg2);

        // Updating the in-memory movement means a second call with the same object returns
        // YA_CONTABILIZADO.
        a_movimiento.setPoliza(bn_poliza.getPoliza());
        return new Res_ContabMovInv(Resultado.POLIZA_GENERADA, bn_poliza, "Poliza " + bn_poliza.getPoliza(), "");
    }

    /** Las partidas de inventario llevan el almacen como subcuenta. */
    private BN_CO_30_polizas_DET m_partida(String a_cuenta, BigDecimal a_cargo, BigDecimal a_abono,
                                           BN_MM_22_movsInven_DET a_partida, BN_MM_22_movsInven_CAB a_mov) {
        BN_CO_30_polizas_DET det = new BN_CO_30_polizas_DET();
        det.setCuenta_contable(a_cuenta);
        det.setCargo(a_cargo);
        det.setAbono(a_abono);
        // The line concept is the movement description followed by the product id.
        det.setConcepto_par(a_partida.getDescrip_mov() + " " + a_partida.getId_producto());
        det.setReferencia("" + a_mov.getFolio());
        det.setCeco((int) a_mov.getCeCo());
        det.setPro_fi(a_mov.getPro_fi());
        // Lines on other accounts get no interlocutor or subcuenta from this method.
        if (a_cuenta.equals(K_cta_Inventario)) {
            det.setInterlocutor(c_Mem_CO.K_interloc_ALMACEN);
            det.setSubcuenta(a_partida.getAlmacen());
            det.setNombre_subcuenta(a_partida.getAlmacen());
        }
        return det;
    }
}
