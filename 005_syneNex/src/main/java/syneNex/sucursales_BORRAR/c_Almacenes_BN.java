/*
 * Plain bean of three fields; both strings start as empty text rather than null, and Es_activo
 * starts false until set.
 */
package syneNex.sucursales_BORRAR;

/**
 * One warehouse as c_Sucursales_DAO checks it: key, active flag and the branch it belongs to.
 */
public class c_Almacenes_BN {

	private String Clave_almacen = "";
	private boolean Es_activo;
	private String Sucursal = "";

	public String getClave_almacen() {
		return Clave_almacen;
	}

	public void setClave_almacen(String clave_almacen) {
		Clave_almacen = clave_almacen;
	}

	public boolean isEs_activo() {
		return Es_activo;
	}

	public void setEs_activo(boolean es_activo) {
		Es_activo = es_activo;
	}

	public String getSucursal() {
		return Sucursal;
	}

	public void setSucursal(String sucursal) {
		Sucursal = sucursal;
	}
}
