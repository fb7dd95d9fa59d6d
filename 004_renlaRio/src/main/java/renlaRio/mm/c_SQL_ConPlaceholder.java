/*
 * Pairs an SQL string with an optional placeholder name. m_executeUpdate_LoteConPlaceholders uses
 * the name to store the entry's generated key and substitute it into later entries.
 */
package renlaRio.mm;

public class c_SQL_ConPlaceholder {
    private final String sql;
    private final String placeholder; // null si no necesita capturar generated key
    
    public c_SQL_ConPlaceholder(String sql, String placeholder) {
        this.sql = sql;
        this.placeholder = placeholder;
    }
    
    public c_SQL_ConPlaceholder(String sql) {
        this.sql = sql;
        this.placeholder = null;
    }
    
    public String getSql() { 
    	return sql; 
    }
    
    public String getPlaceholder() { 
    	return placeholder; 
    }
    
    /**
     * An empty placeholder is treated like null, so that entry runs without key capture.
     */
    public boolean tieneCaptura() { 
    	return placeholder != null && !placeholder.isEmpty(); 
    }
}
