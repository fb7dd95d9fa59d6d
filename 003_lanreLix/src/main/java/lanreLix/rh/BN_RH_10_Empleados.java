/*
 * Holds one employee record as private fields, each with a public getter and setter and no other
 * behaviour. The no-argument constructor replaces the null default of every String field with an
 * empty string. The int and double fields stay at 0, the two booleans at false and the
 * java.sql.Date fields at null, so callers reading a new instance get "" for text but must
 * null-check dates. Setters assign without validation or copying, and getters return the stored
 * value as is, so values pass through unchanged and setters may be called in any order.
 */
package lanreLix.rh;

import java.sql.Date;

public class BN_RH_10_Empleados {

    /**
     * Primitive int, so an instance whose key was never set reports 0; a caller cannot tell "not
     * assigned" apart from a real key of 0.
     */
    private int ClaveEmpleado;
    /**
     * Kept apart from the int ClaveEmpleado; nothing in this class keeps the two keys consistent
     * with each other.
     */
    private String clave_secundaria;
    /**
     * The three name parts are stored separately and no combined name is built here, so any
     * full-name display has to join NombreEmpleado, ApellidoPaterno and ApellidoMaterno itself.
     */
    private String NombreEmpleado;
    private String ApellidoPaterno;
    private String ApellidoMaterno;
    private String Clase_Relacion;
    /**
     * RFC, regimen_fiscal, CURP and NSS are free text with no length or format check, so the
     * setters keep whatever they receive, including null.
     */
    private String RFC;
    private String regimen_fiscal;
    private String CURP;
    private String NSS;
    private String LicenciaManejo;
    /**
     * Not set by the constructor, so it starts as false and stays false until
     * setEstatus_Empleado(true) is called.
     */
    private boolean Estatus_Empleado;
    private String Sexo;
    /**
     * Unlike the String fields, this java.sql.Date is left null by the constructor and stays null
     * until setFechaNacimiento is called.
     */
    private Date FechaNacimiento;
    private String Foto01;
    private String Comentarios;
    /**
     * The address fields from Calle to Pais all start as "" and are independent; none is derived
     * from or checked against another, for example CP against Ciudad.
     */
    private String Calle;
    private String NoExt;
    private String Colonia;
    private String CP;
    private String Ciudad;
    private String Municipio;
    private String Estado;
    private String Pais;
    /**
     * Three separate phone slots; nothing orders, deduplicates or requires them, so Telefono2 can
     * hold a value while Telefono1 is "".
     */
    private String Telefono1;
    private String Telefono2;
    private String Telefono3;
    private String eMail_Personal;
    private String PaginaWeb;
    /**
     * Left null by the constructor, like FechaNacimiento.
     */
    private Date Fecha_Ingreso;
    /**
     * Starts at 0 and is not computed from Fecha_Ingreso anywhere in this class; it only changes
     * through setVacaciones_dias.
     */
    private int vacaciones_dias;
    private String Empresa;
    private String Centro_Trabajo;
    private String Area;
    /**
     * The numeric Clave_Depto sits next to the text Departamento without any link between them;
     * the same holds for clave_puesto and Puesto.
     */
    private int Clave_Depto;
    private String Departamento;
    private int clave_puesto;
    private String Puesto;
    private String Especialidad;
    private String turno_trabajo;
    private String Telefono_Puesto;
    private String Ext_Puesto;
    private String eMail_Puesto;
    private String Tipo_Contrato;
    private String Clase_Empleado;
    private String Ultimos_Estudios;
    private String Profesion;
    private String Cedula_Profesional;
    private String nominaModeloPreferida;
    private String PeriodicidadDePago;
    private String riesgo_puesto;
    /**
     * SalarioDiario and SalarioDI are both double, start at 0.0, and neither is derived from the
     * other here. As binary doubles they round inexactly (0.1 + 0.2 yields 0.30000000000000004),
     * so money arithmetic built on them needs explicit rounding.
     */
    private double SalarioDiario;
    private double SalarioDI;
    private String RegimenContratacion;
    private String tipo_sangre;
    private String Familiar_primer_nombre;
    private String Familiar_primer_telefono;
    private String huella;
    private String Password;
    private String Mensaje;
    private String Banco;
    private String Banco_NoCta;
    private String banco_CLABE;
    /**
     * pension_activa starts false and Pension_porcentaje starts at 0.0; setting one does not
     * change the other, so a true flag with a 0.0 percentage is a reachable state.
     */
    private boolean pension_activa;
    /**
     * No range check is applied; setPension_porcentaje(150) is stored as 150.0.
     */
    private double Pension_porcentaje;
    private String pension_claveBenef;
    private String Pension_nombreBenef;
    private String Pension_bancoBenef;
    private String Pension_ctaBancBenef;
    /**
     * Starts as "" like the other text fields and is only changed by setAutor.
     */
    private String autor;

    /**
     * Sets only the String fields; ClaveEmpleado, Clave_Depto, clave_puesto and vacaciones_dias
     * stay 0, the doubles 0.0, the booleans false and the three Date fields null.
     */
    public BN_RH_10_Empleados() {
        clave_secundaria = "";
        NombreEmpleado = "";
        ApellidoPaterno = "";
        ApellidoMaterno = "";
        Clase_Relacion = "";
        RFC = "";
        regimen_fiscal = "";
        CURP = "";
        NSS = "";
        LicenciaManejo = "";
        Sexo = "";
        Foto01 = "";
        Comentarios = "";
        Calle = "";
        NoExt = "";
        Colonia = "";
        CP = "";
        Ciudad = "";
        Municipio = "";
        Estado = "";
        Pais = "";
        Telefono1 = "";
        Telefono2 = "";
        Telefono3 = "";
        eMail_Personal = "";
        PaginaWeb = "";
        Empresa = "";
        Centro_Trabajo = "";
        Area = "";
        Departamento = "";
        Puesto = "";
        Especialidad = "";
        turno_trabajo = "";
        Telefono_Puesto = "";
        Ext_Puesto = "";
        eMail_Puesto = "";
        Tipo_Contrato = "";
        Clase_Empleado = "";
        Ultimos_Estudios = "";
        Profesion = "";
        Cedula_Profesional = "";
        nominaModeloPreferida = "";
        PeriodicidadDePago = "";
        riesgo_puesto = "";
        RegimenContratacion = "";
        tipo_sangre = "";
        Familiar_primer_nombre = "";
        Familiar_primer_telefono = "";
        huella = "";
        Password = "";
        Mensaje = "";
        Banco = "";
        Banco_NoCta = "";
        banco_CLABE = "";
        pension_claveBenef = "";
        Pension_nombreBenef = "";
        Pension_bancoBenef = "";
        Pension_ctaBancBenef = "";
        autor = "";
    }

    /**
     * Returns 0 on an instance whose key was never assigned.
     */
    public int getClaveEmpleado() {
        return ClaveEmpleado;
    }

    /**
     * Accepts any int, including 0 and negative values, without checks.
     */
    public void setClaveEmpleado(int ClaveEmpleado) {
        this.ClaveEmpleado = ClaveEmpleado;
    }

    public String getClave_secundaria() {
        return clave_secundaria;
    }

    /**
     * Passing null here replaces the "" set by the constructor, so the matching getter can return
     * null afterwards; the same applies to every String setter in this class.
     */
    public void setClave_secundaria(String clave_secundaria) {
        this.clave_secundaria = clave_secundaria;
    }

    public String getNombreEmpleado() {
        return NombreEmpleado;
    }

    public void setNombreEmpleado(String NombreEmpleado) {
        this.NombreEmpleado = NombreEmpleado;
    }

    public String getApellidoPaterno() {
        return ApellidoPaterno;
    }

    public void setApellidoPaterno(String ApellidoPaterno) {
        this.ApellidoPaterno = ApellidoPaterno;
    }

    public String getApellidoMaterno() {
        return ApellidoMaterno;
    }

    public void setApellidoMaterno(String ApellidoMaterno) {
        this.ApellidoMaterno = ApellidoMaterno;
    }

    public String getClase_Relacion() {
        return Clase_Relacion;
    }

    public void setClase_Relacion(String Clase_Relacion) {
        this.Clase_Relacion = Clase_Relacion;
    }

    public String getRFC() {
        return RFC;
    }

    public void setRFC(String RFC) {
        this.RFC = RFC;
    }

    public String getRegimen_fiscal() {
        return regimen_fiscal;
    }

    public void setRegimen_fiscal(String regimen_fiscal) {
        this.regimen_fiscal = regimen_fiscal;
    }

    public String getCURP() {
        return CURP;
    }

    public void setCURP(String CURP) {
        this.CURP = CURP;
    }

    public String getNSS() {
        return NSS;
    }

    public void setNSS(String NSS) {
        this.NSS = NSS;
    }

    public String getLicenciaManejo() {
        return LicenciaManejo;
    }

    public void setLicenciaManejo(String LicenciaManejo) {
        this.LicenciaManejo = LicenciaManejo;
    }

    /**
     * Boolean accessors use the "is" prefix of the JavaBeans convention, which is why this getter
     * and isPension_activa differ from the "get" pattern used elsewhere.
     */
    public boolean isEstatus_Empleado() {
        return Estatus_Empleado;
    }

    public void setEstatus_Empleado(boolean Estatus_Empleado) {
        this.Estatus_Empleado = Estatus_Empleado;
    }

    public String getSexo() {
        return Sexo;
    }

    public void setSexo(String Sexo) {
        this.Sexo = Sexo;
    }

    /**
     * Returns the same Date object that was stored. java.sql.Date is mutable through setTime, so a
     * caller that changes the returned object also changes this record.
     */
    public Date getFechaNacimiento() {
        return FechaNacimiento;
    }

    /**
     * Stores the given reference directly with no copy; a later change to the caller's Date object
     * is visible through getFechaNacimiento.
     */
    public void setFechaNacimiento(Date FechaNacimiento) {
        this.FechaNacimiento = FechaNacimiento;
    }

    public String getFoto01() {
        return Foto01;
    }

    public void setFoto01(String Foto01) {
        this.Foto01 = Foto01;
    }

    public String getComentarios() {
        return Comentarios;
    }

    public void setComentarios(String Comentarios) {
        this.Comentarios = Comentarios;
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

    public String getColonia() {
        return Colonia;
    }

    public void setColonia(String Colonia) {
        this.Colonia = Colonia;
    }

    public String getCP() {
        return CP;
    }

    public void setCP(String CP) {
        this.CP = CP;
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

    public String getTelefono1() {
        return Telefono1;
    }

    public void setTelefono1(String Telefono1) {
        this.Telefono1 = Telefono1;
    }

    public String getTelefono2() {
        return Telefono2;
    }

    public void setTelefono2(String Telefono2) {
        this.Telefono2 = Telefono2;
    }

    public String getTelefono3() {
        return Telefono3;
    }

    public void setTelefono3(String Telefono3) {
        this.Telefono3 = Telefono3;
    }

    /**
     * The accessor keeps the lowercase "e" of the field name after "get", so code that locates the
     * value by accessor name must use geteMail_Personal.
     */
    public String geteMail_Personal() {
        return eMail_Personal;
    }

    public void seteMail_Personal(String eMail_Personal) {
        this.eMail_Personal = eMail_Personal;
    }

    public String getPaginaWeb() {
        return PaginaWeb;
    }

    public void setPaginaWeb(String PaginaWeb) {
        this.PaginaWeb = PaginaWeb;
    }

    /**
     * Returns null until setFecha_Ingreso is called, because the constructor leaves this field
     * unset.
     */
    public Date getFecha_Ingreso() {
        return Fecha_Ingreso;
    }

    public void setFecha_Ingreso(Date Fecha_Ingreso) {
        this.Fecha_Ingreso = Fecha_Ingreso;
    }

    public int getVacaciones_dias() {
        return vacaciones_dias;
    }

    /**
     * Any int is kept, negative values included; nothing relates it to Fecha_Ingreso.
     */
    public void setVacaciones_dias(int vacaciones_dias) {
        this.vacaciones_dias = vacaciones_dias;
    }

    public String getEmpresa() {
        return Empresa;
    }

    public void setEmpresa(String Empresa) {
        this.Empresa = Empresa;
    }

    public String getCentro_Trabajo() {
        return Centro_Trabajo;
    }

    public void setCentro_Trabajo(String Centro_Trabajo) {
        this.Centro_Trabajo = Centro_Trabajo;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public int getClave_Depto() {
        return Clave_Depto;
    }

    /**
     * Not checked against Departamento; changing the key leaves the department text as it was.
     */
    public void setClave_Depto(int Clave_Depto) {
        this.Clave_Depto = Clave_Depto;
    }

    public String getDepartamento() {
        return Departamento;
    }

    public void setDepartamento(String Departamento) {
        this.Departamento = Departamento;
    }

    public int getClave_puesto() {
        return clave_puesto;
    }

    /**
     * Independent of Puesto, in the same way as Clave_Depto and Departamento.
     */
    public void setClave_puesto(int clave_puesto) {
        this.clave_puesto = clave_puesto;
    }

    public String getPuesto() {
        return Puesto;
    }

    public void setPuesto(String Puesto) {
        this.Puesto = Puesto;
    }

    public String getEspecialidad() {
        return Especialidad;
    }

    public void setEspecialidad(String Especialidad) {
        this.Especialidad = Especialidad;
    }

    public String getTurno_trabajo() {
        return turno_trabajo;
    }

    public void setTurno_trabajo(String turno_trabajo) {
        this.turno_trabajo = turno_trabajo;
    }

    public String getTelefono_Puesto() {
        return Telefono_Puesto;
    }

    public void setTelefono_Puesto(String Telefono_Puesto) {
        this.Telefono_Puesto = Telefono_Puesto;
    }

    public String getExt_Puesto() {
        return Ext_Puesto;
    }

    public void setExt_Puesto(String Ext_Puesto) {
        this.Ext_Puesto = Ext_Puesto;
    }

    /**
     * Uses the same lowercase-"e" accessor spelling as geteMail_Personal.
     */
    public String geteMail_Puesto() {
        return eMail_Puesto;
    }

    public void seteMail_Puesto(String eMail_Puesto) {
        this.eMail_Puesto = eMail_Puesto;
    }

    public String getTipo_Contrato() {
        return Tipo_Contrato;
    }

    public void setTipo_Contrato(String Tipo_Contrato) {
        this.Tipo_Contrato = Tipo_Contrato;
    }

    public String getClase_Empleado() {
        return Clase_Empleado;
    }

    public void setClase_Empleado(String Clase_Empleado) {
        this.Clase_Empleado = Clase_Empleado;
    }

    public String getUltimos_Estudios() {
        return Ultimos_Estudios;
    }

    public void setUltimos_Estudios(String Ultimos_Estudios) {
        this.Ultimos_Estudios = Ultimos_Estudios;
    }

    public String getProfesion() {
        return Profesion;
    }

    public void setProfesion(String Profesion) {
        this.Profesion = Profesion;
    }

    public String getCedula_Profesional() {
        return Cedula_Profesional;
    }

    public void setCedula_Profesional(String Cedula_Profesional) {
        this.Cedula_Profesional = Cedula_Profesional;
    }

    public String getNominaModeloPreferida() {
        return nominaModeloPreferida;
    }

    public void setNominaModeloPreferida(String nominaModeloPreferida) {
        this.nominaModeloPreferida = nominaModeloPreferida;
    }

    public String getPeriodicidadDePago() {
        return PeriodicidadDePago;
    }

    public void setPeriodicidadDePago(String PeriodicidadDePago) {
        this.PeriodicidadDePago = PeriodicidadDePago;
    }

    public String getRiesgo_puesto() {
        return riesgo_puesto;
    }

    public void setRiesgo_puesto(String riesgo_puesto) {
        this.riesgo_puesto = riesgo_puesto;
    }

    public double getSalarioDiario() {
        return SalarioDiario;
    }

    /**
     * Any double is stored, including negative values and NaN; no rounding is applied.
     */
    public void setSalarioDiario(double SalarioDiario) {
        this.SalarioDiario = SalarioDiario;
    }

    public double getSalarioDI() {
        return SalarioDI;
    }

    /**
     * Set independently of SalarioDiario; updating one salary does not update the other.
     */
    public void setSalarioDI(double SalarioDI) {
        this.SalarioDI = SalarioDI;
    }

    public String getRegimenContratacion() {
        return RegimenContratacion;
    }

    public void setRegimenContratacion(String RegimenContratacion) {
        this.RegimenContratacion = RegimenContratacion;
    }

    public String getTipo_sangre() {
        return tipo_sangre;
    }

    public void setTipo_sangre(String tipo_sangre) {
        this.tipo_sangre = tipo_sangre;
    }

    public String getFamiliar_primer_nombre() {
        return Familiar_primer_nombre;
    }

    public void setFamiliar_primer_nombre(String Familiar_primer_nombre) {
        this.Familiar_primer_nombre = Familiar_primer_nombre;
    }

    public String getFamiliar_primer_telefono() {
        return Familiar_primer_telefono;
    }

    public void setFamiliar_primer_telefono(String Familiar_primer_telefono) {
        this.Familiar_primer_telefono = Familiar_primer_telefono;
    }

    public String getHuella() {
        return huella;
    }

    /**
     * Stored and returned as plain text like the other String fields, with no transformation.
     */
    public void setHuella(String huella) {
        this.huella = huella;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getMensaje() {
        return Mensaje;
    }

    public void setMensaje(String Mensaje) {
        this.Mensaje = Mensaje;
    }

    public String getBanco() {
        return Banco;
    }

    public void setBanco(String Banco) {
        this.Banco = Banco;
    }

    public String getBanco_NoCta() {
        return Banco_NoCta;
    }

    public void setBanco_NoCta(String Banco_NoCta) {
        this.Banco_NoCta = Banco_NoCta;
    }

    public String getBanco_CLABE() {
        return banco_CLABE;
    }

    public void setBanco_CLABE(String banco_CLABE) {
        this.banco_CLABE = banco_CLABE;
    }

    /**
     * Reports the flag alone; it does not look at Pension_porcentaje or the beneficiary fields.
     */
    public boolean isPension_activa() {
        return pension_activa;
    }

    public void setPension_activa(boolean pension_activa) {
        this.pension_activa = pension_activa;
    }

    public double getPension_porcentaje() {
        return Pension_porcentaje;
    }

    /**
     * Has no effect on pension_activa; a caller that wants both to agree must set both.
     */
    public void setPension_porcentaje(double Pension_porcentaje) {
        this.Pension_porcentaje = Pension_porcentaje;
    }

    public String getPension_claveBenef() {
        return pension_claveBenef;
    }

    /**
     * The pension beneficiary fields that follow are independent Strings; none is required when
     * pension_activa is true.
     */
    public void setPension_claveBenef(String pension_claveBenef) {
        this.pension_claveBenef = pension_claveBenef;
    }

    public String getPension_nombreBenef() {
        return Pension_nombreBenef;
    }

    public void setPension_nombreBenef(String Pension_nombreBenef) {
        this.Pension_nombreBenef = Pension_nombreBenef;
    }

    public String getPension_bancoBenef() {
        return Pension_bancoBenef;
    }

    public void setPension_bancoBenef(String Pension_bancoBenef) {
        this.Pension_bancoBenef = Pension_bancoBenef;
    }

    public String getPension_ctaBancBenef() {
        return Pension_ctaBancBenef;
    }

    public void setPension_ctaBancBenef(String Pension_ctaBancBenef) {
        this.Pension_ctaBancBenef = Pension_ctaBancBenef;
    }

    public String getAutor() {
        return autor;
    }

    /**
     * Replaces the constructor's "" with the given value, null included.
     */
    public void setAutor(String autor) {
        this.autor = autor;
    }
}
