package lanreLix.sm;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * Header record with plain fields and no checks. Every setter stores the value as given, null
 * included, and every getter returns the stored reference. Line items are held in cuerpo_partidas
 * as BN_SM_38_RemisionCompra_DET objects.
 */
public class BN_SM_38_RemisionCompra_CAB {
    
    /**
     * remision starts at 0, so a header whose number was never set reports 0.
     */
    private int	remision=0;
    /**
     * The Date and Time fields start as null, unlike the String fields, so code that formats or
     * compares them must check for null first.
     */
    private Date	fecha;
    private Date	fecha_requerida;	
    /**
     * The String fields start as "", so a fresh header never returns null from their getters.
     * Passing null to a setter replaces that default, and the getter then returns null.
     */
    private String	estatus="";
    private String  clase="";
    private int	id_solicitante=0;
    private String	solicitante="";
    /**
     * id_proveedor and id_comprador are Strings while id_solicitante is an int, so the first two
     * are compared with equals, not ==.
     */
    private String	id_proveedor="";
    private String	proveedor="";
    private String	rfc_proveedor="";
    private String	id_comprador="";
    private String	comprador="";
    private String	almacen="";
    private String	sucursal="";
    private String	forma_pago="";
    /**
     * caja has no counterpart in BN_SM_40_FacturaCompra_CAB, which otherwise carries the same
     * fields.
     */
    private String  caja="";
    private String	forma_entrega="";
    /**
     * The field is capitalised, but its accessors are getComentarios and setComentarios, so bean
     * tools see the property as "comentarios".
     */
    private String	Comentarios="";
    private String	docto_origen="";
    private String	docto_Origen_No="";
    /**
     * java.sql.Time carries only a time of day. Pairing it with a date is left to the caller.
     */
    private Time	hora_creacion;
    private Time	hora_modificacion;
    private String	autor="";
    private String	Autorizador="";
    /**
     * Autorizador, Fecha_Autorizacion and Hora_Autorizacion are set independently, and nothing
     * here requires them to be filled together.
     */
    private Date	Fecha_Autorizacion;
    private Time	Hora_Autorizacion;
    private String	moneda="";
    /**
     * moneda_tc is a double defaulting to 0, not a BigDecimal like the line amounts. Any amount
     * multiplied by it on an unset header comes out as 0.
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
     * id_camion, id_chofer and id_direccion default to 0 when not set, and nothing here checks
     * them against the matching name fields.
     */
    private int     id_camion=0;
    private String  camion_descrip="";
    private int     id_chofer=0;
    private String  chofer_nombre="";
    private int     id_direccion=0;
    private String  direccion_nombre="";
    
    /**
     * cuerpo_partidas is not initialised, so it stays null until setCuerpo_partidas is called.
     * Iterating it on a fresh header throws NullPointerException.
     */
    private List<BN_SM_38_RemisionCompra_DET> cuerpo_partidas;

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
     * @return the doctoexterno_descrip
     */
    public String getDoctoexterno_descrip() {
        return doctoexterno_descrip;
    }

    /**
     * @param doctoexterno_descrip the doctoexterno_descrip to set
     */
    public void setDoctoexterno_descrip(String doctoexterno_descrip) {
        this.doctoexterno_descrip = doctoexterno_descrip;
    }

    /**
     * @return the doctoexterno_folio
     */
    public String getDoctoexterno_folio() {
        return doctoexterno_folio;
    }

    /**
     * @param doctoexterno_folio the doctoexterno_folio to set
     */
    public void setDoctoexterno_folio(String doctoexterno_folio) {
        this.doctoexterno_folio = doctoexterno_folio;
    }

    /**
     * @return the doctoexterno_fecha
     */
    public Date getDoctoexterno_fecha() {
        return doctoexterno_fecha;
    }

    /**
     * @param doctoexterno_fecha the doctoexterno_fecha to set
     */
    public void setDoctoexterno_fecha(Date doctoexterno_fecha) {
        this.doctoexterno_fecha = doctoexterno_fecha;
    }

    /**
     * @return the doctoexterno_uuid
     */
    public String getDoctoexterno_uuid() {
        return doctoexterno_uuid;
    }

    /**
     * @param doctoexterno_uuid the doctoexterno_uuid to set
     */
    public void setDoctoexterno_uuid(String doctoexterno_uuid) {
        this.doctoexterno_uuid = doctoexterno_uuid;
    }

    /**
     * @return the remision
     */
    public int getRemision() {
        return remision;
    }

    /**
     * @param remision the remision to set
     */
    public void setRemision(int remision) {
        this.remision = remision;
    }

    /**
     * @return the fecha
     */
    public Date getFecha() {
        // java.sql.Date is mutable and is returned without copying, so changing the returned
        // object changes this header's date.
        return fecha;
    }

    /**
     * @param fecha the fecha to set
     */
    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    /**
     * @return the fecha_requerida
     */
    public Date getFecha_requerida() {
        return fecha_requerida;
    }

    /**
     * @param fecha_requerida the fecha_requerida to set
     */
    public void setFecha_requerida(Date fecha_requerida) {
        this.fecha_requerida = fecha_requerida;
    }

    /**
     * @return the estatus
     */
    public String getEstatus() {
        return estatus;
    }

    /**
     * @param estatus the estatus to set
     */
    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    /**
     * @return the id_solicitante
     */
    public int getId_solicitante() {
        return id_solicitante;
    }

    /**
     * @param id_solicitante the id_solicitante to set
     */
    public void setId_solicitante(int id_solicitante) {
        this.id_solicitante = id_solicitante;
    }

    /**
     * @return the solicitante
     */
    public String getSolicitante() {
        return solicitante;
    }

    /**
     * @param solicitante the solicitante to set
     */
    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    /**
     * @return the id_proveedor
     */
    public String getId_proveedor() {
        return id_proveedor;
    }

    /**
     * @param id_proveedor the id_proveedor to set
     */
    public void setId_proveedor(String id_proveedor) {
        this.id_proveedor = id_proveedor;
    }

    /**
     * @return the proveedor
     */
    public String getProveedor() {
        return proveedor;
    }

    /**
     * @param proveedor the proveedor to set
     */
    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    /**
     * @return the rfc_proveedor
     */
    public String getRfc_proveedor() {
        return rfc_proveedor;
    }

    /**
     * @param rfc_proveedor the rfc_proveedor to set
     */
    public void setRfc_proveedor(String rfc_proveedor) {
        this.rfc_proveedor = rfc_proveedor;
    }

    /**
     * @return the id_comprador
     */
    public String getId_comprador() {
        return id_comprador;
    }

    /**
     * @param id_comprador the id_comprador to set
     */
    public void setId_comprador(String id_comprador) {
        this.id_comprador = id_comprador;
    }

    /**
     * @return the comprador
     */
    public String getComprador() {
        return comprador;
    }

    /**
     * @param comprador the comprador to set
     */
    public void setComprador(String comprador) {
        this.comprador = comprador;
    }

    /**
     * @return the almacen
     */
    public String getAlmacen() {
        return almacen;
    }

    /**
     * @param almacen the almacen to set
     */
    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    /**
     * @return the sucursal
     */
    public String getSucursal() {
        return sucursal;
    }

    /**
     * @param sucursal the sucursal to set
     */
    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    /**
     * @return the Comentarios
     */
    public String getComentarios() {
        return Comentarios;
    }

    /**
     * @param Comentarios the Comentarios to set
     */
    public void setComentarios(String Comentarios) {
        this.Comentarios = Comentarios;
    }

    /**
     * @return the docto_origen
     */
    public String getDocto_origen() {
        return docto_origen;
    }

    /**
     * @param docto_origen the docto_origen to set
     */
    public void setDocto_origen(String docto_origen) {
        this.docto_origen = docto_origen;
    }

    /**
     * @return the docto_Origen_No
     */
    public String getDocto_Origen_No() {
        return docto_Origen_No;
    }

    /**
     * @param docto_Origen_No the docto_Origen_No to set
     */
    public void setDocto_Origen_No(String docto_Origen_No) {
        this.docto_Origen_No = docto_Origen_No;
    }

    /**
     * @return the hora_creacion
     */
    public Time getHora_creacion() {
        return hora_creacion;
    }

    /**
     * @param hora_creacion the hora_creacion to set
     */
    public void setHora_creacion(Time hora_creacion) {
        this.hora_creacion = hora_creacion;
    }

    /**
     * @return the hora_modificacion
     */
    public Time getHora_modificacion() {
        return hora_modificacion;
    }

    /**
     * @param hora_modificacion the hora_modificacion to set
     */
    public void setHora_modificacion(Time hora_modificacion) {
        this.hora_modificacion = hora_modificacion;
    }

    /**
     * @return the autor
     */
    public String getAutor() {
        return autor;
    }

    /**
     * @param autor the autor to set
     */
    public void setAutor(String autor) {
        this.autor = autor;
    }

    /**
     * @return the Autorizador
     */
    public String getAutorizador() {
        return Autorizador;
    }

    /**
     * @param Autorizador the Autorizador to set
     */
    public void setAutorizador(String Autorizador) {
        this.Autorizador = Autorizador;
    }

    /**
     * @return the Fecha_Autorizacion
     */
    public Date getFecha_Autorizacion() {
        return Fecha_Autorizacion;
    }

    /**
     * @param Fecha_Autorizacion the Fecha_Autorizacion to set
     */
    public void setFecha_Autorizacion(Date Fecha_Autorizacion) {
        this.Fecha_Autorizacion = Fecha_Autorizacion;
    }

    /**
     * @return the Hora_Autorizacion
     */
    public Time getHora_Autorizacion() {
        return Hora_Autorizacion;
    }

    /**
     * @param Hora_Autorizacion the Hora_Autorizacion to set
     */
    public void setHora_Autorizacion(Time Hora_Autorizacion) {
        this.Hora_Autorizacion = Hora_Autorizacion;
    }

    /**
     * @return the moneda
     */
    public String getMoneda() {
        return moneda;
    }

    /**
     * @param moneda the moneda to set
     */
    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    /**
     * @return the moneda_tc
     */
    public double getMoneda_tc() {
        return moneda_tc;
    }

    /**
     * @param moneda_tc the moneda_tc to set
     */
    public void setMoneda_tc(double moneda_tc) {
        this.moneda_tc = moneda_tc;
    }

    /**
     * @return the metodoPago
     */
    public String getMetodoPago() {
        return metodoPago;
    }

    /**
     * @param metodoPago the metodoPago to set
     */
    public void setMetodoPago(String metodoPago) {
        this.metodoPago = metodoPago;
    }

    /**
     * @return the medioPago1
     */
    public String getMedioPago1() {
        return medioPago1;
    }

    /**
     * @param medioPago1 the medioPago1 to set
     */
    public void setMedioPago1(String medioPago1) {
        this.medioPago1 = medioPago1;
    }

    /**
     * @return the medioPago2
     */
    public String getMedioPago2() {
        return medioPago2;
    }

    /**
     * @param medioPago2 the medioPago2 to set
     */
    public void setMedioPago2(String medioPago2) {
        this.medioPago2 = medioPago2;
    }

    /**
     * @return the medioPago3
     */
    public String getMedioPago3() {
        return medioPago3;
    }

    /**
     * @param medioPago3 the medioPago3 to set
     */
    public void setMedioPago3(String medioPago3) {
        this.medioPago3 = medioPago3;
    }

    /**
     * @return the forma_pago
     */
    public String getForma_pago() {
        return forma_pago;
    }

    /**
     * @param forma_pago the forma_pago to set
     */
    public void setForma_pago(String forma_pago) {
        this.forma_pago = forma_pago;
    }

    /**
     * @return the forma_entrega
     */
    public String getForma_entrega() {
        return forma_entrega;
    }

    /**
     * @param forma_entrega the forma_entrega to set
     */
    public void setForma_entrega(String forma_entrega) {
        this.forma_entrega = forma_entrega;
    }

    /**
     * @return the cuerpo_partidas
     */
    public List<BN_SM_38_RemisionCompra_DET> getCuerpo_partidas() {
        // Returns the list itself, not a copy. Adding or removing items through the result changes
        // this header's lines.
        return cuerpo_partidas;
    }

    /**
     * @param cuerpo_partidas the cuerpo_partidas to set
     */
    public void setCuerpo_partidas(List<BN_SM_38_RemisionCompra_DET> cuerpo_partidas) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here. Passing null restores the uninitialised state.
        this.cuerpo_partidas = cuerpo_partidas;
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

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

}
