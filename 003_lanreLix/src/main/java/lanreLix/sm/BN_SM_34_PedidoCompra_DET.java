/*
 * Holds one row of 26 values and is the element type of the cuerpo_partidas list in
 * BN_SM_34_PedidoCompra_CAB. Values are read and written only through getters and setters. The
 * constructor gives every field a non-null start of 0, 0.0, BigDecimal.ZERO or "". No method
 * computes one value from others, so each amount field holds whatever the caller last set.
 */
package lanreLix.sm;

import java.math.BigDecimal;

public class BN_SM_34_PedidoCompra_DET {

	private int id;
	/**
	 * A plain int with no reference to a header object; it stays 0 until set, and adding this row
	 * to a header's list does not fill it in.
	 */
	private int id_pedido_cab;
	private String id_producto;
	private String producto_nombre;
	private String Unidad_Medida;
	private BigDecimal cantidad;
	private BigDecimal costo;
	private BigDecimal subtotal_1;
	/**
	 * A double beside BigDecimal amounts; mixing them needs BigDecimal.valueOf(iva_porc), because
	 * new BigDecimal(0.1) keeps the binary error of the double while valueOf(0.1) gives exactly
	 * 0.1.
	 */
	private double iva_porc;
	private BigDecimal iva;
	private BigDecimal subtotal_2;
	private BigDecimal total;
	private int id_familia;
	private String familia_nombre;
	private String tipo_producto;
	private String comentarios;
	private BigDecimal Iva_Retenido;
	private BigDecimal ISR_Retenido;
	private BigDecimal imp_IEPS;
	private String UM_Base;
	/**
	 * A double defaulting to 0.0 with no setter check; dividing by the default yields Infinity, or
	 * NaN when the numerator is also 0.0, rather than an exception.
	 */
	private double UM_BaseCdad;
	private int CeCo;
	private int pro_fi;
	private String temp_info;
	private BigDecimal Conteo_Fisico;
	private String Conteo_Fisico_UM;
	
	public BN_SM_34_PedidoCompra_DET() {
		this.id                  = 0;
		this.id_pedido_cab       = 0;
		this.id_producto         = "";
		this.producto_nombre     = "";
		this.Unidad_Medida       = "";
		// BigDecimal.ZERO has scale 0, so new BigDecimal("0.00") set later is not equals() to it
		// though compareTo returns 0; use signum() or compareTo for zero tests.
		this.cantidad            = BigDecimal.ZERO;
		this.costo               = BigDecimal.ZERO;
		this.subtotal_1          = BigDecimal.ZERO;
		this.iva_porc            = 0;
		this.iva                 = BigDecimal.ZERO;
		this.subtotal_2          = BigDecimal.ZERO;
		this.total               = BigDecimal.ZERO;
		this.id_familia          = 0;
		this.familia_nombre      = "";
		this.tipo_producto       = "";
		this.comentarios         = "";
		this.Iva_Retenido        = BigDecimal.ZERO;
		this.ISR_Retenido        = BigDecimal.ZERO;
		this.imp_IEPS            = BigDecimal.ZERO;
		this.UM_Base             = "";
		this.UM_BaseCdad         = 0;
		this.CeCo                = 0;
		this.pro_fi              = 0;
		this.temp_info           = "";
		this.Conteo_Fisico       = BigDecimal.ZERO;
		this.Conteo_Fisico_UM    = "";
		
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getId_pedido_cab() {
		return id_pedido_cab;
	}

	public void setId_pedido_cab(int id_pedido_cab) {
		this.id_pedido_cab = id_pedido_cab;
	}

	public String getId_producto() {
		return id_producto;
	}

	public void setId_producto(String id_producto) {
		this.id_producto = id_producto;
	}

	public String getProducto_nombre() {
		return producto_nombre;
	}

	public void setProducto_nombre(String producto_nombre) {
		this.producto_nombre = producto_nombre;
	}

	public String getUnidad_Medida() {
		return Unidad_Medida;
	}

	public void setUnidad_Medida(String unidad_Medida) {
		Unidad_Medida = unidad_Medida;
	}

	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		// Accepts null and replaces the non-null default; later arithmetic on getCantidad() then
		// throws NullPointerException, as with every BigDecimal setter here.
		this.cantidad = cantidad;
	}

	public BigDecimal getCosto() {
		return costo;
	}

	public void setCosto(BigDecimal costo) {
		this.costo = costo;
	}

	public BigDecimal getSubtotal_1() {
		return subtotal_1;
	}

	public void setSubtotal_1(BigDecimal subtotal_1) {
		this.subtotal_1 = subtotal_1;
	}

	public double getIva_porc() {
		return iva_porc;
	}

	public void setIva_porc(double iva_porc) {
		this.iva_porc = iva_porc;
	}

	public BigDecimal getIva() {
		return iva;
	}

	public void setIva(BigDecimal iva) {
		this.iva = iva;
	}

	public BigDecimal getSubtotal_2() {
		return subtotal_2;
	}

	public void setSubtotal_2(BigDecimal subtotal_2) {
		this.subtotal_2 = subtotal_2;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public int getId_familia() {
		return id_familia;
	}

	public void setId_familia(int id_familia) {
		this.id_familia = id_familia;
	}

	public String getFamilia_nombre() {
		return familia_nombre;
	}

	public void setFamilia_nombre(String familia_nombre) {
		this.familia_nombre = familia_nombre;
	}
		
	public String getComentarios() {
		return comentarios;
	}

	public void setComentarios(String comentarios) {
		this.comentarios = comentarios;
	}

	/**
	 * @return the iva_Retenido
	 */
	public BigDecimal getIva_Retenido() {
		return Iva_Retenido;
	}

	/**
	 * @param iva_Retenido the iva_Retenido to set
	 */
	public void setIva_Retenido(BigDecimal iva_Retenido) {
		// The parameter differs from the field only by its first letter's case; giving it the
		// exact field name would make this line a self-assignment without this.
		Iva_Retenido = iva_Retenido;
	}

	/**
	 * @return the iSR_Retenido
	 */
	public BigDecimal getISR_Retenido() {
		return ISR_Retenido;
	}

	/**
	 * @param iSR_Retenido the iSR_Retenido to set
	 */
	public void setISR_Retenido(BigDecimal iSR_Retenido) {
		ISR_Retenido = iSR_Retenido;
	}

	/**
	 * @return the imp_IEPS
	 */
	public BigDecimal getImp_IEPS() {
		return imp_IEPS;
	}

	/**
	 * @param imp_IEPS the imp_IEPS to set
	 */
	public void setImp_IEPS(BigDecimal imp_IEPS) {
		this.imp_IEPS = imp_IEPS;
	}

	/**
	 * @return the uM_Base
	 */
	public String getUM_Base() {
		return UM_Base;
	}

	/**
	 * @param um_Base the uM_Base to set
	 */
	public void setUM_Base(String um_Base) {
		UM_Base = um_Base;
	}

	/**
	 * @return the uM_BaseCdad
	 */
	public double getUM_BaseCdad() {
		return UM_BaseCdad;
	}

	/**
	 * @param um_BaseCdad the uM_BaseCdad to set
	 */
	public void setUM_BaseCdad(double um_BaseCdad) {
		UM_BaseCdad = um_BaseCdad;
	}

	/**
	 * @return the ceCo
	 */
	public int getCeCo() {
		return CeCo;
	}

	/**
	 * @param ceCo the ceCo to set
	 */
	public void setCeCo(int ceCo) {
		CeCo = ceCo;
	}

	/**
	 * @return the pro_fi
	 */
	public int getPro_fi() {
		return pro_fi;
	}

	/**
	 * @param pro_fi the pro_fi to set
	 */
	public void setPro_fi(int pro_fi) {
		this.pro_fi = pro_fi;
	}

	/**
	 * @return the temp_info
	 */
	public String getTemp_info() {
		return temp_info;
	}

	/**
	 * @param temp_info the temp_info to set
	 */
	public void setTemp_info(String temp_info) {
		this.temp_info = temp_info;
	}

	/**
	 * @return the tipo_producto
	 */
	public String getTipo_producto() {
		return tipo_producto;
	}

	/**
	 * @param tipo_producto the tipo_producto to set
	 */
	public void setTipo_producto(String tipo_producto) {
		this.tipo_producto = tipo_producto;
	}
	public BigDecimal getConteo_Fisico() {
		return Conteo_Fisico;
	}

	public void setConteo_Fisico(BigDecimal conteo_Fisico) {
		// Conteo_Fisico and Conteo_Fisico_UM are set independently, so a quantity and its unit
		// string stay consistent only if the caller sets both.
		Conteo_Fisico = conteo_Fisico;
	}
	
	public String getConteo_Fisico_UM() {
		return Conteo_Fisico_UM;
	}

	public void setConteo_Fisico_UM(String conteo_Fisico_UM) {
		Conteo_Fisico_UM = conteo_Fisico_UM;
	}
}
