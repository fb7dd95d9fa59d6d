package cyroTo.mm;

import com.valvotor.util.JSon.c_ClonadoProfundo;

import java.util.ArrayList;

import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_22_movsInven;

import syneNex.c_Mem_MM;

import cyroTo.co.contaAutom_MovsInventario.Res_ContabMovInv;
import cyroTo.co.contaAutom_MovsInventario.c_ContabMovInv_10_Master;

/**
 * Saves inventory movements through the DAO and then tries to post them to accounting. An
 * accounting failure never undoes a movement that was already saved.
 */
public class SER_MM_movsInventario {
    // === CONEXIÓN Y CONFIGURACIÓN ===
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
    private final c_BN_ConfigEmpresa miInterfaz_configXTenant;

    // === PROPIEDADES DE OPERACIÓN ===
    int v_operReq = 0;
    /**
     * Updated only after a successful save. After a failure it keeps the previous folio.
     */
    public long v_folioUlt = 0;

    // === MENSAJES DE RESULTADO ===
    public String v_msg1 = "";
    public String v_msg2 = "";
    public String v_msg3 = "";
    public String v_msgTec = "";

    // === ARRAYS DE DATOS ===
    public String[] v_tits;
    public String[][] v_arrData;

    // === RESULTADO CONTABILIZACION (OPERACION PATITO) ===
    public String v_msgContab = "";
    public boolean v_contabExito = false;             // true = poliza generada, no requiere, o ya contabilizado
    public Res_ContabMovInv v_resContab = null;       // Resultado completo del motor de contabilizacion
    public long v_folioPoliza = 0;                    // Folio de poliza generada (si aplica)

    // === DAOs ===
    public DAO_MM_22_movsInven dao_movsInven;

    /**
     * The same provider and company config are passed to the DAO and to the accounting engine.
     */
    public SER_MM_movsInventario(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider,
                                 c_BN_ConfigEmpresa a_Interfaz_configXTenant ) {
        this.miConnDB_provider = a_ConnProvider;
        this.miInterfaz_configXTenant = a_Interfaz_configXTenant;
    }   //Fin de Constructor

    // ══════════════════════════════════════════════════════════════════════════════════
    // M E T O D O S   I N T E R N O S
    // ══════════════════════════════════════════════════════════════════════════════════

    /**
     * Ejecuta la contabilizacion automatica despues de crear un movimiento exitosamente.
     * OPERACION PATITO: Si la contabilizacion falla, el movimiento YA FUE GUARDADO.
     * El error contable se informa pero no bloquea el flujo principal.
     *
     * @param a_BN_movInven El objeto BN del movimiento recien guardado
     */
    private void m_contabilizar(BN_MM_22_movsInven_CAB a_BN_movInven) {
        // Clears earlier results, because the same instance may run several movements.
        v_msgContab = "";
        v_contabExito = false;
        v_resContab = null;
        v_folioPoliza = 0;

        c_ContabMovInv_10_Master motorContab = new c_ContabMovInv_10_Master(miConnDB_provider, miInterfaz_configXTenant);
        Res_ContabMovInv res = motorContab.m_ContabilizarMovimiento(a_BN_movInven);
        v_resContab = res;

        switch (res.getResultado()) {
            case POLIZA_GENERADA -> {
                v_contabExito = true;
                // Only a generated poliza sets v_folioPoliza. In the other cases it stays at 0.
                v_folioPoliza = res.getPoliza().getPoliza();
                v_msgContab = "Contabilización correcta. Póliza: " + v_folioPoliza;
            }
            case NO_REQUIERE_POLIZA -> {
                v_contabExito = true;
                v_msgContab = res.getMsg1();
            }
            case YA_CONTABILIZADO -> {
                v_contabExito = true;
                v_msgContab = res.getMsg1();
            }
            case ERROR -> {
                v_contabExito = false; // Se informa al usuario, pero no bloquea el Grabar()
                v_msgContab = "Error de contabilización: " + res.getMsg1();
                // v_msgTec is set only here and is not cleared at the start, so it can keep text
                // from an earlier call.
                v_msgTec = "CONTAB_ERROR: msg1=" + res.getMsg1() + " | msg2=" + res.getMsg2();
                // getMsg2() must not be null here, because isEmpty would throw.
                if (!res.getMsg2().isEmpty()) {
                    v_msgContab += " - " + res.getMsg2();
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════════════
    // M E T O D O S   P I E L   D E   O S O   (Mayor Inteligencia)
    // ══════════════════════════════════════════════════════════════════════════════════

    public boolean m_CREAR_TRASPASOS_un_solo_DOCTO(BN_MM_22_movsInven_CAB a_BN_movInven,
                                                   String arg_trasp_SucDestino, String arg_tras_AlmaDestino) {
        // Validar el objeto BN recibido
        String cad_msg = "";
        // Only the first line is checked for almacen and tipo_producto. A null partidas list or a
        // null arg_tras_AlmaDestino throws instead of giving a message. arg_trasp_SucDestino is
        // not checked.
        if (a_BN_movInven == null)
            cad_msg = "BN-Recibido es Null";
        else if (a_BN_movInven.getCuerpo_partidas().isEmpty())
            cad_msg = "Err No hay partidas";
        else if (a_BN_movInven.getCuerpo_partidas().get(0).getAlmacen()
                .equals(""))
            cad_msg = "Err Almacen Origen no esta definido";
        else if (arg_tras_AlmaDestino.isEmpty())
            cad_msg = "Err Almacen Destino no esta definido";
        else if (a_BN_movInven.getCuerpo_partidas().get(0).getTipo_producto()
                .equals(""))
            cad_msg = "Err Tipo Producto  no esta definido";

        // Only the first failed check is reported.
        if(cad_msg.length()>0){
            this.v_msg1 = cad_msg;
            return false;
        }

        // Clono la cabecera y por cada partida genero una salida y una entrada de traspaso en un solo docto
        c_ClonadoProfundo miC_clonar = new c_ClonadoProfundo() ;
        // A deep clone, so the caller's bean and lines are left unchanged. The clone's lines are
        // then rebuilt.
        BN_MM_22_movsInven_CAB bn_cab_clonado = miC_clonar.m_clonadoProfundo(a_BN_movInven, BN_MM_22_movsInven_CAB.class);
        bn_cab_clonado.setCuerpo_partidas(new ArrayList<>());
        // Each source line gives a salida followed by an entrada. For example, 3 lines give 6,
        // alternating.
        for (int ren = 0; ren <  a_BN_movInven.getCuerpo_partidas().size(); ren++) {
            //SALIDA
            BN_MM_22_movsInven_DET bn_movSALIDA = miC_clonar.m_clonadoProfundo(a_BN_movInven.getCuerpo_partidas().get(ren), BN_MM_22_movsInven_DET.class);
            bn_movSALIDA.setClase_mov(c_Mem_MM.K_ClaseMov_TRASPASO);
            bn_movSALIDA.setClave_mov(1510);
            bn_movSALIDA.setDescrip_mov("Salida por Traspaso");
            // The salida keeps the source almacen and sucursal and negates the amounts. For
            // example, cantidad 5 and costo_total 100 become -5 and -100.
            bn_movSALIDA.setCantidad(bn_movSALIDA.getCantidad().negate() );
            bn_movSALIDA.setCosto_total(bn_movSALIDA.getCosto_total().negate());
            bn_cab_clonado.getCuerpo_partidas().add(bn_movSALIDA);
            //ENTRADA
            BN_MM_22_movsInven_DET bn_ENTRADA = miC_clonar.m_clonadoProfundo(a_BN_movInven.getCuerpo_partidas().get(ren), BN_MM_22_movsInven_DET.class);
            // The entrada changes only almacen and sucursal. Cantidad and costo_total stay
            // positive, so each pair nets to zero.
            bn_ENTRADA.setAlmacen(arg_tras_AlmaDestino);
            bn_ENTRADA.setSucursal(arg_trasp_SucDestino);
            bn_ENTRADA.setClase_mov(c_Mem_MM.K_ClaseMov_TRASPASO);
            bn_ENTRADA.setClave_mov(1515);
            bn_ENTRADA.setDescrip_mov("Entrada por Traspaso");
            bn_cab_clonado.getCuerpo_partidas().add(bn_ENTRADA);
        }

        // Llamo al DAO para grabar el docto
        if (this.dao_movsInven == null)
            this.dao_movsInven = new DAO_MM_22_movsInven(this.miConnDB_provider);
        // Both movements are saved together as one document.
        boolean res = this.dao_movsInven.m_Grabar(1,bn_cab_clonado, null);
        // No se pudo guardar el movimiento, interrumpir
        if (!res) {
            this.v_msg1 = this.dao_movsInven.v_msg1;
            this.v_msg2 = this.dao_movsInven.v_msg2;
            return false;
        }
        //Guardamos el folio generado para cuando se invoque esta clase desde fuera
        this.v_folioUlt = this.dao_movsInven.v_BN.getFolio();

        // [OPERACION PATITO] Contabilizacion automatica al crear Traspaso
        m_contabilizar(this.dao_movsInven.v_BN);
        // Returns true whenever the save succeeded. Callers must check v_contabExito to know
        // whether the accounting step worked.
        if (this.v_contabExito) {
            this.v_msg1 = "Movimiento creado. Folio: " + this.v_folioUlt + ". " + v_msgContab;
        } else {
            // ERROR contable: el movimiento SI se guardo, pero informamos el error de contabilizacion
            this.v_msg1 = "Movimiento creado. Folio: " + this.v_folioUlt + ". Quedó pendiente de contabilizar. " + v_msgContab;
        }

        return true;

    }


    /**
     * Only null and empty lines are rejected. The bean is saved as given, without cloning or
     * changes.
     */
    public boolean m_CrearMovimiento(BN_MM_22_movsInven_CAB a_BN_movInven) {
        // Guardo el movimiento (cabecera + detalle) en base de datos
        if (a_BN_movInven == null) {
            this.v_msg1 = "Error: BN de movimiento es null";
            return false;
        }

        if (a_BN_movInven.getCuerpo_partidas() == null || a_BN_movInven.getCuerpo_partidas().isEmpty()) {
            this.v_msg1 = "Error: No hay partidas en el movimiento";
            return false;
        }

        // Validación ok, ahora sí => llamo al DAO
        if (this.dao_movsInven == null)
            this.dao_movsInven = new DAO_MM_22_movsInven(this.miConnDB_provider);
        boolean res = this.dao_movsInven.m_Grabar(1,a_BN_movInven, null);

        if (!res) {
            this.v_msg1 = this.dao_movsInven.v_msg1;
            this.v_msg2 = this.dao_movsInven.v_msg2;
            return false;
        }

        // Uses the DAO's bean after the save, which carries the generated folio. The same bean is
        // then passed to accounting.
        this.v_folioUlt = this.dao_movsInven.v_BN.getFolio();

        // [OPERACION PATITO] Contabilizacion automatica al crear Movimiento
        m_contabilizar(this.dao_movsInven.v_BN);
        if (this.v_contabExito) {
            this.v_msg1 = "Movimiento creado. Folio: " + this.v_folioUlt + ". " + v_msgContab;
        } else {
            // ERROR contable: el movimiento SI se guardo, pero informamos el error de contabilizacion
            this.v_msg1 = "Movimiento creado. Folio: " + this.v_folioUlt + ". Quedó pendiente de contabilizar. " + v_msgContab;
        }

        return true;
    }


}//Fin de Clase
