/*
 * Holds one company or branch configuration record as a plain bean with no logic: the fiscal
 * identity (Razon_Social, RFC, Curp, Registro_Patronal, Regimen_Fiscal), the branch attributes
 * (key, name, head-office and active flags, default warehouse), the default customer and supplier
 * numbers, and the postal address. Every field is private and is reached through get, is or set
 * accessors named after the field, the shape that reflection-based bean utilities discover. Fields
 * that are never set keep the Java defaults (null, 0 or false). The one exception is
 * Clave_Sucursal, which starts as an empty string.
 */
package renlaRio.ti;

public class reg_IT_15_ConfigEmpresa_BN {



	/**
	 * Position or ordinal of the record. It defaults to 0 when never set.
	 */
	private int Pos;
	private String Razon_Social;
	private String Nombre_Comercial; // PADRE
	private String RFC;
	private String Curp;
	private String Registro_Patronal;
	private String Regimen_Fiscal;
	/**
	 * Boolean properties use the "is" prefix for their getters, as isSucursales_activar below
	 * does.
	 */
	private boolean sucursales_activar; // en la sucursal 0. activa el sistema de sucursales
	private boolean REG_ES_FISCAL;

	/**
	 * Starts as "" rather than null, so code that reads the branch key of a new bean gets an empty
	 * string.
	 */
	private String Clave_Sucursal="";
	private String Nombre_Sucursal;
	private boolean Matriz;
	private boolean Activa;
	private String Almacen_Default;

	/**
	 * Numbers stored as long. An unset value reads as 0, which this class does not tell apart from
	 * a real 0.
	 */
	private long Cliente_Default;
	private long Proveedor_Default;

	/**
	 * The address parts are kept as separate strings, and nothing here checks or formats them.
	 */
	private String Calle;
	private String NoExt;
	private String NoInt;
	private String Colonia;
	private String Ciudad;
	private String Municipio;
	private String Estado;
	private String Pais;
	private String CP;
	private String Tels;	

	public boolean isSucursales_activar() {
		return sucursales_activar;
	}

	public void setSucursales_activar(boolean sucursales_activar) {
		this.sucursales_activar = sucursales_activar;
	}

	public String getClave_Sucursal() {
		return Clave_Sucursal;
	}

	public void setClave_Sucursal(String Clave_Sucursal) {
		this.Clave_Sucursal = Clave_Sucursal;
	}

	public String getRazon_Social() {
		return Razon_Social;
	}

	public void setRazon_Social(String Razon_Social) {
		this.Razon_Social = Razon_Social;
	}

	public String getNombre_Comercial() {
		return Nombre_Comercial;
	}

	public void setNombre_Comercial(String Nombre_Comercial) {
		this.Nombre_Comercial = Nombre_Comercial;
	}

	public String getRFC() {
		return RFC;
	}

	public void setRFC(String RFC) {
		this.RFC = RFC;
	}

	public String getCurp() {
		return Curp;
	}

	public void setCurp(String Curp) {
		this.Curp = Curp;
	}

	public String getNombre_Sucursal() {
		return Nombre_Sucursal;
	}

	public void setNombre_Sucursal(String Nombre_Sucursal) {
		this.Nombre_Sucursal = Nombre_Sucursal;
	}

	public boolean isMatriz() {
		return Matriz;
	}

	public void setMatriz(boolean Matriz) {
		this.Matriz = Matriz;
	}

	public boolean isActiva() {
		return Activa;
	}

	public void setActiva(boolean Activa) {
		this.Activa = Activa;
	}

	public String getAlmacen_Default() {
		return Almacen_Default;
	}

	public void setAlmacen_Default(String Almacen_Default) {
		this.Almacen_Default = Almacen_Default;
	}

	public int getPos() {
		return Pos;
	}

	public void setPos(int Pos) {
		this.Pos = Pos;
	}

	/**
	 * Getter name follows the field's all-capitals spelling, giving isREG_ES_FISCAL.
	 */
	public boolean isREG_ES_FISCAL() {
		return REG_ES_FISCAL;
	}

	public void setREG_ES_FISCAL(boolean REG_ES_FISCAL) {
		this.REG_ES_FISCAL = REG_ES_FISCAL;
	}

	public String getRegistro_Patronal() {
		return Registro_Patronal;
	}

	public void setRegistro_Patronal(String Registro_Patronal) {
		this.Registro_Patronal = Registro_Patronal;
	}

	public String getRegimen_Fiscal() {
		return Regimen_Fiscal;
	}

	public void setRegimen_Fiscal(String Regimen_Fiscal) {
		this.Regimen_Fiscal = Regimen_Fiscal;
	}

	public String getCalle() {
		return Calle;
	}

	public void setCalle(String Calle) {
		this.Calle = Calle;
	}

	public String getNoExt() {
		return NoExt;
	}

	public void setNoExt(String NoExt) {
		this.NoExt = NoExt;
	}

	public String getNoInt() {
		return NoInt;
	}

	public void setNoInt(String NoInt) {
		this.NoInt = NoInt;
	}

	public String getColonia() {
		return Colonia;
	}

	public void setColonia(String Colonia) {
		this.Colonia = Colonia;
	}

	public String getCiudad() {
		return Ciudad;
	}

	public void setCiudad(String Ciudad) {
		this.Ciudad = Ciudad;
	}

	public String getMunicipio() {
		return Municipio;
	}

	public void setMunicipio(String Municipio) {
		this.Municipio = Municipio;
	}

	public String getEstado() {
		return Estado;
	}

	public void setEstado(String Estado) {
		this.Estado = Estado;
	}

	public String getPais() {
		return Pais;
	}

	public void setPais(String Pais) {
		this.Pais = Pais;
	}

	public String getCP() {
		return CP;
	}

	public void setCP(String CP) {
		this.CP = CP;
	}

	public String getTels() {
		return Tels;
	}

	public void setTels(String Tels) {
		this.Tels = Tels;
	}

	public long getCliente_Default() {
		return Cliente_Default;
	}

	public void setCliente_Default(long Cliente_Default) {
		this.Cliente_Default = Cliente_Default;
	}

	public long getProveedor_Default() {
		return Proveedor_Default;
	}

	public void setProveedor_Default(long Proveedor_Default) {
		this.Proveedor_Default = Proveedor_Default;
	}

}
