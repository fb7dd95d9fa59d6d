/*
 * Holds one record with many fields, grouped by name into identity and description text, invoice
 * and value data, responsible and department references, a change log, insurance data and the
 * eqTransp_ group. Each field is a plain property read and written through its own getter and
 * setter. Nothing is computed, validated or kept consistent between fields, so callers own every
 * rule about which combinations are valid. The constructor gives text the empty string, the two
 * BigDecimal values ZERO and numbers 0, but leaves the three Date fields null.
 */
package lanreLix.mm;

import java.math.BigDecimal;
import java.sql.Date;

public class BN_MM_70_activoFijo {

    private String id_principal;
    private String descripcion;
    private String estatus;
    private Date fecha_creacion;
    private String id_secundaria;
    private String estado_fisico;
    private String observaciones;
    private String clase_activo;
    /**
     * The only flag the constructor sets to true, so a new instance counts as es_activo_contable
     * until setEs_activo_contable(false) is called.
     */
    private boolean es_activo_contable;
    private String numero_serie;
    private String marca;
    private String modelo;
    private String color;
    private String metodo_adquisicion;
    private String factura;
    private Date fecha_factura;
    /**
     * Both values are independent BigDecimals that start at ZERO. This class never derives
     * valor_actual from valor_original, so any change to valor_actual must be set from outside.
     */
    private BigDecimal valor_original;
    private BigDecimal valor_actual;
    private String cuenta_contable;
    /**
     * The responsible person and the department are each stored twice, as a numeric id and a name
     * string. Each setter updates one side only, so a caller changing id_responsable or id_depto
     * must also set the matching name or the two will disagree.
     */
    private int id_responsable;
    private String responsable;
    private long id_depto;
    private String depto;
    /**
     * Plain text with no append logic here: setLog_cambios replaces the whole content, so adding
     * an entry means reading, concatenating and writing the text back.
     */
    private String log_cambios;
    private String autor;
    /**
     * This flag does not gate the fields after it. With esta_asegurado false, aseguradora,
     * num_polizaseguro, aseguradoraMedioAmb and fecha_fin_seguro keep whatever was last set.
     */
    private boolean esta_asegurado;
    private String aseguradora;
    private String num_polizaseguro;
    private String aseguradoraMedioAmb;
    /**
     * Like fecha_creacion and fecha_factura, this date starts null. java.sql.Date is mutable and
     * the setters keep the caller's instance, so changing that object later changes this record
     * too.
     */
    private Date fecha_fin_seguro;
    // Equipo de transporte
    private String eqTransp_clase;
    private String eqTransp_placas;
    private String eqTransp_tarjetaCirculac;
    private String eqTransp_combustibleTipo;
    private String eqTransp_tipoPermSCT;
    private String eqTransp_numPermisoSCT;
    private String eqTransp_configVehicular;
    private String eqTransp_tipoRemolque;

    /**
     * Example: new BN_MM_70_activoFijo() gives getMarca() equal to "", getValor_actual() equal to
     * BigDecimal.ZERO, isEsta_asegurado() false, isEs_activo_contable() true and
     * getFecha_factura() null.
     */
    public BN_MM_70_activoFijo() {
        id_principal = "";
        descripcion = "";
        estatus = "";
        id_secundaria = "";
        estado_fisico = "";
        observaciones = "";
        clase_activo = "";
        es_activo_contable = true;
        numero_serie = "";
        marca = "";
        modelo = "";
        color = "";
        metodo_adquisicion = "";
        factura = "";
        valor_original = BigDecimal.ZERO;
        valor_actual = BigDecimal.ZERO;
        cuenta_contable = "";
        id_responsable = 0;
        responsable = "";
        id_depto = 0;
        depto = "";
        log_cambios = "";
        autor = "";
        esta_asegurado = false;
        aseguradora = "";
        num_polizaseguro = "";
        aseguradoraMedioAmb = "";
        eqTransp_clase = "";
        eqTransp_placas = "";
        eqTransp_tarjetaCirculac = "";
        eqTransp_combustibleTipo = "";
        eqTransp_tipoPermSCT = "";
        eqTransp_numPermisoSCT = "";
        eqTransp_configVehicular = "";
        eqTransp_tipoRemolque = "";
    }

    public String getId_principal() {
        return id_principal;
    }

    public void setId_principal(String id_principal) {
        this.id_principal = id_principal;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public String getId_secundaria() {
        return id_secundaria;
    }

    public void setId_secundaria(String id_secundaria) {
        this.id_secundaria = id_secundaria;
    }

    public String getEstado_fisico() {
        return estado_fisico;
    }

    public void setEstado_fisico(String estado_fisico) {
        this.estado_fisico = estado_fisico;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getClase_activo() {
        return clase_activo;
    }

    public void setClase_activo(String clase_activo) {
        this.clase_activo = clase_activo;
    }

    public boolean isEs_activo_contable() {
        return es_activo_contable;
    }

    public void setEs_activo_contable(boolean es_activo_contable) {
        this.es_activo_contable = es_activo_contable;
    }

    public String getNumero_serie() {
        return numero_serie;
    }

    public void setNumero_serie(String numero_serie) {
        this.numero_serie = numero_serie;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMetodo_adquisicion() {
        return metodo_adquisicion;
    }

    public void setMetodo_adquisicion(String metodo_adquisicion) {
        this.metodo_adquisicion = metodo_adquisicion;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public Date getFecha_factura() {
        return fecha_factura;
    }

    public void setFecha_factura(Date fecha_factura) {
        this.fecha_factura = fecha_factura;
    }

    /**
     * Returns the stored BigDecimal itself. Sharing it cannot alter this record because BigDecimal
     * is immutable, but a null passed to setValor_original comes back here unchanged.
     */
    public BigDecimal getValor_original() {
        return valor_original;
    }

    public void setValor_original(BigDecimal valor_original) {
        this.valor_original = valor_original;
    }

    public BigDecimal getValor_actual() {
        return valor_actual;
    }

    public void setValor_actual(BigDecimal valor_actual) {
        this.valor_actual = valor_actual;
    }

    public String getCuenta_contable() {
        return cuenta_contable;
    }

    public void setCuenta_contable(String cuenta_contable) {
        this.cuenta_contable = cuenta_contable;
    }

    public int getId_responsable() {
        return id_responsable;
    }

    public void setId_responsable(int id_responsable) {
        this.id_responsable = id_responsable;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public long getId_depto() {
        return id_depto;
    }

    public void setId_depto(long id_depto) {
        this.id_depto = id_depto;
    }

    public String getDepto() {
        return depto;
    }

    public void setDepto(String depto) {
        this.depto = depto;
    }

    public String getLog_cambios() {
        return log_cambios;
    }

    public void setLog_cambios(String log_cambios) {
        this.log_cambios = log_cambios;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public boolean isEsta_asegurado() {
        return esta_asegurado;
    }

    public void setEsta_asegurado(boolean esta_asegurado) {
        this.esta_asegurado = esta_asegurado;
    }

    public String getAseguradora() {
        return aseguradora;
    }

    public void setAseguradora(String aseguradora) {
        this.aseguradora = aseguradora;
    }

    public String getNum_polizaseguro() {
        return num_polizaseguro;
    }

    public void setNum_polizaseguro(String num_polizaseguro) {
        this.num_polizaseguro = num_polizaseguro;
    }

    /**
     * May return null, because the constructor never sets this date; only an earlier
     * setFecha_fin_seguro call gives it a value.
     */
    public Date getFecha_fin_seguro() {
        return fecha_fin_seguro;
    }

    public void setFecha_fin_seguro(Date fecha_fin_seguro) {
        this.fecha_fin_seguro = fecha_fin_seguro;
    }

    public String getEqTransp_clase() {
        return eqTransp_clase;
    }

    public void setEqTransp_clase(String eqTransp_clase) {
        this.eqTransp_clase = eqTransp_clase;
    }

    public String getEqTransp_placas() {
        return eqTransp_placas;
    }

    public void setEqTransp_placas(String eqTransp_placas) {
        this.eqTransp_placas = eqTransp_placas;
    }

    public String getEqTransp_tarjetaCirculac() {
        return eqTransp_tarjetaCirculac;
    }

    public void setEqTransp_tarjetaCirculac(String eqTransp_tarjetaCirculac) {
        this.eqTransp_tarjetaCirculac = eqTransp_tarjetaCirculac;
    }

    public String getEqTransp_combustibleTipo() {
        return eqTransp_combustibleTipo;
    }

    public void setEqTransp_combustibleTipo(String eqTransp_combustibleTipo) {
        this.eqTransp_combustibleTipo = eqTransp_combustibleTipo;
    }

    /**
     * Also null on a new instance, because nothing here stamps a creation date; the caller must
     * set it.
     */
    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    /**
     * Kept separately from aseguradora; the two strings are stored and returned independently of
     * each other and of the insurance flag.
     */
    public String getAseguradoraMedioAmb() {
        return aseguradoraMedioAmb;
    }

    public void setAseguradoraMedioAmb(String aseguradoraMedioAmb) {
        this.aseguradoraMedioAmb = aseguradoraMedioAmb;
    }

    public String getEqTransp_tipoPermSCT() {
        return eqTransp_tipoPermSCT;
    }

    public void setEqTransp_tipoPermSCT(String eqTransp_tipoPermSCT) {
        this.eqTransp_tipoPermSCT = eqTransp_tipoPermSCT;
    }

    public String getEqTransp_numPermisoSCT() {
        return eqTransp_numPermisoSCT;
    }

    public void setEqTransp_numPermisoSCT(String eqTransp_numPermisoSCT) {
        this.eqTransp_numPermisoSCT = eqTransp_numPermisoSCT;
    }

    public String getEqTransp_configVehicular() {
        return eqTransp_configVehicular;
    }

    public void setEqTransp_configVehicular(String eqTransp_configVehicular) {
        this.eqTransp_configVehicular = eqTransp_configVehicular;
    }

    /**
     * Last of the eqTransp_ accessors. Like the rest, its setter takes any string, including null,
     * and replaces the empty default.
     */
    public String getEqTransp_tipoRemolque() {
        return eqTransp_tipoRemolque;
    }

    public void setEqTransp_tipoRemolque(String eqTransp_tipoRemolque) {
        this.eqTransp_tipoRemolque = eqTransp_tipoRemolque;
    }

}
