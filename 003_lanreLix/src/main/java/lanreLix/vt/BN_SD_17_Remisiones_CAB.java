/*
 * Holds the header values of one record as mutable fields with plain getters and setters, together
 * with the list of BN_SD_17_Remisiones_DET entries attached to it. No method computes or validates
 * anything. Each setter stores its argument as given, null included, and each getter returns the
 * stored value or reference. The field initializers and the constructor give many text fields an
 * empty string, numeric fields zero and the two BigDecimal fields ZERO. Other fields start as
 * null: the dates and times, the ship-to and customer address text and the detail list. clone()
 * makes a shallow copy that shares the detail list and the date and time objects with the
 * original.
 */
package lanreLix.vt;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * Implementing Cloneable is what lets Object.clone, called from clone(), copy the fields instead
 * of throwing CloneNotSupportedException.
 */
public class BN_SD_17_Remisiones_CAB implements Cloneable {
      /**
       * The constructor does not set this field, so it keeps the Java default 0 until setRemision
       * is called.
       */
      private long remision;
      private String serie;
      /**
       * Starts as null because neither an initializer nor the constructor assigns it.
       */
      private java.sql.Date fecha;
      private int recurso_id;
      private String estatus;
      private String Aplicado_a_Cartera;
      private String Clase;
      /**
       * Set to 0 by the constructor; its getter and setter sit near the end of the class rather
       * than next to the neighbouring fields.
       */
      private int poliza;
      private String Forma_de_Pago;
      private String caja;
      private String moneda;
      /**
       * Starts at 0.0; the constructor's integer literal 0 is widened to double.
       */
      private double moneda_tc;
      private String Forma_Entrega;
      private int Dias_Credito;
      
      /**
       * Both BigDecimal fields start at BigDecimal.ZERO rather than null. BigDecimal is immutable,
       * so a clone sharing the same instance cannot change the original's value through it.
       */
      private java.math.BigDecimal desctoGlob_porc;
      private java.math.BigDecimal cargo_extra;
      
      //medios de pago
      private String medioPago1;
      /**
       * The payment fields form three parallel slots, and the numeric suffix ties them together:
       * medioPago1, medioPago_NumCta1, medioPago_Monto1 and medioPago_Coment1 describe the first
       * slot, and so on.
       */
      private String medioPago2;
      private String medioPago3;
      private String medioPago_NumCta1;
      private String medioPago_NumCta2;
      private String medioPago_NumCta3;
      /**
       * Amounts are plain doubles starting at 0.0, unlike the BigDecimal discount and extra-charge
       * fields.
       */
      private double medioPago_Monto1;
      private double medioPago_Monto2;
      private double medioPago_Monto3;
      private String medioPago_Coment1;
      private String medioPago_Coment2;
      private String medioPago_Coment3;
      //fin medios de pago
      
      private String sucursal;
      /**
       * sucursal and almacen start as empty strings from the constructor.
       */
      private String almacen;
      private long id_cliente;
      private String cliente_nombre;
      
      /**
       * Both times stay null until their setters run; the constructor leaves them alone.
       */
      private java.sql.Time Hora_Ini;
      private java.sql.Time Hora_Fin;
      
      /**
       * The constructor does not touch id_chofer or Chofer_Nombre, so they stay 0 and null. The
       * truck and address pairs below are set to 0 and "" instead.
       */
      private int id_chofer;
      private String Chofer_Nombre;
      
      private int id_camion;
      private String camion_descrip;
      
      private int id_direccion;
      private String direccion_nombre;
      
      /**
       * Cte_SucursalClave defaults to 0, while the description and domicile strings default to
       * null.
       */
      private int Cte_SucursalClave;
      private String Cte_SucursalDescrip;
      private String Cte_SucursalDomic;

      //ShipTo
      private String ShipTo_empresaRecibe;
      /**
       * None of the ship-to fields has an initializer or a constructor assignment, so each reads
       * as null until set.
       */
      private String shipTo_personaRecibe;
      private String shipTo_calle;
      private String shipTo_NoExt;
      private String shipTo_colonia;
      private String shipTo_municipio;
      private String shipTo_ciudad;
      private String shipTo_estado;
      private String shipTo_CP;
      private String shipTo_pais;
      private String shipTo_comentarios;
      private String shipTo_GLN;
      
      /**
       * Both route fields default to null.
       */
      private String RutaClave;
      private String RutaDescrip;
      
      
      private String DoctoMainesRelac = "";//contiene la clase de Donde viene, ej. PEDIDO, PRESUPUESTO
      private String DoctoMainesRelac_folio = "";//contiene poliza_folio del Maines de donde viene ej. PED-123, PRE-123
      /**
       * Defaults to null, unlike the empty-string fields declared around it.
       */
      private String Comentarios_cab;
      private int id_vendedor;
      private String vendedor_nombre;
      /**
       * Stored as float, the only float field here; it defaults to 0.0f.
       */
      private float vendedor_comision;
      private String DoctoExt_1;
      /**
       * Both external-document dates default to null, as do their paired text fields DoctoExt_1
       * and DoctoExt_2.
       */
      private java.sql.Date DoctoExt_Fecha1;
      private String DoctoExt_2;
      private java.sql.Date DoctoExt_Fecha2;
      /**
       * The customer address fields default to null, except cte_tax_id, which its initializer sets
       * to "".
       */
      private String cte_RFC;
      private String cte_Calle;
      private String cte_NoExt;
      private String cte_Colonia;
      private String cte_Municipio;
      private String cte_Ciudad;
      private String cte_Estado;
      private String cte_Pais;
      private String cte_CP;
      private String cte_tax_id = "";
      /**
       * Relacion_CteClave defaults to 0 and Relacion_CteDescrip to null.
       */
      private int Relacion_CteClave;
      private String Relacion_CteDescrip;
      /**
       * Incoterm and the fields after it get "" from their initializers, which run before the
       * constructor body.
       */
      private String Incoterm = "";
      private String DoctoIntOrigen = "";
      private String DoctoIntOrigen_No = "";
      private String Autor = "";//id e.j. 1
      private String RemiCancel_Asoc = "";//esta columna es para conservar el aludido  ID_PEDIDO CANCELADO.
      /**
       * MI_Mod_Creador and Log also start as "", so string operations on them work before any
       * setter runs.
       */
      private String MI_Mod_Creador = "";
      private String Log = "";
      
      
      /**
       * Null until setCuerpo_partidas is called. The field holds whatever list reference is
       * passed, and no defensive copy is made.
       */
      private List<BN_SD_17_Remisiones_DET> cuerpo_partidas;
      
      
      /**
       * Relies on Object.clone, which copies each field value. Primitives and immutable values
       * such as String and BigDecimal end up independent, but the detail list and the Date and
       * Time objects are the same instances in both copies. Adding an entry to the clone's list
       * therefore also adds it to the original's list.
       */
      @Override
      public Object clone() {
            try {
                  return super.clone();
            } catch (CloneNotSupportedException ex) {
                  System.out.println(ex.toString());
                  return null;
            }
      }
     
      
      /**
       * Field initializers have already run when this body starts. The assignments here set empty
       * strings, zeros and BigDecimal.ZERO for the fields listed, and every field not listed keeps
       * its initializer value or the Java default.
       */
      public BN_SD_17_Remisiones_CAB() {
            this.serie = "";
            this.recurso_id = 0;
            this.estatus = "";
            this.Aplicado_a_Cartera = "";
            this.Clase = "";
            this.poliza = 0;
            this.Forma_de_Pago = "";
            this.caja = "";
            this.moneda = "";
            this.moneda_tc = 0;
            this.Forma_Entrega = "";
            this.Dias_Credito = 0;
            
            // Starting at ZERO means a caller can call BigDecimal arithmetic on these getters
            // without a null check, unless a setter later stored null.
            this.desctoGlob_porc = java.math.BigDecimal.ZERO;
            this.cargo_extra = java.math.BigDecimal.ZERO;

            this.medioPago1 = "";
            this.medioPago2 = "";
            this.medioPago3 = "";
            this.medioPago_NumCta1 = "";
            this.medioPago_NumCta2 = "";
            this.medioPago_NumCta3 = "";
            this.medioPago_Monto1 = 0;
            this.medioPago_Monto2 = 0;
            this.medioPago_Monto3 = 0;
            this.medioPago_Coment1 = "";
            this.medioPago_Coment2 = "";
            this.medioPago_Coment3 = "";

            this.sucursal = "";
            this.almacen = "";
            // Assigned as a long; the literal 0 is widened.
            this.id_cliente = 0;
            this.cliente_nombre = "";
            
            // These four assignments give the truck and address pairs defined values, while the
            // driver pair has no constructor assignment.
            this.id_camion = 0;
            this.camion_descrip = "";
            this.id_direccion = 0;
            this.direccion_nombre = "";
      }
      
      
      
      
      /**
       * Returns 0 if setRemision was never called.
       */
      public long getRemision() {
            return remision;
      }

      public void setRemision(long remision) {
            this.remision = remision;
      }

      public String getSerie() {
            return serie;
      }

      public void setSerie(String serie) {
            this.serie = serie;
      }

      /**
       * Returns the stored java.sql.Date reference itself. Changing it through setTime alters this
       * object and any clone that shares it.
       */
      public java.sql.Date getFecha() {
            return fecha;
      }

      /**
       * The capitalized parameter name still maps to the lowercase field fecha.
       */
      public void setFecha(java.sql.Date Fecha) {
            this.fecha = Fecha;
      }

      public int getRecurso_id() {
            return recurso_id;
      }

      public void setRecurso_id(int recurso_id) {
            this.recurso_id = recurso_id;
      }

      public String getEstatus() {
            return estatus;
      }

      public void setEstatus(String estatus) {
            this.estatus = estatus;
      }

      public String getAplicado_a_Cartera() {
            return Aplicado_a_Cartera;
      }

      public void setAplicado_a_Cartera(String Aplicado_a_Cartera) {
            this.Aplicado_a_Cartera = Aplicado_a_Cartera;
      }

      public String getClase() {
            return Clase;
      }

      public void setClase(String Clase) {
            this.Clase = Clase;
      }

      public String getForma_de_Pago() {
            return Forma_de_Pago;
      }

      public void setForma_de_Pago(String Forma_de_Pago) {
            this.Forma_de_Pago = Forma_de_Pago;
      }

      public String getCaja() {
            return caja;
      }

      public void setCaja(String caja) {
            this.caja = caja;
      }

      public String getMoneda() {
            return moneda;
      }

      public void setMoneda(String moneda) {
            this.moneda = moneda;
      }

      /**
       * Returns 0.0 on a freshly built instance.
       */
      public double getMoneda_tc() {
            return moneda_tc;
      }

      public void setMoneda_tc(double moneda_tc) {
            this.moneda_tc = moneda_tc;
      }

      public String getForma_Entrega() {
            return Forma_Entrega;
      }

      public void setForma_Entrega(String Forma_Entrega) {
            this.Forma_Entrega = Forma_Entrega;
      }

      public int getDias_Credito() {
            return Dias_Credito;
      }

      public void setDias_Credito(int Dias_Credito) {
            this.Dias_Credito = Dias_Credito;
      }

      /**
       * Each slot getter returns "" on a new instance, because the constructor initializes all
       * twelve payment fields.
       */
      public String getMedioPago1() {
        return medioPago1;
    }

    public void setMedioPago1(String medioPago1) {
        this.medioPago1 = medioPago1;
    }

    public String getMedioPago2() {
        return medioPago2;
    }

    public void setMedioPago2(String medioPago2) {
        this.medioPago2 = medioPago2;
    }

    public String getMedioPago3() {
        return medioPago3;
    }

    public void setMedioPago3(String medioPago3) {
        this.medioPago3 = medioPago3;
    }

    public String getMedioPago_NumCta1() {
        return medioPago_NumCta1;
    }

    public void setMedioPago_NumCta1(String medioPago_NumCta1) {
        this.medioPago_NumCta1 = medioPago_NumCta1;
    }

    public String getMedioPago_NumCta2() {
        return medioPago_NumCta2;
    }

    public void setMedioPago_NumCta2(String medioPago_NumCta2) {
        this.medioPago_NumCta2 = medioPago_NumCta2;
    }

    public String getMedioPago_NumCta3() {
        return medioPago_NumCta3;
    }

    public void setMedioPago_NumCta3(String medioPago_NumCta3) {
        this.medioPago_NumCta3 = medioPago_NumCta3;
    }

    /**
     * Amount getters return 0.0 until the matching setter runs.
     */
    public double getMedioPago_Monto1() {
        return medioPago_Monto1;
    }

    public void setMedioPago_Monto1(double medioPago_Monto1) {
        this.medioPago_Monto1 = medioPago_Monto1;
    }

    public double getMedioPago_Monto2() {
        return medioPago_Monto2;
    }

    public void setMedioPago_Monto2(double medioPago_Monto2) {
        this.medioPago_Monto2 = medioPago_Monto2;
    }

    public double getMedioPago_Monto3() {
        return medioPago_Monto3;
    }

    public void setMedioPago_Monto3(double medioPago_Monto3) {
        this.medioPago_Monto3 = medioPago_Monto3;
    }

    public String getMedioPago_Coment1() {
        return medioPago_Coment1;
    }

    public void setMedioPago_Coment1(String medioPago_Coment1) {
        this.medioPago_Coment1 = medioPago_Coment1;
    }

    public String getMedioPago_Coment2() {
        return medioPago_Coment2;
    }

    public void setMedioPago_Coment2(String medioPago_Coment2) {
        this.medioPago_Coment2 = medioPago_Coment2;
    }

    public String getMedioPago_Coment3() {
        return medioPago_Coment3;
    }

    public void setMedioPago_Coment3(String medioPago_Coment3) {
        this.medioPago_Coment3 = medioPago_Coment3;
    }
      
      

      public String getSucursal() {
            return sucursal;
      }

      public void setSucursal(String sucursal) {
            this.sucursal = sucursal;
      }

      public String getAlmacen() {
            return almacen;
      }

      public void setAlmacen(String almacen) {
            this.almacen = almacen;
      }

      public long getId_cliente() {
            return id_cliente;
      }

      public void setId_cliente(long id_cliente) {
            this.id_cliente = id_cliente;
      }

      public String getCliente_nombre() {
            return cliente_nombre;
      }

      public void setCliente_nombre(String cliente_nombre) {
            this.cliente_nombre = cliente_nombre;
      }

      /**
       * Uses the imported Time type, which is the same java.sql.Time declared on the field, so
       * both styles are interchangeable.
       */
      public Time getHora_Ini() {
        return Hora_Ini;
    }

    public void setHora_Ini(Time Hora_Ini) {
        this.Hora_Ini = Hora_Ini;
    }

    public Time getHora_Fin() {
        return Hora_Fin;
    }

    public void setHora_Fin(Time Hora_Fin) {
        this.Hora_Fin = Hora_Fin;
    }

    /**
     * Returns 0 by Java default, since the constructor skips this field.
     */
    public int getId_chofer() {
        return id_chofer;
    }

    public void setId_chofer(int id_chofer) {
        this.id_chofer = id_chofer;
    }

    public String getChofer_Nombre() {
        return Chofer_Nombre;
    }

    public void setChofer_Nombre(String Chofer_Nombre) {
        this.Chofer_Nombre = Chofer_Nombre;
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

    /**
     * The field name starts with a capital S, unlike the other ship-to fields, but the getter
     * follows the same getShipTo_ pattern.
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
    
    public String getRutaClave() {
        return RutaClave;
    }

    public void setRutaClave(String RutaClave) {
        this.RutaClave = RutaClave;
    }

    public String getRutaDescrip() {
        return RutaDescrip;
    }

    public void setRutaDescrip(String RutaDescrip) {
        this.RutaDescrip = RutaDescrip;
    }
    
      /**
       * Returns "" until set, thanks to the field initializer.
       */
      public String getDoctoMainesRelac() {
            return DoctoMainesRelac;
      }

      public void setDoctoMainesRelac(String DoctoMainesRelac) {
            this.DoctoMainesRelac = DoctoMainesRelac;
      }

      public String getDoctoMainesRelac_folio() {
            return DoctoMainesRelac_folio;
      }
      
      public void setDoctoMainesRelac_folio(String DoctoMainesRelac_folio) {
            this.DoctoMainesRelac_folio = DoctoMainesRelac_folio;
      }

      public String getComentarios_cab() {
            return Comentarios_cab;
      }

      /**
       * The lowercase parameter comentarios_cab is assigned to the field Comentarios_cab; the
       * differing case does not matter.
       */
      public void setComentarios_cab(String comentarios_cab) {
            this.Comentarios_cab = comentarios_cab;
      }

      public int getId_vendedor() {
            return id_vendedor;
      }

      public void setId_vendedor(int id_vendedor) {
            this.id_vendedor = id_vendedor;
      }

      public String getVendedor_nombre() {
            return vendedor_nombre;
      }

      public void setVendedor_nombre(String vendedor_nombre) {
            this.vendedor_nombre = vendedor_nombre;
      }

      /**
       * Returns a float, so a caller assigning it to double gets a widened value.
       */
      public float getVendedor_comision() {
            return vendedor_comision;
      }

      public void setVendedor_comision(float vendedor_comision) {
            this.vendedor_comision = vendedor_comision;
      }
      
      public String getDoctoExt_1() {
            return DoctoExt_1;
      }

      public void setDoctoExt_1(String DoctoExt_1) {
            this.DoctoExt_1 = DoctoExt_1;
      }

      /**
       * Returns null unless setDoctoExt_Fecha1 ran, and the returned Date is the shared stored
       * instance.
       */
      public java.sql.Date getDoctoExt_Fecha1() {
            return DoctoExt_Fecha1;
      }

      public void setDoctoExt_Fecha1(java.sql.Date DoctoExt_Fecha1) {
            this.DoctoExt_Fecha1 = DoctoExt_Fecha1;
      }

      public String getDoctoExt_2() {
            return DoctoExt_2;
      }

      public void setDoctoExt_2(String DoctoExt_2) {
            this.DoctoExt_2 = DoctoExt_2;
      }

      public java.sql.Date getDoctoExt_Fecha2() {
            return DoctoExt_Fecha2;
      }

      public void setDoctoExt_Fecha2(java.sql.Date DoctoExt_Fecha2) {
            this.DoctoExt_Fecha2 = DoctoExt_Fecha2;
      }

      /**
       * Returns null on a new instance, since no customer address field except cte_tax_id is
       * initialized.
       */
      public String getCte_RFC() {
            return cte_RFC;
      }

      public void setCte_RFC(String cte_RFC) {
            this.cte_RFC = cte_RFC;
      }

      public String getCte_Calle() {
            return cte_Calle;
      }

      public void setCte_Calle(String cte_Calle) {
            this.cte_Calle = cte_Calle;
      }

      public String getCte_NoExt() {
            return cte_NoExt;
      }

      public void setCte_NoExt(String cte_NoExt) {
            this.cte_NoExt = cte_NoExt;
      }

      public String getCte_Colonia() {
            return cte_Colonia;
      }

      public void setCte_Colonia(String cte_Colonia) {
            this.cte_Colonia = cte_Colonia;
      }

      public String getCte_Municipio() {
            return cte_Municipio;
      }

      public void setCte_Municipio(String cte_Municipio) {
            this.cte_Municipio = cte_Municipio;
      }

      public String getCte_Ciudad() {
            return cte_Ciudad;
      }

      public void setCte_Ciudad(String cte_Ciudad) {
            this.cte_Ciudad = cte_Ciudad;
      }

      public String getCte_Estado() {
            return cte_Estado;
      }

      public void setCte_Estado(String cte_Estado) {
            this.cte_Estado = cte_Estado;
      }

      public String getCte_Pais() {
            return cte_Pais;
      }

      public void setCte_Pais(String cte_Pais) {
            this.cte_Pais = cte_Pais;
      }

      public String getCte_CP() {
            return cte_CP;
      }

      public void setCte_CP(String cte_CP) {
            this.cte_CP = cte_CP;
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
      
      /**
       * Returns "" unless a setter replaced it, possibly with null.
       */
      public String getCte_tax_id() {
            return cte_tax_id;
      }

      public void setCte_tax_id(String cte_tax_id) {
            this.cte_tax_id = cte_tax_id;
      }

      public String getIncoterm() {
            return Incoterm;
      }

      public void setIncoterm(String Incoterm) {
            this.Incoterm = Incoterm;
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
      
      /**
       * Returns "" until set; the setter stores any string given, including null.
       */
      public String getAutor() {
            return Autor;
      }

      public void setAutor(String Autor) {
            this.Autor = Autor;
      }
      
      public String getRemiCancel_Asoc() {
            return RemiCancel_Asoc;
      }

      public void setRemiCancel_Asoc(String RemiCancel_Asoc) {
            this.RemiCancel_Asoc = RemiCancel_Asoc;
      }

      public String getMI_Mod_Creador() {
            return MI_Mod_Creador;
      }

      public void setMI_Mod_Creador(String MI_Mod_Creador) {
            this.MI_Mod_Creador = MI_Mod_Creador;
      }
      
      /**
       * Returns "" on a new instance; setLog replaces the whole value rather than appending to it.
       */
      public String getLog() {
            return Log;
      }

      public void setLog(String Log) {
            this.Log = Log;
      }

      /**
       * Returns the stored list itself, or null if none was set. Changes made through the returned
       * list are seen by this object and by any clone made from it.
       */
      public List<BN_SD_17_Remisiones_DET> getCuerpo_partidas() {
            return cuerpo_partidas;
      }

      /**
       * Keeps the caller's list reference, so later changes the caller makes to that list show up
       * here too.
       */
      public void setCuerpo_partidas(List<BN_SD_17_Remisiones_DET> cuerpo_partidas) {
            this.cuerpo_partidas = cuerpo_partidas;
      }

    /**
     * Returns 0 on a new instance, from the constructor assignment.
     */
    public int getPoliza() {
        return poliza;
    }

    public void setPoliza(int poliza) {
        this.poliza = poliza;
    }

    /**
     * Returns 0 on a new instance, from the constructor assignment.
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

    /**
     * Returns BigDecimal.ZERO unless the setter stored another value or null.
     */
    public BigDecimal getDesctoGlob_porc() {
        return desctoGlob_porc;
    }

    public void setDesctoGlob_porc(BigDecimal desctoGlob_porc) {
        this.desctoGlob_porc = desctoGlob_porc;
    }

    public BigDecimal getCargo_extra() {
        return cargo_extra;
    }

    /**
     * Accepts null with no check, which replaces the ZERO default.
     */
    public void setCargo_extra(BigDecimal cargo_extra) {
        this.cargo_extra = cargo_extra;
    }

}
