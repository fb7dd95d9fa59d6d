/*
 * Holds fixed text names shared as plain string constants: document statuses, operation classes,
 * yes/no flags, invoice classes, and document type names grouped by a module prefix such as SM,
 * SD, CO, PR, RH, FI, LG and Mod. Every member is a public static final String with no methods or
 * instance state, so code reads the values straight from the class without creating an object.
 * Several values repeat across groups, so the stored text alone does not always show which group
 * it came from.
 */
package syneNex;

/**
 * Because each field is a compile-time constant, Java copies its text into the classes that use
 * it, so a changed value takes effect there only after those classes are recompiled too.
 */
public class c_doctosMaines_Names {
	
	/**
	 * Status texts; "PICKING" has the same value as k_SD_Vtas_Picking, so a status and a document
	 * type name with that text cannot be told apart by value.
	 */
	public static final String K_estatus_BORRADOR = "BORRADOR";
	public static final String K_estatus_ACTIVO = "ACTIVO";
	public static final String K_estatus_APLICADO = "APLICADO";
	public static final String K_estatus_PARC_APLICADO = "PARC_APLICADO";
	public static final String K_estatus_AUTORIZADO = "AUTORIZADO";
	public static final String K_estatus_FACTURADO = "FACTURADO";
	public static final String K_estatus_CANCELADO = "CANCELADO";
	public static final String K_estatus_PICKING = "PICKING";
	
	public static final String K_CLASE_VENTA = "VENTA";
	public static final String K_CLASE_CANCELACION = "CANCELACION";
	public static final String K_CLASE_DEVOLUCION = "DEVOLUCION";
	
	/**
	 * Yes/no flags are kept as the texts "SI" and "NO" rather than as booleans, so any other text,
	 * including an empty one, matches neither constant.
	 */
	public static final String K_SiNo_SI = "SI";
	public static final String K_SiNo_NO = "NO";
	
	/**
	 * Invoice classes; "FACTURA" and "NOTA_CREDITO" have the same values as k_SD_Vtas_Factura and
	 * k_SD_Vtas_NotaCredito.
	 */
	public static final String K_Factura_Clase_FACTURA = "FACTURA";
	public static final String K_Factura_Clase_CFDIPAGO = "CFDI_PAGO";
	public static final String K_Factura_Clase_NOTACREDITO = "NOTA_CREDITO";
	public static final String K_Factura_Clase_NOMINA = "NOMINA";
	public static final String K_Factura_Clase_CFDITRASLADO = "CFDI_TRASLADO";

	public static final String k_mm_producto = "PRODUCTO";
	public static final String k_mm_movsInventario = "MOV_INVENTARIO";
	
	public static final String k_SM_solCompra = "SOL_COMPRA";
	public static final String k_SM_pedidoCompra = "PEDIDO_COMPRA";
	public static final String k_SM_remisionCompra = "REMISION_COMPRA";
	public static final String k_SM_facturaCompra = "FACTURA_COMPRA";
	/**
	 * The stored text "FACCOMPRA_CANCE" is a shortened form and does not follow the constant's
	 * name, so look it up by the constant and not by guessing the text.
	 */
	public static final String k_SM_facturaCompra_Cance = "FACCOMPRA_CANCE";
	public static final String K_SM_NotaCreditoCompra = "NCREDITO_COMPRA";
	
	/**
	 * Holds the same text "CFDI_PAGO" as K_Factura_Clase_CFDIPAGO, so the two are equal when
	 * compared as strings.
	 */
	public static final String K_SM_factura_CFDIpago = "CFDI_PAGO";
	
	//------------------------------------------
		public static final String k_SM_CxP_MovCartProvee = "MOV_CART_PROVEE";
		public static final String K_SM_CxP_SolOrdenPago = "SOL_ORDEN_PAGO_CXP";
		public static final String K_SM_CxP_ORDENdePAGO = "ORDEN_PAGO_CXP";
		public static final String K_FI_Bancos_Cheques= "CHEQUE_BANCOS";
	//------------------------------------------ Datos bancarios
		public static final String k_FI_Bancos_MovBancario = "MOV_BANCARIO";
		//------------------------------------------
		public static final String k_FI_Caja_Movs = "MOVS_CAJA";
	//------------------------------------------------------------------------------	
	public static final String k_SD_Vtas_ClienteRegMtro = "CLIENTE";
	public static final String k_SD_CRM_oportunidadVtas = "OPORT_VENTAS";
	public static final String k_SD_CRM_Membresias = "MEMBRESIAS";
	
	public static final String k_SD_Vtas_Cotizacion = "COTIZACION";
	public static final String k_SD_Vtas_Pedido = "PEDIDO";
	public static final String k_SD_Vtas_Picking = "PICKING";
	public static final String k_SD_Vtas_Remision = "REMISION";
	public static final String k_SD_Vtas_Factura = "FACTURA";
	public static final String k_SD_Vtas_NotaCredito = "NOTA_CREDITO";
	
	public static final String k_docto_SD_cxc_MovCart = "MOV_CARTERA_CTES";
	public static final String k_docto_SD_cxc_Compensa = "COMPENSA_CTES";
	public static final String k_docto_SD_PtosCteFrec = "DOCTO_PUNTOS_CTE_FREC";
	public static final String K_SD_CXC_PEDIDOPAGO = "PED_PAGO";	
	public static final String k_vt_cxc_ReciboPago = "REC_PAGO";
	//---------------------------------------------
	public static final String k_CO_polizas = "POLIZA";
	public static final String k_CO_polizasModelo = "POLIZA_MODELO";
	public static final String K_CO_XML_MetadataListaMaestra = "XML_METADATA";
	public static final String K_CO_XML_Factura = "XML_FACTURA";
	public static final String K_CO_XML_NOMIN = "XML_NOMINA";
	//---------------------------------------------
	public static final String K_PR_OrdenProduccModelo = "OPRODMODELO";
	public static final String K_PR_RecetaProduccion = "RECETA_PRODUCCION";
	public static final String K_PR_OrdenProduccion = "ORDEN_PRODUCCION";
	public static final String K_PR_ConsumoMatPrima = "CONSUMO_MATPRIMA";
	
	public static final String K_PR_EntregaProduccion = "ENTREGA_PRODUCCION";
	public static final String K_PR_RutaProduccion = "RUTA_PRODUCCION";
	public static final String K_PR_HojaLiquidacion = "HOJA_LIQUIDACION";
	//--------------------------------
	public static final String k_RH_regMaestroEmpleados = "EMPLEADO";
	public static final String k_RH_Nomina_RECIBO_NOMINA = "RECIBO_NOMINA";
	public static final String k_RH_Vacaciones_solicitud = "SOL_VACACIONES";
	//--------------------------------------------------------------------------------
		public static final String k_LG_TrasladoCartaPorte = "LG_TRASLADO_CPORTE";
	//--------------------------------------------------------------------------------

	public static final String Mod_MainesName_POSR = "POSR";
	public static final String Mod_MainesName_POSH = "POSH";
	//--------------------------------------------------------------------------------
	public static final String Mod_MainesName_CO_AUTO = "CO_AUTO";
	//--------------------------------------------------------------------------------
	
}
