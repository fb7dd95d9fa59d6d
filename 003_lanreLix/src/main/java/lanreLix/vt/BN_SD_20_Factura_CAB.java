/*
 * Mutable data holder with no logic of its own: it groups dozens of text, number, date and time
 * values plus one list of BN_SD_20_Factura_DET objects. Each value is reached through a getter
 * that returns the field as stored and a setter that assigns it without any check. No constructor,
 * equality or formatting code is declared, so the implicit no-argument constructor builds it and
 * values change only through setters. Text fields start as "", numeric ones as 0 and the
 * BigDecimal as ZERO, while the Date fields, the Time fields and the list start as null and stay
 * so until their setters run.
 */
package lanreLix.vt;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * Every field is private, so other classes reach the data only through these accessors. A
 * reference passed to a setter is stored as is, so the caller and this object then share the same
 * Date, Time, BigDecimal or List instance.
 */
public class BN_SD_20_Factura_CAB 
{
   /**
    * Starts at 0 until setFactura runs; being an int, the largest value it can hold is 2147483647,
    * and arithmetic that goes past that wraps to a negative number instead of failing.
    */
   private int      factura                 =0; 
   private String   serie                   =""; 
   /**
    * No initializer, so getFecha returns null on a fresh object; java.sql.Date keeps a calendar
    * day, and its toString gives year, month and day digits separated by hyphens.
    */
   private Date     fecha                   ; 
   private String   estatus                 =""; 
   private String   Forma_de_Pago           =""; 
   private String   MetodoDePago            =""; 
   private String   punto_cobro             =""; 
   private String   Forma_Entrega           =""; 
   private String   almacen                 =""; 
   private String   sucursal                =""; 
   /**
    * Declared long while the other ids such as id_vendedor and id_chofer are int, so copying it
    * into one of those needs an explicit cast, which drops the high 32 bits of any value above
    * 2147483647.
    */
   private long     id_cliente              =0;  
   private String   cliente_nombre          =""; 
   private String   comentarios_cab         =""; 
   /**
    * As with the other int ids here, 0 is both the default and a value a setter may store, so the
    * field alone cannot tell an unset id from a real id of 0.
    */
   private int      id_vendedor             =0;  
   private String   vendedor_nombre         =""; 
   private String   Incoterm                =""; 
   /**
    * Held as a binary double, unlike the BigDecimal discount below, so decimal cents are
    * approximate: 0.1 + 0.2 stored here reads back as 0.30000000000000004, and sums need rounding
    * before display or equality checks.
    */
   private double   Cobranza_Monto          =0; 
   private String   Cobranza_Comentarios    =""; 
   private String   Aplicado_a_Cartera      =""; 
   private String   clase_factura           =""; 
   /**
    * Starts as the shared BigDecimal.ZERO constant, which can be held without copying because
    * BigDecimal is immutable. Compare it with compareTo rather than equals: new
    * BigDecimal("0.00").equals(BigDecimal.ZERO) is false because the scales differ (2 versus 0),
    * while compareTo returns 0.
    */
   private BigDecimal desctoGlob_porc = BigDecimal.ZERO; 

   private int      Relacion_CteClave        =0; 
   private String   Relacion_CteDescrip      =""; 
   private String   Moneda                   =""; 
   /**
    * The 0 default stays until setMoneda_TC runs; in double arithmetic an amount divided by it
    * gives Infinity (100.0 / 0.0) or NaN (0.0 / 0.0) rather than an exception, and multiplying by
    * it gives 0.
    */
   private double   Moneda_TC                =0; 

   private String   Cte_RFC                  =""; 
   private String   Cte_Calle                =""; 
   private String   Cte_NoExt                =""; 
   private String   Cte_Colonia              =""; 
   private String   Cte_Municipio            =""; 
   private String   Cte_Ciudad               =""; 
   private String   Cte_Estado               =""; 
   private String   Cte_Pais                 =""; 
   private String   Cte_CP                   =""; 

   private int      Cte_SucursalClave        =0; 
   private String   Cte_SucursalDescrip      =""; 
   private String   Cte_SucursalDomic        =""; 

   /**
    * A plain String field; java.util.UUID is not imported, so inside this class the name UUID
    * refers to this field, read and written through getUUID and setUUID.
    */
   private String   UUID                     =""; 
   /**
    * Stored as raw text; nothing in this class parses or validates it, and the same holds for
    * xml_cfdisRelacionados and json_adic_cab, so malformed content passes through these accessors
    * unchanged.
    */
   private String   FE_datosTimbrado_json    =""; 
   private String   FE_Addenda               =""; 
   private String   NumCtaPago               =""; 
   private String   Destinatario              =""; 

   private int      id_chofer                =0;  
   private String   Chofer_Nombre            =""; 
   private int      id_camion                =0;  
   private String   camion_descrip           =""; 

   private int      id_direccion             =0;  
   private String   direccion_nombre         =""; 

   private String   ShipTo_empresaRecibe     =""; 
   private String   shipTo_personaRecibe     =""; 
   private String   shipTo_calle             =""; 
   private String   shipTo_NoExt             =""; 
   private String   shipTo_colonia           =""; 
   private String   shipTo_municipio         =""; 
   private String   shipTo_ciudad            =""; 
   private String   shipTo_estado            =""; 
   private String   shipTo_CP                =""; 
   private String   shipTo_pais              =""; 
   private String   shipTo_comentarios       =""; 
   private String   shipTo_GLN               =""; 

   /**
    * DoctoExt_Fecha and DoctoExt_Fecha2 have no initializer and remain null until their setters
    * run, unlike the String fields around them, which start as "".
    */
   private Date     DoctoExt_Fecha           ; 
   private String   DoctoExt_2               =""; 
   private Date     DoctoExt_Fecha2          ; 
   private String   medioPago1               =""; 
   private String   medioPago2               =""; 
   private String   medioPago3               =""; 

   private String   xml_cfdisRelacionados    =""; 

   private String   sat_tipoRelacion         =""; 
   private String   sat_complementoPago      =""; 
   private String   sat_usoCFDI              =""; 
   private String   sat_regimenFiscal        =""; 

   private String   Docto_Ext1               =""; 

   private String   DoctoIntOrigen            =""; 
   private String   DoctoIntOrigen_No         =""; 
   private String   DoctoMainesRelac          =""; 
   private String   DoctoMainesRelac_folio    =""; 
   private String   json_adic_cab             =""; 

   /**
    * Fecha_Modif, Hora_Ini and Hora_Fin start as null; java.sql.Time keeps only a time of day, so
    * comparing Hora_Ini with Hora_Fin says nothing about which day each belongs to.
    */
   private Date     Fecha_Modif              ;
   private Time     Hora_Ini                 ;
   private Time     Hora_Fin                 ;
   private String   Autor                    =""; 

   /**
    * Null until setCuerpo_partidas runs, so looping over getCuerpo_partidas() on a fresh object
    * throws NullPointerException. The setter keeps the caller's list itself, not a copy, so adding
    * or removing elements through either reference changes what the other sees.
    */
   private List<BN_SD_20_Factura_DET> cuerpo_partidas; 

   /**
    * Every getter below returns its field as stored, and every setter assigns without trimming,
    * converting or rejecting null; calling a String setter with null replaces the "" default, and
    * a later call such as getSerie().isEmpty() then throws NullPointerException.
    */
   public int getFactura() { return factura; }
   
   public void setFactura(int factura) { this.factura = factura; }
   
   public String getSerie() { return serie; }
   
   public void setSerie(String serie) { this.serie = serie; }
   
   public Date getFecha() { return fecha; }
   
   public void setFecha(Date fecha) { this.fecha = fecha; }
   
   public String getEstatus() { return estatus; }
   
   public void setEstatus(String estatus) { this.estatus = estatus; }
   
   public String getForma_de_Pago() { return Forma_de_Pago; }
   
   public void setForma_de_Pago(String Forma_de_Pago) { this.Forma_de_Pago = Forma_de_Pago; }
   
   public String getMetodoDePago() {
      return MetodoDePago;
   }
   
   public void setMetodoDePago(String MetodoDePago) {
      this.MetodoDePago = MetodoDePago;
   }
   
   public String getForma_Entrega() { return Forma_Entrega; }
   
   public void setForma_Entrega(String Forma_Entrega) { this.Forma_Entrega = Forma_Entrega; }
   
   public String getAlmacen() { return almacen; }
   
   public void setAlmacen(String almacen) { this.almacen = almacen; }
   
   public String getSucursal() { return sucursal; }
   
   public void setSucursal(String sucursal) { this.sucursal = sucursal; }
   
   public long getId_cliente() { return id_cliente; }
   
   public void setId_cliente(long id_cliente) { this.id_cliente = id_cliente; }
   
   public String getCliente_nombre() { return cliente_nombre; }
   
   public void setCliente_nombre(String cliente_nombre) { this.cliente_nombre = cliente_nombre; }
   
   public String getComentarios_cab() { return comentarios_cab; }
   
   public void setComentarios_cab(String comentarios_cab) { this.comentarios_cab = comentarios_cab; }
   
   public int getId_vendedor() { return id_vendedor; }
   
   public void setId_vendedor(int id_vendedor) { this.id_vendedor = id_vendedor; }
   
   public String getVendedor_nombre() { return vendedor_nombre; }
   
   public void setVendedor_nombre(String vendedor_nombre) { this.vendedor_nombre = vendedor_nombre; }
   
   public String getIncoterm() { return Incoterm; }
   
   public void setIncoterm(String Incoterm) { this.Incoterm = Incoterm; }
   
   /**
    * Returns the primitive value by copy, so changing the returned number never alters this
    * object; only setCobranza_Monto does.
    */
   public double getCobranza_Monto() { return Cobranza_Monto; }
   
   public void setCobranza_Monto(double Cobranza_Monto) { this.Cobranza_Monto = Cobranza_Monto; }
   
   public String getCobranza_Comentarios() { return Cobranza_Comentarios; }
   
   public void setCobranza_Comentarios(String Cobranza_Comentarios) { this.Cobranza_Comentarios = Cobranza_Comentarios; }
   
   public String getAplicado_a_Cartera() { return Aplicado_a_Cartera; }
   
   public void setAplicado_a_Cartera(String Aplicado_a_Cartera) { this.Aplicado_a_Cartera = Aplicado_a_Cartera; }
   
   public int getRelacion_CteClave() {
      return Relacion_CteClave;
   }
   
   public void setRelacion_CteClave(int Relacion_CteClave) {
      this.Relacion_CteClave = Relacion_CteClave;
   }
   
   public String getRelacion_CteDescrip() { return Relacion_CteDescrip; }
   
   public void setRelacion_CteDescrip(String Relacion_CteDescrip) { this.Relacion_CteDescrip = Relacion_CteDescrip; }
   
   public String getMoneda() { return Moneda; }
   
   public void setMoneda(String Moneda) { this.Moneda = Moneda; }
   
   /**
    * Returns 0 until set, which reads the same as an explicitly stored rate of 0; the double type
    * gives no separate marker for an unset value.
    */
   public double getMoneda_TC() { return Moneda_TC; }
   
   public void setMoneda_TC(double Moneda_TC) { this.Moneda_TC = Moneda_TC; }
   
   public String getCte_RFC() { return Cte_RFC; }
   
   public void setCte_RFC(String Cte_RFC) { this.Cte_RFC = Cte_RFC; }
   
   public String getCte_Calle() { return Cte_Calle; }
   
   public void setCte_Calle(String Cte_Calle) { this.Cte_Calle = Cte_Calle; }
   
   public String getCte_NoExt() { return Cte_NoExt; }
   
   public void setCte_NoExt(String Cte_NoExt) { this.Cte_NoExt = Cte_NoExt; }
   
   public String getCte_Colonia() { return Cte_Colonia; }
   
   public void setCte_Colonia(String Cte_Colonia) { this.Cte_Colonia = Cte_Colonia; }
   
   public String getCte_Municipio() { return Cte_Municipio; }
   
   public void setCte_Municipio(String Cte_Municipio) { this.Cte_Municipio = Cte_Municipio; }
   
   public String getCte_Ciudad() { return Cte_Ciudad; }
   
   public void setCte_Ciudad(String Cte_Ciudad) { this.Cte_Ciudad = Cte_Ciudad; }
   
   public String getCte_Estado() { return Cte_Estado; }
   
   public void setCte_Estado(String Cte_Estado) { this.Cte_Estado = Cte_Estado; }
   
   public String getCte_Pais() { return Cte_Pais; }
   
   public void setCte_Pais(String Cte_Pais) { this.Cte_Pais = Cte_Pais; }
   
   public String getCte_CP() { return Cte_CP; }
   
   public void setCte_CP(String Cte_CP) { this.Cte_CP = Cte_CP; }
   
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
   
   public String getCte_SucursalDomic() { return Cte_SucursalDomic; }
   
   public void setCte_SucursalDomic(String Cte_SucursalDomic) { this.Cte_SucursalDomic = Cte_SucursalDomic; }
   
   public String getFE_datosTimbrado_json() { return FE_datosTimbrado_json; }
   
   public void setFE_datosTimbrado_json(String FE_datosTimbrado_json) { this.FE_datosTimbrado_json = FE_datosTimbrado_json; }
   
   public String getFE_Addenda() { return FE_Addenda; }
   
   public void setFE_Addenda(String FE_Addenda) { this.FE_Addenda = FE_Addenda; }
   
   public String getNumCtaPago() { return NumCtaPago; }
   
   public void setNumCtaPago(String NumCtaPago) { this.NumCtaPago = NumCtaPago; }
   
   public String getDestinatario() { return Destinatario; }
   
   public void setDestinatario(String Destinatario) { this.Destinatario = Destinatario; }
   
   public int getId_chofer() { return id_chofer; }
   
   public void setId_chofer(int id_chofer) { this.id_chofer = id_chofer; }
   
   public String getChofer_Nombre() { return Chofer_Nombre; }
   
   public void setChofer_Nombre(String Chofer_Nombre) { this.Chofer_Nombre = Chofer_Nombre; }
   
   /**
    * The field behind this pair begins with an uppercase S while shipTo_personaRecibe and the
    * other shipTo fields begin lowercase; the accessor names all use getShipTo_ and setShipTo_
    * either way, so callers see one consistent prefix.
    */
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
   
   public String getShipTo_calle() { return shipTo_calle; }
   
   public void setShipTo_calle(String shipTo_calle) { this.shipTo_calle = shipTo_calle; }
   
   public String getShipTo_NoExt() { return shipTo_NoExt; }
   
   public void setShipTo_NoExt(String shipTo_NoExt) { this.shipTo_NoExt = shipTo_NoExt; }
   
   public String getShipTo_colonia() { return shipTo_colonia; }
   
   public void setShipTo_colonia(String shipTo_colonia) { this.shipTo_colonia = shipTo_colonia; }
   
   public String getShipTo_municipio() { return shipTo_municipio; }
   
   public void setShipTo_municipio(String shipTo_municipio) { this.shipTo_municipio = shipTo_municipio; }
   
   public String getShipTo_ciudad() { return shipTo_ciudad; }
   
   public void setShipTo_ciudad(String shipTo_ciudad) { this.shipTo_ciudad = shipTo_ciudad; }
   
   public String getShipTo_estado() { return shipTo_estado; }
   
   public void setShipTo_estado(String shipTo_estado) { this.shipTo_estado = shipTo_estado; }
   
   public String getShipTo_CP() { return shipTo_CP; }
   
   public void setShipTo_CP(String shipTo_CP) { this.shipTo_CP = shipTo_CP; }
   
   public String getShipTo_pais() { return shipTo_pais; }
   
   public void setShipTo_pais(String shipTo_pais) { this.shipTo_pais = shipTo_pais; }
   
   public String getShipTo_comentarios() {
      return shipTo_comentarios;
   }
   
   public void setShipTo_comentarios(String shipTo_comentarios) {
      this.shipTo_comentarios = shipTo_comentarios;
   }
   
   public String getShipTo_GLN() { return shipTo_GLN; }
   
   public void setShipTo_GLN(String shipTo_GLN) { this.shipTo_GLN = shipTo_GLN; }
   
   /**
    * Returns the stored java.sql.Date object itself; that class is mutable through setTime, so a
    * caller that changes the returned value also changes what this object holds.
    */
   public Date getDoctoExt_Fecha() { return DoctoExt_Fecha; }
   
   public void setDoctoExt_Fecha(Date DoctoExt_Fecha) { this.DoctoExt_Fecha = DoctoExt_Fecha; }
   
   public String getDoctoExt_2() { return DoctoExt_2; }
   
   public void setDoctoExt_2(String DoctoExt_2) { this.DoctoExt_2 = DoctoExt_2; }
   
   public Date getDoctoExt_Fecha2() { return DoctoExt_Fecha2; }
   
   public void setDoctoExt_Fecha2(Date DoctoExt_Fecha2) { this.DoctoExt_Fecha2 = DoctoExt_Fecha2; }
   
   public String getMedioPago1() { return medioPago1; }
   
   public void setMedioPago1(String medioPago1) { this.medioPago1 = medioPago1; }
   
   public String getMedioPago2() { return medioPago2; }
   
   public void setMedioPago2(String medioPago2) { this.medioPago2 = medioPago2; }
   
   public String getMedioPago3() { return medioPago3; }
   
   public void setMedioPago3(String medioPago3) { this.medioPago3 = medioPago3; }
   
   public String getXml_cfdisRelacionados() {
      return xml_cfdisRelacionados;
   }
   
   public void setXml_cfdisRelacionados(String xml_cfdisRelacionados) {
      this.xml_cfdisRelacionados = xml_cfdisRelacionados;
   }
   
   public String getSat_tipoRelacion() { return sat_tipoRelacion; }
   
   public void setSat_tipoRelacion(String sat_tipoRelacion) { this.sat_tipoRelacion = sat_tipoRelacion; }
   
   public String getSat_complementoPago() {
      return sat_complementoPago;
   }
   
   public void setSat_complementoPago(String sat_complementoPago) {
      this.sat_complementoPago = sat_complementoPago;
   }
   
   public String getSat_usoCFDI() { return sat_usoCFDI; }
   
   public void setSat_usoCFDI(String sat_usoCFDI) { this.sat_usoCFDI = sat_usoCFDI; }
   
   public String getSat_regimenFiscal() { return sat_regimenFiscal; }
   
   public void setSat_regimenFiscal(String sat_regimenFiscal) { this.sat_regimenFiscal = sat_regimenFiscal; }
   
   public String getDocto_Ext1() { return Docto_Ext1; }
   
   public void setDocto_Ext1(String Docto_Ext1) { this.Docto_Ext1 = Docto_Ext1; }
   
   public String getDoctoIntOrigen() { return DoctoIntOrigen; }
   
   public void setDoctoIntOrigen(String DoctoIntOrigen) { this.DoctoIntOrigen = DoctoIntOrigen; }
   
   public String getDoctoIntOrigen_No() { return DoctoIntOrigen_No; }
   
   public void setDoctoIntOrigen_No(String DoctoIntOrigen_No) { this.DoctoIntOrigen_No = DoctoIntOrigen_No; }
   
   public String getDoctoMainesRelac() { return DoctoMainesRelac; }
   
   public void setDoctoMainesRelac(String DoctoMainesRelac) { this.DoctoMainesRelac = DoctoMainesRelac; }
   
   public String getDoctoMainesRelac_folio() {
      return DoctoMainesRelac_folio;
   }
   
   public void setDoctoMainesRelac_folio(String DoctoMainesRelac_folio) {
      this.DoctoMainesRelac_folio = DoctoMainesRelac_folio;
   }
   
   public String getJson_adic_cab() { return json_adic_cab; }
   
   public void setJson_adic_cab(String json_adic_cab) { this.json_adic_cab = json_adic_cab; }
   
   /**
    * Like the other Date and Time getters, hands out the stored mutable object; copying it first,
    * as in new Date(getFecha_Modif().getTime()), keeps later edits local, and the result is null
    * when the setter never ran.
    */
   public Date getFecha_Modif() { return Fecha_Modif; }
   
   public void setFecha_Modif(Date Fecha_Modif) { this.Fecha_Modif = Fecha_Modif; }
   
   public Time getHora_Ini() { return Hora_Ini; }
   
   public void setHora_Ini(Time Hora_Ini) { this.Hora_Ini = Hora_Ini; }
   
   public Time getHora_Fin() { return Hora_Fin; }
   
   public void setHora_Fin(Time Hora_Fin) { this.Hora_Fin = Hora_Fin; }
   
   public String getAutor() { return Autor; }
   
   public void setAutor(String Autor) { this.Autor = Autor; }
   
   /**
    * Returns the live list, or null if it was never set; a caller that sorts or clears it changes
    * the rows seen by every other holder of this object.
    */
   public List<BN_SD_20_Factura_DET> getCuerpo_partidas() { return cuerpo_partidas; }
   
   public void setCuerpo_partidas(List<BN_SD_20_Factura_DET> cuerpo_partidas) { this.cuerpo_partidas = cuerpo_partidas; }
   
   public String getUUID() { return UUID; }
   
   public void setUUID(String UUID) { this.UUID = UUID; }
   
   public String getClase_factura() { return clase_factura; }
   
   public void setClase_factura(String clase_factura) { this.clase_factura = clase_factura; }
   
   public int getId_camion() { return id_camion; }
   
   public void setId_camion(int id_camion) { this.id_camion = id_camion; }
   
   public String getCamion_descrip() { return camion_descrip; }
   
   public void setCamion_descrip(String camion_descrip) { this.camion_descrip = camion_descrip; }
   
   public int getId_direccion() { return id_direccion; }
   
   public void setId_direccion(int id_direccion) { this.id_direccion = id_direccion; }
   
   public String getDireccion_nombre() { return direccion_nombre; }
   
   public void setDireccion_nombre(String direccion_nombre) { this.direccion_nombre = direccion_nombre; }

   /**
    * Can return null once setDesctoGlob_porc(null) has replaced the ZERO default; a caller doing
    * getDesctoGlob_porc().multiply(x) then throws NullPointerException.
    */
   public BigDecimal getDesctoGlob_porc() { return desctoGlob_porc; }

   public void setDesctoGlob_porc(BigDecimal desctoGlob_porc) { this.desctoGlob_porc = desctoGlob_porc; }

   /**
    * Returns whatever was last passed to setPunto_cobro, or "" if that setter never ran.
    */
   public String getPunto_cobro() { return punto_cobro; }

   public void setPunto_cobro(String punto_cobro) { this.punto_cobro = punto_cobro; }
}
