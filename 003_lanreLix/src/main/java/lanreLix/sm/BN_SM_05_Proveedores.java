/*
 * A plain mutable holder for one supplier record: a long key, many text fields, three boolean
 * flags, an int, a double and three java.sql.Date values, each reached only through its own
 * get/set pair. Data goes in through setters and comes out through getters, with no computation,
 * validation or state shared between instances, so calls can come in any order. Every String field
 * starts as an empty string, so its getter on an untouched instance returns non-null text. The
 * three Date fields have no initializer and stay null until set.
 */
package lanreLix.sm;

import java.sql.Date;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to build an
 * instance, and callers fill it field by field through the setters.
 */
public class BN_SM_05_Proveedores {
	
	/**
	 * A primitive long that starts at 0, so a key that was never set cannot be told apart from a
	 * key that is really 0.
	 */
	private long Clave_Proveedor = 0;
	private String Nombre_Proveedor = "";
	private String RFC = "";
	private String Nombre_Comercial = "";
	/**
	 * Starts false, so isActivo() returns false for any instance on which setActivo(true) was
	 * never called.
	 */
	private boolean Activo = false;
	private String Comentarios = "";
	private String Calle = "";
	private String NumeroExt = "";		
	private String Colonia = "";		
	private String CP = "";
	private String Ciudad = "";
	private String Municipio = "";
	private String Estado = "";
	private String Pais = "";
	private String Telefono1 = "";
	private String Telefono2 = "";
	private String Fax = "";
	private String eMail = "";
	private String Pagina_Web = "";
	private String Contacto_1 = "";
	private String Puesto_Contacto_1 = "";
	private String Tel_Contacto_1 = "";
	private String eMail_Contacto_1 = "";
	/**
	 * Unlike the String fields, the three contact Date fields have no default, so
	 * getFechaNac_Contacto_1/2/3 return null until their setters run, and callers must handle
	 * null.
	 */
	private Date FechaNac_Contacto_1;
	private String Contacto_2 = "";
	private String Puesto_Contacto_2 = "";
	private String Tel_Contacto_2 = "";
	private String eMail_Contacto_2 = "";
	private Date FechaNac_Contacto_2;
	private String Contacto_3 = "";
	private String Puesto_Contacto_3 = "";
	private String Tel_Contacto_3 = "";
	private String eMail_Contacto_3 = "";
	private Date FechaNac_Contacto_3;
	
	/**
	 * Credit flag, days and limit are stored independently, and nothing ties them together:
	 * Dias_Credito can be 30 while Sujeto_de_Credito is false.
	 */
	private boolean Sujeto_de_Credito = false;
	private int Dias_Credito = 0;
	private String Autor_Registro = "";
	/**
	 * A double, so the limit is held as a binary floating-point value rather than an exact decimal
	 * amount.
	 */
	private double Linea_Credito = 0;
	
	private String MetodoDePago = "";
	
	private String Banco = "";
	private String NumCuenta = "";
	private String NumCuenta_Interbanc  = "";
	private String Moneda = "";
	/**
	 * Kept apart from Moneda; setting one never changes the other.
	 */
	private boolean Multimoneda = false;
	
	private String Pais_Origen = "";
	private String Puerto_Origen = "";
	private String Incoterms = "";
	private String Aduana_Entrada = "";
	private String NumCuenta_ABA = "";
	private String NumCuenta_SWIFT  = "";
	private String grupo_proveedores = "";
	private String certif_cedula = "";
	private String certif_otras  = "";
	/**
	 * A String with no link to the long Clave_Proveedor; changing one leaves the other as it was.
	 */
	private String clave_secundaria = "";
	
	public long getClave_Proveedor() {
		return Clave_Proveedor;
	}
	/**
	 * Like every setter here, this stores the given value as is, with no range or format check.
	 */
	public void setClave_Proveedor(long clave_Proveedor) {
		Clave_Proveedor = clave_Proveedor;
	}
	public String getNombre_Proveedor() {
		return Nombre_Proveedor;
	}
	public void setNombre_Proveedor(String nombre_Proveedor) {
		Nombre_Proveedor = nombre_Proveedor;
	}
	public String getRFC() {
		return RFC;
	}
	/**
	 * The parameter has the same name as the field, so "this." is needed; without it the
	 * assignment would copy the parameter onto itself and leave the field unchanged.
	 */
	public void setRFC(String RFC) {
		this.RFC = RFC;
	}
	public String getNombre_Comercial() {
		return Nombre_Comercial;
	}
	public void setNombre_Comercial(String nombre_Comercial) {
		Nombre_Comercial = nombre_Comercial;
	}
	public boolean isActivo() {
		return Activo;
	}
	public void setActivo(boolean activo) {
		Activo = activo;
	}
	public String getComentarios() {
		return Comentarios;
	}
	public void setComentarios(String comentarios) {
		Comentarios = comentarios;
	}
	public String getCalle() {
		return Calle;
	}
	public void setCalle(String calle) {
		Calle = calle;
	}
	public String getNumeroExt() {
		return NumeroExt;
	}
	public void setNumeroExt(String numeroExt) {
		NumeroExt = numeroExt;
	}
	public String getColonia() {
		return Colonia;
	}
	public void setColonia(String colonia) {
		Colonia = colonia;
	}
	public String getCP() {
		return CP;
	}
	public void setCP(String cP) {
		CP = cP;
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
	public String getTelefono1() {
		return Telefono1;
	}
	public void setTelefono1(String telefono1) {
		Telefono1 = telefono1;
	}
	public String getTelefono2() {
		return Telefono2;
	}
	public void setTelefono2(String telefono2) {
		Telefono2 = telefono2;
	}
	public String getFax() {
		return Fax;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	public String geteMail() {
		return eMail;
	}
	/**
	 * Same name clash as setRFC, resolved with "this." so the field, not the parameter, receives
	 * the value.
	 */
	public void seteMail(String eMail) {
		this.eMail = eMail;
	}
	public String getPagina_Web() {
		return Pagina_Web;
	}
	public void setPagina_Web(String pagina_Web) {
		Pagina_Web = pagina_Web;
	}
	public String getContacto_1() {
		return Contacto_1;
	}
	public void setContacto_1(String contacto_1) {
		Contacto_1 = contacto_1;
	}
	public String getPuesto_Contacto_1() {
		return Puesto_Contacto_1;
	}
	public void setPuesto_Contacto_1(String puesto_Contacto_1) {
		Puesto_Contacto_1 = puesto_Contacto_1;
	}
	public String getTel_Contacto_1() {
		return Tel_Contacto_1;
	}
	public void setTel_Contacto_1(String tel_Contacto_1) {
		Tel_Contacto_1 = tel_Contacto_1;
	}
	public String geteMail_Contacto_1() {
		return eMail_Contacto_1;
	}
	/**
	 * The contact e-mail setters for slots 1 to 3 all use "this." for the same shadowing reason.
	 */
	public void seteMail_Contacto_1(String eMail_Contacto_1) {
		this.eMail_Contacto_1 = eMail_Contacto_1;
	}
	public String getContacto_2() {
		return Contacto_2;
	}
	public void setContacto_2(String contacto_2) {
		Contacto_2 = contacto_2;
	}
	public String getPuesto_Contacto_2() {
		return Puesto_Contacto_2;
	}
	public void setPuesto_Contacto_2(String puesto_Contacto_2) {
		Puesto_Contacto_2 = puesto_Contacto_2;
	}
	public String getTel_Contacto_2() {
		return Tel_Contacto_2;
	}
	public void setTel_Contacto_2(String tel_Contacto_2) {
		Tel_Contacto_2 = tel_Contacto_2;
	}
	public String geteMail_Contacto_2() {
		return eMail_Contacto_2;
	}
	public void seteMail_Contacto_2(String eMail_Contacto_2) {
		this.eMail_Contacto_2 = eMail_Contacto_2;
	}
	public String getContacto_3() {
		return Contacto_3;
	}
	public void setContacto_3(String contacto_3) {
		Contacto_3 = contacto_3;
	}
	public String getPuesto_Contacto_3() {
		return Puesto_Contacto_3;
	}
	public void setPuesto_Contacto_3(String puesto_Contacto_3) {
		Puesto_Contacto_3 = puesto_Contacto_3;
	}
	public String getTel_Contacto_3() {
		return Tel_Contacto_3;
	}
	public void setTel_Contacto_3(String tel_Contacto_3) {
		Tel_Contacto_3 = tel_Contacto_3;
	}
	public String geteMail_Contacto_3() {
		return eMail_Contacto_3;
	}
	public void seteMail_Contacto_3(String eMail_Contacto_3) {
		this.eMail_Contacto_3 = eMail_Contacto_3;
	}
	public boolean isSujeto_de_Credito() {
		return Sujeto_de_Credito;
	}
	public void setSujeto_de_Credito(boolean sujeto_de_Credito) {
		Sujeto_de_Credito = sujeto_de_Credito;
	}
	public int getDias_Credito() {
		return Dias_Credito;
	}
	/**
	 * Accepts any int, including zero or negative numbers; nothing compares it with
	 * Sujeto_de_Credito.
	 */
	public void setDias_Credito(int dias_Credito) {
		Dias_Credito = dias_Credito;
	}
	public String getAutor_Registro() {
		return Autor_Registro;
	}
	public void setAutor_Registro(String autor_Registro) {
		Autor_Registro = autor_Registro;
	}
	public double getLinea_Credito() {
		return Linea_Credito;
	}
	/**
	 * Accepts any double, including negative values and NaN, and stores it unchanged.
	 */
	public void setLinea_Credito(double linea_Credito) {
		Linea_Credito = linea_Credito;
	}
	public String getMetodoDePago() {
		return MetodoDePago;
	}
	public void setMetodoDePago(String metodoDePago) {
		MetodoDePago = metodoDePago;
	}
	public String getBanco() {
		return Banco;
	}
	public void setBanco(String banco) {
		Banco = banco;
	}
	public String getNumCuenta() {
		return NumCuenta;
	}
	public void setNumCuenta(String numCuenta) {
		NumCuenta = numCuenta;
	}
	public String getNumCuenta_Interbanc() {
		return NumCuenta_Interbanc;
	}
	public void setNumCuenta_Interbanc(String numCuenta_Interbanc) {
		NumCuenta_Interbanc = numCuenta_Interbanc;
	}
	public String getMoneda() {
		return Moneda;
	}
	public void setMoneda(String moneda) {
		Moneda = moneda;
	}
	public boolean isMultimoneda() {
		return Multimoneda;
	}
	public void setMultimoneda(boolean multimoneda) {
		Multimoneda = multimoneda;
	}
	public String getPais_Origen() {
		return Pais_Origen;
	}
	public void setPais_Origen(String pais_Origen) {
		Pais_Origen = pais_Origen;
	}
	public String getPuerto_Origen() {
		return Puerto_Origen;
	}
	public void setPuerto_Origen(String puerto_Origen) {
		Puerto_Origen = puerto_Origen;
	}
	public String getIncoterms() {
		return Incoterms;
	}
	public void setIncoterms(String incoterms) {
		Incoterms = incoterms;
	}
	public String getAduana_Entrada() {
		return Aduana_Entrada;
	}
	public void setAduana_Entrada(String aduana_Entrada) {
		Aduana_Entrada = aduana_Entrada;
	}
	public String getNumCuenta_ABA() {
		return NumCuenta_ABA;
	}
	public void setNumCuenta_ABA(String numCuenta_ABA) {
		NumCuenta_ABA = numCuenta_ABA;
	}
	public String getNumCuenta_SWIFT() {
		return NumCuenta_SWIFT;
	}
	public void setNumCuenta_SWIFT(String numCuenta_SWIFT) {
		NumCuenta_SWIFT = numCuenta_SWIFT;
	}
	public String getGrupo_proveedores() {
		return grupo_proveedores;
	}
	public void setGrupo_proveedores(String grupo_proveedores) {
		this.grupo_proveedores = grupo_proveedores;
	}
	public String getCertif_cedula() {
		return certif_cedula;
	}
	public void setCertif_cedula(String certif_cedula) {
		this.certif_cedula = certif_cedula;
	}
	public String getCertif_otras() {
		return certif_otras;
	}
	public void setCertif_otras(String certif_otras) {
		this.certif_otras = certif_otras;
	}
	public String getClave_secundaria() {
		return clave_secundaria;
	}
	public void setClave_secundaria(String clave_secundaria) {
		this.clave_secundaria = clave_secundaria;
	}
	/**
	 * Returns the stored java.sql.Date object itself, which is mutable, so a caller calling
	 * setTime on the result changes the value held by this bean.
	 */
	public Date getFechaNac_Contacto_1() {
		return FechaNac_Contacto_1;
	}
	/**
	 * Keeps the caller's Date reference without copying, so later changes to that object show up
	 * here; passing null clears the date.
	 */
	public void setFechaNac_Contacto_1(Date fechaNac_Contacto_1) {
		FechaNac_Contacto_1 = fechaNac_Contacto_1;
	}
	public Date getFechaNac_Contacto_2() {
		return FechaNac_Contacto_2;
	}
	public void setFechaNac_Contacto_2(Date fechaNac_Contacto_2) {
		FechaNac_Contacto_2 = fechaNac_Contacto_2;
	}
	public Date getFechaNac_Contacto_3() {
		return FechaNac_Contacto_3;
	}
	public void setFechaNac_Contacto_3(Date fechaNac_Contacto_3) {
		FechaNac_Contacto_3 = fechaNac_Contacto_3;
	}
	
	
	
	
}
