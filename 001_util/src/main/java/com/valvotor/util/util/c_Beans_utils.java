/*
 * Turns lists of plain objects into text tables and SQL value text by reflection. Every method
 * takes its columns from m_get_fields_persistibles on the runtime class of a bean, which for a
 * list is the first element. A column index from m_getIndexField or m_get_titsCampos matches a
 * column of m_get_arrDatos or of the SQL builder only because all of them read the same field set
 * in the same way. Values become strings through toString. Failures usually return null, "" or 0
 * and leave a message in the shared static v_msg.
 */
package com.valvotor.util.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_Beans_utils {

    /**
     * Shared by all callers and threads. It is set to a short message or exception text on
     * failure, and no method here resets it, so it may still hold the message of an earlier call.
     */
    public static String v_msg = "";

 /**
  * Used only for LocalDateTime values in the SQL text, giving a 24-hour date and time with seconds
  * and no fraction or offset.
  */
 private static final java.time.format.DateTimeFormatter FMT_MYSQL_DATETIME =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    
    
 
/**
 * Keeps only fields declared on this class, not inherited ones, that are neither transient nor
 * static. The order is whatever getDeclaredFields gives, and every column index in this class
 * depends on that order being the same on each call.
 */
private static Field[] m_get_fields_persistibles(Class<?> arg_Bean) {
    Field[] todos = arg_Bean.getDeclaredFields();
    java.util.List<Field> filtrados = new java.util.ArrayList<>();
    for (Field f : todos) {
        if (!java.lang.reflect.Modifier.isTransient(f.getModifiers())
                && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
            filtrados.add(f);
        }
    }
    return filtrados.toArray(new Field[0]);
}
    
    /**
     * Returns the field names as column titles in field order. It returns null when the class is
     * null or has no persistible fields, and sets v_msg in both cases.
     */
    public static String[] m_get_titsCampos(Class<?> arg_Bean) {
        if (arg_Bean == null) {
            v_msg = "Bean es null";
            return null;
        }

        Field[] vec_fields = m_get_fields_persistibles(arg_Bean);
        if (vec_fields != null && vec_fields.length > 0) {
            String[] vec_tits = new String[vec_fields.length];
            for (int x = 0; x < vec_fields.length; x++) {
                vec_tits[x] = vec_fields[x].getName();
            }
            return vec_tits;
        } else {
            v_msg = "MainesBEAN.getFields() produjo null";
            return null;
        }

    }

    /**
     * Joins the titles with commas through c_Vector; the false flag is passed to that method
     * unchanged.
     */
    public static String m_get_titsCampos_separComa(Class<?> arg_Bean) {
        return c_Vector.m_vectorTo_cadenaSeparaComas(m_get_titsCampos(arg_Bean), false);
    }

    //*******************************ESTO SE PODRIA QUITAR, PUES YA EXISTE "...SEPARADOS_COMA_QUITAR_UNCAMPO"
    public static String m_get_tits_separComa_quitaCampo_DETALLE(Class<?> arg_Bean) {
        // Drops the cuerpo_partidas column, matched without regard to case as in the general
        // method.
        String cad = m_get_titsCampos_separadosComa_quitarUnCampo(arg_Bean, "cuerpo_partidas");
        return cad;
    }
    //*********************************************************

    public static String m_get_titsCampos_separadosComa_quitarUnCampo(Class<?> arg_Bean, String arg_quitar_este_campo) {
        String[] vec_campos = m_get_titsCampos(arg_Bean);
        List<String> nuevaLista = new ArrayList<>();
        // Both names are lower-cased and trimmed before comparing, so "Cuerpo_Partidas " also
        // removes cuerpo_partidas. Every field with a matching name is dropped, and the other
        // fields keep their order.
        for (int ren = 0; ren < vec_campos.length; ren++) {
            if (!arg_quitar_este_campo.toLowerCase().trim().equals(vec_campos[ren].toLowerCase().trim())) {
                nuevaLista.add(vec_campos[ren]);
            }
        }//for

        String[] nuevo_vector = c_List.m_ListToVecString(nuevaLista);
        return c_Vector.m_vectorTo_cadenaSeparaComas(nuevo_vector, false);
    }

    public static String[] m_get_titsCampos(List<?> arg_listBN) {
        if (arg_listBN == null || arg_listBN.size() <= 0) {
            v_msg = "List<?>Bean es null";
            return null;
        }

        // Titles come from the runtime class of the first element only, so a mixed list is
        // described by that first element's class.
        Class v_classBean = arg_listBN.get(0).getClass();
        return m_get_titsCampos(v_classBean);
    }
    
    /**
     * Unlike the methods around it, this is an instance method, so calling it needs a
     * c_Beans_utils object.
     */
    public String m_get_titsCampos_separadosComa(List<?> arg_ListBN) {
        return c_Vector.m_vectorTo_cadenaSeparaComas(m_get_titsCampos(arg_ListBN), false);
    }

    /**
     * Builds one row per bean and one column per persistible field. It returns null for a null or
     * empty list, or when a field cannot be read.
     */
    public static String[][] m_get_arrDatos(List<?> arg_listBN) {
        if (arg_listBN == null || arg_listBN.size() <= 0) {
            return null;
        }

        Class v_classBean = arg_listBN.get(0).getClass();
        Field[] vec_fields = m_get_fields_persistibles(v_classBean);
        // setAccessible lets private fields be read; the flags are set back to false once all rows
        // are read.
        for (Field miCampo : vec_fields) {
            miCampo.setAccessible(true);
        }

        String[][] arrData = new String[arg_listBN.size()][vec_fields.length];
        try {
            for (int ren = 0; ren < arg_listBN.size(); ren++) {
                for (int col = 0; col < vec_fields.length; col++) {
                    Object obj = vec_fields[col].get(arg_listBN.get(ren));
                    // Null becomes "", so callers can't tell a null field from an empty string.
                    // Example: a bean with id=7, name=null and total=12.5 gives the row
                    // {"7","","12.5"}.
                    if (obj == null) {
                        arrData[ren][col] = "";
                    } else {
                        arrData[ren][col] = obj.toString();
                    }
                }//for-column
            }//for-ren

            for (Field miCampo : vec_fields) {
                miCampo.setAccessible(false);
            }

            return arrData;
        } catch (IllegalAccessException ex) {
            v_msg = ex.toString();
            return null;
        }

    }

    /**
     * Projects the full table onto the requested columns, in the order they were asked for.
     * Example: titles {id,name,total} and a request for {"TOTAL","x","id"} give the indexes [2,0],
     * so each row becomes {total,id}. "x" matches nothing and is skipped, and a name requested
     * twice appears twice.
     */
    public static String[][] m_get_arrDatos_colsDeseadas(List<?> arg_listBN, String[] arg_titsCols_DESEADAS) {
        if (arg_titsCols_DESEADAS == null || arg_titsCols_DESEADAS.length == 0) {
            return null;
        }

        String[] vec_tits_COMPLETO = m_get_titsCampos(arg_listBN);
        if (vec_tits_COMPLETO == null || vec_tits_COMPLETO.length == 0) {
            return null;
        }

        List<String> list_tits_Completo = Arrays.asList(vec_tits_COMPLETO);
        String[][] arr_data_COMPLETO = m_get_arrDatos(arg_listBN);
        if (arr_data_COMPLETO == null || arr_data_COMPLETO.length == 0) {
            return null;
        }

        //index_columnas_deseadas----------------
        List<Integer> list_index_Cols_Deseadas = new ArrayList<>();
        for (int col = 0; col < arg_titsCols_DESEADAS.length; col++) {
            String cad_tit_buscado = arg_titsCols_DESEADAS[col].toLowerCase().trim();
            for (int y = 0; y < list_tits_Completo.size(); y++) {
                if (cad_tit_buscado.equals(list_tits_Completo.get(y).toLowerCase().trim())) {
                    list_index_Cols_Deseadas.add(y);
                    break;
                }
            }//for2
        }//for1

        // If no requested name matches, the result is null rather than rows with no columns.
        if (list_index_Cols_Deseadas.size() == 0) {
            return null;
        }

        String[][] arr_data_FINAL = new String[arr_data_COMPLETO.length][list_index_Cols_Deseadas.size()];
        for (int ren = 0; ren < arr_data_FINAL.length; ren++) {
            for (int col = 0; col < list_index_Cols_Deseadas.size(); col++) {
                arr_data_FINAL[ren][col] = arr_data_COMPLETO[ren][list_index_Cols_Deseadas.get(col)];
            }//for-columnas
        }//for-reglones

        return arr_data_FINAL;
    }

    /**
     * Returns one column's values as a list, one per bean, or null when the name isn't found. The
     * lookup goes through c_Arrays.m_Busca_en_Vector_DevuelveIndice, with its true flag passed as
     * it stands.
     */
    public static List<String> m_get_List_unCampo(List<?> arg_listBN, String arg_fieldDeseado) {
        String[] vec_tits_COMPLETO = m_get_titsCampos(arg_listBN);
        int col_deseada = c_Arrays.m_Busca_en_Vector_DevuelveIndice(vec_tits_COMPLETO, arg_fieldDeseado, true);
        if (col_deseada == -1) {
            return null;
        } else {
            String[][] arr_data = m_get_arrDatos(arg_listBN);
            List<String> listaFinal = new ArrayList<>();

            for (int ren = 0; ren < arr_data.length; ren++) {
                listaFinal.add(arr_data[ren][col_deseada]);
            }
            return listaFinal;
        }

    }

    /**
     * Builds the value text with every column included.
     */
    public static String m_ListBN_to_cadenaParaSQL(List<?> arg_listBN) {
        return m_ListBN_to_cadenaParaSQL(arg_listBN, -1);
    }

    
    /**
     * Finds cuerpo_partidas by exact lower-case match, with no trimming, unlike the other lookups.
     * It excludes that column by index; if the column is absent the index stays -1 and every
     * column is written.
     */
    public static String m_ListBN_to_cadeneParaSQL_quitar_Field_DETALLE(List<?> arg_listBN) {

        //1) Quitar el campo "cuerpo_partidas"
        String[] vec_tits = m_get_titsCampos(arg_listBN);
        int indexCol_cuerpoDetalle = -1;
        for (int indice = 0; vec_tits != null && indice < vec_tits.length; indice++) {
            if (vec_tits[indice].toLowerCase().equals("cuerpo_partidas")) {
                indexCol_cuerpoDetalle = indice;
                break;
            }//if
        }//for

        return m_ListBN_to_cadenaParaSQL(arg_listBN, indexCol_cuerpoDetalle);
    }

    /**
     * This public form sets no column to NULL: it passes "" as the column name, and
     * m_getIndexField returns -1 for a blank name.
     */
    public static String m_ListBN_to_cadenaParaSQL(List<?> arg_listBN, int arg_index_Campo_No_Incluir) {
        /*
         * arg_index_Campo_No_Incluir: Poner -1 para que incluya todos los
         * campos, si no, poner el índice para que EXCLUYA ese campo
         * 
         
         Nota: la salida de este método es así:   (val1_1,val1_2...val1_n),(val2_1,val2_2...val2_n),(val3_1,val3_2...val3_n)
              
         */
        return m_ListBN_to_cadenaParaSQL(arg_listBN, arg_index_Campo_No_Incluir, "");
    }

    /**
     * The named column is written as a bare NULL in every row instead of its value, so the
     * database assigns the auto-increment value. All other columns are included.
     */
    public static String m_ListBN_to_cadeneParaSQL_IDautoInc_Null_H2compatib(List<?> arg_listBN, String a_campoAutoInc_poner_a_NULL_H2compatibilidad) {
        //Esto pone " null " al campo con autoincrementable, para que pueda almacenarse en la H2
        return m_ListBN_to_cadenaParaSQL(arg_listBN, -1, a_campoAutoInc_poner_a_NULL_H2compatibilidad);
    }

    /**
     * Each bean becomes a parenthesised, comma-separated list of literals, and the rows are joined
     * by commas. Example: beans with an int id, a String name and a Double total, holding (5,
     * "O'Hara", null) and (6, "a\b", 3.5), give (5,'O''Hara',null),(6,'a\\b',3.5). It returns null
     * for a null or empty list or an unreadable field.
     */
    private static String m_ListBN_to_cadenaParaSQL(List<?> arg_listBN, int arg_index_Campo_No_Incluir, String a_campoAutoInc_poner_a_NULL_H2compatibilidad
    ) {
        /*
         * arg_index_Campo_No_Incluir: Poner -1 para que incluya todos los
         * campos, si no, poner el índice para que EXCLUYA ese campo
         * 
            nota: la salida de este método es así: (val1_1,val1_2...val1_n),(val2_1,val2_2...val2_n),(val3_1,val3_2...val3_n)
         */
        if (arg_listBN == null || arg_listBN.size() <= 0) {
            return null;
        }

        Class v_classBean = arg_listBN.get(0).getClass();
        Field[] vec_fields = m_get_fields_persistibles(v_classBean);
        for (Field miCampo : vec_fields) {
            miCampo.setAccessible(true);
        }

        //Buscar índice de columna especial-------------------------------
        int indiceCampoAutoIncPonerANULL_H2Compatibilidad = m_getIndexField(a_campoAutoInc_poner_a_NULL_H2compatibilidad, arg_listBN);

        // temp holds the literal for the current cell and is overwritten for every included
        // column.
        String temp = "";

        StringBuilder miString_total = new StringBuilder("");

        try {
            for (int ren = 0; ren < arg_listBN.size(); ren++) {
                // A comma goes only between rows, never before the first.
                if (ren > 0) {
                    miString_total.append(",");
                }
                miString_total.append("(");
                StringBuilder string_Partida = new StringBuilder("");
                for (int col = 0; col < vec_fields.length; col++) {
                    // A negative exclude index keeps every column; otherwise only that one
                    // position is skipped.
                    if (arg_index_Campo_No_Incluir < 0 || col != arg_index_Campo_No_Incluir) {
                        // This check comes before the field is read, so the value of the NULL
                        // column is never read.
                        if (indiceCampoAutoIncPonerANULL_H2Compatibilidad >= 0 && col == indiceCampoAutoIncPonerANULL_H2Compatibilidad) {
                            //Estar preparado en la H2 mySql, para que acepte el mandarle un NULL en un campo Auto_INcrement. 
                            temp = "NULL";
                        } else {
                            Object obj = vec_fields[col].get(arg_listBN.get(ren));
                            if (obj == null) {
                                temp = "";
                            } else if (obj instanceof java.time.LocalDateTime ldt) {
                                // Formatear en formato MySQL DATETIME
                                temp = ldt.format(FMT_MYSQL_DATETIME);
                            } else {
                                temp = obj.toString();
                            }

                            //evitar que se muera el SQL cuando INSERT, si biene una comilla simple enmedio del texto a insertar
                            //Reemplazar comilla simple por (comilla simple + comilla simple)
                            //Antes reemplazar, al caracter barra-invertida por el (caracter barainvertida + barrainversa)
                            temp = temp.replace("\\", "\\\\"); //barra \ -> \\
                            // Backslashes are doubled, then single quotes are doubled, so O'Hara
                            // becomes O''Hara before it is wrapped in quotes.
                            temp = temp.replace("'", "''");

                            // Quoting is chosen from the simple name of the declared field type,
                            // not from the class of the runtime value.
                            temp = m_agregaComillas_valorDeCampo(temp, vec_fields[col].getType().getSimpleName());

                        }

                        // The comma depends on what has already been written rather than on col,
                        // so skipping column 0 leaves no leading comma. This works because every
                        // literal written is non-empty.
                        if (string_Partida.toString().length() > 0) {
                            string_Partida.append(",");
                        }
                        string_Partida.append(temp);
                    }//if hay indice a omitir
                }//for-column

                miString_total.append(string_Partida.toString());

                miString_total.append(")");
            }//for-ren



            // Sets the accessible flags back after every row has been written.
            for (Field miCampo : vec_fields) {
                miCampo.setAccessible(false);
            }

            return miString_total.toString();
        } catch (IllegalAccessException ex) {
            v_msg = ex.toString();
            return null;
        }

    }

    /**
     * Chooses quoting by type name, compared in lower case so that Integer and int both match.
     * Strings and unlisted types are always quoted, so a null String field gives '' while a null
     * number gives null.
     */
    private static String m_agregaComillas_valorDeCampo(String arg_valor, String arg_tipoDeCampo) {
        String cadena = "";
        switch (arg_tipoDeCampo.toLowerCase()) {
            case "string":
                cadena = "'" + arg_valor + "'";
                break;

            case "date":
            case "time":
            case "timestamp":
            case "localdate":
            case "localdatetime":
            case "localtime":
                // An empty date or time value means the field was null, which gives SQL null.
                if (arg_valor == null || arg_valor.equals("")) {
                    cadena = "null";
                } else {
                    cadena = "'" + arg_valor + "'";
                }
                break;

            case "int":
            case "integer":
            case "long":
            case "short":
            case "byte":
            case "double":
            case "float":
            case "bigdecimal":
            case "biginteger":
            case "boolean":
                // Numbers and booleans go in without quotes, so a Boolean true is written as true.
                // Empty text, which comes from a null field, becomes null.
                cadena = arg_valor.isEmpty() ? "null" : arg_valor;
                break;

            // Any other type, such as Character or an enum, is quoted after escaping.
            default:
                cadena = "'" + arg_valor + "'";

        } //switch

        return cadena;
    }

    //==================================
    //VER CAMPOS=====================================
    //==================================
    public static int m_getIndexField(String arg_nombreCampoBuscado, List<?> arg_listBN) {
        // Returns the position of a field name, compared after trimming and lower-casing both
        // sides; the first match wins. It returns -1 for a null or empty list, a null or blank
        // name, or no match.
        String[] vec_tits = m_get_titsCampos(arg_listBN);
        if (vec_tits == null || vec_tits.length <= 0) {
            return -1;
        }

        if (arg_nombreCampoBuscado == null) {
            return -1;
        }

        arg_nombreCampoBuscado = arg_nombreCampoBuscado.trim().toLowerCase();
        if (arg_nombreCampoBuscado.equals("")) {
            return -1;
        }

        for (int col = 0; col < vec_tits.length; col++) {
            if (vec_tits[col].toLowerCase().trim().equals(arg_nombreCampoBuscado)) {
                return col;
            }

        }//for

        return -1;

    }

    /**
     * Sums one column through c_Arrays.m_SumaColumnaArray_Double, or returns 0.00 when the field
     * isn't found or the list is empty. How non-numeric cells count depends on that method.
     */
    public static double m_sumField(String arg_nombreCampoSumar, List<?> arg_listBN) {
        int indexCampo = m_getIndexField(arg_nombreCampoSumar, arg_listBN);
        if (indexCampo == -1) {
            return 0.00;
        }

        String[][] arrData = m_get_arrDatos(arg_listBN);
        if (arrData == null || arrData.length == 0) {
            return 0.00;
        }

        return c_Arrays.m_SumaColumnaArray_Double(arrData, indexCampo);
    }

    /**
     * Adds the arg_nombreCampoSumar column only for rows whose arg_NombreCampoCondic text is in
     * arg_listCondiciones, as tested by c_List.m_existeValor. The comparison uses the string
     * forms, so a null condition field is tested as "".
     */
    public static double m_sumField_If(String arg_NombreCampoCondic, List<String> arg_listCondiciones,
            String arg_nombreCampoSumar, List<?> arg_listBN) {
        /* NOTA: Este método se puede mejorar para que acepte comparaciones lógicas tipo:
                = , <> , > , < , <=  , =>  , between,  in 
         */
        int indexCampoCondicion = m_getIndexField(arg_NombreCampoCondic, arg_listBN);
        if (indexCampoCondicion == -1) {
            return 0.00;
        }

        int indexCampoSumar = m_getIndexField(arg_nombreCampoSumar, arg_listBN);
        if (indexCampoSumar == -1) {
            return 0.00;
        }

        String[][] arrData = m_get_arrDatos(arg_listBN);
        if (arrData == null || arrData.length == 0) {
            return 0.00;
        }

        //-------Procesar--------------
        String cad_valorActualCampoCondicion;
        boolean siCumple;
        double totalSuma = 0.00;
        for (int ren = 0; ren < arrData.length; ren++) {
            cad_valorActualCampoCondicion = arrData[ren][indexCampoCondicion];
            siCumple = c_List.m_existeValor(cad_valorActualCampoCondicion, arg_listCondiciones);
            if (siCumple) {
                // The running total is passed to c_Math.m_Add as text each time, for example "0.0"
                // together with the cell value.
                totalSuma = c_Math.m_Add("" + totalSuma, arrData[ren][indexCampoSumar]);
            }
        }

        return totalSuma;
    }

    /**
     * Reads one field of the bean at arg_ren without building the whole table. It returns "" for
     * an empty list, an unknown name, a null value or an unreadable field.
     */
    public static String m_get_String(String arg_nombreDeseado, int arg_ren, List<?> arg_listBN) {
        if (arg_listBN == null || arg_listBN.size() <= 0) {
            return "";
        }

        int indexCampo = m_getIndexField(arg_nombreDeseado, arg_listBN);
        if (indexCampo == -1) {
            return "";
        }

        Class v_classBean = arg_listBN.get(0).getClass();
        Field[] vec_fields = m_get_fields_persistibles(v_classBean);
        // Only this one field is made accessible, and it is set back after reading.
        vec_fields[indexCampo].setAccessible(true);
        try {
            Object obj = vec_fields[indexCampo].get(arg_listBN.get(arg_ren));
            String cad_valor = obj == null ? "" : obj.toString();

            vec_fields[indexCampo].setAccessible(false);
            return cad_valor;
        } catch (IllegalAccessException ex) {
            v_msg = ex.toString();
            return "";
        }

    }


    public double m_sum_pendiente(String[] arg_vecTis, List<?> arg_listBN) {
        return 0.00;
    }

    /**
     * Sets the named field, looked up only among those declared on the bean's own class, to null
     * on the same object and returns that object. A missing name or an unreadable field leaves the
     * bean unchanged.
     */
    public static <T> T m_Quitar_Campo_de_BEAN(T arg_Cab_BN, String arg_nombreCampoQuitar_BNdetalle) {
        Class<?> claseDetectada = arg_Cab_BN.getClass();

        try {
            Field miCamporemover = claseDetectada.getDeclaredField(arg_nombreCampoQuitar_BNdetalle);
            miCamporemover.setAccessible(true);
            miCamporemover.set(arg_Cab_BN, null);
            return arg_Cab_BN;
        } catch (NoSuchFieldException | IllegalAccessException err) {
            return arg_Cab_BN;

        }

    }

}
