/*
 * Builds accounting report grids from journal-entry detail and header tables through one
 * DAO_CO_30_polizas created in the constructor. m_Auxiliar_Contable runs a per-entry query, then
 * puts an opening-balance row first. One of two private helpers computes that balance on a
 * separate DAO. It then fills a running balance whose sign rule comes from the account's first
 * digit. The two global statement methods fill placeholder markers in a CTE query for customer or
 * supplier accounts and return the DAO's grid as it comes. After each call, v_tits holds the
 * column titles and v_msg1 holds the DAO's message when a query reported failure.
 */
package cyroTo.co;

import com.valvotor.util.util.c_Arrays;
import com.valvotor.util.util.c_BigDecimal;
import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_Vector;
import com.valvotor.util.util.c_fecha;
import com.valvotor.util.util.c_fecha88;

import java.math.BigDecimal;
import java.time.LocalDate;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.ACommons.c_parDB_filtros;
import renlaRio.co.DAO_CO_30_polizas;

public class  SER_CO_Reportes {
  
  /**
   * Kept so the balance helpers can create their own DAO on the same provider instead of reusing
   * dao_poliza.
   */
  private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
  
  /**
   * Shared by every public report: each one runs its query here and returns this DAO's own
   * v_arrData field rather than a separate array.
   */
  DAO_CO_30_polizas dao_poliza;
  
  /**
   * Set from the DAO message when a report query fails, or to a prompt when the account is blank;
   * callers read it after the call.
   */
  public String v_msg1 = "";    
  public String v_msg2 = "";    
  
  /**
   * Column titles of the last report, taken from the DAO metadata or, in the auxiliary, from a
   * fixed ten-name fallback.
   */
  public String [] v_tits;
  public String [][] v_arrData;
  
  
    /**
    * Constructor
    *
    * @param a_ConnProvider Patron hueco para el conección con DB
    * 
    * El pasar una interface en lugar del objeto es el meollo del desacoplamiento
    */
    public SER_CO_Reportes (c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
 	    miConnDB_provider = a_ConnProvider;
      
      dao_poliza = new DAO_CO_30_polizas (miConnDB_provider);   
    }


  /**
   * En este momento solo aplicaciones muy sencillas, no cuentas como la 100 que es bancos
   * @param a_cuentaContab
   * @return true=Es de deudora, false=Es Acreedora 
   */
  private boolean m_TEMPORAL_DeduceNaturaleza_TRUEdeud_FALSEacree (String a_cuentaContab)
  {
    boolean res;
    
    // Only the first character decides: "1" and any unlisted character give debit nature (true),
    // and "2", "3" and "4" give credit nature (false); for example "2101" gives false and "5101"
    // gives true.
    switch(c_String.m_subString_Izq(a_cuentaContab, 1)) {
      case "1":
        res = true;
        break;
      case "2":
      case "3":
      case "4":
        res = false;
        break;      
      default:      
        res= true;
    }    
    
    return res;
  }

  
    /** Estado de Cuenta Contable
     * Auxiliar con saldo ACUMULADO del periodo
     * @param a_fechaIni
     * @param a_fechaFin
     * @param a_ctaContab
     * @param a_subCta
     * @param a_interloc
     * @param a_1auxContable_2edoCtaCteOProvee_revisaVariosYears   1 = Edo de Ctas contables normales, 
     *                                          2.- Edo de Ctas de clientes y Proveedores 
     * @return ArrData
     */
    public String [ ][ ] m_Auxiliar_Contable ( String a_fechaIni, String a_fechaFin, String a_ctaContab, String a_subCta, String a_interloc
                                             , int a_1auxContable_2edoCtaCteOProvee_revisaVariosYears
                                             )
    {      
      // Hyphens are removed first, so "110-5" and "1105" filter the same way; an account that is
      // blank after removal stops the report with null and a message.
      a_ctaContab = a_ctaContab.replace("-","");
      if (a_ctaContab.trim().length()==0) {
          v_msg1 = "Debe indicar la Cuenta contable";
          return null;
      }


      
      StringBuilder cadWhere = new StringBuilder(""); // eficiencia de memoria contra String

      // Appending % asks for every account that begins with the given digits, so "1105" also takes
      // in deeper accounts such as "110501".
      String cuentaReportada3digitos = a_ctaContab + "%";      
      c_parDB_filtros.m_Cad_AND (cadWhere, "cuenta_contable", cuentaReportada3digitos, false);
      c_parDB_filtros.m_Fecha_AND (cadWhere, "t_polizas_cab.fecha_contab", a_fechaIni, a_fechaFin);
      c_parDB_filtros.m_Cad_AND (cadWhere, "subcuenta", a_subCta, false);
      c_parDB_filtros.m_Cad_AND (cadWhere, "interlocutor", a_interloc, false);
        
      
      
      cadWhere.insert(0, " where ");//Al principio
      
      
      String cad_subCad_SQL_beneficiario="";
      String subCadsql_cargoyAbono = " sum(cargo) as Cargo, sum(abono) as Abono ";  
      
      
      // One row per journal entry: cargo and abono are summed over that entry's detail lines for
      // the matching accounts, and an empty saldo column is reserved for the running balance
      // filled below. This column order fixes the indexes used later (fecha 0, id_poliza 1,
      // concepto 4, cargo 7, abono 8, saldo 9).
      String cadSQL="SELECT t_polizas_cab.fecha_contab, id_poliza, t_polizas_cab.origen,t_polizas_cab.origen_folio, t_polizas_det.concepto_par, " +
                    " referencia, t_polizas_cab.uuid_cab as uuid,"+
                    subCadsql_cargoyAbono+ ", '' as saldo" + cad_subCad_SQL_beneficiario +                    
                    " FROM "+dao_poliza.v_tableDB_det+
                    " left join "+dao_poliza.v_tableDB_cab+ " on " + dao_poliza.v_tableDB_cab +".poliza = "+ dao_poliza.v_tableDB_det +".id_poliza "+
                    cadWhere.toString()+
                    " group by id_poliza order by t_polizas_cab.fecha_contab "
                    ;
        
      
      // A failed query only records the message; the report still goes on and returns at least the
      // opening-balance row.
      if ( ! dao_poliza.m_Metadata_(1, cadSQL, true) ){
        v_msg1 = dao_poliza.v_msg1;
      }
               
      
      if (dao_poliza.v_titsCampos!=null){
          v_tits = dao_poliza.v_titsCampos;                        
      }else{
          // Fallback titles follow the SELECT column order so the fixed indexes below still line
          // up.
          v_tits=new String[] {"Fecha","Id_Poliza","Origen","Folio_Origen","Concepto","Referencia","UUID","Cargo","Abono","Saldo"};
      }
      
      
      
        //Agregar un registro del saldo anterior
        String[] vecSaldoAnt = c_Vector.m_crea_Vector(v_tits.length, "");

        //FUTURO APLICACION GENERICA: se pudieran utilizar vectores constantes de 10 campos y se mueven los indices, pero para mi sirve con esta implementacion "default"
        //1.- NO es tan generico aun
        int col_0_fecha=0, col_1_poliza=1, col_4_concepto=4, col_7_cargo=7, col_8_abono=8, col_9_saldo=9; //El saldo es el ultimo       
            
        
        
        // The opening row carries "SaldoAnt" in the date column and "Saldo Anterior" as its
        // concept. Every other cell is empty apart from the balance.
        vecSaldoAnt[col_0_fecha] = "SaldoAnt";        
        vecSaldoAnt[col_4_concepto] = "Saldo Anterior";
        
        String cad_monto_SaldoAnterior;
        // Mode 2 takes the opening balance from all postings since the helper's fixed early start,
        // spanning earlier years for customer and supplier statements. Any other value uses only
        // the current year up to the day before the start date.
        if (a_1auxContable_2edoCtaCteOProvee_revisaVariosYears==2) {
          cad_monto_SaldoAnterior = this.m_Calc_SaldoAnt_para_EdoCtaCliente_Provee_Year_Previos_TEMPORAL(a_fechaIni, a_ctaContab, a_subCta, a_interloc);
        } else{
          cad_monto_SaldoAnterior = this.m_Calc_SaldoAnt_para_AuxContable(a_fechaIni, a_ctaContab, a_subCta, a_interloc);   
        }
        vecSaldoAnt[col_9_saldo] = cad_monto_SaldoAnterior;
        
        // The opening row always goes in at index 0. It is the only row when the query brought
        // nothing; otherwise it sits ahead of the entries, which the balance loop below relies on.
        if (dao_poliza.v_arrData==null || dao_poliza.v_arrData.length==0) {
          dao_poliza.v_arrData = new String [][] {vecSaldoAnt};                   
        }else{         
          //Inserta el saldoAnterior
          dao_poliza.v_arrData = c_Arrays.m_insertRow(dao_poliza.v_arrData, vecSaldoAnt, 0);
        }        
        
        
          
     // Nature is decided once from the cleaned account and used for every row.
     boolean naturalezaCta_Acree_o_Deud = m_TEMPORAL_DeduceNaturaleza_TRUEdeud_FALSEacree (a_ctaContab);   
     
     BigDecimal saldoAnterior = BigDecimal.ZERO;

      //Saldo acumulado: cada renglon parte del saldo del renglon previo
      for (int ren=1;ren<dao_poliza.v_arrData.length;ren++){        
        
        // Row 0 is the opening row, so each pass starts from the balance already in the previous
        // row, parsed back from its two-decimal text.
        if (ren>0)
          saldoAnterior = c_StrToNum.m_StringToBigDecimal(dao_poliza.v_arrData[ren-1][col_9_saldo]);
          
        
        // Debit accounts add cargo and subtract abono; credit accounts do the reverse. An opening
        // 100.00 with cargo 50 and abono 20 gives 130.00 for a debit account and 70.00 for a
        // credit one.
        if (naturalezaCta_Acree_o_Deud) {
          
          saldoAnterior = c_BigDecimal.m_suma(saldoAnterior, dao_poliza.v_arrData[ren][col_7_cargo]);    
          saldoAnterior = c_BigDecimal.m_resta(saldoAnterior,  dao_poliza.v_arrData[ren][col_8_abono]);
          
        }else{
          
          saldoAnterior = c_BigDecimal.m_suma(saldoAnterior ,  dao_poliza.v_arrData[ren][col_8_abono]);    
          saldoAnterior = c_BigDecimal.m_resta(saldoAnterior, dao_poliza.v_arrData[ren][col_7_cargo]);
        }        
        
        // Stored as text with two decimals; the next pass reads this cell as its starting balance.
        dao_poliza.v_arrData[ren][col_9_saldo] = c_Formatea.m_BigDecimal(saldoAnterior, 2);
        
      }   
                 
     // The result includes the opening row at index 0, and the titles stay in v_tits.
     return dao_poliza.v_arrData;
    }



    
    private String m_Calc_SaldoAnt_para_AuxContable (String a_fechaIni, String a_ctaContab, String a_subCta, String a_interloc) {      
      
      LocalDate fechaIni = c_fecha88.m_StringToLocalDate(a_fechaIni);
     
      //Al inicio del año no hay saldo anterior del ejercicio
      if (fechaIni.getDayOfMonth()==1 && fechaIni.getMonthValue()==1) {          
        // A start on 1 January returns "0.00" at once, since the window below would then run from
        // 1 January to the day before it and hold nothing.
        return "0.00"; //BigDecimal           
      }      
      
      /* Fecha Ini y Fin Saldo anterior */  
      LocalDate fecha_fin_saldoAnt = fechaIni.minusDays(1);
      // The window covers the start date's year from its first day to the day before the start: a
      // start on 15 March gives 1 January through 14 March of that year.
      String cad_fecha_ini_saldoAnt="01/01/"+fechaIni.getYear();
      
      
      
      StringBuilder cadWhere = new StringBuilder(""); // eficiencia de memoria contra String
      
      String cuentaReportada3digitos = a_ctaContab + "%";      
      c_parDB_filtros.m_Fecha_AND (cadWhere, "t_polizas_cab.fecha_contab", cad_fecha_ini_saldoAnt, c_fecha88.m_LocalDate_to_formatMexicoString(fecha_fin_saldoAnt));  //Anteriores a la FechaIni      
      c_parDB_filtros.m_Cad_AND (cadWhere, "cuenta_contable", cuentaReportada3digitos, false);
      c_parDB_filtros.m_Cad_AND (cadWhere, "subcuenta", a_subCta, false);
      c_parDB_filtros.m_Cad_AND (cadWhere, "interlocutor", a_interloc, false);
        
      cadWhere.insert(0, " where ");//Al principio
      
      
      String cad_naturalezaCta_AcreeOrDeubSql;
      boolean naturalezaCta_Acree_o_Deud = m_TEMPORAL_DeduceNaturaleza_TRUEdeud_FALSEacree (a_ctaContab);   
      if (naturalezaCta_Acree_o_Deud) {
        // The sum follows the same sign rule as the running balance, so the opening figure feeds
        // the loop without correction.
        cad_naturalezaCta_AcreeOrDeubSql = " sum(cargo-abono) as SaldoIni ";
      }else{

        cad_naturalezaCta_AcreeOrDeubSql = " sum(abono-cargo) as SaldoIni ";
      }
      
      String cadSQL="SELECT "+                    
                    cad_naturalezaCta_AcreeOrDeubSql+
                    " FROM  "+dao_poliza.v_tableDB_det+
                    " left join dbco_polizas.t_polizas_cab  on  dbco_polizas.t_polizas_cab .poliza =  dbco_polizas.t_polizas_det .id_poliza "+
                    cadWhere.toString()
                    ;
      
      
     boolean res;
     // A separate DAO leaves dao_poliza's result from the main query untouched, since the caller
     // builds its grid from that result after this returns.
     DAO_CO_30_polizas tempoDB = new DAO_CO_30_polizas (miConnDB_provider); //Para mantener la instancia en memoria y tener el resultado
     res = tempoDB.m_Metadata_(1, cadSQL, true);
     
     // Falls back to "0.00" when the query fails, returns no rows, or SUM yields null because no
     // postings matched.
     if (!(res && tempoDB.v_arrData.length>0 && tempoDB.v_arrData[0][0]!=null )) {
       return "0.00"; //BigDecimal           
     }else{
       return tempoDB.v_arrData[0][0];
     }
    
    }

  
  
  
  
    
    private String m_Calc_SaldoAnt_para_EdoCtaCliente_Provee_Year_Previos_TEMPORAL (String a_fechaIni, String a_ctaContab, String a_subCta, String a_interloc) {      
      
      LocalDate fechaIni = c_fecha88.m_StringToLocalDate(a_fechaIni);
      
      /* Fecha Ini y Fin Saldo anterior */  
      LocalDate fecha_fin_saldoAnt = fechaIni.minusDays(1);
      
      // A fixed early start makes the balance span every previous year, not just the current one.
      // Unlike the year-to-date helper, there is no 1 January shortcut.
      String cad_fecha_ini_saldoAnt="01/01/2000";  //Desde años atrás
      
      
      
      StringBuilder cadWhere = new StringBuilder(""); // eficiencia de memoria contra String
      
      String cuentaReportada3digitos = a_ctaContab + "%";      
      c_parDB_filtros.m_Fecha_AND (cadWhere, "t_polizas_cab.fecha_contab", cad_fecha_ini_saldoAnt, c_fecha88.m_LocalDate_to_formatMexicoString(fecha_fin_saldoAnt));  //Anteriores a la FechaIni      
      c_parDB_filtros.m_Cad_AND (cadWhere, "cuenta_contable", cuentaReportada3digitos, false);
      c_parDB_filtros.m_Cad_AND (cadWhere, "subcuenta", a_subCta, false);
      c_parDB_filtros.m_Cad_AND (cadWhere, "interlocutor", a_interloc, false);
        
      cadWhere.insert(0, " where ");//Al principio
      
      
      String cad_naturalezaCta_AcreeOrDeubSql;
      boolean naturalezaCta_Acree_o_Deud = m_TEMPORAL_DeduceNaturaleza_TRUEdeud_FALSEacree (a_ctaContab);   
      if (naturalezaCta_Acree_o_Deud) {
        cad_naturalezaCta_AcreeOrDeubSql = " sum(cargo-abono) as SaldoIni ";
      }else{

        cad_naturalezaCta_AcreeOrDeubSql = " sum(abono-cargo) as SaldoIni ";
      }
      
      String cadSQL="SELECT "+                    
                    cad_naturalezaCta_AcreeOrDeubSql+
                    " FROM  "+dao_poliza.v_tableDB_det+
                    " left join dbco_polizas.t_polizas_cab  on  dbco_polizas.t_polizas_cab .poliza =  dbco_polizas.t_polizas_det .id_poliza "+
                    cadWhere.toString()
                    ;
      
      
     boolean res;
     DAO_CO_30_polizas tempoDB = new DAO_CO_30_polizas (miConnDB_provider); //Para mantener la instancia en memoria y tener el resultado
     res = tempoDB.m_Metadata_(1, cadSQL, true);
     
     // Same "0.00" fallback as the year-to-date helper.
     if (!(res && tempoDB.v_arrData.length>0 && tempoDB.v_arrData[0][0]!=null )) {
       return "0.00"; //BigDecimal           
     }else{
       return tempoDB.v_arrData[0][0];
     }
    
    }

  
  
    
  
  /**
   * Estado de Cuenta Global de Clientes
   * 1.- Saldo anterior
   * 2.- Movimiento del periodo
   * 3.- Saldo actual
   * @param a_fechaIni
   * @param a_fechaFin
   * @param a_mostrar_1Todos_2SoloConSaldo
   * @return 
   */
  public String [ ][ ] m_Ventas_EstadoCuenta_Global (String a_fechaIni, String a_fechaFin, int a_mostrar_1Todos_2SoloConSaldo) {
    
    // Dates are converted to the form the SQL comparisons expect before they are spliced into the
    // text.
    a_fechaIni = c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(a_fechaIni);
    a_fechaFin = c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(a_fechaFin);
    
    String cad_marca_fechaIni = "*****FECHA_INI*****";
    String cad_marca_fechaFin = "*****FECHA_FIN*****";
    String cad_marca_cuentaContable = "*****CUENTA_CONTABLE*****";    
    // Customer accounts are picked by the 1105 prefix through LIKE.
    String cad_cuentaContab_Ctes = "1105%";
    
    //FILTRO HAVING
    String cad_filtroSaldo = a_mostrar_1Todos_2SoloConSaldo==2 ? "HAVING Saldo_Final <> 0" : "";




    
// t_saldosAnt sums each subcuenta's cargo minus abono before the start date, and t_movPeriodo sums
// its movements from start to end inclusive. t_clientes unites both sets, so a customer with only
// one of them still appears, and the outer LEFT JOINs with COALESCE turn a missing side into 0.
// Example: previous 1000, cargos 500, abonos 300 give Saldo_Final 1200.
String cadSQL = """
WITH t_saldosAnt AS (
    SELECT subcuenta, nombre_subcuenta, SUM(cargo) - SUM(abono) as saldo
    FROM  dbco_polizas.t_polizas_det
    JOIN dbco_polizas.t_polizas_cab ON t_polizas_cab.poliza = t_polizas_det.id_poliza
    WHERE cuenta_contable LIKE "*****CUENTA_CONTABLE*****"  AND fecha_contab < "*****FECHA_INI*****"
    GROUP BY subcuenta
  ),
t_movPeriodo AS (
    SELECT subcuenta, nombre_subcuenta, SUM(cargo) as cargos, SUM(abono) as abonos
    FROM  dbco_polizas.t_polizas_det
    JOIN dbco_polizas.t_polizas_cab ON t_polizas_cab.poliza = t_polizas_det.id_poliza
    WHERE cuenta_contable LIKE "*****CUENTA_CONTABLE*****"
      AND fecha_contab BETWEEN "*****FECHA_INI*****" AND "*****FECHA_FIN*****"
    GROUP BY subcuenta
  ),
t_clientes AS (
    SELECT subcuenta, nombre_subcuenta FROM t_saldosAnt
    UNION
    SELECT subcuenta, nombre_subcuenta FROM t_movPeriodo
  )
SELECT
    t_clientes.subcuenta as Id_Cliente,
    t_clientes.nombre_subcuenta as Cliente,
    COALESCE(t_saldosAnt.saldo, 0) as Saldo_Ant,
    COALESCE(t_movPeriodo.cargos, 0) as Cargos,
    COALESCE(t_movPeriodo.abonos, 0) as Abonos,
    COALESCE(t_saldosAnt.saldo, 0) + COALESCE(t_movPeriodo.cargos, 0) - COALESCE(t_movPeriodo.abonos, 0) as Saldo_Final
FROM t_clientes
LEFT JOIN t_saldosAnt ON t_saldosAnt.subcuenta = t_clientes.subcuenta
LEFT JOIN t_movPeriodo ON t_movPeriodo.subcuenta = t_clientes.subcuenta
*****FILTRO_SALDO*****
ORDER BY Cliente
""";

    // String.replace changes every occurrence, which matters because the start-date and account
    // markers each appear twice in the query.
    cadSQL = cadSQL.replace(cad_marca_fechaIni, a_fechaIni);
    cadSQL = cadSQL.replace(cad_marca_fechaFin, a_fechaFin);
    cadSQL = cadSQL.replace(cad_marca_cuentaContable, cad_cuentaContab_Ctes);
    cadSQL = cadSQL.replace("*****FILTRO_SALDO*****", cad_filtroSaldo);

    if ( ! dao_poliza.m_Metadata_(1, cadSQL, true) ){
      v_msg1 = dao_poliza.v_msg1;
    }

    // Titles come straight from the DAO, with no fallback as there is in the auxiliary.
    v_tits = dao_poliza.v_titsCampos;
    
    return dao_poliza.v_arrData;
  }


  
  
  
  
   /**
   * Estado de Cuenta Global de Proveedores
   * 1.- Saldo anterior
   * 2.- Movimiento del periodo
   * 3.- Saldo actual
   * @param a_fechaIni
   * @param a_fechaFin
   * @param a_mostrar_1Todos_2SoloConSaldo
   * @return 
   */
  public String [ ][ ] m_Compras_EstadoCuenta_Global (String a_fechaIni, String a_fechaFin, int a_mostrar_1Todos_2SoloConSaldo) {
    
    a_fechaIni = c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(a_fechaIni);
    a_fechaFin = c_fecha.m_Formatea_Cadena_Fecha_TipoQuerySQL(a_fechaFin);
    
    String cad_marca_fechaIni = "{{FECHA_INI}}";
    String cad_marca_fechaFin = "{{FECHA_FIN}}";
    String cad_marca_cuentaContable = "{{CUENTA_CONTABLE}}";
    // Supplier accounts are picked by the 2101 prefix, whose first digit gives credit nature.
    String cad_cuentaContab_Provee = "2101%";
    
    //FILTRO HAVING
    String cad_filtroSaldo = a_mostrar_1Todos_2SoloConSaldo==2 ? "HAVING Saldo_Final <> 0" : "";

// Supplier balances are abono minus cargo: cargos are shown as PAGOS and abonos as COMPRAS.
// Example: previous 800, COMPRAS 200, PAGOS 500 give Saldo_Final 500.
String cadSQL = """
WITH t_saldosAnt AS (
    SELECT subcuenta, nombre_subcuenta, SUM(abono) - SUM(cargo) as saldo
    FROM  dbco_polizas.t_polizas_det
    JOIN dbco_polizas.t_polizas_cab ON t_polizas_cab.poliza = t_polizas_det.id_poliza
    WHERE cuenta_contable LIKE "{{CUENTA_CONTABLE}}"  AND fecha_contab < "{{FECHA_INI}}"
    GROUP BY subcuenta
  ),
t_movPeriodo AS (
    SELECT subcuenta, nombre_subcuenta, SUM(cargo) as cargos, SUM(abono) as abonos
    FROM  dbco_polizas.t_polizas_det
    JOIN dbco_polizas.t_polizas_cab ON t_polizas_cab.poliza = t_polizas_det.id_poliza
    WHERE cuenta_contable LIKE "{{CUENTA_CONTABLE}}"
      AND fecha_contab BETWEEN "{{FECHA_INI}}" AND "{{FECHA_FIN}}"
    GROUP BY subcuenta
  ),
t_proveedores AS (
    SELECT subcuenta, nombre_subcuenta FROM t_saldosAnt
    UNION
    SELECT subcuenta, nombre_subcuenta FROM t_movPeriodo
  )
SELECT
    t_proveedores.subcuenta as Id_Proveedor,
    t_proveedores.nombre_subcuenta as Proveedor,
    COALESCE(t_saldosAnt.saldo, 0) as Saldo_Ant,
    COALESCE(t_movPeriodo.cargos, 0) as PAGOS,
    COALESCE(t_movPeriodo.abonos, 0) as COMPRAS,
    COALESCE(t_saldosAnt.saldo, 0) + COALESCE(t_movPeriodo.abonos, 0) - COALESCE(t_movPeriodo.cargos, 0) as Saldo_Final
FROM t_proveedores
LEFT JOIN t_saldosAnt ON t_saldosAnt.subcuenta = t_proveedores.subcuenta
LEFT JOIN t_movPeriodo ON t_movPeriodo.subcuenta = t_proveedores.subcuenta
{{FILTRO_SALDO}}
ORDER BY Proveedor
""";

    // Same all-occurrence replacement as the customer report, with brace-style markers.
    cadSQL = cadSQL.replace(cad_marca_fechaIni, a_fechaIni);
    cadSQL = cadSQL.replace(cad_marca_fechaFin, a_fechaFin);
    cadSQL = cadSQL.replace(cad_marca_cuentaContable, cad_cuentaContab_Provee);
    cadSQL = cadSQL.replace("{{FILTRO_SALDO}}", cad_filtroSaldo);

    // Unlike the customer report, the DAO message is also copied when the query succeeds but
    // returns no rows. The grid is returned either way and may be null or empty.
    boolean noHayDatos=!dao_poliza.m_Metadata_(1, cadSQL, true) || 
                       dao_poliza.v_arrData == null || 
                       dao_poliza.v_arrData.length==0;
    if (noHayDatos){
      v_msg1 = dao_poliza.v_msg1;
    }

    v_tits = dao_poliza.v_titsCampos;
    
    return dao_poliza.v_arrData;
  }
    
}
