/*
 * Holds an int key, a name, comments, an active flag and a double sueldo, each reached through a
 * plain getter and setter.
 */
package lanreLix.rh;

public class BN_RH_15_Puestos {
    private int     clave_puesto;
    private String  puesto;
    private String  comentarios;
    private boolean activo;
    private double sueldo;
    
    /**
     * Sets the numbers and the flag to their zero defaults and the strings to empty rather than
     * null, so getPuesto and getComentarios return empty text until a setter is called.
     */
    public BN_RH_15_Puestos() {
        clave_puesto = 0;
        puesto       = "";
        comentarios  = "";
        activo       = false;
        sueldo       = 0;
    }

    /**
     * @return the clave_puesto
     */
    public int getClave_puesto()      { return clave_puesto; }
    /**
     * clave_puesto has the same int type as id_puesto in BN_RH_nomina_CAB, so values copy across
     * without a cast.
     */
    public void  setClave_puesto(int clave_puesto) {
      this.clave_puesto = clave_puesto;
    }
    
    public String getPuesto()         { return puesto; }
    public void   setPuesto(String puesto) {
      this.puesto = puesto;
    }

    public String getComentarios()      { return comentarios; }
    public void   setComentarios(String comentarios) {
      this.comentarios = comentarios;
    }

    public boolean isActivo()      { return activo; }
    public void    setActivo(boolean activo) {
      this.activo = activo;
    } 

    public double getSueldo()      { return sueldo; }
    public void   setSueldo(double sueldo) {
      this.sueldo = sueldo;
    } 
  
}
