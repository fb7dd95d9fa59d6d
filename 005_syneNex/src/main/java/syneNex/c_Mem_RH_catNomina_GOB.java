/*
 * Holds a fixed payroll-concept catalog in three lists: perceptions (ids starting with P), other
 * payments (O) and deductions (D). Each entry is built from six strings: internal id, SAT code,
 * description, taxed formula text, exempt formula text and COG. The constructor runs the three
 * private builders once and keeps the results in fields. The getters hand back those same lists,
 * getCatalogoCompleto joins them into a new list, and m_getCatalogoCompletoArray turns that list
 * into a String table whose columns follow m_get_tits_Cols. m_get_COG does not read the fields; it
 * rebuilds the one list named by the id's first letter on every call, and reports errors only
 * through the public v_msg field.
 */
package syneNex;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance is ready as soon as it is constructed, and no other call has to come first. Lookups
 * and exports can then be made in any order.
 */
public class c_Mem_RH_catNomina_GOB {

    /**
     * Only m_get_COG writes this field, and only when the id's first letter is not P, O or D.
     * Nothing in the class resets it, so after one failed lookup the message stays through later
     * successful calls. A caller that wants status for a single call has to clear it before the
     * lookup.
     */
    public String v_msg = "";

    /**
     * Filled once by the constructor and never reassigned. The getters expose these exact
     * ArrayList objects, so an add or remove made by a caller shows up in getCatalogoCompleto and
     * in the array export, but not in m_get_COG, which builds its own lists.
     */
    private List<BN_nomina_percepDeducc> catalogoPercepciones;
    /**
     * Holds the other payments from m_OtrosPagos, which form the middle block of the joined
     * catalog.
     */
    private List<BN_nomina_percepDeducc> catalogoOtrosPagos;
    /**
     * Holds the deductions from m_Deducciones, which form the last block of the joined catalog.
     */
    private List<BN_nomina_percepDeducc> catalogoDeducciones;

    /**
     * Deduction ids kept as public constants for callers; they are instance fields, so reading
     * them needs an object. D515 has a matching entry in the deductions list. D510 has none there,
     * so m_get_COG("D510") scans the whole list and returns "" without touching v_msg.
     */
    public final String idMov_aportacTrabajador_ISSSTE_D510  = "D510"; 
    public final String idMov_aportacTrabajador_ISSSPEG_D515 = "D515"; 

    public c_Mem_RH_catNomina_GOB() {
        // Each builder returns a new ArrayList filled with new entries, so two instances never
        // share lists, and a change to one instance's catalog leaves the others alone.
        this.catalogoPercepciones = m_Percepciones();
        this.catalogoOtrosPagos = m_OtrosPagos();
        this.catalogoDeducciones = m_Deducciones();
    }

    // Obtener listas por separado
    public List<BN_nomina_percepDeducc> getCatalogoPercepciones() {
        // Returns the stored list itself, not a copy; the two getters below do the same for their
        // lists.
        return catalogoPercepciones;
    }

    public List<BN_nomina_percepDeducc> getCatalogoOtrosPagos() {
        return catalogoOtrosPagos;
    }

    public List<BN_nomina_percepDeducc> getCatalogoDeducciones() {
        return catalogoDeducciones;
    }

    // Obtener la lista completa concatenando todas las listas
    public List<BN_nomina_percepDeducc> getCatalogoCompleto() {
        // A fresh list is built on every call, so adding to or removing from the result leaves the
        // three stored lists unchanged. The entry objects inside are the same references as in the
        // stored lists.
        List<BN_nomina_percepDeducc> catalogoCompleto = new ArrayList<>();
        // The add order fixes the row order downstream: all perceptions in builder order, then the
        // other payments, then the deductions. Row indexes in m_getCatalogoCompletoArray depend on
        // this order.
        catalogoCompleto.addAll(catalogoPercepciones);
        catalogoCompleto.addAll(catalogoOtrosPagos);
        catalogoCompleto.addAll(catalogoDeducciones);
        return catalogoCompleto;
    }

    /**
     * Each row has six cells in the order id, SAT code, description, taxed formula, exempt
     * formula, COG, so title i from m_get_tits_Cols names cell i. Example: row 0 is P001, giving
     * {"P001", "001", "Sueldos, Salarios Rayas y Jornales", "=SueldoPeriodo", "", "113"}.
     */
    public String[][] m_getCatalogoCompletoArray() {

       List<BN_nomina_percepDeducc> catalogoCompleto = getCatalogoCompleto();
       // The joined list is fetched once and used both for the row count and for the loop, so
       // there is exactly one row per catalog entry. If all three lists were emptied through the
       // getters, the result would be a 0-by-6 array.
       String[][] datos = new String[catalogoCompleto.size()][6];

       // Row i of the array is element i of the joined list. A row number can therefore be mapped
       // back through getCatalogoCompleto().get(i), as long as no stored list changed in between.
       for (int i = 0; i < catalogoCompleto.size(); i++) {
           BN_nomina_percepDeducc item = catalogoCompleto.get(i);
           datos[i][0] = item.getId();
           datos[i][1] = item.getId_SAT();
           datos[i][2] = item.getDescripcion();
           datos[i][3] = item.getFormula_gravado(); 
           datos[i][4] = item.getFormula_exento(); 
           datos[i][5] = item.getCog();
       }
       return datos;

  }

  /**
   * A new array is built on each call. Nothing links these titles to the cell indexes 0 to 5 in
   * m_getCatalogoCompletoArray except position, so reordering one without the other mislabels
   * columns.
   */
  public String[] m_get_tits_Cols() {
    return new String[]{"id", "id_SAT", "descripcion","formula_gravado", "formula_exento", "cog"};
  }
  
  /**
   * Returns the COG of one concept found by internal id, or "" in three cases: the first letter is
   * not P, O or D (v_msg is set), no entry in the chosen list has that id, or the matching entry
   * has an empty COG. The last two cases look the same to the caller and leave v_msg alone. A null
   * id throws NullPointerException at substring, and an empty id throws
   * StringIndexOutOfBoundsException there.
   */
  public String m_get_COG(String a_idMov_PercOtros_o_Deducc){
     // The first letter, upper-cased, picks the list. The id comparison further down ignores case,
     // so "o002" and "O002" both return "156".
     String primerCar = a_idMov_PercOtros_o_Deducc.substring(0,1).toUpperCase();

     // Stays null only when no case matches, because the switch has no default. That null is the
     // signal checked below.
     List<BN_nomina_percepDeducc> lista = null;

     // Each branch calls the builder again instead of reading the stored field, so every lookup
     // constructs the whole list anew and never sees changes made through the getters. Example:
     // "D002" takes the D branch and rebuilds the deductions.
     switch (primerCar){
         case "P": 
                lista = m_Percepciones();
                break;
         case "O": 
                lista = m_OtrosPagos();
                break;
         case "D": 
                lista = m_Deducciones();
                break;
     }

       // Example: "X001" upper-cases to "X", matches no case and ends here, with the id echoed in
       // v_msg and "" returned.
       if (lista == null) {
            v_msg="Error al obtener el COG de la nomina: "+a_idMov_PercOtros_o_Deducc;
            return "";
       }

       // This is the result when the scan finds no entry with the id.
       String cog = "";
       // Linear scan where the first id match wins. Ids are unique within each list, so list
       // order does not change the result. Matching is by internal id, never by SAT code, because
       // SAT codes repeat (P019 and P810 both carry "019").
       for (BN_nomina_percepDeducc item : lista) {
          // The comparison uses the full id. A lone letter such as "P" reaches the P branch but
          // matches no entry, so it returns "" with v_msg untouched.
          if ( a_idMov_PercOtros_o_Deducc.equalsIgnoreCase(item.getId()) ){
               // Example: "p019" picks the perception list, matches P019 and returns "133"; "P810"
               // matches its own entry and also returns "133".
               cog = item.getCog();
               break;
          }
       }

       return cog;
  }

  /**
   * Builds the perception list in a fixed order: the standard concepts from P001 to P053 first,
   * then the added concepts from P501 upward. The added concepts reuse standard SAT codes such as
   * "001", "002", "029" and "038". Each call returns a new list holding new entries.
   */
  private List<BN_nomina_percepDeducc> m_Percepciones(){

       List<BN_nomina_percepDeducc> lista = new ArrayList<>();
       // Percepciones
       lista.add(new BN_nomina_percepDeducc("P001", "001", "Sueldos, Salarios Rayas y Jornales",                 "=SueldoPeriodo",       "", "113"));
       // Formula cells hold text such as "=Aguinaldo_Grav(15)". This class only stores and exports
       // it and never parses or evaluates it. An empty string in either column is how an entry
       // carries no formula.
       lista.add(new BN_nomina_percepDeducc("P002", "002", "Gratificación Anual Aguinaldo",                      "=Aguinaldo_Grav(15)",  "=Aguinaldo_Exen(15)",  "1321"));
       lista.add(new BN_nomina_percepDeducc("P003", "003", "Participación de los Trabajadores en las Utilidades PTU", "", "", "156"));
       lista.add(new BN_nomina_percepDeducc("P004", "004", "Reembolso de Gastos Médicos Dentales y Hospitalarios", "", "", "15431"));
       lista.add(new BN_nomina_percepDeducc("P005", "005", "Fondo de Ahorro",                                 "", "", "151"));
       lista.add(new BN_nomina_percepDeducc("P006", "006", "Caja de ahorro",                                  "", "", "151"));
       lista.add(new BN_nomina_percepDeducc("P009", "009", "Contribuciones a Cargo del Trabajador Pagadas por el Patrón", "", "", "141"));
       lista.add(new BN_nomina_percepDeducc("P010", "010", "Premios por puntualidad",                 "", "", "171"));
       lista.add(new BN_nomina_percepDeducc("P011", "011", "Prima de Seguro de vida",                 "", "", "15431"));
       lista.add(new BN_nomina_percepDeducc("P012", "012", "Seguro de Gastos Médicos Mayores",        "", "", "15431"));
       lista.add(new BN_nomina_percepDeducc("P013", "013", "Cuotas Sindicales Pagadas por el Patrón", "", "", "156"));
       lista.add(new BN_nomina_percepDeducc("P014", "014", "Subsidios por incapacidad",        "", "", "156"));
       lista.add(new BN_nomina_percepDeducc("P015", "015", "Becas para trabajadores y/o hijos", "", "", "15436"));
       // P019 and the next entry P810 have distinct internal ids and separate formula names for
       // doubled and tripled overtime, and both are filed under COG "133".
       lista.add(new BN_nomina_percepDeducc("P019", "019", "Horas extra Doble", "=hr_ex2_grav", "=hr_ex2_exen", "133"));
       lista.add(new BN_nomina_percepDeducc("P810", "019", "Horas extra Triple",   "=hr_ex3_grav",   "=hr_ex3_exen",   "133"));
       lista.add(new BN_nomina_percepDeducc("P020", "020", "Prima dominical",                         "", "", "1322"));
       lista.add(new BN_nomina_percepDeducc("P021", "021", "Prima vacacional",                        "", "", "1322"));
       lista.add(new BN_nomina_percepDeducc("P022", "022", "Prima por antigüedad",     "=PrimaAntiguedad", "", "131"));
       lista.add(new BN_nomina_percepDeducc("P023", "023", "Pagos por separación",                    "", "", "152"));
       lista.add(new BN_nomina_percepDeducc("P024", "024", "Seguro de retiro",                        "", "", "143"));
       lista.add(new BN_nomina_percepDeducc("P025", "025", "Indemnizaciones",                         "", "", "152"));
       lista.add(new BN_nomina_percepDeducc("P026", "026", "Reembolso por funeral",                   "", "", "15442"));
       lista.add(new BN_nomina_percepDeducc("P027", "027", "Cuotas de seguridad social pagadas por el patrón", "", "", "141"));
       lista.add(new BN_nomina_percepDeducc("P028", "028", "Comisiones",                       "", "", "134"));
       lista.add(new BN_nomina_percepDeducc("P029", "029", "Vales de despensa",                "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P030", "030", "Vales de restaurante",             "", "", "15432"));
       lista.add(new BN_nomina_percepDeducc("P031", "031", "Vales de gasolina",                "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P032", "032", "Vales de ropa",                    "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P033", "033", "Ayuda para renta",                 "", "", "15451"));
       lista.add(new BN_nomina_percepDeducc("P034", "034", "Ayuda para artículos escolares",   "", "", "15443"));
       lista.add(new BN_nomina_percepDeducc("P035", "035", "Ayuda para anteojos",              "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P036", "036", "Ayuda para transporte",            "", "", "15441"));
       lista.add(new BN_nomina_percepDeducc("P037", "037", "Ayuda para gastos de funeral",     "", "", "15442"));
       lista.add(new BN_nomina_percepDeducc("P038", "038", "Otros ingresos por salarios",      "", "", "156"));
       lista.add(new BN_nomina_percepDeducc("P039", "039", "Jubilaciones, pensiones o haberes de retiro", "", "", "153"));
       lista.add(new BN_nomina_percepDeducc("P044", "044", "Jubilaciones, pensiones o haberes de retiro en parcialidades", "", "", "153"));
       lista.add(new BN_nomina_percepDeducc("P045", "045", "Ingresos en acciones o títulos valor que representan bienes", "", "", "156"));
       lista.add(new BN_nomina_percepDeducc("P046", "046", "Ingresos asimilados a salarios",                 "", "", "121"));
       lista.add(new BN_nomina_percepDeducc("P047", "047", "Alimentación",                                   "", "", "15432"));
       lista.add(new BN_nomina_percepDeducc("P048", "048", "Habitación",                                     "", "", "15433"));
       lista.add(new BN_nomina_percepDeducc("P049", "049", "Premios por asistencia",                         "", "", "171"));
       lista.add(new BN_nomina_percepDeducc("P050", "050", "Viaticos",                                       "", "", "156"));
       lista.add(new BN_nomina_percepDeducc("P051", "051", "Pagos por gratif, primas, compens., derivados de jubilacion en parcialidades", "", "", "153"));
       lista.add(new BN_nomina_percepDeducc("P052", "052", "Pagos a extrabajadores por jubilación en parcial. por ejecución  resol.judicial o laudo", "", "", "153"));
       lista.add(new BN_nomina_percepDeducc("P053", "053", "Pagos a extrabajadores por jubilación en una sola exhibición por resoluciones judicial o laudo", "", "", "153"));

       // Percepciones adicionales
       lista.add(new BN_nomina_percepDeducc("P501", "001", "Desarrollo y Capacitacion",      "", "", "159"));
       // P503, like P501 above and P505, P506, P530, P535, P585 and P625, reuses SAT code "001"
       // from P001. A SAT code alone therefore cannot tell which internal concept produced a row.
       lista.add(new BN_nomina_percepDeducc("P503", "001", "Prevision Social Multiple",      "", "", "161"));
       lista.add(new BN_nomina_percepDeducc("P505", "001", "Remuneración al Desempeño Legislativo", "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P506", "001", "Otras prestaciones",             "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P510", "038", "Sobre Sueldo Vida Cara",         "", "", "15451"));
       lista.add(new BN_nomina_percepDeducc("P515", "038", "Despensa",                       "", "", "1541"));
       lista.add(new BN_nomina_percepDeducc("P520", "038", "Dietas E.P.",                    "", "", "159"));
       lista.add(new BN_nomina_percepDeducc("P525", "038", "Ayuda Transporte",               "", "", "15441"));
       lista.add(new BN_nomina_percepDeducc("P530", "001", "Servicio Extraordinario",        "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P535", "001", "Servicio Extraordinario Especial", "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P540", "038", "Compensacion",                   "", "", "1341"));
       lista.add(new BN_nomina_percepDeducc("P545", "038", "Compensacion Garantizada",       "", "", "1341"));
       lista.add(new BN_nomina_percepDeducc("P550", "038", "Compensacion Garantizada Extraordinaria", "", "", "1341"));
       lista.add(new BN_nomina_percepDeducc("P555", "038", "Quinquenio",                     "", "", "131"));
       lista.add(new BN_nomina_percepDeducc("P560", "038", "Ayuda para guarderias",          "", "", "1542"));
       lista.add(new BN_nomina_percepDeducc("P565", "038", "Prestamo personal",              "", "", "15455"));
       lista.add(new BN_nomina_percepDeducc("P570", "038", "Compensación Extraordinaria",    "", "", "1342"));
       lista.add(new BN_nomina_percepDeducc("P575", "038", "Devolución por Descuento Indebido", "", "", "159"));
       lista.add(new BN_nomina_percepDeducc("P580", "038", "Bono Especial",                  "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P585", "001", "Sueldo Retroactivo",             "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P595", "038", "Bono Día del Padre",             "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P600", "038", "Bono por Productividad",         "", "", "15452"));
       // P605 reuses SAT code "002" and COG "1321" from P002 but has no formulas, so only P002
       // carries the aguinaldo formula text.
       lista.add(new BN_nomina_percepDeducc("P605", "002", "Aguinaldo Segunda Parte",        "", "", "1321"));
       lista.add(new BN_nomina_percepDeducc("P610", "038", "Indemnización Laboral",          "", "", "152"));
       lista.add(new BN_nomina_percepDeducc("P615", "038", "Bono del Servidor Público",      "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P620", "038", "Finiquito Laboral",              "", "", "15454"));
       lista.add(new BN_nomina_percepDeducc("P625", "001", "Sueldo Base (Especial)",         "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P630", "038", "Bono a la Antiguedad",           "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P635", "038", "Ajuste de Calendario",           "", "", "159"));
       lista.add(new BN_nomina_percepDeducc("P640", "038", "Bono Puntualidad",               "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P645", "038", "Bono COVID",                     "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P650", "038", "Asistencia Ciudadana",           "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P655", "038", "Gastos de Representación y Gestoría Social", "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P660", "038", "Tareas Legislativas",            "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P665", "038", "Agenda Legislativa",             "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P675", "038", "Bono del Día de Niño",           "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P680", "038", "Bono del Día de la Madre",       "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P685", "038", "Bono del Día de la Secretaria",  "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P690", "038", "Apoyo por Capacidades Diferentes", "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P695", "038", "Bono de Inicio de Sexenio",      "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P700", "038", "Bono Fin de Legislatura",        "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P705", "038", "Asistencia Legislativa",         "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P710", "038", "Gastos de Gestión Legislativa",  "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P715", "038", "Apoyo Extraordinario de Asistencia Ciudadana", "", "", "4419"));
       lista.add(new BN_nomina_percepDeducc("P720", "038", "Complemento de Sueldo",          "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P725", "038", "Complemento de Sueldo Retroactivo", "", "", "113"));
       lista.add(new BN_nomina_percepDeducc("P730", "038", "Compensación Especial",          "", "", "1341"));
       lista.add(new BN_nomina_percepDeducc("P735", "038", "Bono por Discapacidad",          "", "", "15452"));
       lista.add(new BN_nomina_percepDeducc("P740", "038", "Consulta de Diversas Leyes Mandatadas por la Suprema Corte de Justicia de la Nación", "", "", "383"));
       // P745 is filed under SAT "029", the code of P029, and carries COG "15452", the same as
       // P029.
       lista.add(new BN_nomina_percepDeducc("P745", "029", "Bono despensa",     "", "", "15452"));
       // P750 is the only perception here with an empty COG, so m_get_COG("P750") returns "" just
       // as an unknown id would. Its taxed-formula text contains two "=" expressions separated by
       // " o " and is kept verbatim as one string.
       lista.add(new BN_nomina_percepDeducc("P750", "001", "Dia festivo laborado","=DiaFestivoLaborado o =SueldoDiario*2", "", ""));


    // The list is returned directly. The constructor keeps it as catalogoPercepciones, while
    // m_get_COG drops it after one scan.
    return lista;

  }

  /**
   * Builds the other-payments list. Only O002, O003 and O006 carry a COG.
   */
  private List<BN_nomina_percepDeducc> m_OtrosPagos(){

    // The insertion order here becomes the row order of the O block in the joined catalog, between
    // the last perception P750 and the first deduction D001.
    List<BN_nomina_percepDeducc> lista = new ArrayList<>();
    // Otros pagos
    lista.add(new BN_nomina_percepDeducc("O001", "001", "Reintegro de ISR pagado en exceso siempre que no haya sido enterado al SAT", "", "", ""));
    // O002 is the one entry in this list with a formula. It sits in the exempt column
    // ("=SUBS_EMPLE"), and the taxed column is empty.
    lista.add(new BN_nomina_percepDeducc("O002", "002", "Subsidio para el empleo efectivamente entregado al trabajador", "", "=SUBS_EMPLE", "156"));
    lista.add(new BN_nomina_percepDeducc("O003", "003", "Viáticos entregados al trabajador", "", "", "156"));
    lista.add(new BN_nomina_percepDeducc("O004", "004", "Aplicación de saldo a favor por compensación anual", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("O005", "005", "Reintegro de ISR retenido en exceso de ejercicio anterior (siempre que no haya sido enterado al SAT)", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("O006", "006", "Alimentos en bienes (Servicios de comedor y comida) Art 94 ", "", "", "15432"));
    lista.add(new BN_nomina_percepDeducc("O007", "007", "ISR ajustado por subsidio", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("O008", "008", "Subsidio efectivamente entregado que no correspondía (Aplica sólo cuando haya ajuste al cierre de mes..", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("O009", "009", "Reembolso de descuentos efectuados para el crédito de vivienda",        "", "", ""));
    // O999 breaks the otherwise consecutive numbering with id and SAT code "999". Lookups use the
    // exact id, so its place at the end changes nothing.
    lista.add(new BN_nomina_percepDeducc("O999", "999", "Otros pagos", "", "", ""));

    return lista;
  }

  /**
   * Builds the deduction list, and every entry passes an empty COG, so m_get_COG returns "" for
   * any id starting with D, whether or not the id exists. Only D001, D002 and D695 carry
   * taxed-formula text ("=IMSS", "=ISR", "=ISR_Aguinaldo_A174"), and no deduction has
   * exempt-formula text.
   */
  private List<BN_nomina_percepDeducc> m_Deducciones(){

    List<BN_nomina_percepDeducc> lista = new ArrayList<>();

    lista.add(new BN_nomina_percepDeducc("D001", "001", "Seguridad social", "=IMSS", "", ""));
    lista.add(new BN_nomina_percepDeducc("D002", "002", "ISR",  "=ISR",  "",  ""));
    // D695 comes right after D002, out of numeric order, and shares SAT code "002". The joined
    // catalog and the array export keep this insertion order, so D695 appears before D003.
    lista.add(new BN_nomina_percepDeducc("D695", "002", "ISR Aguinaldo Art 174",  "=ISR_Aguinaldo_A174",  "",  ""));
    lista.add(new BN_nomina_percepDeducc("D003", "003", "Aportaciones a retiro, cesantía en edad avanzada y vejez", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D004", "004", "Otros",           "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D005", "005", "Aportaciones a Fondo de vivienda", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D006", "006", "Descuento por incapacidad",        "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D007", "007", "Pensión alimenticia", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D008", "008", "Renta",               "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D009", "009", "Prestamos provenientes del Fondo Nacional de la Vivienda para los Trabajadores", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D010", "010", "Pago por crédito de vivienda",     "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D011", "011", "Pago de abonos INFONACOT",         "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D012", "012", "Anticipo de salarios, recuperacion prestamo personal", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D013", "013", "Pagos hechos con exceso al trabajador", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D014", "014", "Errores",                          "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D015", "015", "Pérdidas",                         "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D016", "016", "Averías",                          "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D017", "017", "Adquisición de artículos producidos por la empresa o establecimiento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D018", "018", "Cuotas para la constitución y fomento de sociedades cooperativas y de cajas de ahorro", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D019", "019", "Cuotas sindicales",                "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D020", "020", "Ausencia Ausentismo",              "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D021", "021", "Cuotas obrero patronales",         "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D022", "022", "Impuestos Locales",                "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D023", "023", "Aportaciones voluntarias",         "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D024", "024", "Ajuste en Gratificación Anual Aguinaldo Exento", "",   "", ""));
    lista.add(new BN_nomina_percepDeducc("D025", "025", "Ajuste en Gratificación Anual Aguinaldo Gravado", "",   "", ""));
    lista.add(new BN_nomina_percepDeducc("D026", "026", "Ajuste en Participación de los Trabajadores en las Utilidades PTU Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D027", "027", "Ajuste en Participación de los Trabajadores en las Utilidades PTU Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D028", "028", "Ajuste en Reembolso de Gastos Médicos Dentales y Hospitalarios Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D029", "029", "Ajuste en Fondo de ahorro Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D030", "030", "Ajuste en Caja de ahorro Exento",  "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D031", "031", "Ajuste en Contribuciones a Cargo del Trabajador Pagadas por el Patrón Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D032", "032", "Ajuste en Premios por puntualidad Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D033", "033", "Ajuste en Prima de Seguro de vida Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D034", "034", "Ajuste en Seguro de Gastos Médicos Mayores Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D035", "035", "Ajuste en Cuotas Sindicales Pagadas por el Patrón Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D036", "036", "Ajuste en Subsidios por incapacidad Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D037", "037", "Ajuste en Becas para trabajadores y/o hijos Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D038", "038", "Ajuste en Horas extra Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D039", "039", "Ajuste en Horas extra Gravado",  "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D040", "040", "Ajuste en Prima dominical Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D041", "041", "Ajuste en Prima dominical Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D042", "042", "Ajuste en Prima vacacional Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D043", "043", "Ajuste en Prima vacacional Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D044", "044", "Ajuste en Prima por antigüedad Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D045", "045", "Ajuste en Prima por antigüedad Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D046", "046", "Ajuste en Pagos por separación Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D047", "047", "Ajuste en Pagos por separación Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D048", "048", "Ajuste en Seguro de retiro Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D049", "049", "Ajuste en Indemnizaciones Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D050", "050", "Ajuste en Indemnizaciones Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D051", "051", "Ajuste en Reembolso por funeral Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D052", "052", "Ajuste en Cuotas de seguridad social pagadas por el patrón Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D053", "053", "Ajuste en Comisiones Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D054", "054", "Ajuste en Vales de despensa Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D055", "055", "Ajuste en Vales de restaurante Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D056", "056", "Ajuste en Vales de gasolina Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D057", "057", "Ajuste en Vales de ropa Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D058", "058", "Ajuste en Ayuda para renta Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D059", "059", "Ajuste en Ayuda para artículos escolares Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D060", "060", "Ajuste en Ayuda para anteojos Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D061", "061", "Ajuste en Ayuda para transporte Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D062", "062", "Ajuste en Ayuda para gastos de funeral Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D063", "063", "Ajuste en Otros ingresos por salarios Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D064", "064", "Ajuste en Otros ingresos por salarios Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D065", "065", "Ajuste en Jubilaciones, pensiones o haberes de retiro Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D066", "066", "Ajuste en Jubilaciones, pensiones o haberes de retiro Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D067", "067", "Ajuste en Pagos por separación Acumulable", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D068", "068", "Ajuste en Pagos por separación No acumulable", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D069", "069", "Ajuste en Jubilaciones, pensiones o haberes de retiro Acumulable", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D070", "070", "Ajuste en Jubilaciones, pensiones o haberes de retiro No acumulable", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D071", "071", "Ajuste en Subsidio para el empleo efectivamente entregado al trabajador", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D072", "072", "Ajuste en Ingresos en acciones o títulos valor que representan bienes Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D073", "073", "Ajuste en Ingresos en acciones o títulos valor que representan bienes Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D074", "074", "Ajuste en Alimentación Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D075", "075", "Ajuste en Alimentación Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D076", "076", "Ajuste en Habitación Exento", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D077", "077", "Ajuste en Habitación Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D078", "078", "Ajuste en Premios por asistencia", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D079", "079", "Ajuste en Pagos distintos a los listados y que no deben considerarse como ingreso por sueldos", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D080", "080", "Ajuste en Viáticos no comprobados", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D081", "081", "Ajuste en Viáticos anticipados", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D082", "082", "Ajuste en Fondo de ahorro Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D083", "083", "Ajuste en Caja de ahorro Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D084", "084", "Ajuste en Prima de Seguro de vida Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D085", "085", "Ajuste en Seguro de Gastos Médicos Mayores Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D086", "086", "Ajuste en Subsidios por incapacidad Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D087", "087", "Ajuste en Becas para trabajadores y/o hijos Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D088", "088", "Ajuste en Seguro de retiro Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D089", "089", "Ajuste en Vales de despensa Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D090", "090", "Ajuste en Vales de restaurante Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D091", "091", "Ajuste en Vales de gasolina Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D092", "092", "Ajuste en Vales de ropa Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D093", "093", "Ajuste en Ayuda para renta Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D094", "094", "Ajuste en Ayuda para artículos escolares Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D095", "095", "Ajuste en Ayuda para anteojos Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D096", "096", "Ajuste en Ayuda para transporte Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D097", "097", "Ajuste en Ayuda para gastos de funeral Gravado", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D098", "098", "Ajuste a ingresos asimilados a salarios gravados", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D099", "099", "Ajuste a ingresos por sueldos y salarios gravados", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D100", "100", "Ajuste en Viáticos exentos",          "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D101", "101", "ISR Retenido de ejercicio anterior", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D102", "102", "Ajuste a pagos por gratif, primas, compensaciones, recompensas u otros a extrabajadores derivados de jubilación en parcialidades, gravados", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D103", "103", "Ajuste a pagos que se realicen a extrabajadores que obtengan una jubilación en parcialidades derivados de la ejecución de una resolución judicial o de un laudo gravados", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D104", "104", "Ajuste a pagos que se realicen a extrabajadores que obtengan una jubilación en parcialidades derivados de la ejecución de una resolución judicial o de un laudo exentos", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D105", "105", "Ajuste a pagos que se realicen a extrabajadores que obtengan una jubilación en una sola exhibición derivados de la ejecución de una resolución judicial o de un laudo gravados",                                          "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D106", "106", "Ajuste a pagos que se realicen a extrabajadores que obtengan una jubilación en una sola exhibición derivados de la ejecución de una resolución judicial o de un laudo exentos",                                           "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D107", "107", "Ajuste al Subsidio Causado",            "", "", ""));
    // From here on the entries are local deduction concepts that reuse standard SAT codes. D515 is
    // filed under "001" as D001 is, and it is the id held in idMov_aportacTrabajador_ISSSPEG_D515.
    lista.add(new BN_nomina_percepDeducc("D515", "001", "Cuota Trabajador ISSSPEG",             "", "", ""));
    // D520 and, further down, D670 both use SAT "019", the code of D019.
    lista.add(new BN_nomina_percepDeducc("D520", "019", "Cuota trabajador STPLEG",              "", "", ""));
    // D525, D530, D535, D540, D560, D585 and D690 all fall back on SAT "004", the code of D004
    // "Otros".
    lista.add(new BN_nomina_percepDeducc("D525", "004", "Redondeo",                             "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D530", "004", "Prima de Seguro",                      "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D535", "004", "Prestamo trabajador Issspeg",          "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D540", "004", "Apoyo gastos funerarios",              "", "", ""));
    // D545, D550, D555, D580, D582 and D590 are grouped under SAT "020", the code of D020
    // "Ausencia Ausentismo".
    lista.add(new BN_nomina_percepDeducc("D545", "020", "Descuento por retardos",               "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D550", "020", "Descuento por inasistencia",           "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D555", "020", "Recuperación de Gastos por Comprobar", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D560", "004", "Descuento por pagos indebidos",        "", "", ""));
    // D565 and D570 reuse SAT "007" from D007. D685 below reuses "012" from D012.
    lista.add(new BN_nomina_percepDeducc("D565", "007", "Pensión Alimenticia Prima Vacacional", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D570", "007", "Pensión Alimenticia Sueldo Retroactivo", "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D580", "020", "Descuento por dias no laborados",       "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D582", "020", "Permiso sin goce de sueldo",            "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D585", "004", "Linea blanca y electronica",            "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D590", "020", "Descuento adelanto quincena",           "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D670", "019", "Cuota Trabajador STPLEG Retroactivo",   "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D685", "012", "Recuperacion de prestamo personal",     "", "", ""));
    lista.add(new BN_nomina_percepDeducc("D690", "004", "Otros, por mandato de Juicio Ejecutivo Mercantil", "", "", ""));

    

    // As with the other two builders, a new list is returned on every call.
    return lista;
  }

}
