/*
 * Holds one row of grouped variables: grupo_vars and id_var with a nombre_var, six free-text value
 * slots, comentarios and a boolean flag, all exposed through plain getters and setters. Every
 * String starts as an empty string, so reads never return null unless a setter was given null, and
 * no value is parsed or typed here, leaving any conversion of valor_1 to valor_6 to callers.
 */
package lanreLix.vt;

public class BN_SD_06_variosVtas {
    private String grupo_vars = "";
    private String id_var = "";
    private String nombre_var = "";
    private String valor_1 = "";
    private String valor_2 = "";
    private String valor_3 = "";
    private String valor_4 = "";
    private String valor_5 = "";
    private String Comentarios = "";
    private String valor_6 = "";
    /**
     * Defaults to true, so a row built without calling setBoolean_1 reports true from isBoolean_1.
     */
    private boolean boolean_1 = true;
    public String getGrupo_vars() {
        return grupo_vars;
    }
    public void setGrupo_vars(String grupo_vars) {
        this.grupo_vars = grupo_vars;
    }
    public String getId_var() {
        return id_var;
    }
    public void setId_var(String id_var) {
        this.id_var = id_var;
    }
    public String getNombre_var() {
        return nombre_var;
    }
    public void setNombre_var(String nombre_var) {
        this.nombre_var = nombre_var;
    }
    public String getValor_1() {
        return valor_1;
    }
    public void setValor_1(String valor_1) {
        this.valor_1 = valor_1;
    }
    public String getValor_2() {
        return valor_2;
    }
    public void setValor_2(String valor_2) {
        this.valor_2 = valor_2;
    }
    public String getValor_3() {
        return valor_3;
    }
    public void setValor_3(String valor_3) {
        this.valor_3 = valor_3;
    }
    public String getValor_4() {
        return valor_4;
    }
    public void setValor_4(String valor_4) {
        this.valor_4 = valor_4;
    }
    public String getValor_5() {
        return valor_5;
    }
    public void setValor_5(String valor_5) {
        this.valor_5 = valor_5;
    }
    public String getComentarios() {
        return Comentarios;
    }
    public void setComentarios(String comentarios) {
        Comentarios = comentarios;
    }
    public String getValor_6() {
        return valor_6;
    }
    public void setValor_6(String valor_6) {
        this.valor_6 = valor_6;
    }
    public boolean isBoolean_1() {
        return boolean_1;
    }
    public void setBoolean_1(boolean boolean_1) {
        this.boolean_1 = boolean_1;
    }
    
    

    
}
