package cyroTo.co.contaAutom_BNofXMLs;

import com.valvotor.util.util.c_fecha88;
import com.valvotor.util.util.c_time;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_30_polizas_DET;
import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;

import syneNex.CO.c_Mem_CO;
import syneNex.CO.COG_CRI_Otros.c_Mem_CO_30_COGs_aa_Master;
import syneNex.c_Mem_RH_catNomina_EmpPriv;

/**
 * MODULO DE CONTABILIZACION AUTOMATICA DE RECIBOS DE NOMINA CFDI MEXICANO.
 * 
 * GENERA 1 o 2 POLIZAS (BN_CO_30_polizas_CAB/DET):
 * 
 *   POLIZA DE DEVENGO (obligatoria):
 *     CARGOS (cuentas de gasto obtenidas del COG de cada percepcion)
 *     ABONOS:
 *       2110 - Nomina por pagar (neto de cada empleado)
 *       Cuentas de pasivo / por cobrar de cada deduccion (ISR, IMSS, INFONAVIT, FONACOT, prestamos...)
 * 
 *   POLIZA DE PAGO (opcional, si se solicita):
 *     CARGOS:
 *       2110 - Nomina por pagar (neto de cada empleado)
 *     ABONO:
 *       Banco (total neto pagado)
 * 
 * @see BN_RH_nomina_CAB
 * @see BN_CO_30_polizas_CAB
 * @see c_Mem_RH_catNomina_EmpPriv catálogo de conceptos de nómina
 */
public class c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido {

    //--------- VARIABLES PRIVADAS ------------//
    
    /**
     * CONFIGURACION: Cuenta contable por defecto para Nomina por Pagar (pasivo).
     * Todos los recibos de nomina abonan a esta cuenta.
     */
        private static final String K_CTA_NOMINA_POR_PAGAR = "2110";
        
        /**
         * CONFIGURACION: Agrupar la poliza de devengo por departamento?
         * Si TRUE: genera un detalle de gasto por cada departamento
         * Si FALSE: genera un solo cargo consolidado por cuenta de gasto
         */
        private final boolean K_AGRUPAR_POR_DEPTO = false;
        
        //--- Objetos de catalogos ---//
        
        /**
         * Catalogo de COGs.
         * Se utiliza para obtener la cuenta de gasto correspondiente a cada percepcion.
         */
        private final c_Mem_CO_30_COGs_aa_Master c_COGs = new c_Mem_CO_30_COGs_aa_Master();
        
        /**
         * Catalogo de conceptos de nomina.
         * Se utiliza para obtener el COG de cada percepcion y la cuenta de pasivo de cada deduccion.
         */
        private final c_Mem_RH_catNomina_EmpPriv catNomina = new c_Mem_RH_catNomina_EmpPriv();
        
        //--- Datos de entrada ---//
        
        /**
         * Lista de recibos de nomina a contabilizar.
         */
        private List<BN_RH_nomina_CAB> listaRecibos;
        
        /** Fecha de contabilizacion para todas las polizas */
        private Date fechaContab;
        
        /** Concepto general de la poliza */
        private String conceptoPoliza;
        
        /** Nombre del usuario que genera las polizas */
        private String autor;
        
        /** Indica si se debe generar ademas la poliza de pago */
        private boolean generarPolizaPago = false;
        
        /** Cuenta de banco para la poliza de pago */
        private String ctaBancoPago = "";
        
        /** Subcuenta de banco para la poliza de pago */
        private String subcuentaBanco = "";
        
        /** Nombre del banco para la poliza de pago */
        private String nombreBanco = "";
        
        //--- Resultados ---//
        
        /** 
         * Poliza de DEVENGO generada (cargos a gasto, abonos a pasivo).
         */
        public BN_CO_30_polizas_CAB bn_poliza_Devengo;
        
        /** 
         * Poliza de PAGO generada (cargos a pasivo, abonos a banco).
         * null si no se solicito.
         */
        public BN_CO_30_polizas_CAB bn_poliza_Pago;
        
        /**
         * Mensaje de error si algo fallo.
         */
        public String v_msg1 = "";
        
        //--- Acumuladores internos ---//
        
        /** Total de cargos a gasto agrupados por cuenta contable */
        private Map<String, BigDecimal> cargosGastoAgrupados;
        
        /** Total de percepciones por empleado */
        private Map<Integer, BigDecimal> percepcionesPorEmpleado;
        
        /** Total de deducciones por empleado */
        private Map<Integer, BigDecimal> deduccionesPorEmpleado;
        
        /** Total neto por empleado */
        private Map<Integer, BigDecimal> netoPorEmpleado;
        
        /** Nombres de empleados por ID */
        private Map<Integer, String> nombresEmpleados;
        
        /** Deducciones agrupadas por cuenta de pasivo */
        private Map<String, BigDecimal> abonosPasivoAgrupados;
        
        /** Total neto a pagar */
        private BigDecimal totalNetoAPagar;
    
    
    //--------- CONSTRUCTOR -----------//
    
    /**
     * Constructor vacio.
     */
        public c_ConAutom_XMLs_30_genera_BN_poliza_de_XML_Nomina_Emitido() {
            
        }
    
    
    //--------- METODOS PUBLICOS --------//
    
    /**
     * Configura los datos de la cuenta bancaria para la poliza de pago.
     * Debe llamarse ANTES de m_genera_BN_Polizas_Devengo() si se quiere poliza de pago.
     * 
     * @param a_ctaBanco Cuenta contable del banco (ej: "102")
     * @param a_subcuentaBanco Subcuenta del banco (ej: "01")
     * @param a_nombreBanco Nombre del banco (ej: "BANORTE")
     */
        public void setDatosBancoPago(String a_ctaBanco, String a_subcuentaBanco, String a_nombreBanco) {
            // These values are used only by the payment voucher. Its account, subaccount and name
            // are copied into the single bank credit line.
            this.ctaBancoPago = a_ctaBanco;
            this.subcuentaBanco = a_subcuentaBanco;
            this.nombreBanco = a_nombreBanco;
            this.generarPolizaPago = true;
        }
        
        //--------- METODO PRIVADO -----------//
    /**
     * Verifica que toda la informacion necesaria para generar los asientos contables
     * de la nomina este completa (SIN errores).
     * 
     * VALIDACIONES:
     * 1. Lista de recibos no vacia
     * 2. Fecha de contabilizacion definida
     * 3. Cada recibo tiene ID de empleado valido y partidas
     * 4. Cuenta de banco si se pidio poliza de pago
     * 
     * Llena "v_msg1" en caso de error.
     * 
     * @return true: NO hay error (esta bien). false: SI hay error (no se puede generar).
     */
        private boolean m_verificar() {

            //--- Verificar lista no vacia ---//
            if (this.listaRecibos == null || this.listaRecibos.isEmpty()) {
                // Only the first problem found is reported, and each check returns at once.
                this.v_msg1 = "Error: No hay recibos de n\u00f3mina para contabilizar";
                return false;
            }

            //--- Verificar fecha de contabilizacion ---//
            if (this.fechaContab == null) {
                this.v_msg1 = "Error: Falta fecha de contabilizaci\u00f3n";
                return false;
            }

            //--- Verificar cada recibo ---//
            for (BN_RH_nomina_CAB recibo : this.listaRecibos) {

                //--- Verificar que tenga ID de empleado valido ---//
                if (recibo.getId_empleado() <= 0) {
                    this.v_msg1 = "Error: Recibo sin ID de empleado (folio: "
                            + recibo.getFolio() + ")";
                    return false;
                }

                //--- Verificar que tenga partidas ---//
                if (recibo.getCuerpo_partidas() == null
                        || recibo.getCuerpo_partidas().isEmpty()) {
                    this.v_msg1 = "Error: Recibo sin partidas (empleado: "
                            + recibo.getEmpleado() + ")";
                    return false;
                }
            }

            //--- Verificar datos de banco si se pidio poliza de pago ---//
            if (this.generarPolizaPago) {
                // isBlank also rejects an account made only of spaces. The bank account is checked
                // only when a payment voucher was requested.
                if (this.ctaBancoPago == null || this.ctaBancoPago.isBlank()) {
                    this.v_msg1 = "Error: Se solicit\u00f3 p\u00f3liza de pago pero no se indic\u00f3 cuenta de banco";
                    return false;
                }
            }

            return true;
        }
        
        //--------- METODO PUBLICO PRINCIPAL -------------//
    /**
     * Genera la poliza de DEVENGO (y opcionalmente la de PAGO) a partir de una lista
     * de recibos de nomina.
     * 
     * Esta clase NO procesa archivos, solo usa objetos ya parseados.
     * 
     * @param a_listaRecibos Lista de recibos de nomina a contabilizar
     * @param a_fechaContab Fecha de contabilizacion
     * @param a_conceptoPoliza Concepto general
     * @param a_autor Nombre del usuario
     * @return true si se generaron las polizas, false si hubo error
     */
        public boolean m_genera_BN_Polizas_Devengo(List<BN_RH_nomina_CAB> a_listaRecibos,
                Date a_fechaContab, String a_conceptoPoliza, String a_autor) {

            //--- Guardar datos de entrada ---//
            this.listaRecibos = a_listaRecibos;
            this.fechaContab = a_fechaContab;
            this.conceptoPoliza = a_conceptoPoliza;
            this.autor = a_autor;

            //--- Verificar datos completos ---//
            if (!m_verificar()) {
                // On failure the reason is already in v_msg1, set by the verification step.
                return false;
            }

            // ====================================================================
            // INICIALIZAR ACUMULADORES
            // ====================================================================
            this.cargosGastoAgrupados = new LinkedHashMap<>();
            this.percepcionesPorEmpleado = new LinkedHashMap<>();
            this.deduccionesPorEmpleado = new LinkedHashMap<>();
            this.netoPorEmpleado = new LinkedHashMap<>();

            this.nombresEmpleados = new LinkedHashMap<>();
            this.abonosPasivoAgrupados = new LinkedHashMap<>();
            this.totalNetoAPagar = BigDecimal.ZERO;

            // ====================================================================
            // PROCESAR CADA RECIBO DE NOMINA
            // Acumulamos percepciones, deducciones y nombres de empleados para polizas de devengo y pago.
            // ====================================================================
            for (BN_RH_nomina_CAB recibo : this.listaRecibos) {

                // Processing stops at the first receipt that fails. v_msg1 holds its error, and no
                // voucher is built from the partly filled accumulators.
                if (!m_procesarRecibo(recibo)) {
                    return false;
                }
            }

            // ====================================================================
            // GENERAR POLIZA DE DEVENGO (obligatoria)
            // ====================================================================
            if (!m_generarPolizaDevengo()) {
                return false;
            }

            // ====================================================================
            // GENERAR POLIZA DE PAGO (si se solicito)
            // ====================================================================
            if (this.generarPolizaPago) {
                if (!m_generarPolizaPago()) {
                    return false;
                }
            }

            return true;
        }
        
        
        //--------- METODOS PRIVADOS DE PROCESAMIENTO ---------//
    /**
     * Procesa un recibo de nomina (BN_RH_nomina_CAB) y acumula sus valores
     * en los Maps de acumuladores.
     * 
     * Recorre las partidas (BN_RH_nomina_DET) del recibo, procesando cada una
     * segun su tipo (P y O = percepcion, D = deduccion).
     * 
     * @param recibo Recibo de nomina a procesar
     * @return true si se proceso bien
     */
        private boolean m_procesarRecibo(BN_RH_nomina_CAB recibo) {
            int idEmpleado = recibo.getId_empleado();
            String nombreEmpleado = recibo.getEmpleado();
            // The department is turned into text only so it can be part of the grouping key.
            String depto = ""+recibo.getId_depto();

            //--- Guardar nombre del empleado ---//
            this.nombresEmpleados.put(idEmpleado, nombreEmpleado);

            //--- Acumuladores de este recibo ---//
            BigDecimal totalPercepcionesRecibo = BigDecimal.ZERO;
            BigDecimal totalDeduccionesRecibo = BigDecimal.ZERO;

            // ====================================================================
            // RECORRER PARTIDAS DEL RECIBO
            // ====================================================================
            for (BN_RH_nomina_DET partida : recibo.getCuerpo_partidas()) {

                String idConcepto = partida.getId_concepto();
                if (idConcepto == null || idConcepto.isBlank()) {
                    continue;
                }

                // The first character of the concept id decides the kind of line: "P" and "O" are
                // perceptions, "D" is a deduction, and anything else is ignored. The blank check
                // above guarantees at least one character here.
                String tipoMov = idConcepto.substring(0, 1).toUpperCase();

                switch (tipoMov) {
                    case "P", "O" -> {
                        // PERCEPCION - Cargo a cuenta de gasto
                        BigDecimal importe = m_sumarImportes(partida.getPercep_grav(), partida.getPercep_exen());

                        // Only positive perception amounts are posted. Zero or negative sums of
                        // taxed plus exempt are skipped.
                        if (importe.compareTo(BigDecimal.ZERO) > 0) {
                            // Obtener COG del concepto
                            catNomina.v_msg = "";
                            String cog = catNomina.m_get_COGpercep_o_CtaContabParaDeducc(idConcepto);

                            if (cog != null && !cog.isBlank()) {
                                // Obtener cuenta de gasto
                                String ctaGasto = m_obtenerCuentaDeGastoDeCOG(cog);
                                if (ctaGasto == null || ctaGasto.isBlank()) {
                                    this.v_msg1 = "Error: No se encontró cuenta para COG " + cog
                                            + " (concepto: " + idConcepto + ")";
                                    return false;
                                }
                                // Acumular cargo
                                totalPercepcionesRecibo = totalPercepcionesRecibo.add(importe);

                                // The department part is added only when grouping is on. The split
                                // in the accrual voucher relies on exactly one "|" in the key.
                                String keyGasto = this.K_AGRUPAR_POR_DEPTO
                                        ? ctaGasto + "|" + depto
                                        : ctaGasto;
                                // Charges are summed per key. With department grouping the key is
                                // "account|department", for example "X|12", and it is split back
                                // apart when the voucher is built. Otherwise all departments are
                                // summed under the account alone.
                                this.cargosGastoAgrupados.merge(keyGasto, importe, BigDecimal::add);
                            } else if (!catNomina.v_msg.isEmpty()) {
                                // concepto fuera del catalogo (los del catalogo sin COG no llevan gasto)
                                this.v_msg1 = "Error: No se encontró COG para el concepto " + idConcepto;
                                return false;
                            }
                        }
                    }

                    case "D" -> {
                    // DEDUCCION - Abono a cuenta de pasivo
                    BigDecimal importe = partida.getDeduccion();

                    // A null or non-positive deduction is skipped, just like a concept without an
                    // account.
                    if (importe != null && importe.compareTo(BigDecimal.ZERO) > 0) {
                        // Obtener cuenta de pasivo del concepto
                        String ctaPasivo = catNomina.m_get_COGpercep_o_CtaContabParaDeducc(idConcepto);

                        // A deduction whose concept has no account in the catalog is dropped from
                        // both the liability credits and the employee's deductions. That raises
                        // the employee's net by the same amount.
                        if (ctaPasivo != null && !ctaPasivo.isBlank()) {
                            totalDeduccionesRecibo = totalDeduccionesRecibo.add(importe);
                            this.abonosPasivoAgrupados.merge(ctaPasivo, importe, BigDecimal::add);
                        }
                    }
                }
                    default -> {
                    }
                }
            }

            // ====================================================================
            // CALCULAR NETO DEL EMPLEADO
            // ====================================================================
            this.percepcionesPorEmpleado.merge(idEmpleado, totalPercepcionesRecibo, BigDecimal::add);
            this.deduccionesPorEmpleado.merge(idEmpleado, totalDeduccionesRecibo, BigDecimal::add);

            // The net is this receipt's perceptions minus its deductions. For example, 10000.00 -
            // 1850.00 = 8150.00. It is merged by employee id, so two receipts for the same
            // employee add up to one net.
            BigDecimal netoEmpleado = totalPercepcionesRecibo.subtract(totalDeduccionesRecibo);
            this.netoPorEmpleado.merge(idEmpleado, netoEmpleado, BigDecimal::add);

            // Every receipt's net is added here, including zero or negative ones. The payment
            // voucher uses this sum as its single bank credit.
            this.totalNetoAPagar = this.totalNetoAPagar.add(netoEmpleado);

            return true;
        }
    
    
    //--------- METODOS PRIVADOS DE GENERACION DE POLIZAS ---------//
    
    /**
     * Genera la poliza de DEVENGO completa.
     * 
     * ESTRUCTURA:
     * CARGOS (cuentas de gasto):
     *   Gasto de nomina
     * ABONOS (cuentas por pagar):
     *   2110 - Nomina por pagar (neto de cada empleado)
     *   Pasivo SAT
     *   Pasivo IMSS
     *   etc.
     * 
     * @return true si la poliza se genero correctamente
     */
    private boolean m_generarPolizaDevengo() {

        //--- Inicializar poliza ---//
        this.bn_poliza_Devengo = new BN_CO_30_polizas_CAB();
        this.bn_poliza_Devengo.setCuerpo_partidas(new ArrayList<>());

        //--- Llenar datos del CAB ---//
        this.bn_poliza_Devengo.setFecha_contab(this.fechaContab);
        this.bn_poliza_Devengo.setClase("RH_NOM");
        this.bn_poliza_Devengo.setConcepto(this.conceptoPoliza);
        this.bn_poliza_Devengo.setMoneda("MXN");
        this.bn_poliza_Devengo.setMoneda_tc(1.0);
        this.bn_poliza_Devengo.setAutor(this.autor);
        this.bn_poliza_Devengo.setTipo_poliza(c_Mem_CO.K_TIPOPOLIZA_3_DR);

        //--- Fecha y hora de creacion ---//
        this.bn_poliza_Devengo.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
        this.bn_poliza_Devengo.setHora_creacion(c_time.m_horaActual_to_SQLTime());

        // ====================================================================
        // PARTE 1: CARGOS A GASTO (percepciones)
        // ====================================================================
        for (Map.Entry<String, BigDecimal> entry : this.cargosGastoAgrupados.entrySet()) {

            String depto = "";
            String ctaGasto ;
            if( this.K_AGRUPAR_POR_DEPTO ){
                String[] partes = entry.getKey().split("\\|");
                ctaGasto = partes[0];
                depto = partes[1];
            }else{
                ctaGasto = entry.getKey();
            }
            BigDecimal importe = entry.getValue();

            // Every expense line carries the same description, whether or not it was grouped by
            // department.
            String conceptoPartida = "Gasto nómina" ;

            BN_CO_30_polizas_DET cargo = m_crearPartida(
                    1, ctaGasto, importe, conceptoPartida, "EMP", "", ""
            );

            this.bn_poliza_Devengo.getCuerpo_partidas().add(cargo);
        }

        // ====================================================================
        // PARTE 2: ABONOS A PASIVO
        // ====================================================================
        
        //--- 2a. Abono a cuenta maestra por cada empleado (neto a pagar) ---//
        for (Map.Entry<Integer, BigDecimal> entry : this.netoPorEmpleado.entrySet()) {
            int idEmpleado = entry.getKey();
            BigDecimal importe = entry.getValue();
            
            // Employees with a zero or negative net get no credit to the payroll payable account.
            // Their expense and deduction amounts are already inside the grouped lines, so the
            // balance check below compares the totals as they stand.
            if (importe.compareTo(BigDecimal.ZERO) <= 0) {
                continue; // Skip empleados con neto 0 o negativo
            }
            
            String nombreEmp = this.nombresEmpleados.getOrDefault(idEmpleado, "Empleado " + idEmpleado);
            
            // Abono a cuenta por pagar del empleado específico
            BN_CO_30_polizas_DET abono = m_crearPartida(
                    2, K_CTA_NOMINA_POR_PAGAR, importe,
                    "Neto a pagar - " + nombreEmp, "EMP", "" + idEmpleado, nombreEmp
            );
            // Besides the subaccount text, the employee id is also stored as a number on the line.
            abono.setEmp(idEmpleado); // Marca explícitamente la cuenta para este empleado
            
            this.bn_poliza_Devengo.getCuerpo_partidas().add(abono);
        }
        
        //--- 2b. Abonos a cuentas de deducción (SAT, IMSS, etc.) ---//
        for (Map.Entry<String, BigDecimal> entry : this.abonosPasivoAgrupados.entrySet()) {
            String ctaPasivo = entry.getKey();
            BigDecimal importe = entry.getValue();
            
            BN_CO_30_polizas_DET abonoPasivo = m_crearPartida(
                    2, ctaPasivo, importe, m_obtenerNombreCuentaDeduccion(ctaPasivo),
                    m_obtenerInterlocutorDeduccion(ctaPasivo), m_obtenerSubcuentaDeduccion(ctaPasivo),
                    m_obtenerNombreSubcuentaDeduccion(ctaPasivo)
            );
            this.bn_poliza_Devengo.getCuerpo_partidas().add(abonoPasivo);
        }

        // ====================================================================
        // VERIFICAR QUE LA POLIZA CUADRA
        // ====================================================================
        if (!m_cuadraPoliza(this.bn_poliza_Devengo)) {
            this.v_msg1 = "Error: La póliza de DEVENGO no cuadra (cargos != abonos)";
            return false;
        }

        return true;
    }
    
    /**
     * Genera la poliza de PAGO de nomina.
     * 
     * ESTRUCTURA:
     * CARGOS:
     *   2110 - Nomina por pagar (neto de cada empleado)
     * ABONO:
     *   Banco (salida de efectivo)
     * 
     * REQUISITOS:
     * - setDatosBancoPago() debe haberse llamado antes
     * 
     * @return true si la poliza se genero correctamente
     */
    private boolean m_generarPolizaPago() {

        //--- Inicializar poliza ---//
        this.bn_poliza_Pago = new BN_CO_30_polizas_CAB();
        this.bn_poliza_Pago.setCuerpo_partidas(new ArrayList<>());

        //--- Llenar datos del CAB ---//
        this.bn_poliza_Pago.setFecha_contab(this.fechaContab);
        this.bn_poliza_Pago.setClase("RH_NOM_PAGO");
        // The payment concept is the accrual concept with a fixed prefix, so both vouchers can be
        // matched by text.
        this.bn_poliza_Pago.setConcepto("Pago " + this.conceptoPoliza);
        this.bn_poliza_Pago.setMoneda("MXN");
        this.bn_poliza_Pago.setMoneda_tc(1.0);
        this.bn_poliza_Pago.setAutor(this.autor);
        this.bn_poliza_Pago.setTipo_poliza(c_Mem_CO.K_TIPOPOLIZA_2_EG);

        //--- Fecha y hora de creacion ---//
        this.bn_poliza_Pago.setFecha_creacion(c_fecha88.m_Hoy_to_SQLDate());
        this.bn_poliza_Pago.setHora_creacion(c_time.m_horaActual_to_SQLTime());

        // ====================================================================
        // PARTE 1: CARGOS A NOMINA POR PAGAR DE CADA EMPLEADO
        // ====================================================================
        for (Map.Entry<Integer, BigDecimal> entry : this.netoPorEmpleado.entrySet()) {
            // Unlike the accrual voucher, every employee gets a charge here, whatever the sign of
            // the net.
            int idEmpleado = entry.getKey();
            BigDecimal netoEmpleado = entry.getValue();
            String nombreEmp = this.nombresEmpleados.getOrDefault(idEmpleado, "Empleado " + idEmpleado);
            
            BN_CO_30_polizas_DET cargo = m_crearPartida(
                    1, K_CTA_NOMINA_POR_PAGAR, netoEmpleado,
                    "Pago nómina - " + nombreEmp, "EMP", "" + idEmpleado, nombreEmp
            );
            // The employee id is stored as a number here as well, matching the accrual voucher's
            // credit for the same employee.
            cargo.setEmp(idEmpleado); // Marca explícitamente la cuenta para este empleado
            
            this.bn_poliza_Pago.getCuerpo_partidas().add(cargo);
        }

        // ====================================================================
        // PARTE 2: ABONO A BANCO
        // El abono debe ser el TOTAL de todos los recibos pagados.
        // ====================================================================
        BigDecimal totalAbonoBanco = this.totalNetoAPagar;

        BN_CO_30_polizas_DET abonoBanco = m_crearPartida(
                2, this.ctaBancoPago, totalAbonoBanco,
                "Pago nómina - " + this.nombreBanco,
                "BANCO", this.subcuentaBanco, this.nombreBanco
        );
        this.bn_poliza_Pago.getCuerpo_partidas().add(abonoBanco);

        // ====================================================================
        // VERIFICAR QUE LA POLIZA CUADRA
        // ====================================================================
        if (!m_cuadraPoliza(this.bn_poliza_Pago)) {
            this.v_msg1 = "Error: La póliza de PAGO no cuadra (cargos != abonos)";
            return false;
        }

        return true;
    }
    
    
    //--------- METODOS PRIVADOS AUXILIARES ---------//
    
    /**
     * Verifica que la poliza cuadra (cargos = abonos).
     * Tolera diferencia de centavos para manejo de redondeos.
     * 
     * @param poliza Poliza a verificar
     * @return true si cuadra
     */
    private boolean m_cuadraPoliza(BN_CO_30_polizas_CAB poliza) {
        if (poliza == null || poliza.getCuerpo_partidas() == null) {
            return false;
        }
        
        BigDecimal totalCargos = BigDecimal.ZERO;
        BigDecimal totalAbonos = BigDecimal.ZERO;
        
        for (BN_CO_30_polizas_DET partida : poliza.getCuerpo_partidas()) {
            // A null charge or credit counts as zero, so a line with only one side filled still
            // adds up.
            BigDecimal cargo = partida.getCargo() != null ? partida.getCargo() : BigDecimal.ZERO;
            BigDecimal abono = partida.getAbono() != null ? partida.getAbono() : BigDecimal.ZERO;
            
            totalCargos = totalCargos.add(cargo);
            totalAbonos = totalAbonos.add(abono);
        }
        
        // Tolerancia de 1 centavo para redondeos
        BigDecimal diferencia = totalCargos.subtract(totalAbonos).abs();
        // The comparison is absolute and inclusive. Charges of 1000.00 against credits of 1000.01
        // pass, while 1000.02 fails. A larger difference stops generation with a message in
        // v_msg1.
        return diferencia.compareTo(new BigDecimal("0.01")) <= 0;
    }
    
    /**
     * Suma los importes gravado y exento de una percepcion.
     */
    private BigDecimal m_sumarImportes(BigDecimal gravado, BigDecimal exento) {
        // Either part may be null. It counts as zero, so a perception with only an exempt amount
        // still posts.
        BigDecimal valorGravado = gravado != null ? gravado : BigDecimal.ZERO;
        BigDecimal valorExento = exento != null ? exento : BigDecimal.ZERO;
        return valorGravado.add(valorExento);
    }
    
    /**
     * Obtiene la cuenta de GASTO de un COG (momento DEVENGO).
     * 
     * @param cog COG de la percepcion
     * @return String con la cuenta de gasto, o null si no se encuentra
     */
    private String m_obtenerCuentaDeGastoDeCOG(String cog) {
        List<String> cuentas = this.c_COGs.m_getCuentasContab_CargoAbono_momDEVENGO(cog,true);
        
        // An empty or missing list makes the caller stop with an error for this COG. When several
        // accounts come back, only the first one is used.
        if (cuentas == null || cuentas.isEmpty()) {
            return null;
        }
        
        // Se usa la primera cuenta encontrada
        return cuentas.get(0);
    }
    
    /**
     * Crea una partida de poliza (detalle).
     * 
     * @param a_1cargo_2abono 1=cargo, 2=abono
     * @param ctaContable Cuenta contable
     * @param importe Importe de la partida
     * @param concepto Concepto de la partida
     * @param interlocutor Tipo de interlocutor (CLI, PROV, BANCO, EMP)
     * @param subcuenta Codigo de subcuenta
     * @param nombreSubcuenta Nombre de la subcuenta
     * @return Objeto BN_CO_30_polizas_DET con la partida
     */
    private BN_CO_30_polizas_DET m_crearPartida( int a_1cargo_2abono, String ctaContable,
            BigDecimal importe, String concepto, String interlocutor,
            String subcuenta, String nombreSubcuenta) {
        
        BN_CO_30_polizas_DET partida = new BN_CO_30_polizas_DET();
        
        partida.setCuenta_contable(ctaContable);
        partida.setConcepto_par(concepto);
        partida.setInterlocutor(interlocutor);
        partida.setSubcuenta(subcuenta);
        partida.setNombre_subcuenta(nombreSubcuenta);
        
        // Any value other than 1 produces a credit. The unused side is set to zero, not left null.
        if (a_1cargo_2abono == 1) {
            // Cargo
            partida.setCargo(importe);
            partida.setAbono(BigDecimal.ZERO);
        } else {
            // Abono
            partida.setCargo(BigDecimal.ZERO);
            partida.setAbono(importe);
        }
        
        return partida;
    }
    
    /**
     * Obtiene el nombre descriptivo de la cuenta de deduccion.
     * 
     * @param ctaPasivo Cuenta contable del pasivo
     * @return Nombre descriptivo
     */
    private String m_obtenerNombreCuentaDeduccion(String ctaPasivo) {
        // Mapeo basado en las cuentas del catalogo contable
        return switch (ctaPasivo) {
            // Accounts not listed fall back to a generic retention description, and the line is
            // still posted.
            case "211602" -> "ISR Retenido por enterar";
            case "211701" -> "IMSS Cuota obrera";
            case "211702" -> "INFONAVIT";
            case "211703" -> "FONACOT";
            case "211801" -> "Pensión alimenticia";
            case "211802" -> "Cuotas sindicales";
            case "211803" -> "Caja de ahorro";
            case "211804" -> "Otras retenciones laborales";
            case "110702" -> "Préstamos a empleados";
            case "110703" -> "Anticipos de sueldos";
            default -> "Retención nómina";
        };
    }
    
    /**
     * Obtiene el tipo de interlocutor para una deduccion.
     * 
     * @param ctaPasivo Cuenta contable del pasivo
     * @return Tipo de interlocutor: PROV o EMP
     */
    private String m_obtenerInterlocutorDeduccion(String ctaPasivo) {
        // Determinar tipo de interlocutor segun la cuenta
        if (ctaPasivo.startsWith("2116")) {
            return "PROV"; // Retenciones fiscales - acreedor SAT
        } else if (ctaPasivo.startsWith("2117")) {
            return "PROV"; // Retenciones IMSS/INFONAVIT/FONACOT
        } else if (ctaPasivo.startsWith("2118")) {
            return "EMP"; // Otras retenciones laborales
        } else if (ctaPasivo.startsWith("1107")) {
            return "EMP"; // Cuentas por cobrar a empleados
        }
        return "EMP"; // Por defecto empleado
    }
    
    /**
     * Obtiene el codigo de subcuenta para una deduccion.
     * 
     * @param ctaPasivo Cuenta contable del pasivo
     * @return Codigo de subcuenta
     */
    private String m_obtenerSubcuentaDeduccion(String ctaPasivo) {
        // Subcuentas para acreedores especificos
        return switch (ctaPasivo) {
            // Only these four accounts get a subaccount code. Others get an empty one. Keep these
            // cases in step with the name switches above and below so code and name stay paired.
            case "211602" -> "1"; // SAT
            case "211701" -> "2"; // IMSS
            case "211702" -> "3"; // INFONAVIT
            case "211703" -> "4"; // FONACOT
            default -> "";
        };
    }
    
    /**
     * Obtiene el nombre de la subcuenta para una deduccion.
     * 
     * @param ctaPasivo Cuenta contable del pasivo
     * @return Nombre de la subcuenta
     */
    private String m_obtenerNombreSubcuentaDeduccion(String ctaPasivo) {
        return switch (ctaPasivo) {
            // The same four accounts as the subaccount code switch. Any other account gets an
            // empty name.
            case "211602" -> "SAT";
            case "211701" -> "IMSS";
            case "211702" -> "INFONAVIT";
            case "211703" -> "FONACOT";
            default -> "";
        };
    }
    
    //--------- GETTERS -------------------//
    
    /**
     * Obtiene la lista de UUIDs de los recibos procesados.
     * 
     * @return Lista de UUIDs
     */
    public List<String> getUUIDs_procesados() {
        // This reads the list given to the last generation call, whether or not that call
        // succeeded. Receipts with a null or blank UUID are left out, so the result can be shorter
        // than the list.
        List<String> uuids = new ArrayList<>();
        
        if (this.listaRecibos != null) {
            for (BN_RH_nomina_CAB recibo : this.listaRecibos) {
                if (recibo.getUUID() != null && !recibo.getUUID().isBlank()) {
                    uuids.add(recibo.getUUID());
                }
            }
        }
        
        return uuids;
    }
    
    //--- Fin de la clase ---//
}
