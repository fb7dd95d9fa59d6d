package syneNex;

/**
 * System-wide values kept in memory.
 */
public class c_Mem_Sys {

	/** Author written on documents the system creates by itself (automatic postings, stock movements). */
	public static final String K_Sys_user_user = "SYS";
}
