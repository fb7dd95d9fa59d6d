/*
 * Immutable outcome of one attempt to post an inventory movement, holding the result kind, the
 * policy when one was built, and two messages.
 */
package cyroTo.co.contaAutom_MovsInventario;

import lanreLix.co.BN_CO_30_polizas_CAB;

/**
 * Resultado de contabilizar un movimiento de inventario. La poliza solo viene con
 * POLIZA_GENERADA; msg1 y msg2 nunca son null.
 */
public class Res_ContabMovInv {

    public enum Resultado { POLIZA_GENERADA, NO_REQUIERE_POLIZA, YA_CONTABILIZADO, ERROR }

    private final Resultado resultado;
    private final BN_CO_30_polizas_CAB poliza;
    private final String msg1;
    private final String msg2;

    public Res_ContabMovInv(Resultado a_resultado, BN_CO_30_polizas_CAB a_poliza, String a_msg1, String a_msg2) {
        this.resultado = a_resultado;
        this.poliza = a_poliza;
        // Null messages are stored as "", so callers can display or compare them without null
        // checks.
        this.msg1 = (a_msg1 == null) ? "" : a_msg1;
        this.msg2 = (a_msg2 == null) ? "" : a_msg2;
    }

    public Resultado getResultado() {
        return resultado;
    }

    public BN_CO_30_polizas_CAB getPoliza() {
        return poliza;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }
}
