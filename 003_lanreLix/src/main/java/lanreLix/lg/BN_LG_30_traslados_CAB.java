/*
 * Holds the header of a transfer document together with its detail lines. It covers folio and
 * series, status and class, creation, departure and arrival dates and times, sender data, driver
 * and camion data, destination customer and address, related and origin documents, extra JSON
 * text, and a List of BN_LG_30_traslados_DET. Every field has a plain getter and setter that store
 * and return the value as given, with no checks between fields. Text fields start empty and
 * numbers at zero, but the dates, times and the line list start null. Nothing here copies the
 * header's folio or serie_folios into the lines, so any match between them is left to the code
 * that builds the list.
 */
package lanreLix.lg;

import java.util.List;

public class BN_LG_30_traslados_CAB {
    
    /**
     * Starts at 0; its getter and setter sit near the end of the class, after getCuerpo_partidas.
     */
    private int folio=0;
    private String serie_folios="";
    /**
     * Has no initializer, so this field and the other Date and Time fields below stay null until
     * set.
     */
    private java.sql.Date fecha_creacion;
    private String estatus="";
    private String clase="";
    /**
     * Held as plain text; no format is checked, and the empty default stays until a setter runs.
     */
    private String UUID="";
    private String almacen="";
    private String sucursal="";
    private java.sql.Date fecha_salida;
    private java.sql.Time hora_salida;
    private String remite_RFC="";
    private String remite_Estado="";
    private String remite_Pais="";
    private String remite_CP="";
    /**
     * An int, while camion_id below is a String, so the two keys are handled with different types.
     */
    private int chofer_id=0;
    private String chofer_nombre="";
    private String chofer_licencia="";
    private String chofer_RFC="";
    private String chofer_TaxId="";
    private String chofer_Pais="";
    private String camion_id="";
    private String camion_alias="";
    private java.sql.Date fecha_llegada;
    private java.sql.Time hora_llegada;
    
    /**
     * A long, wider than the int folio and chofer_id, so it can hold ids above 2147483647.
     */
    private long id_cliente=0;
    private String cliente_nombre="";
    private String Destino_RFC="";
    private String Destino_TaxId="";
    private String Destino_empresaRecibe="";
    private String Destino_personaRecibe="";
    private String Destino_Incoterm="";
    private String Destino_Calle="";
    private String Destino_NoExt="";
    private String Destino_Colonia="";
    private String Destino_Municipio="";
    private String Destino_Ciudad="";
    private String Destino_Estado="";
    private String Destino_Pais="";
    private String Destino_CP="";
    /**
     * A double defaulting to 0, so 0 cannot be told apart from a distance that was never set.
     */
    private double Destino_distancia=0;
    private String DoctoMainesRelac="";
    private String DoctoMainesRelac_folio="";
    private String docto_origen="";
    private String doctoOrigen_no="";
    private String autor="";
    private java.sql.Time hora_Creacion;
    /**
     * Raw JSON text kept as a String; nothing here parses it, so malformed text is stored and
     * returned unchanged.
     */
    private String json_adic_cab="";
    
    /**
     * Starts null, unlike the String fields, so code that iterates getCuerpo_partidas before
     * setCuerpo_partidas runs gets a NullPointerException.
     */
    private List <BN_LG_30_traslados_DET> cuerpo_partidas;
    //-----------------------------------------
     public String getSerie_folios(){
        return this.serie_folios;
    };
    //-----------------
    public void setSerie_folios(String A_serie_folios){
        // BN_LG_30_traslados_DET has a field with the same name, but setting it here leaves the
        // lines unchanged.
        this.serie_folios=A_serie_folios;
    };   
    //-----------------------------------------
     public java.sql.Date getFecha_creacion(){
        return this.fecha_creacion;
    };
    //-----------------
    public void setFecha_creacion(java.sql.Date A_fecha_creacion){
        this.fecha_creacion=A_fecha_creacion;
    };   
     //-----------------------------------------
     public String getEstatus(){
        return this.estatus;
    };
    //-----------------
    public void setEstatus(String A_estatus){
        // Any string is accepted; no list of allowed status values is checked here.
        this.estatus=A_estatus;
    };   
    //-----------------------------------------
     public String getUUID(){
        return this.UUID;
    };
    //-----------------
    public void setUUID(String A_UUID){
        this.UUID=A_UUID;
    };   
     //-----------------------------------------
     public String getAlmacen(){
        return this.almacen;
    };
    //-----------------
    public void setAlmacen(String A_almacen){
        this.almacen=A_almacen;
    };   
    //-----------------------------------------
     public String getSucursal(){
        return this.sucursal;
    };
    //-----------------
    public void setSucursal(String A_sucursal){
        this.sucursal=A_sucursal;
    };   
    //-----------------------------------------
     public java.sql.Time getHora_salida(){
        return this.hora_salida;
    };
    //-----------------
    public void setHora_salida(java.sql.Time A_hora_salida){
        // Departure date and departure time are separate fields, so setting one leaves the other
        // as it was.
        this.hora_salida=A_hora_salida;
    };   
    //-----------------------------------------
     public String getRemite_RFC(){
        return this.remite_RFC;
    };
    //-----------------
    public void setRemite_RFC(String A_remite_RFC){
        this.remite_RFC=A_remite_RFC;
    };   
    //-----------------------------------------
     public String getRemite_Estado(){
        return this.remite_Estado;
    };
    //-----------------
    public void setRemite_Estado(String A_remite_Estado){
        this.remite_Estado=A_remite_Estado;
    };   
    //-----------------------------------------
     public String getRemite_Pais(){
        return this.remite_Pais;
    };
    //-----------------
    public void setRemite_Pais(String A_remite_Pais){
        this.remite_Pais=A_remite_Pais;
    };   
    //-----------------------------------------
     public String getRemite_CP(){
        return this.remite_CP;
    };
    //-----------------
    public void setRemite_CP(String A_remite_CP){
        this.remite_CP=A_remite_CP;
    };   
    //-----------------------------------------
     public int getChofer_id(){
        return this.chofer_id;
    };
    //-----------------
    public void setChofer_id(int A_chofer_id){
        // Takes an int, while setId_cliente takes a long, so a long key must be narrowed before it
        // fits here.
        this.chofer_id=A_chofer_id;
    };   
    //-----------------------------------------
     public String getChofer_nombre(){
        return this.chofer_nombre;
    };
    //-----------------
    public void setChofer_nombre(String A_chofer_nombre){
        this.chofer_nombre=A_chofer_nombre;
    };   
    //-----------------------------------------
     public String getChofer_licencia(){
        return this.chofer_licencia;
    };
    //-----------------
    public void setChofer_licencia(String A_chofer_licencia){
        this.chofer_licencia=A_chofer_licencia;
    };   
    //-----------------------------------------
     public String getChofer_RFC(){
        return this.chofer_RFC;
    };
    //-----------------
    public void setChofer_RFC(String A_chofer_RFC){
        this.chofer_RFC=A_chofer_RFC;
    };   
    //-----------------------------------------
     public String getChofer_TaxId(){
        return this.chofer_TaxId;
    };
    //-----------------
    public void setChofer_TaxId(String A_chofer_TaxId){
        this.chofer_TaxId=A_chofer_TaxId;
    };   
    //-----------------------------------------
     public String getChofer_Pais(){
        return this.chofer_Pais;
    };
    //-----------------
    public void setChofer_Pais(String A_chofer_Pais){
        this.chofer_Pais=A_chofer_Pais;
    };   
    //-----------------------------------------
     public String getCamion_id(){
        return this.camion_id;
    };
    //-----------------
    public void setCamion_id(String A_camion_id){
        // camion_id is text, so a numeric key is kept as its string form, for example "12" rather
        // than 12.
        this.camion_id=A_camion_id;
    };   
     //-----------------------------------------
     public String getCamion_alias(){
        return this.camion_alias;
    };
    //-----------------
    public void setCamion_alias(String A_camion_alias){
        this.camion_alias=A_camion_alias;
    };   
    //-----------------------------------------
     public java.sql.Time getHora_llegada(){
        return this.hora_llegada;
    };
    //-----------------
    public void setHora_llegada(java.sql.Time A_hora_llegada){
        // Nothing checks that arrival comes after departure; any pair of dates and times is
        // stored.
        this.hora_llegada=A_hora_llegada;
    };   
    //-----------------------------------------
     public long getId_cliente(){
        return this.id_cliente;
    };
    //-----------------
    public void setId_cliente(long A_id_cliente){
        // Stores the full long value without range checks; 0, the default, is accepted as well.
        this.id_cliente=A_id_cliente;
    };   
    //-----------------------------------------
     public String getCliente_nombre(){
        return this.cliente_nombre;
    };
    //-----------------
    public void setCliente_nombre(String A_cliente_nombre){
        this.cliente_nombre=A_cliente_nombre;
    };   
     //-----------------------------------------
     public String getDestino_RFC(){
        return this.Destino_RFC;
    };
    //-----------------
    public void setDestino_RFC(String A_Destino_RFC){
        this.Destino_RFC=A_Destino_RFC;
    };   
    //-----------------------------------------
     public String getDestino_TaxId(){
        return this.Destino_TaxId;
    };
    //-----------------
    public void setDestino_TaxId(String A_Destino_TaxId){
        this.Destino_TaxId=A_Destino_TaxId;
    };   
     //-----------------------------------------
     public String getDestino_empresaRecibe(){
        return this.Destino_empresaRecibe;
    };
    //-----------------
    public void setDestino_empresaRecibe(String A_Destino_empresaRecibe){
        this.Destino_empresaRecibe=A_Destino_empresaRecibe;
    };   
     //-----------------------------------------
     public String getDestino_personaRecibe(){
        return this.Destino_personaRecibe;
    };
    //-----------------
    public void setDestino_personaRecibe(String A_Destino_personaRecibe){
        this.Destino_personaRecibe=A_Destino_personaRecibe;
    };   
     //-----------------------------------------
     public String getDestino_Incoterm(){
        return this.Destino_Incoterm;
    };
    //-----------------
    public void setDestino_Incoterm(String A_Destino_Incoterm){
        // Stored as given, so differences in case or spacing are not normalized.
        this.Destino_Incoterm=A_Destino_Incoterm;
    };   
    //-----------------------------------------
     public String getDestino_Calle(){
        return this.Destino_Calle;
    };
    //-----------------
    public void setDestino_Calle(String A_Destino_Calle){
        this.Destino_Calle=A_Destino_Calle;
    };   
    //-----------------------------------------
     public String getDestino_NoExt(){
        return this.Destino_NoExt;
    };
    //-----------------
    public void setDestino_NoExt(String A_Destino_NoExt){
        this.Destino_NoExt=A_Destino_NoExt;
    };   
     //-----------------------------------------
     public String getDestino_Colonia(){
        return this.Destino_Colonia;
    };
    //-----------------
    public void setDestino_Colonia(String A_Destino_Colonia){
        this.Destino_Colonia=A_Destino_Colonia;
    };   
    //-----------------------------------------
     public String getDestino_Municipio(){
        return this.Destino_Municipio;
    };
    //-----------------
    public void setDestino_Municipio(String A_Destino_Municipio){
        this.Destino_Municipio=A_Destino_Municipio;
    };   
     //-----------------------------------------
     public String getDestino_Ciudad(){
        return this.Destino_Ciudad;
    };
    //-----------------
    public void setDestino_Ciudad(String A_Destino_Ciudad){
        this.Destino_Ciudad=A_Destino_Ciudad;
    };   
     //----------------------------------------- 
     public String getDestino_Estado(){
        return this.Destino_Estado;
    };
    //-----------------
    public void setDestino_Estado(String A_Destino_Estado){
        this.Destino_Estado=A_Destino_Estado;
    };   
     //-----------------------------------------
     public String getDestino_Pais(){
        return this.Destino_Pais;
    };
    //-----------------
    public void setDestino_Pais(String A_Destino_Pais){
        this.Destino_Pais=A_Destino_Pais;
    };   
     //----------------------------------------- 
     public String getDestino_CP(){
        return this.Destino_CP;
    };
    //-----------------
    public void setDestino_CP(String A_Destino_CP){
        this.Destino_CP=A_Destino_CP;
    };   
     //-----------------------------------------
     public double getDestino_distancia(){
        return this.Destino_distancia;
    };
    //-----------------
    public void setDestino_distancia(double A_Destino_distancia){
        // Negative values are accepted too, since the setter stores any double unchanged.
        this.Destino_distancia=A_Destino_distancia;
    };   
     //-----------------------------------------
     public String getDoctoMainesRelac(){
        return this.DoctoMainesRelac;
    };
    //-----------------
    public void setDoctoMainesRelac(String A_DoctoMainesRelac){
        // Set independently of setDoctoMainesRelac_folio, so either one may be filled while the
        // other stays empty.
        this.DoctoMainesRelac=A_DoctoMainesRelac;
    };
    //-----------------------------------------------
    public String getDoctoMainesRelac_folio(){
        return this.DoctoMainesRelac_folio;
    };
    //-----------------
    public void setDoctoMainesRelac_folio(String A_DoctoMainesRelac_folio){
        this.DoctoMainesRelac_folio=A_DoctoMainesRelac_folio;
    };
     //--------------------------------------------------
    public String getDocto_origen(){
        return this.docto_origen;
    };
    //-----------------
    public void setDocto_origen(String A_docto_origen){
        // docto_origen and doctoOrigen_no are also independent strings, with no link enforced
        // here.
        this.docto_origen=A_docto_origen;
    };   
     //-----------------------------------------
     public String getDoctoOrigen_no(){
        return this.doctoOrigen_no;
    };
    //-----------------
    public void setDoctoOrigen_no(String A_doctoOrigen_no){
        this.doctoOrigen_no=A_doctoOrigen_no;
    };   
     //-----------------------------------------
     public String getAutor(){
        return this.autor;
    };
    //-----------------
    public void setAutor(String A_autor){
        // Overwrites the author text; earlier values are not kept.
        this.autor=A_autor;
    };   
     //-----------------------------------------
     public java.sql.Time getHora_Creacion(){
        return this.hora_Creacion;
    };
    //-----------------
    public void setHora_Creacion(java.sql.Time A_hora_Creacion){
        this.hora_Creacion=A_hora_Creacion;
    };   
     //-----------------------------------------            
    public List <BN_LG_30_traslados_DET> getCuerpo_partidas(){
        // Returns the stored list itself, so adding or removing lines through the result changes
        // this header's lines. It returns null if no list was ever set.
        return this.cuerpo_partidas;
    };
     //-----------------
    public int getFolio(){
        return this.folio;
    };
    public void setFolio(int a_folio){
        // Replaces only the folio; the lines in cuerpo_partidas keep their own id_folio_cab
        // values.
        this.folio=a_folio;
    };
     //-----------------
    public void setCuerpo_partidas(List <BN_LG_30_traslados_DET> A_cuerpo_partidas){
        // Keeps the caller's List reference without copying it, so later changes the caller makes
        // to that list show up here; passing null clears the lines.
        this.cuerpo_partidas=A_cuerpo_partidas;
    };   
   //----------------------------------------
    public java.sql.Date getFecha_salida(){
     return this.fecha_salida;   
    };
    //---------
    public void setFecha_salida(java.sql.Date A_fecha_salida){
     // java.sql.Date is mutable and the reference is stored as passed, so changing the passed
     // object afterwards also changes this header's departure date.
     this.fecha_salida=A_fecha_salida;   
    };
    //----------------------------------------
    public java.sql.Date getFecha_llegada(){
     return this.fecha_llegada;   
    };
    //---------
    public void setFecha_llegada(java.sql.Date A_fecha_llegada){
     // As with fecha_salida, null is accepted, and no ordering against fecha_salida is enforced.
     this.fecha_llegada=A_fecha_llegada;   
    };
    //---------------------------------------
    public String getJson_adic_cab(){
     return this.json_adic_cab;   
    };
    //---------
    public void setJson_adic_cab(String A_json_adic_cab){
     // Replaces the whole JSON text rather than merging keys into it.
     this.json_adic_cab=A_json_adic_cab;   
    };
    //---------------------------------------
    public String getClase(){
        return this.clase;
    };
    //---------
    public void setClase(String A_clase){
        // As with estatus, any string is accepted and no allowed values are checked here.
        this.clase=A_clase;
    };
    //---------------------------------------
}
