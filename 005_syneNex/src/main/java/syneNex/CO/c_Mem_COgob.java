package syneNex.CO;

/**
 * c_Mem_COgob es el compilado de metadatas en mem
 * de todo el módulo de:
 * CO = Contabilidad
 * Sector Gobierno
 * 
 */
public class c_Mem_COgob {
	
	/**
	 * Short stage codes compared as strings. Their values must stay distinct from each other.
	 */
	public static final String K_MOM_Eg_Aprobado = "EAPRO";
	public static final String K_MOM_Eg_Modificado = "EMOD";
	public static final String K_MOM_Eg_Comprometido = "ECOM";
	public static final String K_MOM_Eg_Devengado = "EDEV";
	public static final String K_MOM_Eg_Ejercido = "EEJE";
	public static final String K_MOM_Eg_Pagado = "EPAG";
//--------------------------------------- Clases de polizas desde RH
	public static String K_CLASE_POLIZA_RH_NOM_DEV = "RH_NOM_DEV";
	public static String K_CLASE_POLIZA_RH_NOM_PAGO = "RH_NOM_PAGO";
	//--------------------------------- proveedores RH/ desde cadpro
		public static int K_PROVEE_1_SAT = 1;
		public static int K_PROVEE_2_ISSSPEG = 2;
		public static int K_PROVEE_3_ISSSTE = 3;
		public static int K_PROVEE_6_METLIFE = 6;
		public static int K_PROVEE_74_SUSPEG = 74;
		public static int K_PROVEE_75_INFONACOT = 75;
		public static int K_PROVEE_1182_STLEG = 1182;
		public static int K_PROVEE_2391_FondoParaAdmonJust = 2391;
		//----------------------- Obligacion, Deuda publica

		
		public int K_COG_NominaDeven_AportacPatron_Issste_1411 = 1411;

		public int K_COG_NominaDeven_AportacPatron_Issspeg_1412 = 1412;
//---------------------------------- Cuentas mapeo RH de nomina gobierno por devengar
		public static String K_CtaContab_AportacPatronal_Issste ="211722001";
		public static String K_CtaContab_AportacPatronal_Issspeg ="211723001"; 
}
