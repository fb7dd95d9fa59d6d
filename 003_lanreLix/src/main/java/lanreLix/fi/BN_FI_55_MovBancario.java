/*
 * Mutable holder for one movement record: the empty constructor creates it, setters fill it, and
 * getters read it back with no validation or derived values. String fields start as empty text,
 * both amounts start at BigDecimal.ZERO and moneda starts as MXN, so a fresh instance has no nulls
 * in those fields. numero_mov, cheque, fecha_mov and hora_mov start null.
 */
package lanreLix.fi;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;

public class BN_FI_55_MovBancario {
    private String cuenta_bancaria = "";
    /**
     * Integer rather than int, so null can mean not yet assigned; unboxing it while it is null
     * throws NullPointerException.
     */
    private Integer numero_mov;
    private Date fecha_mov;
    private Time hora_mov;

    /**
     * Both amounts default to zero, so arithmetic such as deposito minus retiro works on an
     * untouched instance. A setter given null replaces the zero, and that arithmetic would then
     * throw NullPointerException.
     */
    private BigDecimal deposito = BigDecimal.ZERO;
    private BigDecimal retiro = BigDecimal.ZERO;

    private String moneda = "MXN";
    private Integer cheque;

    private String poliza_conciliada = "";
    private String comentarios = "";
    private String coment_banco = "";

    /**
     * Primitive int starting at 0; within this class only its getter and setter read or change it.
     */
    private int main_index = 0;

    public BN_FI_55_MovBancario() {
    }

    public String getCuenta_bancaria() {
        return cuenta_bancaria;
    }

    public void setCuenta_bancaria(String cuenta_bancaria) {
        this.cuenta_bancaria = cuenta_bancaria;
    }

    public Integer getNumero_mov() {
        return numero_mov;
    }

    public void setNumero_mov(Integer numero_mov) {
        this.numero_mov = numero_mov;
    }

    public Date getFecha_mov() {
        return fecha_mov;
    }

    public void setFecha_mov(Date fecha_mov) {
        this.fecha_mov = fecha_mov;
    }

    public Time getHora_mov() {
        return hora_mov;
    }

    public void setHora_mov(Time hora_mov) {
        this.hora_mov = hora_mov;
    }

    public BigDecimal getDeposito() {
        return deposito;
    }

    public void setDeposito(BigDecimal deposito) {
        this.deposito = deposito;
    }

    public BigDecimal getRetiro() {
        return retiro;
    }

    public void setRetiro(BigDecimal retiro) {
        this.retiro = retiro;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public Integer getCheque() {
        return cheque;
    }

    public void setCheque(Integer cheque) {
        this.cheque = cheque;
    }

    public String getPoliza_conciliada() {
        return poliza_conciliada;
    }

    public void setPoliza_conciliada(String poliza_conciliada) {
        this.poliza_conciliada = poliza_conciliada;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getComent_banco() {
        return coment_banco;
    }

    public void setComent_banco(String coment_banco) {
        this.coment_banco = coment_banco;
    }

    public int getMain_index() {
        return main_index;
    }

    public void setMain_index(int main_index) {
        this.main_index = main_index;
    }
}
