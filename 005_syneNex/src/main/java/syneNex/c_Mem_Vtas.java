package syneNex;

/**
 * Sales (VT) settings kept in memory.
 */
public class c_Mem_Vtas {

	/** false: a sale remission is refused when stock would go negative. */
	public static final boolean K_VT_ProcVtas_Remision_PermiteVtasConInventNegativo = false;
}
