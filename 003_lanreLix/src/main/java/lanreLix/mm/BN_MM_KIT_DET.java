package lanreLix.mm;

import java.math.BigDecimal;

/**
 * Clase que representa una partida de la relación N:M entre un Kit y sus Productos
 *
 */
public class BN_MM_KIT_DET {
	private int id = 0;
	private String id_kit = "";  // Clave del Producto Kit al que pertenece esta relación N:M
	private int pos = 0; // posición opcional para ordenar los elementos del kit
	private String producto_clave = ""; // clave del producto que es un elemento del kit
	/**
	 * Quantity defaults to one, so a new item counts once in getImporteTotal.
	 */
	private BigDecimal cantidad = BigDecimal.ONE;
	
	// Campo opcional: costo fijo del elemento. Si es null se usa el costo promedio del producto
	private BigDecimal costo_fijo = null;
	
	// Campos secundarios para desplegar información (transient: no se serializan)
	private transient String producto_descrip = "";
	private transient String um_pri = "";
	private transient String tipo_producto = "";
	/**
	 * This starts at zero, so an item with no fixed cost and no loaded average cost totals zero.
	 */
	private transient BigDecimal costo_promedio = BigDecimal.ZERO;
	
	// -- Getters y Setters --

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getId_kit() {
		return id_kit;
	}

	public void setId_kit(String id_kit) {
		this.id_kit = id_kit;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public String getProducto_clave() {
		return producto_clave;
	}

	public void setProducto_clave(String producto_clave) {
		this.producto_clave = producto_clave;
	}

	public BigDecimal getCantidad() {
		return cantidad;
	}

	public void setCantidad(BigDecimal cantidad) {
		this.cantidad = cantidad;
	}

	public BigDecimal getCosto_fijo() {
		return costo_fijo;
	}

	public void setCosto_fijo(BigDecimal costo_fijo) {
		this.costo_fijo = costo_fijo;
	}

	public String getProducto_descrip() {
		return producto_descrip;
	}

	public void setProducto_descrip(String producto_descrip) {
		this.producto_descrip = producto_descrip;
	}

	public String getUm_pri() {
		return um_pri;
	}

	public void setUm_pri(String um_pri) {
		this.um_pri = um_pri;
	}

	public String getTipo_producto() {
		return tipo_producto;
	}

	public void setTipo_producto(String tipo_producto) {
		this.tipo_producto = tipo_producto;
	}

	public BigDecimal getCosto_promedio() {
		return costo_promedio;
	}

	public void setCosto_promedio(BigDecimal costo_promedio) {
		this.costo_promedio = costo_promedio;
	}
	
	// metodo que retorna el costo unitario: el costo fijo si existe o en su defecto el costo promedio
	public BigDecimal getCostoEfectivo() {
		// Only null falls back to the average cost. A fixed cost of zero is still used and
		// overrides costo_promedio.
		return this.costo_fijo != null ? this.costo_fijo : this.costo_promedio; 
	}
	
	// metodo que retorna el costo total en funcion cantidad y costo efectivo
	public BigDecimal getImporteTotal() {
		// Example: cantidad 2.5 × cost 4.00 gives 10.000, because BigDecimal adds the scales. This
		// throws NullPointerException if cantidad is null, or if both costs are null.
		return this.cantidad.multiply( this.getCostoEfectivo() );
	}
	
}
