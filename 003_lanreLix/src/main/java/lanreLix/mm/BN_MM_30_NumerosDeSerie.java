/*
 * Holds one serial number record: date and time as text, a long index, the serial number, status,
 * product id and name, almacen and author. The constructor sets every String field to an empty
 * string, leaving only Main_Index at its default of 0.
 */
package lanreLix.mm;

public class BN_MM_30_NumerosDeSerie {

    /**
     * Date and time are plain Strings, so no format is checked. Comparing or sorting them compares
     * characters, which matches time order only if every writer uses the same fixed-width format.
     */
    private String fecha;
    private String hora;
    /**
     * A value of 0 here can't be told apart from an index that was never set.
     */
    private long Main_Index;
    private String no_de_serie;
    private String estatus;
    private String id_producto;
    private String producto;
    private String almacen;
    private String autor;

    public BN_MM_30_NumerosDeSerie() {
        fecha = "";
        hora = "";
        no_de_serie = "";
        estatus = "";
        id_producto = "";
        producto = "";
        almacen = "";
        autor = "";
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public long getMain_Index() {
        return Main_Index;
    }

    public void setMain_Index(long Main_Index) {
        this.Main_Index = Main_Index;
    }

    public String getNo_de_serie() {
        return no_de_serie;
    }

    public void setNo_de_serie(String no_de_serie) {
        this.no_de_serie = no_de_serie;
    }

    public String getEstatus() {
        return estatus;
    }

    public void setEstatus(String estatus) {
        this.estatus = estatus;
    }

    public String getId_producto() {
        return id_producto;
    }

    public void setId_producto(String id_producto) {
        this.id_producto = id_producto;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public String getAlmacen() {
        return almacen;
    }

    public void setAlmacen(String almacen) {
        this.almacen = almacen;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
