/*
 * Saves a sales remission and then posts it to stock and, for credit remissions, to accounting
 * receivables. Entry methods set the shared header v_BN_CAB and run m_Verificar, which checks for
 * at least one line and enough stock. m_GRABAR_Remision_MACRO saves through the remission DAO
 * before posting, while m_APLICAR_Inventario_y_Contabilidad works on a remission that is already
 * saved. Stock is posted by filtering inventoriable lines, turning them into an inventory
 * movement, posting it through the inventory service and marking the remission APLICADO.
 * Accounting converts the remission into a seed and creates a policy from it. Results come back
 * through the public message and folio fields, which each call overwrites, so callers read them
 * right after the call.
 */
package cyroTo.vtas;

import com.valvotor.util.util.c_BigDecimal;
import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.gen.BN_resp_generica;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.mm.BN_MM_22_movsInven_DET;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_22_movsInven;
import renlaRio.vt.DAO_SD_17_Remisiones;

import syneNex.c_Mem_MM;
import syneNex.c_Mem_Sys;
import syneNex.c_Mem_Vtas;

import cyroTo.co.contaAutom_BNofXMLs.c_ConAutom_XMLs_10_MAster;
import cyroTo.co.contaAutom_BNofXMLs.helpers.c_helper_Remision_a_SemillaParaContabilizar;
import cyroTo.mm.SER_MM_movsInventario;

public class SER_sd_Remision {

	int v_operReq = 0;

	
	/**
	 * User-facing result text; most methods reset or overwrite it, while the save macro builds it
	 * up with one line per step outcome.
	 */
	public String v_msg1 = "";
	/**
	 * Filled only by the stock check, with the DAO's detail plus a hint about partial deliveries.
	 */
	public String v_msg2 = "";
	/**
	 * Technical detail from the inventory service; m_Verificar does not clear it, so text from an
	 * earlier call can remain.
	 */
	public String v_msgTec = "";
	/**
	 * Folios of the last posted inventory movement and of the policy the inventory service
	 * reports; they are set only when the movement succeeds.
	 */
	public long v_folioMovInven = 0;
	public long v_folioPoliza = 0; 
	
	/**
	 * A timestamped step trace is appended to v_log only while v_LogActivar is true; m_Verificar
	 * starts a new builder on each save or apply.
	 */
	public boolean v_LogActivar=false;
    public StringBuilder v_log=new StringBuilder("");
	

	/**
	 * Built in the constructor and used to save remissions, change their status and unapply them.
	 */
	DAO_SD_17_Remisiones dao_rems;

	public List<BN_SD_17_Remisiones_CAB> v_listBNs;
	/**
	 * Header the checks read; every entry point assigns it before calling m_Verificar, which takes
	 * no parameter of its own.
	 */
	public BN_SD_17_Remisiones_CAB v_BN_CAB;

	c_ConAutom_XMLs_10_MAster miC_ContabilizaXMLs; 
	/**
	 * Created on first use by the stock check and reused by later checks on this instance.
	 */
	DAO_MM_22_movsInven dao_movsInven;
	SER_MM_movsInventario ser_movsInven;
	
	
	private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;	
	private final c_BN_ConfigEmpresa miInterfaz_configXTenant;

	/**
	 * Every collaborator except the inventory-movement DAO is built here over the same connection
	 * provider, so the save, stock and accounting steps all share the tenant's connection and
	 * configuration.
	 */
	public SER_sd_Remision(
			
			c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider,
			c_BN_ConfigEmpresa a_InterfazConfigXTenant
			) 
		{
		
		miConnDB_provider = a_ConnProvider;
		
		miInterfaz_configXTenant = a_InterfazConfigXTenant;

		dao_rems = new DAO_SD_17_Remisiones(miConnDB_provider);
		 
		miC_ContabilizaXMLs=new c_ConAutom_XMLs_10_MAster(miConnDB_provider,false);
		
		ser_movsInven = new SER_MM_movsInventario(miConnDB_provider, miInterfaz_configXTenant);
		
	}

	/**
	 * Returns false with v_msg1 set when the header has no lines or stock is short; messages and
	 * the log are cleared first, so each save or apply starts fresh.
	 */
	public boolean m_Verificar() {
		
		v_msg1 = "";
		v_msg2 = "";
		v_log = new StringBuilder("");
		
		/*
		 * Se verifica que tenga por lo menos 1 partida
		 */
		if (v_BN_CAB.getCuerpo_partidas() == null || v_BN_CAB.getCuerpo_partidas().size() <= 0) {
			v_msg1 = "Error: Tiene que agregar por lo menos una partida";
			return false;
		}

		//..Verificar que no traiga Negativo
		if (! m_verificar_Inventarios_Suficientes(v_BN_CAB) ) {
			// The stock check has already filled v_msg1 and v_msg2 from the inventory DAO.
			return false; 
		}
		
		
		return true;
	}

	
	/**
	 * Calls the macro with operation code 2, no restaurant kits and no partial-delivery origin,
	 * and forwards the serie requirement.
	 */
	public boolean m_GRABAR_Remision_MACRO_Modif(BN_SD_17_Remisiones_CAB arg_BN_cab, 
			String a_afectaCxC_remOFact,
			boolean arg_DebeTraerSerie
			) {
		return m_GRABAR_Remision_MACRO( 2, arg_BN_cab, a_afectaCxC_remOFact, false, arg_DebeTraerSerie ,false);
	}
	
	/**
	 * Steps run in a fixed order: checks, serie check, save, stock, then accounting only when
	 * a_afectaCxC_remOFact is "REMISION". Returns false only when the checks, the serie check or
	 * the save fail; after the save, later outcomes are reported only through v_msg1.
	 */
	public boolean m_GRABAR_Remision_MACRO(
											int a_operReq, 
											BN_SD_17_Remisiones_CAB a_BN_cab, 
											String a_afectaCxC_remOFact,
											boolean a_KITs_tmp_restaurant, 
											boolean a_DebeTraerSerie,
											boolean a_origen_pedido_entrega_parcial
											) 
	{

		v_BN_CAB = a_BN_cab; 
		
		if (m_Verificar() == false) {
			return false;  //ya actualiza el v_msg1
		}

		long folioFact=-1;
		
		/*
		 * ===========================================
		 * PASO 1 - Grabar Remision
		 * ===========================================
		 */
        
		if (v_LogActivar) v_log.append(new Timestamp(System.currentTimeMillis()));
		
		String serieFolios = a_BN_cab.getSerie();
		// A null serie becomes empty so it can be trimmed and appended to the message; for
		// example, remission 125 with serie "A" reads "125A".
		serieFolios = (serieFolios==null)? "" : serieFolios;
		
		// The serie is tested after m_Verificar, so a missing serie is reported only once the
		// lines and stock have passed.
		if (a_DebeTraerSerie) {
			if (serieFolios.trim().equals("")) {
				v_msg1 = "Error Int: No se recibio la Serie" ;
				return false;
			}
		}
		
		// If the save fails, nothing is posted to stock or accounting and the DAO's message is
		// returned unchanged.
		if (! dao_rems.m_Graba_Remision(a_operReq, a_BN_cab, null, a_origen_pedido_entrega_parcial, true)) {
			v_msg1 = dao_rems.v_msg1;  
			return false; 
		}
        
		if (v_LogActivar) v_log.append("\nSe Grabo Rem " + new Timestamp(System.currentTimeMillis()));
		
		StringBuilder cad_msg = new StringBuilder("Se Grabo la Remision: " + a_BN_cab.getRemision() + serieFolios);
			
		  if (v_LogActivar) v_log.append("\nP2) Cambio Estatus de Docto Origen " + new Timestamp(System.currentTimeMillis()) );
		    
		/*
		 * =========================================
		 * PASO 3 - Se aplica a Inventarios 
		 * =========================================
		 */		
		BN_resp_generica resBN = m_Aplicar_A_Inventarios_INTERNO(a_BN_cab, true, a_KITs_tmp_restaurant);
		
		// The remission is already saved at this point, so a stock failure still returns true;
		// v_msg1 holds the save line followed by the stock error.
		if (! resBN.isResp()) {
			v_msg1 =  cad_msg.append("\nERROR **** No se Aplico a Inventarios "+resBN.getMensaje()).toString();
			return true;
		}
		
		// The folio is the inventory movement's, or 0 when no line was inventoriable.
		cad_msg.append("\n")
		           .append("-Se aplico a Inventarios, folio "+resBN.getFolioLong()+" "+resBN.getMensaje());
		
		if (v_LogActivar) v_log.append("\nP3) Se aplico a Inventarios "+new Timestamp(System.currentTimeMillis()));
		
		
		/*
		 * =========================================
		 * PASO 4 - Aplicar a Contabilidad si Creditos/Cobranza
		 * =========================================
		 */		
		//La remision afecta cartera en Cred/Cobranza?? SI ENTONCES: 
		
		
		if (a_afectaCxC_remOFact.equals("REMISION")) {
			/*
			 * -- Se vende a CREDITO
			 * ####################################################################
			 * -- Se genera un Ingreso: Polizas Ingreso
			 * -- Se genera una cuenta x cobrar en cat de cartera vigente o vencida
			 * ####################################################################
			 */
			BN_resp_generica respAplicarContabo = m_Aplicar_Contabilidad(a_BN_cab, a_afectaCxC_remOFact);
		
			// Any non-empty accounting message is appended whether or not the policy was created;
			// error texts begin with a line break and success texts with a dash.
			if (respAplicarContabo.getMensaje().length() > 0) {
				cad_msg.append("\n").append(respAplicarContabo.getMensaje());
			}		
			
		}
		v_msg1 = cad_msg.toString();
		return true;

	}

	
	/**
	 * Returns true without a query when configuration allows negative stock or when the class is
	 * anything other than "VENTA". Cancellations and returns are therefore never blocked.
	 */
	public boolean m_verificar_Inventarios_Suficientes(BN_SD_17_Remisiones_CAB arg_BN_cab) {
		
		//Si es parametro para que permita vender con inventarios negativos, temrina de verificar
		if ( c_Mem_Vtas.K_VT_ProcVtas_Remision_PermiteVtasConInventNegativo ) {
			return true;
		}
		if (! arg_BN_cab.getClase().equals( "VENTA" )) {
		    return true;
		}
		
		if (dao_movsInven == null) {
			dao_movsInven = new DAO_MM_22_movsInven(miConnDB_provider);
		}
		
		
		// Each line becomes a triple of product id, product type and quantity as text (quantity 4
		// becomes "4"). All lines are sent, including non-inventoriable types, and the DAO judges
		// them against the header's warehouse.
		List<String[]> listaProdsYcants = new ArrayList<>();
		arg_BN_cab.getCuerpo_partidas().forEach( miBN -> {
			listaProdsYcants.add(new String[] { miBN.getId_producto(), miBN.getTipo_Producto(), ""+miBN.getCantidad() } );
		});
		
		boolean res = dao_movsInven.m_consultar_InventariosSuficientes(
				listaProdsYcants,
				arg_BN_cab.getAlmacen()
				);
		
		// Both messages are copied even when stock is sufficient, so after a DAO query v_msg2
		// carries the partial-delivery hint.
		v_msg1 = dao_movsInven.v_msg1;
		v_msg2 = dao_movsInven.v_msg2 + "\n .Si esta remisionando un Pedido, Puede ir a Entregas parciales, y despachar lo disponible";
		
		
		return res;
	}
	
	/**
	 * Posts stock for a remission that is already saved, after the line, stock and BORRADOR status
	 * checks; v_msg1 receives the movement message or the error.
	 */
	public boolean m_Aplicar_A_Inventarios(BN_SD_17_Remisiones_CAB arg_BN_cab) {
		this.v_BN_CAB = arg_BN_cab;
		if (m_Verificar() == false) {
			return false;
		}

		
		BN_resp_generica respGene = m_Aplicar_A_Inventarios_INTERNO(arg_BN_cab, true, false);
		
		this.v_msg1 = respGene.getMensaje() ;
		
		return respGene.isResp();
	}

	/**
	 * Returns its outcome as a result object instead of setting v_msg1, but it does set the folio
	 * fields and v_msgTec. Both callers pass true for the status check.
	 */
	private BN_resp_generica m_Aplicar_A_Inventarios_INTERNO(BN_SD_17_Remisiones_CAB arg_BN_rem,boolean a_verifEstatusInvent,
			boolean arg_KITs_tmp_restaurant
															) 
	{
		if (arg_BN_rem == null || arg_BN_rem.getCuerpo_partidas().size() == 0) {
			return new BN_resp_generica(false,-1,"Error Interno, Remision es null o sin partidas");
		}
		
		/*
		 * =====================================
		 * Se verifica el estatus de la remision 
		 * =====================================
		 */
		
		if (a_verifEstatusInvent) {
			// Only remissions in BORRADOR are posted; the status stored under remission plus serie
			// is changed to APLICADO once posting succeeds.
			if (!arg_BN_rem.getEstatus().equals("BORRADOR") ) {
				return new BN_resp_generica(false,-1,
						"Error: El Estatus actual de la remision es "+arg_BN_rem.getEstatus() +". Solo se inventarian Remisiones con estatus BORRADOR");
			}
		}
		
		/*
		 * ===============================
		 * Extraccion de partidas inventariables
		 * ===============================
		 */
		List<BN_SD_17_Remisiones_DET> listBnsRemision_inventariables = m_filtrarProductosInventariables(arg_BN_rem, arg_KITs_tmp_restaurant);
		
		// With no inventoriable line, the remission is still marked APLICADO and success is
		// returned with folio 0, so no empty movement is created.
		if (listBnsRemision_inventariables.isEmpty()) {
			dao_rems.m_Cambia_Estatus(arg_BN_rem.getRemision()+arg_BN_rem.getSerie(), "APLICADO");
			return new BN_resp_generica(true,0l,"Remision sin partidas inventariables");
		}
		
		
		/*
		 * ===================================================
		 * Transformar la remision a un movimiento de inventarios
		 * ===================================================
		 */
		BN_MM_22_movsInven_CAB bn_movInven = m_transformarRemision_a_MovInven(arg_BN_rem, listBnsRemision_inventariables);
		
		/*
		 * =====================================================================
		 * Se aplica el movInventario a inventarios
		 * =====================================================================
		 */
		
		boolean res = ser_movsInven.m_CrearMovimiento(bn_movInven);
            // The status changes only after the movement service reports success. On failure the
            // remission keeps its status, and the service's message and technical text are passed
            // back.
            if (res) {
            	dao_rems.m_Cambia_Estatus(arg_BN_rem.getRemision()+arg_BN_rem.getSerie(), "APLICADO");
            	
                v_folioMovInven=ser_movsInven.v_folioUlt;
                v_folioPoliza = ser_movsInven.v_folioPoliza;

				String mensaje = "Rem Aplicada a Inventarios, folio MovInvent.: " +  ser_movsInven.v_folioUlt;

				// An accounting note from the movement service is added to the success message
				// only when one exists.
				if (! ser_movsInven.v_msgContab.isEmpty() ) {
					mensaje += ". " +  ser_movsInven.v_msgContab;
				}
				
				if (! ser_movsInven.v_msgTec.isEmpty() ) {
					v_msgTec = ser_movsInven.v_msgTec + "";
				}
                
            	return new BN_resp_generica(true, ser_movsInven.v_folioUlt,mensaje);
            }
            else {
               v_msgTec = ser_movsInven.v_msgTec;
               return new BN_resp_generica(false, -1, ser_movsInven.v_msg1);
            }
	}




	/**
	 * The remission class sets the direction and movement key. CANCELACION and DEVOLUCION are
	 * entries, and every other class, VENTA included, is an outbound movement. The same class, key
	 * and description are stamped on each line.
	 */
	private BN_MM_22_movsInven_CAB m_transformarRemision_a_MovInven(BN_SD_17_Remisiones_CAB arg_BN_rem, List<BN_SD_17_Remisiones_DET> listPartidas) {

		String cad_claseMov; 
 		int v_claveMov;
 		
 		switch (arg_BN_rem.getClase()) {
			case "CANCELACION":
				cad_claseMov = c_Mem_MM.K_ClaseMov_ENTRADA; 
 		 		v_claveMov = 1223;
				break;
			case "DEVOLUCION":
				cad_claseMov = c_Mem_MM.K_ClaseMov_ENTRADA; 
 		 		v_claveMov = 1215;
				break;

			default:
				cad_claseMov = c_Mem_MM.K_ClaseMov_SALIDA;
 		 		v_claveMov = 1310;
				break;
		}
 		
 		String cad_descripMov = c_Mem_MM.getDescripcionMov(v_claveMov);

		//Crear Cabecero MOV INVENTRAIO 
		BN_MM_22_movsInven_CAB bn_cab = new BN_MM_22_movsInven_CAB();
		bn_cab.setFecha( c_fecha88.m_Hoy_to_SQLDate() );
		bn_cab.setDoctoInterno_nombre( "REMISION");
		// The document folio is the remission number followed by the serie, the same key used for
		// status changes.
		bn_cab.setDoctoInterno_Folio( arg_BN_rem.getRemision()+arg_BN_rem.getSerie() );
		bn_cab.setHora_Creacion( c_time.m_horaActual_to_SQLTime());
		bn_cab.setAutor(c_Mem_Sys.K_Sys_user_user);
		bn_cab.setInterloc_tipo("CTE");
		bn_cab.setId_interloc((int)arg_BN_rem.getId_cliente());
		bn_cab.setInterloc_nombre(arg_BN_rem.getCliente_nombre());
		
		// Every line takes the header's warehouse and branch rather than values of its own.
		String cad_almacen = arg_BN_rem.getAlmacen();
	
		
		
		bn_cab.setCuerpo_partidas(new ArrayList<>());
		for(BN_SD_17_Remisiones_DET partRem : listPartidas) {
			BN_MM_22_movsInven_DET bn_det = new BN_MM_22_movsInven_DET();
			bn_det.setClase_mov(cad_claseMov);
			bn_det.setClave_mov(v_claveMov);
			bn_det.setDescrip_mov(cad_descripMov);
			bn_det.setId_producto(partRem.getId_producto().trim());
			bn_det.setProducto(partRem.getProducto_nombre());
			bn_det.setAlmacen(cad_almacen);
			bn_det.setSucursal(arg_BN_rem.getSucursal());
			bn_det.setId_familia(partRem.getId_familia());
			bn_det.setFamilia(partRem.getFamilia_nombre());
			bn_det.setTipo_producto(partRem.getTipo_Producto());
			bn_det.setUm(partRem.getUnidad_Medida());
			// The quantity is negated only for the outbound class (SALIDA); inbound returns keep it
			// positive. The cost total follows its sign: cost 12.5 and quantity 4 out give -4 and -50.
			bn_det.setCantidad(cad_claseMov.equals(c_Mem_MM.K_ClaseMov_SALIDA) ? partRem.getCantidad().negate() : partRem.getCantidad());
			bn_det.setCosto_unitario(partRem.getCosto());
			BigDecimal tmp_subtotal = c_BigDecimal.m_Multiplica(bn_det.getCosto_unitario(), bn_det.getCantidad().toString(),6);
			bn_det.setCosto_total(tmp_subtotal);
			bn_det.setLote_No(partRem.getLote_No());
			bn_det.setNumerosDeSerie(partRem.getNumerosDeSerie());  //#Series

			//Mando al movInven
			bn_cab.getCuerpo_partidas().add(bn_det);
		}
		
		return bn_cab;
	}


	/**
	 * Obtiene una copia de las partidas inventariables
	 */
	private List<BN_SD_17_Remisiones_DET> m_filtrarProductosInventariables(BN_SD_17_Remisiones_CAB arg_BN_rem, boolean arg_KITs_tmp_restaurant) {

		List<BN_SD_17_Remisiones_DET> listDepurada = new ArrayList<>();

		arg_BN_rem.getCuerpo_partidas().forEach( partida-> {
			String cad_tipoProd = partida.getTipo_Producto(); 
			
			// A line is inventoriable when its product type is null, empty or exactly "PRO", so
			// "pro" in lower case is left out. The null test comes first so equals is never called
			// on null.
			boolean inventariable = 
					(cad_tipoProd == null || cad_tipoProd.equals( "PRO") || cad_tipoProd.isEmpty());
			
			if ( inventariable ) {
				// Only the fields set below are carried into the new line object; any other field
				// keeps its default in the copy.
				BN_SD_17_Remisiones_DET bn_partida = new BN_SD_17_Remisiones_DET() ;
				bn_partida.setId_remision          (partida.getId_remision());
				bn_partida.setTipo_Producto        (cad_tipoProd);  	
				bn_partida.setId_familia           (partida.getId_familia());     	
				bn_partida.setFamilia_nombre       (partida.getFamilia_nombre());      
				bn_partida.setId_producto   	   (partida.getId_producto());  
				bn_partida.setProducto_nombre      (partida.getProducto_nombre());  
				bn_partida.setUnidad_Medida        (partida.getUnidad_Medida());  
				bn_partida.setCantidad      	   (partida.getCantidad());   
				bn_partida.setCosto            	   (partida.getCosto());   
				bn_partida.setIva           	   (partida.getIva());   
				bn_partida.setIva_Porc             (partida.getIva_Porc());   
				
				bn_partida.setSubtotal_1           (partida.getSubtotal_1());   
				bn_partida.setSubtotal_2      	   (partida.getSubtotal_2());   
				bn_partida.setLote_No          	   (partida.getLote_No());   
				bn_partida.setLote        	       (partida.getLote());   
				bn_partida.setNumerosDeSerie   	   (partida.getNumerosDeSerie());   //#Series   
				
				listDepurada.add(bn_partida);
				
			}

		});
			
     return listDepurada;
	}


	/**
	 * Posts a credit remission to receivables by converting it into an accounting seed and the
	 * seed into a policy; a policy folio above zero counts as success. Messages are shaped to be
	 * appended to a caller's text.
	 */
	public BN_resp_generica m_Aplicar_Contabilidad(BN_SD_17_Remisiones_CAB arg_BN_cab, String a_afectaCxC_remOFact
			) 
	{
		
		boolean flag_Remision_Afecta_Cartera = a_afectaCxC_remOFact.equals("REMISION");
		
		if (! flag_Remision_Afecta_Cartera) {
			// This result uses the message constructor, so no folio is carried.
			return new BN_resp_generica(false, "-No se aplico a CxC/Ingresos porque REMISION No es documento Afectador", "");
			
		}
		
		arg_BN_cab.getForma_de_Pago();
		
		
		boolean flag_Remision_es_CARTERIZABLE = true;
		
		boolean flag_todaviaNoAplicada_a_CxC = true;
		
		boolean flag_aplicar_a_CxC=(
				flag_Remision_Afecta_Cartera &&
				flag_Remision_es_CARTERIZABLE &&
				flag_todaviaNoAplicada_a_CxC
				);
		
		if (flag_aplicar_a_CxC==false) {
			return new BN_resp_generica(false,"","");
		}
	
		/*
		 * ============================================
		 * Crear semilla de Contabilidad desde Remision
		 * ============================================
		 */
		c_helper_Remision_a_SemillaParaContabilizar miC_convierteREMISION_a_BnSemillaContab = new c_helper_Remision_a_SemillaParaContabilizar();
		
		BN_CO_tmpSemilla_Contabilizar_CAB semilla = miC_convierteREMISION_a_BnSemillaContab.m_convertir(arg_BN_cab);
		
		// A null seed stops before any policy is created; the converter's own message explains
		// why.
		if(semilla == null) {
			return new BN_resp_generica(false, 
					"\n**ERR Conversos Remision a BN-Contab: "+miC_convierteREMISION_a_BnSemillaContab.v_msg1,
					""
					);
		}
		
		
		/*
		 * ========================================================
		 * Se crea la poliza desde la Semilla de Contabilidad
		 * ========================================================
		 */
		BN_CO_30_polizas_CAB polizaCreada = miC_ContabilizaXMLs.m_PolizaCrear_from_XMLs_EMITIDOS(semilla);
		
		// A null policy or a folio of 0 or less counts as failure, and the accounting master's
		// message is reported.
		if (polizaCreada == null || polizaCreada.getPoliza() <= 0) {
			return new BN_resp_generica(false, 
					                    "\n**ERR No se Aplico a CxC " + miC_ContabilizaXMLs.v_msg1,
					                    ""
					                    );
		}
		
		return new BN_resp_generica(true,
				                    "-Se aplico a Credito y Cobranza, Folio "+polizaCreada.getPoliza(),
				                    ""
				                    );
		
	}


	/**
	 * Unapplying is left entirely to the remission DAO; only the presence of lines is checked
	 * here, not stock or status.
	 */
	public boolean m_DESAPLICAR_Inventario_y_Contabilidad(BN_SD_17_Remisiones_CAB arg_BN_cab) {
		this.v_BN_CAB = arg_BN_cab;
		
		if (v_BN_CAB.getCuerpo_partidas() == null || v_BN_CAB.getCuerpo_partidas().size() <= 0) {
			v_msg1 = "Error: La remision no tiene partidas";
			return false;
		}
		
		
		long folioFact=-1;
				
		BN_resp_generica respGene = dao_rems.m_Desaplicar(arg_BN_cab);
		
		v_msg1 = respGene.getMensaje();
		
		return respGene.isResp();
	}


	/**
	 * Aplica a Inventario Y CxC/=Contabilidad, ideal para solo mandar a llamar esta y hacer todo
	 * @param a_BN_cab
	 * @param a_afectaCxC_remOFact 
	 * @return
	 */
	public boolean m_APLICAR_Inventario_y_Contabilidad(BN_SD_17_Remisiones_CAB a_BN_cab, String a_afectaCxC_remOFact) {
		// A stock failure returns false with its message. Once stock is applied, the result is
		// true even if accounting fails, and v_msg1 then ends with the accounting error text.
		v_msg1 = "";
		
		
		boolean res = m_Aplicar_A_Inventarios(a_BN_cab);
		
		if (res == false) {
			return false; //  ya cargo el v_msg1
		}
		
		// Replaces the movement message from m_Aplicar_A_Inventarios, so the folio text is not
		// shown here; the folio remains in v_folioMovInven.
		v_msg1 = "Se aplico a Inventarios";
		
		if (a_afectaCxC_remOFact.equals("REMISION")) {
			/*
			 * -- Se vende a CREDITO
			 * ####################################################################
			 * -- Se genera un Ingreso: Polizas Ingreso
			 * -- Se genera una cuenta x cobrar en cat de cartera vigente o vencida
			 * ####################################################################
			 */
			BN_resp_generica respAplicarContabo = m_Aplicar_Contabilidad(a_BN_cab, a_afectaCxC_remOFact);
		
			if (respAplicarContabo.isResp() ) {
				v_msg1 += ",Se aplico a Credito/Cobranza";
			}
			else {
				// Accounting errors begin with a line break, so they appear on a new line after
				// the stock message.
				v_msg1 += respAplicarContabo.getMensaje(); 
			}
			
		}
		
		return true; 
	}

	
	
}
