/*
 * Holds a government chart of accounts as hyphen-delimited text lines of the form
 * code-nature-postable-name and answers lookups against it. m_planDeCuentas builds the list.
 * m_busca_Cuenta scans that list for the first line that begins with the requested key and, on a
 * hit, splits it into four fields that it stores in the public instance fields;
 * m_get_NombreDeCuenta then reads the name from those fields. m_planDeCuentas_array and m_getTits
 * give the same data as a table with matching column headings. m_deduceNaturalezaDeCuenta does not
 * use the list and derives debit or credit nature from the leading digits of a code. Lookup
 * results live in instance fields, so each lookup overwrites what the previous one on the same
 * object stored, and callers must read them right after the call that set them.
 */
package syneNex.CO;

import java.util.List;
import java.util.Optional;

public class c_Mem_COgob_planDeCtas {

  /**
   * Letter codes for debit and credit nature; they match the second field of each chart entry.
   * m_deduceNaturalezaDeCuenta returns the same letters written as literals, so changing these
   * constants alone would not change what that method returns.
   */
  public static final String K_Naturaleza_1_Deudora   = "D";
  public static final String K_Naturaleza_2_Acreedora = "A";

  public static final String K_interloc_PROV       = "PROV";
  public static final String K_interloc_CTE        = "CTE";
  public static final String K_interloc_EMP        = "EMP";
  public static final String K_interloc_BANCO      = "BANCO";
  public static final String K_interloc_CAJA       = "CAJA";
  public static final String K_interloc_ALMACEN     = "ALM";
  public static final String K_interloc_AFIJO      = "AFIJO";
  public static final String K_interloc_INV        = "INV";
  public static final String K_interloc_CAPITAL    = "CAP";

  /**
   * Integer codes with the values 1, 2, 3, 5 and 8. They are not a dense range, so code that uses
   * them as array indexes or loop bounds must allow for the gaps at 4, 6 and 7.
   */
  public static final int K_TIPOPOLIZA_1_IG = 1;
  public static final int K_TIPOPOLIZA_2_EG = 2;
  public static final int K_TIPOPOLIZA_3_DR = 3;
  public static final int K_TIPOPOLIZA_05_AP = 5;
  public static final int K_TIPOPOLIZA_08_CI = 8;


  /**
   * Static, so one value is shared by every instance of this class and by all callers in the
   * process. It starts empty and no method in this class assigns or reads it, so its content
   * depends entirely on code outside this class.
   */
  public static String V_CO_PeriodosActivosCaptura="";

  /**
   * Written only by a successful m_busca_Cuenta and holding the code field of the matched entry.
   * Chart entries use hyphens only as field separators, so this value never contains a hyphen,
   * e.g. "1112" for the entry "1112-D-N-Bancos/Tesorería". It starts empty and keeps its last
   * value after a miss.
   */
  public String  v_cuenta       = "";
  public String  v_cuentaNombre = "";
  /**
   * After a hit this holds the raw nature letter from the chart, "D" or "A" for the shown entries.
   * It can differ from what m_deduceNaturalezaDeCuenta computes for the same code, because the
   * chart carries its own letter per entry.
   */
  public String  v_naturaleza   = "";
  /**
   * Defaults to true, so before the first successful lookup it reads as postable even though no
   * account has been found. After a hit it is true only when the third field is exactly "S".
   */
  public boolean v_afectable    = true;
  /**
   * Written only when m_busca_Cuenta finds no entry. A later successful lookup does not clear it,
   * so it can still hold an earlier miss's text, and callers should rely on the boolean return
   * value rather than on this field being empty.
   */
  public String  v_msg          = "";


   /**
    * Needs no setup: m_planDeCuentas rebuilds the chart on demand, and the output fields start at
    * their declared defaults.
    */
   public c_Mem_COgob_planDeCtas(){}

   /**
    * Searches the chart for a key and, on success, fills v_cuenta, v_naturaleza, v_afectable and
    * v_cuentaNombre from the matched entry. It returns true on a hit and false for a null key or
    * no match. m_get_NombreDeCuenta depends on these fields being set here before it reads them,
    * so the two must run on the same object in that order.
    */
   public boolean m_busca_Cuenta( String a_claveCuenta ){
    boolean b_encontrado = false;
    // A null key returns false at once and leaves v_msg and all output fields exactly as they
    // were, unlike an ordinary miss, which rewrites v_msg.
    if(a_claveCuenta == null){
      return false;
    }
    // Removes every hyphen so a formatted key compares against the unformatted stored codes. For
    // example, "2117-1" becomes "21171" and "1-1-1-2" becomes "1112". Any other separator, such as
    // a dot or a space, stays in the key and prevents a match.
    String claveCta = a_claveCuenta.replace("-","");
    // A linear scan in list order that keeps the first entry whose whole text starts with the
    // cleaned key. Parents precede their children in the list, so the key "111" stops at
    // "111-D-N-Efectivo y Equivalentes" before reaching "1111-D-S-Efectivo". Because the test runs
    // on the entry text and not on the code field alone, a key that is not itself a listed code
    // still matches the first longer code beginning with it: "21176" lands on "211761-A-S-...".
    // The list is rebuilt by m_planDeCuentas on every call.
    Optional<String> result = m_planDeCuentas()
      .stream()
      .filter(s -> s.startsWith( claveCta ))
      .findFirst();

    // On a miss, the message quotes the key as the caller passed it, hyphens included, not the
    // cleaned form. The output fields keep whatever an earlier hit on this object stored, so they
    // are meaningful only when the method returns true.
    if (!result.isPresent()) {
      v_msg = "No se encontro la cuenta: " + a_claveCuenta;
      return b_encontrado;
    }

    // El nombre puede contener guiones: solo se separan los tres primeros campos
    String vec[] = result.get().split("-", 4);
    // The split limit of 4 in the line above yields at most four pieces, and the last piece keeps
    // everything after the third hyphen. For example, "11224-D-S-Cuentas por Cobrar de Entidades
    // Paraestatales por Deuda Publica Re-Estructurada" gives vec[3] ending in "Re-Estructurada".
    // Reading vec[3] requires the matched entry to contain at least three hyphens.
    v_cuenta       = vec[0];
    v_naturaleza   = vec[1];
    // An exact, case-sensitive comparison: "S" gives true, and "N" or any other text, lowercase
    // "s" included, gives false.
    v_afectable    = vec[2].equals("S") ? true : false;
    // Unusual names pass through unchanged. For example, the entry for code 211764 stores
    // "211763-A-S-Otras Retenciones y contribuciones por pagar a Corto Plazo" as its name, because
    // only the first three hyphens split fields.
    v_cuentaNombre = vec[3];

    // Reached only after all four fields are assigned, so on a true result all four output fields
    // come from the same entry. v_msg is not reset here.
    b_encontrado = true;

    return b_encontrado;
  }


  /**
   * Returns the name of the entry that m_busca_Cuenta matches, or "" when the key is null or
   * nothing matches. As a side effect, it overwrites the four output fields on a hit and v_msg on
   * a miss. Because matching is by prefix, the name can belong to a longer code than the one
   * requested: "21176" returns the name stored under 211761.
   */
  public String m_get_NombreDeCuenta( String a_claveCuenta ){
    String s_nombreCta = "";
    // The empty default doubles as the not-found signal, so a caller cannot tell a miss from a hit
    // on an entry whose name field is empty. Every shown entry has a non-empty name.
    if( m_busca_Cuenta(a_claveCuenta) ){
      s_nombreCta = v_cuentaNombre;
    }
    return s_nombreCta;
  }

  /**
   * Derives debit ("D") or credit ("A") nature from the code's leading digits alone, without
   * consulting the chart list. The argument must be non-null, since equals is called on it
   * directly. Hyphens are not stripped here, unlike in m_busca_Cuenta, but only the first one to
   * three characters are examined.
   */
  public String m_deduceNaturalezaDeCuenta( String a_cuentaContab ){
    // This early return is needed because substring(0, 1) on an empty string would throw
    // StringIndexOutOfBoundsException.
    if( a_cuentaContab.equals("") ) return "";

    // Only the first character selects the group, so "5" and "5599" both give "D" and "2" and
    // "211712009002" both give "A".
    String primerDigito = a_cuentaContab.substring(0, 1);
    switch (primerDigito) {
      // Within group 1, only codes starting with 116, 126 or 128 count as credit. For example,
      // "1263" starts with "126" and gives "A", "1161" gives "A", and "1241" gives "D". "1" itself
      // and "12" give "D", since neither starts with a three-digit contra prefix.
      case "1":
        // Estimaciones y depreciaciones del activo son de naturaleza acreedora
        boolean esAcreedora = a_cuentaContab.startsWith("116") || a_cuentaContab.startsWith("126") ||a_cuentaContab.startsWith("128");
        return esAcreedora?"A":"D";
      // Groups 2, 3 and 4 return "A" and groups 5, 6 and 7 return "D", with no look at deeper
      // digits. Every chart entry in these groups carries the same letter, so the result agrees
      // with the chart there.
      case "2": return "A";
      case "3": return "A";
      case "4": return "A";
      case "5": return "D";
      case "6": return "D";
      case "7": return "D";
    }
    // A first character of 8, 9, 0 or anything that is not a digit returns "", so callers must
    // treat "" as undetermined. Groups 8 and 9 exist in the chart, and group 8 mixes letters, for
    // example 811 is "D" and 812 is "A". For those codes, only the nature field that
    // m_busca_Cuenta stores in v_naturaleza gives a per-account letter.
    return "";
  }


  /**
   * The four headings follow the column order of m_planDeCuentas_array rows: code, nature letter,
   * raw "S"/"N" postable flag and name. A new array is returned on each call, so changing it does
   * not affect later calls.
   */
  public String[] m_getTits(){ return new String[] {"Cuenta","Nat","Afectable","Nombre"}; }

  /**
   * Gives the whole chart as rows of four cells for table display alongside m_getTits. Rows keep
   * list order, so parents appear above their children. A new array is built on each call, so a
   * caller may edit it freely.
   */
  public String[][] m_planDeCuentas_array(){
    // Uses the same limit-4 split as m_busca_Cuenta, so the fourth cell holds the full name
    // including inner hyphens. The third cell stays the raw "S"/"N" text rather than the boolean
    // that m_busca_Cuenta produces. A row is shorter than four cells only if its entry had fewer
    // than three hyphens.
    String s_lista[][] = m_planDeCuentas()
      .stream()
      .map(s -> s.split("-", 4))
      .toArray(String[][]::new);
    return s_lista;
  }

  // Formato de cada entrada: cuenta-naturaleza-afectable(S/N)-nombre
  public List<String> m_planDeCuentas(){
    // List.of builds a new unmodifiable list on every call, so add, remove or set on the result
    // throws UnsupportedOperationException, and each lookup pays for constructing all entries
    // again. Entry order is part of the behaviour: the prefix search in m_busca_Cuenta returns the
    // first match, so a new entry must come after its parent and before any longer code it would
    // otherwise shadow. Inserting "2117" after "21171", for example, would make a search for
    // "2117" return "21171". A new entry needs at least three hyphens so the split in
    // m_busca_Cuenta and m_planDeCuentas_array yields four pieces.
    return List.of(
    "1-D-N-ACTIVO",
    "11-D-N-ACTIVO CIRCULANTE",
    "111-D-N-Efectivo y Equivalentes",
    "1111-D-S-Efectivo",
    "1112-D-N-Bancos/Tesorería",
    "1113-D-N-Bancos/Dependencias y Otros",
    "1114-D-S-Inversiones Temporales (Hasta 3 meses)",
    "1115-D-S-Fondos con Afectación Específica",
    "1116-D-S-Depósitos de Fondos de Terceros en Garantía y/o Administración",
    "1119-D-S-Otros Efectivos y Equivalentes",
    "112-D-N-Derechos a Recibir Efectivo o Equivalentes",
    "1121-D-S-Inversiones Financieras de Corto Plazo",
    "1122-D-N-Cuentas por Cobrar a Corto Plazo",
    "11221-D-S-Cuentas por Cobrar por Ventas de Bienes y Prestacion de Servicios",
    "11222-D-S-Cuentas por Cobrar por Venta de Bienes Inmuebles, Muebles e Intangibles",
    "11223-D-S-Cuentas por Cobrar por Contrato de Cobertura Cambiaria",
    "11224-D-S-Cuentas por Cobrar de Entidades Paraestatales por Deuda Publica Re-Estructurada",
    "11225-D-S-Cuentas por Cobrar a la Federacion",
    "11226-D-S-Cuentas por Cobrar a Entidades Federativas y Municipios",
    "11227-D-S-Cuentas por Cobrar por Recursos Monetarios Federales Sustrai\u00addos o Extraviados",
    "11228-D-S-Cuentas por Cobrar Derivadas de la Re-Estructuracion de la Deuda Publica",
    "11229-D-S-Otras Cuentas por Cobrar",
    "1123-D-S-Deudores Diversos por Cobrar a Corto Plazo",
    "1124-D-S-Ingresos por Recuperar a Corto Plazo",
    "1125-D-S-Deudores por Anticipos de la Tesorería a Corto Plazo",
    "1126-D-N-Préstamos Otorgados a Corto Plazo",
    "11261-D-S-Prestamos Otorgados a Corto Plazo al Sector Publico",
    "11264-D-S-Prestamos Otorgados a Corto Plazo a los Trabajadores",
    "1129-D-S-Otros Derechos a Recibir Efectivo o Equivalentes a Corto Plazo",
    "11291-D-N-Ingresos Financieros (Intereses Ganados)",
    "11295-D-N-Responsabilidad de Funcionarios",
    "113-D-N-Derechos a Recibir Bienes o Servicios",
    "1131-D-S-Anticipo a Proveedores por Adquisición de Bienes y Prestación de Servicios a Corto Plazo",
    "1132-D-S-Anticipo a Proveedores por Adquisición de Bienes Inmuebles y Muebles a Corto Plazo",
    "1133-D-S-Anticipo a Proveedores por Adquisición de Bienes Intangibles a Corto Plazo",
    "1134-D-S-Anticipo a Contratistas por Obras Públicas a Corto Plazo",
    "1139-D-N-Otros Derechos a Recibir Bienes o Servicios a Corto Plazo",
    "11391-D-S-Descuentos a las Participaciones, Aportaciones, Transferencias, Asignaciones, Subsidios y Otras Ayudas",
    "11392-D-S-Transferencias Economicas entre Cuentas Bancarias Correspondientes al Mismo Fondo, Programa o Subsidio",
    "11393-D-S-Bienes recibidos en Especie",
    "114-D-S-Inventarios",
    "1141-D-S-Inventario de Mercancías para Venta",
    "1142-D-S-Inventario de Mercancías Terminadas",
    "1143-D-S-Inventario de Mercancías en Proceso de Elaboración",
    "1144-D-S-Inventario de Materias Primas, Materiales y Suministros para Producción",
    "1145-D-S-Bienes en Tránsito",
    "115-D-S-Almacenes",
    "1151-D-S-Almacen de Materiales y Suministros de Consumo",
    "11511-D-S-Materiales de Administracion, Emision de Documentos y Articulos Oficiales",
    "11512-D-S-Alimentos y Utensilios",
    "11513-D-S-Materiales y Articulos de Construccion y Reparacion",
    "11514-D-S-Productos Quimicos, Farmaceuticos y de Laboratorio",
    "11515-D-S-Combustibles, Lubricantes y Aditivos",
    "11516-D-S-Vestuario, Blancos, Prendas de Proteccion y Articulos Deportivos",
    "11517-D-S-Materiales y Suministros para Seguridad",
    "11518-D-S-Herramientas, Refacciones y Accesorios Menores",
    "116-A-S-Estimación por Pérdida o Deterioro de Activos Circulantes",
    "1161-A-S-Estimaciones para Cuentas Incobrables por Derechos a Recibir Efectivo o Equivalentes",
    "1162-A-S-Estimación por Deterioro de Inventarios",
    "119-D-S-Otros Activos Circulantes",
    "1191-D-S-Valores en Garantía",
    "1192-D-S-Bienes en Garantía (excluye depósitos de fondos)",
    "1193-D-S-Bienes Derivados de Embargos, Decomisos, Aseguramientos y Dación en Pago",
    "1194-D-S-Adquisición con Fondos de Terceros",
    "12-D-S-ACTIVO NO CIRCULANTE",
    "121-D-S-Inversiones Financieras a Largo Plazo",
    "1211-D-S-Inversiones a Largo Plazo",
    "1212-D-S-Títulos y Valores a Largo Plazo",
    "1213-D-S-Fideicomisos, Mandatos y Contratos Análogos",
    "1214-D-S-Participaciones y Aportaciones de Capital",
    "122-D-S-Derechos a Recibir Efectivo o Equivalentes a Largo Plazo",
    "1221-D-S-Documentos por Cobrar a Largo Plazo",
    "1222-D-S-Deudores Diversos a Largo Plazo",
    "1223-D-S-Ingresos por Recuperar a Largo Plazo",
    "1224-D-S-Préstamos Otorgados a Largo Plazo",
    "1229-D-S-Otros Derechos a Recibir Efectivo o Equivalentes a Largo Plazo",
    "123-D-S-Bienes Inmuebles, Infraestructura y Construcciones en Proceso",
    "1231-D-S-Terrenos",
    "1232-D-S-Viviendas",
    "1233-D-S-Edificios no Habitacionales",
    "1234-D-S-Infraestructura",
    "1235-D-S-Construcciones en Proceso en Bienes de Dominio Público",
    "1236-D-S-Construcciones en Proceso en Bienes Propios",
    "1239-D-S-Otros Bienes Inmuebles",
    "124-D-S-Bienes Muebles",
    "1241-D-S-Mobiliario y Equipo de Administración",
    "12411-D-S-Muebles de Oficina y Estanteria",
    "12412-D-S-Muebles Excepto de Oficina y Estanteria",
    "12413-D-S-Equipo de Computo y Tecnologias de la Informacion",
    "12419-D-S-Otros Mobiliarios y Equipo de Administracion",
    "1242-D-S-Mobiliario y Equipo Educacional y Recreativo",
    "12421-D-S-Equipos y Aparatos Audiovisuales",
    "12422-D-S-Aparatos Deportivos",
    "12423-D-S-Ci\u00a1maras Fotogri\u00a1ficas y de Video",
    "12429-D-S-Otro Mobiliario y Equipo Educacional y Recreativo",
    "1243-D-S-Equipo e Instrumental Médico y de Laboratorio",
    "12431-D-S-Equipo Medico y de Laboratorio",
    "12432-D-S-Instrumental Medico y de Laboratorio",
    "1244-D-S-Vehículos y Equipo de Transporte Nombre de cuenta mejorado DOF 02-D-S-01-D-S-2013",
    "12441-D-S-Vehi\u00adculos y Equipo Terrestre",
    "12442-D-S-Carrocerias y Remolques",
    "12443-D-S-Equipo Aeroespacial",
    "12444-D-S-Equipo Ferroviario",
    "12445-D-S-Embarcaciones",
    "12449-D-S-Otros equipos de Transporte",
    "1245-D-S-Equipo de Defensa y Seguridad",
    "1246-D-S-Maquinaria, Otros Equipos y Herramientas",
    "12461-D-S-Maquinaria y Equipo Agropecuario",
    "12462-D-S-Maquinaria y Equipo Industrial",
    "12463-D-S-Maquinaria y Equipo de Construccion",
    "12464-D-S-Sistemas de Aire Acondicionado, Calefaccion y de Refrigeracion Industrial y Comercial",
    "12465-D-S-Equipo de Comunicacion y Telecomunicacion",
    "12466-D-S-Equipos de Generacion Electrica, Aparatos y Accesorios Electricos",
    "12467-D-S-Herramientas y Maquinas Herramienta",
    "12469-D-S-Otros Equipos",
    "1247-D-S-Colecciones, Obras de Arte y Objetos Valiosos",
    "12471-D-S-Bienes Arti\u00adsticos, Culturales y Cienti\u00adficos",
    "12472-D-S-Objetos de Valor",
    "1248-D-S-Activos Biológicos",
    "125-D-S-Activos Intangibles",
    "1251-D-S-Software",
    "1252-D-S-Patentes, Marcas y Derechos",
    "1253-D-S-Concesiones y Franquicias",
    "1254-D-S-Licencias",
    "1259-D-S-Otros Activos Intangibles",
    "126-A-S-Depreciación, Deterioro y Amortización Acumulada de Bienes",
    "1261-A-S-Depreciación Acumulada de Bienes Inmuebles",
    "1262-A-S-Depreciación Acumulada de Infraestructura",
    "1263-A-S-Depreciación Acumulada de Bienes Muebles",
    "1264-A-S-Deterioro Acumulado de Bienes",
    "1265-A-S-Amortización Acumulada de Activos Intangibles",
    "127-D-S-Activos Diferidos",
    "1271-D-S-Estudios, Formulación y Evaluación de Proyectos",
    "1272-D-S-Derechos Sobre Bienes en Régimen de Arrendamiento Financiero",
    "1273-D-S-Gastos Pagados por Adelantado a Largo Plazo",
    "1274-D-S-Anticipos a Largo Plazo",
    "1275-D-S-Beneficios al Retiro de Empleados Pagados por Adelantado",
    "1279-D-S-Otros Activos Diferidos",
    "128-A-S-Estimación por Pérdida o Deterioro de Activos no Circulantes",
    "1281-A-S-Estimaciones por Perdida de Cuentas Incobrables de Documentos por Cobrar aLargo Plazo",
    "1282-A-S-Estimaciones por Perdida de Cuentas Incobrables de Deudores Diversos por Cobrar a Largo Plazo",
    "1283-A-S-Estimaciones por Perdida de Cuentas Incobrables de Ingresos por Cobrar a Largo Plazo",
    "1284-A-S-Estimaciones por Perdida de Cuentas Incobrables de Préstamos Otorgados a Largo Plazo",
    "1289-A-S-Estimaciones por Perdida de Otras Cuentas Incobrables a Largo Plazo",
    "129-D-S-Otros Activos no Circulantes",
    "1291-D-S-Bienes en Concesión",
    "1292-D-S-Bienes en Arrendamiento Financiero",
    "1293-D-S-Bienes en Comodato",
    "2-A-N-PASIVO",
    "21-A-N-PASIVO CIRCULANTE",
    "211-A-N-Cuentas por Pagar a Corto Plazo",
    "2111-A-S-Servicios Personales por Pagar a Corto Plazo",
    "2112-A-S-Proveedores por Pagar a Corto Plazo",
    "21121-A-S-Deudas por Adquisicion de Bienes y Contratacion de Servicios por Pagar a Corto Plazo",
    "21122-A-S-Deudas por Adquisicion de Bienes Inmuebles, Muebles e Intangibles por Pagar a Corto Plazo",
    "21123-A-S-Otras Deudas Comerciales por Pagar a Corto Plazo",
    "2113-A-S-Contratistas por Obras Públicas por Pagar a Corto Plazo",
    "2114-A-S-Participaciones y Aportaciones por Pagar a Corto Plazo",
    "2115-A-S-Transferencias Otorgadas por Pagar a Corto Plazo",
    "2116-A-S-Intereses, Comisiones y Otros Gastos de la Deuda Pública por Pagar a Corto Plazo",
    "2117-A-S-Retenciones y Contribuciones por Pagar a Corto Plazo",
    "21171-A-S-Retenciones de Impuestos por Pagar a Corto Plazo",
    "211712-A-S-Retencion de Impuestos Federales (Patron)",
    "211712001-A-S-Impuesto sobre Sueldos y Salarios (ISR)",
    "211712003-A-S-ISR: Retenciones 10% ISR sobre Honorarios",
    "211712004-A-S-10% ISR sobre Arrendamiento",
    "211712005-A-S-10% IVA sobre Honorarios",
    "211712006-A-S-10% IVA sobre Arrendamiento",
    "211712007-A-S-04% Retencion IVA por Fletes",
    "211712008-A-S-06% Retencion del Impuesto al Valor Agregado Fiscal (IVA)",
    "211712009-A-S-1.25% Resico",
    "211712009001-A-S-1.25% de ISR",
    "211712009002-A-S-1.25% de IVA",
    "21172-A-S-Retenciones del Sistema de Seguridad Social por Pagar a Corto Plazo (Patron,Trabajador)",
    "211722-A-S-Cuotas al ISSSTE",
    "211722001-A-S-Retenc y Contrib x pagar, Aportac. Patronal ISSSTE",
    "211722002-A-S-Retenc y Contrib x pagar, cuota trabajador ISSSTE",
    "211723-A-S-Cuotas al Sistema de Seguridad Social Estatal",
    "211723001-A-S-Retenc y Contrib x pagar, Aportac. Patronal ISSSPEG",
    "211723002-A-S-Retenc y Contrib x pagar, cuota trabajador ISSSPEG",
    "211723003-A-S-Retenc y Contrib x Pagar. Prestamo issspeg",
    "21173-A-S-Impuestos y derechos por pagar a corto plazo (Patron)",
    "211733-A-S-IVA: Retenciones y Contribuciones por Pagar a Corto Plazo",
    "21175-A-S-Impuestos sobre nominas y otros que deriven de una relacion laboral por pagar a corto plazo (Patron)",
    "211751-A-S-Impuesto Estatal sobre remuneracion al Trabajo Personal",
    "211761-A-S-Retenc y Contrib x pagar. Pension alimenticia",
    "211762-A-S-Retenc y Contrib x Pagar. Fonacot",
    "211763-A-S-Retenc y Contrib x pagar. Cuota trabajador STPLG",
    "211764-A-S-211763-A-S-Otras Retenciones y contribuciones por pagar a Corto Plazo",
    "211764001-A-S-Aportacion economica para funeral (Aportacion de trabajadores)",
    "211764009-A-S-Otras Retenciones y Contribuciones por Pagar",
    "21177-A-S-Retenciones y contribuciones por pagar a corto plazo (Patron)",
    "2118-A-S-Devoluciones de la Ley de Ingresos por Pagar a Corto Plazo",
    "2119-A-S-Otras Cuentas por Pagar a Corto Plazo",
    "212-A-S-Documentos por Pagar a Corto Plazo",
    "2121-A-S-Documentos Comerciales por Pagar a Corto Plazo",
    "2122-A-S-Documentos con Contratistas por Obras Públicas por Pagar a Corto Plazo",
    "2129-A-S-Otros Documentos por Pagar a Corto Plazo",
    "213-A-S-Porción a Corto Plazo de la Deuda Pública a Largo Plazo",
    "2131-A-S-Porción a Corto Plazo de la Deuda Pública Interna",
    "2132-A-S-Porción a Corto Plazo de la Deuda Pública Externa",
    "2133-A-S-Porción a Corto Plazo de Arrendamiento Financiero",
    "214-A-S-Títulos y Valores a Corto Plazo",
    "2141-A-S-Títulos y Valores de la Deuda Pública Interna a Corto Plazo",
    "2142-A-S-Títulos y Valores de la Deuda Pública Externa a Corto Plazo",
    "215-A-S-Pasivos Diferidos a Corto Plazo",
    "2151-A-S-Ingresos Cobrados por Adelantado a Corto Plazo",
    "2152-A-S-Intereses Cobrados por Adelantado a Corto Plazo",
    "2159-A-S-Otros Pasivos Diferidos a Corto Plazo",
    "216-A-S-Fondos y Bienes de Terceros en Garantía y/o Administración a Corto Plazo",
    "2161-A-S-Fondos en Garantía a Corto Plazo",
    "2162-A-S-Fondos en Administración a Corto Plazo",
    "2163-A-S-Fondos Contingentes a Corto Plazo",
    "2164-A-S-Fondos de Fideicomisos, Mandatos y Contratos Análogos a Corto Plazo",
    "2165-A-S-Otros Fondos de Terceros en Garantía y/o Administración a Corto Plazo",
    "2166-A-S-Valores y Bienes en Garantía a Corto Plazo",
    "217-A-S-Provisiones a Corto Plazo",
    "2171-A-S-Provisión para Demandas y Juicios a Corto Plazo",
    "2172-A-S-Provisión para Contingencias a Corto Plazo",
    "2179-A-S-Otras Provisiones a Corto Plazo",
    "219-A-S-Otros Pasivos a Corto Plazo",
    "2191-A-S-Ingresos por Clasificar",
    "2192-A-S-Recaudación por Participar",
    "2199-A-S-Otros Pasivos Circulantes",
    "22-A-N-PASIVO NO CIRCULANTE",
    "221-A-S-Cuentas por Pagar a Largo Plazo",
    "2211-A-S-Proveedores por Pagar a Largo Plazo",
    "2212-A-S-Contratistas por Obras Públicas por Pagar a Largo Plazo",
    "222-A-S-Documentos por Pagar a Largo Plazo",
    "2221-A-S-Documentos Comerciales por Pagar a Largo Plazo",
    "2222-A-S-Documentos con Contratistas por Obras Públicas por Pagar a Largo Plazo",
    "2229-A-S-Otros Documentos por Pagar a Largo Plazo",
    "223-A-S-Deuda Pública a Largo Plazo",
    "2231-A-S-Títulos y Valores de la Deuda Pública Interna a Largo Plazo",
    "2232-A-S-Títulos y Valores de la Deuda Pública Externa a Largo Plazo",
    "2233-A-S-Préstamos de la Deuda Pública Interna por Pagar a Largo Plazo",
    "2234-A-S-Préstamos de la Deuda Pública Externa por Pagar a Largo Plazo",
    "2235-A-S-Arrendamiento Financiero por Pagar a Largo Plazo",
    "224-A-S-Pasivos Diferidos a Largo Plazo",
    "2241-A-S-Créditos Diferidos a Largo Plazo",
    "2242-A-S-Intereses Cobrados por Adelantado a Largo Plazo",
    "2249-A-S-Otros Pasivos Diferidos a Largo Plazo",
    "225-A-S-Fondos y Bienes de Terceros en Garantía y/o Administración a Largo Plazo",
    "2251-A-S-Fondos en Garantía a Largo Plazo",
    "2252-A-S-Fondos en Administración a Largo Plazo",
    "2253-A-S-Fondos Contingentes a Largo Plazo",
    "2254-A-S-Fondos de Fideicomisos, Mandatos y Contratos Análogos a Largo Plazo",
    "2255-A-S-Otros Fondos de Terceros en Garantía y/o Administración a Largo Plazo",
    "2256-A-S-Valores y Bienes en Garantía a Largo Plazo",
    "226-A-S-Provisiones a Largo Plazo",
    "2261-A-S-Provisión para Demandas y Juicios a Largo Plazo",
    "2262-A-S-Provisión para Pensiones a Largo Plazo",
    "2263-A-S-Provisión para Contingencias a Largo Plazo",
    "2269-A-S-Otras Provisiones a Largo Plazo",
    "3-A-N-HACIENDA PUBLICA/ PATRIMONIO",
    "31-A-N-HACIENDA PUBLICA/PATRIMONIO CONTRIBUIDO",
    "311-A-S-Aportaciones",
    "312-A-S-Donaciones de Capital",
    "313-A-N-Actualización de la Hacienda Pública/Patrimonio",
    "3131-A-S-Actualización de la Hacienda Pública/Patrimonio",
    "32-A-N-HACIENDA PUBLICA /PATRIMONIO GENERADO",
    "321-A-S-Resultados del Ejercicio (Ahorro/ Desahorro)",
    "322-A-N-Resultados de Ejercicios Anteriores",
    "3221-A-S-Resultados del Ejercicio Inmediato Anterior (Un Año)",
    "3222-A-S-Resultados de Ejercicios Anteriores",
    "323-A-N-Revaluos",
    "3231-A-S-Revaluo de Bienes Inmuebles",
    "3232-A-S-Revaluo de Bienes Muebles",
    "3233-A-S-Revaluo de Bienes Intangibles",
    "3239-A-S-Otros Revalúos",
    "324-A-N-Reservas",
    "3241-A-S-Reservas de Patrimonio",
    "3242-A-S-Reservas Territoriales",
    "3243-A-S-Reservas por Contingencias",
    "325-A-N-Rectificaciones de Resultados de Ejercicios Anteriores",
    "3251-A-S-Cambios en Políticas Contables",
    "3252-A-S-Cambios por Errores Contables",
    "33-A-N-EXCESO O INSUFICIENCIA EN LA ACTUALIZACION DE LA HACIENDA PUBLICA/PATRIMONIO",
    "331-A-S-Resultado por Posición Monetaria",
    "332-A-S-Resultado por Tenencia de Activos no Monetarios",
    "4-A-N-INGRESOS Y OTROS BENEFICIOS",
    "41-A-N-INGRESOS DE GESTIÓN",
    "411-A-S-Impuestos",
    "4111-A-S-Impuestos Sobre los Ingresos",
    "4112-A-S-Impuestos Sobre el Patrimonio",
    "4113-A-S-Impuestos Sobre la Producción, el Consumo y las Transacciones",
    "4114-A-S-Impuestos al Comercio Exterior",
    "4115-A-S-Impuestos Sobre Nóminas y Asimilables",
    "4116-A-S-Impuestos Ecológicos",
    "4117-A-S-Accesorios de Impuestos",
    "4118-A-S-Impuestos no Comprendidos en la Ley de Ingresos Vigente, Causados en Ejercicios Fiscales Anteriores Pendientes de Liquidación o Pago",
    "4119-A-S-Otros Impuestos",
    "412-A-S-Cuotas y Aportaciones de Seguridad Social",
    "4121-A-S-Aportaciones para Fondos de Vivienda",
    "4122-A-S-Cuotas para la Seguridad Social",
    "4123-A-S-Cuotas de Ahorro para el Retiro",
    "4124-A-S-Accesorios de Cuotas y Aportaciones de Seguridad Social",
    "4129-A-S-Otras Cuotas y Aportaciones para la Seguridad Social",
    "413-A-S-Contribuciones de Mejoras",
    "4131-A-S-Contribuciones de Mejoras por Obras Públicas",
    "4132-A-S-Contribuciones de Mejoras no Comprendidas en la Ley de Ingresos Vigente, Causadas en Ejercicios Fiscales Anteriores Pendientes de Liquidación o Pago",
    "414-A-S-Derechos",
    "4141-A-S-Derechos por el Uso, Goce, Aprovechamiento o Explotación de Bienes de Dominio publico",
    "4143-A-S-Derechos por Prestación de Servicios",
    "4144-A-S-Accesorios de Derechos",
    "4145-A-S-Derechos no Comprendidos en la Ley de Ingresos Vigente, Causados en Ejercicios Fiscales Anteriores Pendientes de Liquidación o Pago",
    "4149-A-S-Otros Derechos",
    "415-A-S-Productos",
    "4151-A-S-Productos",
    "4154-A-S-Productos no Comprendidos en la Ley de Ingresos Vigente, Causados en Ejercicios Fiscales Anteriores Pendientes de Liquidación o Pago",
    "416-A-S-Aprovechamientos",
    "4161-A-S-Incentivos Derivados de la Colaboración Fiscal (Derogada)",
    "4162-A-S-Multas",
    "4163-A-S-Indemnizaciones",
    "4164-A-S-Reintegros",
    "4165-A-S-Aprovechamientos Provenientes de Obras Públicas",
    "4166-A-S-Aprovechamientos no Comprendidos en la Ley de Ingresos Vigente, Causados en Ejercicios Fiscales Anteriores Pendientes de Liquidación o Pago",
    "4168-A-S-Accesorios de Aprovechamientos",
    "4169-A-S-Otros Aprovechamientos",
    "417-A-S-Ingresos por Venta de Bienes y Prestación de Servicios",
    "4171-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Instituciones Públicas de Seguridad Social",
    "4172-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Empresas Productivas del Estado",
    "4173-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Entidades Paraestatales y Fideicomisos No Empresariales y No Financieros",
    "4174-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Entidades Paraestatales Empresariales No Financieras con Participación Estatal Mayoritaria",
    "4175-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Entidades Paraestatales Empresariales Financieras Monetarias con Participación Estatal",
    "4176-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Entidades",
    "4177-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de Fideicomisos Financieros Públicos con Participación Estatal Mayoritaria",
    "4178-A-S-Ingresos por Venta de Bienes y Prestación de Servicios de los Poderes Legislativo y Judicial, y de los Órganos Autónomos",
    "42-A-S-PARTICIPACIONES, APORTACIONES, CONVENIOS, INCENTIVOS DERIVADOS DE LA COLABORACIÓN FISCAL, FONDOS DISTINTOS DE APORTACIONES, TRANSFERENCIAS,",
    "421-A-S-Participaciones, Aportaciones, Convenios, Incentivos Derivados de la Colaboración Fiscal y Fondos Distintos de Aportaciones",
    "4211-A-S-Participaciones",
    "4212-A-S-Aportaciones",
    "4213-A-S-Convenios",
    "4214-A-S-Incentivos Derivados de la Colaboración Fiscal",
    "4215-A-S-Fondos Distintos de Aportaciones",
    "422-A-S-Transferencias, Asignaciones, Subsidios y Subvenciones, y Pensiones y Jubilaciones",
    "4221-A-S-Transferencias y Asignaciones",
    "4223-A-S-Subsidios y Subvenciones",
    "4225-A-S-Pensiones y Jubilaciones",
    "4227-A-S-Transferencias del Fondo Mexicano del Petróleo para la Estabilización y el desarrollo",
    "43-A-S-OTROS INGRESOS Y BENEFICIOS",
    "431-A-S-Ingresos Financieros",
    "4311-A-S-Intereses Ganados de Títulos, Valores y demás Instrumentos Financieros",
    "4319-A-S-Otros Ingresos Financieros",
    "43191-A-S-Interes por productos financieros",
    "432-A-S-Incremento por Variación de Inventarios",
    "4321-A-S-Incremento por Variación de Inventarios de Mercancías para Venta",
    "4322-A-S-Incremento por Variación de Inventarios de Mercancías Terminadas",
    "4323-A-S-Incremento por Variación de Inventarios de Mercancías en Proceso de Elaboració",
    "4324-A-S-Incremento por Variación de Inventarios de Materias Primas, Materiales y suministros para produccion",
    "4325-A-S-Incremento por Variación de Almacén de Materias Primas, Materiales y Suministros de consumo",
    "433-A-S-Disminución del Exceso de Estimaciones por Pérdida o Deterioro u Obsolescencia",
    "4331-A-S-Disminución del Exceso de Estimaciones por Pérdida o Deterioro u Obsolescencia",
    "434-A-S-Disminución del Exceso de Provisiones",
    "4341-A-S-Disminución del Exceso de Provisiones",
    "439-A-S-Otros Ingresos y Beneficios Varios",
    "4392-A-S-Bonificaciones y Descuentos Obtenidos",
    "4393-A-S-Diferencias por Tipo de Cambio a Favor",
    "4394-A-S-Diferencias de Cotizaciones a Favor en Valores Negociables",
    "4395-A-S-Resultado por Posición Monetaria",
    "4396-A-S-Utilidades por Participación Patrimonial",
    "4397-A-S-Diferencias por Reestructuración de Deuda Pública a Favor",
    "4399-A-S-Otros Ingresos y Beneficios Varios",
    "5-D-N-GASTOS Y OTRAS PERDIDAS",
    "51-D-N-GASTOS DE FUNCIONAMIENTO",
    "511-D-N-Servicios Personales",
    "5111-D-N-Remuneraciones al Personal de Carácter Permanente",
    "5112-D-S-Remuneraciones al Personal de Carácter Transitorio",
    "5113-D-S-Remuneraciones Adicionales y Especiales",
    "5114-D-S-Seguridad Social",
    "5115-D-S-Otras Prestaciones Sociales y Económicas",
    "5116-D-S-Pago de Estímulos a Servidores Públicos",
    "512-D-N-Materiales y Suministros",
    "5121-D-S-Materiales de Administración, Emisión de Documentos y Artículos Oficiales",
    "5122-D-S-Alimentos y Utensilios",
    "5123-D-S-Materias Primas y Materiales de Producción y Comercialización",
    "5124-D-S-Materiales y Artículos de Construcción y de Reparación",
    "5125-D-S-Productos Químicos, Farmacéuticos y de Laboratorio",
    "5126-D-S-Combustibles, Lubricantes y Aditivos",
    "5127-D-S-Vestuario, Blancos, Prendas de Protección y Artículos Deportivos",
    "5128-D-S-Materiales y Suministros para Seguridad",
    "5129-D-S-Herramientas, Refacciones y Accesorios Menores",
    "513-D-N-Servicios Generales",
    "5131-D-S-Servicios Básicos",
    "5132-D-S-Servicios de Arrendamiento",
    "5133-D-S-Servicios Profesionales, Científicos y Técnicos y Otros Servicios",
    "5134-D-S-Servicios Financieros, Bancarios y Comerciales",
    "5135-D-S-Servicios de Instalación, Reparación, Mantenimiento y Conservación",
    "5136-D-S-Servicios de Comunicación Social y Publicidad",
    "5137-D-S-Servicios de Traslado y Viáticos",
    "5138-D-S-Servicios Oficiales",
    "5139-D-S-Otros Servicios Generales",
    "52-D-N-TRANSFERENCIAS, ASIGNACIONES, SUBSIDIOS Y OTRAS AYUDAS",
    "521-D-N-Transferencias Internas y Asignaciones al Sector Público",
    "5211-D-S-Asignaciones al Sector Público",
    "5212-D-S-Transferencias Internas al Sector Público",
    "522-D-N-Transferencias al Resto del Sector Público",
    "5221-D-S-Transferencias a Entidades Paraestatales",
    "5222-D-S-Transferencias a Entidades Federativas y Municipios",
    "523-D-S-Subsidios y Subvenciones",
    "5231-D-S-Subsidios",
    "5232-D-S-Subvenciones",
    "524-D-S-Ayudas Sociales",
    "5241-D-S-Ayudas Sociales a Personas",
    "5242-D-S-Becas",
    "5243-D-S-Ayudas Sociales a Instituciones",
    "5244-D-S-Ayudas Sociales por Desastres Naturales y Otros Siniestros",
    "525-D-S-Pensiones y Jubilaciones",
    "5251-D-S-Pensiones",
    "5252-D-S-Jubilaciones",
    "5259-D-S-Otras Pensiones y Jubilaciones",
    "526-D-S-Transferencias a Fideicomisos, Mandatos y Contratos Análogos",
    "5261-D-S-Transferencias a Fideicomisos, Mandatos y Contratos Análogos al Gobierno",
    "5262-D-S-Transferencias a Fideicomisos, Mandatos y Contratos Análogos a Entidades paraestatales",
    "527-D-S-Transferencias a la Seguridad Social",
    "5271-D-S-Transferencias por Obligaciones de Ley",
    "528-D-S-Donativos",
    "5281-D-S-Donativos a Instituciones sin Fines de Lucro",
    "5282-D-S-Donativos a Entidades Federativas y Municipios",
    "5283-D-S-Donativos a Fideicomiso, Mandatos y Contratos Análogos Privados",
    "5284-D-S-Donativos a Fideicomiso, Mandatos y Contratos Análogos Estatales",
    "5285-D-S-Donativos Internacionales",
    "529-D-S-Transferencias al Exterior",
    "5291-D-S-Transferencias al Exterior a Gobiernos Extranjeros y Organismos Internacionales",
    "5292-D-S-Transferencias al Sector Privado Externo",
    "53-D-S-PARTICIPACIONES Y APORTACIONES",
    "531-D-S-Participaciones",
    "5311-D-S-Participaciones de la Federación a Entidades Federativas y Municipios",
    "5312-D-S-Participaciones de las Entidades Federativas a los Municipios",
    "532-D-S-Aportaciones",
    "5321-D-S-Aportaciones de la Federación a Entidades Federativas y Municipios",
    "5322-D-S-Aportaciones de las Entidades Federativas a los Municipios",
    "533-D-S-Convenios",
    "5331-D-S-Convenios de Reasignación",
    "5332-D-S-Convenios de Descentralización y Otros",
    "54-D-S-INTERESES, COMISIONES Y OTROS GASTOS DE LA DEUDA PUBLICA",
    "541-D-S-Intereses de la Deuda Pública",
    "5411-D-S-Intereses de la Deuda Pública Interna",
    "5412-D-S-Intereses de la Deuda Pública Externa",
    "542-D-S-Comisiones de la Deuda Pública",
    "5421-D-S-Comisiones de la Deuda Pública Interna",
    "5422-D-S-Comisiones de la Deuda Pública Externa",
    "543-D-S-Gastos de la Deuda Pública",
    "5431-D-S-Gastos de la Deuda Pública Interna",
    "5432-D-S-Gastos de la Deuda Pública Externa",
    "544-D-S-Costo por Coberturas",
    "5441-D-S-Costo por Coberturas",
    "545-D-S-Apoyos Financieros",
    "5451-D-S-Apoyos Financieros a Intermediarios",
    "5452-D-S-Apoyo Financieros a Ahorradores y Deudores del Sistema Financiero Nacional",
    "55-D-S-OTROS GASTOS Y PERDIDAS EXTRAORDINARIAS",
    "551-D-S-Estimaciones, Depreciaciones, Deterioros, Obsolescencia y Amortizaciones",
    "5511-D-S-Estimaciones de Pérdida por Deterioro de Activos Circulantes",
    "5512-D-S-Estimaciones de Pérdida por Deterioro de Activos no Circulantes",
    "5513-D-S-Depreciación de Bienes Inmuebles",
    "5514-D-S-Depreciación de Infraestructura",
    "5515-D-S-Depreciación de Bienes Muebles",
    "5516-D-S-Deterioro de Bienes",
    "5517-D-S-Amortización de Activos Intangibles",
    "5518-D-S-Disminución de Bienes por pérdida u obsolescencia",
    "552-D-S-Provisiones",
    "5521-D-S-Provisiones de Pasivos a Corto Plazo",
    "5522-D-S-Provisiones de Pasivos a Largo Plazo",
    "553-D-S-Disminución de Inventarios",
    "5531-D-S-Disminución de Inventarios de Mercancías para Venta",
    "5532-D-S-Disminución de Inventarios de Mercancías Terminadas",
    "5533-D-S-Disminución de Inventarios de Mercancías en Proceso de Elaboración",
    "5534-D-S-Disminución de Inventarios de Materias Primas, Materiales y Suministros para produccion",
    "5535-D-S-Disminución de Almacén de Materiales y Suministros de Consumo",
    "559-D-S-Otros Gastos",
    "5591-D-S-Gastos de Ejercicios Anteriores",
    "5592-D-S-Pérdidas por Responsabilidades",
    "5593-D-S-Bonificaciones y Descuentos Otorgados",
    "5594-D-S-Diferencias por Tipo de Cambio Negativas",
    "5595-D-S-Diferencias de Cotizaciones Negativas en Valores Negociables",
    "5596-D-S-Resultado por Posición Monetaria",
    "5597-D-S-Pérdidas por Participación Patrimonial",
    "5598-D-S-Diferencias por Reestructuración de Deuda Pública Negativas",
    "5599-D-S-Otros Gastos Varios",
    "56-D-S-INVERSIÓN PÚBLICA",
    "561-D-S-Inversión Pública no Capitalizable",
    "5611-D-S-Construcción en Bienes no Capitalizable",
    "6-D-N-CUENTAS DE CIERRE CONTABLE",
    "61-D-S-RESUMEN DE INGRESOS Y GASTOS",
    "62-D-S-AHORRO DE LA GESTION",
    "63-D-S-DESAHORRO DE LA GESTION",
    "7-D-N-CUENTAS DE ORDEN CONTABLES",
    "71-D-N-VALORES",
    "711-D-S-Valores en Custodia",
    "712-D-S-Custodia de Valores",
    "713-D-S-Instrumentos de Crédito Prestados a Formadores de Mercado",
    "714-D-S-Préstamo de Instrumentos de Crédito a Formadores de Mercado y su Garantía",
    "715-D-S-Instrumentos de Crédito Recibidos en Garantía de los Formadores de Mercado",
    "716-D-S-Garantía de Créditos Recibidos de los Formadores de Mercado",
    "72-D-N-EMISION DE OBLIGACIONES",
    "721-D-S-Autorización para la Emisión de Bonos, Títulos y Valores de la Deuda Pública Interna",
    "722-D-S-Autorización para la Emisión de Bonos, Títulos y Valores de la Deuda Pública Externa",
    "723-D-S-Emisiones Autorizadas de la Deuda Pública Interna y Externa",
    "724-D-S-Suscripción de Contratos de Préstamos y Otras Obligaciones de la Deuda Pública Interna",
    "725-D-S-Suscripción de Contratos de Préstamos y Otras Obligaciones de la Deuda Pública Externa",
    "726-D-S-Contratos de Préstamos y Otras Obligaciones de la Deuda Pública Interna y Externa",
    "73-D-N-AVALES Y GARANTIAS",
    "731-D-S-Avales Autorizados",
    "732-D-S-Avales Firmados",
    "733-D-S-Fianzas y Garantías Recibidas por Deudas a Cobrar",
    "734-D-S-Fianzas y Garantías Recibidas",
    "735-D-S-Fianzas Otorgadas para Respaldar Obligaciones no Fiscales del Gobierno",
    "736-D-S-Fianzas Otorgadas del Gobierno para Respaldar Obligaciones no Fiscales",
    "74-D-N-JUICIOS",
    "741-D-S-Demandas Judiciales en Proceso de Resolución",
    "742-D-S-Resolución de Demandas en Proceso Judicial",
    "75-D-N-INVERSION MEDIANTE PROYECTOS PARA PRESTACION DE SERVICIOS (PPS) Y SIMILARES",
    "751-D-S-Contratos para Inversión Mediante Proyectos para Prestación de Servicios (PPS) y similares",
    "752-D-S-Inversión Pública Contratada Mediante Proyectos para Prestación de Servicios (PPS) y similares",
    "76-D-N-BIENES CONCESIONADOS O EN COMODATO",
    "761-D-S-Bienes Bajo Contrato en Concesión",
    "762-D-S-Contrato de Concesión por Bienes",
    "763-D-S-Bienes Bajo Contrato en Comodato",
    "764-D-S-Contrato de Comodato por Bienes",
    "8-D-N-CUENTAS DE ORDEN PRESUPUESTARIAS",
    "81-A-N-LEY DE INGRESOS",
    "811-D-S-Ley de Ingresos Estimada",
    "812-A-S-Ley de Ingresos por Ejecutar",
    "813-D-S-Modificaciones a la Ley de Ingresos Estimada",
    "814-A-S-Ley de Ingresos Devengada",
    "815-A-S-Ley de Ingresos Recaudada",
    "82-D-N-PRESUPUESTO DE EGRESOS",
    "821-A-S-Presupuesto de Egresos Aprobado",
    "822-D-S-Presupuesto de Egresos por Ejercer",
    "823-A-S-Modificaciones al Presupuesto de Egresos Aprobado",
    "824-D-S-Presupuesto de Egresos Comprometido",
    "825-D-S-Presupuesto de Egresos Devengado",
    "826-D-S-Presupuesto de Egresos Ejercido",
    "827-D-S-Presupuesto de Egresos Pagado",
    "9-D-N-CUENTAS DE CIERRE PRESUPUESTARIO",
    "91-D-S-SUPERAVIT FINANCIERO",
    "92-D-S-DEFICIT FINANCIERO",
    "93-D-S-ADEUDOS DE EJERCICIOS FISCALES ANTERIORES");
  }
}
