/*
 * Formats a numeric string to a given number of decimals through c_Formatea, then removes every
 * comma and minus sign from the result.
 */
package talriVik.Utils;

import com.valvotor.util.util.c_Formatea;

public class c_limpiaNumeros {
	public static String m_limpia_Numeros(String arg_Valor_A_Limpiar,int arg_decimales) {
		
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.trim();
		if(arg_Valor_A_Limpiar==null) { return "";}
		
		arg_Valor_A_Limpiar=c_Formatea.m_FormateaStringNumerico(arg_Valor_A_Limpiar, arg_decimales);
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace(",", "");
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace("-", "");
		return arg_Valor_A_Limpiar;
	}
	
	/**
	 * Uses the currency decimal count from c_VarsGlobales.v_Decimales_enMONEDA, which is 2 unless
	 * changed, so a negative amount comes back without its sign.
	 */
	public static String m_limpiaNUMS_decimMonedaNegativ(String arg_Valor_A_Limpiar) {
		return m_limpia_Numeros(arg_Valor_A_Limpiar, c_VarsGlobales.v_Decimales_enMONEDA);
	}

}
