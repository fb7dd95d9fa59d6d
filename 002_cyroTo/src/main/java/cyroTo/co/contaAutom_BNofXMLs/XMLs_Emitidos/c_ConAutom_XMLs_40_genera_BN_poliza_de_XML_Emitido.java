package cyroTo.co.contaAutom_BNofXMLs.XMLs_Emitidos;

import com.valvotor.util.util.c_StrToNum;
import com.valvotor.util.util.c_String;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;

import syneNex.CO.c_Mem_CO;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_35_CRI_aa_Master;

import cyroTo.co.contaAutom_BNofXMLs.DTO_partida_Poliza;

/**
 * Orquestador de generación de pólizas para XMLs Emitidos.
 * 
 * Maneja 3 escenarios:
 * 1. I - Factura Emitida (PUE o PPD)
 * 2. E - Nota de Crédito (Devolución/Bonificación)
 * 3. P - REP (Recepción de Pago) - siempre con reclasificación de IVA/IEPS
 * 
 * Usa componentes existentes:
 * - c_ConAutom_XMLs_05_ValidadorLoteHomogeneo (validaciones y utilerías)
 * - c_Mem_CO_35_CRI_aa_Master (mapeo CRI→Cuentas)
 * - DTO_partida_Poliza (agrupación de partidas)
 */
public class c_ConAutom_XMLs_40_genera_BN_poliza_de_XML_Emitido{

	// Constantes
	private static final int CARGO = 1;
	/**
	 * m_crearMovimiento treats any value other than CARGO as an abono.
	 */
	private static final int ABONO = 2;

	// Dependencias
	private final c_Mem_CO_35_CRI_aa_Master c_CRIs = new c_Mem_CO_35_CRI_aa_Master();
	/**
	 * May be null. The main method checks this before anything else reads it. The validation steps
	 * rewrite c_cri on its rows in place.
	 */
	private final BN_CO_tmpSemilla_Contabilizar_CAB bn_Semilla;

	// Resultado
	public BN_CO_30_polizas_CAB bn_cab_poliza;
	/**
	 * Assigned only on paths that return false. It is never reset, so a reused instance keeps the
	 * last message.
	 */
	public String v_msg1 = "";

	// Variables de contexto
	private String v_subCta_CteOBancoOCaja;
	/**
	 * Filled by the m_prepararContexto_* method of the running scenario and read by the generators
	 * after it. Egreso leaves v_formaPago untouched, and Pago leaves v_clienteId untouched.
	 */
	private String v_nombre_subCta;
	private String v_conceptoPrimerXML;
	private String v_interlocutor;
	private int v_clienteId;
	private String v_ctaContab_CargoPrincipal;
	private String v_formaPago;

	// Lista agrupada por CRI para facturas
	private List<DTO_partida_Poliza> v_lista_agrupadaPorCRI;

	public c_ConAutom_XMLs_40_genera_BN_poliza_de_XML_Emitido( BN_CO_tmpSemilla_Contabilizar_CAB a_bn_tempContab){
		this.bn_Semilla = a_bn_tempContab;
	}

	/**
	 * Método principal - Dispatcha según tipo de comprobante.
	 * @return true si se generó la póliza exitosamente, false si hubo error (revisar v_msg1)
	 */
	public boolean m_generar_BN_Poliza_desde_XML_Emitido(){
		
		if( bn_Semilla == null ){
			v_msg1 = "Error: Semilla XML emitido viene null";
			return false;
		}
		
		if( bn_Semilla.getCuerpo_partidas() == null || bn_Semilla.getCuerpo_partidas().isEmpty() ){
			v_msg1 = "Error: No hay partidas en la semilla";
			return false;
		}

		String v_tipoComprobante = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getTipoComprobante( bn_Semilla );
		
		// The blank check runs before trim and upper-case, so " i " still reaches case "I".
		if( v_tipoComprobante.isBlank() ){
			v_msg1 = "Error: Falta tipo_comprobante en las partidas (I/E/P/T)";
			return false;
		}

		// Normalizar a mayúsculas para el switch
		v_tipoComprobante = v_tipoComprobante.trim().toUpperCase();

		boolean v_exito;
		// Only I, E and P build a póliza. T and any other value fail with a message.
		switch( v_tipoComprobante ){
			case "I":
				v_exito = m_generar_Poliza_Ingreso( );
				break;
			case "E":
				v_exito = m_generar_Poliza_Egreso( );
				break;
			case "P":
				v_exito = m_generar_Poliza_Pago( );
				break;
			case "T":
				v_msg1 = "Tipo T (Traslado) aún no implementado. Aplicar regla de consolidación.";
				v_exito = false;
				break;
			default:
				v_msg1 = "Tipo de comprobante no reconocido: " + v_tipoComprobante;
				v_exito = false;
		}

		return v_exito;
	}

	// =========================================================================
	// ESCENARIO 1: FACTURA EMITIDA (INGRESO)
	// =========================================================================

	private boolean m_generar_Poliza_Ingreso( ){
	
		// 1. Validar
		if( !m_validarSemilla_Ingreso( ) ){ return false; }
	
		// 2. Preparar contexto (obtiene v_interlocutor internamente)
		if( !m_prepararContexto_Ingreso( ) ){ return false; }
	
		// 3. Crear cabecera
		m_crearCabecera( c_Mem_CO.K_TIPOPOLIZA_1_IG );
	
		// 4. Agrupar partidas por CRI
		m_agruparPartidasPorCRI( );
	
		// 5. Movimiento principal (Cliente o Banco/Caja según interlocutor)
		if( !m_generarMovimientoPrincipal_ClienteBancoCaja( CARGO ) ){ return false; }
	
		// 6. Retenciones
		if( !m_generarRetencion_IVA( ) ){ return false; }
		// Both retentions always post as CARGO, whatever side the caller passes elsewhere.
		if( !m_generarRetencion_ISR( ) ){ return false; }
	
		// 7. Movimientos CRI (detalle)
		if( !m_generarMovimientos_CRI( ABONO ) ){ return false; }
	
		// 8. IVA e IEPS trasladados
		if( !m_generarIVA_Trasladado( ABONO ) ){ return false; }
		if( !m_generarIEPS_Trasladado( ABONO ) ){ return false; }
	
		return true;
	}

	/**
	 * Must run before m_agruparPartidasPorCRI, because grouping compares the c_cri values this
	 * step rewrites.
	 */
	private boolean m_validarSemilla_Ingreso( ){
		
		if( bn_Semilla.getCuerpo_partidas( ) == null || bn_Semilla.getCuerpo_partidas().isEmpty( ) ){
			v_msg1 = "Error: No hay partidas para contabilizar";
			return false;
		}

		// Validar CRI en cada partida
		for( BN_CO_tmpSemilla_Contabilizar_DET bn_det : bn_Semilla.getCuerpo_partidas() ){
			// Overwrites each row's c_cri with piece 0 of a split on "-". An empty piece stops the
			// whole póliza, not just that row.
			String v_cri = c_String.m_split( bn_det.getC_cri(), "-", 0 );
			bn_det.setC_cri(v_cri);
			if( v_cri.isEmpty() ){
				v_msg1 = "Error: Falta CRI (Clasif Rubro Ingreso) en partida: " + bn_det.getConcepto_det();
				return false;
			}
		}

		return true;
	}

	private boolean m_prepararContexto_Ingreso( ){
		
		// Obtener datos principales de la semilla
		v_subCta_CteOBancoOCaja = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getSubcuentaPrincipal(bn_Semilla);
		v_nombre_subCta = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getNombreSubcuentaPrincipal(bn_Semilla);
		v_conceptoPrimerXML = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getConceptoPrincipal(bn_Semilla);
		v_clienteId = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getClientePrincipal(bn_Semilla);
		v_formaPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getFormaPago(bn_Semilla);

		// Deducir interlocutor según MetodoPago/FormaPago del SAT
		v_interlocutor = m_deducirInterlocutorSegunSAT( );
		if( v_interlocutor.isEmpty() ){
			return false; // Error ya asignado en m_deducirInterlocutorSegunSAT
		}

		// Obtener cuenta contable principal según interlocutor
		v_ctaContab_CargoPrincipal = m_getCuentaPrincipal( v_interlocutor, v_formaPago );

		return true;
	}

	// =========================================================================
	// ESCENARIO 2: NOTA DE CRÉDITO (EGRESO) - Reversa de factura
	// =========================================================================

	private boolean m_generar_Poliza_Egreso(){
	
		// 1. Validar
		if( !m_validarSemilla_Egreso() ){ return false; }
	
		// 2. Preparar contexto
		if( !m_prepararContexto_Egreso() ){ return false; }
	
		// 3. Crear cabecera
		m_crearCabecera( c_Mem_CO.K_TIPOPOLIZA_2_EG ); // Tipo póliza = EGRESO
	
		// 4. Agrupar partidas por CRI
		m_agruparPartidasPorCRI_Egreso( );
	
		// 5. Movimientos CRI - CARGOS (invertido vs factura)
		if( !m_generarMovimientos_CRI_Egreso( CARGO ) ){ return false; }
	
		// 6. IVA e IEPS trasladados - invertidos
		if( !m_generarIVA_Trasladado_Egreso( CARGO ) ){ return false; }
		if( !m_generarIEPS_Trasladado_Egreso( CARGO ) ){ return false; }
	
		// 7. Cliente ABONO (invertido) - CON SUBCUENTA
		if( !m_generarMovimiento_Cliente_Egreso( ABONO ) ){ return false; }
	
		// 8. Retenciones - invertidas (ABONO)
		if( !m_generarRetencion_Egreso( "IVA retenido por clientes (nota de crédito)", "111301", det -> det.getIva_ret( ) ) ){ return false; }
		if( !m_generarRetencion_Egreso( "ISR retenido por clientes (nota de crédito)", "111302", det -> det.getIsr_ret( ) ) ){ return false; }
	
		return true;
	}

	/**
	 * The client subcuenta is required here because m_generarMovimiento_Cliente_Egreso posts the
	 * client line with it.
	 */
	private boolean m_validarSemilla_Egreso( ){
		
		if( bn_Semilla.getCuerpo_partidas() == null || bn_Semilla.getCuerpo_partidas().isEmpty( ) ){
			v_msg1 = "Error: No hay partidas en la Nota de Crédito";
			return false;
		}

		// Validar que tenga cliente/subcuenta
		String v_subcta = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getSubcuentaPrincipal( bn_Semilla );
		if( v_subcta == null || v_subcta.isBlank() ){
			v_msg1 = "Error: La Nota de Crédito requiere subcuenta de cliente";
			return false;
		}

		// Validar CRI en cada partida
		for( BN_CO_tmpSemilla_Contabilizar_DET bn_det : bn_Semilla.getCuerpo_partidas() ){
			// Same in-place rewrite of c_cri as for ingreso. Grouping depends on it.
			String v_cri = c_String.m_split( bn_det.getC_cri(), "-", 0 );
			bn_det.setC_cri( v_cri );
			if( v_cri.isEmpty() ){
				v_msg1 = "Error: Falta CRI en partida de NC: " + bn_det.getConcepto_det( );
				return false;
			}
		}

		return true;
	}

	private boolean m_prepararContexto_Egreso( ){
		
		// Obtener datos principales de la semilla
		v_subCta_CteOBancoOCaja = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getSubcuentaPrincipal( bn_Semilla );
		v_nombre_subCta = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getNombreSubcuentaPrincipal( bn_Semilla );
		v_conceptoPrimerXML = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getConceptoPrincipal( bn_Semilla );
		v_clienteId = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getClientePrincipal( bn_Semilla );

		// En E (NC), siempre es CTE
		v_interlocutor = "CTE";
		v_ctaContab_CargoPrincipal = "110501";

		return true;
	}

	/**
	 * Same grouping as m_agruparPartidasPorCRI, except every group posts to generic subcuenta "0"
	 * with cliente 0, whatever the origen.
	 */
	private void m_agruparPartidasPorCRI_Egreso( ){
		v_lista_agrupadaPorCRI = new ArrayList<>();

		// Obtener CRIs únicos para determinar nombre de subcuenta
		Set<String> v_crisUnicos = new HashSet<>();
		for( BN_CO_tmpSemilla_Contabilizar_DET bnSemillaRen : bn_Semilla.getCuerpo_partidas() ){
			v_crisUnicos.add( bnSemillaRen.getC_cri() );
		}

		String v_nombre_subcta;
		// A single distinct CRI names the subcuenta from the catalog, falling back to "CRI " plus
		// the code. Two or more give "Varios conceptos" on every group.
		if( v_crisUnicos.size() == 1 ){
			String v_unicoCRI = v_crisUnicos.iterator( ).next( );
			v_nombre_subcta = c_CRIs.m_CRI_getNombre( v_unicoCRI, true );
			if( v_nombre_subcta == null || v_nombre_subcta.isBlank() ){
				v_nombre_subcta = "CRI " + v_unicoCRI;
			}
		} else {
			v_nombre_subcta = "Varios conceptos";
		}

		for( BN_CO_tmpSemilla_Contabilizar_DET bnSemillaRen : bn_Semilla.getCuerpo_partidas() ){
			
			BigDecimal v_importe = bnSemillaRen.getImporte() == null ? BigDecimal.ZERO : bnSemillaRen.getImporte( );
			BigDecimal v_descto = bnSemillaRen.getDescuento() == null ? BigDecimal.ZERO : bnSemillaRen.getDescuento( );
			// Nulls count as zero. For example, importe 100 with descuento 10 contributes 90.
			BigDecimal v_importeNeto = v_importe.subtract( v_descto );

			String v_criActual = bnSemillaRen.getC_cri( );
			boolean v_seAcumulo = false;
			
			// Intentar acumular con línea existente del mismo CRI
			for( DTO_partida_Poliza v_dtoAgrupado : v_lista_agrupadaPorCRI ){
				// The first row of each CRI supplies uuid, ceco and pro_fi. Later rows with that
				// CRI only add their net importe.
				if( v_criActual.equals( v_dtoAgrupado.getCri() ) ){
					v_dtoAgrupado.setImporte( v_dtoAgrupado.getImporte( ).add( v_importeNeto ) );
					v_seAcumulo = true;
					break;
				}
			}

			if( !v_seAcumulo ){
				DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
				v_dto.setConcepto_par( "Devolución/Bonificación CRI " + v_criActual );
				v_dto.setUuid( bnSemillaRen.getUuid( ) );
				v_dto.setImporte( v_importeNeto );
				v_dto.setCri( v_criActual );
				v_dto.setInterlocutor( "CTE" );
				v_dto.setSubcuenta( "0" );
				v_dto.setCliente( 0 );
				v_dto.setNombre_subcuenta( v_nombre_subcta );
				v_dto.setCeco( c_StrToNum.m_StringToInt( bnSemillaRen.getCeco() ) );
				v_dto.setPro_fi( c_StrToNum.m_StringToInt( bnSemillaRen.getPro_fi() ) );
				v_lista_agrupadaPorCRI.add( v_dto );
			}
		}
	}

	/**
	 * Uses index 1 of the CRI account pair (the revenue account that ingreso credits), so the list
	 * needs two entries.
	 */
	private boolean m_generarMovimientos_CRI_Egreso( int a_tipoMov ){
		
		for( DTO_partida_Poliza v_dto : v_lista_agrupadaPorCRI ){
		
			List<String> v_ctas_Cargo_Abono = c_CRIs.m_get_Par_CuentasPatrimoniales( 1, v_dto.getCri( ), true );
			if( v_ctas_Cargo_Abono == null || v_ctas_Cargo_Abono.size() < 2 ){
				v_msg1 = "No se encontró cuenta contable para CRI " + v_dto.getCri( );
				return false;
			}

			// En egreso usamos CARGO (reversa de la venta) a la cuenta de ingreso → índice 1
			v_dto.setCtaContable( v_ctas_Cargo_Abono.get( 1 ) );
			
			BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
			if( v_mov == null ){ return false; }
			bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );
		}

		return true;
	}

	private boolean m_generarIVA_Trasladado_Egreso( int a_tipoMov ){
		
		BigDecimal v_granTotalIVA = m_sumarCampo( det -> det.getIva( ) );
		// A zero or negative total adds no line at all.
		if( v_granTotalIVA.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		// Determinar cuenta según método de pago
		String v_metodoPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMetodoPago( bn_Semilla );
		// PPD in any case gives 210702. Anything else, including null or blank, gives 210701.
		String v_cta_IVA = "PPD".equalsIgnoreCase( v_metodoPago ) ? "210702" : "210701";

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( "IVA trasladado de nota de crédito" );
		v_dto.setCtaContable( v_cta_IVA );
		v_dto.setImporte( v_granTotalIVA );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	private boolean m_generarIEPS_Trasladado_Egreso( int a_tipoMov ){
		
		BigDecimal v_granTotalIEPS = m_sumarCampo( det -> det.getIeps( ) );
		if( v_granTotalIEPS.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		// Determinar cuenta según método de pago
		String v_metodoPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMetodoPago( bn_Semilla );
		String v_cta_IEPS = "PPD".equalsIgnoreCase( v_metodoPago ) ? "210802" : "210801";

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( "IEPS trasladado de nota de crédito" );
		v_dto.setCtaContable( v_cta_IEPS );
		v_dto.setImporte( v_granTotalIEPS );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	private boolean m_generarMovimiento_Cliente_Egreso( int a_tipoMov ){
		
		// The amount is the sum of row totals, with nulls as zero. It is rounded only when the
		// line is built.
		BigDecimal v_granTOTAL = m_sumarCampo( det -> det.getTotal( ) );

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( v_conceptoPrimerXML );
		v_dto.setCtaContable( "110501" );
		v_dto.setImporte( v_granTOTAL );
		v_dto.setInterlocutor( "CTE" );
		v_dto.setSubcuenta( v_subCta_CteOBancoOCaja );
		v_dto.setNombre_subcuenta( v_nombre_subCta );
		v_dto.setCliente( v_clienteId );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	private boolean m_generarRetencion_Egreso( String a_concepto, String a_cta, Function<BN_CO_tmpSemilla_Contabilizar_DET, BigDecimal> a_extractor ){
		
		BigDecimal v_total = m_sumarCampo( a_extractor );
		if( v_total.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( a_concepto );
		v_dto.setCtaContable( a_cta );
		v_dto.setImporte( v_total );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( ABONO, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	// =========================================================================
	// ESCENARIO 3: REP - Recepción de Pago
	// CARGO Banco/Caja completo, ABONO Clientes + Reclasificación IVA/IEPS
	// =========================================================================

	/**
	 * Método principal para contabilizar REP.
	 * REGLA: Todo REP es PPD por definición → Siempre usa flujo de reclasificación.
	 */
	private boolean m_generar_Poliza_Pago( ){
		
		// 1. Validar
		if( !m_validarSemilla_Pago( ) ){ return false; }
		
		// 2. Preparar contexto
		if( !m_prepararContexto_Pago( ) ){ return false; }
		
		// 3. Crear cabecera
		m_crearCabecera( c_Mem_CO.K_TIPOPOLIZA_1_IG ); // Tipo póliza = INGRESO
		
		// SAT pago en parcialidades o diferido - Flujo de reclasificación obligatorio
		//CARGO al Banco/Caja (completo con FormaDePagoP)
		if( !m_generarCargo_BancoCaja_Pago( ) ){ return false; }
		//Reclasificación IVA por pago: CARGO 210702, ABONO 210701
		if( !m_generarReclasificacion_IVA_Pago( CARGO ) ){ return false; }
		//Reclasificación IEPS por pago: CARGO 210802, ABONO 210801
		if( !m_generarReclasificacion_IEPS_Pago( CARGO ) ){ return false; }
		//ABONO Clientes + control subcuenta
		if( !m_generarAbono_Clientes_Pago( ) ){ return false; }
		//Reclasificación IVA por pago: CARGO 210702, ABONO 210701
		if( !m_generarReclasificacion_IVA_Pago( ABONO ) ){ return false; }
		//Reclasificación IEPS por pago: CARGO 210802, ABONO 210801
		if( !m_generarReclasificacion_IEPS_Pago( ABONO ) ){ return false; }

		return true;
	}

	private boolean m_validarSemilla_Pago( ){
		
		// Null, zero or negative monto_pago is rejected before any header is built.
		if( bn_Semilla.getMonto_pago() == null || bn_Semilla.getMonto_pago().compareTo( BigDecimal.ZERO ) <= 0 ){
			v_msg1 = "Error: REP sin monto de pago válido";
			return false;
		}

		if( bn_Semilla.getCuerpo_partidas() == null || bn_Semilla.getCuerpo_partidas().isEmpty() ){
			v_msg1 = "Error: REP sin documentos relacionados (facturas pagadas)";
			return false;
		}

		// Validar que cada parcialidad tenga subcuenta válida
		for( BN_CO_tmpSemilla_Contabilizar_DET bn_det : bn_Semilla.getCuerpo_partidas() ){
			
			// Blank subcuentas are rejected here, so m_generarAbono_Clientes_Pago can trim without
			// a null check.
			if( bn_det.getSubcuenta() == null || bn_det.getSubcuenta().isBlank() ){
				v_msg1 = "Error: DoctoRelacionado sin cliente. UUID: " + bn_det.getConcepto_det();
				return false;
			}
			// Every related document must carry a positive paid total. One bad row rejects the
			// whole REP.
			if( bn_det.getTotal() == null || bn_det.getTotal().compareTo(BigDecimal.ZERO) <= 0 ){
				v_msg1 = "Error: DoctoRelacionado sin importe pagado. UUID: " + bn_det.getConcepto_det();
				return false;
			}
		}

		return true;
	}

	private boolean m_prepararContexto_Pago( ){
		
		// Obtener datos básicos
		v_formaPago = bn_Semilla.getForma_pago( );
		if( v_formaPago == null || v_formaPago.isBlank() ){
			v_msg1 = "Error: REP sin FormaDePagoP";
			return false;
		}

		v_conceptoPrimerXML = bn_Semilla.getConcepto( );

		// Deducir interlocutor según FormaPago
		v_interlocutor = m_deducirInterlocutorPorFormaPago( v_formaPago );
		// Only a null or blank forma de pago yields "", and that case was already rejected above.
		if( v_interlocutor.isEmpty( ) ){
			v_msg1 = "Error: No se pudo deducir interlocutor para FormaPago: " + v_formaPago;
			return false;
		}

		// Obtener cuenta contable principal
		v_ctaContab_CargoPrincipal = m_getCuentaPrincipal( v_interlocutor, v_formaPago );

		// Obtener datos del Banco/Caja desde la semilla
		// Estos datos vienen amarrados al complemento de pago desde la UI manual
		v_subCta_CteOBancoOCaja = bn_Semilla.getSubcuenta_pago( );
		v_nombre_subCta = bn_Semilla.getNombre_subcuenta_pago( );

		// The bank or caja subcuenta comes from the semilla's payment fields, not from the rows.
		if( v_subCta_CteOBancoOCaja == null || v_subCta_CteOBancoOCaja.isBlank() ){
			v_msg1 = "Error: REP sin cuenta bancaria/caja receptora. Falta SubcuentaContable en el complemento de pago. Verifique que la UI capture este dato.";
			return false;
		}

		return true;
	}

	/**
	 * Deduce si es BANCO o CAJA según FormaPago del SAT.
	 * 
	 * - Pagos electrónicos (04, 28, 29, 05, 06, 31) → CAJA (cuenta contable 110203)
	 * - Efectivo → CAJA (cuenta contable 1101)
	 * - Transferencias y otros → BANCO (cuenta contable 110201)
	 */
	private String m_deducirInterlocutorPorFormaPago( String a_formaPago ){
		
		if( a_formaPago == null || a_formaPago.isBlank() ){
			return "";
		}
		
		// Pagos electrónicos van a CAJA
		if( m_esPagoElectronico( a_formaPago ) ){
			return "CAJA";
		}
		
		// Casos especiales no cubiertos por m_esPagoElectronico
		switch( a_formaPago ){
			case "01": // Efectivo
				return "CAJA";
			case "02": // Cheque nominativo
				return "BANCO";
			case "03": // Transferencia electrónica
				return "BANCO";
			default:
				// Cualquier otro se considera BANCO
				return "BANCO";
		}
	}

	/**
	 * CARGO al Banco/Caja con el monto total del pago.
	 */
	private boolean m_generarCargo_BancoCaja_Pago( ){
		
		// Posts monto_pago as given. It is not compared with the sum of row totals that the client
		// abonos use.
		BigDecimal v_montoPago = bn_Semilla.getMonto_pago( );

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( v_conceptoPrimerXML );
		v_dto.setCtaContable( v_ctaContab_CargoPrincipal );
		v_dto.setImporte( v_montoPago );
		v_dto.setInterlocutor( v_interlocutor );
		v_dto.setSubcuenta( v_subCta_CteOBancoOCaja );
		v_dto.setNombre_subcuenta( v_nombre_subCta );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( CARGO, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	/**
	 * ABONO a Clientes con el monto pagado por cada parcialidad.
	 * AGRUPA por subcuenta para evitar múltiples registros del mismo cliente.
	 */
	private boolean m_generarAbono_Clientes_Pago(){
		
		List<DTO_partida_Poliza> v_listaAgrupadaPorCliente = new ArrayList<>();
		
		// Groups on trimmed subcuenta plus cliente id. For example, rows ("12 ", 7, 100) and
		// ("12", 7, 50) give one abono of 150, while ("12", 8, 30) gets its own line. The concept
		// comes from the first row of each group.
		for( BN_CO_tmpSemilla_Contabilizar_DET v_partida : bn_Semilla.getCuerpo_partidas() ){
			BigDecimal v_impPagado = v_partida.getTotal() == null ? BigDecimal.ZERO : v_partida.getTotal();
			String v_subcta = v_partida.getSubcuenta().trim();
			int v_clienteId = v_partida.getCliente();
			
			boolean v_seAcumulo = false;
			
			// Buscar si ya existe un registro para esta subcuenta
			for( DTO_partida_Poliza v_dtoAgrupado : v_listaAgrupadaPorCliente ){
				if( v_subcta.equals( v_dtoAgrupado.getSubcuenta() ) && v_clienteId == v_dtoAgrupado.getCliente() ){
					// Sumar al registro existente
					v_dtoAgrupado.setImporte( v_dtoAgrupado.getImporte().add( v_impPagado ) );
					v_seAcumulo = true;
					break;
				}
			}
			
			if( !v_seAcumulo ){
				// Crear nuevo registro en la lista agrupada
				DTO_partida_Poliza v_dto = new DTO_partida_Poliza();
				v_dto.setConcepto_par( "Pago factura " + v_partida.getConcepto_det() );
				v_dto.setCtaContable( "110501" ); // Clientes
				v_dto.setImporte( v_impPagado );
				v_dto.setInterlocutor( "CTE" );
				v_dto.setSubcuenta( v_subcta );
				v_dto.setNombre_subcuenta( v_partida.getNombre_subcuenta() );
				v_dto.setCliente( v_clienteId );
				
				v_listaAgrupadaPorCliente.add( v_dto );
			}
		}
		
		// Generar movimientos a partir de la lista agrupada
		for( DTO_partida_Poliza v_dto : v_listaAgrupadaPorCliente ){
			BN_CO_30_polizas_DET v_mov = m_crearMovimiento( ABONO, v_dto );
			if( v_mov == null ){ return false; }
			bn_cab_poliza.getCuerpo_partidas().add( v_mov );
		}
		
		return true;
	}



	/**
	 * Reclasificación IVA por pago (flujo PPD).
	 * Mueve el IVA total de las partidas entre 210702 (CARGO) y 210701 (ABONO).
	 */
	private boolean m_generarReclasificacion_IVA_Pago( int a_tipoMov ){
		
		// Sumar IVA total de todas las partidas
		BigDecimal v_totalIVA = m_sumarCampo( det -> det.getIva( ) );
		
		// The total is computed afresh on each call. The CARGO and ABONO calls therefore post the
		// same amount; for example, IVA 16.00 gives 16.00 to 210702 and 16.00 to 210701.
		if( v_totalIVA.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		// CARGO a 210702, ABONO a 210701
		String v_cta_IVA = a_tipoMov == CARGO ? "210702" : "210701";
		String v_concepto = a_tipoMov == CARGO 
			? "Reclasificación IVA No Cobrado → Cobrado (salida)" 
			: "Reclasificación IVA No Cobrado → Cobrado (entrada)";

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( v_concepto );
		v_dto.setCtaContable( v_cta_IVA );
		v_dto.setImporte( v_totalIVA );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	/**
	 * Reclasificación IEPS por pago (flujo PPD).
	 * Mueve el IEPS total de las partidas entre 210802 (CARGO) y 210801 (ABONO).
	 */
	private boolean m_generarReclasificacion_IEPS_Pago( int a_tipoMov ){
		
		// Sumar IEPS total de todas las partidas
		BigDecimal v_totalIEPS = m_sumarCampo( det -> det.getIeps( ) );
		
		// Same pairing as the IVA reclassification: equal amounts on 210802 and 210801, or no
		// lines when the total is zero or negative.
		if( v_totalIEPS.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		// CARGO a 210802, ABONO a 210801
		String v_cta_IEPS = a_tipoMov == CARGO ? "210802" : "210801";
		String v_concepto = a_tipoMov == CARGO
			? "Reclasificación IEPS No Cobrado → Cobrado (salida)"
			: "Reclasificación IEPS No Cobrado → Cobrado (entrada)";

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( v_concepto );
		v_dto.setCtaContable( v_cta_IEPS );
		v_dto.setImporte( v_totalIEPS );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	// =========================================================================
	// MÉTODOS COMUNES (compartidos entre escenarios)
	// =========================================================================

	private void m_crearCabecera( int a_tipoPoliza ){
		// Replaces any earlier header and body. If a later step returns false, this object keeps
		// the lines added so far, so callers must go by the return value.
		bn_cab_poliza = new BN_CO_30_polizas_CAB( );
		bn_cab_poliza.setCuerpo_partidas( new ArrayList<>( ) );

		bn_cab_poliza.setFecha_contab( bn_Semilla.getFecha_contab( ) );
		bn_cab_poliza.setClase( bn_Semilla.getClase_poliza( ) );
		bn_cab_poliza.setConcepto( bn_Semilla.getConcepto( ) );
		bn_cab_poliza.setUuid_cab( bn_Semilla.getUuid_cab( ) );
		bn_cab_poliza.setAutor( bn_Semilla.getAutor( ) );
		// A null origen or folio is stored as "".
		bn_cab_poliza.setOrigen( bn_Semilla.getOrigen( ) != null ? bn_Semilla.getOrigen( ) : "" );
		bn_cab_poliza.setOrigen_folio( bn_Semilla.getOrigen_folio( ) != null ? bn_Semilla.getOrigen_folio( ) : "" );

		bn_cab_poliza.setMoneda( c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMoneda( bn_Semilla ) );
		bn_cab_poliza.setMoneda_tc( c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMonedaTC( bn_Semilla ) );

		bn_cab_poliza.setTipo_poliza( a_tipoPoliza );
		// Creation date and time come from the clock. The accounting date comes from the semilla.
		bn_cab_poliza.setFecha_creacion( c_fecha88.m_Hoy_to_SQLDate( ) );
		bn_cab_poliza.setHora_creacion( c_time.m_horaActual_to_SQLTime( ) );
	}

	/**
	 * Agrupa partidas por CRI para calcular ventas por concepto.
	 */
	private void m_agruparPartidasPorCRI( ){
		v_lista_agrupadaPorCRI = new ArrayList<>();

		// Obtener CRIs únicos para determinar nombre de subcuenta
		Set<String> v_crisUnicos = new HashSet<>();
		for( BN_CO_tmpSemilla_Contabilizar_DET bnSemillaRen : bn_Semilla.getCuerpo_partidas() ){
			v_crisUnicos.add( bnSemillaRen.getC_cri() );
		}

		String v_nombre_subcta;
		// Counts distinct CRIs after the validation rewrite, so codes that differ only after the
		// "-" count as one.
		if( v_crisUnicos.size() == 1 ){
			String v_unicoCRI = v_crisUnicos.iterator( ).next( );
			v_nombre_subcta = c_CRIs.m_CRI_getNombre( v_unicoCRI, true );
			if( v_nombre_subcta == null || v_nombre_subcta.isBlank() ){
				v_nombre_subcta = "CRI " + v_unicoCRI;
			}
		} else {
			v_nombre_subcta = "Varios conceptos";
		}

		for( BN_CO_tmpSemilla_Contabilizar_DET bnSemillaRen : bn_Semilla.getCuerpo_partidas() ){
			
			BigDecimal v_importe = bnSemillaRen.getImporte() == null ? BigDecimal.ZERO : bnSemillaRen.getImporte( );
			BigDecimal v_descto = bnSemillaRen.getDescuento() == null ? BigDecimal.ZERO : bnSemillaRen.getDescuento( );
			BigDecimal v_importeNeto = v_importe.subtract( v_descto );

			String v_criActual = bnSemillaRen.getC_cri( );
			boolean v_seAcumulo = false;
			
			// Intentar acumular con línea existente del mismo CRI
			// (Facturas no agrupan por cliente en el HABER, solo por CRI)
			for( DTO_partida_Poliza v_dtoAgrupado : v_lista_agrupadaPorCRI ){
				if( v_criActual.equals( v_dtoAgrupado.getCri() ) ){
					v_dtoAgrupado.setImporte( v_dtoAgrupado.getImporte( ).add( v_importeNeto ) );
					v_seAcumulo = true;
					break;
				}
			}

			if( !v_seAcumulo ){
				DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
				v_dto.setConcepto_par( "Ventas según CRI " + v_criActual );
				v_dto.setUuid( bnSemillaRen.getUuid( ) );
				v_dto.setImporte( v_importeNeto );
				v_dto.setCri( v_criActual );
				
				// REGLA CONTABLE:
				// - REMISION: Cliente se graba en el HABER (para trazabilidad cliente-CRI)
				// - Otros orígenes: Subcuenta "0" genérica
				String v_origen = bn_Semilla.getOrigen() != null ? bn_Semilla.getOrigen() : "";
				// The origen match is case-insensitive. A null origen counts as not REMISION.
				boolean v_esRemision = v_origen.equalsIgnoreCase("REMISION");
				
				v_dto.setInterlocutor( "CTE" );
				// Only the first row of a CRI decides subcuenta and cliente. Later rows of that
				// CRI from other clients are summed into the first client's line.
				if( v_esRemision && bnSemillaRen.getCliente() > 0 ){
					// Remisión: grabar cliente real en el HABER
					v_dto.setSubcuenta( String.valueOf( bnSemillaRen.getCliente() ) );
					v_dto.setCliente( bnSemillaRen.getCliente() );
				} else {
					// Otros orígenes: subcuenta genérica
					v_dto.setSubcuenta( "0" );
					v_dto.setCliente( 0 );
				}
				
				v_dto.setNombre_subcuenta( v_nombre_subcta );
				v_dto.setCeco( c_StrToNum.m_StringToInt( bnSemillaRen.getCeco() ) );
				v_dto.setPro_fi( c_StrToNum.m_StringToInt( bnSemillaRen.getPro_fi() ) );
				
				v_lista_agrupadaPorCRI.add( v_dto );
			}
		}
	}

	/**
	 * Genera movimiento del cliente, banco o caja según el interlocutor.
	 */
	private boolean m_generarMovimientoPrincipal_ClienteBancoCaja( int a_tipoMov ){

		// Any other interlocutor fails here, so the "" that m_getCuentaPrincipal returns for an
		// unknown interlocutor is never posted.
		if( "BANCO".equals( v_interlocutor ) || "CAJA".equals( v_interlocutor ) ){
			
			// Una sola línea consolidada con la cuenta del interlocutor (BANCO/CAJA)
			return m_generarMovimiento_Consolidado( a_tipoMov );
			
		} else if( "CTE".equals( v_interlocutor ) ){
			
			// Generar movimientos agrupados por cliente
			return m_generarMovimientos_AgrupadosPorCliente( a_tipoMov );
			
		} else {
			v_msg1 = "Interlocutor no soportado: " + v_interlocutor;
			return false;
		}
	}

	/**
	 * Para BANCO/CAJA: consolida todo en un movimiento.
	 */
	private boolean m_generarMovimiento_Consolidado( int a_tipoMov ){
		
		// One line for the grand total, carrying the subcuenta, name and cliente obtained from the
		// validator.
		BigDecimal v_granTOTAL = m_sumarCampo( det -> det.getTotal( ) );
		
		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( v_conceptoPrimerXML );
		v_dto.setCtaContable( v_ctaContab_CargoPrincipal );
		v_dto.setImporte( v_granTOTAL );
		v_dto.setInterlocutor( v_interlocutor );
		v_dto.setSubcuenta( v_subCta_CteOBancoOCaja );
		v_dto.setNombre_subcuenta( v_nombre_subCta );
		v_dto.setCliente( v_clienteId );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );
		
		return true;
	}

	/**
	 * Para CTE: agrupa por cliente/subcuenta (PPD requiere subcuenta).
	 */
	private boolean m_generarMovimientos_AgrupadosPorCliente( int a_tipoMov ){
		
		List<DTO_partida_Poliza> v_listaAgrupadaPorCliente = new ArrayList<>();
		
		for( BN_CO_tmpSemilla_Contabilizar_DET v_partida : bn_Semilla.getCuerpo_partidas() ){
			
			BigDecimal v_total = v_partida.getTotal() == null ? BigDecimal.ZERO : v_partida.getTotal();
			String v_subcta = v_partida.getSubcuenta() == null ? "" : v_partida.getSubcuenta().trim();
			int v_clienteId = v_partida.getCliente();
			
			// A null or blank subcuenta stops the póliza, since such rows cannot be grouped.
			if( v_subcta.isBlank() ){
				v_msg1 = "PPD requiere subcuenta de cliente. UUID: " + v_partida.getUuid();
				return false;
			}
			
			boolean v_seAcumulo = false;
			
			// Buscar si ya existe un registro para esta subcuenta
			for( DTO_partida_Poliza v_dtoAgrupado : v_listaAgrupadaPorCliente ){
				// Groups on trimmed subcuenta plus cliente id. Concept and subcuenta name come
				// from the first row of each group.
				if( v_subcta.equals( v_dtoAgrupado.getSubcuenta() ) && v_clienteId == v_dtoAgrupado.getCliente() ){
					// Sumar al registro existente
					v_dtoAgrupado.setImporte( v_dtoAgrupado.getImporte().add( v_total ) );
					v_seAcumulo = true;
					break;
				}
			}
			
			if( !v_seAcumulo ){
				// Crear nuevo registro en la lista agrupada
				DTO_partida_Poliza v_dto = new DTO_partida_Poliza();
				v_dto.setConcepto_par( v_partida.getConcepto_det() );
				// When the forma de pago is electronic, m_getCuentaPrincipal gives 110203 here
				// even though the interlocutor is CTE.
				v_dto.setCtaContable( v_ctaContab_CargoPrincipal );
				v_dto.setImporte( v_total );
				v_dto.setInterlocutor( v_interlocutor );
				v_dto.setSubcuenta( v_subcta );
				v_dto.setNombre_subcuenta( v_partida.getNombre_subcuenta() );
				v_dto.setCliente( v_clienteId );
				
				v_listaAgrupadaPorCliente.add( v_dto );
			}
		}
		
		// Generar movimientos a partir de la lista agrupada
		for( DTO_partida_Poliza v_dto : v_listaAgrupadaPorCliente ){
			BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
			if( v_mov == null ){ return false; }
			bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );
		}
		
		return true;
	}

	/**
	 * Genera movimientos por cada CRI (lado opuesto al movimiento principal).
	 * Usa la cuenta del INDICE 1 del par de cuentas del CRI.
	 */
	private boolean m_generarMovimientos_CRI( int a_tipoMov ){
		
		for( DTO_partida_Poliza v_dto : v_lista_agrupadaPorCRI ){
		
			List<String> v_ctas_Cargo_Abono = c_CRIs.m_get_Par_CuentasPatrimoniales( 1, v_dto.getCri( ), true );
			// At least two entries are required because index 1 is used.
			if( v_ctas_Cargo_Abono == null || v_ctas_Cargo_Abono.size() < 2 ){
				v_msg1 = "No se encontró cuenta contable para CRI " + v_dto.getCri( );
				return false;
			}

			// Cuenta de abono del par (índice 1)
			v_dto.setCtaContable( v_ctas_Cargo_Abono.get( 1 ) );
			
			BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
			if( v_mov == null ){ return false; }
			bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );
		}

		return true;
	}

	/**
	 * Genera movimiento de IVA trasladado.
	 * CONTABILIZACIÓN MINIMALISTA:
	 * - PUE → Acumuladora 210701
	 * - PPD → Acumuladora 210702 - se reclasificará al cobrar
	 */
	private boolean m_generarIVA_Trasladado( int a_tipoMov ){
		
		BigDecimal v_granTotalIVA = m_sumarCampo( det -> det.getIva( ) );
		// A zero or negative IVA total adds no line.
		if( v_granTotalIVA.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		// Determinar cuenta acumuladora según método de pago
		String v_metodoPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMetodoPago( bn_Semilla );
		
		String v_cta_IVA_Acum;
		// PPD in any case gives 210702. Anything else, including null or blank, gives 210701.
		if( "PPD".equalsIgnoreCase( v_metodoPago ) ){
			v_cta_IVA_Acum = "210702"; // PPD - se reclasificará con complemento
		} else {
			v_cta_IVA_Acum = "210701"; // PUE sin complemento
		}

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( "IVA trasladado de facturas emitidas" );
		v_dto.setCtaContable( v_cta_IVA_Acum );
		v_dto.setImporte( v_granTotalIVA );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	/**
	 * Genera movimiento de IEPS trasladado.
	 * CONTABILIZACIÓN MINIMALISTA:
	 * - PUE → Acumuladora 210801
	 * - PPD → Acumuladora 210802 - se reclasificará al cobrar
	 */
	private boolean m_generarIEPS_Trasladado( int a_tipoMov ){
		
		BigDecimal v_granTotalIEPS = m_sumarCampo( det -> det.getIeps( ) );
		// A zero or negative IEPS total adds no line.
		if( v_granTotalIEPS.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		// Determinar cuenta acumuladora según método de pago
		String v_metodoPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMetodoPago( bn_Semilla );
		
		String v_cta_IEPS_Acum;
		if( "PPD".equalsIgnoreCase( v_metodoPago ) ){
			v_cta_IEPS_Acum = "210802"; // PPD - se reclasificará con complemento
		} else {
			v_cta_IEPS_Acum = "210801"; // PUE sin complemento
		}

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( "IEPS trasladado de facturas emitidas" );
		v_dto.setCtaContable( v_cta_IEPS_Acum );
		v_dto.setImporte( v_granTotalIEPS );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( a_tipoMov, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	/**
	 * Genera movimiento de Retención de IVA Receptor.
	 * Cuenta 111301 - IVA retenido por los clientes.
	 */
	private boolean m_generarRetencion_IVA( ){
		
		// Null iva_ret counts as zero. A line is posted only when the sum is positive.
		BigDecimal v_total = m_sumarCampo( det -> det.getIva_ret( ) );
		if( v_total.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( "IVA retenido por clientes" );
		v_dto.setCtaContable( "111301" ); // Retención IVA Receptor
		v_dto.setImporte( v_total );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( CARGO, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	/**
	 * Genera movimiento de Retención de ISR Receptor.
	 * Cuenta 111302 - ISR retenido por los clientes.
	 */
	private boolean m_generarRetencion_ISR( ){
		
		// Null isr_ret counts as zero. A line is posted only when the sum is positive.
		BigDecimal v_total = m_sumarCampo( det -> det.getIsr_ret( ) );
		if( v_total.compareTo( BigDecimal.ZERO ) <= 0 ){ return true; }

		DTO_partida_Poliza v_dto = new DTO_partida_Poliza( );
		v_dto.setConcepto_par( "ISR retenido por clientes" );
		v_dto.setCtaContable( "111302" ); // Retención ISR Receptor
		v_dto.setImporte( v_total );
		v_dto.setInterlocutor( "PROV" );
		v_dto.setSubcuenta( "1" );
		v_dto.setNombre_subcuenta( "SAT" );

		BN_CO_30_polizas_DET v_mov = m_crearMovimiento( CARGO, v_dto );
		if( v_mov == null ){ return false; }
		bn_cab_poliza.getCuerpo_partidas( ).add( v_mov );

		return true;
	}

	// =========================================================================
	// Helpers
	// =========================================================================

	private String m_getCuentaPrincipal( String a_interlocutor, String a_formaPago ){
		
		// An electronic forma de pago takes precedence over the interlocutor, so "CTE", "BANCO"
		// and "CAJA" all get 110203 in that case.
		if( m_esPagoElectronico( a_formaPago ) ){
			return "110203";
		}
		
		// An unknown interlocutor gives "", which the dispatch in
		// m_generarMovimientoPrincipal_ClienteBancoCaja rejects.
		switch( a_interlocutor ){
			case "CTE": return "110501";
			case "BANCO": return "110201";
			case "CAJA": return "1101";
			default: return "";
		}
	}

	private boolean m_esPagoElectronico( String a_formaPagoSAT ){
		// Exact string match on six codes. Null, blank or padded values are not electronic.
		if( a_formaPagoSAT == null || a_formaPagoSAT.isBlank() ){ return false; }

		switch( a_formaPagoSAT ){
			case "04":
			case "28":
			case "29":
			case "05":
			case "06":
			case "31":
				return true;
			default:
				return false;
		}
	}

	private String m_deducirInterlocutorSegunSAT( ){
		String v_metodoPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getMetodoPago( bn_Semilla );
		String v_formaPago = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_getFormaPago( bn_Semilla );
		
		String v_interlocutor = c_ConAutom_XMLs_05_ValidadorLoteHomogeneo.m_deducirInterlocutorSegunSAT( v_metodoPago, v_formaPago );
		
		// Sets v_msg1 here, so callers only need to check for "".
		if( v_interlocutor.isBlank() ){
			v_msg1 = "No se pudo deducir interlocutor. MetodoPago: " + v_metodoPago + ", FormaPago: " + v_formaPago;
			return "";
		}
		return v_interlocutor;
	}


	/**
	 * Null fields count as zero. An empty list sums to zero. No rounding happens here.
	 */
	private BigDecimal m_sumarCampo( Function<BN_CO_tmpSemilla_Contabilizar_DET, BigDecimal> a_extractor ){
		return bn_Semilla.getCuerpo_partidas( ).stream( )
				.map( det -> {
					BigDecimal val = a_extractor.apply( det );
					return val == null ? BigDecimal.ZERO : val;
				} )
				.reduce( BigDecimal.ZERO, BigDecimal::add );
	}

	private BN_CO_30_polizas_DET m_crearMovimiento( int a_tipoMov, DTO_partida_Poliza a_dto ){
		
		BN_CO_30_polizas_DET bn = new BN_CO_30_polizas_DET( );
		bn.setConcepto_par( a_dto.getConcepto_par( ) );
		bn.setUuid( a_dto.getUuid( ) );
		bn.setCuenta_contable( a_dto.getCtaContable( ) );
		bn.setInterlocutor( a_dto.getInterlocutor( ) );
		bn.setSubcuenta( a_dto.getSubcuenta( ) );
		bn.setNombre_subcuenta( a_dto.getNombre_subcuenta( ) );

		BigDecimal v_importe = a_dto.getImporte( ) != null ? a_dto.getImporte( ) : BigDecimal.ZERO;
		// Rounding happens once per posted line, after grouping. For example, 10.005 posts as
		// 10.01, and two rows of 0.004 grouped together post 0.01 where separately each would post
		// 0.00.
		BigDecimal v_importeRedondeado = v_importe.setScale( 2, RoundingMode.HALF_UP );

		// The other side is always set to zero rather than left null.
		if( a_tipoMov == CARGO ){
			bn.setCargo( v_importeRedondeado );
			bn.setAbono( BigDecimal.ZERO );
		} else {
			bn.setCargo( BigDecimal.ZERO );
			bn.setAbono( v_importeRedondeado );
		}

		bn.setCeco( a_dto.getCeco( ) );
		bn.setPro_fi( a_dto.getPro_fi( ) );
		bn.setCliente( a_dto.getCliente( ) );
		bn.setProv( a_dto.getProveedor( ) );
		bn.setEmp( a_dto.getEmpleado( ) );

		return bn;
	}

}//Cierra class
