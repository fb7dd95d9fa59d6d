/*
 * Builds three in-memory payroll catalogs (perceptions, other payments and deductions) as lists of
 * BN_nomina_percepDeducc entries, and answers read and lookup calls over them. The three lists are
 * filled by field initializers, so every instance creates its own fresh lists before its
 * constructor body runs, and no method changes them afterwards. getCatalogoCompleto joins the
 * lists in P, O, D order, and m_getCatalogoCompletoArray flattens that join into a six-column
 * string table whose headers come from m_get_tits_Cols. m_get_COGpercep_o_CtaContabParaDeducc
 * looks up one entry's cog by id and reports failures through the shared v_msg field instead of
 * throwing.
 */
package syneNex;

import java.util.ArrayList;
import java.util.List;

public class c_Mem_RH_catNomina_EmpPriv {
   
   /**
    * Holds the message from the last failed cog lookup; it starts as "" and is not reset by a
    * successful lookup, so an old message can remain after later calls succeed.
    */
   public String   v_msg;
   /**
    * Instance field initializers run before this body regardless of where they are declared, so
    * all three catalogs are already built when v_msg is set here.
    */
   public c_Mem_RH_catNomina_EmpPriv() {
      v_msg = "";
   }

   /**
    * Each of the three catalogs is built once per instance by a private builder and then kept for
    * the life of the object; the lookup method and the combined views all read these same lists.
    */
   private List<BN_nomina_percepDeducc> catalogoPercepciones = m_Percepciones();
   private List<BN_nomina_percepDeducc> catalogoOtrosPagos = m_OtrosPagos();
   private List<BN_nomina_percepDeducc> catalogoDeducciones = m_Deducciones();

   /**
    * Returns the internal list itself, not a copy, so a caller that adds or removes entries
    * through it changes what later lookups and the combined catalog see on this instance.
    */
   public List<BN_nomina_percepDeducc> getCatalogoPercepciones() {
      return this.catalogoPercepciones;
   }
   
   public List<BN_nomina_percepDeducc> getCatalogoOtrosPagos() {
      return this.catalogoOtrosPagos;
   }
   
   public List<BN_nomina_percepDeducc> getCatalogoDeducciones() {
      return this.catalogoDeducciones;
   }
   
   /**
    * Creates a new list on each call, so callers may modify it without touching the catalogs,
    * although the entry objects themselves are shared. Entries keep their catalog order: 45
    * perceptions, then 10 other payments, then 108 deductions, 163 in total.
    */
   public List<BN_nomina_percepDeducc> getCatalogoCompleto() {
      List<BN_nomina_percepDeducc> completo= new ArrayList<BN_nomina_percepDeducc>();
      completo.addAll(this.catalogoPercepciones);
      completo.addAll(this.catalogoOtrosPagos);
      completo.addAll(this.catalogoDeducciones);
      return completo;
   }
   
   /**
    * Flattens the combined catalog into one row per entry with a fixed column order matching
    * m_get_tits_Cols; changing the order here requires the same change there, or headers and data
    * will no longer line up. With the current catalogs the result has 163 rows of 6 cells, and its
    * first row comes from the P001 entry.
    */
   public String[][] m_getCatalogoCompletoArray() {
      List<BN_nomina_percepDeducc> completo= getCatalogoCompleto();
      String[][] array= new String[completo.size()][6];
      for(int i=0; i< completo.size(); i++) {
         BN_nomina_percepDeducc item= completo.get(i);
         array[i][0]= item.getId();
         array[i][1]= item.getId_SAT();
         array[i][2]= item.getDescripcion();
         array[i][3]= item.getFormula_gravado();
         array[i][4]= item.getFormula_exento();
         array[i][5]= item.getCog();
      }
      return array;
   }
   
   /**
    * Builds a new header array on each call, with names in the same order as the cells filled in
    * m_getCatalogoCompletoArray.
    */
   public String[] m_get_tits_Cols() {
      return new String[]{"id","id_SAT","descripcion","formula_gravado","formula_exento","cog"};
   }
   
   /**
    * Picks one catalog from the first character of the id, scans it for an entry whose id matches
    * ignoring case, and returns that entry's cog. The argument must be non-null and non-empty:
    * substring(0,1) throws for an empty string and a null argument fails on the call. On an
    * unknown prefix or a missing id it returns "" and sets v_msg; an entry whose cog is itself ""
    * also yields "" but leaves v_msg unchanged, so the return value alone does not show failure.
    */
   public String m_get_COGpercep_o_CtaContabParaDeducc(String a_idMov_PercOtros_o_Deducc) {
      String v_cog, primerCar;
      List<BN_nomina_percepDeducc> catalogo;
      // El primer carácter del id indica el catálogo: P, O o D
      primerCar= a_idMov_PercOtros_o_Deducc.substring(0,1).toUpperCase();
      // The prefix has already been upper-cased, so "p019" and "P019" both select the perceptions
      // list; a String switch compares by equals.
      switch(primerCar) {
         case "P":
            catalogo= this.catalogoPercepciones; 
            break;
         case "O":
            catalogo= this.catalogoOtrosPagos; 
            break; 
         case "D":
            catalogo= this.catalogoDeducciones; 
            break;
         default:
            catalogo= null;
      }
      // A null catalog can only come from the default branch. For example "X123" reaches it, sets
      // the "Error al obtener" message and returns "" without scanning any list.
      if (catalogo== null) {
         v_msg= "Error al obtener el COG de la nomina: "+ a_idMov_PercOtros_o_Deducc; 
         return "";
      }
      // Linear scan where the first match wins. The comparison is on the whole id, so "P019" never
      // matches the "P019T" entry even though one id is a prefix of the other.
      for(BN_nomina_percepDeducc item: catalogo) {
         if (a_idMov_PercOtros_o_Deducc.equalsIgnoreCase(item.getId())) {
            v_cog= item.getCog();
            return v_cog;
         }
      }
      // Reached when the prefix is valid but no entry matches. For example "P999" selects the
      // perceptions list, finds no id equal to it, and returns "" with this message.
      v_msg= "No se encontró el movimiento: "+ a_idMov_PercOtros_o_Deducc;
      return "";
   }
   
   /**
    * Builds the perceptions list in a fixed order. That order sets the row order in the combined
    * catalog and the array, and it decides which entry wins in the lookup scan if ids ever repeat.
    * Blank lines only group related entries and have no effect on the data.
    */
   private List<BN_nomina_percepDeducc> m_Percepciones() {
      List<BN_nomina_percepDeducc> lista= new ArrayList<BN_nomina_percepDeducc>();
      lista.add(new BN_nomina_percepDeducc("P001","001","Sueldos, Salarios Rayas y Jornales","=SueldoPeriodo","","111"));
      lista.add(new BN_nomina_percepDeducc("P019","019","Horas extra Doble","=hr_ex2_grav","=hr_ex2_exen","112"));
      // Shares the second value "019" with the entry above. Only the first value tells them apart,
      // and that is the field the lookup compares.
      lista.add(new BN_nomina_percepDeducc("P019T","019","Horas extra Triple","=hr_ex3_grav","=hr_ex3_exen","112"));
      lista.add(new BN_nomina_percepDeducc("P028","028","Comisiones","","","113"));
      lista.add(new BN_nomina_percepDeducc("P038","038","Otros ingresos por salarios","","","119"));
      lista.add(new BN_nomina_percepDeducc("P045","045","Ingresos en acciones o títulos valor","","","119"));

      // The formula strings are stored exactly as written, argument included; nothing in this
      // class parses or evaluates them.
      lista.add(new BN_nomina_percepDeducc("P002","002","Gratificación Anual (Aguinaldo)","=Aguinaldo_Grav(15)","=Aguinaldo_Exen(15)","121"));
      lista.add(new BN_nomina_percepDeducc("P021","021","Prima vacacional","","","122"));
      lista.add(new BN_nomina_percepDeducc("P020","020","Prima dominical","","","116"));
      lista.add(new BN_nomina_percepDeducc("P003","003","PTU (Participación de Utilidades)","","","124"));

      lista.add(new BN_nomina_percepDeducc("P005","005","Fondo de Ahorro","","","125"));
      lista.add(new BN_nomina_percepDeducc("P006","006","Caja de ahorro","","","125"));
      lista.add(new BN_nomina_percepDeducc("P029","029","Vales de despensa","","","126"));
      lista.add(new BN_nomina_percepDeducc("P030","030","Vales de restaurante","","","126"));
      lista.add(new BN_nomina_percepDeducc("P031","031","Vales de gasolina","","","126"));
      lista.add(new BN_nomina_percepDeducc("P032","032","Vales de ropa","","","126"));
      lista.add(new BN_nomina_percepDeducc("P047","047","Alimentación","","","126"));
      lista.add(new BN_nomina_percepDeducc("P050","050","Viáticos","","","128"));
      lista.add(new BN_nomina_percepDeducc("P004","004","Reembolso de Gastos Médicos","","","129"));
      lista.add(new BN_nomina_percepDeducc("P011","011","Prima de Seguro de vida","","","129"));
      lista.add(new BN_nomina_percepDeducc("P012","012","Seguro de Gastos Médicos Mayores","","","129"));
      lista.add(new BN_nomina_percepDeducc("P014","014","Subsidios por incapacidad","","","129"));
      lista.add(new BN_nomina_percepDeducc("P015","015","Becas para trabajadores y/o hijos","","","129"));
      lista.add(new BN_nomina_percepDeducc("P024","024","Seguro de retiro","","","129"));
      lista.add(new BN_nomina_percepDeducc("P026","026","Reembolso por funeral","","","129"));
      lista.add(new BN_nomina_percepDeducc("P033","033","Ayuda para renta","","","129"));
      lista.add(new BN_nomina_percepDeducc("P034","034","Ayuda para artículos escolares","","","129"));
      lista.add(new BN_nomina_percepDeducc("P035","035","Ayuda para anteojos","","","129"));
      lista.add(new BN_nomina_percepDeducc("P036","036","Ayuda para transporte","","","129"));
      lista.add(new BN_nomina_percepDeducc("P037","037","Ayuda para gastos de funeral","","","129"));
      lista.add(new BN_nomina_percepDeducc("P048","048","Habitación","","","129"));
      lista.add(new BN_nomina_percepDeducc("P039","039","Jubilaciones, pensiones o haberes de retiro","","","129"));
      lista.add(new BN_nomina_percepDeducc("P044","044","Jubilaciones en parcialidades","","","129"));
      lista.add(new BN_nomina_percepDeducc("P051","051","Pagos por gratif/primas de jubilación en parcialidades","","","129"));
      lista.add(new BN_nomina_percepDeducc("P052","052","Pagos a extrabajadores por jubilación parcial (laudo)","","","129"));
      lista.add(new BN_nomina_percepDeducc("P053","053","Pagos a extrabajadores por jubilación exhibición (laudo)","","","129"));

      lista.add(new BN_nomina_percepDeducc("P009","009","Contribuciones a Cargo del Trabajador Pagadas por el Patrón","","","139"));
      lista.add(new BN_nomina_percepDeducc("P013","013","Cuotas Sindicales Pagadas por el Patrón","","","139"));
      lista.add(new BN_nomina_percepDeducc("P027","027","Cuotas de seguridad social pagadas por el patrón","","","131"));

      lista.add(new BN_nomina_percepDeducc("P010","010","Premios por puntualidad","","","141"));
      lista.add(new BN_nomina_percepDeducc("P049","049","Premios por asistencia","","","142"));
      lista.add(new BN_nomina_percepDeducc("P025","025","Indemnizaciones","","","163"));
      // Like P001, this entry has a formula only in the first formula slot and "" in the second.
      lista.add(new BN_nomina_percepDeducc("P022","022","Prima por antigüedad","=PrimaAntiguedad","","164"));
      lista.add(new BN_nomina_percepDeducc("P023","023","Pagos por separación","","","169"));
      lista.add(new BN_nomina_percepDeducc("P046","046","Ingresos asimilados a salarios","","","171"));
      return lista;
   }
      
   /**
    * Builds the 10 other-payment entries. Seven of them (O001 and O004 to O009) carry "" as their
    * last value, so a cog lookup on those returns "" without setting v_msg.
    */
   private List<BN_nomina_percepDeducc> m_OtrosPagos() {   
      List<BN_nomina_percepDeducc> lista= new ArrayList<BN_nomina_percepDeducc>();
      // The only other-payment entry with a formula, and it sits in the second formula slot with
      // the first left empty.
      lista.add(new BN_nomina_percepDeducc("O002","002","Subsidio para el empleo","","=SUBS_EMPLE","127"));
      lista.add(new BN_nomina_percepDeducc("O003","003","Viáticos entregados al trabajador","","","128"));
      lista.add(new BN_nomina_percepDeducc("O006","006","Alimentos en bienes (comedor)","","","126"));
      // Placed after O006 even though its number is lower; the list is grouped by meaning rather
      // than sorted, and row order in the combined views follows it.
      lista.add(new BN_nomina_percepDeducc("O001","001","Reintegro de ISR pagado en exceso","","",""));
      lista.add(new BN_nomina_percepDeducc("O004","004","Aplicación de saldo a favor por compensación anual","","",""));
      lista.add(new BN_nomina_percepDeducc("O005","005","Reintegro de ISR retenido en exceso ejercicio anterior","","",""));
      lista.add(new BN_nomina_percepDeducc("O007","007","ISR ajustado por subsidio","","",""));
      lista.add(new BN_nomina_percepDeducc("O008","008","Subsidio entregado que no correspondía","","",""));
      lista.add(new BN_nomina_percepDeducc("O009","009","Reembolso de descuentos para crédito de vivienda","","",""));
      lista.add(new BN_nomina_percepDeducc("O999","999","Otros pagos","","","129"));
      return lista;
   }

   /**
    * Builds the 108 deduction entries. Their last values are six-digit strings, while the
    * perception entries use three-digit ones, and the lookup method returns these the same way.
    */
   private List<BN_nomina_percepDeducc> m_Deducciones() {   
      List<BN_nomina_percepDeducc> lista= new ArrayList<BN_nomina_percepDeducc>();
      // One of only two deductions with a formula, the other being D001; all other deduction
      // formula slots are "".
      lista.add(new BN_nomina_percepDeducc("D002","002","ISR","=ISR","","211602"));
      lista.add(new BN_nomina_percepDeducc("D022","022","Impuestos Locales","","","211804"));
      
      lista.add(new BN_nomina_percepDeducc("D001","001","Seguridad social (IMSS cuota obrera)","=IMSS","","211701"));
      lista.add(new BN_nomina_percepDeducc("D003","003","Aportaciones a retiro, cesantía y vejez","","","211701"));
      lista.add(new BN_nomina_percepDeducc("D021","021","Cuotas obrero patronales","","","211701"));

      lista.add(new BN_nomina_percepDeducc("D005","005","Aportaciones a Fondo de vivienda","","","211702"));
      lista.add(new BN_nomina_percepDeducc("D009","009","Préstamos INFONAVIT","","","211702"));
      lista.add(new BN_nomina_percepDeducc("D010","010","Pago por crédito de vivienda","","","211702"));
      lista.add(new BN_nomina_percepDeducc("D011","011","Pago de abonos FONACOT","","","211703"));

      lista.add(new BN_nomina_percepDeducc("D007","007","Pensión alimenticia","","","211801"));
      lista.add(new BN_nomina_percepDeducc("D019","019","Cuotas sindicales","","","211802"));
      lista.add(new BN_nomina_percepDeducc("D018","018","Cuotas para caja de ahorro","","","211803"));
      lista.add(new BN_nomina_percepDeducc("D023","023","Aportaciones voluntarias","","","211803"));
      // D012 and the D120 entry below both carry "012" as their second value; lookups by id still
      // tell them apart because they compare the first value.
      lista.add(new BN_nomina_percepDeducc("D012","012","Anticipo de salarios","","","110703"));
      lista.add(new BN_nomina_percepDeducc("D120","012","Préstamo personal","","","110702"));

      lista.add(new BN_nomina_percepDeducc("D013","013","Pagos hechos con exceso al trabajador","","","110702"));
      // D004, D006, D008 and D014 to D020 share the same last value as D022 at the top of the
      // list.
      lista.add(new BN_nomina_percepDeducc("D004","004","Otros","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D006","006","Descuento por incapacidad","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D008","008","Renta","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D014","014","Errores","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D015","015","Pérdidas","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D016","016","Averías","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D017","017","Adquisición de artículos de la empresa","","","211804"));
      lista.add(new BN_nomina_percepDeducc("D020","020","Ausencia / Ausentismo","","","211804"));

      // From here to the end, every adjustment entry carries "" as its last value except D101. A
      // cog lookup on these ids finds the entry and returns "" with v_msg unchanged.
      lista.add(new BN_nomina_percepDeducc("D024","024","Ajuste en Aguinaldo Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D025","025","Ajuste en Aguinaldo Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D026","026","Ajuste en PTU Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D027","027","Ajuste en PTU Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D028","028","Ajuste en Reembolso Gastos Médicos Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D029","029","Ajuste en Fondo de ahorro Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D030","030","Ajuste en Caja de ahorro Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D031","031","Ajuste en Contribuciones Trabajador Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D032","032","Ajuste en Premios puntualidad Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D033","033","Ajuste en Prima Seguro vida Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D034","034","Ajuste en Seguro GMM Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D035","035","Ajuste en Cuotas Sindicales Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D036","036","Ajuste en Subsidios incapacidad Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D037","037","Ajuste en Becas Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D038","038","Ajuste en Horas extra Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D039","039","Ajuste en Horas extra Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D040","040","Ajuste en Prima dominical Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D041","041","Ajuste en Prima dominical Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D042","042","Ajuste en Prima vacacional Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D043","043","Ajuste en Prima vacacional Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D044","044","Ajuste en Prima antigüedad Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D045","045","Ajuste en Prima antigüedad Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D046","046","Ajuste en Pagos separación Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D047","047","Ajuste en Pagos separación Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D048","048","Ajuste en Seguro retiro Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D049","049","Ajuste en Indemnizaciones Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D050","050","Ajuste en Indemnizaciones Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D051","051","Ajuste en Reembolso funeral Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D052","052","Ajuste en Cuotas SS pagadas patrón Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D053","053","Ajuste en Comisiones Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D054","054","Ajuste en Vales despensa Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D055","055","Ajuste en Vales restaurante Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D056","056","Ajuste en Vales gasolina Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D057","057","Ajuste en Vales ropa Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D058","058","Ajuste en Ayuda renta Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D059","059","Ajuste en Ayuda artículos escolares Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D060","060","Ajuste en Ayuda anteojos Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D061","061","Ajuste en Ayuda transporte Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D062","062","Ajuste en Ayuda gastos funeral Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D063","063","Ajuste en Otros ingresos salarios Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D064","064","Ajuste en Otros ingresos salarios Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D065","065","Ajuste en Jubilaciones Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D066","066","Ajuste en Jubilaciones Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D067","067","Ajuste en Pagos separación Acumulable","","",""));
      lista.add(new BN_nomina_percepDeducc("D068","068","Ajuste en Pagos separación No acumulable","","",""));
      lista.add(new BN_nomina_percepDeducc("D069","069","Ajuste en Jubilaciones Acumulable","","",""));
      lista.add(new BN_nomina_percepDeducc("D070","070","Ajuste en Jubilaciones No acumulable","","",""));
      lista.add(new BN_nomina_percepDeducc("D071","071","Ajuste en Subsidio empleo entregado","","",""));
      lista.add(new BN_nomina_percepDeducc("D072","072","Ajuste en Acciones/títulos Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D073","073","Ajuste en Acciones/títulos Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D074","074","Ajuste en Alimentación Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D075","075","Ajuste en Alimentación Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D076","076","Ajuste en Habitación Exento","","",""));
      lista.add(new BN_nomina_percepDeducc("D077","077","Ajuste en Habitación Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D078","078","Ajuste en Premios asistencia","","",""));
      lista.add(new BN_nomina_percepDeducc("D079","079","Ajuste en Pagos distintos a ingresos","","",""));
      lista.add(new BN_nomina_percepDeducc("D080","080","Ajuste en Viáticos no comprobados","","",""));
      lista.add(new BN_nomina_percepDeducc("D081","081","Ajuste en Viáticos anticipados","","",""));
      lista.add(new BN_nomina_percepDeducc("D082","082","Ajuste en Fondo ahorro Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D083","083","Ajuste en Caja ahorro Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D084","084","Ajuste en Prima Seguro vida Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D085","085","Ajuste en Seguro GMM Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D086","086","Ajuste en Subsidios incapacidad Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D087","087","Ajuste en Becas Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D088","088","Ajuste en Seguro retiro Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D089","089","Ajuste en Vales despensa Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D090","090","Ajuste en Vales restaurante Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D091","091","Ajuste en Vales gasolina Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D092","092","Ajuste en Vales ropa Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D093","093","Ajuste en Ayuda renta Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D094","094","Ajuste en Ayuda artículos escolares Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D095","095","Ajuste en Ayuda anteojos Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D096","096","Ajuste en Ayuda transporte Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D097","097","Ajuste en Ayuda gastos funeral Gravado","","",""));
      lista.add(new BN_nomina_percepDeducc("D098","098","Ajuste a ingresos asimilados gravados","","",""));
      lista.add(new BN_nomina_percepDeducc("D099","099","Ajuste a ingresos por sueldos gravados","","",""));
      lista.add(new BN_nomina_percepDeducc("D100","100","Ajuste en Viáticos exentos","","",""));
      // The only entry in the adjustment block with a non-empty last value; it repeats the value
      // used by D002.
      lista.add(new BN_nomina_percepDeducc("D101","101","ISR Retenido de ejercicio anterior","","","211602"));
      lista.add(new BN_nomina_percepDeducc("D102","102","Ajuste a pagos jubilación parcialidades gravados","","",""));
      lista.add(new BN_nomina_percepDeducc("D103","103","Ajuste a pagos jubilación parcial laudo gravados","","",""));
      lista.add(new BN_nomina_percepDeducc("D104","104","Ajuste a pagos jubilación parcial laudo exentos","","",""));
      lista.add(new BN_nomina_percepDeducc("D105","105","Ajuste a pagos jubilación exhibición laudo gravados","","",""));
      lista.add(new BN_nomina_percepDeducc("D106","106","Ajuste a pagos jubilación exhibición laudo exentos","","",""));
      // Last deduction. Its position makes it the final row of the combined catalog and of the
      // flattened array.
      lista.add(new BN_nomina_percepDeducc("D107","107","Ajuste al Subsidio Causado","","",""));
      return lista;
   }
}
