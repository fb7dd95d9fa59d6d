/*
 * Holds an immutable outcome of an SQL write: a success flag, affected rows, one generated key, an
 * error code, a message and a map from placeholder to key. The helpers in this package build it
 * through package-private constructors, and callers read its public final fields.
 */
package renlaRio.mm;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class c_Helper_respuesta {

	    // ============ CLASE INTERNA PARA ERRORES ============
	    public static class ProductoFallido {
	        public final String clave;
	        public final String mensaje;
	        
	        public ProductoFallido(String clave, String mensaje) {
	            this.clave = clave;
	            this.mensaje = mensaje;
	        }
	    }
	
	/**
	 * True only when the operation completed. For the batch methods, that means the batch was
	 * committed.
	 */
	public final boolean  resp;
	public final int  rowsAffected;
	/**
	 * The single captured key, or 0 when none was captured.
	 */
	public final Long v_generatedKey;
	public final Integer errorCode;
	public final String errorMessage;

	/**
	 * Never null. It is an empty map unless the six-argument constructor received a map.
	 */
	public final Map<String, Long> generatedKeys; // Mapa de placeholders y sus valores generados
	
	c_Helper_respuesta(
			boolean  a_resp, 
			int a_rowsAffected,
			Long a_keysGen,
			Integer a_errorCode,
			String a_errMsg){

			resp=a_resp;			
			rowsAffected=a_rowsAffected;
			v_generatedKey=a_keysGen;
			errorCode= a_errorCode;
			errorMessage=a_errMsg;
			this.generatedKeys=Collections.emptyMap();

		}
	
	 /**
	  * Copies into a LinkedHashMap and wraps the copy as unmodifiable. Later changes to the
	  * caller's map do not show here, insertion order is kept, and readers cannot modify the
	  * result.
	  */
	 c_Helper_respuesta(
            boolean resp, 
            int rowsAffected,
            Long keysGen,
            Integer errorCode,
            String errMsg,
            Map<String, Long> generatedKeys
    ) {
        this.resp = resp;            
        this.rowsAffected = rowsAffected;
        this.v_generatedKey = keysGen;
        this.errorCode = errorCode;
        this.errorMessage = errMsg;
        this.generatedKeys = generatedKeys != null 
            ? Collections.unmodifiableMap(new LinkedHashMap<>(generatedKeys)) 
            : Collections.emptyMap();
    }
	
	/**
	 * A status-and-message form that fixes rows, key and code at 0.
	 */
	c_Helper_respuesta(
			boolean  a_resp, 			
			String a_errMsg){

			resp=a_resp;			
			rowsAffected=0;
			v_generatedKey=0L;
			errorCode= 0;
			errorMessage=a_errMsg;
			this.generatedKeys=Collections.emptyMap();
				}
	
}
