/*
 * Holds one commercial event record: dates and times for the event and its setup, attendee counts,
 * a reserved resource, amounts as BigDecimal, client and seller keys, a venue address and
 * descriptive text. The constructor sets the String fields to "" and the three BigDecimal amounts
 * to BigDecimal.ZERO, while dates, times and int fields keep their Java defaults. Several accessor
 * names differ in spelling from their fields (nombre_evento, cp, email, pagina_web), so code that
 * finds values by accessor name must use the accessor spelling. Nothing here validates input or
 * relates one field to another.
 */
package lanreLix.vt;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;

public class BN_SD_09_EventosComerciales {

    /**
     * Long key that starts at 0 on a new instance.
     */
    private long folio;
    private String nombre_evento;
    private String Tipo_Evento;
    private String estatus;
    private Date Fecha_Creacion;
    /**
     * Dates and times are held in separate java.sql.Date and java.sql.Time fields, all left null
     * by the constructor, so a full start moment needs both Fecha_Inicio and Hora_Inicio.
     */
    private Date Fecha_Inicio;
    private Time Hora_Inicio;
    private Date Fecha_Fin;
    private Time Hora_Fin;
    /**
     * Not computed from Fecha_Inicio and Fecha_Fin in this class; it only changes through setDias.
     */
    private int dias;
    /**
     * pax and pax_ninos are separate counts with no rule between them; for example, pax_ninos can
     * exceed pax.
     */
    private int pax;
    private int pax_ninos;
    private String Recurso_reservado_id;
    private String Recurso_reservado_nombre;
    /**
     * cantidad, Precio_unitario and monto_total are BigDecimal, so they hold exact decimal values.
     */
    private BigDecimal cantidad;
    private BigDecimal Precio_unitario;
    /**
     * Never recomputed from cantidad times Precio_unitario here; if the three must agree, callers
     * have to set monto_total themselves.
     */
    private BigDecimal monto_total;
    /**
     * The setup date and time start null and are not checked against the event start.
     */
    private Date Montaje_FechaIni;
    private Time Montaje_HoraIni;
    /**
     * The int client key and the Descrip_Cliente text are stored independently; Clave_Vendedor and
     * Nombre_Vendedor follow the same pattern.
     */
    private int Clave_Cliente;
    private String Descrip_Cliente;
    private String Comentarios;
    private String Comentarios_finales;
    private String Contacto_Cliente;
    private String Area_Atencion;
    private String Sucursal;
    private String Recinto_del_Evento;
    private String calle;
    private String colonia;
    private String cp;
    private String ciudad;
    private String estado;
    private String pais;
    private String telefonos;
    private String email;
    private String fax;
    private String pagina_web;
    private int Clave_Vendedor;
    private String Nombre_Vendedor;
    private String Descripcion_Evento;
    /**
     * The descriptive text and the number of an internal source document are kept as two separate
     * Strings, both "" by default.
     */
    private String DoctoOrigenInterno_Descrip;
    private String DoctoOrigenInterno_Numero;
    private String Autor_Registro;

    /**
     * Sets only the String and BigDecimal fields; folio, dias, pax, pax_ninos and the client and
     * seller keys stay 0, and every Date and Time field stays null.
     */
    public BN_SD_09_EventosComerciales() {
        nombre_evento = "";
        Tipo_Evento = "";
        estatus = "";
        Recurso_reservado_id = "";
        Recurso_reservado_nombre = "";
        // Using ZERO instead of null lets arithmetic on a new instance run without a
        // NullPointerException. BigDecimal.equals also compares scale, though, so ZERO.equals(new
        // BigDecimal("0.00")) is false while compareTo returns 0.
        cantidad = BigDecimal.ZERO;
        Precio_unitario = BigDecimal.ZERO;
        monto_total = BigDecimal.ZERO;
        Descrip_Cliente = "";
        Comentarios = "";
        Comentarios_finales = "";
        Contacto_Cliente = "";
        Area_Atencion = "";
        Sucursal = "";
        Recinto_del_Evento = "";
        calle = "";
        colonia = "";
        cp = "";
        ciudad = "";
        estado = "";
        pais = "";
        telefonos = "";
        email = "";
        fax = "";
        pagina_web = "";
        Nombre_Vendedor = "";
        Descripcion_Evento = "";
        DoctoOrigenInterno_Descrip = "";
        DoctoOrigenInterno_Numero = "";
        Autor_Registro = "";
    }

    public long getFolio() {
        return folio;
    }

    public void setFolio(long folio) {
        this.folio = folio;
    }

    /**
     * The accessor spells the name Nombre_Evento while the field is nombre_evento; renaming one
     * does not rename the other.
     */
    public String getNombre_Evento() {
        return nombre_evento;
    }

    public void setNombre_Evento(String nombre_evento) {
        this.nombre_evento = nombre_evento;
    }

    public String getTipo_Evento() {
        return Tipo_Evento;
    }

    public void setTipo_Evento(String Tipo_Evento) {
        this.Tipo_Evento = Tipo_Evento;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public Date getFecha_Creacion() {
        return Fecha_Creacion;
    }

    public void setFecha_Creacion(Date Fecha_Creacion) {
        this.Fecha_Creacion = Fecha_Creacion;
    }

    public Date getFecha_Inicio() {
        return Fecha_Inicio;
    }

    public void setFecha_Inicio(Date Fecha_Inicio) {
        this.Fecha_Inicio = Fecha_Inicio;
    }

    /**
     * Returns the stored Time object itself; java.sql.Time is mutable, so changing the returned
     * object changes this record.
     */
    public Time getHora_Inicio() {
        return Hora_Inicio;
    }

    public void setHora_Inicio(Time Hora_Inicio) {
        this.Hora_Inicio = Hora_Inicio;
    }

    public Date getFecha_Fin() {
        return Fecha_Fin;
    }

    public void setFecha_Fin(Date Fecha_Fin) {
        this.Fecha_Fin = Fecha_Fin;
    }

    public Time getHora_Fin() {
        return Hora_Fin;
    }

    public void setHora_Fin(Time Hora_Fin) {
        this.Hora_Fin = Hora_Fin;
    }

    public int getDias() {
        return dias;
    }

    public void setDias(int dias) {
        this.dias = dias;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public int getPax_ninos() {
        return pax_ninos;
    }

    public void setPax_ninos(int pax_ninos) {
        this.pax_ninos = pax_ninos;
    }

    public String getRecurso_reservado_id() {
        return Recurso_reservado_id;
    }

    public void setRecurso_reservado_id(String Recurso_reservado_id) {
        this.Recurso_reservado_id = Recurso_reservado_id;
    }

    public String getRecurso_reservado_nombre() {
        return Recurso_reservado_nombre;
    }

    public void setRecurso_reservado_nombre(String Recurso_reservado_nombre) {
        this.Recurso_reservado_nombre = Recurso_reservado_nombre;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    /**
     * Accepts null, which replaces the ZERO default and makes later arithmetic on getCantidad
     * fail; the same holds for setPrecio_unitario and setMonto_total.
     */
    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecio_unitario() {
        return Precio_unitario;
    }

    public void setPrecio_unitario(BigDecimal Precio_unitario) {
        this.Precio_unitario = Precio_unitario;
    }

    public BigDecimal getMonto_total() {
        return monto_total;
    }

    /**
     * Stores the value as given without checking it against cantidad and Precio_unitario.
     */
    public void setMonto_total(BigDecimal monto_total) {
        this.monto_total = monto_total;
    }

    public Date getMontaje_FechaIni() {
        return Montaje_FechaIni;
    }

    public void setMontaje_FechaIni(Date Montaje_FechaIni) {
        this.Montaje_FechaIni = Montaje_FechaIni;
    }

    public Time getMontaje_HoraIni() {
        return Montaje_HoraIni;
    }

    public void setMontaje_HoraIni(Time Montaje_HoraIni) {
        this.Montaje_HoraIni = Montaje_HoraIni;
    }

    public int getClave_Cliente() {
        return Clave_Cliente;
    }

    public void setClave_Cliente(int Clave_Cliente) {
        this.Clave_Cliente = Clave_Cliente;
    }

    public String getDescrip_Cliente() {
        return Descrip_Cliente;
    }

    public void setDescrip_Cliente(String Descrip_Cliente) {
        this.Descrip_Cliente = Descrip_Cliente;
    }

    public String getComentarios() {
        return Comentarios;
    }

    public void setComentarios(String Comentarios) {
        this.Comentarios = Comentarios;
    }

    public String getComentarios_finales() {
        return Comentarios_finales;
    }

    public void setComentarios_finales(String Comentarios_finales) {
        this.Comentarios_finales = Comentarios_finales;
    }

    public String getContacto_Cliente() {
        return Contacto_Cliente;
    }

    public void setContacto_Cliente(String Contacto_Cliente) {
        this.Contacto_Cliente = Contacto_Cliente;
    }

    public String getArea_Atencion() {
        return Area_Atencion;
    }

    public void setArea_Atencion(String Area_Atencion) {
        this.Area_Atencion = Area_Atencion;
    }

    public String getSucursal() {
        return Sucursal;
    }

    public void setSucursal(String Sucursal) {
        this.Sucursal = Sucursal;
    }

    public String getRecinto_del_Evento() {
        return Recinto_del_Evento;
    }

    public void setRecinto_del_Evento(String Recinto_del_Evento) {
        this.Recinto_del_Evento = Recinto_del_Evento;
    }

    public String getCalle() {
        return calle;
    }

    public void setCalle(String calle) {
        this.calle = calle;
    }

    public String getColonia() {
        return colonia;
    }

    public void setColonia(String colonia) {
        this.colonia = colonia;
    }

    /**
     * Exposed as CP although the field is lowercase cp.
     */
    public String getCP() {
        return cp;
    }

    public void setCP(String cp) {
        this.cp = cp;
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

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTelefonos() {
        return telefonos;
    }

    public void setTelefonos(String telefonos) {
        this.telefonos = telefonos;
    }

    /**
     * Exposed as eMail while the field is email, so the accessor spelling and the field spelling
     * differ.
     */
    public String geteMail() {
        return email;
    }

    public void seteMail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Exposed as Pagina_WEB while the field is pagina_web.
     */
    public String getPagina_WEB() {
        return pagina_web;
    }

    public void setPagina_WEB(String pagina_web) {
        this.pagina_web = pagina_web;
    }

    public int getClave_Vendedor() {
        return Clave_Vendedor;
    }

    /**
     * Any int is accepted; it is not checked against Nombre_Vendedor.
     */
    public void setClave_Vendedor(int Clave_Vendedor) {
        this.Clave_Vendedor = Clave_Vendedor;
    }

    public String getNombre_Vendedor() {
        return Nombre_Vendedor;
    }

    public void setNombre_Vendedor(String Nombre_Vendedor) {
        this.Nombre_Vendedor = Nombre_Vendedor;
    }

    public String getDescripcion_Evento() {
        return Descripcion_Evento;
    }

    public void setDescripcion_Evento(String Descripcion_Evento) {
        this.Descripcion_Evento = Descripcion_Evento;
    }

    public String getDoctoOrigenInterno_Descrip() {
        return DoctoOrigenInterno_Descrip;
    }

    public void setDoctoOrigenInterno_Descrip(String DoctoOrigenInterno_Descrip) {
        this.DoctoOrigenInterno_Descrip = DoctoOrigenInterno_Descrip;
    }

    public String getDoctoOrigenInterno_Numero() {
        return DoctoOrigenInterno_Numero;
    }

    public void setDoctoOrigenInterno_Numero(String DoctoOrigenInterno_Numero) {
        this.DoctoOrigenInterno_Numero = DoctoOrigenInterno_Numero;
    }

    public String getAutor_Registro() {
        return Autor_Registro;
    }

    /**
     * Replaces the "" default with the given value, null included.
     */
    public void setAutor_Registro(String Autor_Registro) {
        this.Autor_Registro = Autor_Registro;
    }
}
