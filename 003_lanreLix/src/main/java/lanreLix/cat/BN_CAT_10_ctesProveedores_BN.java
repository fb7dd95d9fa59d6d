/*
 * Holds one client or supplier record as plain fields with getters and setters, and stores what it
 * is given with no other logic. The constructor sets every String field to the empty string, so
 * string getters return "" rather than null until a setter stores null. The long, int, double and
 * boolean fields start at 0 or false, and the java.sql.Date fields stay null. Setters never
 * validate or copy, and getters return the stored object, so a Date read from the bean and then
 * changed also changes the bean.
 */
package lanreLix.cat;

import java.sql.Date;

public class BN_CAT_10_ctesProveedores_BN {

    /**
     * Zero until setId is called, because the constructor never assigns it, so a new bean reads id
     * 0.
     */
    private long id;
    private String Nombre;
    private String Rol;
    /**
     * Starts false. Its accessors are isEstatus_activo and setEstatus_activo, with a lower-case a,
     * so bean introspection names the property estatus_activo, which differs in case from the
     * field.
     */
    private boolean Estatus_Activo;
    private String RFC;
    /**
     * Unlike most fields here, this one starts with a lower-case letter; its accessors are
     * getRegimen_fiscal and setRegimen_fiscal.
     */
    private String regimen_fiscal;
    private String Tax_Id;
    private String Nombre_Comercial;
    /**
     * A java.sql.Date holds only a calendar date. The constructor leaves this field null, unlike
     * the string fields.
     */
    private Date fecha_creacion;
    private String Comentarios;
    private String Calle;
    private String NumeroExt;
    private String Colonia;
    private String Ciudad;
    private String Municipio;
    private String Estado;
    private String Pais;
    private String CP;
    private String ClaveCte_Sec;
    /**
     * An int, unlike the String fields around it, so it defaults to 0 instead of an empty string.
     */
    private int Cliente_Relacionado;
    private String Telefono1;
    private String Telefono2;
    private String Fax;
    private String eMail;
    private String Pagina_Web;
    /**
     * First of three parallel contact groups (Contacto_n, Puesto, eMail, Tel, FechaNac,
     * Direccion). Each group's strings start empty and its FechaNac starts null.
     */
    private String Contacto_1;
    private String Puesto_Contacto_1;
    private String eMail_Contacto_1;
    private String Tel_Contacto_1;
    private Date FechaNac_Contacto_1;
    private String Contacto1_Direccion;
    /**
     * Second contact group, with the same fields as the first. Tel_Contacto_2 is declared before
     * eMail_Contacto_2, the reverse of group 1.
     */
    private String Contacto_2;
    private String Puesto_Contacto_2;
    private String Tel_Contacto_2;
    /**
     * Each contact has its own java.sql.Date, so no time-of-day part is kept.
     */
    private Date FechaNac_Contacto_2;
    private String eMail_Contacto_2;
    private String Contacto2_Direccion;
    /**
     * Third contact group, ordered like the second.
     */
    private String Contacto_3;
    private String Puesto_Contacto_3;
    private String Tel_Contacto_3;
    private Date FechaNac_Contacto_3;
    private String eMail_Contacto_3;
    private String Contacto3_Direccion;
    /**
     * The three credit fields are independent: nothing ties Dias_Credito or Linea_de_Credito to
     * Sujeto_de_Credito, so a bean can hold a nonzero Linea_de_Credito while the flag is false.
     */
    private boolean Sujeto_de_Credito;
    private int Dias_Credito;
    /**
     * A double, so amounts are binary floating point. For example, 0.1 + 0.2 gives
     * 0.30000000000000004 when summed.
     */
    private double Linea_de_Credito;
    /**
     * Clave_Vendedor and Descrip_Vendedor are separate strings, and setting one never updates the
     * other.
     */
    private String Clave_Vendedor;
    private String Descrip_Vendedor;
    private String Perfil_Ventas;
    private String Perfil_Credito;
    private boolean Programa_CteFrec;
    private String ListaDePrecios;
    /**
     * Also a double, defaulting to 0.0. No range is enforced, so negative values or values above
     * 100 are stored as given.
     */
    private double DesctoPreciosVta;
    /**
     * Free text with no allowed-value check.
     */
    private String MetodoDePago;
    private String Clas_procedencia;
    private String Clas_referencia;
    private String Clas_servicio;
    private String NumCtaPago;
    /**
     * Nodo_Clave and Nodo_Descrip are set independently, like the Vendedor pair.
     */
    private String Nodo_Clave;
    private String Nodo_Descrip;
    /**
     * Another date that the constructor leaves null.
     */
    private Date Anualidad_Fecha;
    private String Addenda_Ruta;
    private String FacElec_compleDetallista;
    private String FE_complementos_varios;
    private String Foto01;
    /**
     * Defaults to false, as do Programa_CteFrec and multimoneda.
     */
    private boolean CvesAlterProds;
    /**
     * Autor_Registro and Log are plain strings. Nothing here appends to Log; each setLog call
     * replaces the whole text.
     */
    private String Autor_Registro;
    private String Log;
    private String IdentificacionDocto;
    /**
     * Three int fields that start at 0. Because they are primitives, they cannot hold a missing
     * value separately from 0.
     */
    private int CtaContab_1;
    private int CtaContab_2;
    private int CtaContab_3;
    /**
     * Moneda is a free String, initialised empty, and nothing links it to multimoneda.
     */
    private String Moneda;
    private boolean multimoneda;
    /**
     * usoCFDI and Incoterm are stored as free strings, initialised empty.
     */
    private String usoCFDI;
    private String Incoterm;
    /**
     * The last field. Like every String here, it starts as "", so appending to it never meets null
     * until a setter stores null.
     */
    private String huella;

    /**
     * Any new String field has to be added here too, or that field alone will start null.
     */
    public BN_CAT_10_ctesProveedores_BN() {
        Nombre = "";
        Rol = "";
        RFC = "";
        regimen_fiscal = "";
        Tax_Id = "";
        Nombre_Comercial = "";
        Comentarios = "";
        Calle = "";
        NumeroExt = "";
        Colonia = "";
        Ciudad = "";
        Municipio = "";
        Estado = "";
        Pais = "";
        CP = "";
        ClaveCte_Sec = "";
        Telefono1 = "";
        Telefono2 = "";
        Fax = "";
        eMail = "";
        Pagina_Web = "";
        Contacto_1 = "";
        Puesto_Contacto_1 = "";
        eMail_Contacto_1 = "";
        Tel_Contacto_1 = "";
        Contacto1_Direccion = "";
        Contacto_2 = "";
        Puesto_Contacto_2 = "";
        Tel_Contacto_2 = "";
        eMail_Contacto_2 = "";
        Contacto2_Direccion = "";
        Contacto_3 = "";
        Puesto_Contacto_3 = "";
        Tel_Contacto_3 = "";
        eMail_Contacto_3 = "";
        Contacto3_Direccion = "";
        Clave_Vendedor = "";
        Descrip_Vendedor = "";
        Perfil_Ventas = "";
        Perfil_Credito = "";
        ListaDePrecios = "";
        MetodoDePago = "";
        Clas_procedencia = "";
        Clas_referencia = "";
        Clas_servicio = "";
        NumCtaPago = "";
        Nodo_Clave = "";
        Nodo_Descrip = "";
        Addenda_Ruta = "";
        FacElec_compleDetallista = "";
        FE_complementos_varios = "";
        Foto01 = "";
        Autor_Registro = "";
        Log = "";
        IdentificacionDocto = "";
        Moneda = "";
        usoCFDI = "";
        Incoterm = "";
        huella = "";
    }

    public long getId() {
        return id;
    }

    /**
     * Stores the value as given, with no check against 0 or negative values; nothing here stops
     * two beans from sharing one id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getNombre() {
        return Nombre;
    }

    /**
     * Replaces the empty default; passing null makes getNombre return null from then on.
     */
    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getRol() {
        return Rol;
    }

    public void setRol(String Rol) {
        this.Rol = Rol;
    }

    public boolean isEstatus_activo() {
        return Estatus_Activo;
    }

    public void setEstatus_activo(boolean Estatus_Activo) {
        this.Estatus_Activo = Estatus_Activo;
    }

    public String getRFC() {
        return RFC;
    }

    /**
     * Stored untouched, with no trimming, case change or format check.
     */
    public void setRFC(String RFC) {
        this.RFC = RFC;
    }

    public String getRegimen_fiscal() {
        return regimen_fiscal;
    }

    public void setRegimen_fiscal(String regimen_fiscal) {
        this.regimen_fiscal = regimen_fiscal;
    }

    /**
     * Kept apart from RFC, so the two may be filled, empty or different.
     */
    public String getTax_Id() {
        return Tax_Id;
    }

    public void setTax_Id(String Tax_Id) {
        this.Tax_Id = Tax_Id;
    }

    public String getNombre_Comercial() {
        return Nombre_Comercial;
    }

    public void setNombre_Comercial(String Nombre_Comercial) {
        this.Nombre_Comercial = Nombre_Comercial;
    }

    /**
     * Returns the same Date object held by the bean, or null if it was never set.
     */
    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    /**
     * Keeps the caller's reference, so later changes to that Date show up here.
     */
    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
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

    public String getNumeroExt() {
        return NumeroExt;
    }

    public void setNumeroExt(String NumeroExt) {
        this.NumeroExt = NumeroExt;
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

    /**
     * CP is a String, so leading zeros survive: "01000" stays "01000" rather than becoming 1000.
     */
    public void setCP(String CP) {
        this.CP = CP;
    }

    public String getClaveCte_Sec() {
        return ClaveCte_Sec;
    }

    public void setClaveCte_Sec(String ClaveCte_Sec) {
        this.ClaveCte_Sec = ClaveCte_Sec;
    }

    /**
     * Returns 0 both for an unset value and for a stored 0.
     */
    public int getCliente_Relacionado() {
        return Cliente_Relacionado;
    }

    public void setCliente_Relacionado(int Cliente_Relacionado) {
        this.Cliente_Relacionado = Cliente_Relacionado;
    }

    /**
     * Phone numbers are strings, so any spaces, dashes or leading plus sign given are kept.
     */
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

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    /**
     * The accessor pair keeps the field's lower-case e, giving geteMail and seteMail.
     */
    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getPagina_Web() {
        return Pagina_Web;
    }

    public void setPagina_Web(String Pagina_Web) {
        this.Pagina_Web = Pagina_Web;
    }

    public String getContacto_1() {
        return Contacto_1;
    }

    public void setContacto_1(String Contacto_1) {
        this.Contacto_1 = Contacto_1;
    }

    public String getPuesto_Contacto_1() {
        return Puesto_Contacto_1;
    }

    public void setPuesto_Contacto_1(String Puesto_Contacto_1) {
        this.Puesto_Contacto_1 = Puesto_Contacto_1;
    }

    public String geteMail_Contacto_1() {
        return eMail_Contacto_1;
    }

    public void seteMail_Contacto_1(String eMail_Contacto_1) {
        this.eMail_Contacto_1 = eMail_Contacto_1;
    }

    public String getTel_Contacto_1() {
        return Tel_Contacto_1;
    }

    public void setTel_Contacto_1(String Tel_Contacto_1) {
        this.Tel_Contacto_1 = Tel_Contacto_1;
    }

    /**
     * Null unless set, because the constructor skips all three FechaNac fields.
     */
    public Date getFechaNac_Contacto_1() {
        return FechaNac_Contacto_1;
    }

    public void setFechaNac_Contacto_1(Date FechaNac_Contacto_1) {
        this.FechaNac_Contacto_1 = FechaNac_Contacto_1;
    }

    public String getContacto1_Direccion() {
        return Contacto1_Direccion;
    }

    public void setContacto1_Direccion(String Contacto1_Direccion) {
        this.Contacto1_Direccion = Contacto1_Direccion;
    }

    public String getContacto_2() {
        return Contacto_2;
    }

    public void setContacto_2(String Contacto_2) {
        this.Contacto_2 = Contacto_2;
    }

    public String getPuesto_Contacto_2() {
        return Puesto_Contacto_2;
    }

    public void setPuesto_Contacto_2(String Puesto_Contacto_2) {
        this.Puesto_Contacto_2 = Puesto_Contacto_2;
    }

    public String getTel_Contacto_2() {
        return Tel_Contacto_2;
    }

    public void setTel_Contacto_2(String Tel_Contacto_2) {
        this.Tel_Contacto_2 = Tel_Contacto_2;
    }

    public Date getFechaNac_Contacto_2() {
        return FechaNac_Contacto_2;
    }

    public void setFechaNac_Contacto_2(Date FechaNac_Contacto_2) {
        this.FechaNac_Contacto_2 = FechaNac_Contacto_2;
    }

    public String geteMail_Contacto_2() {
        return eMail_Contacto_2;
    }

    public void seteMail_Contacto_2(String eMail_Contacto_2) {
        this.eMail_Contacto_2 = eMail_Contacto_2;
    }

    public String getContacto2_Direccion() {
        return Contacto2_Direccion;
    }

    public void setContacto2_Direccion(String Contacto2_Direccion) {
        this.Contacto2_Direccion = Contacto2_Direccion;
    }

    public String getContacto_3() {
        return Contacto_3;
    }

    public void setContacto_3(String Contacto_3) {
        this.Contacto_3 = Contacto_3;
    }

    public String getPuesto_Contacto_3() {
        return Puesto_Contacto_3;
    }

    public void setPuesto_Contacto_3(String Puesto_Contacto_3) {
        this.Puesto_Contacto_3 = Puesto_Contacto_3;
    }

    public String getTel_Contacto_3() {
        return Tel_Contacto_3;
    }

    public void setTel_Contacto_3(String Tel_Contacto_3) {
        this.Tel_Contacto_3 = Tel_Contacto_3;
    }

    public Date getFechaNac_Contacto_3() {
        return FechaNac_Contacto_3;
    }

    public void setFechaNac_Contacto_3(Date FechaNac_Contacto_3) {
        this.FechaNac_Contacto_3 = FechaNac_Contacto_3;
    }

    public String geteMail_Contacto_3() {
        return eMail_Contacto_3;
    }

    public void seteMail_Contacto_3(String eMail_Contacto_3) {
        this.eMail_Contacto_3 = eMail_Contacto_3;
    }

    public String getContacto3_Direccion() {
        return Contacto3_Direccion;
    }

    public void setContacto3_Direccion(String Contacto3_Direccion) {
        this.Contacto3_Direccion = Contacto3_Direccion;
    }

    /**
     * Returns only the stored flag; it is not derived from Dias_Credito or Linea_de_Credito.
     */
    public boolean isSujeto_de_Credito() {
        return Sujeto_de_Credito;
    }

    public void setSujeto_de_Credito(boolean Sujeto_de_Credito) {
        this.Sujeto_de_Credito = Sujeto_de_Credito;
    }

    public int getDias_Credito() {
        return Dias_Credito;
    }

    /**
     * Accepts any int, including negatives, and does not check the value against the credit flag.
     */
    public void setDias_Credito(int Dias_Credito) {
        this.Dias_Credito = Dias_Credito;
    }

    public double getLinea_de_Credito() {
        return Linea_de_Credito;
    }

    /**
     * Accepts any double, including negative, NaN or infinite values.
     */
    public void setLinea_de_Credito(double Linea_de_Credito) {
        this.Linea_de_Credito = Linea_de_Credito;
    }

    public String getClave_Vendedor() {
        return Clave_Vendedor;
    }

    public void setClave_Vendedor(String Clave_Vendedor) {
        this.Clave_Vendedor = Clave_Vendedor;
    }

    public String getDescrip_Vendedor() {
        return Descrip_Vendedor;
    }

    public void setDescrip_Vendedor(String Descrip_Vendedor) {
        this.Descrip_Vendedor = Descrip_Vendedor;
    }

    public String getPerfil_Ventas() {
        return Perfil_Ventas;
    }

    public void setPerfil_Ventas(String Perfil_Ventas) {
        this.Perfil_Ventas = Perfil_Ventas;
    }

    public String getPerfil_Credito() {
        return Perfil_Credito;
    }

    public void setPerfil_Credito(String Perfil_Credito) {
        this.Perfil_Credito = Perfil_Credito;
    }

    public boolean isPrograma_CteFrec() {
        return Programa_CteFrec;
    }

    /**
     * A plain assignment of the flag; no other field changes.
     */
    public void setPrograma_CteFrec(boolean Programa_CteFrec) {
        this.Programa_CteFrec = Programa_CteFrec;
    }

    public String getListaDePrecios() {
        return ListaDePrecios;
    }

    public void setListaDePrecios(String ListaDePrecios) {
        this.ListaDePrecios = ListaDePrecios;
    }

    /**
     * Returns the raw stored number, with no percentage conversion applied.
     */
    public double getDesctoPreciosVta() {
        return DesctoPreciosVta;
    }

    public void setDesctoPreciosVta(double DesctoPreciosVta) {
        this.DesctoPreciosVta = DesctoPreciosVta;
    }

    public String getMetodoDePago() {
        return MetodoDePago;
    }

    public void setMetodoDePago(String MetodoDePago) {
        this.MetodoDePago = MetodoDePago;
    }

    public String getClas_procedencia() {
        return Clas_procedencia;
    }

    public void setClas_procedencia(String Clas_procedencia) {
        this.Clas_procedencia = Clas_procedencia;
    }

    public String getClas_referencia() {
        return Clas_referencia;
    }

    public void setClas_referencia(String Clas_referencia) {
        this.Clas_referencia = Clas_referencia;
    }

    public String getClas_servicio() {
        return Clas_servicio;
    }

    public void setClas_servicio(String Clas_servicio) {
        this.Clas_servicio = Clas_servicio;
    }

    public String getNumCtaPago() {
        return NumCtaPago;
    }

    public void setNumCtaPago(String NumCtaPago) {
        this.NumCtaPago = NumCtaPago;
    }

    public String getNodo_Clave() {
        return Nodo_Clave;
    }

    public void setNodo_Clave(String Nodo_Clave) {
        this.Nodo_Clave = Nodo_Clave;
    }

    public String getNodo_Descrip() {
        return Nodo_Descrip;
    }

    public void setNodo_Descrip(String Nodo_Descrip) {
        this.Nodo_Descrip = Nodo_Descrip;
    }

    /**
     * Null until set, since the constructor leaves it alone.
     */
    public Date getAnualidad_Fecha() {
        return Anualidad_Fecha;
    }

    public void setAnualidad_Fecha(Date Anualidad_Fecha) {
        this.Anualidad_Fecha = Anualidad_Fecha;
    }

    public String getAddenda_Ruta() {
        return Addenda_Ruta;
    }

    public void setAddenda_Ruta(String Addenda_Ruta) {
        this.Addenda_Ruta = Addenda_Ruta;
    }

    public String getFacElec_compleDetallista() {
        return FacElec_compleDetallista;
    }

    public void setFacElec_compleDetallista(String FacElec_compleDetallista) {
        this.FacElec_compleDetallista = FacElec_compleDetallista;
    }

    public String getFE_complementos_varios() {
        return FE_complementos_varios;
    }

    public void setFE_complementos_varios(String FE_complementos_varios) {
        this.FE_complementos_varios = FE_complementos_varios;
    }

    public String getFoto01() {
        return Foto01;
    }

    public void setFoto01(String Foto01) {
        this.Foto01 = Foto01;
    }

    public boolean isCvesAlterProds() {
        return CvesAlterProds;
    }

    public void setCvesAlterProds(boolean CvesAlterProds) {
        this.CvesAlterProds = CvesAlterProds;
    }

    public String getAutor_Registro() {
        return Autor_Registro;
    }

    public void setAutor_Registro(String Autor_Registro) {
        this.Autor_Registro = Autor_Registro;
    }

    public String getLog() {
        return Log;
    }

    public void setLog(String Log) {
        this.Log = Log;
    }

    public String getIdentificacionDocto() {
        return IdentificacionDocto;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setIdentificacionDocto(String IdentificacionDocto) {
        this.IdentificacionDocto = IdentificacionDocto;
    }

    public int getCtaContab_1() {
        return CtaContab_1;
    }

    /**
     * Stores any int, including 0 and negatives.
     */
    public void setCtaContab_1(int CtaContab_1) {
        this.CtaContab_1 = CtaContab_1;
    }

    public int getCtaContab_2() {
        return CtaContab_2;
    }

    public void setCtaContab_2(int CtaContab_2) {
        this.CtaContab_2 = CtaContab_2;
    }

    public int getCtaContab_3() {
        return CtaContab_3;
    }

    /**
     * Third of the three account fields; each setter affects only its own field.
     */
    public void setCtaContab_3(int CtaContab_3) {
        this.CtaContab_3 = CtaContab_3;
    }

    public String getMoneda() {
        return Moneda;
    }

    public void setMoneda(String Moneda) {
        this.Moneda = Moneda;
    }

    public boolean isMultimoneda() {
        return multimoneda;
    }

    /**
     * A plain assignment; setting it to true changes no other field, including Moneda.
     */
    public void setMultimoneda(boolean multimoneda) {
        this.multimoneda = multimoneda;
    }

    public String getUsoCFDI() {
        return usoCFDI;
    }

    /**
     * Stored as free text, with no check against any list of allowed codes.
     */
    public void setUsoCFDI(String usoCFDI) {
        this.usoCFDI = usoCFDI;
    }

    public String getIncoterm() {
        return Incoterm;
    }

    public void setIncoterm(String Incoterm) {
        this.Incoterm = Incoterm;
    }

    public String getHuella() {
        return huella;
    }

    /**
     * The last setter. Like the others, it stores null as given, replacing the constructor's empty
     * string.
     */
    public void setHuella(String huella) {
        this.huella = huella;
    }
}
