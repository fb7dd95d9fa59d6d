/*
 * Carries one address record linked to an interlocutor, as plain fields with getters and setters
 * and no other logic. The constructor gives every String field an empty string, so string getters
 * return "" until a setter stores null. id and id_interlocutor start at 0, and activo starts at
 * false. Setters store exactly what they receive, with no trimming or validation.
 */
package lanreLix.cat;

public class BN_CAT_15_direcciones {

    /**
     * A long, while id_interlocutor is an int, so the two ids differ in range: an id above
     * 2147483647 fits here but not in id_interlocutor.
     */
    private long id;
    private int id_interlocutor;
    /**
     * Kept separate from id_interlocutor; setting one never updates the other, so the two can
     * disagree.
     */
    private String interlocutor;
    private String tipo_direccion;
    private String nombre;
    private String calle;
    /**
     * Street numbers are strings, so values such as "12-B" or "0" are kept exactly.
     */
    private String numero_ext;
    private String numero_int;
    private String colonia;
    private String municipio;
    private String ciudad;
    private String estado;
    /**
     * cp is a String, so a code such as "01000" keeps its leading zero.
     */
    private String cp;
    private String pais;
    private String telefono1;
    private String telefono2;
    private String email;
    private String contacto_nombre;
    private String contacto_telefono;
    private String referencia;
    /**
     * Starts false, so a newly built address is inactive until setActivo(true) is called.
     */
    private boolean activo;
    private String autor;

    /**
     * Covers every String field; a new String field left out here would start null.
     */
    public BN_CAT_15_direcciones() {
        interlocutor = "";
        tipo_direccion = "";
        nombre = "";
        calle = "";
        numero_ext = "";
        numero_int = "";
        colonia = "";
        municipio = "";
        ciudad = "";
        estado = "";
        cp = "";
        pais = "";
        telefono1 = "";
        telefono2 = "";
        email = "";
        contacto_nombre = "";
        contacto_telefono = "";
        referencia = "";
        autor = "";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getId_interlocutor() {
        return id_interlocutor;
    }

    /**
     * Stores any int, including 0 or negatives.
     */
    public void setId_interlocutor(int id_interlocutor) {
        this.id_interlocutor = id_interlocutor;
    }

    public String getInterlocutor() {
        return interlocutor;
    }

    public void setInterlocutor(String interlocutor) {
        this.interlocutor = interlocutor;
    }

    public String getTipo_direccion() {
        return tipo_direccion;
    }

    public void setTipo_direccion(String tipo_direccion) {
        this.tipo_direccion = tipo_direccion;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getNumero_ext() {
        return numero_ext;
    }

    public void setNumero_ext(String numero_ext) {
        this.numero_ext = numero_ext;
    }

    public String getNumero_int() {
        return numero_int;
    }

    public void setNumero_int(String numero_int) {
        this.numero_int = numero_int;
    }

    public String getColonia() {
        return colonia;
    }

    public void setColonia(String colonia) {
        this.colonia = colonia;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTelefono1() {
        return telefono1;
    }

    public void setTelefono1(String telefono1) {
        this.telefono1 = telefono1;
    }

    public String getTelefono2() {
        return telefono2;
    }

    public void setTelefono2(String telefono2) {
        this.telefono2 = telefono2;
    }

    public String getEmail() {
        return email;
    }

    /**
     * No format check, so any text, including "" or null, is stored.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getContacto_nombre() {
        return contacto_nombre;
    }

    /**
     * Contact name and phone are separate strings from telefono1 and telefono2.
     */
    public void setContacto_nombre(String contacto_nombre) {
        this.contacto_nombre = contacto_nombre;
    }

    public String getContacto_telefono() {
        return contacto_telefono;
    }

    public void setContacto_telefono(String contacto_telefono) {
        this.contacto_telefono = contacto_telefono;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public boolean isActivo() {
        return activo;
    }

    /**
     * Changes only the flag; no other field is touched.
     */
    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public String getAutor() {
        return autor;
    }

    /**
     * The last setter. Null replaces the empty default, after which getAutor returns null.
     */
    public void setAutor(String autor) {
        this.autor = autor;
    }
}
