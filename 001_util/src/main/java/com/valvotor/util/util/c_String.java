package com.valvotor.util.util;

import java.util.regex.Pattern;
import javax.swing.JTextField;

/**
 * Static string helpers. m_Repeticiones_subCadena_enCadena and
 * m_comillaSimple_agregar_a_cadenaSepaComas are instance methods, so the static methods here that
 * count create a throwaway c_String to call them.
 */
public class c_String {
    
    
    /**
     * These values match the case labels of m_Inserta_Blancos(String, int, String).
     */
    public static String K_right = "right";
    public static String K_left = "left";
    public static String K_center = "center";
    
    
    /**
     * Public and mutable, so one value is shared by every caller.
     */
    public static String v_msg = "";
    
    
    
    /**
     * The argument must not be null, since a switch on a null String throws NullPointerException.
     * "right"/"r" appends blanks, so the text is left-aligned. "center"/"c" centres. Any other
     * value, including "left", prepends blanks.
     */
    public static String m_Inserta_Blancos(String arg_Cadena, int arg_LongitudDeseada, String arg_dondeInsertar) {
        switch (arg_dondeInsertar) {
            case "center":case "c":
                return m_Inserta_Blancos(arg_Cadena, arg_LongitudDeseada, 0);
            case "right":case "r":
                return m_Inserta_Blancos(arg_Cadena, arg_LongitudDeseada, 1);
            default:case "left":
                return m_Inserta_Blancos(arg_Cadena, arg_LongitudDeseada, -1);
        }
    }
    
    public static String m_Inserta_Blancos(String arg_Cadena, int arg_LongitudDeseada, int arg_dondeInsertar) {
        // Null or "" becomes " ", which trim turns into "", so the result is all blanks at the
        // desired width. Trim runs before measuring. Text that is too long keeps its first chars.
        if (arg_Cadena == null || arg_Cadena.equals("")) {
            arg_Cadena = " ";
        }
        arg_Cadena = arg_Cadena.trim();
        if (arg_Cadena.length() == arg_LongitudDeseada) {
            return arg_Cadena;
        } else if (arg_Cadena.length() > arg_LongitudDeseada) {
            arg_Cadena = arg_Cadena.substring(0, arg_LongitudDeseada);
            return arg_Cadena;
        }
        int v_blancosAInsertar = arg_LongitudDeseada - arg_Cadena.length();
        String v_charInsertado = " ";
        // -1 prepends, 0 centres, and any other value appends.
        switch (arg_dondeInsertar) {
            case -1:
                arg_Cadena = m_Crea_String_de_Char(v_blancosAInsertar, v_charInsertado) + arg_Cadena;
                break;
            case 0: {
                // An odd spare blank goes to the right: "ab" to width 5 gives " ab  ".
                int v_parteIzquierda = v_blancosAInsertar / 2;
                int v_parteDerecha = v_blancosAInsertar - v_parteIzquierda;
                arg_Cadena = m_Crea_String_de_Char(v_parteIzquierda, v_charInsertado) + arg_Cadena
                        + m_Crea_String_de_Char(v_parteDerecha, v_charInsertado);
            }       break;
            default:
                arg_Cadena = arg_Cadena + m_Crea_String_de_Char(v_blancosAInsertar, v_charInsertado);
                break;
        }
        return arg_Cadena;
    }

    /**
     *
     * @param arg_Cadena
     * @param arg_LongitudDeseada
     * @param FactorNoBlancos : 1=No se requiere blanco adicional, 2= uno
     * formacontando por la derecha.
     * @return
     */
    public static String m_InsertaBlancosIzq_CadNumerica(String arg_Cadena, int arg_LongitudDeseada, int FactorNoBlancos) {
        if (arg_Cadena == null || arg_Cadena.equals("")) {
            arg_Cadena = " ";
        }
        arg_Cadena = arg_Cadena.trim();
        if (arg_Cadena.length() == arg_LongitudDeseada) {
            return arg_Cadena;
        } else if (arg_Cadena.length() > arg_LongitudDeseada) {
            arg_Cadena = arg_Cadena.substring(0, arg_LongitudDeseada);
            return arg_Cadena;
        }
        int v_blancosAInsertar = arg_LongitudDeseada - arg_Cadena.length();
        String cad_charInsertado = " ";
        // With factor 2 the padding unit is two spaces, so the result is wider than
        // arg_LongitudDeseada. For example, "1,5" to 6 gets 3 × 2 spaces, which is 9 chars, and
        // the comma rule below makes it 10.
        if (FactorNoBlancos == 2) {
            cad_charInsertado = "  ";
        }
        arg_Cadena = m_Crea_String_de_Char(v_blancosAInsertar, cad_charInsertado) + arg_Cadena;
        // The comma test runs on the padded text. Only factor 2 adds the extra leading space. The
        // equal-length and truncation exits above skip both the padding and this rule.
        if (arg_Cadena.contains(",")) {
            if (FactorNoBlancos == 2) {
                arg_Cadena = " " + arg_Cadena;
            }
        }
        return arg_Cadena;
    }

    /**
     * Genera un String a partir de un int.
     *
     * @param arg_Numero
     * @param arg_LongitudDeseada
     * @return
     */
    public static String m_Inserta_CEROS_Izquierda(int arg_Numero, int arg_LongitudDeseada) {
        // A minus sign counts as a char: -5 to width 4 gives "00-5".
        return m_Inserta_CEROS("" + arg_Numero, arg_LongitudDeseada, -1);
    }

    public static String m_Inserta_CEROS(String arg_Numero, int arg_LongitudDeseada, int arg_dondeInsertar) {
        if (arg_Numero == null || arg_Numero.equals("")) {
            arg_Numero = " ";
        }
        arg_Numero = arg_Numero.trim();
        // Text already at or over the width is returned trimmed and never cut, unlike
        // m_Inserta_Blancos.
        if (arg_Numero.length() >= arg_LongitudDeseada) {
            return arg_Numero;
        }
        int v_Ceros_a_AInsertar = arg_LongitudDeseada - arg_Numero.length();
        // -1 puts the zeros in front; any other value appends them.
        if (arg_dondeInsertar == -1) {
            arg_Numero = m_Crea_String_de_Char(v_Ceros_a_AInsertar, "0") + arg_Numero;
        } else {
            arg_Numero = arg_Numero + m_Crea_String_de_Char(v_Ceros_a_AInsertar, "0");
        }
        return arg_Numero;
    }

    /**
     * Cambia grupos consecutivos de espacios por un solo espacio
     *
     * @param arg_JTextField
     * @return
     */
    public static String m_EspaciosEnBlanco_Compactar(JTextField arg_JTextField) {
        // Uses the field's text, then the same rules as the String overload.
        return m_EspaciosEnBlanco_Compactar(arg_JTextField.getText());
    }

    public static String m_EspaciosEnBlanco_Compactar(String arg_Cadena) {
        if (arg_Cadena == null) {
            return "";
        }
        arg_Cadena = arg_Cadena.trim();
        String unEspacio = " ";
        // The runs are replaced longest first, and the order matters. A run of 8 spaces becomes 2
        // after the 7-space pass and 1 after the 2-space pass. Running the 2-space pass first
        // would turn a run of 3 into 2. Only ' ' is handled; tabs are left as they are.
        arg_Cadena = arg_Cadena.replace(m_Crea_String_de_Char(7, " "), unEspacio);
        arg_Cadena = arg_Cadena.replace(m_Crea_String_de_Char(6, " "), unEspacio);
        arg_Cadena = arg_Cadena.replace(m_Crea_String_de_Char(5, " "), unEspacio);
        arg_Cadena = arg_Cadena.replace(m_Crea_String_de_Char(4, " "), unEspacio);
        arg_Cadena = arg_Cadena.replace(m_Crea_String_de_Char(3, " "), unEspacio);
        arg_Cadena = arg_Cadena.replace(m_Crea_String_de_Char(2, " "), unEspacio);
        return arg_Cadena;
    }

    /**
     * A count of 0 or less gives "". The second argument is repeated whole, so the length is the
     * count times its length.
     */
    public static String m_Crea_String_de_Char(int arg_Long_Deseada, String arg_Char_para_FormarCadena) {
        String v_Cadena = "";
        for (int x = 0; x < arg_Long_Deseada; x++) {
            v_Cadena += arg_Char_para_FormarCadena;
        }
        return v_Cadena;
    }

    /**
     * Same result as m_Crea_String_de_Char(n, " ").
     */
    public static String m_espacios_repetir(int arg_Long_Deseada) {

        String v_Cadena = "";
        for (int x = 0; x < arg_Long_Deseada; x++) {
            v_Cadena += " ";
        }
        return v_Cadena;
    }

    /**
     * *************************************************************************
     * Cuenta las veces que arg_cadBuscada aparece en arg_cadORIGINAL
     *
     * @param arg_cadBuscada la subcadena buscada
     * @param arg_cadORIGINAL cadena a la que se le efectuara la busqueda
     * @param arg_IgnoraMayusMinusc si se ignoran mayusculas o minusculas
     * @return Numero de veces que aparece una subcadena dentro de otra.
     *************************************************************************
     */
    public int m_Repeticiones_subCadena_enCadena(String arg_cadBuscada, String arg_cadORIGINAL, boolean arg_IgnoraMayusMinusc) {
        // Lowercases both strings when case is ignored. Counting is non-overlapping because the
        // search resumes after each match: "aa" in "aaaa" counts 2. Null arguments throw.
        if (arg_IgnoraMayusMinusc) {
            arg_cadBuscada = arg_cadBuscada.toLowerCase();
            arg_cadORIGINAL = arg_cadORIGINAL.toLowerCase();
        }
        int v_Repeticiones = 0;
        while (true) {
            int pos = arg_cadORIGINAL.indexOf(arg_cadBuscada);
            if (pos == -1) {
                break;
            } else {
                v_Repeticiones++;
                if (pos == arg_cadORIGINAL.length()) {
                    break;
                } else {
                    arg_cadORIGINAL = arg_cadORIGINAL.substring(pos + arg_cadBuscada.length());
                }
            }
        }
        return v_Repeticiones;
    }

    /**
     * *************************************************************************
     * Devuele un vector de subcadenas, cada una con el tamano fijado <br>
     * Por ejemplo: '<i> m_String_To_ArrString ("HOLA SOY MARIO", 4)</i>': <br>
     * {"HOLA", " SOY", " MAR", "IO"}
     *
     * @param arg_Cadena_Original
     * @param arg_Longitud_subcadenas
     * @return arreglo de subcadenas, cada una de longitud fija
     ***************************************************************************
     */
    public static String[] m_String_To_ArrStrings(String arg_Cadena_Original, int arg_Longitud_subcadenas) {
        // "" returns null; a size of 0 or less returns the whole text as a single element.
        if (arg_Cadena_Original.equals("")) {
            return null;
        }
        if (arg_Longitud_subcadenas <= 0) {
            return new String[]{arg_Cadena_Original};
        }
        // Piece count is length / size + 1. "HOLA SOY MARIO" (14) with 4 gives 4 pieces. A length
        // that is an exact multiple, such as 8 with 4, gives 3 pieces with "" last.
        int Total_Subcadenas = (arg_Cadena_Original.length() / arg_Longitud_subcadenas) + 1;
        String[] arr_Subcadenas = new String[Total_Subcadenas];
        for (int renglon = 0; renglon < Total_Subcadenas; renglon++) {
            int ini_substring = renglon * arg_Longitud_subcadenas;
            int fin_substring = ini_substring + arg_Longitud_subcadenas;
            if (fin_substring > arg_Cadena_Original.length()) {
                fin_substring = arg_Cadena_Original.length();
            }
            arr_Subcadenas[renglon] = arg_Cadena_Original.substring(ini_substring, fin_substring);
        }
        return arr_Subcadenas;
    }

    public static String[] m_String_To_ArrStrings2(String arg_Cadena_Original,
            int arg_Long_Maxima_Cada_Renglon,
            boolean arg_Agregar_guionDeFinDeRenglon) {

        // The text must not be null; "" returns null, not an empty array.
        if (arg_Cadena_Original.equals("")) {//si es vacia
            return null;
        }

        // Sized to the text length plus one as an upper bound; the lines are copied into an
        // exact-size array at the end.
        String[] arr_Renglones = new String[arg_Cadena_Original.length() + 1]; //es mas que suficiente
        int Cuenta_Renglones = 0;
        boolean salir = false;

        while (salir == false) {
            int pos_fin_actual_renglon = arg_Long_Maxima_Cada_Renglon;
            if (pos_fin_actual_renglon >= arg_Cadena_Original.length()) { //ultimo renglon, finaliza
                pos_fin_actual_renglon = arg_Cadena_Original.length();
                salir = true;
            }
            // A newline (char 10) ends the line early and stays at the end of that line. Clearing
            // salir keeps the loop going even when this chunk reached the end of the text, so text
            // ending in a newline yields a last element of "". For example, "ab\nc" with width 10
            // gives {"ab\n", "c"}.
            int index_EnterEncontrado = arg_Cadena_Original.substring(0, pos_fin_actual_renglon).indexOf((char) 10);
            if (index_EnterEncontrado >= 0) {
                pos_fin_actual_renglon = index_EnterEncontrado + 1;
                salir = false;
            }
            arr_Renglones[Cuenta_Renglones] = arg_Cadena_Original.substring(0, pos_fin_actual_renglon);
            arg_Cadena_Original = arg_Cadena_Original.substring(pos_fin_actual_renglon);
            Cuenta_Renglones++;
        }

        // agregar el guion al final
        String[] arr_Final_Renglones = new String[Cuenta_Renglones];
        for (int ren = 0; ren < arr_Final_Renglones.length; ren++) {
            // primero ajustar renglon
            String cad_NuevoRenglon = arr_Renglones[ren];

            // si debe agregar guion final al renglon o no
            boolean flag_AgregarGuionfinalARenglon = true;
            if (arg_Agregar_guionDeFinDeRenglon == false) {
                flag_AgregarGuionfinalARenglon = false;
            }

            if (ren == arr_Final_Renglones.length - 1) {// ya no agregar en fin de renglon
                flag_AgregarGuionfinalARenglon = false;
            }
            // The hyphen goes only on lines that filled the whole width and are not the last line,
            // so a hyphenated line is one char longer than arg_Long_Maxima_Cada_Renglon.
            if (cad_NuevoRenglon.length() < arg_Long_Maxima_Cada_Renglon) {// ya no agregar en fin de renglon
                flag_AgregarGuionfinalARenglon = false;
            }

            // ajuste y agregar guion final a renglon
            arr_Final_Renglones[ren] = cad_NuevoRenglon; //asi quedo
            if (flag_AgregarGuionfinalARenglon) {
                arr_Final_Renglones[ren] += "-";
            }
        }

        return arr_Final_Renglones;
    }

    /**
     * *************************************************************************
     * Devuele una cadena resultante que no corta palabras a la mitad
     *
     * @param arg_Cadena_Original
     * @param arg_Long_Maxima_Cada_Renglon
     * @return
     ***************************************************************************
     */
    public static String[] m_String_To_ArrStrings_Sin_CortarPalabras(String arg_Cadena_Original,
            int arg_Long_Maxima_Cada_Renglon) {

        if (arg_Cadena_Original.equals("")) {//si es vacia
            return null;
        }
        // A width of 0 or less returns the whole text as a single element.
        if (arg_Long_Maxima_Cada_Renglon <= 0) {
            return new String[]{arg_Cadena_Original};
        }

        String[] arr_Renglones = new String[arg_Cadena_Original.length() + 1]; //es mas que suficiente
        int Cuenta_Renglones = 0;
        boolean salir = false;

        // Example: "HOLA SOY MARIO" with width 6 gives {"HOLA ", "SOY ", "MARIO"}. "HOLA S" backs
        // off one char to the space, and "SOY MA" backs off two.
        while (salir == false) {

            int pos_final_actual_renglon = arg_Long_Maxima_Cada_Renglon;
            if (pos_final_actual_renglon >= arg_Cadena_Original.length()) { //ultimo renglon, finaliza
                pos_final_actual_renglon = arg_Cadena_Original.length();
                salir = true;
            }

            String renglon_Tentativo = arg_Cadena_Original.substring(0, pos_final_actual_renglon);

            // revisar si existe ENTER en el renglon tentativo
            int index_EnterEncontrado = renglon_Tentativo.indexOf((char) 10);
            if (index_EnterEncontrado >= 0) {// si hay Enter
                pos_final_actual_renglon = index_EnterEncontrado + 1;
                salir = false;
            } else {

                // Only backs off when text remains after this line; the last chunk is taken whole.
                if (pos_final_actual_renglon < arg_Cadena_Original.length()) {// si es el caso

                    // retroceder hasta el ultimo separador de palabras
                    for (int contarLetras = 0; contarLetras < renglon_Tentativo.length(); contarLetras++) {
                        int temp_longitud_ren_tentativo = renglon_Tentativo.length();
                        String caracter = renglon_Tentativo.substring(temp_longitud_ren_tentativo - 1 - contarLetras,
                                temp_longitud_ren_tentativo - contarLetras);
                        if (caracter.equals(" ")
                                || caracter.equals(",")
                                || caracter.equals(";")
                                || caracter.equals(".")) {
                            // contarLetras is at most the line length minus one, so the cut stays
                            // at 1 or more and every pass consumes at least one char.
                            pos_final_actual_renglon -= contarLetras;
                            break;
                        }
                    }
                }
            }

            arr_Renglones[Cuenta_Renglones] = arg_Cadena_Original.substring(0, pos_final_actual_renglon);
            arg_Cadena_Original = arg_Cadena_Original.substring(pos_final_actual_renglon);
            Cuenta_Renglones++;
        }

        // copiar los renglones al arreglo final
        String[] arr_Final_Renglones = new String[Cuenta_Renglones];
        for (int ren = 0; ren < arr_Final_Renglones.length; ren++) {
            arr_Final_Renglones[ren] = arr_Renglones[ren]; //asi quedo y nada mas
        }
        return arr_Final_Renglones;
    }

    /**
     * FUNCION DE MANEJO DE ARREGLOS.
     * m_StringToArray_Strings_UsandoSeparadorDeLinea <br> el metodo retorna un
     * vector con una cadena 'arg_SeparadorSubcadenas' separa subcadenas. <br>
     * Adicionalmente, pueden eliminarse las cadenas del separador inicial y el
     * final usando el parametro 'arg_QuitarSeparadorInicialYFinal'.
     *
     * @param arg_SeparadorSubcadenas
     * @param arg_QuitarSeparadorInicialYFinal
     * @param arg_CadenaOriginal
     * @return
     */
    public static String[] m_StringToArray_Strings_UsandoSeparadorDeLinea(
            String arg_SeparadorSubcadenas,
            boolean arg_QuitarSeparadorInicialYFinal,
            String arg_CadenaOriginal) {

        if (arg_CadenaOriginal == null) {
            return null;
        }
        if (arg_CadenaOriginal.equals("")) {
            return null;
        }

        // 1.-Si se usa la opcion de QuitarSeparadorInicialYFinal
        if (arg_QuitarSeparadorInicialYFinal) {
            int longSeparador = arg_SeparadorSubcadenas.length();
            // inicio
            if (arg_CadenaOriginal.startsWith(arg_SeparadorSubcadenas)) {
                arg_CadenaOriginal = arg_CadenaOriginal.substring(longSeparador);
            }
            // final
            if (arg_CadenaOriginal.endsWith(arg_SeparadorSubcadenas)) {
                arg_CadenaOriginal = arg_CadenaOriginal.substring(0,
                        arg_CadenaOriginal.length() - longSeparador);
            }
        }

        // 2.- Generar el vector
        return m_StrToVec_Str_charSeparador(arg_SeparadorSubcadenas, arg_CadenaOriginal, false);
    }

    /**
     * Splits on ",", keeping empty pieces, as m_StrToVec_Str_charSeparador does.
     */
    public static String[] m_StrToVec_CommaSeparador(String arg_cadOriginal, boolean arg_hacerTrimCadaItem) {
        return m_StrToVec_Str_charSeparador(",", arg_cadOriginal, arg_hacerTrimCadaItem);
    }

    /**
     * FUNCION DE MANEJO DE ARREGLOS.
     * m_StrToVec_Str_charSeparador <br> el metodo retorna un vector con una cadena
     * 'arg_SeparadorSubcadenas' separa subcadenas.
     *
     * @param arg_SeparadorSubcadenas
     * @param arg_cadOriginal
     * @param arg_hacerTrimCadaItem
     * @return
     */
    public static String[] m_StrToVec_Str_charSeparador(String arg_SeparadorSubcadenas,
            String arg_cadOriginal, boolean arg_hacerTrimCadaItem) {

        if (arg_cadOriginal == null) {
            return null;
        }
        if (arg_cadOriginal.equals("")) {
            return null;
        }

        // 1.- Determinar cuantas subcadenas hay
        int v_Cdad_SubCadenas = 1 + new c_String().m_Repeticiones_subCadena_enCadena(
                arg_SeparadorSubcadenas, arg_cadOriginal, true);

        // 2.- Crear array en base a v_Cdad_SubCadenas
        String[] arrString_Resultante = new String[v_Cdad_SubCadenas];

        // 3.- Poblar vector resultante
        for (int x = 0; x < v_Cdad_SubCadenas; x++) {
            int Posicion_Primer_Separador = arg_cadOriginal.indexOf(arg_SeparadorSubcadenas, 0);
            if (Posicion_Primer_Separador == -1) {
                arrString_Resultante[x] = arg_cadOriginal;
            } else {
                arrString_Resultante[x] = arg_cadOriginal.substring(0, Posicion_Primer_Separador);
                arg_cadOriginal = arg_cadOriginal.substring(Posicion_Primer_Separador + arg_SeparadorSubcadenas.length());
            }
            if (arg_hacerTrimCadaItem) {
                arrString_Resultante[x] = arrString_Resultante[x].trim();
            }
        }
        return arrString_Resultante;
    }

    /**
     * *************************************************************************
     * Devuele una cadena resultante de la separacion
     *
     * @param arg_SeparadorSubcadenas
     * @param arg_CadenaOriginal
     * @return Arreglo de long, con los valores divididos
     ***************************************************************************
     */
    public static long[] m_String_To_ArrLongs(String arg_SeparadorSubcadenas, String arg_CadenaOriginal) {

        // 1.- Determinar cuantas subcadenas hay
        int v_Cdad_SubCadenas = 1 + new c_String().m_Repeticiones_subCadena_enCadena(arg_SeparadorSubcadenas, arg_CadenaOriginal, true);

        // 2.- Crear array en base a v_Cdad_SubCadenas
        long[] arrLong_Resultante = new long[v_Cdad_SubCadenas];

        // 3.- Poblar vector resultante
        int Posicion_Primer_Separador;
        // Same splitting as m_StrToVec_Str_charSeparador, with no null or empty guard; null
        // arguments throw in the count. Each piece goes through c_StrToNum.m_StringToLong.
        for (int x = 0; x < v_Cdad_SubCadenas; x++) {
            Posicion_Primer_Separador = arg_CadenaOriginal.indexOf(arg_SeparadorSubcadenas, 0);
            if (Posicion_Primer_Separador == -1) {
                arrLong_Resultante[x] = c_StrToNum.m_StringToLong(arg_CadenaOriginal);
            } else {
                arrLong_Resultante[x] = c_StrToNum.m_StringToLong(arg_CadenaOriginal.substring(0, Posicion_Primer_Separador));
                arg_CadenaOriginal = arg_CadenaOriginal.substring(Posicion_Primer_Separador + arg_SeparadorSubcadenas.length());
            }
        }
        return arrLong_Resultante;
    }

    /**
     * *************************************************************************
     * Devuele una cadena resultante de la separacion
     *
     * @param arg_SeparadorSubcadenas
     * @param arg_CadenaOriginal
     * @return
     ***************************************************************************
     */
    public static int[] m_String_To_ArrInts(String arg_SeparadorSubcadenas, String arg_CadenaOriginal) {

        // 1.- Determinar cuantas subcadenas hay
        int v_Cdad_SubCadenas = 1 + new c_String().m_Repeticiones_subCadena_enCadena(arg_SeparadorSubcadenas, arg_CadenaOriginal, true);

        // 2.- Crear array en base a v_Cdad_SubCadenas
        int[] arrInts_Resultante = new int[v_Cdad_SubCadenas];

        // 3.- Poblar vector resultante
        int Posicion_Primer_Separador;
        // Same splitting as m_StrToVec_Str_charSeparador; each piece goes through
        // c_StrToNum.m_StringToInt. Null arguments throw in the count.
        for (int x = 0; x < v_Cdad_SubCadenas; x++) {
            Posicion_Primer_Separador = arg_CadenaOriginal.indexOf(arg_SeparadorSubcadenas, 0);
            if (Posicion_Primer_Separador == -1) {
                arrInts_Resultante[x] = c_StrToNum.m_StringToInt(arg_CadenaOriginal);
            } else {
                arrInts_Resultante[x] = c_StrToNum.m_StringToInt(arg_CadenaOriginal.substring(0, Posicion_Primer_Separador));
                arg_CadenaOriginal = arg_CadenaOriginal.substring(Posicion_Primer_Separador + arg_SeparadorSubcadenas.length());
            }
        }
        return arrInts_Resultante;
    }

    /**
     * *************************************************************************
     * Devuele un ARREGLO DE INTS resultante de la separacion
     *
     * @param arg_SeparadorSubcadenas
     * @param arg_CadenaOriginal
     * @return
     ***************************************************************************
     */
    public static int[] m_DescomponeCadena_a_ArrayInt(String arg_SeparadorSubcadenas, String arg_CadenaOriginal) {

        // 1.- Determinar cuantas subcadenas hay
        int v_Cdad_SubCadenas = 1 + new c_String().m_Repeticiones_subCadena_enCadena(arg_SeparadorSubcadenas, arg_CadenaOriginal, true);

        // 2.- Crear array en base a v_Cdad_SubCadenas
        int[] arrLong_Resultante = new int[v_Cdad_SubCadenas];

        // 3.- Poblar vector resultante
        int Posicion_Primer_Separador;
        // Same splitting as m_StrToVec_Str_charSeparador; each piece goes through
        // c_StrToNum.m_StringToInt. Null arguments throw in the count.
        for (int x = 0; x < v_Cdad_SubCadenas; x++) {
            Posicion_Primer_Separador = arg_CadenaOriginal.indexOf(arg_SeparadorSubcadenas, 0);
            if (Posicion_Primer_Separador == -1) {
                arrLong_Resultante[x] = c_StrToNum.m_StringToInt(arg_CadenaOriginal);
            } else {
                arrLong_Resultante[x] = c_StrToNum.m_StringToInt(arg_CadenaOriginal.substring(0, Posicion_Primer_Separador));
                arg_CadenaOriginal = arg_CadenaOriginal.substring(Posicion_Primer_Separador + arg_SeparadorSubcadenas.length());
            }
        }
        return arrLong_Resultante;
    }

    /**
     * *************************************************************************
     * Devuele una cadena resultante.
     *
     * @param arg_Object
     * @return
     ***************************************************************************
     */
    public static String m_ObjToStr(Object arg_Object) {
        // Null gives "" rather than "null".
        if (arg_Object == null) {
            return "";
        } else {
            return arg_Object.toString();
        }
    }

    /**
     * *************************************************************************
     * Devuele una cadena cortada a una dimension definida
     *
     * @param arg_String
     * @param arg_LongitudDeseada
     * @return
     ***************************************************************************
     */
    public static String m_Recorta_String(String arg_String, int arg_LongitudDeseada) {
        if (arg_String == null) {
            return "";
        } else {
            // Null, empty text or a negative length gives ""; a length of 0 gives "" through
            // substring.
            if ((arg_String.length() <= 0) || (arg_LongitudDeseada < 0)) {
                return "";
            } else {
                if (arg_String.length() > arg_LongitudDeseada) {
                    return arg_String.substring(0, arg_LongitudDeseada);
                } else {
                    return arg_String;
                }
            }
        }
    }

    /**
     * *************************************************************************
     * Devuele un subcadena dependiendo de las dos cadenas limitantes
     *
     * @param arg_CadenaOriginal
     * @param arg_cadLimiteIzquierdo
     * @param arg_cadLimiteDerecho
     * @return
     ***************************************************************************
     */
    public static String m_subString(String arg_CadenaOriginal, String arg_cadLimiteIzquierdo, String arg_cadLimiteDerecho) {
        // Null or "" is returned as it is, so null stays null here, while the sibling methods
        // return "".
        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return arg_CadenaOriginal;
        }
        // Returns the text between the first left delimiter and the next right delimiter after it.
        // The right search starts past the left one, so the same delimiter works: "|a|b" with "|"
        // and "|" gives "a". If the left delimiter is missing, the whole text is returned; if the
        // right one is missing, the result runs to the end.
        int pos_Izq = arg_CadenaOriginal.indexOf(arg_cadLimiteIzquierdo);
        if (pos_Izq == -1) {
            return arg_CadenaOriginal;
        }
        pos_Izq += arg_cadLimiteIzquierdo.length();
        int pos_Der = arg_CadenaOriginal.indexOf(arg_cadLimiteDerecho, pos_Izq);
        if (pos_Der == -1) {
            pos_Der = arg_CadenaOriginal.length();
        }
        return arg_CadenaOriginal.substring(pos_Izq, pos_Der);
    }

    /**
     * *************************************************************************
     * subString_Izq.<br> Devuele un subcadena por la Izquierda, dependiendo del
     * valor arg_cuantosCaracteres
     *
     * @param arg_CadenaOriginal
     * @param arg_cuantosCaracteres
     * @return
     ***************************************************************************
     */
    public static String m_subString_Izq(String arg_CadenaOriginal, int arg_cuantosCaracteres) {
        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return "";
        }
        // A count above the length returns the whole text.
        if (arg_cuantosCaracteres > arg_CadenaOriginal.length()) {
            return arg_CadenaOriginal;
        }
        return m_subString(arg_CadenaOriginal, 0, arg_cuantosCaracteres);
    }

    /**
     * *************************************************************************
     * subString.<br> Devuele un subcadena dependiendo del valor arg_posIzq
     *
     * @deprecated
     * @param arg_CadenaOriginal
     * @param arg_posIzq
     * @return
     ***************************************************************************
     */
    @Deprecated
    public static String m_subString(String arg_CadenaOriginal,
            int arg_posIzq) {

        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return "";
        }
        // The end is fixed at the length, so only the start position matters.
        return c_String.m_subString(arg_CadenaOriginal, arg_posIzq, arg_CadenaOriginal.length());
    }

    /**
     * *************************************************************************
     * m_subString: Si 'arg_PosIni' NO se encuentra, se devuelve TODA la cadena
     * original.
     *
     * @param arg_CadenaOriginal
     * @param arg_PosIni
     * @return
     */
    public static String m_subString2(String arg_CadenaOriginal, int arg_PosIni) {

        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return "";
        }
        // The end is fixed at the length, so only the start position matters.
        return c_String.m_subString(arg_CadenaOriginal, arg_PosIni, arg_CadenaOriginal.length());
    }

    /**
     * *************************************************************************
     * subString.<br> Devuele un subcadena dependiendo del valor arg_posIzq
     *
     * @param arg_CadenaOriginal
     * @param arg_posIzq
     * @param arg_posDer
     * @return
     ***************************************************************************
     */
    public static String m_subString(String arg_CadenaOriginal,
            int arg_posIzq, int arg_posDer) {

        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return "";
        }

        int longitudOriginal = arg_CadenaOriginal.length();
        // Any position outside 0..length, or an empty or reversed range, returns the whole
        // original rather than "" or an exception.
        if (arg_posIzq < 0 || arg_posIzq > longitudOriginal) {
            return arg_CadenaOriginal;
        }
        if (arg_posDer < 0 || arg_posDer > longitudOriginal) {
            return arg_CadenaOriginal;
        }

        if (arg_posIzq >= arg_posDer) {
            return arg_CadenaOriginal;
        }

        return arg_CadenaOriginal.substring(arg_posIzq, arg_posDer);
    }

    /**
     * *************************************************************************
     * Parte derecha de una cadena.<br> subString_Der. Devuele un subcadena por
     * la Derecha, dependiendo del valor arg_CaracteresDeseados
     *
     * @param arg_CadenaOriginal
     * @param arg_CaracteresDeseados
     * @return
     ***************************************************************************
     */
    public static String m_subString_Der(String arg_CadenaOriginal, int arg_CaracteresDeseados) {

        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return "";
        }
        // Keeps the last n chars: "ABCDE" with 2 starts at 3 and gives "DE". A count of 0 or less
        // gives "".
        if (arg_CaracteresDeseados <= 0) {
            return "";
        }
        int longitudOriginal = arg_CadenaOriginal.length();
        if (arg_CaracteresDeseados >= longitudOriginal) {
            return arg_CadenaOriginal;
        }

        int pos_der = longitudOriginal;
        int pos_izq = longitudOriginal - arg_CaracteresDeseados;
        return arg_CadenaOriginal.substring(pos_izq, pos_der);
    }

    public static String m_quita_PrimerCaracter(String arg_CadenaOriginal) {
        if (arg_CadenaOriginal == null) {
            return "";
        }
        if (arg_CadenaOriginal.length() == 0) {
            return "";
        }
        // A single char gives "", the same as null or empty.
        if (arg_CadenaOriginal.length() == 1) {
            return "";
        }

        int longitudOriginal = arg_CadenaOriginal.length();
        int pos_izq = 1;
        int pos_der = longitudOriginal;
        return arg_CadenaOriginal.substring(pos_izq, pos_der);
    }

    public static String m_quita_UltimoCaracter(String arg_CadenaOriginal) {
        if (arg_CadenaOriginal == null) {
            return "";
        }
        if (arg_CadenaOriginal.length() == 0) {
            return "";
        }
        // A single char gives "", the same as null or empty.
        if (arg_CadenaOriginal.length() == 1) {
            return "";
        }

        int pos_izq = 0;
        int pos_der = arg_CadenaOriginal.length() - 1;
        return arg_CadenaOriginal.substring(pos_izq, pos_der);
    }

    /**
     * *************************************************************************
     * Agrega Comillas abierta y cerrada al inicio y final de una cadena.<br>
     * Agrega comilla simple a inicio y final de cadena original separada por
     * comas.
     *
     * @param a_cadenaOrig_separComa
     * @return
     ***************************************************************************
     */
    public String m_comillaSimple_agregar_a_cadenaSepaComas(String a_cadenaOrig_separComa) {
        // "a,b" becomes "'a','b'"; "," has no regex meaning, so replaceAll acts literally. Null
        // throws, and "" gives "''".
        a_cadenaOrig_separComa = a_cadenaOrig_separComa.replaceAll(",", "','");
        return "'" + a_cadenaOrig_separComa + "'";
    }

    public static boolean m_startsWith(String arg_CadenaOriginal, String arg_subcadenaComparar) {
        if (arg_CadenaOriginal == null) {
            return false;
        }

        // A null prefix throws NullPointerException from String.startsWith.
        if (arg_CadenaOriginal.startsWith(arg_subcadenaComparar)) {
            return true;
        }
        return false;
    }

    public static String m_replaceCEROS_derecha(String arg_cadOriginal, char arg_nuevoChar) {
        if (arg_cadOriginal == null) {
            return "";
        }
        char[] vec = arg_cadOriginal.toCharArray();
        // Walks from the right and stops at the first char that is not '0': "10500" with '#' gives
        // "105##". Interior zeros are kept, and an all-zero text is fully replaced.
        for (int ren = vec.length - 1; ren >= 0; ren--) {
            if (vec[ren] == '0') {
                vec[ren] = arg_nuevoChar;
            } else {
                break;
            }
        }
        return String.valueOf(vec);
    }

    /**
     * *************************************************************************
     * Devuele la posicion <i>arg_posicionDeseada</i> del arreglo de cadenas
     * generado a partir de una cadena original separada por
     * <i>arg_separador</i>.<br> ejemplo:<br>
     * <br> - Deseamos la posicion numero 2 (la tercia) del arreglo generado por
     * un split de la cadena "1332|2104|6356|6554|6660", con '|' como separador
     * <br> <i>m_split(cadena, '|', 2) => '6356'</i>
     *
     * @param arg_CadenaOriginal
     * @param arg_separador
     * @param arg_posicionDeseada
     * @return
     ***************************************************************************
     */
    public static String m_split(String arg_CadenaOriginal, String arg_separador, int arg_posicionDeseada) {
        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return "";
        }
        if ((arg_separador == null) || (arg_separador.length() == 0)) {
            return arg_CadenaOriginal;
        }
        // Trims, then strips one separator from each end, so "|a|b|" with position 0 gives "a".
        arg_CadenaOriginal = arg_CadenaOriginal.trim();

        // eliminar el separador del inicio de la cadena
        if (arg_CadenaOriginal.startsWith(arg_separador)) {
            arg_CadenaOriginal = arg_CadenaOriginal.substring(arg_separador.length());
        }
        // eliminar el separador del final de la cadena
        if (arg_CadenaOriginal.endsWith(arg_separador)) {
            arg_CadenaOriginal = arg_CadenaOriginal.substring(0, arg_CadenaOriginal.length() - arg_separador.length());
        }

        // hacer el regex si se requiere
        if (arg_separador.equals("|")) {// la barra produce error.
            // String.split takes a regular expression, and a bare "|" matches the empty string,
            // which would split between every char. This separator is escaped; any other
            // separator is quoted so it matches literally.
            arg_separador = "\\|";
        } else {
            arg_separador = Pattern.quote(arg_separador);
        }

        String[] arr = arg_CadenaOriginal.split(arg_separador);
        // A negative position returns the trimmed, end-stripped text, not an array item.
        if (arg_posicionDeseada < 0) {
            return arg_CadenaOriginal;
        }
        if (arg_posicionDeseada >= arr.length) {
            return "";
        }
        return arr[arg_posicionDeseada];
    }

    public static int m_totCoincidencias(String arg_CadenaOriginal, String arg_subStringBuscado) {
        if ((arg_CadenaOriginal == null) || (arg_CadenaOriginal.length() == 0)) {
            return 0;
        }
        if ((arg_subStringBuscado == null) || (arg_subStringBuscado.length() == 0)) {
            return 0;
        }
        // The searched text is quoted so split matches it literally; the negative limit keeps
        // trailing empty pieces.
        String[] vectorResultante = arg_CadenaOriginal.split(Pattern.quote(arg_subStringBuscado), -1);
        if (vectorResultante == null) {
            return 0;
        }
        return vectorResultante.length - 1;
    }

    /**
     * *************************************************************************
     * Devuelve un boolean si un String esta entre varios separados por comas.
     * El criterio de busqueda no considera mayusculas y minusculas cuando
     * arg_MayusYMinus_sonIguales = true
     *
     * @param arg_cadena
     * @param arg_cadenaMadreSeparadaComas
     * @param arg_MayusYMinus_sonIguales
     * @return
     ***************************************************************************
     */
    public static boolean m_isInside(String arg_cadena, String arg_cadenaMadreSeparadaComas,
            boolean arg_MayusYMinus_sonIguales) {
        if ((arg_cadena == null) || (arg_cadenaMadreSeparadaComas == null)) {
            return false;
        }
        if ((arg_cadena.length() == 0) || (arg_cadena.length() == 0)) {
            return false;
        }

        // 2.- Determinar si existe en la cadena proporcionada
        String[] vecSubcadenas = arg_cadenaMadreSeparadaComas.split(",");
        if ((vecSubcadenas == null) || (vecSubcadenas.length <= 0)) {
            return false;
        }
        return m_isInside(arg_cadena, vecSubcadenas, arg_MayusYMinus_sonIguales);
    }

    public static boolean m_isInside(String arg_cadena, String[] arg_cadenasComparar,
            boolean arg_MayusYMinus_sonIguales) {
        if ((arg_cadenasComparar == null) || (arg_cadenasComparar.length <= 0)) {
            return false;
        }
        for (int x = 0; x < arg_cadenasComparar.length; x++) {
            // Case-insensitive matching lowercases both sides; a null entry in the array throws.
            if (arg_MayusYMinus_sonIguales) {
                if (arg_cadena.toLowerCase().equals(arg_cadenasComparar[x].toLowerCase())) {
                    return true;
                }
            } else {
                if (arg_cadena.equals(arg_cadenasComparar[x])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * *************************************************************************
     * Indica si una cadena es "" o Vacia.
     *
     * @param arg_cadena
     * @return
     ***************************************************************************
     */
    public static boolean m_isEmpty(String arg_cadena) {
        if (arg_cadena == null) {
            return true;
        }
        // A whitespace-only string is not empty here.
        if (arg_cadena.equals("")) {
            return true;
        }
        return false;
    }

    public static boolean m_Clave_VerifCaracteres_es_OK(String arg_cadena) {
        // Rejects space, '.', ',', '%' and '+'. Null throws.
        if (arg_cadena.contains(" ")) {
            return false;
        }
        if (arg_cadena.contains(".")) {
            return false;
        }
        if (arg_cadena.contains(",")) {
            return false;
        }
        if (arg_cadena.contains("%")) {
            return false;
        }
        if (arg_cadena.contains(",")) {
            return false;
        }
        if (arg_cadena.contains("+")) {
            return false;
        }
        return true;
    }

}
