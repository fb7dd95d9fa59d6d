/*
 * Recomputes the five standard sale-price columns of the products table for a chosen set of
 * product keys. The master method loads the five list definitions through the price-list DAO, then
 * walks them several times. Each list whose base is manual, a cost, empty or an already resolved
 * list becomes one UPDATE run through the products DAO. A boolean array, indexed by list number,
 * records which lists are resolved, so a list based on another is written only after that base.
 * Error text is collected in v_msg1 and v_msg2 for the caller.
 */
package cyroTo.vtas.PreciosVenta;

import com.valvotor.util.util.c_List;
import com.valvotor.util.util.c_String;

import java.util.List;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_Productos;
import renlaRio.vt.DAO_SD_07_listasPrecios;

public class SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL {

	/**
	 * Shared by both DAOs built in the constructor.
	 */
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
	public String v_msg1 = "";
	public String v_msg2 = "";
	
	/**
	 * Set by the master method and read by m_01_grabarPreciosMySQL to build its WHERE clause, so
	 * the master method must run first.
	 */
	List<String> lista_idsProds;
	DAO_SD_07_listasPrecios dao_listasPrecios;
	DAO_MM_Productos dao_productos;
	
	
	public SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider){
		
		miConnDB_provider=a_ConnProvider;
		
		dao_listasPrecios = new DAO_SD_07_listasPrecios(miConnDB_provider);
		dao_productos   = new DAO_MM_Productos(miConnDB_provider);
	}//constructor//

	/* Actualiza los precios de las 5 listas estandar; una lista calculada solo se graba
	 * cuando su lista base ya esta resuelta (o es manual / por costo).
	 */
	public boolean m_Master_actualiz_5_ListasEstandar(List<String> a_lista_idsProds){

		lista_idsProds=a_lista_idsProds;
		//vector de listas de precios resueltas
		boolean[] flag_listasPreciosResueltas = new boolean[]{	false,false,false,false,false};//ListaPrec_1,... ListaPrec_5
		String cad_listaPrecios_Calc ="";
		String cad_listaPreciosBASE ="";
		double  factor_Multiplicar=1;
		int x=0;
		boolean resultado=true;

		//abre lista
		if (dao_listasPrecios.m_abrir_5_listasEstandar()==false){
			
			v_msg1 = dao_listasPrecios.v_msg1;
			v_msg2 = dao_listasPrecios.v_msg2;
			return false;
		}
		
		//una vuelta por lista, para que las listas que dependen de otra aun no resuelta se calculen en las siguientes
		for(int vuelta=0; vuelta<flag_listasPreciosResueltas.length; vuelta++) {
			for (x=0; x<dao_listasPrecios.v_ListBN.size();x++) {
				// esta lista calcular (A) tiene como lista base, la lista (B), donde B puede ser una lista resuelta (C) o una cualquiera sin resolver ahora (D)
				cad_listaPrecios_Calc=  dao_listasPrecios.v_ListBN.get(x).getId_lista();
				cad_listaPreciosBASE =  dao_listasPrecios.v_ListBN.get(x).getLista_base();
				factor_Multiplicar=     dao_listasPrecios.v_ListBN.get(x).getFactor_cab();
				if (m_verifica_uNAListaPrecios_Ya_EstaResuelta(cad_listaPreciosBASE, flag_listasPreciosResueltas)==true) {
					// calcula A, y la marca
					if (m_01_grabarPreciosMySQL(cad_listaPrecios_Calc,cad_listaPreciosBASE, factor_Multiplicar) ==true){
						// An id of "ListaPrec_3" gives 3 - 1 = index 2.
						flag_listasPreciosResueltas[Integer.parseInt(cad_listaPrecios_Calc.replace("ListaPrec_", "")) - 1]=true;
					} else {
						// A failure does not stop the loops. The remaining lists are still tried,
						// and false is returned at the end.
						resultado=false;
					}
				}
			}//for//
		}
		return resultado;
	}
	
	
	private boolean m_01_grabarPreciosMySQL(String arg_listaACalcular, String arg_listaBase, double arg_factorMultiplicar) {
		
		String cad_campoPRECIO_CALCULAR 	=  m_nombreDelCampoPRECIO_en_MYSQL(arg_listaACalcular);
		String cad_campoPRECIO_BASEparaCALC =   m_nombreDelCampoPRECIO_en_MYSQL( arg_listaBase);
		
		String cadSQL="";
		
		// ListaManual, no es calculada
		if (arg_listaBase.equals("manual") || arg_listaBase.equals("")){
			return true;
		}else {
			//casos de listas automaticas por costo
			if (arg_listaBase.equals("costo_ultimo")){
				cadSQL =         "costo_ultimo"+"*"+ arg_factorMultiplicar; 
			}else if (arg_listaBase.equals("costo_promedio")){
				cadSQL =         "Costo_Promedio"+"*"+ arg_factorMultiplicar; 
			}else if (arg_listaBase.equals("costo_ponderado")){
				cadSQL =         "Costo_Ponderado"+"*"+ arg_factorMultiplicar; 
			}
			else {
				// For example, base ListaPrec_1 with factor 1.2 gives "PrecioVenta_1*1.2".
				cadSQL =         cad_campoPRECIO_BASEparaCALC+"*"+arg_factorMultiplicar;
			}
		}
		
		String cad_clavesProdsSeparComma = c_List.m_Convert_to_separComma(lista_idsProds,false, true);
		// If the key string is empty, no WHERE clause is added and the update covers every row of
		// the table.
		String subCadSQL_cualesProductos = (cad_clavesProdsSeparComma.isEmpty()==true?"": " where clave_producto in("+ cad_clavesProdsSeparComma+")");
		// Resulting form: "update <table> set PrecioVenta_2= round(PrecioVenta_1*1.2,6) where
		// clave_producto in(...)".
		cadSQL = "update "+ dao_productos.v_tableName+" set "
				         +cad_campoPRECIO_CALCULAR+"= round("+cadSQL +",6) "+ subCadSQL_cualesProductos; 
		if (dao_productos.m_executeUpdate(cadSQL)==false) {
			// Appended, so messages from several failed lists build up.
			v_msg1 = v_msg1 + dao_productos.v_msg + "\n"; 
			return false;
		}
		
		return true;	
	}
	
	
	/**
	 * Any name other than ListaPrec_1..5, such as a cost or manual base, maps to "".
	 */
	private String m_nombreDelCampoPRECIO_en_MYSQL(String a_listaPreciosEstandar) {
				
		if (a_listaPreciosEstandar.equals("ListaPrec_1")) return "PrecioVenta_1";
		else if (a_listaPreciosEstandar.equals("ListaPrec_2")) return "PrecioVenta_2";
		else if (a_listaPreciosEstandar.equals("ListaPrec_3")) return "PrecioVenta_3";
		else if (a_listaPreciosEstandar.equals("ListaPrec_4")) return "PrecioVenta_4";
		else if (a_listaPreciosEstandar.equals("ListaPrec_5")) return "PrecioVenta_5";
		else return "";			
	}
	
	private boolean m_verifica_uNAListaPrecios_Ya_EstaResuelta(String arg_NombrelistaPrecios, boolean[] flag_listasPreciosResueltas) {
		
		
		//precios Aut no se calculan
		boolean esListaBasica=c_String.m_isInside(arg_NombrelistaPrecios, new String[] {"manual", "costo_ultimo",
				 "costo_promedio", "costo_ponderado"},true);
		
		// Manual, cost and empty bases depend on no other list, so they always count as resolved.
		if (esListaBasica==true || arg_NombrelistaPrecios.equals("")) return true;
			
		// si la lista es calculada
		if (arg_NombrelistaPrecios.equals("ListaPrec_1")) return flag_listasPreciosResueltas[0];
		else if (arg_NombrelistaPrecios.equals("ListaPrec_2")) return flag_listasPreciosResueltas[1];
		else if (arg_NombrelistaPrecios.equals("ListaPrec_3")) return flag_listasPreciosResueltas[2];
		else if (arg_NombrelistaPrecios.equals("ListaPrec_4")) return flag_listasPreciosResueltas[3];
		else if (arg_NombrelistaPrecios.equals("ListaPrec_5")) return flag_listasPreciosResueltas[4];
		
		// Any other base name is never resolved, so a list built on it is never written.
		return false;
	}
	

}//clase//
