/*
 * Holds one header record of the Membresias group as a mutable JavaBean, carrying a list of
 * BN_VT_Memb_20_Membresias_DET objects plus scalar, date and text fields. The constructor sets
 * every String field to an empty string. The int fields keep Java's default of 0, and the list and
 * date fields stay null until their setters run. Accessors only store and return values; none
 * validates or copies.
 */
package lanreLix.vt.Membresias;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public class BN_VT_Memb_20_Membresias_CAB {

    /**
     * Not touched by the constructor, so getCuerpo_partidas returns null on a new instance. The
     * setter stores the caller's list reference, so both sides then share one list.
     */
    private List<BN_VT_Memb_20_Membresias_DET> cuerpo_partidas;
    private int folio;
    private String estatus;
    private String descripcion;
    private int id_cliente;
    private String cliente_nombre;
    /**
     * fecha_ini and fecha_fin are set independently, and nothing here checks that fecha_fin is not
     * before fecha_ini. LocalDate and LocalDateTime are immutable, so returning the stored objects
     * lets no caller alter them.
     */
    private LocalDate fecha_ini;
    private LocalDate fecha_fin;
    private LocalDateTime fecha_creacion;
    private String frecuencia;
    private String dia_corte;
    private int no_beneficiarios;
    private String recurso_id;
    private String recurso_nombre;
    private String forma_pago;
    private String comentarios;
    private String Autor;

    /**
     * Only the String fields are set, recurso_id among them since it is a String here. folio,
     * id_cliente and no_beneficiarios keep 0, and the dates and list keep null, so a fresh
     * instance mixes empty text with null objects.
     */
    public BN_VT_Memb_20_Membresias_CAB() {
        estatus = "";
        descripcion = "";
        cliente_nombre = "";
        frecuencia = "";
        dia_corte = "";
        recurso_id = "";
        recurso_nombre = "";
        forma_pago = "";
        comentarios = "";
        Autor = "";
    }

    public List<BN_VT_Memb_20_Membresias_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    public void setCuerpo_partidas(List<BN_VT_Memb_20_Membresias_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }

    public int getFolio() {
        return folio;
    }

    public void setFolio(int folio) {
        this.folio = folio;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getId_cliente() {
        return id_cliente;
    }

    /**
     * Takes an int, unlike the long id_cliente of BN_SD_13_Cotizacion_CAB, so a client id beyond
     * the int range cannot be held here.
     */
    public void setId_cliente(int id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getCliente_nombre() {
        return cliente_nombre;
    }

    public void setCliente_nombre(String cliente_nombre) {
        this.cliente_nombre = cliente_nombre;
    }

    public LocalDate getFecha_ini() {
        return fecha_ini;
    }

    public void setFecha_ini(LocalDate fecha_ini) {
        this.fecha_ini = fecha_ini;
    }

    public LocalDate getFecha_fin() {
        return fecha_fin;
    }

    public void setFecha_fin(LocalDate fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public LocalDateTime getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(LocalDateTime fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(String frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getDia_corte() {
        return dia_corte;
    }

    public void setDia_corte(String dia_corte) {
        this.dia_corte = dia_corte;
    }

    public int getNo_beneficiarios() {
        return no_beneficiarios;
    }

    public void setNo_beneficiarios(int no_beneficiarios) {
        this.no_beneficiarios = no_beneficiarios;
    }

    public String getRecurso_id() {
        return recurso_id;
    }

    public void setRecurso_id(String recurso_id) {
        this.recurso_id = recurso_id;
    }

    public String getRecurso_nombre() {
        return recurso_nombre;
    }

    public void setRecurso_nombre(String recurso_nombre) {
        this.recurso_nombre = recurso_nombre;
    }

    public String getForma_pago() {
        return forma_pago;
    }

    public void setForma_pago(String forma_pago) {
        this.forma_pago = forma_pago;
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String comentarios) {
        this.comentarios = comentarios;
    }

    public String getAutor() {
        return Autor;
    }

    public void setAutor(String Autor) {
        this.Autor = Autor;
    }
}
