package talriVik.Addenda;

/**
 * String helpers for formula arguments.
 */
public class c_Pitx_18_lib_atributosDeFunciones {

    public String toUpperCase( String cadena   ){
        return cadena.toUpperCase();
    }
    public String toLowerCase( String cadena   ){
        return cadena.toLowerCase();
    }

    /**
     * After trimming, removes one surrounding pair of double quotes. The inside is not trimmed
     * again. A lone quote character returns "". Example: ' "ab" ' gives "ab". A single unmatched
     * quote is left in place.
     */
    public String m_comillasQuitar_Texto_o_Variable( String arg_Texto ){
        arg_Texto = arg_Texto.trim();
        if( arg_Texto.length() == 0 ) {
            return arg_Texto;
        }
        // Se esta usando la regla de que los textos o variables deben empezar y terminar con comilla
        // Si existe el caso especial de que necesitan empezar o terminar con " se debe preparar un caso especial con marca especial para las comillas para evitar problemas
        if( arg_Texto.startsWith("\"") && arg_Texto.endsWith("\"")  ){
            arg_Texto = arg_Texto.substring(1);
            if( arg_Texto.length() == 0 ) {
                return arg_Texto;
            }
            arg_Texto = arg_Texto.substring(0 , arg_Texto.length() - 1);
        }
        return arg_Texto;
    }

    /**
     * Static twin of the method above, with the same behavior.
     */
    public static String m_comillasQuitaryTrim( String arg_Texto ){
        arg_Texto = arg_Texto.trim();
        if( arg_Texto.length() == 0 ) {
            return arg_Texto;
        }
        // Se esta usando la regla de que los textos o variables deben empezar y terminar con comilla
        // Si existe el caso especial de que necesitan empezar o terminar con " se debe preparar un caso especial con marca especial para las comillas para evitar problemas
        if( arg_Texto.startsWith("\"") && arg_Texto.endsWith("\"")  ){
            arg_Texto = arg_Texto.substring(1);
            if( arg_Texto.length() == 0 ) {
                return arg_Texto;
            }
            arg_Texto = arg_Texto.substring(0 , arg_Texto.length() - 1);
        }
        return arg_Texto;
    }

}
