/*
 * Static helpers convert lists of string rows, nested lists or arbitrary objects into arrays or
 * comma-joined text, search lists by text ignoring case and surrounding spaces, and append trimmed
 * strings. Instance methods sum a column of string rows, or a field read by reflection from every
 * bean in a list, with an optional numeric condition. Sums go through c_Math.m_Add, with the
 * running total passed as text. Many helpers return null, "", 0, -1 or false on null or empty
 * input instead of throwing. The summing methods record a caught IllegalAccessException in v_msg.
 */
package com.valvotor.util.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class c_List {

    /**
     * Text of the last IllegalAccessException caught by m_suma_Campo or m_sumaIf. It is instance
     * state, so every call on the same object shares it and it is never cleared.
     */
    public String v_msg = "";

    /**
     * Returns null for a null or empty list. Each row array is stored by reference, so changes to
     * a result row also change the caller's array.
     */
    public static String[][] m_ListString_to_ArrData(List<String[]> arg_listStrings) {
        String[][] arr_data;
        if (arg_listStrings == null || arg_listStrings.size() == 0) {
            return null;
        }
        String[] vec_renActual = null;
        int ren, totalCols = arg_listStrings.get(0).length;
        arr_data = new String[arg_listStrings.size()][totalCols];
        for (ren = 0; ren < arg_listStrings.size(); ren++) {
            vec_renActual = arg_listStrings.get(ren);
            // This replaces the row allocated with the first row's width, so rows keep their own
            // lengths: rows {"a","b"} and {"c"} give result rows of length 2 and 1.
            arr_data[ren] = vec_renActual;
        }
        return arr_data;
    }

    /**
     * Takes index arg_colDeseada from every row, in list order, so each row must have more than
     * arg_colDeseada entries. An empty list gives null.
     */
    public static List<String> m_ListString_extrae_Columna(List<String[]> arg_listStrings, int arg_colDeseada) {
        if (arg_listStrings.isEmpty()) {
            return null;
        }
        List<String> column1List = arg_listStrings.stream().map(strings -> strings[arg_colDeseada])
                .collect(Collectors.toList());
        return column1List;
    }

    /**
     * Each inner list becomes its own String[], so rows may differ in length and null elements
     * stay null. A null or empty outer list gives null.
     */
    public static String[][] m_ListListString_to_ArrData(List<List<String>> arg_listStrings) {
        String[][] data;
        if (arg_listStrings == null || arg_listStrings.size() == 0) {
            return null;
        }
        //Convierte ArrayList of ArrayList<String> to String[][]
        data = arg_listStrings.stream().map(l -> l.toArray(new String[0])).toArray(String[][]::new);
        return data;
    }

    /**
     * Null elements become "" and others use toString(), so [1, null] gives {"1", ""}. A null or
     * empty list gives null, not an empty array.
     */
    public static String[] m_ListToVecString(List arg_list) {
        String[] vec_Ops;
        Object obj;
        int ren;
        if (arg_list == null || arg_list.size() == 0) {
            return null;
        }
        vec_Ops = new String[arg_list.size()];
        for (ren = 0; ren < arg_list.size(); ren++) {
            obj = arg_list.get(ren);
            if (obj == null) {
                vec_Ops[ren] = "";
            } else {
                vec_Ops[ren] = obj.toString();
            }
        }
        return vec_Ops;
    }

    /**
     * Same conversion as m_ListToVecString, but each value goes in its own one-column row: [1,
     * null] gives {{"1"}, {""}}.
     */
    public static String[][] m_ListToArrString(List arg_list) {
        String[][] arr_Ops;
        int ren;
        Object obj;
        if (arg_list == null || arg_list.size() == 0) {
            return null;
        }
        arr_Ops = new String[arg_list.size()][1];
        for (ren = 0; ren < arg_list.size(); ren++) {
            obj = arg_list.get(ren);
            if (obj == null) {
                arr_Ops[ren][0] = "";
            } else {
                arr_Ops[ren][0] = obj.toString();
            }
        }
        return arr_Ops;
    }

    public static String m_ListToString_separComma(List arg_list, boolean arg_incluir_ItemsVacios) {
        return m_Convert_to_separComma(arg_list, arg_incluir_ItemsVacios, false);
    }

    /**
     * Every item is trimmed and null items count as "". With arg_incluir_ItemsVacios false, blank
     * items are dropped: [" a ", null, "b"] gives "a,b", or "'a','b'" when quoting. With it true,
     * the same list gives "a,,b". Quoting uses single quotes, not the double quotes shown in the
     * block comment.
     */
    public static String m_Convert_to_separComma(List<String> arg_list,
            boolean arg_incluir_ItemsVacios, boolean arg_agregarComillasAcadaItem
    ) {
        /*
         *Acomoda items en un String separado por coma ""cad1","cad2"
         *
         * @param arg_list (datos a convertir)
         * @param arg_incluir_ItemsVacios se no se desean elementos vacíos
         * @return String con separado por comas ""cad1","cad2", abari,"
         */
        StringBuilder cadena;
        String temp;
        int ren;
        
        if (arg_list == null || arg_list.size() == 0) {
            return "";
        }
        cadena = new StringBuilder("");
        for (ren = 0; ren < arg_list.size(); ren++) {
            temp = (arg_list.get(ren) == null) ? "" : arg_list.get(ren).toString().trim();
            if (arg_incluir_ItemsVacios || !temp.equals("")) {
                // A comma goes in before every item added except the first, so each item keeps
                // its own position.
                if (arg_incluir_ItemsVacios ? ren > 0 : cadena.toString().length() > 0) {
                    cadena.append(",");
                }
                // Quoting comes after trimming and after the comma decision, so a kept empty item
                // becomes ''.
                if (arg_agregarComillasAcadaItem) temp = "'" + temp + "'";
                cadena.append(temp);
            }
        }
        return cadena.toString();
    }

    /**
     * Always returns a list, never null. A null or "" input, or a null result from
     * c_String.m_String_To_ArrInts, gives an empty list.
     */
    public static List<Integer> m_StringSeparComma_to_List(String arg_cadSeparComa) {
        List<Integer> miList;
        int vec[];
        int ren;

        miList = new ArrayList<Integer>();
        if (arg_cadSeparComa == null || arg_cadSeparComa.equals("")) {
            return miList;
        }
        vec = c_String.m_String_To_ArrInts(",", arg_cadSeparComa);
        if (vec == null) {
            return miList;
        }
        for (ren = 0; ren < vec.length; ren++) {
            miList.add(vec[ren]);
        }
        return miList;
    }

    /**
     * Compares each element's toString() with the search value, both lowercased and trimmed, and
     * returns the first matching index or -1. A null element compares as "", so a blank search
     * value matches it. The search value must not be null.
     */
    public static int m_index(String arg_valorBuscado, List<?> arg_list) {
        int ren;
        String cad_Actual;
        if (arg_list == null || arg_list.size() == 0) {
            return -1;
        }
        for (ren = 0; ren < arg_list.size(); ren++) {
            cad_Actual = (arg_list.get(ren) == null) ? "" : arg_list.get(ren).toString();
            if (cad_Actual.toLowerCase().trim().equals(arg_valorBuscado.toLowerCase().trim())) {
                return ren;
            }
        }
        return -1;
    }

    /**
     * Returns 0 for a null or empty list and for an index outside 0..size-1, so a stored 0 and a
     * miss look the same.
     */
    public static int m_get(int arg_indexDeseado, List<Integer> arg_list) {
        if (arg_list == null || arg_list.size() == 0) {
            return 0;
        }
        if (arg_indexDeseado < 0 || arg_indexDeseado >= arg_list.size()) {
            return 0;
        }
        Integer valorDeseado = arg_list.get(arg_indexDeseado);

        return valorDeseado;
    }

    /**
     * Uses the same matching as m_index, but only reports whether a match exists.
     */
    public static boolean m_existeValor(String arg_valorBuscado, List<?> arg_list) {
        int ren;
        String cad_Actual;
        if (arg_list == null || arg_list.size() == 0) {
            return false;
        }
        for (ren = 0; ren < arg_list.size(); ren++) {
            cad_Actual = (arg_list.get(ren) == null) ? "" : arg_list.get(ren).toString();
            if (cad_Actual.toLowerCase().trim()
                    .equals(arg_valorBuscado.toLowerCase().trim())) {
                return true;
            }
        }
        return false;
    }

    public static boolean m_existeValor(int arg_valorBuscado, List<Integer> arg_list) {
        if (arg_list == null || arg_list.size() == 0) {
            return false;
        }
        for (int ren = 0; ren < arg_list.size(); ren++) {
            // Comparing an Integer with an int unboxes the element, so this compares numbers, not
            // object identity.
            if (arg_list.get(ren) == arg_valorBuscado) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null becomes "" and the text is trimmed before it is stored. Empty text is skipped unless
     * arg_agregarAunqueSeaVacio is true. The list must not be null.
     */
    public static void m_agregaCadena_a_ListString(String arg_cadena, List<String> arg_list,
            boolean arg_agregarAunqueSeaVacio) {
        if (arg_cadena == null) {
            arg_cadena = "";
        }
        arg_cadena = arg_cadena.trim();

        boolean cond_No_agregar = (!arg_agregarAunqueSeaVacio && (arg_cadena.length() == 0));
        if (cond_No_agregar) {
            return;
        }
        arg_list.add(arg_cadena);
    }

    /**
     * Same steps as m_agregaCadena_a_ListString: trims, treats null as "", and appends at the end
     * of the list.
     */
    public static void m_insertaString(String arg_cadenaInsertar, List<String> arg_list,
            boolean arg_agregarAunqueSeaVacio) {
        if (arg_cadenaInsertar == null) {
            arg_cadenaInsertar = "";
        }
        arg_cadenaInsertar = arg_cadenaInsertar.trim();

        boolean cond_No_agregar = (!arg_agregarAunqueSeaVacio && (arg_cadenaInsertar.length() == 0));
        if (cond_No_agregar) {
            return;
        }
        arg_list.add(arg_cadenaInsertar);
    }

    /**
     * The column index is checked only against the first row's width. Each cell goes to
     * c_Math.m_Add with the running total converted to its decimal text, such as 2.0 becoming
     * "2.0".
     */
    public double m_sum_List(int arg_colSumar, List<String[]> arg_list) {
        double sumaAcum;
        String vec[];
        int ren;
        if (arg_list == null || arg_list.isEmpty()) {
            return 0;
        }
        if (arg_colSumar < 0 || arg_colSumar >= arg_list.get(0).length) {
            return 0;
        }

        sumaAcum = 0;
        for (ren = 0; ren < arg_list.size(); ren++) {
            vec = arg_list.get(ren);
            sumaAcum = c_Math.m_Add("" + sumaAcum, vec[arg_colSumar]);
        }
        return sumaAcum;
    }

    /**
     * Resolves the field among the declared fields of the first element's class only, matching
     * names without regard to case. A name that matches no field gives 0. Beans whose field value
     * is null are skipped.
     */
    public double m_suma_Campo(List<?> arg_listBeans, String arg_campoSumar) {
        /*
         *List<?> maneja cualquier tipo de objeto, pero siempre la misma clase
         */
        Field[] vecFields;
        int ren, index_campo;
        double suma;
        try {
            vecFields = arg_listBeans.get(0).getClass().getDeclaredFields();
            index_campo = -1;
            for (ren = 0; ren < vecFields.length; ren++) {
                // No break, so if several field names differ only in case, the last one wins.
                if (arg_campoSumar.toLowerCase().equals(vecFields[ren].getName().toLowerCase())) {
                    index_campo = ren;
                }
            }
            if (index_campo == -1) return 0;
            Field miCampo = vecFields[index_campo];
            // Needed so private fields can be read through Field.get.
            miCampo.setAccessible(true);
            suma = 0;
            for (ren = 0; ren < arg_listBeans.size(); ren++) {
                Object obj = miCampo.get(arg_listBeans.get(ren));
                if (obj != null) {
                    suma = c_Math.m_Add("" + suma, obj.toString());
                }
            }
            return suma;
        } catch (IllegalAccessException ex) {
            v_msg = ex.toString();
            return 0;
        }

    }

    /**
     * Sums arg_campoSumar over beans whose arg_campoCondicion value, parsed by
     * c_StrToNum.m_StringToDouble, passes the test. With condition values 5 and 1, ">" and 2, only
     * the first bean is added. A null or empty list, or a field not found, gives 0.
     */
    public double m_sumaIf(List<?> arg_listBeans, String arg_campoSumar, String arg_campoCondicion,
            String arg_operMatematico, double arg_condicion) {
        /*
         *List<?> maneja cualquier tipo de objeto, pero siempre la misma clase
         */
        Field[] vecFields;
        int ren, index_campo_Condicion, index_campo_aSumar;
        double suma;

        if (arg_listBeans == null || arg_listBeans.isEmpty()) {
            return 0;
        }
        try {
            vecFields = arg_listBeans.get(0).getClass().getDeclaredFields();
            index_campo_aSumar = -1;
            index_campo_Condicion = -1;
            for (ren = 0; ren < vecFields.length; ren++) {
                if (arg_campoSumar.toLowerCase().equals(vecFields[ren].getName().toLowerCase())) {
                    index_campo_aSumar = ren;
                }
                if (arg_campoCondicion.toLowerCase().equals(vecFields[ren].getName().toLowerCase())) {
                    index_campo_Condicion = ren;
                }
            }
            if (index_campo_aSumar == -1 || index_campo_Condicion == -1) return 0;

            Field v_campoSumar = vecFields[index_campo_aSumar];
            v_campoSumar.setAccessible(true);
            
            Field v_campoCondicional = vecFields[index_campo_Condicion];
            v_campoCondicional.setAccessible(true);

            System.out.println("aaa:" + v_campoSumar.getName() + "   ** " + v_campoCondicional.getName());
            suma = 0;
            for (ren = 0; ren < arg_listBeans.size(); ren++) {
                Object obj_campoCondicion = v_campoCondicional.get(arg_listBeans.get(ren));
                System.out.println("bbb   ren:" + obj_campoCondicion);
                // A bean whose condition field is null is skipped.
                if (obj_campoCondicion != null) {
                    double valorAEvaluar = c_StrToNum.m_StringToDouble(obj_campoCondicion.toString());
                    boolean flag_condicionCumplida = false;
                    // Only ">" is handled. Any other operator leaves the flag false, so nothing is
                    // added and the result is 0.
                    switch (arg_operMatematico) {
                        case ">":
                            flag_condicionCumplida = (valorAEvaluar > arg_condicion);
                            break;
                    }
                    if (flag_condicionCumplida){
                        Object obj_campoASumar = v_campoSumar.get(arg_listBeans.get(ren));
                        if (obj_campoASumar != null) {
                            suma = c_Math.m_Add("" + suma, obj_campoASumar.toString());
                        }                        
                    }
                }
            }
            return suma;
        } catch (IllegalAccessException ex) {
            v_msg = ex.toString();
            System.out.println("Exep gg:" + v_msg);
            return 0;
        }

    }

}
