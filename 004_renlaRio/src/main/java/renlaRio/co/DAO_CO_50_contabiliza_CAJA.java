/*
 * Turns a cash-movement document into an accounting poliza and saves it through DAO_CO_30_polizas.
 * Along with the poliza it passes an update statement that writes the poliza number back to the
 * movement's header row. Each body line yields a balanced cargo/abono pair for its ingreso and
 * another for its egreso. Accounts come from the CRI and COG masters, with fixed codes as
 * fallback. A movement that already has a poliza is saved again under that number; otherwise a new
 * one is created, and the poliza DAO's messages are copied into v_msg1 and v_msg2.
 */
package renlaRio.co;

import com.valvotor.util.util.c_fecha88;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.fi.BN_fi_MovsDeCaja_CAB;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;

import syneNex.CO.c_Mem_CO;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_30_COGs_aa_Master;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_35_CRI_aa_Master;
import syneNex.c_Mem_Sys;

public class DAO_CO_50_contabiliza_CAJA {

    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    /**
     * Created once per instance with the same provider. Its messages are copied after each save,
     * so v_msg1 and v_msg2 reflect only the latest m_Poliza_Crear.
     */
    DAO_CO_30_polizas dao_polizas;

    // ========== MENSAJES ==========
    public String v_msg1 = "";
    public String v_msg2 = "";

    // ========== CONSTRUCTOR ==========
    public DAO_CO_50_contabiliza_CAJA(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider) {
        this.miConnDB_provider = a_ConnProvider;
        dao_polizas = new DAO_CO_30_polizas(a_ConnProvider);
    }

    // ========== MÉTODOS ESPECIALIZADOS: POLIZAS ==========
    /**
     * Crea y graba la póliza contable de un movimiento de caja, y le asigna
     * el número de póliza al movimiento.
     *
     * @param a_bn_caja Mov de Caja
     * @return Nº póliza creada o -1 si error
     */
    public int m_Poliza_Crear(BN_fi_MovsDeCaja_CAB a_bn_caja) {
        BN_CO_30_polizas_CAB bn_cab_poliza = new BN_CO_30_polizas_CAB();

        // ═══════════════════════════════════════
        // 1️⃣ CONFIGURAR CABECERA
        // ═══════════════════════════════════════
        bn_cab_poliza.setFecha_contab(c_fecha88.m_Hoy_to_SQLDate());
        bn_cab_poliza.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
        // No separator is added, so folio 57 gives the concept "Mov de Caja57".
        bn_cab_poliza.setConcepto("Mov de Caja" + a_bn_caja.getFolio());
        bn_cab_poliza.setOrigen("MOVS_CAJA");
        bn_cab_poliza.setOrigen_folio(a_bn_caja.getFolio() + "");
        bn_cab_poliza.setTipo_poliza(c_Mem_CO.K_TIPOPOLIZA_3_DR);
        bn_cab_poliza.setAutor(c_Mem_Sys.K_Sys_user_user);
        // Starts as an empty mutable list because the loop below appends detail lines through the
        // getter.
        bn_cab_poliza.setCuerpo_partidas(new ArrayList<BN_CO_30_polizas_DET>());

        // Both masters are created once per call and queried once for each line that has a
        // positive amount on their side.
        c_Mem_CO_30_COGs_aa_Master masterCOG = new c_Mem_CO_30_COGs_aa_Master();
        c_Mem_CO_35_CRI_aa_Master masterCRI = new c_Mem_CO_35_CRI_aa_Master();

        //Recorre cuerpo caja
        for (int ren = 0; ren < a_bn_caja.getCuerpo_partidas().size(); ren++) {
            // Values are copied to locals once per line, so the cargo and abono entries carry the
            // same caja, ceco and pro_fi.
            String v_caja = a_bn_caja.getCuerpo_partidas().get(ren).getCaja();
            int v_ceCo = a_bn_caja.getCuerpo_partidas().get(ren).getCeco();
            int v_proyFI = a_bn_caja.getCuerpo_partidas().get(ren).getPro_fi();
            String v_id_mov = a_bn_caja.getCuerpo_partidas().get(ren).getId_mov();

            // Both amounts are dereferenced directly, so neither may be null. A zero or negative
            // amount produces no entries for that side.
            BigDecimal v_ingreso = a_bn_caja.getCuerpo_partidas().get(ren).getIngreso();
            BigDecimal v_egreso = a_bn_caja.getCuerpo_partidas().get(ren).getEgreso();

            //Si hay INGRESO
            if (v_ingreso.compareTo(BigDecimal.ZERO) > 0) {
                //Obtener cuentas contables a aplicar (Otros Ingresos)
                List<String> cuentasCRI = masterCRI.m_get_Par_CuentasPatrimoniales(1, v_id_mov, true);
                String ctaCargo_Caja = "1101";
                // Only the second account of the list returned for v_id_mov is used, as the abono.
                // When the lookup returns null or fewer than two entries, the fixed code "4101" is
                // used; the cargo side is always "1101".
                String ctaAbono_Ingreso = (cuentasCRI != null && cuentasCRI.size() >= 2) ? cuentasCRI.get(1) : "4101";

                //CARGO Caja
                BN_CO_30_polizas_DET bn_CARGO = new BN_CO_30_polizas_DET();
                bn_CARGO.setCuenta_contable(ctaCargo_Caja);
                bn_CARGO.setInterlocutor("CAJA");
                bn_CARGO.setSubcuenta(v_caja);
                bn_CARGO.setNombre_subcuenta(v_caja);
                bn_CARGO.setCargo(v_ingreso);
                bn_CARGO.setAbono(BigDecimal.ZERO);
                bn_CARGO.setCeco(v_ceCo);
                bn_CARGO.setPro_fi(v_proyFI);
                // Cargo and abono carry the same amount, so an ingreso of 250.00 adds 250.00 to
                // both totals and keeps the poliza balanced.
                bn_cab_poliza.getCuerpo_partidas().add(bn_CARGO);

                //ABONO Ingreso
                BN_CO_30_polizas_DET bn_ABONO = new BN_CO_30_polizas_DET();
                bn_ABONO.setCuenta_contable(ctaAbono_Ingreso);
                bn_ABONO.setInterlocutor("CAJA");
                bn_ABONO.setSubcuenta(v_caja);
                bn_ABONO.setNombre_subcuenta(v_caja);
                bn_ABONO.setCargo(BigDecimal.ZERO);
                bn_ABONO.setAbono(v_ingreso);
                bn_ABONO.setCeco(v_ceCo);
                bn_ABONO.setPro_fi(v_proyFI);
                bn_cab_poliza.getCuerpo_partidas().add(bn_ABONO);

            }

            //Si hay egreso
            if (v_egreso.compareTo(BigDecimal.ZERO) > 0) {
                //Obtener cuentas contables a aplicar 
                List<String> cuentasCOG = masterCOG.m_get_Par_CuentasPatrimoniales(1, v_id_mov, true);
                // Here the first account of the COG list becomes the cargo, with "6119" as
                // fallback when the list is null or empty; the abono side is always "1101".
                String ctaCargo_Gasto = (cuentasCOG != null && cuentasCOG.size() >= 1) ? cuentasCOG.get(0) : "6119";
                String ctaAbono_Caja = "1101";

             //CARGO   Gasto
                BN_CO_30_polizas_DET bn_CARGO = new BN_CO_30_polizas_DET();
                bn_CARGO.setCuenta_contable(ctaCargo_Gasto);
                bn_CARGO.setInterlocutor("CAJA");
                bn_CARGO.setSubcuenta(v_caja);
                bn_CARGO.setNombre_subcuenta(v_caja);
                bn_CARGO.setCargo(v_egreso);
                bn_CARGO.setAbono(BigDecimal.ZERO);
                bn_CARGO.setCeco(v_ceCo);
                bn_CARGO.setPro_fi(v_proyFI);
                bn_cab_poliza.getCuerpo_partidas().add(bn_CARGO);

             //ABONO   Caja
                BN_CO_30_polizas_DET bn_ABONO = new BN_CO_30_polizas_DET();
                bn_ABONO.setCuenta_contable(ctaAbono_Caja);
                bn_ABONO.setInterlocutor("CAJA");
                bn_ABONO.setSubcuenta(v_caja);
                bn_ABONO.setNombre_subcuenta(v_caja);
                bn_ABONO.setCargo(BigDecimal.ZERO);
                bn_ABONO.setAbono(v_egreso);
                bn_ABONO.setCeco(v_ceCo);
                bn_ABONO.setPro_fi(v_proyFI);
                // A line with both amounts above zero produces four detail entries, with the
                // ingreso pair first.
                bn_cab_poliza.getCuerpo_partidas().add(bn_ABONO);
            }

        } //Fin de por cada renglón de Caja

        // ═══════════════════════════════════════
        // 2️⃣ REGISTRAR FK INVERSA: UPDATE MOVS DE CAJA
        // ═══════════════════════════════════════
        String cad_sql_adicional = "update dbfi_finanzas.t_movscaja_cab set poliza=%VAR_POLIZA%  where folio=" + a_bn_caja.getFolio();

        // ═══════════════════════════════════════
        // 3️⃣ GRABAR VIA DAO
        // ═══════════════════════════════════════
        // un movimiento modificado que ya tiene poliza la vuelve a grabar con su mismo numero
        bn_cab_poliza.setPoliza(a_bn_caja.getPoliza());
        // Mode 2 is chosen when the movement already has a poliza number above zero, and mode 1
        // otherwise. The update text keeps the literal %VAR_POLIZA% placeholder, and no
        // substitution happens in this class.
        boolean res = dao_polizas.m_Graba_Poliza(a_bn_caja.getPoliza() > 0 ? 2 : 1, bn_cab_poliza, List.of(cad_sql_adicional));
        v_msg1 = dao_polizas.v_msg1;
        v_msg2 = dao_polizas.v_msg2;
        // The messages copied just above carry the reason; -1 is the only error signal to the
        // caller.
        if (res == false) {
            return -1;
        }

        // The number is read back from the header bean after saving. For a new poliza it depends
        // on m_Graba_Poliza having set it; for an existing one it is the movement's own number.
        return bn_cab_poliza.getPoliza();
    }

}
