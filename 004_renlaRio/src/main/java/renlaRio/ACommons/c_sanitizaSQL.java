package renlaRio.ACommons;

public class c_sanitizaSQL {

    /**
     * Limpia un parámetro de texto ya adicionando ''
     * @param param Cadena original no escapada
     * @return Cadena escapada y con comillas simples dobles ''
     */
    public static String m_paramCad(String param) {
        if (param == null) return null;

        // Escapar la diagonal invertida
        String result = param.replace("\\", "\\\\");

        // Reemplazar comillas simples con dobles
        result = result.replace("'", "''");

        // Eliminar caracteres peligrosos para comentarios y terminadores de sentencia
        result = result.replace(";", "");
        result = result.replace("--", "");

        return result;
    }

    /**
     * Limpia un parámetro numérico pasado como String
     * @param param Cadena original no escapada
     * @return String que hará match a un valor numérico
     */
    public static String m_paramNum(String param) {
        if (param == null) return "0";
        try {
            Double.parseDouble(param.trim());
            return param.trim();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Limpia una cadena SQL completa (ejemplo: para WHERE)
     * escapando caracteres peligrosos pero NO validando tablas/campos.
     * @param sql Cadena original no escapada
     * @return Cadena con ";" y "--" escapados
     */
    public static String m_sqlCompleto_escapa(String sql) {
        if (sql == null) {
            return null;
        }

        // Escapar caracteres peligrosos
        sql = sql.replace(";", "\\;");
        sql = sql.replace("--", "\\--");

        return sql;
    }

    public static String m_sqlCompleto_validar(String sql) {
        if (sql == null) return "SQL nula";

        String upper = sql.toUpperCase();
        // Bloqueo DDL, DML y otras sentencias peligrosas
        String[] lista_sql = {
                "DELETE", "UPDATE", "ALTER", "DROP", "INSERT", "EXEC", "CREATE", " GRANT ", "REVOKE","TRUNCATE",
                " SHOW ", " USE ", " RENAME ", "DESCRIBE"
        };

        for (String palabra : lista_sql) {
            if (upper.contains(palabra)) {
                return "Invalid SQL. '" +  palabra.trim() + "' no permitido en esta operación.";
            }
        }
        return null;
    }
}
