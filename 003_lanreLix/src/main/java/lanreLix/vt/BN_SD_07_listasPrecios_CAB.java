/*
 * Models the header of a price list, with its id, name, a lista_base reference, a factor, status,
 * dates, rounding, client and branch fields, and carries its detail rows as a List of
 * BN_SD_07_listasPrecios_DET. Header and rows are linked only by that list reference; nothing here
 * copies, validates or reads the rows, and factor_cab is not applied to their prices by this
 * class.
 */
package lanreLix.vt;

import java.sql.Date;
import java.util.List;

public class BN_SD_07_listasPrecios_CAB {
    private String id_lista = "";
    private String nombre_lista = "";
    private String lista_base = "";
    /**
     * A double defaulting to 0, so an unset factor reads as zero; no code here multiplies by it or
     * checks its range.
     */
    private double factor_cab = 0; 
    /**
     * Defaults to true, so a header never passed to setEstatus reports true from isEstatus.
     */
    private boolean Estatus = true; 
    private String clase = "";
    private String tipo_componentes = "";
    private String calculo_ListaParcial = "";
    /**
     * Both dates lack initializers and are null until set, and no check keeps fecha_ini before
     * fecha_fin.
     */
    private Date fecha_ini;
    private Date fecha_fin;
    private String redondeo = "";
    private String cliente_clave = "";
    private String perfil_clientes = "";
    private String sucursales = "";
    /**
     * Null until setCuerpo_partidas runs, so a caller iterating getCuerpo_partidas on a fresh
     * header must handle null rather than an empty list.
     */
    private List<BN_SD_07_listasPrecios_DET> cuerpo_partidas;


    public String getId_lista() {
        return id_lista;
    }
    public void setId_lista(String id_lista) {
        this.id_lista = id_lista;
    }
    public String getNombre_lista() {
        return nombre_lista;
    }
    public void setNombre_lista(String nombre_lista) {
        this.nombre_lista = nombre_lista;
    }
    public String getLista_base() {
        return lista_base;
    }
    public void setLista_base(String lista_base) {
        this.lista_base = lista_base;
    }
    public double getFactor_cab() {
        return factor_cab;
    }
    public void setFactor_cab(double factor_cab) {
        this.factor_cab = factor_cab;
    }
    public boolean isEstatus() {
        return Estatus;
    }
    public void setEstatus(boolean estatus) {
        Estatus = estatus;
    }
    public String getClase() {
        return clase;
    }
    public void setClase(String clase) {
        this.clase = clase;
    }
    public String getTipo_componentes() {
        return tipo_componentes;
    }
    public void setTipo_componentes(String tipo_componentes) {
        this.tipo_componentes = tipo_componentes;
    }
    public String getCalculo_ListaParcial() {
        return calculo_ListaParcial;
    }
    public void setCalculo_ListaParcial(String calculo_ListaParcial) {
        this.calculo_ListaParcial = calculo_ListaParcial;
    }
    public Date getFecha_ini() {
        return fecha_ini;
    }
    public void setFecha_ini(Date fecha_ini) {
        this.fecha_ini = fecha_ini;
    }
    public Date getFecha_fin() {
        return fecha_fin;
    }
    public void setFecha_fin(Date fecha_fin) {
        this.fecha_fin = fecha_fin;
    }
    public String getRedondeo() {
        return redondeo;
    }
    public void setRedondeo(String redondeo) {
        this.redondeo = redondeo;
    }
    public String getCliente_clave() {
        return cliente_clave;
    }
    public void setCliente_clave(String cliente_clave) {
        this.cliente_clave = cliente_clave;
    }
    public String getPerfil_clientes() {
        return perfil_clientes;
    }
    public void setPerfil_clientes(String perfil_clientes) {
        this.perfil_clientes = perfil_clientes;
    }
    public String getSucursales() {
        return sucursales;
    }
    public void setSucursales(String sucursales) {
        this.sucursales = sucursales;
    }
    public List<BN_SD_07_listasPrecios_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }
    /**
     * Stores the caller's list reference as given, so later adds or removals on that list are seen
     * through getCuerpo_partidas, since the header and the caller share one list object.
     */
    public void setCuerpo_partidas(List<BN_SD_07_listasPrecios_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }
    

    
}
