/*
 * Runs SQL writes over a JDBC connection and reports the outcome as a c_Helper_respuesta instead
 * of throwing SQLException. m_executeUpdate_Helper runs one statement, with optional checking and
 * escaping of the SQL and optional capture of the generated key. The m_executeUpdate_Lote
 * overloads run a list of statements in one transaction, with an optional parameterized statement
 * first. m_executeUpdate_LoteConPlaceholders runs an ordered list in which the generated key of an
 * earlier entry is substituted into the SQL text of later entries. Every batch method turns
 * autocommit off and restores the caller's original setting before it returns.
 */
package renlaRio.mm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renlaRio.ACommons.c_sanitizaSQL;

public class c_Helper_executeUpdate {
	    
	    public static String v_msg1="";
	    
	    /**
	     * Runs the statement unchanged, with no key capture and no validation.
	     */
	    public static c_Helper_respuesta m_executeUpdate_Helper(Connection cn, String sql) {	        
	        return m_executeUpdate_Helper(cn, sql,false, false);
	    }
	    
	    /**
	     * Same as the full overload with sanitizing off, so the SQL text reaches the driver as
	     * given.
	     */
	    public static c_Helper_respuesta m_executeUpdate_Helper(Connection cn, String sql, boolean capturarAutoIncr) {	        
	        return m_executeUpdate_Helper(cn, sql,capturarAutoIncr, false);
	    }
	    
	    /**
	     * Never throws SQLException. Every path returns a response, and on failure the row count
	     * and key are 0. A null connection gives error code 0, unlike the -1 that the batch
	     * methods use.
	     */
	    public static c_Helper_respuesta m_executeUpdate_Helper(
	            Connection cn, 
	            String sql,
	            boolean a_capturarAutoIncr,
	            boolean sanitizar
	    ) {
	        // Validación inicial
	        if (cn == null) {
	            return  new c_Helper_respuesta(false,
                        0,
                        0L,
                        0,
                        "Conexion DB es null"
                    );
	        }
	        
	        
	        
	        // ============ VALIDACIÓN SQL (si está activa) ============
	        if (sanitizar) {
	        	// The validator returns null when the SQL passes, and otherwise returns the error
	        	// text. That text becomes the response message and the database is never touched.
	        	// A statement that passes is then rewritten by m_sqlCompleto_escapa before it is
	        	// prepared.
	        	String errorValidacion = c_sanitizaSQL.m_sqlCompleto_validar(sql);
	            if (errorValidacion != null) {
	                return new c_Helper_respuesta(
	                    false,
	                    0,
	                    0L,
	                    0,
	                    errorValidacion
	                );
	            }
	            
	            // Si la validación pasó, aplicar sanitización adicional
	            sql = c_sanitizaSQL.m_sqlCompleto_escapa(sql);
	        }
	        
	        // Inicializar variables por defecto
	        int rows_affected = 0;
	        // Stays 0 when capture is off, when no row was affected, or when the driver returns no
	        // key row.
	        long autoKey = 0;
	        int errorCode = 0;
	       

	        
	        // Generated keys are requested only when capture is on, because getGeneratedKeys
	        // returns keys only for statements prepared this way. Try-with-resources closes the
	        // statement on every path.
	        try (PreparedStatement ps = a_capturarAutoIncr
                    ? cn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
                    : cn.prepareStatement(sql)) {  
	        	
	            
	            // The SQL carries no bound parameters, so any '?' in the text is left unbound.
	            rows_affected = ps.executeUpdate();
	           
	            // Capturar clave autogenerada si se requiere
	            if (a_capturarAutoIncr && rows_affected > 0) {
	                // Only the first column of the first key row is read. A multi-row insert
	                // reports only one key, for example the key of its first inserted row.
	                try (ResultSet keys = ps.getGeneratedKeys()) {
	                    if (keys.next()) {
	                        autoKey = keys.getLong(1);
	                    }
	                }
	            }
	            
	            // Éxito
	            return new c_Helper_respuesta(
	                true,
	                rows_affected,
	                autoKey,
	                0,
	                "Ok"
	            );
	            
	        } catch (SQLException e) {
	            // A vendor-specific code taken from the driver. It is returned as the response's
	            // errorCode.
	            errorCode = e.getErrorCode();
	            
	            // Code 1062 gets the "Clave/Folio ya existe" text. Any other code is prefixed with
	            // "renlaRio ErrNo:" and the number. Both messages append the exception's
	            // toString().
	            String msg = (errorCode == 1062) 
	                ? "Err: Clave/Folio ya existe. " + e
	                : "renlaRio ErrNo: " + errorCode + " " + e;
	            
	            return new c_Helper_respuesta(
	                false,
	                0,
	                0L,
	                errorCode,
	                msg
	            );
	        }
	    }
	   
	
	/**
	 * Runs every entry through one Statement inside a single transaction. Either all entries are
	 * committed or the rollback undoes all of them. Null or blank entries are skipped. A null
	 * connection returns code -1, and a null or empty list returns code -2; in both cases the
	 * connection is never touched.
	 */
	public static c_Helper_respuesta m_executeUpdate_Lote(
	        Connection connection, 
	        List<String> a_listaSQLs
	    ) {
	
	    
	    // Validación de parámetros
	    if (connection == null) {
	        return new c_Helper_respuesta(
	            false,
	            0,
	            0L,
	            -1,
	            "Conexión DB es null"
	        );
	    }
	    
	    if (a_listaSQLs == null || a_listaSQLs.isEmpty()) {
	        return new c_Helper_respuesta(
	            false,
	            0,
	            0L,
	            -2,
	            "Lista de SQLs vacía o nula"
	        );
	    }
	    
	    
	    // Null means autocommit has not yet been read, so the finally block restores it only after
	    // getAutoCommit succeeded.
	    Boolean v_originalAutoCommit = null;
	    int totalAffectedRows = 0;
	    
	    try {
	        // Guardar el estado original del autocommit
	        v_originalAutoCommit = connection.getAutoCommit();
	        
	        // Iniciar transacción
	        connection.setAutoCommit(false);
	        
	        
	        // A failure while creating or closing this statement is also caught by the inner
	        // catch, so it triggers a rollback.
	        try (Statement statement = connection.createStatement(
	                ResultSet.TYPE_FORWARD_ONLY, 
	                ResultSet.CONCUR_READ_ONLY)
	        ) {
	            
	        	for (String sql : a_listaSQLs) {
	                // Whitespace-only entries are skipped. An empty string also counts as blank
	                // here.
	                if (sql != null && !sql.trim().isEmpty()) {
	                    int affectedRows = statement.executeUpdate(sql);
	                    // The total is the sum of the per-statement counts. For example, three
	                    // updates that touch 2, 0 and 5 rows give 7.
	                    totalAffectedRows += affectedRows;
	                    
	                }
	            }
	            
	            // Confirmar la transacción
	            connection.commit();
	            
	            
	            // Returned only after commit succeeds. A commit failure goes to the catch below
	            // and reports 0 rows.
	            return new c_Helper_respuesta(
	                true,
	                totalAffectedRows,
	                0L,
	                0,
	                "Operación exitosa"
	            );
	            
	        } catch (SQLException sqlEx) {	         
	            
	            // Hacer rollback en caso de error
	            try {
	                // Rollback discards every entry already executed in this call. It also
	                // discards any earlier uncommitted work on the connection, such as the
	                // previous statement run by the overload below.
	                connection.rollback();
	            } catch (SQLException rollbackEx) {               
	                // When the rollback itself fails, both messages are joined into one, and the
	                // error code stays the original statement's code.
	                return new c_Helper_respuesta(
	                    false,
	                    0,
	                    0L,
	                    sqlEx.getErrorCode(),
	                    "Error SQL: " + sqlEx.getMessage() + " | Error rollback: " + rollbackEx.getMessage()
	                );
	            }
	            
	            return new c_Helper_respuesta(
	                false,
	                0,
	                0L,
	                sqlEx.getErrorCode(),
	                "Error SQL: " + sqlEx.getMessage()
	            );
	        }
	        
	    } catch (SQLException ex) {	       
	        // Reached when reading autocommit or switching it off fails. No statement has run yet
	        // at that point.
	        return new c_Helper_respuesta(
	            false,
	            0,
	            0L,
	            ex.getErrorCode(),
	            "Error al configurar transacción: " + ex.getMessage()
	        );
	        
	    } finally {
	        // Restaurar el autocommit original
	        if (v_originalAutoCommit != null) {
	            // Runs after every return above, including failures. A restore failure is only
	            // printed to stderr and does not change the response already chosen.
	            try {
	                connection.setAutoCommit(v_originalAutoCommit);
	            } catch (SQLException ex) {
	                // No se pudo restaurar el autocommit
	                System.err.println("Warning: No se pudo restaurar autocommit: " + ex.getMessage());
	            }
	        }
	    }
	}
	
	// Ejecuta a_sqlPrevio (ligando a_params a sus '?') y despues el lote, todo en una sola transaccion
	public static c_Helper_respuesta m_executeUpdate_Lote(
	        Connection connection, 
	        String a_sqlPrevio,
	        List<String> a_listaSQLs,
	        Object... a_params
	    ) {
	    // Unlike the other batch method, a null connection here is not checked, and an empty list
	    // is not checked before the previous statement runs.
	    try {
	        // Saved so that every path below can put it back.
	        boolean v_originalAutoCommit = connection.getAutoCommit();
	        connection.setAutoCommit(false);
	        // a_params[i] is bound to '?' number i+1. For example, two params fill the first and
	        // second '?'. With no params nothing is bound.
	        try (PreparedStatement ps = connection.prepareStatement(a_sqlPrevio)) {
	            for (int i = 0; i < a_params.length; i++) {
	                ps.setObject(i + 1, a_params[i]);
	            }
	            // The rows touched by this statement are not added to the total returned by the
	            // batch.
	            ps.executeUpdate();
	        } catch (SQLException sqlEx) {
	            // Undoes the previous statement and restores autocommit before returning. If
	            // either of these calls throws, the outer catch reports it instead.
	            connection.rollback();
	            connection.setAutoCommit(v_originalAutoCommit);
	            return new c_Helper_respuesta(false, 0, 0L, sqlEx.getErrorCode(), "Error SQL: " + sqlEx.getMessage());
	        }
	        // The inner call reads autocommit as false, because of the line before the try, so its
	        // own begin and commit cover the previous statement too. Its finally block sets
	        // autocommit back to false, not to the caller's value.
	        c_Helper_respuesta resp = m_executeUpdate_Lote(connection, a_listaSQLs);
	        // Needed because the inner method can fail without rolling back. For example, an empty
	        // list returns -2 before any transaction work, and the previous statement is still
	        // uncommitted at that point.
	        if (!resp.resp) {
	            connection.rollback();
	        }
	        // Restores the caller's setting on both success and failure.
	        connection.setAutoCommit(v_originalAutoCommit);
	        return resp;
	    } catch (SQLException ex) {
	        return new c_Helper_respuesta(false, 0, 0L, ex.getErrorCode(), "Error al configurar transacción: " + ex.getMessage());
	    }
	}
	
	public static c_Helper_respuesta m_executeUpdate_LoteConPlaceholders(
	        Connection connection, 
	        List<c_SQL_ConPlaceholder> a_listaSQLs
			) {
			
			    
			    // Validación de parámetros
			    if (connection == null) {
			        return new c_Helper_respuesta(
			            false,
			            0,
			            0L,
			            -1,
			            "Conexión DB es null"
			        );
			    }
			    
			    if (a_listaSQLs == null || a_listaSQLs.isEmpty()) {
			        return new c_Helper_respuesta(
			            false,
			            0,
			            0L,
			            -2,
			            "Lista de SQLs vacía o nula"
			        );
			    }
			    
			    
			    // Mapa para almacenar placeholders y sus valores generados
			    Map<String, Long> mapPlaceholderValues = new LinkedHashMap<>();
			    
			    // Null until autocommit is read; it follows the same restore rule as the plain
			    // batch method.
			    Boolean v_originalAutoCommit = null;
			    int totalAffectedRows = 0;
			    // Holds the first nonzero key captured, and stays 0 when no entry captures a key.
			    long primerAutoKey = 0;
			    
			    try {
			        // Guardar el estado original del autocommit
			        v_originalAutoCommit = connection.getAutoCommit();
			        
			        // Iniciar transacción
			        connection.setAutoCommit(false);
			        
			        
			        try (Statement statement = connection.createStatement(
			                ResultSet.TYPE_FORWARD_ONLY, 
			                ResultSet.CONCUR_READ_ONLY)
			        ) {
			            
			        	for (c_SQL_ConPlaceholder sqlObj : a_listaSQLs) {
			                String sql = sqlObj.getSql();
			                
			                if (sql != null && !sql.trim().isEmpty()) {
			                    // Reemplazar placeholders con valores reales
			                    String sqlFinal = sql;
			                    // Only keys captured by earlier entries are substituted, in
			                    // capture order, and String.replace changes every literal
			                    // occurrence. A placeholder not yet captured stays in the SQL as
			                    // written.
			                    for (Map.Entry<String, Long> entry : mapPlaceholderValues.entrySet()) {
			                        sqlFinal = sqlFinal.replace(
			                            entry.getKey(), 
			                            String.valueOf(entry.getValue())
			                        );
			                    }
			                    
			                    
			                    // Determinar si capturar generated key
			                    boolean debeCapturar = sqlObj.tieneCaptura();
			                    
			                    if (debeCapturar) {
			                        String placeholder = sqlObj.getPlaceholder();
			                        
			                        // Validar que el placeholder no esté duplicado
			                        if (mapPlaceholderValues.containsKey(placeholder)) {
			                            throw new SQLException(
			                                "Placeholder de generated key duplicado: " + placeholder
			                            );
			                        }
			                        
			                        // Ejecutar INSERT capturando generated key
			                        int affected = statement.executeUpdate(
			                            sqlFinal, 
			                            Statement.RETURN_GENERATED_KEYS
			                        );
			                        // Counts toward the total returned on success, together with
			                        // the entries that do not capture.
			                        totalAffectedRows += affected;
			                        
			                        // Capturar generated key
			                        try (ResultSet keys = statement.getGeneratedKeys()) {
			                            // Only the first column of the first key row is stored for
			                            // the placeholder.
			                            if (keys.next()) {
			                                long generatedKey = keys.getLong(1);
			                                mapPlaceholderValues.put(placeholder, generatedKey);
			                                
			                                // Guardar el primer autokey
			                                if (primerAutoKey == 0) {
			                                    // A later key never overwrites this value once it is
			                                    // nonzero.
			                                    primerAutoKey = generatedKey;
			                                }
			                                
			                                
			                            } else {
			                                // An entry that expects a key but gets none also
			                                // aborts and rolls back the whole batch.
			                                throw new SQLException(
			                                    "No se obtuvo generated key para placeholder: " + placeholder
			                                );
			                            }
			                        }
			                        
			                    } else {
			                        // Ejecutar INSERT/UPDATE/DELETE normal
			                        int affectedRows = statement.executeUpdate(sqlFinal);
			                        // Entries without a placeholder still get substitutions from
			                        // earlier captures before they run.
			                        totalAffectedRows += affectedRows;
			                        
			                    }
			                }
			            }
			            
			            // Confirmar la transacción
			            connection.commit();
			            
			                        
			            // The response stores an unmodifiable copy of the map, in capture order.
			            return new c_Helper_respuesta(
			                true,
			                totalAffectedRows,
			                primerAutoKey,
			                0,
			                "Operación exitosa",
			                mapPlaceholderValues
			            );
			            
			        } catch (SQLException sqlEx) {	            
			            
			            // Hacer rollback en caso de error
			            try {
			                // Undoes every entry run so far, including the rows whose keys were
			                // captured.
			                connection.rollback();
			            } catch (SQLException rollbackEx) {			               
			                return new c_Helper_respuesta(
			                    false,
			                    0,
			                    0L,
			                    sqlEx.getErrorCode(),
			                    "Error SQL: " + sqlEx.getMessage() + " | Error rollback: " + rollbackEx.getMessage()
			                );
			            }
			            
			            // On failure the response carries an empty key map, not the partial map
			            // built before the error.
			            return new c_Helper_respuesta(
			                false,
			                0,
			                0L,
			                sqlEx.getErrorCode(),
			                "Error SQL: " + sqlEx.getMessage()
			            );
			        }
			        
			    } catch (SQLException ex) {			       
			        // Reached only when reading autocommit or switching it off fails, before any
			        // entry runs.
			        return new c_Helper_respuesta(
			            false,
			            0,
			            0L,
			            ex.getErrorCode(),
			            "Error al configurar transacción: " + ex.getMessage()
			        );
			        
			    } finally {
			        // Restaurar el autocommit original
			        if (v_originalAutoCommit != null) {
			            try {
			                // Restore failures are only logged, so the result of the batch is
			                // kept.
			                connection.setAutoCommit(v_originalAutoCommit);
			            } catch (SQLException ex) {
			                // No se pudo restaurar el autocommit
			                System.err.println("Warning: No se pudo restaurar autocommit: " + ex.getMessage());
			            }
			        }
			    }
			}
	
}
