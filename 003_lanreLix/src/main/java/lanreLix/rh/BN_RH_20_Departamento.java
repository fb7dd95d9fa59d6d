package lanreLix.rh;

public class BN_RH_20_Departamento {
  
  /**
   * Ids are long here, and BN_RH_nomina_CAB also keeps id_depto as long, so values pass between
   * them without narrowing.
   */
  private long  id_depto = 0;
  private String departamento = "";
  private long id_sec = 0;
  private int proyectofi = 0;
  
  /**
   * Explicit no-arg constructor. Fields keep their initializers.
   */
  public BN_RH_20_Departamento() { }

  /**
   * @return the id_depto
   */
  public long getId_depto() {
    return id_depto;
  }

  /**
   * @param id_depto the id_depto to set
   */
  public void setId_depto(long id_depto) {
    this.id_depto = id_depto;
  }

  /**
   * @return the departamento
   */
  public String getDepartamento() {
    return departamento;
  }

  /**
   * @param departamento the departamento to set
   */
  public void setDepartamento(String departamento) {
    this.departamento = departamento;
  }

  public long getId_sec() {
    return id_sec;
  }

  public void setId_sec(long id_sec) {
    this.id_sec = id_sec;
  }

  /**
   * @return the proyectofi
   */
  public int getProyectofi() {
    return proyectofi;
  }

  /**
   * @param proyectofi the proyectofi to set
   */
  public void setProyectofi(int proyectofi) {
    this.proyectofi = proyectofi;
  }
  
 

  
}
