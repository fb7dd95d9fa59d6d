/*
 * Constants for inventory code: the movement class texts, the service product type, and a lookup
 * from numeric movement key to its description.
 */
package syneNex;

/**
 * Inventory (MM) values kept in memory: movement classes, product types and the description of
 * each movement key.
 */
public class c_Mem_MM {

	public static final String K_ClaseMov_ENTRADA = "ENTRADA";
	public static final String K_ClaseMov_SALIDA = "SALIDA";
	public static final String K_ClaseMov_TRASPASO = "TRASPASO";
	public static final String K_ClaseMov_INICIAL = "INICIAL";

	/** Services: no physical stock, so inventory movements leave them out. */
	public static final String K_tipoProd_SER = "SER";

	/**
	 * Description of a movement key: 11xx initial, 12xx entries, 13xx issues, 15xx transfers.
	 * An unknown key gives "".
	 */
	public static String getDescripcionMov(int claveMov) {
		// Only the nine listed keys have text: 1310 gives Salida por Venta, while 1320 or any
		// other key gives "", so an unknown key looks the same as an empty description.
		return switch (claveMov) {
			case 1110 -> "Inventario Inicial";
			case 1210 -> "Entrada por Compra";
			case 1215 -> "Entrada por Devolucion de Venta";
			case 1223 -> "Entrada por Cancelacion de Venta";
			case 1275 -> "Entrada por Alta de Lote";
			case 1310 -> "Salida por Venta";
			case 1315 -> "Salida por Devolucion a Proveedor";
			// Both directions of a transfer share the 15xx range: 1510 is the outgoing side and
			// 1515 the incoming one.
			case 1510 -> "Salida por Traspaso";
			case 1515 -> "Entrada por Traspaso";
			default -> "";
		};
	}
}
