/*
 * Reads one named column from the current row of a JDBC ResultSet and turns every failure into a
 * fixed default instead of an exception. Each method first checks the name against the caller's
 * column-title vector with c_Vector.m_exists, so an absent column never reaches the driver. After
 * that, SQL NULL and any SQLException map to the same default: null for date and time types, ""
 * for text, zero for numbers and false for booleans. The caller must already have moved the
 * ResultSet onto a row.
 */
package renlaRio.ACommons;

import com.valvotor.util.util.c_Vector;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/***********************
 *Metodos por defecto cuando se saca un dato de la tabla
 *en caso de ser nulo, vacio, etc
 ***********************/
public class c_getFromResSet {

	/**
	 * getDate already returns null for SQL NULL, so no separate null test is needed here.
	 */
	public static Date m_getDate(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return null;
			} // endif
			return arg_resSet.getDate(arg_nombreCampo);
		} catch (SQLException err) {
			return null;
		} // endtry
	}//end_method
	
	public static Timestamp m_getDateTimestamp(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return null;
			} // endif
			return arg_resSet.getTimestamp(arg_nombreCampo);
		} catch (SQLException err) {
			return null;
		} // endtry
	}//end_method

	public static Time m_getTime(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return null;
			} // endif
			return arg_resSet.getTime(arg_nombreCampo);
		} catch (SQLException err) {
			return null;
		} // endtry
	}//end_method
	public static String m_getString(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return "";
			} // endif
			// The value is fetched twice, once to test for SQL NULL and once to return it.
			if (arg_resSet.getString(arg_nombreCampo) == null) {
				return "";
			} // endif
			return arg_resSet.getString(arg_nombreCampo);
		} catch (SQLException err) {
			return "";
		} // endtry
	}//end_method
	/**
	 * Returns a boxed Long, but every path yields a value, never null.
	 */
	public static Long m_getLong(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return 0L;
			} // endif
			// Primitive JDBC getters such as getLong cannot return null for SQL NULL, so getString
			// is read first to detect it and the method returns 0L itself.
			if (arg_resSet.getString(arg_nombreCampo) == null) {
				return 0L;
			} // endif
			return arg_resSet.getLong(arg_nombreCampo);
		} catch (SQLException err) {
			return 0L;
		} // endtry
	}//end_method

	public static int m_getInt(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return 0;
			} // endif
			if (arg_resSet.getString(arg_nombreCampo) == null) {
				return 0;
			} // endif
			return arg_resSet.getInt(arg_nombreCampo);
		} catch (SQLException err) {
			return 0;
		} // endtry
	}//end_method
	
	public static double m_getDouble(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return 0.00;
			} // endif
			if (arg_resSet.getString(arg_nombreCampo) == null) {
				return 0.00;
			} // endif
			return arg_resSet.getDouble(arg_nombreCampo);
		} catch (SQLException err) {
			return 0.00;
		} // endtry
	}//end_method
	
	
	/**
	 * Passes -1 so the value comes back with its stored scale.
	 */
	public static BigDecimal m_getBigDecimal(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		return m_getBigDecimal_redondear(arg_nombreCampo, arg_tits, arg_resSet, -1);
	}
	/**
	 * A negative arg_decimales leaves the scale as stored; 0 or more rounds half up, so 2.345 with
	 * 2 decimals becomes 2.35 and 2.5 with 0 decimals becomes 3.
	 */
	public static BigDecimal m_getBigDecimal_redondear(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet, int arg_decimales) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return BigDecimal.ZERO;
			} // endif
			if (arg_resSet.getString(arg_nombreCampo) == null) {
				return BigDecimal.ZERO;
			} // endif
			if (arg_decimales>=0) {
				return arg_resSet.getBigDecimal(arg_nombreCampo).setScale(arg_decimales,RoundingMode.HALF_UP);
			} else {
				return arg_resSet.getBigDecimal(arg_nombreCampo);
			}
		} catch (SQLException err) {
			return BigDecimal.ZERO;
		} // endtry
	}//end_method
	
	public static float m_getFloat(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return 0.00f;
			} // endif
			if (arg_resSet.getString(arg_nombreCampo) == null) {
				return 0.00f;
			} // endif
			return arg_resSet.getFloat(arg_nombreCampo);
		} catch (SQLException err) {
			return 0.00f;
		} // endtry
	}//end_method
	
	/**
	 * getBoolean yields false for SQL NULL, which is why there is no separate NULL test.
	 */
	public static boolean m_getBoolean(String arg_nombreCampo, String[] arg_tits, ResultSet arg_resSet) {
		try {
			if (!c_Vector.m_exists(arg_tits, arg_nombreCampo)) {
				return false;
			} // endif
			return arg_resSet.getBoolean(arg_nombreCampo);
		} catch (SQLException err) {
			return false;
		} // endtry
	}//end_method

}//end_class
