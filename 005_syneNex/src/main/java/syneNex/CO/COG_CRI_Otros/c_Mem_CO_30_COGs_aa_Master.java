/*
 * Builds table views of the COG expense catalog as string arrays and lists, and looks up the name
 * and debit/credit account pairs for a code. Every public view and lookup goes through m_getLista,
 * whose boolean picks either the ERP catalog cached by c_Loader_from_JSon_COG_CRI_Otros or the
 * built-in government table, which is parsed afresh from m_listado_COGs_y_Matrices on each call.
 * Lookups scan in list order and stop at the first exact code match. The class keeps no state of
 * its own, so calls need no particular order. Two checks on the code's first digit stand apart
 * from the catalog entirely.
 */
package syneNex.CO.COG_CRI_Otros;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Views of the COG catalog built as string arrays and lists for tables. Every lookup walks the
 * list of the sector the flag names (the ERP one is cached by the loader).
 */
public class c_Mem_CO_30_COGs_aa_Master {

    /**
     * The flag selects the source: true reads the ERP COG catalog, false the government COG table
     * held in code (code|name|s/n|tipo gasto|accrued debit|accrued credit|paid debit|paid credit).
     */
    private List<BN_REC_rec_ClasificadorContable> m_getLista(boolean a_ERP_o_GOB) {
        // The ERP branch returns the loader's cached list itself, so the first call with true may
        // trigger the JSON read and can throw if the resource is missing.
        if (a_ERP_o_GOB) return c_Loader_from_JSon_COG_CRI_Otros.cargarCOG();
        // Each call splits and builds every row again, because nothing is cached on this path. The
        // limit -1 keeps empty fields, so an empty slot between two bars becomes an empty string
        // instead of shifting later columns left. Only code and name are trimmed: " MATERIALES Y
        // SUMINISTROS " becomes "MATERIALES Y SUMINISTROS". afectable is true only for the
        // lowercase flag "s". Field v[3], the tipo gasto column, is skipped, and fields 4 to 7 map
        // in order to accrued debit, accrued credit, paid debit and paid credit.
        return m_listado_COGs_y_Matrices().stream()
                .map(ren -> ren.split("\\|", -1))
                .map(v -> new BN_REC_rec_ClasificadorContable(v[0].trim(), v[1].trim(), v[2].equals("s"), v[4], v[5], v[6], v[7]))
                .toList();
    }

    /**
     * Produces one single-element array per entry, with code and name joined by a hyphen. For
     * example, government row 111 gives {"111-Dietas"}. Output keeps catalog order.
     */
    public List<String[]> m_get_COGs_solo_claveYNombre_Juntos(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{item.codigo() + "-" + item.descripcion()})
                .collect(Collectors.toList());
    }

    /**
     * Two-column variant with {code, name} per entry, for example {"112", "Haberes"}, in catalog
     * order.
     */
    public List<String[]> m_get_COGs_solo_claveYNombre(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{item.codigo(), item.descripcion()})
                .collect(Collectors.toList());
    }

    /**
     * Seven columns per entry. The afectable flag becomes the text "true" or "false" here, unlike
     * the "S"/"N" text of the matriz methods below, so code comparing that column must know which
     * method filled it.
     */
    public List<String[]> m_get_COGs_y_Matrices(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{
                        item.codigo(), 
                        item.descripcion(), 
                        item.afectable() + "",
                        item.devengo_Cargo(), item.devengo_Abono(), item.pagado_Cargo(), item.pagado_Abono()
                })
                .collect(Collectors.toList());
    }

    /**
     * Returns the name of the first entry whose code equals a_COG.
     */
    public String m_COG_getNombre(String a_COG, boolean a_ERP_o_GOB) {
        // Goes through m_getLista on each call, so with the government flag every single name
        // lookup reparses the whole table.
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_COG)) return item.descripcion();
        // Reached only when nothing matched. The argument itself comes back, so an unknown "999"
        // displays as "999", and a null argument returns null.
        return a_COG;
    }

    public List<String> m_getCuentasContab_CargoAbono_momDEVENGO(String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_COG)) return List.of(item.devengo_Cargo(), item.devengo_Abono());
        // Null signals an unknown code. The name lookup above returns the code instead, so these
        // two methods report a miss differently and callers must check before indexing.
        return null;
    }

    public List<String> m_getCuentasContab_CargoAbono_momPAGADO(String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB))
            if (item.codigo().equals(a_COG)) return List.of(item.pagado_Cargo(), item.pagado_Abono());
        return null;
    }

    /**
     * Seven headings whose positions line up with the seven columns built by
     * m_matriz_EGRESOS_DevengadoYPagado_juntas.
     */
    public List<String> m_get_Titulos_ambasMatrices_DevengyPagado() {
        return List.of("COG", "Descrip COG", "TipoGasto",
                "CARGO-Devengado", "ABONO-Devengado", "CARGO-Pagado", "ABONO-Pagado");
    }

    /**
     * Same column layout as m_get_COGs_y_Matrices, except that the third column holds "S" or "N"
     * instead of "true" or "false".
     */
    public List<String[]> m_matriz_EGRESOS_DevengadoYPagado_juntas(boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> new String[]{
                        item.codigo(), 
                        item.descripcion(),
                        item.afectable() ? "S" : "N",
                        item.devengo_Cargo(), item.devengo_Abono(),
                        item.pagado_Cargo(), item.pagado_Abono()
                })
                .collect(Collectors.toList());
    }

    /**
     * Five headings that match, by position, the five columns built by m_matriz_EGRESOS.
     */
    public List<String> m_get_Titulos_ColsDeMatrices() {
        return List.of("COG", "Descrip COG", "Afectable", "CuentaCARGO", "CuentaABONO");
    }

    /**
     * Only 0 selects the accrued accounts. Any other value, including 1, 2 or a negative number,
     * selects the paid ones. This differs from m_get_Par_CuentasPatrimoniales, which expects 1 or
     * 2.
     */
    public List<String[]> m_matriz_EGRESOS(int a_0Devengado_1Pagado, boolean a_ERP_o_GOB) {
        return m_getLista(a_ERP_o_GOB).stream()
                .map(item -> {
                    // Both choices test the same argument, so debit and credit always come from
                    // the same moment.
                    String cargo = (a_0Devengado_1Pagado == 0) ? item.devengo_Cargo() : item.pagado_Cargo();
                    String abono = (a_0Devengado_1Pagado == 0) ? item.devengo_Abono() : item.pagado_Abono();
                    return new String[]{item.codigo(), item.descripcion(), item.afectable() ? "S" : "N", cargo, abono};
                })
                .collect(Collectors.toList());
    }

    /**
     * Here 1 means accrued and 2 means paid. Any other value can never produce a pair.
     */
    public List<String> m_get_Par_CuentasPatrimoniales(int a_1momDevengado_2momPagado, String a_COG, boolean a_ERP_o_GOB) {
        for (BN_REC_rec_ClasificadorContable item : m_getLista(a_ERP_o_GOB)) {
            if (item.codigo().equals(a_COG)) {
                // With a moment value other than 1 or 2, a matching entry returns nothing, the
                // scan runs on past it, and the method ends with null.
                if (a_1momDevengado_2momPagado == 1) return List.of(item.devengo_Cargo(), item.devengo_Abono());
                if (a_1momDevengado_2momPagado == 2) return List.of(item.pagado_Cargo(), item.pagado_Abono());
            }
        }
        // Null covers both an unknown code and an unsupported moment value, and callers cannot
        // tell which.
        return null;
    }

    /**
     * Writes each row's name cell, in place, from that row's code cell.
     */
    public void m_llenar_nombres_COG(String[][] a_data, int a_colCOG, int a_nombreCOG, boolean a_ERP_o_GOB) {
        // A null table is ignored, and an empty one leaves the loop with nothing to do. A null
        // row, or a column index outside a row, throws.
        if (a_data == null) return;
        // Fetched once before the loop because the government path rebuilds the list on every
        // m_getLista call. Fetching it per row would reparse the whole table for each row.
        List<BN_REC_rec_ClasificadorContable> lista = m_getLista(a_ERP_o_GOB);
        for (int renData = 0; renData < a_data.length; renData++) {
            // A null or unknown code leaves that row's name cell as it was.
            String cog_actual = a_data[renData][a_colCOG];
            for (BN_REC_rec_ClasificadorContable item : lista) {
                // The catalog code is the receiver, so equals with a null cog_actual simply
                // returns false.
                if (item.codigo().equals(cog_actual)) {
                    // Overwrites whatever the cell held, including a name already there.
                    a_data[renData][a_nombreCOG] = item.descripcion();
                    // Stops at the first match, so a repeated code later in the list never
                    // overwrites the name.
                    break;
                }
            }
        }
    }

    /**
     * Decides from the first character alone, without consulting the catalog. "211" and "5151"
     * give true, "3111" gives false, and an empty string gives false. A null argument throws.
     */
    public boolean m_es_ProductoAlmacenable(String a_COG) {
        return a_COG.startsWith("2") || a_COG.startsWith("5");
    }

    /**
     * Only a leading "5" counts, so every code accepted here is also accepted by
     * m_es_ProductoAlmacenable.
     */
    public boolean m_es_Activo_inventario(String a_COG) {
        return a_COG.startsWith("5");
    }

    // The government COG table: one fixed table of expense codes as text rows. It reads no input, so
    // every call returns the same rows in the same order.

  public List<String> m_listado_COGs_y_Matrices() { 
        // Each row is code|name|s or n|tipo gasto|accrued debit|accrued credit|paid debit|paid
        // credit, the layout m_getLista splits on the bar. The tipo gasto field can hold a comma
        // list such as "1,2", which splitting on the bar leaves whole. In this table the one- and
        // two-digit codes are flagged "n" and the longer ones "s", so only codes of three or more
        // digits come out afectable. List.of makes the result unmodifiable.
        List<String> listado = List.of(
        "1|SERVICIOS PERSONALES GOB|n|1|5.1.1.1|2.1.1.1|2.1.1.1|1.1.1.2",
       "11|REMUNERACIONES AL PERSONAL DE CARACTER PERMANENTE |n|1|5.1.1.1|2.1.1.1|2.1.1.1|1.1.1.2",
        "111|Dietas|s|1|5.1.1.1|2.1.1.1|2.1.1.1|1.1.1.2",
        "112|Haberes|s|1|5.1.1.1|2.1.1.1|2.1.1.1|1.1.1.2",
        "113|Sueldos base al personal permanente|s|1|5.1.1.1|2.1.1.1|2.1.1.1|1.1.1.2",
        "114|Remuneraciones por adscripción laboral en el extranjero|s|1|5.1.1.1|2.1.1.1|2.1.1.1|1.1.1.2",
        "12|REMUNERACIONES AL PERSONAL DE CARACTER TRANSITORIO |n|1|5.1.1.2|2.1.1.1|2.1.1.1|1.1.1.2",
        "121|Honorarios asimilables a salarios|s|1|5.1.1.2|2.1.1.1|2.1.1.1|1.1.1.2",
        "122|Sueldos base al personal eventual|s|1|5.1.1.2|2.1.1.1|2.1.1.1|1.1.1.2",
        "123|Retribuciones por servicios de carácter social|s|1|5.1.1.2|2.1.1.1|2.1.1.1|1.1.1.2",
        "124|Retribución a los representantes de los trabajadores y de los patrones en la Junta de Conciliación y|s|1|5.1.1.2|2.1.1.1|2.1.1.1|1.1.1.2",
        "13|REMUNERACIONES ADICIONALES Y ESPECIALES|n|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "131|Primas por años de servicios efectivos prestados|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "132|Primas de vacaciones, dominical y gratificación de fin de año|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "1321|Aguinaldo|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "1322|Prima vacacional|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "133|Horas extraordinarias|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "134|Compensaciones|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "1341|Compensacion ordinaria|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "1342|Compensacion extraordinaria|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "135|Sobrehaberes|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "136|Asignaciones de técnico, de mando, por comisión, de vuelo y de técnico especial|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "137|Honorarios especiales|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "138|Participaciones por vigilancia en el cumplimiento de las leyes y custodia de valores|s|1|5.1.1.3|2.1.1.1|2.1.1.1|1.1.1.2",
        "14|SEGURIDAD SOCIAL |n|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "141|Aportaciones de seguridad social|s|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "1411|Aportaciones de Seguridad Social (ISSSTE)|s|1|5.1.1.4|211722001||1.1.1.2",
        "1412|Aportaciones de Seguridad Social (Estatal)|s|1|5.1.1.4|211723001|211723001|1.1.1.2",
        "1413|Aportaciones de Seguridad Social (IMSS)|s|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "142|Aportaciones a fondos de vivienda|s|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "143|Aportaciones al sistema para el retiro|s|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "144|Aportaciones para seguros|s|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "1441|Seguro de Vida|s|1|5.1.1.4|2.1.1.1|2.1.1.1|1.1.1.2",
        "15|OTRAS PRESTACIONES SOCIALES Y ECONOMICAS|n|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "151|Cuotas para el fondo de ahorro y fondo de trabajo|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "152|Indemnizaciones|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "153|Prestaciones y haberes de retiro|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "154|Prestaciones contractuales|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "1541|Despensas|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "1542|Guarderias|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "1543|Becas|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15431|Becas Pre|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15432|Becas Primaria|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15433|Becas Secundaria|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15434|Becas Media|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15435|Becas Superior|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15436|Becas Para Trabajadores|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "1544|Ayudas Diversas al Personal|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15441|Ayuda Transporte|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15442|Ayuda para funerales|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15443|Ayuda Utiles Escolares|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15444|Ayuda para Lentes|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15445|Apoyo por Condiciones Insalubres|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "1545|Otras Prestaciones Contractuales|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15451|Vida Cara|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15452|Bonos|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15453|Subsidio al Empleo|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15454|Finiquitos|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15455|Prestamos Personales a Trabajadores|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "1546|Impuestos, Aportaciones y Cuotas Patronales|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15461|Cuotas Sindicales SUSPEG|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15462|Cuotas Sindicales ISSSPEG|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15463|Impuesto Sobre Remuneracion al Trabajo Personal|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "15464|Otros Impuestos Derivados de una Relacion Laboral|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "155|Apoyos a la capacitación de los servidores públicos|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "159|Otras prestaciones sociales y económicas|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "16|PREVISIONES |n|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "161|Previsiones de carácter laboral, económica y de seguridad social|s|1|5.1.1.5|2.1.1.1|2.1.1.1|1.1.1.2",
        "17| PAGO DE ESTIMULOS A SERVIDORES PUBLICOS |n|1|5.1.1.6|2.1.1.1|2.1.1.1|1.1.1.2",
        "171|Estímulos|s|1|5.1.1.6|2.1.1.1|2.1.1.1|1.1.1.2",
        "172|Recompensas|s|1|5.1.1.6|2.1.1.1|2.1.1.1|1.1.1.2",
        "2| MATERIALES Y SUMINISTROS |n|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "21| MATERIALES DE ADMINISTRACION, EMISION DE DOCUMENTOS Y ARTICULOS OFICIALES|n|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "211|Materiales, útiles y equipos menores de oficina|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "212|Materiales y útiles de impresión y reproducción|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "213|Material estadístico y geográfico|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "214|Materiales, útiles y equipos menores de tecnologías de la información y comunicaciones|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "215|Material impreso e información digital|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "216|Material de limpieza|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "217|Materiales y útiles de enseñanza|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "218|Materiales para el registro e identificación de bienes y personas|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "2181|Materiales para el Registro e Identificacion de Bienes y Personas|s|1|5.1.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "22|ALIMENTOS Y UTENSILIOS|n|1|5.1.2.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "221|Productos alimenticios para personas|s|1|5.1.2.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "222|Productos alimenticios para animales|s|1|5.1.2.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "223|Utensilios para el servicio de alimentación|s|1|5.1.2.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "23|MATERIAS PRIMAS Y MATERIALES DE PRODUCCION Y COMERCIALIZACION|n|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "231|Productos alimenticios, agropecuarios y forestales adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "232|Insumos textiles adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "233|Productos de papel, cartón e impresos adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "234|Combustibles, lubricantes, aditivos, carbón y sus derivados adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "235|Productos químicos, farmacéuticos y de laboratorio adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "236|Productos metálicos y a base de minerales no metálicos adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "237|Productos de cuero, piel, plástico y hule adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "238|Mercancías adquiridas para su comercialización|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "239|Otros productos adquiridos como materia prima|s|1|5.1.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "24| MATERIALES Y ARTICULOS DE CONSTRUCCION Y DE REPARACION |n|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "241|Productos minerales no metálicos|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "242|Cemento y productos de concreto|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "243|Cal, yeso y productos de yeso|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "244|Madera y productos de madera|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "245|Vidrio y productos de vidrio|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "246|Material eléctrico y electrónico|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "247|Artículos metálicos para la construcción|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "248|Materiales complementarios|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "249|Otros materiales y artículos de construcción y reparación|s|1|5.1.2.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "25|PRODUCTOS QUIMICOS, FARMACEUTICOS Y DE LABORATORIO|n|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "251|Productos químicos básicos|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "252|Fertilizantes, pesticidas y otros agroquímicos|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "253|Medicinas y productos farmacéuticos|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "254|Materiales, accesorios y suministros médicos|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "255|Materiales, accesorios y suministros de laboratorio|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "256|Fibras sintéticas, hules, plásticos y derivados|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "259|Otros productos químicos|s|1|5.1.2.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "26|COMBUSTIBLES, LUBRICANTES Y ADITIVOS |n|1|5.1.2.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "261|Combustibles, lubricantes y aditivos|s|1|5.1.2.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "262|Carbón y sus derivados|s|1|5.1.2.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "27|VESTUARIO, BLANCOS, PRENDAS DE PROTECCION Y ARTICULOS DEPORTIVOS |n|1|5.1.2.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "271|Vestuario y uniformes|s|1|5.1.2.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "272|Prendas de seguridad y protección personal|s|1|5.1.2.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "273|Artículos deportivos|s|1|5.1.2.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "274|Productos textiles|s|1|5.1.2.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "275|Blancos y otros productos textiles, excepto prendas de vestir|s|1|5.1.2.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "28|MATERIALES Y SUMINISTROS PARA SEGURIDAD |n|1|5.1.2.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "281|Sustancias y materiales explosivos|s|1|5.1.2.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "282|Materiales de seguridad pública|s|1|5.1.2.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "283|Prendas de protección para seguridad pública y nacional|s|1|5.1.2.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "29|HERRAMIENTAS, REFACCIONES Y ACCESORIOS MENORES |n|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "291|Herramientas menores|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "292|Refacciones y accesorios menores de edificios|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "293|Refacciones y accesorios menores de mobiliario y equipo de administración, educacional y recreativo|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "294|Refacciones y accesorios menores de equipo de cómputo y tecnologías de la información|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "295|Refacciones y accesorios menores de equipo e instrumental médico y de laboratorio|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "296|Refacciones y accesorios menores de equipo de transporte|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "297|Refacciones y accesorios menores de equipo de defensa y seguridad|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "298|Refacciones y accesorios menores de maquinaria y otros equipos|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "299|Refacciones y accesorios menores otros bienes muebles|s|1|5.1.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3|SERVICIOS GENERALES |n|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "31|SERVICIOS BASICOS |n|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "311|Energía eléctrica|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "3111|Energia electrica edificios publicos y DAP|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "312|Gas|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "313|Agua|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "314|Telefonía tradicional|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "315|Telefonía celular|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "316|Servicios de telecomunicaciones y satélites|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "317|Servicios de acceso de Internet, redes y procesamiento de información|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "318|Servicios postales y telegráficos|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "319|Servicios integrales y otros servicios|s|1|5.1.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "32|SERVICIOS DE ARRENDAMIENTO |n|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "321|Arrendamiento de terrenos|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "322|Arrendamiento de edificios|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "3221|Casa habitacion|s|0|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "3222|Locales y oficinas|s|0|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "3223|Otros arrendamientos de edificios|s|0|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "323|Arrendamiento de mobiliario y equipo de administración, educacional y recreativo|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "324|Arrendamiento de equipo e instrumental médico y de laboratorio|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "325|Arrendamiento de equipo de transporte|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "326|Arrendamiento de maquinaria, otros equipos y herramientas|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "327|Arrendamiento de activos intangibles|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "328|Arrendamiento financiero|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "329|Otros arrendamientos|s|1|5.1.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "33|SERVICIOS PROFESIONALES, CIENTIFICOS, TECNICOS Y OTROS SERVICIOS |n|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "331|Servicios legales, de contabilidad, auditoría y relacionados|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "332|Servicios de diseño, arquitectura, ingeniería y actividades relacionadas|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "333|Servicios de consultoría administrativa, procesos, técnica y en tecnologías de la información|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "334|Servicios de capacitación|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "335|Servicios de investigación científica y desarrollo|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "336|Servicios de apoyo administrativo, traducción, fotocopiado e impresión|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "337|Servicios de protección y seguridad|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "338|Servicios de vigilancia|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "339|Servicios profesionales, científicos y técnicos integrales|s|1|5.1.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "34| SERVICIOS FINANCIEROS, BANCARIOS Y COMERCIALES |n|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "341|Servicios financieros y bancarios|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "342|Servicios de cobranza, investigación crediticia y similar|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "343|Servicios de recaudación, traslado y custodia de valores|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "344|Seguros de responsabilidad patrimonial y fianzas|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "345|Seguro de bienes patrimoniales|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "346|Almacenaje, envase y embalaje|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "347|Fletes y maniobras|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "348|Comisiones por ventas|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "349|Servicios financieros, bancarios y comerciales integrales|s|1|5.1.3.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "35|SERVICIOS DE INSTALACION, REPARACION, MANTENIMIENTO Y CONSERVACION |n|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "351|Conservación y mantenimiento menor de inmuebles|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "352|Instalación, reparación y mantenimiento de mobiliario y equipo de administración, educacional y recreativo|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "353|Instalación, reparación y mantenimiento de equipo de cómputo y tecnología de la información|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "354|Instalación, reparación y mantenimiento de equipo e instrumental médico y de laboratorio|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "355|Reparación y mantenimiento de equipo de transporte|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
       "36|SERVICIOS DE COMUNICACION SOCIAL Y PUBLICIDAD|n|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "356|Reparación y mantenimiento de equipo de defensa y seguridad|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "357|Instalación, reparación y mantenimiento de maquinaria, otros equipos y herramienta|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "358|Servicios de limpieza y manejo de desechos|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "359|Servicios de jardinería y fumigación|s|1|5.1.3.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "361|Difusión por radio, televisión y otros medios de mensajes sobre programas y actividades gubernamentales|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "3611|Periodicos|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "3612|Radio|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "3613|Television|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "362|Difusión por radio, televisión y otros medios de mensajes comerciales para promover la venta de bienes o servicios|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "363|Servicios de creatividad, preproducción y producción de publicidad, excepto Internet|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "364|Servicios de revelado de fotografías|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "365|Servicios de la industria fílmica, del sonido y del video|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "366|Servicio de creación y difusión de contenido exclusivamente a través de Internet|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "369|Otros servicios de información|s|1|5.1.3.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "37|SERVICIOS DE TRASLADO Y VIATICOS |n|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "371|Pasajes aéreos|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "372|Pasajes terrestres|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "373|Pasajes marítimos, lacustres y fluviales|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "374|Autotransporte|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "375|Viaticos en el país|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "376|Viaticos en el extranjero|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "377|Gastos de instalación y traslado de menaje|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "378|Servicios integrales de traslado y viáticos|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "379|Otros servicios de traslado y hospedaje|s|1|5.1.3.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "38|SERVICIOS OFICIALES |n|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "381|Gastos de ceremonial|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "382|Gastos de orden social y cultural|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "383|Congresos y convenciones|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "384|Exposiciones|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "385|Gastos de representación|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "3851|Combustible|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "3852|Alimentos|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "3853|Hospedaje|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "3854|Peaje|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "3855|Pasajes Terrestres y Aereos|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "3856|Gastos de gestion legislativa|s|1|5.1.3.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "39|OTROS SERVICIOS GENERALES|n|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "391|Servicios funerarios y de cementerios|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "392|Impuestos y derechos|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3921|SHCP IVA Impuesto al Valor Agregado|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3922|SHCP IEPS Impuesto Especial sobre Produccion y Servicio|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3923|Aguas Nacionales|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3924|Cuerpos Receptores de las Descargas de Agua|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3925|Otros Impuestos y Derechos|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3926|Impuesto Sobre Hospedaje (ISH)|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3927|Retenciones por Sueldos y Salarios (ISR)|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3928|5% al Millar (Control y Vigilancia)|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "3929|Aplicacion de Retencion de ISR Emitida por Institucion Bancaria|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "393|Impuestos y derechos de importación|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "394|Sentencias y resoluciones por autoridad competente|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "395|Penas, multas, accesorios y actualizaciones|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "396|Otros gastos por responsabilidades|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "397|Utilidades|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "398|Impuesto sobre nóminas y otros que se deriven de una relación laboral|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "399|Otros servicios generales|s|1|5.1.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "4|TRANSFERENCIAS, ASIGNACIONES, SUBSIDIOS Y OTRAS AYUDAS |n|1|5.2.1.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "41|TRANSFERENCIAS INTERNAS Y ASIGNACIONES AL SECTOR PÚBLICO |n|1|5.2.1.1|2.1.1.5|2.1.1.5|1.1.1.2",
       "411|Asignaciones presupuestarias al Poder Ejecutivo|s|1|5.2.1.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "412|Asignaciones presupuestarias al Poder Legislativo|s|1|5.2.1.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "413|Asignaciones presupuestarias al Poder Judicial|s|1|5.2.1.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "414|Asignaciones presupuestarias a Órganos Autónomos|s|1|5.2.1.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "415|Transferencias internas otorgadas a entidades paraestatales no empresariales y no financieras|s|1|5.2.1.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "416|Transferencias internas otorgadas a entidades paraestatales empresariales y no financieras|s|1|5.2.1.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "417|Transferencias internas otorgadas a fideicomisos públicos empresariales y no financieros|s|1|5.2.1.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "418|Transferencias internas otorgadas a instituciones paraestatales públicas financieras|s|1|5.2.1.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "419|Transferencias internas otorgadas a fideicomisos públicos financieros|s|1|5.2.1.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "42|TRANSFERENCIAS AL RESTO DEL SECTOR PÚBLICO|n|1|5.2.2.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "421|Transferencias otorgadas a entidades paraestatales no empresariales y no financieras|s|1|5.2.2.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "422|Transferencias otorgadas para entidades paraestatales empresariales y no financieras|s|1|5.2.2.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "423|Transferencias otorgadas para instituciones paraestatales públicas financieras|s|1|5.2.2.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "424|Transferencias otorgadas a entidades federativas y municipios|s|1|5.2.2.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "425|Transferencias a fideicomisos de entidades federativas y municipios|s|1|5.2.2.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "43|SUBSIDIOS Y SUBVENCIONES |n|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "431|Subsidios a la producción|s|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "432|Subsidios a la distribución|s|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "433|Subsidios a la inversión|s|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "434|Subsidios a la prestación de servicios públicos|s|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "435|Subsidios para cubrir diferenciales de tasas de interés|s|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "436|Subsidios a la vivienda|s|1|5.2.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "437|Subvenciones al consumo|s|1|5.2.3.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "438|Subsidios a entidades federativas y municipios|s|1|5.2.3.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "439|Otros subsidios|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "44|AYUDAS SOCIALES |n|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "441|Ayudas sociales a personas|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4411|Ayuda para Medicamentos y Servicios Medicos|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4412|Ayuda para Funerales|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4413|Ayuda para Despensas|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4414|Ayuda para Transporte|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4415|Ayuda Diversa en Especie|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4416|Ayuda para Traslado de Personas (Enfermos)|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "4419|Otras Ayudas Sociales a Personas|s|1|5.2.4.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "442|Becas y otras ayudas para programas de capacitación|s|1|5.2.4.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "443|Ayudas sociales a instituciones de enseñanza|s|1|5.2.4.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "444|Ayudas sociales a actividades científicas o académicas|s|1|5.2.4.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "445|Ayudas sociales a instituciones sin fines de lucro|s|1|5.2.4.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "446|Ayudas sociales a cooperativas|s|1|5.2.4.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "447|Ayudas sociales a entidades de interés público|s|1|5.2.4.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "448|Ayudas por desastres naturales y otros siniestros|s|1|5.2.4.4|2.1.1.5|2.1.1.5|1.1.1.2",
        "45|PENSIONES Y JUBILACIONES |n|4|5.2.5.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "451|Pensiones|s|4|5.2.5.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "452|Jubilaciones|s|4|5.2.5.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "459|Otras pensiones y jubilaciones|s|4|5.2.5.9|2.1.1.5|2.1.1.5|1.1.1.2",
        "46|TRANSFERENCIAS A FIDEICOMISOS, MANDATOS Y OTROS ANALOGOS |n|1|5.2.6.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "461|Transferencias a fideicomisos del Poder Ejecutivo|s|1|5.2.6.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "462|Transferencias a fideicomisos del Poder Legislativo|s|1|5.2.6.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "463|Transferencias a fideicomisos del Poder Judicial|s|1|5.2.6.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "464|Transferencias a fideicomisos públicos de entidades paraestatales no empresariales y no financieras|s|1|5.2.6.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "465|Transferencias a fideicomisos públicos de entidades paraestatales empresariales y no financieras|s|1|5.2.6.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "466|Transferencias a fideicomisos de instituciones públicas financieras|s|1|5.2.6.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "469|Otras transferencias a fideicomisos|s|1|5.2.6.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "47|TRANSFERENCIAS A LA SEGURIDAD SOCIAL |n|4|5.2.7.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "471|Transferencias por obligación de ley|s|4|5.2.7.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "48|DONATIVOS |n|1|5.2.8.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "481|Donativos a instituciones sin fines de lucro|s|1|5.2.8.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "482|Donativos a entidades federativas|s|1|5.2.8.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "483|Donativos a fideicomisos privados|s|1|5.2.8.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "484|Donativos a fideicomisos estatales|s|1|5.2.8.4|2.1.1.5|2.1.1.5|1.1.1.2",
        "485|Donativos internacionales|s|1|5.2.8.5|2.1.1.5|2.1.1.5|1.1.1.2",
        "49|TRANSFERENCIAS AL EXTERIOR |n|1|5.2.8.5|2.1.1.5|2.1.1.5|1.1.1.2",
        "491|Transferencias para gobiernos extranjeros|s|1|5.2.8.5|2.1.1.5|2.1.1.5|1.1.1.2",
        "492|Transferencias para organismos internacionales|s|1|5.2.8.5|2.1.1.5|2.1.1.5|1.1.1.2",
        "493|Transferencias para el sector privado externo|s|1|5.2.9.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "5|BIENES MUEBLES, INMUEBLES E INTANGIBLES|n|2|1.2.4.1.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "51|MOBILIARIO Y EQUIPO DE ADMINISTRACION |n|2|1.2.4.1.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "511|Muebles de oficina y estantería|s|2|1.2.4.1.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "512|Muebles, excepto de oficina y estantería|s|2|1.2.4.1.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "513|Bienes artísticos, culturales y científicos|s|2|1.2.4.7.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "514|Objetos de valor|s|2|1.2.4.7.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "515|Equipo de cómputo y de tecnologías de la información|s|2|1.2.4.1.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "5151|Laptops|s|2|1.2.4.1.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "5152|Equipo de Escritorio|s|2|1.2.4.1.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "5153|Impresora|s|2|1.2.4.1.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "519|Otros mobiliarios y equipos de administración|s|2|1.2.4.1.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "52| MOBILIARIO Y EQUIPO EDUCACIONAL Y RECREATIVO |n|2|1.2.4.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "521|Equipos y aparatos audiovisuales|s|2|1.2.4.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "522|Aparatos deportivos|s|2|1.2.4.2.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "523|Cámaras fotográficas y de video|s|2|1.2.4.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "529|Otro mobiliario y equipo educacional y recreativo|s|2|1.2.4.2.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "53|EQUIPO E INSTRUMENTAL MEDICO Y DE LABORATORIO|n|2|1.2.4.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "531|Equipo médico y de laboratorio|s|2|1.2.4.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "532|Instrumental médico y de laboratorio|s|2|1.2.4.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "54|VEHICULOS Y EQUIPO DE TRANSPORTE|n|2|1.2.4.4.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "541|Vehículos y equipo terrestre|s|2|1.2.4.4.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "542|Carrocerías y remolques|s|2|1.2.4.4.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "543|Equipo aeroespacial|s|2|1.2.4.4.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "544|Equipo ferroviario|s|2|1.2.4.4.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "545|Embarcaciones|s|2|1.2.4.4.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "549|Otros equipos de transporte|s|2|1.2.4.4.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "55|EQUIPO DE DEFENSA Y SEGURIDAD|n|2|1.2.4.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "551|Equipo de defensa y seguridad|s|2|1.2.4.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "56|MAQUINARIA, OTROS EQUIPOS Y HERRAMIENTAS |n|2|1.2.4.6.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "561|Maquinaria y equipo agropecuario|s|2|1.2.4.6.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "562|Maquinaria y equipo industrial|s|2|1.2.4.6.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "563|Maquinaria y equipo de construcción|s|2|1.2.4.6.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "564|Sistemas de aire acondicionado, calefacción y de refrigeración industrial y comercial|s|2|1.2.4.6.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "565|Equipo de comunicación y telecomunicación|s|2|1.2.4.6.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "566|Equipos de generación eléctrica, aparatos y accesorios eléctricos|s|2|1.2.4.6.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "567|Herramientas y máquinas|s|2|1.2.4.6.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "569|Otros equipos|s|2|1.2.4.6.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "57|ACTIVOS BIOLOGICOS|n|2|1.2.4.8.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "571|Bovinos|s|2|1.2.4.8.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "572|Porcinos|s|2|1.2.4.8.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "573|Aves|s|2|1.2.4.8.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "574|Ovinos y caprinos|s|2|1.2.4.8.4|2.1.1.2|2.1.1.2|1.1.1.2",
        "575|Peces y acuicultura|s|2|1.2.4.8.5|2.1.1.2|2.1.1.2|1.1.1.2",
        "576|Equinos|s|2|1.2.4.8.6|2.1.1.2|2.1.1.2|1.1.1.2",
        "577|Especies menores y de zoológico|s|2|1.2.4.8.7|2.1.1.2|2.1.1.2|1.1.1.2",
        "578|Árboles y plantas|s|2|1.2.4.8.8|2.1.1.2|2.1.1.2|1.1.1.2",
        "579|Otros activos biológicos|s|2|1.2.4.8.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "58|BIENES INMUEBLES|n|2|1.2.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "581|Terrenos|s|2|1.2.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "582|Viviendas|s|2|1.2.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "583|Edificios no residenciales|s|2|1.2.3.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "589|Otros bienes inmuebles|s|2|1.2.3.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "59|ACTIVOS INTANGIBLES|n|2|1.2.5.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "591|Software|s|2|1.2.5.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "592|Patentes|s|2|1.2.5.2.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "593|Marcas|s|2|1.2.5.2.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "594|Derechos|s|2|1.2.5.2.3|2.1.1.2|2.1.1.2|1.1.1.2",
        "595|Concesiones|s|2|1.2.5.3.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "596|Franquicias|s|2|1.2.5.3.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "597|Licencias informáticas e intelectuales|s|2|1.2.5.4.1|2.1.1.2|2.1.1.2|1.1.1.2",
        "598|Licencias industriales, comerciales y otras|s|2|1.2.5.4.2|2.1.1.2|2.1.1.2|1.1.1.2",
        "599|Otros activos intangibles|s|2|1.2.5.9|2.1.1.2|2.1.1.2|1.1.1.2",
        "6|INVERSION PÚBLICA|n|2|1.2.3.5.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "61|OBRA PÚBLICA EN BIENES DE DOMINIO PÚBLICO|n|2|1.2.3.5.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "611|Edificación habitacional|s|2|1.2.3.5.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "612|Edificación no habitacional|s|2|1.2.3.5.2|2.1.1.3|2.1.1.3|1.1.1.2",
        "613|Construcción de obras para el abastecimiento de agua, petróleo, gas, electricidad y telecomunicaciones|s|2|1.2.3.5.3|2.1.1.3|2.1.1.3|1.1.1.2",
        "614|División de terrenos y construcción de obras de urbanización|s|2|1.2.3.5.4|2.1.1.3|2.1.1.3|1.1.1.2",
        "615|Construcción de vías de comunicación|s|2|1.2.3.5.5|2.1.1.3|2.1.1.3|1.1.1.2",
        "616|Otras construcciones de ingeniería civil u obra pesada|s|2|1.2.3.5.6|2.1.1.3|2.1.1.3|1.1.1.2",
        "617|Instalaciones y equipamiento en construcciones|s|2|1.2.3.5.7|2.1.1.3|2.1.1.3|1.1.1.2",
        "619|Trabajos de acabados en edificaciones y otros trabajos especializados|s|2|1.2.3.5.9|2.1.1.3|2.1.1.3|1.1.1.2",
        "62|OBRA PÚBLICA EN BIENES PROPIOS|n|2|1.2.3.6.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "621|Edificación habitacional|s|2|1.2.3.6.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "622|Edificación no habitacional|s|2|1.2.3.6.2|2.1.1.3|2.1.1.3|1.1.1.2",
        "623|Construcción de obras para el abastecimiento de agua, petróleo, gas, electricidad y telecomunicaciones|s|2|1.2.3.6.3|2.1.1.3|2.1.1.3|1.1.1.2",
        "624|División de terrenos y construcción de obras de urbanización|s|2|1.2.3.6.4|2.1.1.3|2.1.1.3|1.1.1.2",
        "625|Construcción de vías de comunicación|s|2|1.2.3.6.5|2.1.1.3|2.1.1.3|1.1.1.2",
        "626|Otras construcciones de ingeniería civil u obra pesada|s|2|1.2.3.6.6|2.1.1.3|2.1.1.3|1.1.1.2",
        "627|Instalaciones y equipamiento en construcciones|s|2|1.2.3.6.7|2.1.1.3|2.1.1.3|1.1.1.2",
        "629|Trabajos de acabados en edificaciones y otros trabajos especializados|s|2|1.2.3.6.9|2.1.1.3|2.1.1.3|1.1.1.2",
        "63|PROYECTOS PRODUCTIVOS Y ACCIONES DE FOMENTO|n|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "631|Estudios, formulación y evaluación de proyectos productivos no incluidos en conceptos anteriores de este capitulo|s|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "632|Ejecución de proyectos productivos no incluidos en conceptos anteriores de este capítulo|s|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "7|INVERSIONES FINANCIERAS Y OTRAS PROVISIONES|n|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "71|INVERSIONES PARA EL FOMENTO DE ACTIVIDADES PRODUCTIVAS|n|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "711|Créditos otorgados por entidades federativas y municipios al sector social y privado para el fomento de actividades productivas|s|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "712|Créditos otorgados por las entidades federativas a municipios para el fomento de actividades productivas|s|2|1.2.7.1|2.1.1.3|2.1.1.3|1.1.1.2",
        "72|ACCIONES Y PARTICIPACIONES DE CAPITAL|n|2|1.2.1.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "721|Acciones y participaciones de capital en entidades paraestatales no empresariales y no financieras con fines de política económica|s|2|1.2.1.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "722|Acciones y participaciones de capital en entidades paraestatales empresariales y no financieras con fines de política económica|s|2|1.2.1.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "723|Acciones y participaciones de capital en instituciones paraestatales públicas financieras con fines de política económica|s|2|1.2.1.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "724|Acciones y participaciones de capital en el sector privado con fines de política económica|s|2|1.2.1.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "725|Acciones y participaciones de capital en organismos internacionales con fines de política economica|s|2|1.2.1.4.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "726|Acciones y participaciones de capital en el sector externo con fines de política económica|s|2|1.2.1.4.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "727|Acciones y participaciones de capital en el sector público con fines de gestión de liquidez|s|2|1.2.1.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "728|Acciones y participaciones de capital en el sector privado con fines de gestión de liquidez|s|2|1.2.1.4.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "729|Acciones y participaciones de capital en el sector externo con fines de gestión de liquidez|s|2|1.2.1.4.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "73|COMPRA DE TITULOS Y VALORES|n|2|1.2.1.2.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "731|Bonos|s|2|1.2.1.2.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "732|Valores representativos de deuda adquiridos con fines de política económica|s|2|1.2.1.2.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "733|Valores representativos de deuda adquiridos con fines de gestión de liquidez|s|2|1.2.1.2.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "734|Obligaciones negociables adquiridas con fines de política económica|s|2|1.2.1.2.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "735|Obligaciones negociables adquiridas con fines de gestión de liquidez|s|2|1.2.1.2.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "739|Otros valores|s|2|1.2.1.2.9|2.1.1.9|2.1.1.9|1.1.1.2",
        "74|CONCESION DE PRÉSTAMOS|n|2|1.2.2.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "741|Concesión de préstamos a entidades paraestatales no empresariales y no financieras con fines de politica economica|s|2|1.2.2.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "742|Concesión de préstamos a entidades paraestatales empresariales y no financieras con fines de politica economica|s|2|1.2.2.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "743|Concesión de préstamos a instituciones paraestatales públicas financieras con fines de política economica|s|2|1.2.2.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "744|Concesión de préstamos a entidades federativas y municipios con fines de política económica|s|2|1.2.2.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "745|Concesión de préstamos al sector privado con fines de política económica|s|2|1.2.2.4.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "746|Concesión de préstamos al sector externo con fines de política económica|s|2|1.2.2.4.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "747|Concesión de préstamos al sector público con fines de gestión de liquidez|s|2|1.2.2.4.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "748|Concesión de préstamos al sector privado con fines de gestión de liquidez|s|2|1.2.2.4.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "749|Concesión de préstamos al sector externo con fines de gestión de liquidez|s|2|1.2.2.4.3|2.1.1.9|2.1.1.9|1.1.1.2",
        "75|INVERSIONES EN FIDEICOMISOS, MANDATOS Y OTROS ANALOGOS|n|2|1.2.1.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "751|Inversiones en fideicomisos del Poder Ejecutivo|s|2|1.2.1.3.1|2.1.1.5|2.1.1.5|1.1.1.2",
        "752|Inversiones en fideicomisos del Poder Legislativo|s|2|1.2.1.3.2|2.1.1.5|2.1.1.5|1.1.1.2",
        "753|Inversiones en fideicomisos del Poder Judicial|s|2|1.2.1.3.3|2.1.1.5|2.1.1.5|1.1.1.2",
        "754|Inversiones en fideicomisos públicos no empresariales y no financieros|s|2|1.2.1.3.4|2.1.1.5|2.1.1.5|1.1.1.2",
        "755|Inversiones en fideicomisos públicos empresariales y no financieros|s|2|1.2.1.3.5|2.1.1.5|2.1.1.5|1.1.1.2",
        "756|Inversiones en fideicomisos públicos financieros|s|2|1.2.1.3.6|2.1.1.5|2.1.1.5|1.1.1.2",
        "757|Inversiones en fideicomisos de entidades federativas|s|2|1.2.1.3.7|2.1.1.5|2.1.1.5|1.1.1.2",
        "758|Inversiones en fideicomisos de municipios|s|2|1.2.1.3.8|2.1.1.5|2.1.1.5|1.1.1.2",
        "759|Otras inversiones en fideicomisos|s|2|1.2.1.3.9|2.1.1.5|2.1.1.5|1.1.1.2",
        "76|OTRAS INVERSIONES FINANCIERAS|n|2|1.2.1.1.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "761|Depósitos a largo plazo en moneda nacional|s|2|1.2.1.1.1|2.1.1.9|2.1.1.9|1.1.1.2",
        "762|Depósitos a largo plazo en moneda extranjera|s|2|1.2.1.1.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "79|PROVISIONES PARA CONTINGENCIAS Y OTRAS EROGACIONES ESPECIALES|n|2|1.2.1.1.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "791|Contingencias por fenómenos naturales|s|2|1.2.1.1.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "792|Contingencias socioeconómicas|s|2|1.2.1.1.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "799|Otras erogaciones especiales|s|2|1.2.1.1.2|2.1.1.9|2.1.1.9|1.1.1.2",
        "8|PARTICIPACIONES Y APORTACIONES|n|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "81|PARTICIPACIONES|n|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "811|Fondo general de participaciones|s|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "812|Fondo de fomento municipal|s|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "813|Participaciones de las entidades federativas a los municipios|s|5|5.3.1.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "814|Otros conceptos participables de la Federación a entidades federativas|s|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "815|Otros conceptos participables de la Federación a municipios|s|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "816|Convenios de colaboración administrativa|s|5|5.3.1.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "83|APORTACIONES|n|1,2|5.3.2.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "831|Aportaciones de la Federación a las entidades federativas|s|1,2|5.3.2.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "832|Aportaciones de la Federación a municipios|s|1,2|5.3.2.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "833|Aportaciones de las entidades federativas a los municipios|s|1,2|5.3.2.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "834|Aportaciones previstas en leyes y decretos al sistema de protección social|s|1,2|5.3.2.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "835|Aportaciones previstas en leyes y decretos compensatorias a entidades federativas y municipios|s|1,2|5.3.2.1|2.1.1.4|2.1.1.4|1.1.1.2",
       "85|CONVENIOS|n|1,2|5.3.3.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "851|Convenios de reasignación|s|1,2|5.3.3.1|2.1.1.4|2.1.1.4|1.1.1.2",
        "852|Convenios de descentralización|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "853|Otros convenios|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "9|DEUDA PÚBLICA|n|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
       "91|AMORTIZACION DE LA DEUDA PÚBLICA|n|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "911|Amortización de la deuda interna con instituciones de crédito|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "912|Amortización de la deuda interna por emisión de títulos y valores|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "913|Amortización de arrendamientos financieros nacionales|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "914|Amortización de la deuda externa con instituciones de crédito|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "915|Amortización de deuda externa con organismos financieros internacionales|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "916|Amortización de la deuda bilateral|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "917|Amortización de la deuda externa por emisión de títulos y valores|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
        "918|Amortización de arrendamientos financieros internacionales|s|1,2|5.3.3.2|2.1.1.4|2.1.1.4|1.1.1.2",
       "92|INTERESES DE LA DEUDA PÚBLICA|n|1|5.4.1.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "921|Intereses de la deuda interna con instituciones de crédito|s|1|5.4.1.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "922|Intereses derivados de la colocación de títulos y valores|s|1|5.4.1.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "923|Intereses por arrendamientos financieros nacionales|s|1|5.4.1.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "924|Intereses de la deuda externa con instituciones de crédito|s|1|5.4.1.2|2.1.1.6|2.1.1.6|1.1.1.2",
        "925|Intereses de la deuda con organismos financieros Internacionales|s|1|5.4.1.2|2.1.1.6|2.1.1.6|1.1.1.2",
        "926|Intereses de la deuda bilateral|s|1|5.4.1.2|2.1.1.6|2.1.1.6|1.1.1.2",
        "927|Intereses derivados de la colocación de títulos y valores en el exterior|s|1|5.4.1.2|2.1.1.6|2.1.1.6|1.1.1.2",
        "928|Intereses por arrendamientos financieros internacionales|s|1|5.4.1.2|2.1.1.6|2.1.1.6|1.1.1.2",
       "93|COMISIONES DE LA DEUDA PÚBLICA|n|1|5.4.2.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "931|Comisiones de la deuda pública interna|s|1|5.4.2.1|2.1.1.6|2.1.1.6|1.1.1.2",
       "932|Comisiones de la deuda pública externa|s|1|5.4.2.2|2.1.1.6|2.1.1.6|1.1.1.2",
       "94|GASTOS DE LA DEUDA PÚBLICA|n|1|5.4.3.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "941|Gastos de la deuda pública interna|s|1|5.4.3.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "942|Gastos de la deuda pública externa|s|1|5.4.3.2|2.1.1.6|2.1.1.6|1.1.1.2",
       "95|COSTO POR COBERTURAS|n|1|5.4.4.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "951|Costos por coberturas|s|1|5.4.4.1|2.1.1.6|2.1.1.6|1.1.1.2",
       "96|APOYOS FINANCIEROS|n|1|5.4.5.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "961|Apoyos a intermediarios financieros|s|1|5.4.5.1|2.1.1.6|2.1.1.6|1.1.1.2",
        "962|Apoyos a ahorradores y deudores del Sistema Financiero Nacional|s|1|5.4.5.2|2.1.1.6|2.1.1.6|1.1.1.2",
       "99|ADEUDOS DE EJERCICIOS FISCALES ANTERIORES (ADEFAS)|n|1|5.4.5.2|2.1.1.6|2.1.1.6|1.1.1.2",
        "991|ADEFAS|s|1|5.4.5.2|2.1.1.6|2.1.1.6|1.1.1.2");
        // Callers receive the unmodifiable list, so rows can only be changed in the literal table
        // above.
        return listado;
   }
}
