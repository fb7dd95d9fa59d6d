/*
 * Mutable bean for one record built from a long number and a text Lote code, a product key and
 * name, status and author. It also has a block of Import_* text and date fields beside the
 * Activar_datosAduana flag, a BigDecimal quantity with its unit, an int index, the es_caducable
 * flag with two dates, and a long folio_mov_alta. Only the quantity gets a value in the
 * constructor. Every other field keeps Java's default, so strings and dates start null, numbers
 * start at 0 and flags start false.
 */
package lanreLix.mm;

import java.math.BigDecimal;
import java.sql.Date;

public class BN_MM_35_Lotes {

    private long Numero_Lote;
    private String Lote;
    private String Clave_Producto;
    private String Producto;
    private String Estatus;
    private String Autor;
    /**
     * Nothing here ties this flag to the Import_* fields: setting it false leaves them as they
     * are, and setting them does not turn it on.
     */
    private boolean Activar_datosAduana;
    private String Import_NoPedimento;
    private Date Import_FechaPedimento;
    private String Import_Aduana;
    private String Import_Ciudad;
    private String Import_Frontera;
    /**
     * BigDecimal keeps the quantity exact. The constructor sets BigDecimal.ZERO so arithmetic on a
     * new instance works, but setCantidad accepts null and would replace that zero.
     */
    private BigDecimal Cantidad;
    private String Unidad_Medida;
    private int Main_Index;
    /**
     * Independent of fecha_fabricacion and fecha_caducidad below; both dates may be null whatever
     * this flag holds.
     */
    private boolean es_caducable;
    private Date fecha_fabricacion;
    private Date fecha_caducidad;
    private long folio_mov_alta;

    /**
     * Initialises only Cantidad. For example, new BN_MM_35_Lotes().getLote() returns null, not the
     * empty string that the other beans shown here use as their text default.
     */
    public BN_MM_35_Lotes() {
        Cantidad = BigDecimal.ZERO;
    }

    public long getNumero_Lote() {
        return Numero_Lote;
    }

    public void setNumero_Lote(long numero_Lote) {
        Numero_Lote = numero_Lote;
    }

    public String getLote() {
        return Lote;
    }

    public void setLote(String lote) {
        Lote = lote;
    }

    public String getClave_Producto() {
        return Clave_Producto;
    }

    public void setClave_Producto(String clave_Producto) {
        Clave_Producto = clave_Producto;
    }

    public String getProducto() {
        return Producto;
    }

    public void setProducto(String producto) {
        Producto = producto;
    }

    public String getEstatus() {
        return Estatus;
    }

    public void setEstatus(String estatus) {
        Estatus = estatus;
    }

    public String getAutor() {
        return Autor;
    }

    public void setAutor(String autor) {
        Autor = autor;
    }

    public boolean isActivar_datosAduana() {
        return Activar_datosAduana;
    }

    public void setActivar_datosAduana(boolean activar_datosAduana) {
        Activar_datosAduana = activar_datosAduana;
    }

    public String getImport_NoPedimento() {
        return Import_NoPedimento;
    }

    public void setImport_NoPedimento(String import_NoPedimento) {
        Import_NoPedimento = import_NoPedimento;
    }

    public Date getImport_FechaPedimento() {
        return Import_FechaPedimento;
    }

    public void setImport_FechaPedimento(Date import_FechaPedimento) {
        Import_FechaPedimento = import_FechaPedimento;
    }

    public String getImport_Aduana() {
        return Import_Aduana;
    }

    public void setImport_Aduana(String import_Aduana) {
        Import_Aduana = import_Aduana;
    }

    public String getImport_Ciudad() {
        return Import_Ciudad;
    }

    public void setImport_Ciudad(String import_Ciudad) {
        Import_Ciudad = import_Ciudad;
    }

    public String getImport_Frontera() {
        return Import_Frontera;
    }

    public void setImport_Frontera(String import_Frontera) {
        Import_Frontera = import_Frontera;
    }

    public BigDecimal getCantidad() {
        return Cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        Cantidad = cantidad;
    }

    public String getUnidad_Medida() {
        return Unidad_Medida;
    }

    public void setUnidad_Medida(String unidad_Medida) {
        Unidad_Medida = unidad_Medida;
    }

    public int getMain_Index() {
        return Main_Index;
    }

    public void setMain_Index(int main_Index) {
        Main_Index = main_Index;
    }

    public boolean isEs_caducable() {
        return es_caducable;
    }

    public void setEs_caducable(boolean es_caducable) {
        this.es_caducable = es_caducable;
    }

    public Date getFecha_fabricacion() {
        return fecha_fabricacion;
    }

    public void setFecha_fabricacion(Date fecha_fabricacion) {
        this.fecha_fabricacion = fecha_fabricacion;
    }

    public Date getFecha_caducidad() {
        return fecha_caducidad;
    }

    public void setFecha_caducidad(Date fecha_caducidad) {
        this.fecha_caducidad = fecha_caducidad;
    }

    public long getFolio_mov_alta() {
        return folio_mov_alta;
    }

    public void setFolio_mov_alta(long folio_mov_alta) {
        this.folio_mov_alta = folio_mov_alta;
    }

 
}
