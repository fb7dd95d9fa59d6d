/*
 * Describes one CeCo entry as a mutable bean with a numeric CeCo key, a description, a clase and
 * two flags. Getters and setters pass values through unchanged.
 */
package lanreLix.co;

public class BN_CO_CeCo {
    private int CeCo = 0;
    private String descrip_CeCo = "";
    /**
     * Both flags start true, so a newly built entry reads as activo and afectable until a setter
     * says otherwise.
     */
    private boolean activo = true;
    private boolean afectable = true;
    private String clase = "";



    public BN_CO_CeCo() {
    }

    public int getCeCo() {
        return CeCo;
    }

    /**
     * Assigns without this. because the parameter ceCo differs from the field CeCo only in letter
     * case.
     */
    public void setCeCo(int ceCo) {
        CeCo = ceCo;
    }

    public String getDescrip_CeCo() {
        return descrip_CeCo;
    }

    public void setDescrip_CeCo(String descrip_CeCo) {
        this.descrip_CeCo = descrip_CeCo;
    }

    public boolean isActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public boolean isAfectable() {
        return afectable;
    }

    public void setAfectable(boolean afectable) {
        this.afectable = afectable;
    }




    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }
}
