/*
 * Holds the accounting setup for one movement, keyed by a class string and a numeric key, as a
 * mutable value object. Both constructors fill the key and description, but only the one taking
 * accounts forces policy generation on. The flag and the two accounts are independent, so a caller
 * that posts entries should check both debeGenerarPoliza and tieneCuentasConfiguradas.
 */
package lanreLix.mm;

/**
 * Clase que representa la configuración contable de un movimiento (clase y clave de movimiento)
 *
 */
public class BN_MM_ConfigContab {
	private String claseMov = "";
	private int claveMov = 0;
	private String descripcion = "";
	/**
	 * Starts false and turns on only through the account constructor or setGeneraPoliza.
	 */
	private boolean generaPoliza = false;
	
	// Cuentas contables
	private String cuentaCargo = "";
	private String cuentaAbono = "";
	
	// Clasificaciones adicionales (opcionales)
	private String cog = "";
	private String cri = "";
	
	// Interlocutores (opcionales)
	private String interlocutorCargo = "";
	private String interlocutorAbono = "";
	
	// CECOs y Proyectos por defecto
	private int cecoDefault = 0;
	/**
	 * Both default to 0, and no constructor sets them, so they change only through their setters.
	 */
	private int proyectoDefault = 0;
	
	// Constructor vacío
	public BN_MM_ConfigContab() {}
	
	// Constructor con cuentas contables; activa la generación de póliza
	public BN_MM_ConfigContab(String claseMov, int claveMov, String descripcion,
	                          String cuentaCargo, String cuentaAbono) {
		this.claseMov = claseMov;
		this.claveMov = claveMov;
		this.descripcion = descripcion;
		// Set to true whatever account values arrive, even empty strings.
		this.generaPoliza = true;
		this.cuentaCargo = cuentaCargo;
		this.cuentaAbono = cuentaAbono;
	}
	
	// Constructor sin cuentas contables
	public BN_MM_ConfigContab(String claseMov, int claveMov, String descripcion, boolean generaPoliza) {
		this.claseMov = claseMov;
		this.claveMov = claveMov;
		this.descripcion = descripcion;
		// The accounts keep their "" defaults here, so tieneCuentasConfiguradas is false until
		// both setters supply values.
		this.generaPoliza = generaPoliza;
	}
	
	// -- Métodos de utilidad --
	
	public boolean debeGenerarPoliza() {
		// Returns the same field as isGeneraPoliza.
		return this.generaPoliza;
	}
	
	public boolean tieneCuentasConfiguradas() {
		// Both accounts must be non-null and non-empty, because the setters accept null; for
		// example, cargo "1101" with abono "" gives false.
		return cuentaCargo != null && !cuentaCargo.isEmpty()
		    && cuentaAbono != null && !cuentaAbono.isEmpty();
	}
	
	// -- Getters y Setters --

	public String getClaseMov() {
		return claseMov;
	}

	public void setClaseMov(String claseMov) {
		this.claseMov = claseMov;
	}

	public int getClaveMov() {
		return claveMov;
	}

	public void setClaveMov(int claveMov) {
		this.claveMov = claveMov;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public boolean isGeneraPoliza() {
		return generaPoliza;
	}

	public void setGeneraPoliza(boolean generaPoliza) {
		this.generaPoliza = generaPoliza;
	}

	public String getCuentaCargo() {
		return cuentaCargo;
	}

	public void setCuentaCargo(String cuentaCargo) {
		this.cuentaCargo = cuentaCargo;
	}

	public String getCuentaAbono() {
		return cuentaAbono;
	}

	public void setCuentaAbono(String cuentaAbono) {
		this.cuentaAbono = cuentaAbono;
	}

	public String getCog() {
		return cog;
	}

	public void setCog(String cog) {
		this.cog = cog;
	}

	public String getCri() {
		return cri;
	}

	public void setCri(String cri) {
		this.cri = cri;
	}

	public String getInterlocutorCargo() {
		return interlocutorCargo;
	}

	public void setInterlocutorCargo(String interlocutorCargo) {
		this.interlocutorCargo = interlocutorCargo;
	}

	public String getInterlocutorAbono() {
		return interlocutorAbono;
	}

	public void setInterlocutorAbono(String interlocutorAbono) {
		this.interlocutorAbono = interlocutorAbono;
	}

	public int getCecoDefault() {
		return cecoDefault;
	}

	public void setCecoDefault(int cecoDefault) {
		this.cecoDefault = cecoDefault;
	}

	public int getProyectoDefault() {
		return proyectoDefault;
	}

	public void setProyectoDefault(int proyectoDefault) {
		this.proyectoDefault = proyectoDefault;
	}
}
