/*
 * A mutable header for one request document: its number, dates and times, requester, supplier and
 * buyer references, warehouse and branch text, payment and delivery strings, currency and rate,
 * truck, driver and address ids with their names, and a list of BN_SM_30_SolCompra_DET line items.
 * Each value has a get/set pair with no logic, and nothing is derived, validated or kept in sync
 * between related fields. Id fields mix types: id_solicitante, id_camion, id_chofer and
 * id_direccion are int, while id_proveedor and id_comprador are String.
 */
package lanreLix.sm;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists; an instance starts with empty strings, zero
 * numbers, and null dates, times and line list.
 */
public class BN_SM_30_SolCompra_CAB {

	/**
	 * Starts at 0, which cannot be told apart from a document really numbered 0.
	 */
	private int solcompra = 0;
	private Date fecha;
	/**
	 * Nothing checks that this date comes after fecha; both are null until set.
	 */
	private Date fecha_requerida;
	private String estatus = "";
	private int id_solicitante = 0; 
	private String solicitante = "";
	private String id_proveedor = "";
	private String proveedor = "";
	private String rfc_proveedor = "";
	private String id_comprador = "";
	private String comprador = ""; 
	private String almacen = "";
	private String sucursal  = "";
	private String forma_pago = "";
	private String forma_entrega = "";
	private String docto_externo = "";
	private String Comentarios = ""; 
	private String docto_origen = "";
	private String docto_Origen_No = "";
	/**
	 * Dates and times are kept in separate java.sql.Date and java.sql.Time fields, so any combined
	 * timestamp must be built by the caller.
	 */
	private Time hora_creacion;
	private Time hora_modificacion;
	private String autor = "";	
	private String Autorizador = "";
	private Date Fecha_Autorizacion;
	private Time Hora_Autorizacion;
	
	
	private String moneda = "";
	/**
	 * Defaults to 0 and is unrelated to moneda, so on a header where it was never set, scaling an
	 * amount by it, as in 250.0 * moneda_tc, gives 0.0.
	 */
	private double moneda_tc = 0;	
	
	private String metodoPago = "";
	private String medioPago1 = "";
	private String medioPago2 = "";
	private String medioPago3 = "";
	/**
	 * The ids and their description or name strings are stored separately; setId_camion(5) leaves
	 * camion_descrip unchanged.
	 */
	private int id_camion = 0;
	private String camion_descrip = "";
	private int id_chofer = 0;
	private String chofer_nombre = "";	
	
	private int id_direccion = 0;
	private String direccion_nombre = "";
	
	/**
	 * No initializer, so getCuerpo_partidas() returns null on a new header, and code iterating it
	 * must check for null first.
	 */
	private List<BN_SM_30_SolCompra_DET> cuerpo_partidas;
	
	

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
	public int getSolcompra() {
		return solcompra;
	}
	public void setSolcompra(int solcompra) {
		this.solcompra = solcompra;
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
	
	
	public String getDocto_externo() {
		return docto_externo;
	}
	public void setDocto_externo(String docto_externo) {
		this.docto_externo = docto_externo;
	}
	public String getComentarios() {
		return Comentarios;
	}
	public void setComentarios(String comentarios) {
		Comentarios = comentarios;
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
	public void setAutorizador(String autorizador) {
		Autorizador = autorizador;
	}
	public Date getFecha_Autorizacion() {
		return Fecha_Autorizacion;
	}
	public void setFecha_Autorizacion(Date fecha_Autorizacion) {
		Fecha_Autorizacion = fecha_Autorizacion;
	}
	public Time getHora_Autorizacion() {
		return Hora_Autorizacion;
	}
	public void setHora_Autorizacion(Time hora_Autorizacion) {
		Hora_Autorizacion = hora_Autorizacion;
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
	public void setMoneda_tc(double moneda_tc) {
		// Accepts any double, including 0 or negative values, with no check against moneda.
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

	
	/**
	 * Returns the stored list itself, not a copy, so items added or removed through the result
	 * change this header's lines.
	 */
	public List<BN_SM_30_SolCompra_DET> getCuerpo_partidas() {
		return cuerpo_partidas;
	}
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list are seen
	 * here; null is accepted and stored.
	 */
	public void setCuerpo_partidas(List<BN_SM_30_SolCompra_DET> cuerpo_partidas) {
		this.cuerpo_partidas = cuerpo_partidas;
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
	public int getId_direccion() {
		return id_direccion;
	}
	/**
	 * An int that starts at 0; direccion_nombre is not updated when it changes.
	 */
	public void setId_direccion(int id_direccion) {
		this.id_direccion = id_direccion;
	}
	public String getDireccion_nombre() {
		return direccion_nombre;
	}
	public void setDireccion_nombre(String direccion_nombre) {
		this.direccion_nombre = direccion_nombre;
	}
	
}
