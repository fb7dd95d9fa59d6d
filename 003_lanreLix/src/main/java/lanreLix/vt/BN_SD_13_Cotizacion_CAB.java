/*
 * Holds one header record together with a list of BN_SD_13_Cotizacion_DET objects, as a mutable
 * JavaBean with a getter and setter pair for each field. Nothing here goes beyond storing and
 * returning values: no setter validates, converts or copies its argument, and no field is derived
 * from another. Related fields such as id_cliente and cliente_nombre therefore match only if
 * callers set both. Field initialisers give every String an empty value, the numbers zero and the
 * discount BigDecimal.ZERO, while the date, time and list fields start as null. Instances carry no
 * synchronisation, so sharing one between threads needs outside coordination.
 */
package lanreLix.vt;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor applies and every starting
 * value comes from the field initialisers. Adding a constructor with parameters would remove that
 * implicit one unless a no-argument constructor is also written.
 */
public class BN_SD_13_Cotizacion_CAB {
    
    /**
     * Starts at 0, the same value a caller sees if the field was never set, so this class alone
     * cannot tell an unassigned record from one numbered 0.
     */
    private long cotizacion=0;
    /**
     * Empty-string initialisers like this one let callers read text fields on a fresh instance
     * without a null check. The setters still accept null, after which the getter returns null.
     */
    private String serie = "";
    private Date Fecha;
    private int recurso_id=0;
    private String Estatus = "";
    private String Forma_de_Pago = "";
    private String Forma_Entrega = "";
    private String sucursal = "";
    private String Almacen = "";
    private String caja = "";
    /**
     * Declared long while the other id fields here are int, so setId_cliente can keep values above
     * Integer.MAX_VALUE.
     */
    private long id_cliente=0;
    private String cliente_nombre = "";
    /**
     * Hora_Ini and Hora_Fin both start as null and are set separately; nothing in this class
     * checks that Hora_Fin falls after Hora_Ini.
     */
    private Time Hora_Ini;
    private Time Hora_Fin;
    private String Comentarios_cab = "";
    private int id_Vendedor=0;
    private String vendedor_nombre = "";
    private String Autor = "";
    private int Dias_Credito=0;
    /**
     * Starts at BigDecimal.ZERO. Because BigDecimal is immutable, every instance can hold that
     * same constant without one instance changing another's value.
     */
    private BigDecimal desctoGlob_porc = BigDecimal.ZERO;
    private int Relacion_CteClave=0;
    private String Relacion_CteDescrip = "";
    private int id_Chofer=0;
    private String Chofer_Nombre = "";
    private int id_camion=0;
    private String camion_descrip = "";
    private int id_direccion=0;
    private String direccion_nombre = "";
    private String Moneda = "";
    /**
     * A primitive double defaulting to 0, unlike the BigDecimal used for desctoGlob_porc.
     * Arithmetic on it follows binary floating point, so a value such as 0.1 is stored only
     * approximately.
     */
    private double Moneda_TC=0;
    private String Cte_RFC = "";
    private String Cte_Calle = "";
    private String Cte_NoExt = "";
    private String Cte_Colonia = "";
    private String Cte_Municipio = "";
    private String Cte_Ciudad = "";
    private String Cte_Estado = "";
    private String Cte_Pais = "";
    private String Cte_CP = "";
    private int Cte_SucursalClave=0;
    private String Cte_SucursalDescrip = "";
    private String Cte_SucursalDomic = "";
    private String DoctoIntOrigen = "";
    private String DoctoIntOrigen_No = "";
    private String DoctoExt_1 = "";
    /**
     * DoctoExt_Fecha1 and DoctoExt_Fecha2 start as null even though their matching DoctoExt_1 and
     * DoctoExt_2 strings start empty, so readers must handle both kinds of default.
     */
    private Date DoctoExt_Fecha1;
    private String DoctoExt_2 = "";
    private Date DoctoExt_Fecha2;
    private String ShipTo_empresaRecibe = "";
    private String shipTo_personaRecibe = "";
    private String shipTo_calle = "";
    private String shipTo_NoExt = "";
    private String shipTo_colonia = "";
    private String shipTo_municipio = "";
    private String shipTo_ciudad = "";
    private String shipTo_estado = "";
    private String shipTo_CP = "";
    private String shipTo_pais = "";
    private String shipTo_comentarios = "";
    private String shipTo_GLN = "";
    private String Log = "";
    /**
     * Has no initialiser, so getCuerpo_partidas returns null on a new instance. Code that loops
     * over the detail objects must either set a list first or check for null.
     */
    private List<BN_SD_13_Cotizacion_DET> cuerpo_partidas;

    public long getCotizacion() {
        return cotizacion;
    }

    public void setCotizacion(long cotizacion) {
        this.cotizacion = cotizacion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /**
     * Returns the stored object itself. java.sql.Date is mutable, so a caller that calls setTime
     * on the result also changes the value held here.
     */
    public Date getFecha() {
        return Fecha;
    }

    /**
     * Keeps the reference passed in, including null, without copying it, so later changes the
     * caller makes to that Date object are visible through getFecha.
     */
    public void setFecha(Date Fecha) {
        this.Fecha = Fecha;
    }

    public int getRecurso_id() {
        return recurso_id;
    }

    public void setRecurso_id(int recurso_id) {
        this.recurso_id = recurso_id;
    }

    public String getEstatus() {
        return Estatus;
    }

    /**
     * Accepts any string, including null, with no check against the status values the rest of the
     * program uses.
     */
    public void setEstatus(String Estatus) {
        this.Estatus = Estatus;
    }

    public String getForma_de_Pago() {
        return Forma_de_Pago;
    }

    public void setForma_de_Pago(String Forma_de_Pago) {
        this.Forma_de_Pago = Forma_de_Pago;
    }

    public String getForma_Entrega() {
        return Forma_Entrega;
    }

    public void setForma_Entrega(String Forma_Entrega) {
        this.Forma_Entrega = Forma_Entrega;
    }

    public String getSucursal() {
        return sucursal;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public String getAlmacen() {
        return Almacen;
    }

    public void setAlmacen(String Almacen) {
        this.Almacen = Almacen;
    }

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

    public long getId_cliente() {
        return id_cliente;
    }

    /**
     * Changing the id neither clears nor updates cliente_nombre; both must be set to keep them
     * matching.
     */
    public void setId_cliente(long id_cliente) {
        this.id_cliente = id_cliente;
    }

    public String getCliente_nombre() {
        return cliente_nombre;
    }

    public void setCliente_nombre(String cliente_nombre) {
        this.cliente_nombre = cliente_nombre;
    }

    public Time getHora_Ini() {
        return Hora_Ini;
    }

    /**
     * Stores the Time as given with no comparison against Hora_Fin, so the order of the two setter
     * calls does not matter.
     */
    public void setHora_Ini(Time Hora_Ini) {
        this.Hora_Ini = Hora_Ini;
    }

    public Time getHora_Fin() {
        return Hora_Fin;
    }

    public void setHora_Fin(Time Hora_Fin) {
        this.Hora_Fin = Hora_Fin;
    }

    public String getComentarios_cab() {
        return Comentarios_cab;
    }

    public void setComentarios_cab(String Comentarios_cab) {
        this.Comentarios_cab = Comentarios_cab;
    }

    public int getId_Vendedor() {
        return id_Vendedor;
    }

    public void setId_Vendedor(int id_Vendedor) {
        this.id_Vendedor = id_Vendedor;
    }

    public String getVendedor_nombre() {
        return vendedor_nombre;
    }

    public void setVendedor_nombre(String vendedor_nombre) {
        this.vendedor_nombre = vendedor_nombre;
    }

    public String getAutor() {
        return Autor;
    }

    public void setAutor(String Autor) {
        this.Autor = Autor;
    }

    public int getDias_Credito() {
        return Dias_Credito;
    }

    public void setDias_Credito(int Dias_Credito) {
        this.Dias_Credito = Dias_Credito;
    }

    public int getRelacion_CteClave() {
        return Relacion_CteClave;
    }

    public void setRelacion_CteClave(int Relacion_CteClave) {
        this.Relacion_CteClave = Relacion_CteClave;
    }

    public String getRelacion_CteDescrip() {
        return Relacion_CteDescrip;
    }

    public void setRelacion_CteDescrip(String Relacion_CteDescrip) {
        this.Relacion_CteDescrip = Relacion_CteDescrip;
    }

    public int getId_Chofer() {
        return id_Chofer;
    }

    public void setId_Chofer(int id_Chofer) {
        this.id_Chofer = id_Chofer;
    }

    public String getChofer_Nombre() {
        return Chofer_Nombre;
    }

    public void setChofer_Nombre(String Chofer_Nombre) {
        this.Chofer_Nombre = Chofer_Nombre;
    }

    public String getMoneda() {
        return Moneda;
    }

    public void setMoneda(String Moneda) {
        this.Moneda = Moneda;
    }

    public double getMoneda_TC() {
        return Moneda_TC;
    }

    /**
     * No range check: zero, a negative value or NaN is stored unchanged, so code that divides by
     * this rate has to guard against zero itself.
     */
    public void setMoneda_TC(double Moneda_TC) {
        this.Moneda_TC = Moneda_TC;
    }

    public String getCte_RFC() {
        return Cte_RFC;
    }

    public void setCte_RFC(String Cte_RFC) {
        this.Cte_RFC = Cte_RFC;
    }

    public String getCte_Calle() {
        return Cte_Calle;
    }

    public void setCte_Calle(String Cte_Calle) {
        this.Cte_Calle = Cte_Calle;
    }

    public String getCte_NoExt() {
        return Cte_NoExt;
    }

    public void setCte_NoExt(String Cte_NoExt) {
        this.Cte_NoExt = Cte_NoExt;
    }

    public String getCte_Colonia() {
        return Cte_Colonia;
    }

    public void setCte_Colonia(String Cte_Colonia) {
        this.Cte_Colonia = Cte_Colonia;
    }

    public String getCte_Municipio() {
        return Cte_Municipio;
    }

    public void setCte_Municipio(String Cte_Municipio) {
        this.Cte_Municipio = Cte_Municipio;
    }

    public String getCte_Ciudad() {
        return Cte_Ciudad;
    }

    public void setCte_Ciudad(String Cte_Ciudad) {
        this.Cte_Ciudad = Cte_Ciudad;
    }

    public String getCte_Estado() {
        return Cte_Estado;
    }

    public void setCte_Estado(String Cte_Estado) {
        this.Cte_Estado = Cte_Estado;
    }

    public String getCte_Pais() {
        return Cte_Pais;
    }

    public void setCte_Pais(String Cte_Pais) {
        this.Cte_Pais = Cte_Pais;
    }

    public String getCte_CP() {
        return Cte_CP;
    }

    public void setCte_CP(String Cte_CP) {
        this.Cte_CP = Cte_CP;
    }

    public int getCte_SucursalClave() {
        return Cte_SucursalClave;
    }

    public void setCte_SucursalClave(int Cte_SucursalClave) {
        this.Cte_SucursalClave = Cte_SucursalClave;
    }

    public String getCte_SucursalDescrip() {
        return Cte_SucursalDescrip;
    }

    public void setCte_SucursalDescrip(String Cte_SucursalDescrip) {
        this.Cte_SucursalDescrip = Cte_SucursalDescrip;
    }

    public String getCte_SucursalDomic() {
        return Cte_SucursalDomic;
    }

    public void setCte_SucursalDomic(String Cte_SucursalDomic) {
        this.Cte_SucursalDomic = Cte_SucursalDomic;
    }

    public String getDoctoIntOrigen() {
        return DoctoIntOrigen;
    }

    public void setDoctoIntOrigen(String DoctoIntOrigen) {
        this.DoctoIntOrigen = DoctoIntOrigen;
    }

    public String getDoctoIntOrigen_No() {
        return DoctoIntOrigen_No;
    }

    public void setDoctoIntOrigen_No(String DoctoIntOrigen_No) {
        this.DoctoIntOrigen_No = DoctoIntOrigen_No;
    }

    public String getDoctoExt_1() {
        return DoctoExt_1;
    }

    public void setDoctoExt_1(String DoctoExt_1) {
        this.DoctoExt_1 = DoctoExt_1;
    }

    public Date getDoctoExt_Fecha1() {
        return DoctoExt_Fecha1;
    }

    public void setDoctoExt_Fecha1(Date DoctoExt_Fecha1) {
        this.DoctoExt_Fecha1 = DoctoExt_Fecha1;
    }

    public String getDoctoExt_2() {
        return DoctoExt_2;
    }

    public void setDoctoExt_2(String DoctoExt_2) {
        this.DoctoExt_2 = DoctoExt_2;
    }

    public Date getDoctoExt_Fecha2() {
        return DoctoExt_Fecha2;
    }

    public void setDoctoExt_Fecha2(Date DoctoExt_Fecha2) {
        this.DoctoExt_Fecha2 = DoctoExt_Fecha2;
    }

    public String getShipTo_empresaRecibe() {
        return ShipTo_empresaRecibe;
    }

    public void setShipTo_empresaRecibe(String ShipTo_empresaRecibe) {
        this.ShipTo_empresaRecibe = ShipTo_empresaRecibe;
    }

    public String getShipTo_personaRecibe() {
        return shipTo_personaRecibe;
    }

    public void setShipTo_personaRecibe(String shipTo_personaRecibe) {
        this.shipTo_personaRecibe = shipTo_personaRecibe;
    }

    public String getShipTo_calle() {
        return shipTo_calle;
    }

    public void setShipTo_calle(String shipTo_calle) {
        this.shipTo_calle = shipTo_calle;
    }

    public String getShipTo_NoExt() {
        return shipTo_NoExt;
    }

    public void setShipTo_NoExt(String shipTo_NoExt) {
        this.shipTo_NoExt = shipTo_NoExt;
    }

    public String getShipTo_colonia() {
        return shipTo_colonia;
    }

    public void setShipTo_colonia(String shipTo_colonia) {
        this.shipTo_colonia = shipTo_colonia;
    }

    public String getShipTo_municipio() {
        return shipTo_municipio;
    }

    public void setShipTo_municipio(String shipTo_municipio) {
        this.shipTo_municipio = shipTo_municipio;
    }

    public String getShipTo_ciudad() {
        return shipTo_ciudad;
    }

    public void setShipTo_ciudad(String shipTo_ciudad) {
        this.shipTo_ciudad = shipTo_ciudad;
    }

    public String getShipTo_estado() {
        return shipTo_estado;
    }

    public void setShipTo_estado(String shipTo_estado) {
        this.shipTo_estado = shipTo_estado;
    }

    public String getShipTo_CP() {
        return shipTo_CP;
    }

    public void setShipTo_CP(String shipTo_CP) {
        this.shipTo_CP = shipTo_CP;
    }

    public String getShipTo_pais() {
        return shipTo_pais;
    }

    public void setShipTo_pais(String shipTo_pais) {
        this.shipTo_pais = shipTo_pais;
    }

    public String getShipTo_comentarios() {
        return shipTo_comentarios;
    }

    public void setShipTo_comentarios(String shipTo_comentarios) {
        this.shipTo_comentarios = shipTo_comentarios;
    }

    public String getShipTo_GLN() {
        return shipTo_GLN;
    }

    public void setShipTo_GLN(String shipTo_GLN) {
        this.shipTo_GLN = shipTo_GLN;
    }

    public String getLog() {
        return Log;
    }

    /**
     * Replaces the whole Log text. To add to it, a caller must read getLog, append to the result
     * and set it back.
     */
    public void setLog(String Log) {
        this.Log = Log;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements through the returned list
     * changes this bean's contents directly.
     */
    public List<BN_SD_13_Cotizacion_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    /**
     * Stores the caller's list reference, so the bean and the caller then share one list. Passing
     * null returns the field to its initial null state.
     */
    public void setCuerpo_partidas(List<BN_SD_13_Cotizacion_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }

    /**
     * id_camion and camion_descrip, like id_direccion and direccion_nombre below, are paired but
     * independent fields: setting the id never fills the description.
     */
    public int getId_camion() {
        return id_camion;
    }

    public void setId_camion(int id_camion) {
        this.id_camion = id_camion;
    }

    public String getCamion_descrip() {
        return camion_descrip;
    }

    public void setCamion_descrip(String camion_descrip) {
        this.camion_descrip = camion_descrip;
    }

    public int getId_direccion() {
        return id_direccion;
    }

    public void setId_direccion(int id_direccion) {
        this.id_direccion = id_direccion;
    }

    public String getDireccion_nombre() {
        return direccion_nombre;
    }

    public void setDireccion_nombre(String direccion_nombre) {
        this.direccion_nombre = direccion_nombre;
    }

    public BigDecimal getDesctoGlob_porc() {
        return desctoGlob_porc;
    }

    /**
     * Accepts any BigDecimal, including null, a negative value or any scale, with no rounding.
     * After setDesctoGlob_porc(null), getDesctoGlob_porc returns null instead of the ZERO default.
     */
    public void setDesctoGlob_porc(BigDecimal desctoGlob_porc) {
        this.desctoGlob_porc = desctoGlob_porc;
    }
}
