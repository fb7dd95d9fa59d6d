package talriVik.Utils;

/**
 * Settings shared by every caller. v_Decimales_enMONEDA sets the decimals used by
 * m_limpiaNUMS_decimMonedaNegativ.
 */
public class c_VarsGlobales {
	
	//Este es el valor default
	public static int v_Decimales_enMONEDA=2;
	
	private static String m_Nodo_Complemento(String arg_Nodo_Complemento_repo_o_xml) {
		
		return "";
	}
	
	

}
