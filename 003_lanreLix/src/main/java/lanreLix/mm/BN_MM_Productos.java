/*
 * Holds one product record as a flat set of fields: keys and description; flags for active, lot
 * and serial tracking; measures and weights; units of measure; reorder limits; three cost values;
 * last supplier data; five numbered sale prices with matching percentages and quantity limits; tax
 * values; three account numbers; and text fields for sat_ keys and XML or JSON content. Each field
 * has a get/set pair (is for booleans) that stores or returns the value without checks or
 * conversion. The constructor sets every String field to an empty string, numeric fields start at
 * 0 and booleans at false. No method reads one field to compute another, so any rule between
 * fields, such as a minimum not above a maximum, must be kept by the callers.
 */
package lanreLix.mm;

public class BN_MM_Productos {

    /**
     * Clave_Producto is a String key and IndiceNumerico a separate long; neither is derived from
     * the other here, and they start blank and 0.
     */
    private String Clave_Producto;
    private long IndiceNumerico;
    private String Descrip_Producto;
    /**
     * Producto_Activo, lotificable and nos_de_serie all start false until their setters are
     * called; read them with isProducto_Activo, isLotificable and isNos_de_serie.
     */
    private boolean Producto_Activo;
    private boolean lotificable;
    private boolean nos_de_serie;
    /**
     * tabla_UMConver is an int key with a default of 0; this class holds no conversion table
     * itself.
     */
    private int tabla_UMConver;
    private String Marca;
    private String Modelo;
    private String Color;
    private String Tipo_Producto;
    private String um_pri;
    private String UM_Compras;
    /**
     * UMCompras_factor is a double that starts at 0.0, and this class never applies it. A caller
     * converting a purchase quantity must multiply or divide on its own and must guard against the
     * 0.0 default before dividing.
     */
    private double UMCompras_factor;
    /**
     * Clave_FamiliaProductos is a long, whereas BN_MM_22_movsInven_DET keeps id_familia as an int,
     * so moving a value from here to there needs a narrowing cast.
     */
    private long Clave_FamiliaProductos;
    private String Descrip_FamiliaProductos;
    private String Observaciones_Producto;
    private boolean ProductoPeligroso;
    /**
     * The dimension fields are independent doubles. Volumen is stored, not computed from Ancho,
     * Largo and Alto, so setting those to 2, 3 and 4 leaves Volumen at 0.0 until setVolumen is
     * called with 24 or any other value.
     */
    private double Ancho;
    private double Largo;
    private double Alto;
    private double Diametro;
    private double Volumen;
    /**
     * UM_medidas and Unidad_Pesos are only labels beside the numbers; changing them converts
     * nothing here.
     */
    private String UM_medidas;
    private double Peso;
    private String Unidad_Pesos;
    private String um_conteo_fisico;
    private String componente_principal;
    private String UbicacionFisica;
    /**
     * MPR_ReOrden, MPR_StockMinimo and MPR_StockMaximo are set independently, and nothing stops a
     * minimum above the maximum: a minimum of 10 and a maximum of 5 are both stored as given.
     */
    private boolean MPR_ReOrden;
    private double MPR_StockMinimo;
    private double MPR_StockMaximo;
    private String mrp_accion;
    /**
     * mrp_maxmin_json is plain text; no JSON parsing or checking happens here. Its default empty
     * string is not valid JSON, so any reader that parses the field must handle the empty case
     * first.
     */
    private String mrp_maxmin_json;
    private String receta_produccion;
    /**
     * Costo_Promedio, Costo_Ponderado and Costo_Ultimo sit side by side with no update logic, so
     * setting one never changes the others. They are doubles, unlike the BigDecimal costs of
     * BN_MM_22_movsInven_DET. Converting with BigDecimal.valueOf keeps the short decimal text, so
     * 0.1 stays 0.1, while new BigDecimal(0.1) gives the long binary expansion.
     */
    private double Costo_Promedio;
    private double Costo_Ponderado;
    private double Costo_Ultimo;
    /**
     * Clave_UltimoProveedor is an int key and Descrip_UltimoProveedor its text. Both are set
     * separately, so they can disagree if only one is updated.
     */
    private int Clave_UltimoProveedor;
    private String Descrip_UltimoProveedor;
    private String Clave_Prod_Proveedor;
    /**
     * The five numbered sale prices, the five PorcCosto_Vta values and the five CantLimite_Precio
     * values form parallel sets numbered 1 to 5, but no array or method ties them together. A
     * change to tier 3 must touch PrecioVenta_3, PorcCosto_Vta_3 and CantLimite_Precio3
     * separately.
     */
    private double PrecioVenta_1;
    private double PrecioVenta_2;
    private double PrecioVenta_3;
    private double PrecioVenta_4;
    private double PrecioVenta_5;
    /**
     * PorcCosto_Vta values are stored as given, and nothing here computes them from price and
     * cost. Changing PrecioVenta_1 from 100 to 120 leaves PorcCosto_Vta_1 at its old value.
     */
    private double PorcCosto_Vta_1;
    private double PorcCosto_Vta_2;
    private double PorcCosto_Vta_3;
    private double PorcCosto_Vta_4;
    private double PorcCosto_Vta_5;
    private double PorcCom_Vtas;
    /**
     * grupo_imptos is a text key kept apart from the numeric tax fields below; changing it does
     * not update Iva_Aplicable or the others.
     */
    private String grupo_imptos;
    /**
     * Each tax value is a bare double, and the class doesn't fix whether a value is a fraction
     * such as 0.16 or a percent such as 16. Read and write them with the same convention the rest
     * of the program uses.
     */
    private double Iva_Aplicable;
    private double ISH_Impuesto;
    private double IEPS_Impuesto;
    private double Iva_Retenido;
    private double ISR_Retenido;
    /**
     * The two FiltroVisible flags start false, like every boolean here, and are read through
     * isFiltroVisible_ModCompras and isFiltroVisible_ModComercial.
     */
    private boolean FiltroVisible_ModCompras;
    private boolean FiltroVisible_ModComercial;
    /**
     * Foto01 holds text only; no file or image is loaded or checked here.
     */
    private String Foto01;
    private String User_Clase;
    private String clase_abc;
    /**
     * Activar_CRMPrecios is a separate flag; the price tiers and their CantLimite values are
     * stored whether it is true or false.
     */
    private boolean Activar_CRMPrecios;
    private double CantLimite_Precio1;
    private double CantLimite_Precio2;
    private double CantLimite_Precio3;
    private double CantLimite_Precio4;
    private double CantLimite_Precio5;
    /**
     * The three CtaContab values are longs that start at 0, and this class can't tell 0 apart from
     * a value that was set.
     */
    private long CtaContab_1;
    private long CtaContab_2;
    private long CtaContab_3;
    /**
     * clave_secundaria and producto_padre are Strings that default to empty. Neither is checked
     * against Clave_Producto, so a product can name itself as producto_padre.
     */
    private String clave_secundaria;
    private String producto_padre;
    /**
     * The sat_ fields and fraccion_arancelaria are plain text stored as given, with no format or
     * length check.
     */
    private String sat_claveProducto;
    private String sat_claveUM;
    private String sat_xmlAdic_concepto;
    private String fraccion_arancelaria;
    /**
     * xml_modificadores is plain text and no XML parsing happens here. Its empty default is not a
     * well-formed XML document, so a parser reading it must check for empty first.
     */
    private String xml_modificadores;
    /**
     * ventas_req_receta starts false and is independent of receta_produccion: a product can carry
     * receta_produccion text with the flag false, or have the flag true with an empty
     * receta_produccion.
     */
    private boolean ventas_req_receta;
    private String msg_vtas;

    /**
     * Only String fields are set here. Any String field added later must also be set in this
     * constructor, or its getter returns null where every other String returns an empty string.
     */
    public BN_MM_Productos() {
        Clave_Producto = "";
        Descrip_Producto = "";
        Marca = "";
        Modelo = "";
        Color = "";
        Tipo_Producto = "";
        um_pri = "";
        UM_Compras = "";
        Descrip_FamiliaProductos = "";
        Observaciones_Producto = "";
        UM_medidas = "";
        Unidad_Pesos = "";
        um_conteo_fisico = "";
        componente_principal = "";
        UbicacionFisica = "";
        mrp_accion = "";
        mrp_maxmin_json = "";
        receta_produccion = "";
        Descrip_UltimoProveedor = "";
        Clave_Prod_Proveedor = "";
        grupo_imptos = "";
        Foto01 = "";
        User_Clase = "";
        clase_abc = "";
        clave_secundaria = "";
        producto_padre = "";
        sat_claveProducto = "";
        sat_claveUM = "";
        sat_xmlAdic_concepto = "";
        fraccion_arancelaria = "";
        xml_modificadores = "";
        msg_vtas = "";
    }

    public String getClave_Producto() {
        return Clave_Producto;
    }

    public void setClave_Producto(String Clave_Producto) {
        this.Clave_Producto = Clave_Producto;
    }

    public long getIndiceNumerico() {
        return IndiceNumerico;
    }

    public void setIndiceNumerico(long IndiceNumerico) {
        this.IndiceNumerico = IndiceNumerico;
    }

    public String getDescrip_Producto() {
        return Descrip_Producto;
    }

    public void setDescrip_Producto(String Descrip_Producto) {
        this.Descrip_Producto = Descrip_Producto;
    }

    public boolean isProducto_Activo() {
        return Producto_Activo;
    }

    public void setProducto_Activo(boolean Producto_Activo) {
        this.Producto_Activo = Producto_Activo;
    }

    public boolean isLotificable() {
        return lotificable;
    }

    public void setLotificable(boolean lotificable) {
        this.lotificable = lotificable;
    }

    public boolean isNos_de_serie() {
        return nos_de_serie;
    }

    public void setNos_de_serie(boolean nos_de_serie) {
        this.nos_de_serie = nos_de_serie;
    }

    public int getTabla_UMConver() {
        return tabla_UMConver;
    }

    public void setTabla_UMConver(int tabla_UMConver) {
        this.tabla_UMConver = tabla_UMConver;
    }

    public String getMarca() {
        return Marca;
    }

    public void setMarca(String Marca) {
        this.Marca = Marca;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String Modelo) {
        this.Modelo = Modelo;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String Color) {
        this.Color = Color;
    }

    public String getTipo_Producto() {
        return Tipo_Producto;
    }

    public void setTipo_Producto(String Tipo_Producto) {
        this.Tipo_Producto = Tipo_Producto;
    }

    /**
     * The field is um_pri but its accessors are getUM_Pri and setUM_Pri, so JavaBeans
     * introspection and any mapper built on it see a property named UM_Pri, not um_pri. Renaming
     * either side changes what such tools bind.
     */
    public String getUM_Pri() {
        return um_pri;
    }

    public void setUM_Pri(String um_pri) {
        this.um_pri = um_pri;
    }

    public String getUM_Compras() {
        return UM_Compras;
    }

    public void setUM_Compras(String UM_Compras) {
        this.UM_Compras = UM_Compras;
    }

    public double getUMCompras_factor() {
        return UMCompras_factor;
    }

    public void setUMCompras_factor(double UMCompras_factor) {
        this.UMCompras_factor = UMCompras_factor;
    }

    public long getClave_FamiliaProductos() {
        return Clave_FamiliaProductos;
    }

    public void setClave_FamiliaProductos(long Clave_FamiliaProductos) {
        this.Clave_FamiliaProductos = Clave_FamiliaProductos;
    }

    public String getDescrip_FamiliaProductos() {
        return Descrip_FamiliaProductos;
    }

    public void setDescrip_FamiliaProductos(String Descrip_FamiliaProductos) {
        this.Descrip_FamiliaProductos = Descrip_FamiliaProductos;
    }

    public String getObservaciones_Producto() {
        return Observaciones_Producto;
    }

    public void setObservaciones_Producto(String Observaciones_Producto) {
        this.Observaciones_Producto = Observaciones_Producto;
    }

    public boolean isProductoPeligroso() {
        return ProductoPeligroso;
    }

    public void setProductoPeligroso(boolean ProductoPeligroso) {
        this.ProductoPeligroso = ProductoPeligroso;
    }

    public double getAncho() {
        return Ancho;
    }

    public void setAncho(double Ancho) {
        this.Ancho = Ancho;
    }

    public double getLargo() {
        return Largo;
    }

    public void setLargo(double Largo) {
        this.Largo = Largo;
    }

    public double getAlto() {
        return Alto;
    }

    public void setAlto(double Alto) {
        this.Alto = Alto;
    }

    public double getDiametro() {
        return Diametro;
    }

    public void setDiametro(double Diametro) {
        this.Diametro = Diametro;
    }

    public double getVolumen() {
        return Volumen;
    }

    public void setVolumen(double Volumen) {
        this.Volumen = Volumen;
    }

    public String getUM_medidas() {
        return UM_medidas;
    }

    public void setUM_medidas(String UM_medidas) {
        this.UM_medidas = UM_medidas;
    }

    public double getPeso() {
        return Peso;
    }

    public void setPeso(double Peso) {
        this.Peso = Peso;
    }

    public String getUnidad_Pesos() {
        return Unidad_Pesos;
    }

    public void setUnidad_Pesos(String Unidad_Pesos) {
        this.Unidad_Pesos = Unidad_Pesos;
    }

    public String getUm_conteo_fisico() {
        return um_conteo_fisico;
    }

    public void setUm_conteo_fisico(String um_conteo_fisico) {
        this.um_conteo_fisico = um_conteo_fisico;
    }

    public String getComponente_principal() {
        return componente_principal;
    }

    public void setComponente_principal(String componente_principal) {
        this.componente_principal = componente_principal;
    }

    public String getUbicacionFisica() {
        return UbicacionFisica;
    }

    public void setUbicacionFisica(String UbicacionFisica) {
        this.UbicacionFisica = UbicacionFisica;
    }

    public boolean isMPR_ReOrden() {
        return MPR_ReOrden;
    }

    public void setMPR_ReOrden(boolean MPR_ReOrden) {
        this.MPR_ReOrden = MPR_ReOrden;
    }

    public double getMPR_StockMinimo() {
        return MPR_StockMinimo;
    }

    public void setMPR_StockMinimo(double MPR_StockMinimo) {
        this.MPR_StockMinimo = MPR_StockMinimo;
    }

    public double getMPR_StockMaximo() {
        return MPR_StockMaximo;
    }

    public void setMPR_StockMaximo(double MPR_StockMaximo) {
        this.MPR_StockMaximo = MPR_StockMaximo;
    }

    public String getMrp_accion() {
        return mrp_accion;
    }

    public void setMrp_accion(String mrp_accion) {
        this.mrp_accion = mrp_accion;
    }

    public String getMrp_maxmin_json() {
        return mrp_maxmin_json;
    }

    public void setMrp_maxmin_json(String mrp_maxmin_json) {
        this.mrp_maxmin_json = mrp_maxmin_json;
    }

    public String getReceta_produccion() {
        return receta_produccion;
    }

    public void setReceta_produccion(String receta_produccion) {
        this.receta_produccion = receta_produccion;
    }

    public double getCosto_Promedio() {
        return Costo_Promedio;
    }

    public void setCosto_Promedio(double Costo_Promedio) {
        this.Costo_Promedio = Costo_Promedio;
    }

    public double getCosto_Ponderado() {
        return Costo_Ponderado;
    }

    public void setCosto_Ponderado(double Costo_Ponderado) {
        this.Costo_Ponderado = Costo_Ponderado;
    }

    public double getCosto_Ultimo() {
        return Costo_Ultimo;
    }

    public void setCosto_Ultimo(double Costo_Ultimo) {
        this.Costo_Ultimo = Costo_Ultimo;
    }

    public int getClave_UltimoProveedor() {
        return Clave_UltimoProveedor;
    }

    public void setClave_UltimoProveedor(int Clave_UltimoProveedor) {
        this.Clave_UltimoProveedor = Clave_UltimoProveedor;
    }

    public String getDescrip_UltimoProveedor() {
        return Descrip_UltimoProveedor;
    }

    public void setDescrip_UltimoProveedor(String Descrip_UltimoProveedor) {
        this.Descrip_UltimoProveedor = Descrip_UltimoProveedor;
    }

    public String getClave_Prod_Proveedor() {
        return Clave_Prod_Proveedor;
    }

    public void setClave_Prod_Proveedor(String Clave_Prod_Proveedor) {
        this.Clave_Prod_Proveedor = Clave_Prod_Proveedor;
    }

    public double getPrecioVenta_1() {
        return PrecioVenta_1;
    }

    public void setPrecioVenta_1(double PrecioVenta_1) {
        this.PrecioVenta_1 = PrecioVenta_1;
    }

    public double getPrecioVenta_2() {
        return PrecioVenta_2;
    }

    public void setPrecioVenta_2(double PrecioVenta_2) {
        this.PrecioVenta_2 = PrecioVenta_2;
    }

    public double getPrecioVenta_3() {
        return PrecioVenta_3;
    }

    public void setPrecioVenta_3(double PrecioVenta_3) {
        this.PrecioVenta_3 = PrecioVenta_3;
    }

    public double getPrecioVenta_4() {
        return PrecioVenta_4;
    }

    public void setPrecioVenta_4(double PrecioVenta_4) {
        this.PrecioVenta_4 = PrecioVenta_4;
    }

    public double getPrecioVenta_5() {
        return PrecioVenta_5;
    }

    public void setPrecioVenta_5(double PrecioVenta_5) {
        this.PrecioVenta_5 = PrecioVenta_5;
    }

    public double getPorcCosto_Vta_1() {
        return PorcCosto_Vta_1;
    }

    public void setPorcCosto_Vta_1(double PorcCosto_Vta_1) {
        this.PorcCosto_Vta_1 = PorcCosto_Vta_1;
    }

    public double getPorcCosto_Vta_2() {
        return PorcCosto_Vta_2;
    }

    public void setPorcCosto_Vta_2(double PorcCosto_Vta_2) {
        this.PorcCosto_Vta_2 = PorcCosto_Vta_2;
    }

    public double getPorcCosto_Vta_3() {
        return PorcCosto_Vta_3;
    }

    public void setPorcCosto_Vta_3(double PorcCosto_Vta_3) {
        this.PorcCosto_Vta_3 = PorcCosto_Vta_3;
    }

    public double getPorcCosto_Vta_4() {
        return PorcCosto_Vta_4;
    }

    public void setPorcCosto_Vta_4(double PorcCosto_Vta_4) {
        this.PorcCosto_Vta_4 = PorcCosto_Vta_4;
    }

    public double getPorcCosto_Vta_5() {
        return PorcCosto_Vta_5;
    }

    public void setPorcCosto_Vta_5(double PorcCosto_Vta_5) {
        this.PorcCosto_Vta_5 = PorcCosto_Vta_5;
    }

    public double getPorcCom_Vtas() {
        return PorcCom_Vtas;
    }

    public void setPorcCom_Vtas(double PorcCom_Vtas) {
        this.PorcCom_Vtas = PorcCom_Vtas;
    }

    public String getGrupo_imptos() {
        return grupo_imptos;
    }

    public void setGrupo_imptos(String grupo_imptos) {
        this.grupo_imptos = grupo_imptos;
    }

    public double getIva_Aplicable() {
        return Iva_Aplicable;
    }

    public void setIva_Aplicable(double Iva_Aplicable) {
        this.Iva_Aplicable = Iva_Aplicable;
    }

    public double getISH_Impuesto() {
        return ISH_Impuesto;
    }

    public void setISH_Impuesto(double ISH_Impuesto) {
        this.ISH_Impuesto = ISH_Impuesto;
    }

    public double getIEPS_Impuesto() {
        return IEPS_Impuesto;
    }

    public void setIEPS_Impuesto(double IEPS_Impuesto) {
        this.IEPS_Impuesto = IEPS_Impuesto;
    }

    public double getIva_Retenido() {
        return Iva_Retenido;
    }

    public void setIva_Retenido(double Iva_Retenido) {
        this.Iva_Retenido = Iva_Retenido;
    }

    /**
     * The field is ISR_Retenido but its accessors are getIsr_Retenido and setIsr_Retenido, so
     * introspection sees a property named isr_Retenido, and a mapper matching on the field name
     * will not find it.
     */
    public double getIsr_Retenido() {
        return ISR_Retenido;
    }

    public void setIsr_Retenido(double ISR_Retenido) {
        this.ISR_Retenido = ISR_Retenido;
    }

    public boolean isFiltroVisible_ModCompras() {
        return FiltroVisible_ModCompras;
    }

    public void setFiltroVisible_ModCompras(boolean FiltroVisible_ModCompras) {
        this.FiltroVisible_ModCompras = FiltroVisible_ModCompras;
    }

    public boolean isFiltroVisible_ModComercial() {
        return FiltroVisible_ModComercial;
    }

    public void setFiltroVisible_ModComercial(boolean FiltroVisible_ModComercial) {
        this.FiltroVisible_ModComercial = FiltroVisible_ModComercial;
    }

    public String getFoto01() {
        return Foto01;
    }

    public void setFoto01(String Foto01) {
        this.Foto01 = Foto01;
    }

    public String getUser_Clase() {
        return User_Clase;
    }

    public void setUser_Clase(String User_Clase) {
        this.User_Clase = User_Clase;
    }

    public String getClase_abc() {
        return clase_abc;
    }

    public void setClase_abc(String clase_abc) {
        this.clase_abc = clase_abc;
    }

    public boolean isActivar_CRMPrecios() {
        return Activar_CRMPrecios;
    }

    public void setActivar_CRMPrecios(boolean Activar_CRMPrecios) {
        this.Activar_CRMPrecios = Activar_CRMPrecios;
    }

    public double getCantLimite_Precio1() {
        return CantLimite_Precio1;
    }

    public void setCantLimite_Precio1(double CantLimite_Precio1) {
        this.CantLimite_Precio1 = CantLimite_Precio1;
    }

    public double getCantLimite_Precio2() {
        return CantLimite_Precio2;
    }

    public void setCantLimite_Precio2(double CantLimite_Precio2) {
        this.CantLimite_Precio2 = CantLimite_Precio2;
    }

    public double getCantLimite_Precio3() {
        return CantLimite_Precio3;
    }

    public void setCantLimite_Precio3(double CantLimite_Precio3) {
        this.CantLimite_Precio3 = CantLimite_Precio3;
    }

    public double getCantLimite_Precio4() {
        return CantLimite_Precio4;
    }

    public void setCantLimite_Precio4(double CantLimite_Precio4) {
        this.CantLimite_Precio4 = CantLimite_Precio4;
    }

    public double getCantLimite_Precio5() {
        return CantLimite_Precio5;
    }

    public void setCantLimite_Precio5(double CantLimite_Precio5) {
        this.CantLimite_Precio5 = CantLimite_Precio5;
    }

    public long getCtaContab_1() {
        return CtaContab_1;
    }

    public void setCtaContab_1(long CtaContab_1) {
        this.CtaContab_1 = CtaContab_1;
    }

    public long getCtaContab_2() {
        return CtaContab_2;
    }

    public void setCtaContab_2(long CtaContab_2) {
        this.CtaContab_2 = CtaContab_2;
    }

    public long getCtaContab_3() {
        return CtaContab_3;
    }

    public void setCtaContab_3(long CtaContab_3) {
        this.CtaContab_3 = CtaContab_3;
    }

    public String getClave_secundaria() {
        return clave_secundaria;
    }

    public void setClave_secundaria(String clave_secundaria) {
        this.clave_secundaria = clave_secundaria;
    }

    public String getProducto_padre() {
        return producto_padre;
    }

    public void setProducto_padre(String producto_padre) {
        this.producto_padre = producto_padre;
    }

    public String getSat_claveProducto() {
        return sat_claveProducto;
    }

    public void setSat_claveProducto(String sat_claveProducto) {
        this.sat_claveProducto = sat_claveProducto;
    }

    public String getSat_claveUM() {
        return sat_claveUM;
    }

    public void setSat_claveUM(String sat_claveUM) {
        this.sat_claveUM = sat_claveUM;
    }

    public String getSat_xmlAdic_concepto() {
        return sat_xmlAdic_concepto;
    }

    public void setSat_xmlAdic_concepto(String sat_xmlAdic_concepto) {
        this.sat_xmlAdic_concepto = sat_xmlAdic_concepto;
    }

    public String getFraccion_arancelaria() {
        return fraccion_arancelaria;
    }

    public void setFraccion_arancelaria(String fraccion_arancelaria) {
        this.fraccion_arancelaria = fraccion_arancelaria;
    }

    public String getXml_modificadores() {
        return xml_modificadores;
    }

    public void setXml_modificadores(String xml_modificadores) {
        this.xml_modificadores = xml_modificadores;
    }

    public boolean isVentas_req_receta() {
        return ventas_req_receta;
    }

    public void setVentas_req_receta(boolean ventas_req_receta) {
        this.ventas_req_receta = ventas_req_receta;
    }

    public String getMsg_vtas() {
        return msg_vtas;
    }

    public void setMsg_vtas(String msg_vtas) {
        this.msg_vtas = msg_vtas;
    }
}
