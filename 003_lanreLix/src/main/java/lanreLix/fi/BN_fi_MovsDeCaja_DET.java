/*
 * Holds one detail line of a cash movement: id values, a movement key, description, caja and
 * sucursal text, ingreso and egreso amounts, comments, solicitante id and name, and two int keys.
 * The constructor fills every String with an empty string and both amounts with BigDecimal.ZERO,
 * so a fresh line can be summed or shown without null checks; the int fields start at 0.
 */
package lanreLix.fi;

import java.math.BigDecimal;

public class BN_fi_MovsDeCaja_DET {

    private int id;
    /**
     * Plain int with no link back to a header object: a header holds these lines in a list, but a
     * line keeps only this number.
     */
    private int id_folio_cab;
    private String id_mov;
    private String descripcion;
    private String caja;
    private String sucursal;
    /**
     * Ingreso and egreso are separate fields, and no rule here limits a line to one non-zero
     * amount; both start at zero. Compare them with compareTo rather than equals, because
     * BigDecimal.equals treats 0 and 0.00 as different.
     */
    private BigDecimal ingreso;
    private BigDecimal egreso;
    private String comentarios;
    private int id_solicitante;
    private String solicitante;
    private int ceco;
    private int pro_fi;

    public BN_fi_MovsDeCaja_DET() {
        id_mov = "";
        descripcion = "";
        caja = "";
        sucursal = "";
        ingreso = BigDecimal.ZERO;
        egreso = BigDecimal.ZERO;
        comentarios = "";
        solicitante = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_folio_cab() {
        return id_folio_cab;
    }

    public void setId_folio_cab(int id_folio_cab) {
        this.id_folio_cab = id_folio_cab;
    }

    public String getId_mov() {
        return id_mov;
    }

    public void setId_mov(String id_mov) {
        this.id_mov = id_mov;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public BigDecimal getIngreso() {
        return ingreso;
    }

    public void setIngreso(BigDecimal ingreso) {
        this.ingreso = ingreso;
    }

    public BigDecimal getEgreso() {
        return egreso;
    }

    public void setEgreso(BigDecimal egreso) {
        this.egreso = egreso;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public int getId_solicitante() {
        return id_solicitante;
    }

    public void setId_solicitante(int id_solicitante) {
        this.id_solicitante = id_solicitante;
    }

    public String getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public int getCeco() {
        return ceco;
    }

    public void setCeco(int ceco) {
        this.ceco = ceco;
    }

    public int getPro_fi() {
        return pro_fi;
    }

    public void setPro_fi(int pro_fi) {
        this.pro_fi = pro_fi;
    }
}
