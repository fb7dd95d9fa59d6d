package syneNex.CO;

import syneNex.CO.PlanDeCuentasContab.BNrec_CuentaContable;
import syneNex.CO.PlanDeCuentasContab.c_Mem_Co_PlanDeCuentas_Master;

/**
 * c_Mem_CO es el compilado de metadatas en mem
 * de todo el módulo de:
 * CO = Contabilidad
 * Contiene definiciones elementales
 * de variables y constantes del módulo
 * 
 */
public class c_Mem_CO {
	
	public static final String K_Naturaleza_1_Deudora = "D";
	public static final String K_Naturaleza_2_Acreedora = "A";
	public static final String K_Naturaleza_3_Mixta = "M";
	
	//------------------------- Interlocutores de póliza
	public static final String K_interloc_PROV = "PROV";
	public static final String K_interloc_CTE = "CTE";
	public static final String K_interloc_EMP = "EMP";
	public static final String K_interloc_BANCO = "BANCO";
	public static final String K_interloc_CAJA = "CAJA";
	public static final String K_interloc_ALMACEN = "ALM";
	public static final String K_interloc_AFIJO = "AFIJO";
	public static final String K_interloc_INV = "INV";
	public static final String K_interloc_CAPITAL= "CAP";
	//------------------------------------ Codigos proveedor partidas polizas
	public static final String K_IdProveedor_SAT = "1";
	public static final String K_IdProveedor_SAT_texto = "SAT";
	//---------------------- impuestos sobre nomina , por pagar
	public static final String K_IdProveedor_IMSS = "2";
	public static final String K_IdProveedor_IMSS_texto = "IMSS";
	//---------------------- impuestos sobre nomina , por pagar
	public static final String K_IdProveedor_INFONAVIT = "3";
	public static final String K_IdProveedor_INFONAVIT_texto = "INFONAVIT";
	//------------------------------------------------------------------------------
	public static final String K_IdProveedor_FONACOT = "4";
	public static final String K_IdProveedor_FONACOT_texto = "FONACOT";
	
	/**
	 * Holds the same "1" as K_IdProveedor_SAT, so moving callers to that constant keeps their
	 * results unchanged.
	 */
	@Deprecated
	public static final String K_IdProveedor_CO_SAT = "1";
	
	//----------------------------------- Tipos de polizas de auxiliares
	public static final int K_TIPOPOLIZA_1_IG = 1;
	public static final int K_TIPOPOLIZA_2_EG = 2;
	public static final int K_TIPOPOLIZA_3_DR = 3;
	public static final int K_TIPOPOLIZA_05_AP = 5;
	public static final int K_TIPOPOLIZA_08_CI = 8;
	
	// -----------------------------------------------  Tipo de cargo(gasto)
	//---------------------------------------------------------------------------------
	public static final int K_TIPO_CARGO_1_GASTO = 1;
	public static final int K_TIPO_CARGO_2_ALMACEN_CONSUMO=2;
	public static final int K_TIPO_CARGO_3_INVENTARIO_VENTA=3;
	public static final int K_TIPO_CARGO_4_ACTIVO_FIJO=4;
	public static final int K_TIPO_CARGO_5_GASTO_ANTICIPADO=5;
	

	//---------------------------------------------- Forma de pago FORMA PAGO SAT
	public static final String K_FormaPago_01_Efectivo = "01";
	public static final String K_FormaPago_02_Cheque = "02";
	public static final String K_FormaPago_03_Transferencia = "03";
	public static final String K_FormaPago_04_TarjetaCredito = "04";
	public static final String K_FormaPago_05_MonederoElectronico = "05";
	public static final String K_FormaPago_06_DineroElectronico = "06";
	public static final String K_FormaPago_08_ValesDespensa = "08";
	public static final String K_FormaPago_28_TarjetaDebito = "28";
	public static final String K_FormaPago_29_TarjetaServicios = "29";
	public static final String K_FormaPago_30_AplicacionAnticipos = "30";
	public static final String K_FormaPago_31_IntermediarioPagos = "31";
	public static final String K_FormaPago_99_PorDefinir = "99";
	
	//---------------------------------------------- Metodo de pago METODO PAGO SAT
	public static final String K_MetodoPago_PUE = "PUE";
	public static final String K_MetodoPago_PPD = "PPD";
	
	//---------------------------------------------- TipoCFDI SAT
	public static final String K_TipoCFDI_I_Ingreso = "I";
	public static final String K_TipoCFDI_E_Egreso = "E";
	public static final String K_TipoCFDI_P_Pago = "P";
	public static final String K_TipoCFDI_T_Traslado = "T";
	public static final String K_TipoCFDI_N_Nomina = "N";
	// ---------------------------------------------- cuentas contables
		// ---------------------------------------------------------------------------------------------------------	
	public static final String cc_1_Banco_Nac_110201 = "110201";
		public static final String cc_1_CajaYEfec_1101 = "1101";

	public static final String cc_1_CobrosElectronicos_110203 = "110203";// COBROS ELECTRONICOS 
	
		
		public static final String cc_1_Ctes_Cte_Nac = "110501";
			
		
		public static final String K_cta_Almacen_Consumo_111501 = "111501";
		public static final String K_cta_Inventario_Venta_111502="111502";
			
			
		public static final String K_Iva_1_Acreditable_PAGADO = "111801";
		public static final String K_Iva_1_Acreditable_POR_PAGAR = "111901";
		public static final String K_IEPS_1_Acreditable_PAGADO = "111802";
		public static final String K_IEPS_1_Acreditable_POR_PAGAR = "111902";
		
		public static final String K_IVA_Retenido_Por_Cliente="111301";//IVA Retenido Por Cliente
		public static final String K_ISR_Retenido_Por_Cliente="111302";//ISR Retenido Por Cliente
			
	//------------------------------------------------------------------------------			
						
						
	//----------------------------------------------  estas ctas. son de saldo
	public static final String K_cta_CP_2_Provee_Nac = "210101";

	public static final String K_cta_CP_2_EMPLEADOS = "210506";
	
	
	
	public static final String K_Iva_2_Trasladado_COBRADO = "210701";
	public static final String K_Iva_2_Trasladado_NO_COBRADO = "210702";
	
	
	
	public static final String K_IEPS_Trasladado_COBRADO = "210801";
	public static final String K_IEPS_Trasladado_NO_COBRADO = "210802";
	
	public static final String K_Iva_2_Retenido_Por_Enterar = "211601";
	public static final String K_ISR_2_Retenido_Por_Enterar = "211602";
	//--------------------------------------------- Estas ctas. son de RESULTADOS!!
	
	
	public static final String K_Cta_4_IngxVtas_tasaGral = "4101";
	
	public static final String k_Cta_5_ComprasNac_5201 = "5201";
	
	public static final String K_Gto_ImpuestosYDerechos = "6115";
	
	
	// ------------------------------------------------ datos de la última cuenta buscada
	
	public String v_cuenta ="";
	public String v_cuentaNombre = "";
	public String v_naturaleza ="";
	public boolean v_afectable =true;
	public String v_msg =""; 
	
	/**
	 * Each c_Mem_CO builds its own master, and every lookup on this instance goes through it.
	 */
	private final c_Mem_Co_PlanDeCuentas_Master masterCuentas = new c_Mem_Co_PlanDeCuentas_Master();
	
	/***
	 * Buscar la cuenta contable según su clave dada. De encontrarla
	 * se llenan los campos: v_cuenta, v_cuentaNombre ,
	 * v_naturaleza, v_afectable; si no, se deja el mensaje en v_msg
	 * @param a_claveCuenta
	 * @return true si encontró la cuenta
	 */
	public boolean m_busca_Cuenta(String a_claveCuenta) {
		// A null key returns false without writing v_msg, so v_msg may still hold an older
		// message.
		if (a_claveCuenta == null) return false;
		
		// Dashes are stripped before the lookup, for example "1102-01" becomes "110201".
		String claveCta = a_claveCuenta.replace("-", "");
		BNrec_CuentaContable cuenta = masterCuentas.m_buscarCuenta(claveCta);
		
		//** si aún no lo encuentra y es formado por al menos 4 posiciones, intentar de nuevo con las primeras 4
		if (cuenta == null && claveCta.length() >= 4) {
			cuenta = masterCuentas.m_buscarCuenta(claveCta.substring(0, 4));
		}		
		
		if (cuenta == null) {		
			// The message shows the key as given, dashes included.
			v_msg = "No se encontró la cuenta: " + a_claveCuenta;

			return false;
		}

		//** si la encontró aplicar valores a campos del objeto
		v_cuenta = cuenta.cuenta();   	
		v_naturaleza = cuenta.naturaleza();   	
		v_afectable = cuenta.esAfectable();   	
		v_cuentaNombre = cuenta.nombre();
   	
		return true;		
	}

	/**
	 * Buscar la clave de cuenta indicada y obtener el nombre de la misma
	 * @param a_claveCuenta
	 * @return nombreCta de encontrarla o string vacío
	 */
	public String m_get_NombreDeCuenta(String a_claveCuenta) {
		// Returns "" both for a null key and for a key that is not found.
		if ( m_busca_Cuenta(a_claveCuenta) == true ) {
			return v_cuentaNombre;
		}
		return "";		
	}
	/**
	 * Deducir la naturaleza de una cuenta contable
	 * según su rubro
	 * @param a_cuentaContab
	 * @return la naturaleza deducida, o string vacío si no hay cuenta
	 */
	public String m_deduceNaturalezaDeCuenta(String a_cuentaContab) {
		// Null or empty input returns "" without consulting the master.
		return a_cuentaContab == null || a_cuentaContab.isEmpty() ? "" : masterCuentas.m_deduceNaturalezaPorRubro(a_cuentaContab);

	}
	
	public c_Mem_Co_PlanDeCuentas_Master getMasterCuentas(){
		return masterCuentas;
	}
		
	/**
	 * Each row must have at least five entries, or indexing arr[4] throws
	 * ArrayIndexOutOfBoundsException. Column 2 and anything past column 4 are dropped, and row
	 * order follows the master's list.
	 */
	public String[][] m_planDeCuentas_array() {
		//-------- columnas 0, 3, 4 y 1 de la matriz completa
		
		return masterCuentas.m_getMatrizCompleta().stream()
			.map(arr -> new String[] { arr[0], arr[3], arr[4], arr[1] })
			.toArray(String[][]::new);
	}
	
	
}
