/*
 * Header that groups a list of BN_MM_22_movsInven_DET detail objects with a long folio, several
 * dates, a creation time, counterpart and document references and several numeric ids. Callers
 * populate it through setters and attach the detail list through setCuerpo_partidas. They can copy
 * it with clone, which duplicates only the header's own field values. The constructor sets numbers
 * to zero and most strings to empty, but leaves every date, the time and the detail list null, so
 * readers must check those before use.
 */
package lanreLix.mm;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * Implementing Cloneable is what lets Object.clone, called from clone(), copy the object instead
 * of throwing CloneNotSupportedException.
 */
public class BN_MM_22_movsInven_CAB implements Cloneable {

    private long folio;
    private Date fecha;
    private int poliza;
    private String interloc_tipo;
    private int id_interloc;
    private String interloc_nombre;
    private String doctoExterno;
    private Date doctoExterno_fecha;
    private String comentarios_cab;
    private String doctoInterno_nombre;
    private String doctoInterno_Folio;
    private long id_deptoSolic;
    private int id_solicitante;
    private long ceCo;
    private int pro_fi;
    private String ceprod;
    private Date fecha_creacion;
    private Time Hora_Creacion;
    private String autor;
    /**
     * The getter and setter pass this same list reference in and out, so changes made to the list
     * through either side show up in this header.
     */
    private List<BN_MM_22_movsInven_DET> cuerpo_partidas;
    
    public BN_MM_22_movsInven_CAB() {
        folio = 0L;
        poliza = 0;
        
        interloc_tipo = "";
        id_interloc = 0;
        interloc_nombre = "";
        doctoExterno = "";
        comentarios_cab = "";
        doctoInterno_nombre = "";
        doctoInterno_Folio = "";
        id_solicitante = 0;
        ceCo = 0L;
        pro_fi = 0;
        ceprod = "";
        autor = "";
        id_deptoSolic=0L;
    }

    /**
     * Shallow copy through Object.clone. Primitives and string references are copied, but the
     * clone shares the same cuerpo_partidas list and the same mutable java.sql.Date and Time
     * objects as the original. Adding a detail line or changing a date through one copy therefore
     * affects the other.
     */
    @Override
    public Object clone() {
        try{
            return super.clone();
        }catch(CloneNotSupportedException ex){
            System.out.println(ex.toString());
            return null;
        }
    }

    
    public long getFolio() {
        return folio;
    }

    public void setFolio(long folio) {
        this.folio = folio;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getInterloc_nombre() {
        return interloc_nombre;
    }

    public void setInterloc_nombre(String interloc_nombre) {
        this.interloc_nombre = interloc_nombre;
    }

    public String getDoctoExterno() {
        return doctoExterno;
    }

    public void setDoctoExterno(String doctoExterno) {
        this.doctoExterno = doctoExterno;
    }

    public Date getDoctoExterno_fecha() {
        return doctoExterno_fecha;
    }

    public void setDoctoExterno_fecha(Date doctoExterno_fecha) {
        this.doctoExterno_fecha = doctoExterno_fecha;
    }

    public String getComentarios_cab() {
        return comentarios_cab;
    }

    public void setComentarios_cab(String comentarios_cab) {
        this.comentarios_cab = comentarios_cab;
    }

    public String getDoctoInterno_nombre() {
        return doctoInterno_nombre;
    }

    public void setDoctoInterno_nombre(String doctoInterno_nombre) {
        this.doctoInterno_nombre = doctoInterno_nombre;
    }

    public String getDoctoInterno_Folio() {
        return doctoInterno_Folio;
    }

    public void setDoctoInterno_Folio(String doctoInterno_Folio) {
        this.doctoInterno_Folio = doctoInterno_Folio;
    }

    public int getId_solicitante() {
        return id_solicitante;
    }

    public void setId_solicitante(int id_solicitante) {
        this.id_solicitante = id_solicitante;
    }

    public long getCeCo() {
        return ceCo;
    }

    public void setCeCo(long ceCo) {
        this.ceCo = ceCo;
    }

    public String getCeprod() {
        return ceprod;
    }

    public void setCeprod(String ceprod) {
        this.ceprod = ceprod;
    }

    public Date getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(Date fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public Time getHora_Creacion() {
        return Hora_Creacion;
    }

    public void setHora_Creacion(Time hora_Creacion) {
        Hora_Creacion = hora_Creacion;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    /**
     * Returns null until setCuerpo_partidas is called, because the constructor never creates a
     * list.
     */
    public List<BN_MM_22_movsInven_DET> getCuerpo_partidas() {
        return cuerpo_partidas;
    }

    public void setCuerpo_partidas(List<BN_MM_22_movsInven_DET> cuerpo_partidas) {
        this.cuerpo_partidas = cuerpo_partidas;
    }

    public String getInterloc_tipo() {
        return interloc_tipo;
    }

    public void setInterloc_tipo(String interloc_tipo) {
        this.interloc_tipo = interloc_tipo;
    }

    public int getId_interloc() {
        return id_interloc;
    }

    public void setId_interloc(int id_interloc) {
        this.id_interloc = id_interloc;
    }

    public long getId_deptoSolic() {
        return id_deptoSolic;
    }

    public void setId_deptoSolic(long id_deptoSolic) {
        this.id_deptoSolic = id_deptoSolic;
    }

    public int getPro_fi() {
        return pro_fi;
    }

    public void setPro_fi(int pro_fi) {
        this.pro_fi = pro_fi;
    }

    public int getPoliza() {
        return poliza;
    }

    public void setPoliza(int poliza) {
        this.poliza = poliza;
    }


    
}
