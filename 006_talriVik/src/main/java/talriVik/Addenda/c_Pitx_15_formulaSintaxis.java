package talriVik.Addenda;

import com.valvotor.util.util.c_String;

/**
 * Splits formula text into operator, function name and argument strings. v_msg holds the error of
 * the last formula split, and is cleared at the start of each split.
 */
public class c_Pitx_15_formulaSintaxis {

    public String v_msg = "";

    // Convertir String de Argumentos/Param. (separador coma) en arreglo de argumentos
    public String[] m_ArgsEnCadena_to_ArgsArr( String arg_cad_Parametros ) {
        if( arg_cad_Parametros == null || arg_cad_Parametros.equals("") ){
            return null;
        }
        // Sustituir temporalmente el caracter \, para que no se tome como separador
        arg_cad_Parametros = arg_cad_Parametros.replace("\\," , "123MainesERP321xyz");
        String[] arr_Parametros = c_String.m_StrToVec_Str_charSeparador(",", arg_cad_Parametros, false);
        if( arr_Parametros == null ||  arr_Parametros.length <= 0 ){
            return null;
        }

        // Restaurar el caracter \, en cada parametro
        for( int ren=0 ; ren<arr_Parametros.length ; ren++ ){
            arr_Parametros[ren] = arr_Parametros[ren].replace("123MainesERP321xyz", "\\,");
        }

        return arr_Parametros;
    }

    // Analiza una FormulaString y la regresa en un Array String[f][3] donde:
    //   0=operador(+-/*&), 1=NombreFuncion, 2=ArgumentosString
    public String[][] m_FormulaString_to_Array3Cols( String arg_Formula ) {
        v_msg = "";
        // Quitar espacios
        arg_Formula = arg_Formula.trim();
        if( arg_Formula.length() == 0 ){
            return null;
        }

        // Verificar si es funcion
        if(  ! arg_Formula.substring(0,1).equals("=") ){
            return null;
        }
        // Quito la indicacion "="
        arg_Formula = arg_Formula.substring(1).trim();


        // Guardar la cantidad de "(" que tiene la formula
        int cdadFunciones = 0;
        // Counts "(" to size the result, stopping after 301. Nested parentheses add rows, and
        // those rows stay null when parsing ends early. Example: "=A(1)+B(2)" gives {"", "A", "1"}
        // and {"+", "B", "2"}.
        int posParent = -1;
        do {
            posParent = arg_Formula.indexOf("(" , posParent + 1);
            if (posParent == -1) {
                break;
            }
            ++cdadFunciones;
        } while (cdadFunciones <= 300);
        // Verificar si viene con al menos un parentesis
        if( cdadFunciones == 0 ){
            return null;
        }
        // Un renglon por cada funcion
        String[][] arr_Funciones = new String[cdadFunciones][3];
        String tempOperador= "";
        // Each pass takes an optional leading operator, then the name up to the first "(", then
        // the arguments up to the first ")". Arguments therefore cannot contain ")".
        for(int cuenta = 0;  cuenta<cdadFunciones ; cuenta++){
            tempOperador = arg_Formula.substring( 0 ,  1 );
            if(
                    tempOperador.equals("+") || tempOperador.equals("-") ||
                            tempOperador.equals("/") || tempOperador.equals("*") ||
                            tempOperador.equals("&")
            ){
                arg_Formula = arg_Formula.substring( 1 );
            } else {
                tempOperador = "";
            }
            // Guardar operador - tipo de operacion para unir la funcion que calcula y este resultado con el que se calcule adelante
            arr_Funciones[cuenta][0]= tempOperador;

            // Recuperar la posicion de los parentesis
            int pos_Parent_Abre = arg_Formula.indexOf("(");
            int pos_Parent_Cierra = arg_Formula.indexOf(")");
            if( pos_Parent_Abre == -1 ||  pos_Parent_Cierra == -1 || pos_Parent_Cierra < pos_Parent_Abre ){
                v_msg = "Err Inconsistencia de Parentesis ()";
                break;
            }
            // Recuperar nombre funcion
            arr_Funciones[cuenta][1]= arg_Formula.substring( 0 , pos_Parent_Abre );
            arr_Funciones[cuenta][2]= arg_Formula.substring( pos_Parent_Abre + 1 , pos_Parent_Cierra  );
            // Quitar la parte analizada de la formula
            // Analizar que no sea al final para evitar error de substring
            if( arg_Formula.length() <= pos_Parent_Cierra + 1 ){
                break;
            }
            arg_Formula = arg_Formula.substring( pos_Parent_Cierra + 1 ).trim();
            if(cuenta> 300){
                break;
            }
        }

        if( v_msg.length() > 0 ){
            v_msg =  v_msg;
            return null;
        }
        return arr_Funciones;
    }

}
