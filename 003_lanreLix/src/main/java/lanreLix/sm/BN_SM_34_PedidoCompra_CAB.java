/*
 * Holds a header record of scalar values plus a List of BN_SM_34_PedidoCompra_DET rows, exposed
 * only through getters and setters with no logic between them. The constructor sets Strings to "",
 * numbers to 0, and the six java.sql.Date and Time fields to null. It never assigns
 * cuerpo_partidas, so that field also starts null. Dates, times and the row list must therefore be
 * null-checked before use unless they were set first. Header and rows are tied only by the list;
 * nothing here copies pedido into each row's id_pedido_cab.
 */
package lanreLix.sm;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class BN_SM_34_PedidoCompra_CAB {

	/**
	 * pedido, id_solicitante, id_camion, id_chofer and id_direccion are ints defaulting to 0,
	 * while id_proveedor and id_comprador are Strings defaulting to "", so a check for an unset id
	 * must test 0 or "" depending on the field.
	 */
	private int pedido;
	/**
	 * java.sql.Date extends the mutable java.util.Date, and getFecha returns the stored object
	 * itself, so a caller that calls setTime on the result changes this header; the same holds for
	 * the other Date and Time fields.
	 */
	private Date fecha;
	private Date fecha_requerida;
	private String estatus;
	private int id_solicitante;
	private String solicitante;
	private String id_proveedor;
	private String proveedor;
	private String rfc_proveedor;
	private String id_comprador;
	private String comprador;
	private String almacen;
	private String sucursal;
	private String forma_pago;
	private String forma_entrega;
	private String docto_externo;
	private String Comentarios;
	private String docto_origen; 
	private String docto_Origen_No;
	private Time hora_creacion;
	private Time hora_modificacion;
	private String autor;
	private String Autorizador;
	private Date Fecha_Autorizacion;
	private Time Hora_Autorizacion;
	private String moneda;
	/**
	 * A double defaulting to 0.0: multiplying amounts by the default gives 0, and dividing a
	 * BigDecimal by BigDecimal.valueOf(0.0) throws ArithmeticException, so conversions must not
	 * run before this is set.
	 */
	private double moneda_tc;
	private String metodoPago;
	private String medioPago1;
	private String medioPago2;
	private String medioPago3;
	private int id_camion;
	private String camion_descrip;
	private int id_chofer;
	private String chofer_nombre;
	private int id_direccion;
	private String direccion_nombre;
		
	/**
	 * Not assigned in the constructor, so it is null rather than an empty list; calling size() or
	 * iterating over getCuerpo_partidas() throws NullPointerException until setCuerpo_partidas has
	 * supplied a list.
	 */
	private List<BN_SM_34_PedidoCompra_DET> cuerpo_partidas;
	
	public BN_SM_34_PedidoCompra_CAB(){
		this.pedido                  = 0;
		this.fecha                   = null;
		this.fecha_requerida         = null;
		this.estatus                 = "";
		this.id_solicitante          = 0;
		this.solicitante             = "";
		this.id_proveedor            = "";
		this.proveedor               = "";
		this.rfc_proveedor           = "";
		this.id_comprador            = "";
		this.comprador               = "";
		this.almacen                 = "";
		this.sucursal                = "";
		this.forma_pago              = "";
		this.forma_entrega           = "";
		this.docto_externo           = "";
		this.Comentarios             = "";
		this.docto_origen            = "";  
		this.docto_Origen_No         = "";
		this.hora_creacion           = null;
		this.hora_modificacion       = null;
		this.autor                   = "";
		this.Autorizador             = "";
		this.Fecha_Autorizacion      = null;
		this.Hora_Autorizacion       = null;
		this.moneda                  = "";
		this.moneda_tc               = 0;
		this.metodoPago              = "";
		this.medioPago1              = "";
		this.medioPago2              = "";
		this.medioPago3              = "";
		this.id_camion               = 0;
		this.camion_descrip          = "";
		this.id_chofer               = 0;
		this.chofer_nombre           = "";
		this.id_direccion            = 0;
		this.direccion_nombre        = "";

	}
	
	public int getId_camion() {
		return id_camion;
	}

	/**
	 * Setting an id does not update its matching text field; each id and name pair (camion,
	 * chofer, direccion, proveedor, comprador, solicitante) must be set together by the caller or
	 * they disagree.
	 */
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

	public int getPedido() {
		return pedido;
	}
	
	public void setPedido(int pedido) {
		this.pedido = pedido;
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
		// The field name starts with a capital letter and the parameter does not, which is why the
		// unqualified assignment reaches the field.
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

	public List<BN_SM_34_PedidoCompra_DET> getCuerpo_partidas() {
		// Returns the stored list itself, so adding or removing rows through the returned
		// reference changes this header's rows directly.
		return cuerpo_partidas;
	}

	public void setCuerpo_partidas(List<BN_SM_34_PedidoCompra_DET> cuerpo_partidas) {
		// Keeps the caller's list reference rather than a copy, so later changes the caller makes
		// to that list also show up here.
		this.cuerpo_partidas = cuerpo_partidas;
	}
	
	public int getId_direccion() {
		return id_direccion;
	}

	public void setId_direccion(int id_direccion) {
		// 0 is both the default and a storable value, so this class cannot distinguish an unset
		// id_direccion from one set to 0.
		this.id_direccion = id_direccion;
	}

	public String getDireccion_nombre() {
		return direccion_nombre;
	}

	public void setDireccion_nombre(String direccion_nombre) {
		this.direccion_nombre = direccion_nombre;
	}
}
