/*
 * Holds one branch's record as plain mutable fields: naming and registration strings, the branch
 * key and two flags, default warehouse, customer and supplier values, and a postal address with
 * phones. Each getter and setter reads or writes exactly one field with no checks, trimming or
 * conversion, so any value, including null, is stored as given. c_Sucursales_DAO keeps these
 * objects in a static list and, while validating, reads only the active flag, the branch key and
 * the default warehouse from them.
 */
package syneNex.sucursales_BORRAR;

public class c_Sucursales_BN {

	   /**
	    * String fields start as null until their setter runs; only Clave_Sucursal below has a
	    * starting value.
	    */
	   private String Razon_Social  ; 
	   private String Nombre_Comercial;	   
	   private String RFC           ;	
	   private String Curp          ;
	   private String Regimen_Fiscal;
	   private String Registro_Patronal;

	   /**
	    * Starts as an empty string rather than null. The DAO compares a requested key against it
	    * case-insensitively and rejects an empty request before that comparison, so a branch whose
	    * key was never set can never be matched.
	    */
	   private String Clave_Sucursal="";
	   private String Nombre_Sucursal;
	   /**
	    * Both flags default to false. A branch whose Activa is false is skipped by the DAO's
	    * lookup, so a freshly built object reads as not existing until setActiva(true) is called.
	    */
	   private boolean Matriz;
	   private boolean Activa;
	    
	   /**
	    * The warehouse default is a String key, while the customer and supplier defaults below are
	    * primitive longs that read as 0 when never set.
	    */
	   private String  Almacen_Default; //almacen defaultDeEstaSucursal
	   private long   Cliente_Default; //cliente Default de esta sucursal
	   private long   Proveedor_Default; //proveedor Default de esta sucursal
	    
	    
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

	    
		public String getRazon_Social() {
			return Razon_Social;
		}
		public void setRazon_Social(String razon_Social) {
			Razon_Social = razon_Social;
		}
		public String getCurp() {
			return Curp;
		}
		public void setCurp(String curp) {
			Curp = curp;
		}
		public String getRegimen_Fiscal() {
			return Regimen_Fiscal;
		}
		public void setRegimen_Fiscal(String regimen_Fiscal) {
			Regimen_Fiscal = regimen_Fiscal;
		}
		public String getRegistro_Patronal() {
			return Registro_Patronal;
		}
		public void setRegistro_Patronal(String registro_Patronal) {
			Registro_Patronal = registro_Patronal;
		}
		public String getClave_Sucursal() {
			return Clave_Sucursal;
		}
		public void setClave_Sucursal(String clave_Sucursal) {
			Clave_Sucursal = clave_Sucursal;
		}
		public String getNombre_Sucursal() {
			return Nombre_Sucursal;
		}
		public void setNombre_Sucursal(String nombre_Sucursal) {
			Nombre_Sucursal = nombre_Sucursal;
		}
		public boolean isMatriz() {
			return Matriz;
		}
		public void setMatriz(boolean matriz) {
			Matriz = matriz;
		}
		/**
		 * The DAO calls this before comparing keys, so a false result hides the branch whatever
		 * its key.
		 */
		public boolean isActiva() {
			return Activa;
		}
		public void setActiva(boolean activa) {
			Activa = activa;
		}
		public String getAlmacen_Default() {
			return Almacen_Default;
		}
		public void setAlmacen_Default(String almacen_Default) {
			Almacen_Default = almacen_Default;
		}
		/**
		 * Returns 0 rather than null when never set, because the field is a primitive long.
		 */
		public long getCliente_Default() {
			return Cliente_Default;
		}
		public void setCliente_Default(long cliente_Default) {
			Cliente_Default = cliente_Default;
		}
		public long getProveedor_Default() {
			return Proveedor_Default;
		}
		public void setProveedor_Default(long proveedor_Default) {
			Proveedor_Default = proveedor_Default;
		}
		public String getCalle() {
			return Calle;
		}
		public void setCalle(String calle) {
			Calle = calle;
		}
		public String getNoExt() {
			return NoExt;
		}
		public void setNoExt(String noExt) {
			NoExt = noExt;
		}
		public String getNoInt() {
			return NoInt;
		}
		public void setNoInt(String noInt) {
			NoInt = noInt;
		}
		public String getColonia() {
			return Colonia;
		}
		public void setColonia(String colonia) {
			Colonia = colonia;
		}
		public String getCiudad() {
			return Ciudad;
		}
		public void setCiudad(String ciudad) {
			Ciudad = ciudad;
		}
		public String getMunicipio() {
			return Municipio;
		}
		public void setMunicipio(String municipio) {
			Municipio = municipio;
		}
		public String getEstado() {
			return Estado;
		}
		public void setEstado(String estado) {
			Estado = estado;
		}
		public String getPais() {
			return Pais;
		}
		public void setPais(String pais) {
			Pais = pais;
		}
		public String getCP() {
			return CP;
		}
		public void setCP(String cP) {
			CP = cP;
		}
		public String getTels() {
			return Tels;
		}
		public void setTels(String tels) {
			Tels = tels;
		}

		public String getNombre_Comercial() {
			return Nombre_Comercial;
		}

		public void setNombre_Comercial(String nombre_Comercial) {
			Nombre_Comercial = nombre_Comercial;
		}
		
		public String getRFC() {
			return RFC;
		}

		public void setRFC(String rFC) {
			RFC = rFC;
		}
	}
