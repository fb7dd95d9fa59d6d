/*
 * Turns a JDBC ResultSet into column labels, a grid of strings and a map from lower-case label to
 * column index, packed with a success flag and message in one result object. Every cell becomes
 * text: null as empty, binary content decoded as UTF-8, decimals at a fixed scale and date-times
 * in one pattern. SQL errors are caught and returned in the result instead of being thrown.
 */
package renlaRio.mm;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c_Helper_ResultSet {

    /**
     * Contenedor de resultado: indicador de éxito, mensaje, headers, filas de
     * datos y mapa de índices de columnas.
     */
    public static class c_RESP_resulSet_to_ArrayData {
        /**
         * True only when at least one row was read; false both for an empty result and after an
         * SQLException.
         */
        public final boolean res;
        public final String msg1;
        public final String[] headers;
        public final String[][] data;
        /**
         * Keys are the column labels in lower case; null when reading failed.
         */
        public final Map<String,Integer> map_indexCols;

        
        public c_RESP_resulSet_to_ArrayData(boolean a_res, String a_msg, String[] headers, String[][] data, Map<String,Integer> a_map_indexCols) {
            this.res = a_res;
            this.msg1 = a_msg;
            this.headers = headers;
            this.data = data;
            this.map_indexCols=a_map_indexCols;
        }

    } //:FIN class c_RESP_resulSet_to_ArrayData

    /**
     * Convierte un ResultSet en un array bidimensional (filas = registros,
     * columnas = campos).
     *
     * IMPORTANTE: El llamador debe cerrar el ResultSet (try-with-resources).
     * Evita System.out; usa registro/propagación de error.
     */
    public static c_RESP_resulSet_to_ArrayData m_resultSet_To_ArraData(ResultSet a_resSet){
        // Uses six decimal places for BigDecimal columns.
        return m_resultSet_To_ArraData( a_resSet, 6);
    }
    
    public static c_RESP_resulSet_to_ArrayData m_resultSet_To_ArraData(ResultSet a_resSet, int a_decimales) {
        try {
            ResultSetMetaData md = a_resSet.getMetaData();
            int cols = md.getColumnCount();
            String[] vec_tits = new String[cols];
            Map<String,Integer> map_indexCols = new HashMap<>();
            for (int i = 0; i < cols; i++) {
                // getColumnLabel returns an AS alias when one is given, so aliased columns are
                // stored under the alias.
                String cad_colNAme = md.getColumnLabel(i + 1);
                vec_tits[i] = cad_colNAme;
                // When two labels repeat or differ only in case, the later column's index replaces
                // the earlier one.
                map_indexCols.put(cad_colNAme.toLowerCase(), i);
            }

            ArrayList<String[]> rows = new ArrayList<>(256);

            while (a_resSet.next()) {
                String[] r = new String[cols];
                for (int i = 1; i <= cols; i++) {
                    Object v = a_resSet.getObject(i);
                    if (v==null) {
                        // A NULL cell and an empty text cell read the same afterwards.
                        r[i-1]="";  //No null chettos
                    } else if (v instanceof Blob) {
                        r[i-1] = blobToString((Blob) v);
                    } else if (v instanceof byte[]) {
                        r[i-1] = bytesToString((byte[]) v);
                    } else if (v instanceof BigDecimal) {
                        // At scale 6, 12.5 becomes "12.500000"; at scale 0, 2.5 rounds half up to
                        // "3".
                        r[i-1] = ((BigDecimal) v).setScale(a_decimales, RoundingMode.HALF_UP).toPlainString();
                    } else if (v instanceof LocalDateTime) {
                        r[i-1] = ((LocalDateTime) v).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                    } else {
                        // Other types use their toString, so a java.sql.Date prints as yyyy-mm-dd.
                        r[i-1] = String.valueOf(v);
                    }
                }
                rows.add(r);
            }

            // Zero rows still returns the headers and an empty grid, with res false.
            boolean hayDatos = rows.size()>0;
            String msg = hayDatos?"Ok":"No hay Datos";
            return new c_RESP_resulSet_to_ArrayData(hayDatos, msg, vec_tits, rows.toArray(new String[0][]), map_indexCols);

        } catch (SQLException e) {
            // No usar System.out – deja que capa superior registre el error
            return new c_RESP_resulSet_to_ArrayData(false, e.getMessage(), null, null,null);
        }
    } //:fin m_resultSet_To_ArraData

    private static String blobToString(Blob blob) {
        if (blob == null) {
            return null;
        }
        try {
            // Blob positions start at 1, and the whole blob is read into one array.
            byte[] bytes = blob.getBytes(1, (int) blob.length());
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (SQLException e) {
            // A read failure is written into the cell text, so the rest of the conversion goes on.
            return "[ERROR_BLOB: " + e.getMessage() + "]";
        }
    }

    private static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
