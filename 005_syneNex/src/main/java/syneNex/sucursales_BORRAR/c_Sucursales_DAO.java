/*
 * Validates a requested branch and warehouse pair against two static in-memory lists and writes
 * the reason for each rejection into the shared static v_msg. The master method branches on the
 * static flag: when it is false only the warehouse check runs; when it is true both keys are
 * required, an active branch with a matching key must be found, and then the warehouse existence
 * check, the link check and the user permission check run in that order, stopping at the first
 * failure. Callers must fill the lists and set the flag before validating, and v_msg is never
 * cleared on success.
 */
package syneNex.sucursales_BORRAR;

import java.util.ArrayList;
import java.util.List;

public class c_Sucursales_DAO {
	
	
	/**
	 * Starts false, so until a caller sets it the master method ignores the branch argument
	 * entirely.
	 */
	public static boolean flag_modoSucursalesEstaActivado=false;	
	public static List<c_Sucursales_BN> v_Sucursales_Lista = new ArrayList<>(); 
	public static List<c_Almacenes_BN> v_Almacenes_Lista = new ArrayList<>();

	public static String v_msg ="";

	//Depende de que este Activado modo Sucursales, si no solo valida el Almacen
    public static boolean m_MasterVALIDAR_Sucursal_Almacen_UserActual(String arg_sucursal, String arg_Almacen) { 
    	// Example: flag false, branch null, warehouse present and active, which returns true
    	// without reading the branch list.
    	if (flag_modoSucursalesEstaActivado==false) {
    		return m_Almacen_validar_Existe_y_Activo(arg_Almacen);
    	}else {
    		
    		// Null and empty keys are rejected before the loop, so the equalsIgnoreCase calls
    		// below never run on a null argument.
    		if(arg_sucursal==null || arg_sucursal.equals("") ) {
    			v_msg="Err mM: Campo Sucursal es obligado, debe definirlo";
    			return false;
    		}
    		
    		if(arg_Almacen==null || arg_Almacen.equals("") ) {
    			v_msg="Err mM: Campo Almacen es obligado, debe definirlo";
    			return false;
    		}

    		//me Valido que la sucursal recibida Exista Y este Activa
    		boolean validar_Sucursal=false;
    		boolean validar_Almacen=false;
    		boolean validar_usuario=false;
    		String  cad_almacenDefaultDeSucur="";
    		

    		// A linear scan in list order. Inactive rows are skipped before their keys are
    		// compared, so an inactive branch with the requested key reads as missing, and when
    		// keys repeat the first active match wins.
    		for (int ren=0;ren<v_Sucursales_Lista.size();ren++) {				

    			if(v_Sucursales_Lista.get(ren).isActiva()==false) {
    				continue;
    			}
    			
    			
    			if (arg_sucursal.equalsIgnoreCase(v_Sucursales_Lista.get(ren).getClave_Sucursal())) {
    				validar_Sucursal=true;
    				cad_almacenDefaultDeSucur = v_Sucursales_Lista.get(ren).getAlmacen_Default();
    				break;
    			}		    				
    		}
    		
    		if( validar_Sucursal==false ) {
    			v_msg="Err mM: Sucursal no existe o esta Inactiva";
    			return false;
    		}
    		
    		//me Valido que el Almacen Exista y este ACTIVO
    		if ( !m_Almacen_validar_Existe_y_Activo(arg_Almacen) ) {
    			// The helper has already written v_msg, so the caller sees the exact warehouse
    			// failure.
    			return false;
    		}
    		
    		//Me Valido que el Almacen este Vinculado a la Sucursal , combinacion Sucursal+almacen existe
    		if ( !m_validar_Almacen_y_Sucursal_Vinculados(arg_sucursal,arg_Almacen) ) {
    			// Because this runs after the existence check, a missing warehouse is reported as
    			// not existing rather than as unlinked.
    			return false;
    		}
    				    		
    		
    		//me Valido que el usuario en turno TENGA PERMISOS a esta sucursal
    		if ( !m_validar_User_tengaPermisosEnSucursal(arg_sucursal) ) {
    			return false;
    		}    
    		
    		
    		return true;
    	}
    	
    }//fin de metodos    
    
    
    static public boolean  m_Almacen_validar_Existe_y_Activo(String arg_almacenValidar) {
    	
    	// This repeats the empty check because the flag-off path reaches this method without any
    	// earlier check on the warehouse argument.
    	if ((arg_almacenValidar==null) || arg_almacenValidar.length()==0) {
        	v_msg="Err mM: Campo Almacen esta vacio";
        	return false;
        }
        
        if(v_Almacenes_Lista.isEmpty()) {
        	v_msg="Err mM: No hay Almacenes definidos en el Sistema";
        	return false;
        }

		for (int ren=0;ren<v_Almacenes_Lista.size();ren++) {				
			// The first row whose key matches case-insensitively decides the result, so a later
			// row with the same key and a different active state is never consulted.
			if (v_Almacenes_Lista.get(ren).getClave_almacen().equalsIgnoreCase(arg_almacenValidar)){			

				if(v_Almacenes_Lista.get(ren).isEs_activo()==false) {
					v_msg="Err mM: Almacen: "+arg_almacenValidar+
							" ,  Tiene estatus INACTIVO";	
					return false;			
				}				
				
				return true;
				
			}
		}			    		
		
        // Reached only when no row's key matches.
        v_msg="Err mM: Almacen: "+arg_almacenValidar+" No Existe";
        return false;
    }
    
    static public boolean  m_validar_Almacen_y_Sucursal_Vinculados(String arg_sucursal,String arg_almacen) {
    	
    	if ((arg_sucursal==null) || arg_sucursal.length()==0) {
        	v_msg="Err mM: Sucursal Vacia/Null";
        	return false;
        }
    	
    	if ((arg_almacen==null) || arg_almacen.length()==0) {
        	v_msg="Err mM: Almacen Vacio/Null";
        	return false;
        }
        
        if(v_Almacenes_Lista.isEmpty()) {
        	v_msg="Err mM: No hay Almacenes definidos en el Sistema";
        	return false;
        }
        
		for (int ren=0;ren<v_Almacenes_Lista.size();ren++) {				
			// Only the first row with the requested warehouse key is consulted. Example: rows (A1,
			// S1) and (A1, S2) with request (S2, A1) return false, because the first row names S1.
			if (v_Almacenes_Lista.get(ren).getClave_almacen().equalsIgnoreCase(arg_almacen)){			

				// The comparison ignores case, so a request for "s1" links to a warehouse stored
				// with "S1".
				if(arg_sucursal.equalsIgnoreCase( v_Almacenes_Lista.get(ren).getSucursal() )) {
					
					return true;
				}else {
					v_msg="Err mM: Almacen no Esta Vinculado a Sucursal "+arg_almacen+" ,"+arg_sucursal;			
					return false;
				}
				
				
			}
		}			    		
		
        v_msg="Err mM: Almacen: "+arg_almacen+" No Existe";
        return false;    	
    }



	//por ahora siempre niega el permiso
	private static boolean m_validar_User_tengaPermisosEnSucursal(String arg_sucursal) {
		return false;
	}
	
}
