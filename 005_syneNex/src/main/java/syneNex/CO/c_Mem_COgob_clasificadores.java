/*
 * Builds fixed catalogs of government budget classifiers as lists of two-element string arrays:
 * type of spending, funding source, programmatic, administrative and functional classification.
 * Each public catalog method holds its entries as literal "key-description" strings in a List.of.
 * It passes them to the private helper, which splits each entry at its hyphen into { key,
 * description }. Nothing is stored between calls, and every call builds a fresh list of fresh
 * arrays in the same order as the literals. The static int fields sit beside the catalogs as plain
 * numbers, and no method here reads them.
 */
package syneNex.CO;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The catalog methods are instance methods, so callers need an object of this class even though
 * nothing is kept per instance. The static fields are public and not final, so any code can
 * reassign them for every user of the class.
 */
public class c_Mem_COgob_clasificadores {

    /**
     * This is an int, while the catalogs return keys as text, so comparing it with a catalog key
     * needs a conversion first; for example, Integer.toString(9) gives "9".
     */
    public static int  K_Clasif_FuenteFinanc_9_RecFederales = 9;
    /**
     * Holds a plain int; nothing in this class reads it.
     */
    public static int  K_Clasif_Administrativa_40_pendienteConcepto = 40;
    /**
     * Like the other constants it is an int, while the programmatic keys in this class are dotted
     * strings such as "1.2.7".
     */
    public static int  K_Clasif_Programatica_127_gtosEspecificos  = 127;
    /**
     * 111 lines up with the functional entry "111-Legislacion", which the helper returns as {
     * "111", "Legislacion" }. Matching it means comparing String.valueOf(111) with element 0,
     * because the key is text.
     */
    public static int  K_Clasif_FuncionalDelGasto_111_Legislacion = 111;
    
    /**
     * Matches the key of "1-Gasto Corriente" in the spending-type catalog once converted to the
     * string "1".
     */
    public static int  K_Clasif_TipoGasto_1_GastoCorriente = 1;
    
    
    
    // Convierte cada "clave-descripcion" del catalogo en un par { clave, descripcion }
    private List<String []> m_helper_list_loListVector( List<String>  a_catalogo ) {
        // split with limit 3 returns at most three pieces, and only the first two are kept. For
        // example, "1.2.1-(E) Prestacion de Servicios Publicos" gives { "1.2.1", "(E) Prestacion
        // de Servicios Publicos" }. Text after a second hyphen would be dropped, and an entry with
        // no hyphen would make v[1] throw ArrayIndexOutOfBoundsException. The literals shown here
        // each contain one hyphen.
        List<String []> lo_clasif = a_catalogo.stream()
          .map(s ->  s.split( "-", 3 ))
          .map(  v ->   new String[] { v[0], v[1] } )
          .collect( Collectors.toList() )
          ;
        // The stream keeps the list's encounter order, so the pairs come back in the same order as
        // the catalog literals. Collectors.toList makes no promise about whether the returned list
        // can be modified.
        return lo_clasif; 
    } 
    
    public List<String []> m_CTG_Clasif_TipoDeGasto() {
        
        // Keys run from 1 to 5 with no gaps; element 0 of each pair is the key as text, such as
        // "3", and element 1 its description.
        List<String>   listado =  List.of(
                "1-Gasto Corriente",
                "2-Gasto de Capital",
                "3-Amortizacion de la deuda y disminucion de Pasivos",
                "4-Pensiones y Jubilaciones",
                "5-Participaciones"
               );
        
        // Each call rebuilds the arrays, so a caller that edits a returned array or list does not
        // affect later calls.
        List<String []> lo_clasif = m_helper_list_loListVector( listado ); 
        return lo_clasif; 
    }

    /**
     * No index or map is built, so finding a key means scanning the returned list.
     */
    public List<String []> m_CFF_Clasif_FuenteFinanciamiento() {
        
        // Keys fall in two groups, 11 to 17 and 25 to 27. Two descriptions repeat: "Recursos
        // Federales" under 15 and 25, and "Recursos Estatales" under 16 and 26. An entry must
        // therefore be identified by its key, not by its description.
        List<String>   listado =  List.of(
                "11-Recursos Fiscales", 
                "12-Financiamientos Internos", 
                "13-Financiamientos Externos", 
                "14-Ingresos Propios", 
                "15-Recursos Federales", 
                "16-Recursos Estatales", 
                "17-Otros Recursos de Libre Disposici\u00f3n", 
                "25-Recursos Federales", 
                "26-Recursos Estatales", 
                "27-Otros Recursos de Transferencias Federales Etiquetadas"
               );
        
        // Yields ten pairs, one per literal, in the listed order.
        List<String []> lo_clasif = m_helper_list_loListVector( listado ); 
        return lo_clasif; 
    }

    
    public  List<String []> m_CPR_Clasif_Programatrico () {

        // Keys mix dotted codes of two or three levels with plain single digits ("2", "3", "4"),
        // and a two-level key such as "1.2" heads the three-level keys that start with it. The
        // parenthesized letter belongs to the description, not the key, because the split happens
        // at the hyphen before it.
        List<String>   listado =  List.of(
            "1.2-Desempe\u00f1o de las Funciones",
            "1.2.1-(E) Prestacion de Servicios Publicos",
            "1.2.2-(B) Provision de Bienes Publicos",
            "1.2.3-(P) Planeacion, Seguimiento y Evaluacion de Politicas Publicas",
            "1.2.4-(F) Promocion y Fomento",
            "1.2.5-(G) Regulacion y Supervision",
            "1.2.6-(A) Funciones de las Fuerzas Armadas (\u00c3\u0161nicamente Gobierno Federal)",
            "1.2.7-(R) Especificos",
            "1.2.8-(K) Proyectos de Inversion",
            "1.3-Administrativos y de Apoyo",
            "1.3.1-(M) Apoyo al Proceso Presupuestario y para Mejorar la Eficiencia Institucional",
            "1.3.2-(O) Apoyo a la Funcion Publica y al Mejoramiento de la Gestion",
            "1.3.3-(W) Operaciones Ajenas",
            "1.4-Compromisos",
            "1.4.1-(L) Obligaciones de Cumplimiento de Resolucion Jurisdiccional",
            "1.4.2-(N) Desastres Naturales",
            "1.5-Obligaciones",
            "1.5.1-(J) Pensiones y Jubilaciones",
            "1.5.2-(T) Aportaciones a la Seguridad Social",
            "1.5.3-(Y) Aportaciones a Fondos de Estabilizacion",
            "1.5.4-(Z) Aportaciones a Fondos de Inversion y Reestructura de Pensiones",
            "1.6-Programas de Gasto Federalizado (Gobierno Federal)",
            "1.6.1-(I) Gasto Federalizado",
            "2-(C) Participaciones a Entidades Federativas y Municipios",
            "3-(D) Costo Financiero, Deuda o Apoyos a Deudores y Ahorradores de la Banca",
            "4-(H) Adeudos de Ejercicios Fiscales Anteriores"
          );
        
        // The listed order is preserved, so each heading comes directly before its sub-entries;
        // for example, { "1.3", "Administrativos y de Apoyo" } precedes { "1.3.1", ... }.
        List<String []> lo_clasif = m_helper_list_loListVector( listado ); 
        return lo_clasif;
    }

  public  List<String []> m_CAD_Clasif_Administrativa  () {

      // Each key has five dotted levels padded with trailing zeros. For example, "1.1.1.1.0" is
      // the parent of "1.1.1.1.1" to "1.1.1.1.4", and "1.0.0.0.0" tops the first group. Names
      // repeat across the three top groups, such as "SECTOR PUBLICO NO FINANCIERO" under 1, 2 and
      // 3, so only the full key tells them apart.
      List<String>   listado =  List.of(
          "1.0.0.0.0-SECTOR PUBLICO DE LA FEDERACION",
          "1.1.0.0.0-SECTOR PUBLICO NO FINANCIERO",
          "1.1.1.0.0-GOBIERNO GENERAL CENTRAL",
          "1.1.1.1.0-Gobierno Federal",
          "1.1.1.1.1-Poder Ejecutivo",
          "1.1.1.1.2-Poder Legislativo",
          "1.1.1.1.3-Poder Judicial",
          "1.1.1.1.4-Organos Aut\u00f3nomos*",
          "1.1.1.2.0-Entidades Paraestatales y Fideicomisos No Empresariales y No Financieros",
          "1.1.1.3.0-Instituciones P\u00fablicas de la Seguridad Social",
          "1.1.2.0.0-ENTIDADES PARAESTATALES EMPRESARIALES NO FINANCIERAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "1.1.2.1.0-Entidades Paraestatales Empresariales No Financieras con Participaci\u00f3n Estatal Mayoritaria",
          "1.1.2.2.0-Fideicomisos Empresariales No Financieros con Participaci\u00f3n Estatal Mayoritaria",
          "1.2.0.0.0-SECTOR PUBLICO FINANCIERO",
          "1.2.1.0.0-BANCO DE MEXICO",
          "1.2.2.0.0-ENTIDADES PARAESTATALES EMPRESARIALES FINANCIERAS MONETARIAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "1.2.2.1.0-Bancos de Inversi\u00f3n y Desarrollo",
          "1.2.2.2.0-Bancos Comerciales",
          "1.2.2.3.0-Otros Bancos",
          "1.2.2.4.0-Fondos del Mercado de Dinero",
          "1.2.3.0.0-ENTIDADES PARAESTATALES EMPRESARIALES FINANCIERAS NO MONETARIAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "1.2.3.1.0-Fondos de Inversi\u00f3n fuera del Mercado de Dinero",
          "1.2.3.2.0-Otros Intermediarios Financieros, excepto Sociedades de Seguros y Fondos de Pensiones",
          "1.2.3.3.0-Auxiliares Financieros",
          "1.2.3.4.0-Instituciones Financieras Cautivas y Prestamistas de Dinero",
          "1.2.3.5.0-Sociedades de Seguros (SS) y Fondos de Pensiones (FP)",
          "1.2.4.0.0-FIDEICOMISOS FINANCIEROS PUBLICOS CON PARTICIPACION ESTATAL MAYORITARIA",
          "1.2.4.1.0-Fondos de Inversi\u00f3n fuera del Mercado de Dinero",
          "1.2.4.2.0-Otros Intermediarios Financieros, excepto Sociedades de Seguros y Fondos de Pensiones",
          "1.2.4.3.0-Auxiliares Financieros",
          "1.2.4.4.0-Instituciones Financieras Cautivas y Prestamistas de Dinero",
          "1.2.4.5.0-Sociedades de Seguros (SS) y Fondos de Pensiones (FP)",
          "2.0.0.0.0-SECTOR PUBLICO DE LAS ENTIDADES FEDERATIVAS",
          "2.1.0.0.0-SECTOR PUBLICO NO FINANCIERO",
          "2.1.1.0.0-GOBIERNO GENERAL ESTATAL O DEL DISTRITO FEDERAL",
          "2.1.1.1.0-Gobierno Estatal o del Distrito Federal",
          "2.1.1.1.1-Poder Ejecutivo",
          "2.1.1.1.2-Poder Legislativo",
          "2.1.1.1.3-Poder Judicial",
          "2.1.1.1.4-Organos Aut\u00f3nomos*",
          "2.1.1.2.0-Entidades Paraestatales y Fideicomisos No Empresariales y No Financieros",
          "2.1.1.3.0-Instituciones P\u00fablicas de Seguridad Social",
          "2.1.2.0.0-ENTIDADES PARAESTATALES EMPRESARIALES NO FINANCIERAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "2.1.2.1.0-Entidades Paraestatales Empresariales No Financieras con Participaci\u00f3n Estatal Mayoritaria",
          "2.1.2.2.0-Fideicomisos Empresariales No Financieros con Participaci\u00f3n Estatal Mayoritaria",
          "2.2.0.0.0-SECTOR PUBLICO FINANCIERO",
          "2.2.2.0.0-ENTIDADES PARAESTATALES EMPRESARIALES FINANCIERAS MONETARIAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "2.2.2.1.0-Bancos de Inversi\u00f3n y Desarrollo",
          "2.2.2.2.0-Bancos Comerciales",
          "2.2.2.3.0-Otros Bancos",
          "2.2.2.4.0-Fondos del Mercado de Dinero",
          "2.2.3.0.0-ENTIDADES PARAESTATALES FINANCIERAS NO MONETARIAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "2.2.3.1.0-Fondos de Inversi\u00f3n Fuera del Mercado de Dinero",
          "2.2.3.2.0-Otros Intermediarios Financieros, excepto Sociedades de Seguros y Fondos de Pensiones",
          "2.2.3.3.0-Auxiliares Financieros",
          "2.2.3.4.0-Instituciones Financieras Cautivas y Prestamistas de Dinero",
          "2.2.3.5.0-Sociedades de Seguros (SS) y Fondos de Pensiones (FP)",
          "2.2.4.0.0-FIDEICOMISOS FINANCIEROS PUBLICOS CON PARTICIPACION ESTATAL MAYORITARIA",
          "2.2.4.1.0-Fondos de Inversi\u00f3n Fuera del Mercado de Dinero",
          "2.2.4.2.0-Otros Intermediarios Financieros, excepto Sociedades de Seguros y Fondos de Pensiones",
          "2.2.4.3.0-Auxiliares Financieros",
          "2.2.4.4.0-Instituciones Financieras Cautivas y Prestamistas de Dinero",
          "2.2.4.5.0-Sociedades de Seguros (SS) y Fondos de Pensiones (FP)",
          "3.0.0.0.0-SECTOR PUBLICO MUNICIPAL",
          "3.1.0.0.0-SECTOR PUBLICO NO FINANCIERO",
          "3.1.1.0.0-GOBIERNO GENERAL MUNICIPAL",
          "3.1.1.1.0-Gobierno Municipal",
          "3.1.1.1.1-Organo Ejecutivo Municipal (Ayuntamiento)",
          "3.1.1.2.0-Entidades Paraestatales y Fideicomisos No Empresariales y No Financieros",
          "3.1.2.0.0-ENTIDADES PARAMUNICIPALES EMPRESARIALES NO FINANCIERAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "3.1.2.1.0-Entidades Paramunicipales Empresariales No Financieras con Participaci\u00f3n Estatal Mayoritaria",
          "3.1.2.2.0-Fideicomisos Paramunicipales Empresariales No Financieros con Participaci\u00f3n Estatal Mayoritaria",
          "3.2.0.0.0-SECTOR PUBLICO FINANCIERO",
          "3.2.2.0.0-ENTIDADES PARAMUNICIPALES EMPRESARIALES FINANCIERAS MONETARIAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "3.2.2.1.0-Bancos de Inversi\u00f3n y Desarrollo",
          "3.2.2.2.0-Bancos Comerciales",
          "3.2.2.3.0-Otros Bancos",
          "3.2.2.4.0-Fondos del Mercado de Dinero",
          "3.2.3.0.0-ENTIDADES PARAESTATALES EMPRESARIALES FINANCIERAS NO MONETARIAS CON PARTICIPACION ESTATAL MAYORITARIA",
          "3.2.3.1.0-Fondos de Inversi\u00f3n fuera del Mercado de Dinero",
          "3.2.3.2.0-Otros Intermediarios Financieros, excepto Sociedades de Seguros y Fondos de Pensiones",
          "3.2.3.3.0-Auxiliares Financieros",
          "3.2.3.4.0-Instituciones Financieras Cautivas y Prestamistas de Dinero",
          "3.2.3.5.0-Sociedades de Seguros (SS) y Fondos de Pensiones (FP)",
          "3.2.4.0.0-FIDEICOMISOS FINANCIEROS PUBLICOS CON PARTICIPACION ESTATAL MAYORITARIA",
          "3.2.4.1.0-Fondos de Inversi\u00f3n fuera del Mercado de Dinero",
          "3.2.4.2.0-Otros Intermediarios Financieros, excepto Sociedades de Seguros y Fondos de Pensiones",
          "3.2.4.3.0-Auxiliares Financieros"                  
        );
      
        List<String []> lo_clasif = m_helper_list_loListVector( listado ); 
        return lo_clasif;
  }
  
  public List<String []> m_CFG_Clasif_FuncionalDelGasto() {
      List<String>   listado;
      
      // Keys encode the hierarchy by length: one digit is a group, two digits a function within it
      // and three digits a subfunction. Each key starts with its parent's digits, so "111" sits
      // under "11", which sits under "1". Only groups 1 to 3 appear.
      listado =  List.of(
                  "1-Gobierno",
                  "11-Legislacion",
                  "111-Legislacion",
                  "112-Fiscalizacion",
                  "12-Justicia",
                  "121-Imparticion de Justicia",
                  "122-Procuracion de Justicia",
                  "123-Reclusion y Readaptacion Social",
                  "124-Derechos Humanos",
                  "13-Coordinacion de la Politica de Gobierno",
                  "131-Presidencia / Gubernatura",
                  "132-Politica Interior",
                  "133-Preservacion y Cuidado del Patrimonio Publico",
                  "134-Funcion Publica",
                  "135-Asuntos Juridicos",
                  "136-Organizacion de Procesos Electorales",
                  "137-Poblacion",
                  "138-Territorio",
                  "139-Otros",
                  "14-Relaciones Exteriores",
                  "141-Relaciones Exteriores",
                  "15-Asuntos Financieros y Hacendarios",
                  "151-Asuntos Financieros",
                  "152-Asuntos Hacendarios",
                  "16-Seguridad Nacional",
                  "161-Defensa",
                  "162-Marina",
                  "163-Inteligencia para la Preservacion de la Seguridad Nacional",
                  "17-Asuntos de Orden Publico y de Seguridad Interior",
                  "171-Policia",
                  "172-Proteccion Civil",
                  "173-Otros Asuntos de Orden Publico y Seguridad",
                  "174-Sistema Nacional de Seguridad Publica",
                  "18-Otros Servicios Generales",
                  "181-Servicios Registrales, Administrativos y Patrimoniales",
                  "182-Servicios Estadisticos",
                  "183-Servicios de Comunicacion y Medios",
                  "184-Acceso a la Informacion Publica Gubernamental",
                  "185-Otros",
                  "2-Desarrollo Social",
                  "21-Proteccion Ambiental",
                  "211-Ordenacion de Desechos",
                  "212-Administracion del Agua",
                  "213-Ordenacion de Aguas Residuales, Drenaje y Alcantarillado",
                  "214-Reduccion de la Contaminacion",
                  "215-Proteccion de la Diversidad Biologica y del Paisaje",
                  "216-Otros de Proteccion Ambiental",
                  "22-Vivienda y Servicios a la Comunidad",
                  "221-Urbanizacion",
                  "222-Desarrollo Comunitario",
                  "223-Abastecimiento de Agua",
                  "224-Alumbrado Publico",
                  "225-Vivienda",
                  "226-Servicios Comunales",
                  "227-Desarrollo Regional",
                  "23-Salud",
                  "231-Prestacion de Servicios de Salud a la Comunidad",
                  "232-Prestacion de Servicios de Salud a la Persona",
                  "233-Generacion de Recursos para la Salud",
                  "234-Rectoria del Sistema de Salud",
                  "235-Proteccion Social en Salud",
                  "24-Recreacion, Cultura y Otras Manifestaciones Sociales",
                  "241-Deporte Y Recreacion",
                  "242-Cultura",
                  "243-Radio, Television Y Editoriales",
                  "244-Asuntos Religiosos y Otras Manifestaciones Sociales",
                  "25-Educacion",
                  "251-Educacion Basica",
                  "252-Educacion Media Superior",
                  "253-Educacion Superior",
                  "254-Posgrado",
                  "255-Educacion Para Adultos",
                  "256-Otros Servicios Educativos y Actividades Inherentes",
                  "26-Proteccion Social",
                  "261-Enfermedad e Incapacidad",
                  "262-Edad Avanzada",
                  "263-Familia e Hijos",
                  "264-Desempleo",
                  "265-Alimentacion y Nutricion",
                  "266-Apoyo Social para la Vivienda",
                  "267-Indigenas",
                  "268-Otros Grupos Vulnerables",
                  "269-Otros de Seguridad Social y Asistencia Social",
                  "27-Otros Asuntos Sociales",
                  "271-Otros Asuntos Sociales",
                  "3-Desarrollo Economico",
                  "31-Asuntos Economicos, Comerciales y Laborales en General",
                  "311-Asuntos Economicos y Comerciales en General",
                  "312-Asuntos Laborales Generales",
                  "32-Agropecuaria, Silvicultura, Pesca y Caza",
                  "321-Agropecuaria",
                  "322-Silvicultura",
                  "323-Acuacultura, Pesca y Caza",
                  "324-Agroindustrial"
                );
    
              
      // Keys stay strings here too, so "11" and "111" are separate pairs, and the constant 111
      // above matches element 0 only after conversion to text.
      List<String []> lo_clasif = m_helper_list_loListVector( listado ); 
      return lo_clasif;
  }

}
