/*
 * Validates and saves one employee through the employee DAO. It reports success as a boolean, and
 * the explanation in the public v_msg field that callers read after each call.
 */
package cyroTo.rh;

import java.util.ArrayList;
import java.util.List;

import lanreLix.rh.BN_RH_10_Empleados;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.rh.DAO_RH_10_Empleados;

public class SER_RH_Empleado 
{
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
public	String v_msg="";
public		DAO_RH_10_Empleados dao_emple;
public		List<BN_RH_10_Empleados> v_ListBN= new ArrayList<BN_RH_10_Empleados>();
	
	public SER_RH_Empleado(		c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider)
	{
		miConnDB_provider=  a_ConnProvider;
		dao_emple = new DAO_RH_10_Empleados( miConnDB_provider);

	}


	public boolean m_Grabar(int arg_oper, BN_RH_10_Empleados arg_EmpleadoBN)
	{
		switch( arg_oper)
		{
			case  1://insert
				// Insert takes its key from the DAO, while update relies on the key already in the
				// bean.
				arg_EmpleadoBN.setClaveEmpleado( dao_emple.m_Calcula_Nueva_Clave_Empleado()  );
			break;
			
			case  2://update
				break;

				default:
  					v_msg= "Err interno:  Es invalida la operacion solicitada: "+arg_oper;
					return false;
		}

		
		// This check catches an insert whose key calculation gave zero or less, and an update bean
		// with no key, e.g. key 0 or -1.
		if (arg_EmpleadoBN.getClaveEmpleado() <= 0)
		{
			v_msg="Error en determinar Clave de empledo";
			return false;
		}
		
		boolean res;
		
		

		res= dao_emple.m_Grabar( arg_oper, arg_EmpleadoBN  )  ;
		

		v_msg= dao_emple.v_msg1 ;
		
		return res;
	}



	
	
	
	
	
}
