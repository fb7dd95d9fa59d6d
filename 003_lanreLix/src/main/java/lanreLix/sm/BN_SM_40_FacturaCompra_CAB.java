/*
 * Carries a document header as a mutable bean: dates and times, status and class, requester,
 * supplier and buyer data, warehouse and branch, payment and currency data, external-document
 * references, transport and address fields, and the list of detail rows. Its fields match those of
 * the remision header in this package, except that factura takes the place of remision and there
 * is no caja field. Every method is a plain getter or setter with no validation, so callers fill
 * the object field by field and read the values back unchanged. Strings start as "" and numbers as
 * 0, while the Date and Time fields and the row list start as null.
 */
package lanreLix.sm;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class BN_SM_40_FacturaCompra_CAB {

    /**
     * Stays 0 until setFactura runs; nothing here checks for duplicates or negative numbers.
     */
    private int	factura=0;
    /**
     * The java.sql.Date fields hold a day and the java.sql.Time fields hold a time of day, so a
     * full moment needs one of each combined by the caller.
     */
    private Date	fecha;
    private Date	fecha_requerida;	
    /**
     * Plain String; no set of allowed values is enforced, so any text, including "", is stored.
     */
    private String	estatus="";
    private String  clase="";
    /**
     * The requester id is an int, while the supplier and buyer ids below are Strings, so code
     * copying ids between them must convert.
     */
    private int	id_solicitante=0;
    private String	solicitante="";
    private String	id_proveedor="";
    /**
     * Each id field has a separate name field; setting one never updates the other.
     */
    private String	proveedor="";
    private String	rfc_proveedor="";
    private String	id_comprador="";
    private String	comprador="";
    private String	almacen="";
    private String	sucursal="";
    private String	forma_pago="";
    private String	forma_entrega="";
    private String	Comentarios="";
    private String	docto_origen="";
    private String	docto_Origen_No="";
    private Time	hora_creacion;
    private Time	hora_modificacion;
    private String	autor="";
    private String	Autorizador="";
    private Date	Fecha_Autorizacion;
    private Time	Hora_Autorizacion;
    private String	moneda="";
    /**
     * Starts at 0, not 1, so an amount multiplied by it before it is set becomes 0, for example
     * 250 × 0 = 0.
     */
    private double  moneda_tc=0;
    private String	metodoPago="";
    private String	medioPago1="";
    private String	medioPago2="";
    private String	medioPago3="";
    private String	doctoexterno_descrip="";
    private String	doctoexterno_folio="";
    private Date	doctoexterno_fecha;
    private String	doctoexterno_uuid="";
    /**
     * Transport and address ids default to 0 and their texts to "", and each pair is set
     * independently.
     */
    private int     id_camion=0;
    private String  camion_descrip="";
    private int     id_chofer=0;
    private String  chofer_nombre="";
    private int     id_direccion=0;
    private String  direccion_nombre="";
    
    /**
     * Starts null, so getCuerpo_partidas().add(...) throws NullPointerException until
     * setCuerpo_partidas has stored a list.
     */
    private List<BN_SM_40_FacturaCompra_DET> cuerpo_partidas;

    public int getFactura() {
        return factura;
    }

    public void setFactura(int factura) {
        this.factura = factura;
    }

    public int getId_camion() {
        return id_camion;
    }
    public void setId_camion(int id_camion) {
        this.id_camion = id_camion;
    }
    public String getCamion_descrip() {
        return camion_descrip;
    }
    public void setCamion_descrip(String camion_descrip) {
        this.camion_descrip = camion_descrip;
    }
    public int getId_chofer() {
        return id_chofer;
    }
    public void setId_chofer(int id_chofer) {
        this.id_chofer = id_chofer;
    }
    public String getChofer_nombre() {
        return chofer_nombre;
    }
    public void setChofer_nombre(String chofer_nombre) {
        this.chofer_nombre = chofer_nombre;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this header.
     */
    public List<BN_SM_40_FacturaCompra_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; null is accepted as well.
     */
    public void setCuerpo_partidas(List<BN_SM_40_FacturaCompra_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public Date getFecha_requerida() {
        return fecha_requerida;
    }

    public void setFecha_requerida(Date fecha_requerida) {
        this.fecha_requerida = fecha_requerida;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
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

    public String getId_proveedor() {
        return id_proveedor;
    }

    public void setId_proveedor(String id_proveedor) {
        this.id_proveedor = id_proveedor;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public String getRfc_proveedor() {
        return rfc_proveedor;
    }

    public void setRfc_proveedor(String rfc_proveedor) {
        this.rfc_proveedor = rfc_proveedor;
    }

    public String getId_comprador() {
        return id_comprador;
    }

    public void setId_comprador(String id_comprador) {
        this.id_comprador = id_comprador;
    }

    public String getComprador() {
        return comprador;
    }

    public void setComprador(String comprador) {
        this.comprador = comprador;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getComentarios() {
        return Comentarios;
    }

    /**
     * The parameter is lower-case comentarios, but the field written is Comentarios.
     */
    public void setComentarios(String comentarios) {
        this.Comentarios = comentarios;
    }

    public String getDocto_origen() {
        return docto_origen;
    }

    public void setDocto_origen(String docto_origen) {
        this.docto_origen = docto_origen;
    }

    public String getDocto_Origen_No() {
        return docto_Origen_No;
    }

    public void setDocto_Origen_No(String docto_Origen_No) {
        this.docto_Origen_No = docto_Origen_No;
    }

    public Time getHora_creacion() {
        return hora_creacion;
    }

    public void setHora_creacion(Time hora_creacion) {
        this.hora_creacion = hora_creacion;
    }

    public Time getHora_modificacion() {
        return hora_modificacion;
    }

    public void setHora_modificacion(Time hora_modificacion) {
        this.hora_modificacion = hora_modificacion;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getAutorizador() {
        return Autorizador;
    }

    public void setAutorizador(String Autorizador) {
        this.Autorizador = Autorizador;
    }

    public Date getFecha_Autorizacion() {
        return Fecha_Autorizacion;
    }

    public void setFecha_Autorizacion(Date Fecha_Autorizacion) {
        this.Fecha_Autorizacion = Fecha_Autorizacion;
    }

    public Time getHora_Autorizacion() {
        return Hora_Autorizacion;
    }

    public void setHora_Autorizacion(Time Hora_Autorizacion) {
        this.Hora_Autorizacion = Hora_Autorizacion;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public double getMoneda_tc() {
        return moneda_tc;
    }

    /**
     * Accepts any double, including 0, negative values or NaN; no range check is made.
     */
    public void setMoneda_tc(double moneda_tc) {
        this.moneda_tc = moneda_tc;
    }

    public String getMetodoPago() {
        return metodoPago;
    }

    public void setMetodoPago(String metodoPago) {
        this.metodoPago = metodoPago;
    }

    public String getMedioPago1() {
        return medioPago1;
    }

    public void setMedioPago1(String medioPago1) {
        this.medioPago1 = medioPago1;
    }

    public String getMedioPago2() {
        return medioPago2;
    }

    public void setMedioPago2(String medioPago2) {
        this.medioPago2 = medioPago2;
    }

    public String getMedioPago3() {
        return medioPago3;
    }

    public void setMedioPago3(String medioPago3) {
        this.medioPago3 = medioPago3;
    }

    public String getForma_pago() {
        return forma_pago;
    }

    public void setForma_pago(String forma_pago) {
        this.forma_pago = forma_pago;
    }

    public String getForma_entrega() {
        return forma_entrega;
    }

    public void setForma_entrega(String forma_entrega) {
        this.forma_entrega = forma_entrega;
    }

    public String getDoctoexterno_descrip() {
        return doctoexterno_descrip;
    }

    public void setDoctoexterno_descrip(String doctoexterno_descrip) {
        this.doctoexterno_descrip = doctoexterno_descrip;
    }

    public String getDoctoexterno_folio() {
        return doctoexterno_folio;
    }

    public void setDoctoexterno_folio(String doctoexterno_folio) {
        this.doctoexterno_folio = doctoexterno_folio;
    }

    public Date getDoctoexterno_fecha() {
        return doctoexterno_fecha;
    }

    /**
     * Stores the caller's Date object; java.sql.Date is mutable, so a later setTime call on that
     * object by the caller also changes the value held here.
     */
    public void setDoctoexterno_fecha(Date doctoexterno_fecha) {
        this.doctoexterno_fecha = doctoexterno_fecha;
    }

    public String getDoctoexterno_uuid() {
        return doctoexterno_uuid;
    }

    public void setDoctoexterno_uuid(String doctoexterno_uuid) {
        this.doctoexterno_uuid = doctoexterno_uuid;
    }

    /**
     * @return the clase
     */
    public String getClase() {
        return clase;
    }

    /**
     * @param clase the clase to set
     */
    public void setClase(String clase) {
        this.clase = clase;
    }

    /**
     * @return the id_direccion
     */
    public int getId_direccion() {
        return id_direccion;
    }

    /**
     * @param id_direccion the id_direccion to set
     */
    public void setId_direccion(int id_direccion) {
        this.id_direccion = id_direccion;
    }

    /**
     * @return the direccion_nombre
     */
    public String getDireccion_nombre() {
        return direccion_nombre;
    }

    /**
     * @param direccion_nombre the direccion_nombre to set
     */
    public void setDireccion_nombre(String direccion_nombre) {
        this.direccion_nombre = direccion_nombre;
    }

}
