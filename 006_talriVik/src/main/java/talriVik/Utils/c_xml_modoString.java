/*
 * Builds the attribute part of an XML element as a plain string. Each add method appends
 * name="value" with a leading space to the string passed in and returns the longer string, so
 * calls chain by feeding each result into the next. Text values are flattened to one line, with
 * runs of spaces collapsed and XML special characters replaced by entities. Numeric values lose
 * their commas, optionally after formatting to fixed decimals. An empty name or value returns the
 * string unchanged, so that attribute is left out.
 */
package talriVik.Utils;

import com.valvotor.util.util.c_Formatea;
import com.valvotor.util.util.c_String;

public class c_xml_modoString {

	//Agregar una variable
	public String m_CadXML_add_Var_Cadena(String arg_CadenaXML,String arg_NombreVariable,String arg_ValorVariable) {
	
		// A null or blank name, or a null or empty value, returns the input unchanged. Otherwise
		// the value is escaped, so 1 < 2 is written inside the quotes as 1 &lt; 2; the name is
		// appended as given.
		if(arg_NombreVariable==null || arg_ValorVariable==null) {return arg_CadenaXML;}
		arg_NombreVariable=arg_NombreVariable.trim();
		if(arg_NombreVariable.equals("")==true) {return arg_CadenaXML;}
		if(arg_ValorVariable.equals("")==true) {return arg_CadenaXML;}
		arg_ValorVariable=m_limpia_Cadena(arg_ValorVariable,true);
		arg_CadenaXML+=" "+arg_NombreVariable+"=\""+arg_ValorVariable+"\"";
		return arg_CadenaXML;
	}
	
	/**
	 * The value is formatted to arg_decimales by this class's m_limpia_Numeros, which removes
	 * commas but, unlike the static cleaner in c_limpiaNumeros, does not remove minus signs.
	 */
	public String m_CadXML_add_Var_Numerica(String arg_CadenaXML,String arg_NombreVariable,String arg_ValorVariable,int arg_decimales) {
		
		
		arg_NombreVariable=arg_NombreVariable.trim();
		if(arg_NombreVariable.equals("")==true) {return arg_CadenaXML;}
		
		if(arg_ValorVariable.equals("")==true) {return arg_CadenaXML;}
		
		arg_ValorVariable=m_limpia_Numeros(arg_ValorVariable,arg_decimales);
		arg_CadenaXML+=" "+arg_NombreVariable+"=\""+arg_ValorVariable+"\"";
		return arg_CadenaXML;
	}
	
	
	
	/**
	 * Only commas are removed, with no decimal formatting, so "1,234.5" is written as 1234.5.
	 */
	public String m_CadXML_add_Var_Numerica(String arg_CadenaXML,String arg_NombreVariable,String arg_ValorVariable) {
	
		arg_NombreVariable=arg_NombreVariable.trim();
		if(arg_NombreVariable.equals("")==true) {return arg_CadenaXML;}
		
		if(arg_ValorVariable.equals("")==true) {return arg_CadenaXML;}
		
		arg_ValorVariable=arg_ValorVariable.replace(",", "");
		arg_CadenaXML+=" "+arg_NombreVariable+"=\""+arg_ValorVariable+"\"";
		return arg_CadenaXML;
	}
	
		public String m_limpia_Numeros(String arg_Valor_A_Limpiar,int arg_decimales) {
			
			arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.trim();
			if(arg_Valor_A_Limpiar==null) { return "";}
			
			arg_Valor_A_Limpiar=c_Formatea.m_FormateaStringNumerico(arg_Valor_A_Limpiar, arg_decimales);
			arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace(",", "");
			return arg_Valor_A_Limpiar;
		}
	
	public String m_limpia_Cadena(String arg_Valor_A_Limpiar,boolean arg_aplicarSecuenciaEscape) {
		
		if(arg_Valor_A_Limpiar==null) { return "";}
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.trim();
		if(arg_Valor_A_Limpiar==null) { return "";}
		
		//Elimina Tabuladores, saltos de linea, y espacios dobles
		
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace("\t", " ");
		// \r\n is replaced before \n so that a CRLF line break becomes one space rather than two.
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace("\r\n", " ");
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace("\n", " ");
		// Longer runs are replaced first, and each replace is a single left-to-right pass. Six
		// spaces become two after the 5-space step, then one after the 2-space step.
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace(c_String.m_espacios_repetir(5), " ");
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace(c_String.m_espacios_repetir(4)," ");
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace(c_String.m_espacios_repetir(3), " ");
		arg_Valor_A_Limpiar=arg_Valor_A_Limpiar.replace(c_String.m_espacios_repetir(2), " ");
		
		// Escaping is optional, and m_CadXML_add_Var_Cadena always asks for it.
		if(arg_aplicarSecuenciaEscape==true) {
			arg_Valor_A_Limpiar=m_SecuenEscape_aplicar(arg_Valor_A_Limpiar);
		}
		return arg_Valor_A_Limpiar;
	}	
	
	/**
	 * Each pair is applied in array order with String.replace, so a"b becomes a&quot;b, and > is
	 * written as the numeric reference &#62;.
	 */
	private String m_SecuenEscape_aplicar(String arg_Valor) {
		
		// & is replaced first so that the ampersands added by later entities are not escaped
		// again: < gives &lt;, not &amp;lt;.
		String[][] arr_SecuenciasEscape={
				{"&","&amp;"}, //SIempre debe ser el primero 
				{"\"","&quot;"},
				{"'","&apos;"},
				{"<","&lt;"},
				{">","&#62;"},
		};
	    
		for(int ren=0;ren<arr_SecuenciasEscape.length;ren++) {
			arg_Valor=arg_Valor.replace(arr_SecuenciasEscape[ren][0], arr_SecuenciasEscape[ren][1]);
		}
		
		
		return arg_Valor;
	}
	
}
