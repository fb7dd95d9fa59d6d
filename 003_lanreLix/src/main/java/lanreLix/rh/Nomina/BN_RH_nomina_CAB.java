/*
 * Holds one header record of dates, employee identifiers, department and position ids, bank and
 * salary values, fiscal and stamping strings, and a list of BN_RH_nomina_DET rows. It has no
 * totals and no logic: each getter returns its field and each setter replaces it, so fields can be
 * set in any order. Totals and consistency between fields come only from the code that fills it.
 * Its rows repeat the header key in their own serie and id_folio_cab fields.
 */
package lanreLix.rh.Nomina;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class BN_RH_nomina_CAB {
  /**
   * folio and serie together appear again in every BN_RH_nomina_DET as id_folio_cab and serie;
   * changing them here does not update rows already in cuerpo_partidas.
   */
  private int folio = 0;
  private String serie = "";
  private String comentarios = "";  
  /**
   * The java.sql Date and Time fields start null while strings start empty and numbers at 0, so
   * null checks are needed for these and for cuerpo_partidas but not for the defaults of the other
   * fields.
   */
  private Date fecha_creacion;
  private Time hora_creacion;
  
  
  /**
   * The four dates are independent fields; nothing checks that fecha_IniPeriodo is on or before
   * fecha_FinPeriodo, or where fecha_pago falls relative to them.
   */
  private Date fecha_pago;
  private Date fecha_IniPeriodo;
  private Date fecha_FinPeriodo;
  private Date fecha_iniRelacLab;
  
  private String PeriodicidadDePago = "";
  /**
   * A double, so part days can be stored, e.g. 7.5; it is not computed from the period dates, so a
   * period from the 1st to the 15th stored with 14 days keeps 14.
   */
  private double NumDiasPagados = 0;
  /**
   * Free text starting empty; no set of allowed values is enforced here.
   */
  private String estatus = "";

  private int id_empleado = 0;
  private String empleado = "";
  private String RFC = "";
  private String regimen_fiscal = "";
  private String CURP = "";
  private String NSS = "";
  private String Domic_CP = "";
  private String Domic_Edo = "";

  /**
   * long, the same type as id_depto in BN_RH_20_Departamento, while id_puesto below is an int like
   * clave_puesto in BN_RH_15_Puestos, so values from those classes copy across without casts.
   */
  private long id_depto = 0;
  private int id_puesto = 0;
  /**
   * Text stored on this record only; BN_RH_15_Puestos has no matching field to read it from.
   */
  private String riesgo_puesto = "";
  
  private String banco = "";
  private String clabe = "";
  private String metodoDePago = "";
  /**
   * salarioDiario and salario_DI are separate doubles; neither is derived from the other or from
   * BN_RH_15_Puestos.sueldo, so each must be set on its own.
   */
  private double salarioDiario = 0;
  private double salario_DI = 0;
  
  /**
   * UUID, FE_xml_short and FE_datosTimbrado_json are stored as given and start empty; nothing here
   * checks that they describe the same document.
   */
  private String UUID = "";
  private String FE_xml_short = "";
  private String tipo_nomina = "";
  private String tipo_regimencontratac = "";
  private String tipo_contrato = "";
  

  /**
   * Starts at 0 and is never set from other fields here.
   */
  private long poliza = 0;
  private int proyecto_fi = 0;
  private String autor = "";
  private String FE_datosTimbrado_json = "";
  
  /**
   * Null until setCuerpo_partidas; getCuerpo_partidas hands out the same list, so a caller who
   * adds rows through it changes this record.
   */
  private List<BN_RH_nomina_DET> cuerpo_partidas;
  
  public int getFolio() { return folio; }
  public void setFolio(int folio) {  this.folio= folio; }

  public String getSerie() { return serie; }
  public void setSerie(String serie) {  this.serie= serie; }
  
  public Date getFecha_creacion() { return fecha_creacion; }
  public void setFecha_creacion(Date fecha_creacion) {  
                                  this.fecha_creacion= fecha_creacion; 
                                }
  
  public Date getFecha_pago() { return fecha_pago; }
  public void setFecha_pago(Date fecha_pago) {  this.fecha_pago= fecha_pago; }
  
  public Date getFecha_IniPeriodo() { return fecha_IniPeriodo; }
  public void setFecha_IniPeriodo(Date fecha_IniPeriodo) {                                   
                                    this.fecha_IniPeriodo= fecha_IniPeriodo; 
                                  }
  
  public Date getFecha_FinPeriodo() { return fecha_FinPeriodo; }
  public void setFecha_FinPeriodo(Date fecha_FinPeriodo) {                                   
                                    this.fecha_FinPeriodo= fecha_FinPeriodo; 
                                  }
  
  public String getPeriodicidadDePago() { return PeriodicidadDePago;  }
  public void setPeriodicidadDePago(String PeriodicidadDePago) {
              this.PeriodicidadDePago= PeriodicidadDePago; 
            }
  
  
  public double getNumDiasPagados() { return NumDiasPagados; }
  public void setNumDiasPagados(double NumDiasPagados) {
              this.NumDiasPagados= NumDiasPagados; 
            }
    

  public int getId_empleado() { return id_empleado; }
  public void setId_empleado(int id_empleado) { this.id_empleado= id_empleado; }
  
  public String getEmpleado() { return empleado; }
  public void setEmpleado(String empleado) { this.empleado= empleado; }
  
  
  public String getRFC() { return RFC; }
  public void setRFC(String RFC) {  this.RFC= RFC; }

  public String getCURP() { return CURP; }
  public void setCURP(String CURP) { this.CURP = CURP; }

  
  public String getNSS() { return NSS; }
  public void setNSS(String NSS) { this.NSS= NSS; }
  
  
  public String getDomic_CP() { return Domic_CP; }
  public void setDomic_CP(String Domic_CP) {  this.Domic_CP= Domic_CP; }

  
  public long getId_depto() { return id_depto; }
  public void setId_depto(long id_depto) { this.id_depto= id_depto; }

  public int getId_puesto() { return id_puesto; }
  public void setId_puesto(int id_puesto) { this.id_puesto= id_puesto; }

  
  
  public String getBanco() { return banco; }
  public void setBanco(String banco) {  this.banco= banco; }

  
  public String getClabe() { return clabe; }
  public void setClabe(String Clabe) { this.clabe = Clabe; }
  
  
  public String getMetodoDePago() { return metodoDePago;  }
  public void setMetodoDePago(String metodoDePago) {
                                        this.metodoDePago= metodoDePago; 
                                      }
  
  
  
  
  public double getSalarioDiario() { return salarioDiario;  }
  public void setSalarioDiario(double SalarioDiario) {
                                        this.salarioDiario= SalarioDiario; 
                                      }
  

  public String getUUID() { return UUID; }
  public void setUUID(String UUID) {  this.UUID= UUID; }

  public String getFE_xml_short() { return FE_xml_short; }
  /**
   * The parameter is named FE_xml but is stored in FE_xml_short unchanged; no shortening happens
   * here.
   */
  public void setFE_xml_short(String FE_xml) {  this.FE_xml_short= FE_xml; }

  
  public long getPoliza() { return poliza; }
  public void setPoliza(long poliza) { this.poliza = poliza;}

  
  public String getAutor() { return autor; }
  public void setAutor(String autor) {  this.autor= autor; }
  

  
  public List<BN_RH_nomina_DET> getCuerpo_partidas() {return cuerpo_partidas;}
  /**
   * Stores the reference without copying, and does not write folio or serie into the rows.
   */
  public void setCuerpo_partidas(List<BN_RH_nomina_DET> cuerpo_partidas) {
    this.cuerpo_partidas = cuerpo_partidas;
  }

  /**
   * @return the hora_creacion
   */
  public Time getHora_creacion() { return hora_creacion; }

  /**
   * @param hora_creacion the hora_creacion to set
   */
  public void setHora_creacion(Time hora_creacion) {
            this.hora_creacion = hora_creacion;
          }
  
  public String getComentarios() { return comentarios; }
  public void setComentarios(String comentarios) {
            this.comentarios = comentarios;
         }
  
  
  public String getEstatus() { return estatus; }
  public void setEstatus(String estatus) {
              this.estatus = estatus;
            }
  
  
  public String getTipo_nomina() { return tipo_nomina; }
  public void setTipo_nomina(String tipo_nomina) {
              this.tipo_nomina = tipo_nomina;
            }
  

  public String getTipo_regimencontratac() { return tipo_regimencontratac; }
  public void setTipo_regimencontratac(String tipo_regimencontratac) {
              this.tipo_regimencontratac = tipo_regimencontratac;
            }
  

  public String getTipo_contrato() { return  tipo_contrato; }
  public void setTipo_contrato(String tipo_contrato) {
                    this.tipo_contrato = tipo_contrato;
                  }

  /**
   * @return the regimen_fiscal
   */
  public String getRegimen_fiscal() { return regimen_fiscal; }

  /**
   * @param regimen_fiscal the regimen_fiscal to set
   */
  public void setRegimen_fiscal(String regimen_fiscal) {
              this.regimen_fiscal = regimen_fiscal;
            }

  /**
   * @return the Domic_Edo
   */
  public String getDomic_Edo() {
    return Domic_Edo;
  }

  /**
   * @param Domic_Edo the Domic_Edo to set
   */
  public void setDomic_Edo(String Domic_Edo) {
    this.Domic_Edo = Domic_Edo;
  }


  public Date getFecha_iniRelacLab() { return fecha_iniRelacLab; }
  public void setFecha_iniRelacLab(Date fecha_iniRelacLab) {  
                                  this.fecha_iniRelacLab= fecha_iniRelacLab; 
                                }


  /**
   * @return the salario_DI
   */
  public double getSalario_DI() {
    return salario_DI;
  }

  /**
   * @param salario_DI the salario_DI to set   
   */
  public void setSalario_DI(double salario_DI) {
    this.salario_DI = salario_DI;
  }

  /**
   * @return the FE_datosTimbrado_json
   */
  public String getFE_datosTimbrado_json() {
    return FE_datosTimbrado_json;
  }

  /**
   * @param FE_datosTimbrado_json the FE_datosTimbrado_json to set
   */
  public void setFE_datosTimbrado_json(String FE_datosTimbrado_json) {
    this.FE_datosTimbrado_json = FE_datosTimbrado_json;
  }

  /**
   * @return the riesgo_puesto
   */
  public String getRiesgo_puesto() {
    return riesgo_puesto;
  }

  /**
   * @param riesgo_puesto the riesgo_puesto to set
   */
  public void setRiesgo_puesto(String riesgo_puesto) {
    this.riesgo_puesto = riesgo_puesto;
  }

  /**
   * @return the proyecto_fi
   */
  public int getProyecto_fi() {
    return proyecto_fi;
  }

  /**
   * @param proyecto_fi the proyecto_fi to set
   */
  public void setProyecto_fi(int proyecto_fi) {
    this.proyecto_fi = proyecto_fi;
  }

   
  
}
