package cyroTo.sm;

import com.valvotor.util.util.c_String;

import java.util.ArrayList;
import java.util.List;

import lanreLix.co.BN_CO_30_polizas_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;
import lanreLix.config.c_BN_ConfigEmpresa;
import lanreLix.gen.BN_resp_generica;
import lanreLix.mm.BN_MM_22_movsInven_CAB;
import lanreLix.sm.BN_SM_38_RemisionCompra_CAB;
import lanreLix.sm.BN_SM_38_RemisionCompra_DET;

import renlaRio.ABPoolConexion_tenant.c_Interfaz_providerConexionDB_ParaDAOs;
import renlaRio.mm.DAO_MM_Productos;
import renlaRio.sm.DAO_SM_38_RemisionCompra;

import syneNex.CO.c_Mem_CO;

import cyroTo.co.contaAutom_BNofXMLs.c_ConAutom_XMLs_10_MAster;
import cyroTo.mm.SER_MM_movsInventario;
import cyroTo.vtas.PreciosVenta.SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL;

/**
 * Saves a purchase remision and then, in this order, applies it to inventory, creates its
 * accounting poliza, and updates product costs and prices. Only the save can make the macro fail.
 * Errors in the later steps are only added to v_msg1.
 */
public class SER_SM_38_RemisionCompra {
    private final c_Interfaz_providerConexionDB_ParaDAOs miConnDB_provider;
            private final c_BN_ConfigEmpresa miInterfaz_configXTenant;

    //==== parametros resultado
    int v_operReq=0; //1=alta
    public String v_msg1="";
    public String v_msg2="";
    public StringBuilder v_log= new StringBuilder("");
    
    //-----parametros y Objetos especificos
    DAO_SM_38_RemisionCompra dao_remiCompra;
    public List<BN_SM_38_RemisionCompra_CAB> v_listBNs;
    public BN_SM_38_RemisionCompra_CAB v_BN_CAB;
    
    DAO_MM_Productos dao_prods;
    SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL ser_actualiz_5ListasPrecEstand;
    SER_MM_movsInventario ser_movsInven;

    public SER_SM_38_RemisionCompra(c_Interfaz_providerConexionDB_ParaDAOs a_ConnProvider, c_BN_ConfigEmpresa a_InterfazConfigXTenant) {
        miConnDB_provider = a_ConnProvider;
        miInterfaz_configXTenant=a_InterfazConfigXTenant;
        dao_remiCompra= new DAO_SM_38_RemisionCompra(miConnDB_provider);
        ser_movsInven= new SER_MM_movsInventario(miConnDB_provider, miInterfaz_configXTenant);
    }
    
    /**
     * Clears v_msg1, v_msg2 and v_log on every call, so callers must read the messages before
     * calling again. v_BN_CAB must already be set. A null or empty line list fails with a message.
     */
    public boolean m_Verificar(){
        v_msg1="";v_msg2="";v_log = new StringBuilder("");
        //1.- verificando que tenga partidas
        if (v_BN_CAB.getCuerpo_partidas() !=null && !v_BN_CAB.getCuerpo_partidas().isEmpty() && v_BN_CAB.getCuerpo_partidas().size()>0){
            //OK
        }
        else{
            v_msg1="Error: Tiene que agregar por lo menos una partida";
            return false;
        }        
        
        return true;
    }    
    
    /**
     * Returns false only when verification fails, the origin folio is not numeric, or the DAO save
     * fails. Once the save succeeds, it always returns true, even if inventory, accounting or cost
     * updates went wrong.
     */
    public boolean m_GRABAR_MACRO_REM(int arg_operReq, BN_SM_38_RemisionCompra_CAB arg_BN_cab){
        v_BN_CAB=arg_BN_cab;
        
        if (! m_Verificar()){//de lo que se depositó en las propiedades de esta clase serviciomysql
            return false;
        }
        
        //ok        
        String cadSQL="";
        long folioFact= -1;
        List<String> lista_SQLAdic = new ArrayList<>();
        
        
        //actualizacion del estatus del documento origen
        if (arg_operReq==1){//alta
            // getDocto_Origen_No() must not be null. The origin text is read as "DOCUMENT-STATUS",
            // for example "PEDIDO_COMPRA-CERRADO".
            if (!arg_BN_cab.getDocto_Origen_No().isEmpty()){//viene de un documento origen
                String cad_doctoOrigen=c_String.m_split(arg_BN_cab.getDocto_origen(),"-",0);
                String cad_estatusDeseado=c_String.m_split(arg_BN_cab.getDocto_origen(),"-",1);
                String cad_folioOrigen= arg_BN_cab.getDocto_Origen_No();
                
                // The stored origin keeps only the document part, so the status suffix is not
                // saved with the remision.
                arg_BN_cab.setDocto_origen(cad_doctoOrigen);//ya la acomode
                switch (cad_doctoOrigen) {
                    case "PEDIDO_COMPRA":
                        // An empty status part falls back to APLICADO.
                        cad_estatusDeseado=(cad_estatusDeseado.length()>0?cad_estatusDeseado:"APLICADO");
                        
                        long folioOrigen;
                        try {
                            // Parsing to long means only a number goes into the WHERE clause. A
                            // bad folio aborts before anything is saved.
                            folioOrigen = Long.parseLong(cad_folioOrigen.trim());
                        } catch (NumberFormatException e) {
                            v_msg1="Error: folio de documento origen invalido: "+cad_folioOrigen;
                            return false;
                        }
                        // The status is placed inside quotes, so it is escaped first.
                        cadSQL = "update dbsm_compras.t_pedidocompra_cab set estatus='"+m_literalSQL(cad_estatusDeseado)+"' where pedido="+folioOrigen;                        
                        break;
                    
                }
                
                // Other origin types leave cadSQL empty and add no extra statement. The pedido
                // update is handed to m_GRABA together with the remision save.
                if (cadSQL.length()>0) lista_SQLAdic.add(cadSQL);
            }
        }        
        
        
        //*****************Grabado MACRO de la remision de compra*****************************
        if (!dao_remiCompra.m_GRABA(arg_operReq, arg_BN_cab,lista_SQLAdic)){
            v_msg1=dao_remiCompra.v_msg1;
            return false;
        }
        StringBuilder cad_msg=new StringBuilder("Se Grabo Remision Compra: "+ arg_BN_cab.getRemision());
        
        //-------1.- Modificar Inventarios        
        BN_resp_generica respGene=m_Aplicar_A_Inventarios_INTERNO(arg_BN_cab, true);
        cad_msg.append("\n").append(respGene.getMensaje());      
        
        //-------2.- Modificar Contabilidad
        BN_resp_generica respAplicarContabo= m_Aplicar_Contabilidad(arg_BN_cab);
        
        // The accounting message is appended whether or not a poliza was created.
        if (respAplicarContabo.getMensaje().length()>0){
            v_msg1+=respAplicarContabo.getMensaje();
        }
        
        //-------3.- actualizar costo para productos
        //actualizar costo para productos que vienen en la remision de compra
        List<String> lista_idsProds= new ArrayList<>();
        List<String> lista_costos= new ArrayList<>(); 
        
        // Only lines with a non-empty product id and type "PRO" feed the cost and price updates.
        // The two lists stay index-aligned, so id i goes with cost i.
        for (int ren=0; ren< v_BN_CAB.getCuerpo_partidas().size();ren++){
            if (!v_BN_CAB.getCuerpo_partidas().get(ren).getId_producto().equals("") && v_BN_CAB.getCuerpo_partidas().get(ren).getTipo_producto().equals("PRO") ){
                lista_idsProds.add(v_BN_CAB.getCuerpo_partidas().get(ren).getId_producto());
                lista_costos.add( String.valueOf(v_BN_CAB.getCuerpo_partidas().get(ren).getCosto()));
            }
        }        
        
        if (lista_idsProds.size()>0){
            // Created on first use and then reused on later calls of this instance.
            if (dao_prods==null) dao_prods=new DAO_MM_Productos(miConnDB_provider);
            //costo ultimo
            if (!dao_prods.m_CostoUltimo_Actualizar_vieneDeRemisioncompras(lista_idsProds,  lista_costos)){
                 v_msg1+=dao_prods.v_msg;
            }
            
            //costo promedio            
            boolean esH2=miInterfaz_configXTenant.isEsMainesOpenGratis_H2(); 
            // Runs after the last-cost update for the same ids. The H2 flag comes from the tenant
            // configuration.
            if (!dao_prods.m_CostoPromedio_Actualizar_MASTER("","",lista_idsProds, esH2)){
                 v_msg1+=dao_prods.v_msg;
            }
            
            //-------4.- actualizar precios para los ids dados en las 5 Listas Estandar
            if (ser_actualiz_5ListasPrecEstand==null)
               ser_actualiz_5ListasPrecEstand=new SER_VT_Precios_5ListasPrecEstand_ActualizMasiv_MySQL(miConnDB_provider);
            
            // Prices are refreshed only after both cost updates have run.
            if (!ser_actualiz_5ListasPrecEstand.m_Master_actualiz_5_ListasEstandar(lista_idsProds))
                v_msg1+=ser_actualiz_5ListasPrecEstand.v_msg1;
        }
        // v_msg2 keeps only the accumulated warnings. v_msg1 becomes, for example, "Se Grabo
        // Remision Compra: 12, " followed by those warnings.
        v_msg2=v_msg1;
        v_msg1=cad_msg.toString()+", "+v_msg1;
        
        return true;
    }
    
    /**
     * Escapes a value for use inside a single-quoted SQL literal. For example, O'K\1 becomes
     * O''K\\1.
     */
    private static String m_literalSQL(String a_valor) {
        return a_valor.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Applies inventory for a remision on its own, without saving it. It returns the internal
     * result and its message.
     */
    public boolean m_Aplicar_A_Inventarios(BN_SM_38_RemisionCompra_CAB arg_BN_cab){
        v_BN_CAB=arg_BN_cab;
        if (! m_Verificar()){//de lo que se depositó en las propiedades de esta clase serviciomysql
            return false;
        }
        
        //*****************Generando Movimiento INVENTARIO de la Remision de Compra*****************************
        
        BN_resp_generica respGene=m_Aplicar_A_Inventarios_INTERNO(arg_BN_cab, true);
        v_msg1=respGene.getMensaje();
        return respGene.isResp();
    }    
    
    //****************************************************************************************************************
    //================ Aplicar Inventarios  PRIVADO
    //****************************************************************************************************************
    //recibe la Remision de compra completa, para ser usado desde el GRABAR y desde el Aplicar a inventarios
    private BN_resp_generica m_Aplicar_A_Inventarios_INTERNO(BN_SM_38_RemisionCompra_CAB arg_BN_rem,boolean a_verifEstatusInvent){        
        //1.- construir el movimiento de inventario con tipo de documento=REMISION_COMPRA
        BN_MM_22_movsInven_CAB bn_movInven = dao_remiCompra.m_Construir_BN_MovInven_de_RemisionCompra(arg_BN_rem,a_verifEstatusInvent);
        
        // Shared by GRABAR and the standalone apply. A null movement caused by "sin partidas
        // inventariables" still marks the remision APLICADO and counts as success with folio 0.
        // Any other null is a failure with -1.
        if (bn_movInven ==null){
            if (dao_remiCompra.v_msg1.contains("sin partidas inventariables")){
                dao_remiCompra.m_Cambia_Estatus(""+arg_BN_rem.getRemision(),"APLICADO");
                return new BN_resp_generica(true, 0L, dao_remiCompra.v_msg1);
            }
            else{
                return new BN_resp_generica(false, -1L, dao_remiCompra.v_msg1);
            }
        }
        
        boolean res=ser_movsInven.m_CrearMovimiento(bn_movInven);
        if (res){
            // The status changes to APLICADO only after the inventory movement was created.
            dao_remiCompra.m_Cambia_Estatus(""+arg_BN_rem.getRemision(),"APLICADO");
            String mensaje="Rem Aplicada a Invent, folio MovInv: "+ser_movsInven.v_folioUlt;
            if (!ser_movsInven.v_msgContab.isEmpty()) mensaje+=". "+ser_movsInven.v_msgContab;
            return new BN_resp_generica(true, ser_movsInven.v_folioUlt, mensaje);
        }else{
            return new BN_resp_generica(false, -1L, ser_movsInven.v_msg1);
        }
    }
    
    
    
    /**
     * Verifies the lines first, then leaves the whole undo to the DAO and returns its result and
     * message.
     */
    public boolean m_DesAplicar_de_Inventarios(BN_SM_38_RemisionCompra_CAB arg_BN_cab){
        v_BN_CAB=arg_BN_cab;
        if (! m_Verificar()){//de lo que se depositó en las propiedades de esta clase serviciomysql
            return false;
        }
        
        long folioFact= -1;
        
        //------------Operaciones con Inventario
        BN_resp_generica respGene=dao_remiCompra.m_Desaplicar_de_Inventario(v_BN_CAB);
        
        v_msg1=respGene.getMensaje();
        return respGene.isResp();
        
    }

    // ==================== CONTABILIDAD ====================
    /**
     * Aplica contabilizacion segun forma de pago.
     * 
     * CASO A: CREDITO ("CREDITO") -> Poliza CxP.
     *         Abono: PROV_proveedor.
     * 
     * CASO B: CONTADO (cualquier otra forma de pago)
     *         -> Poliza de Pago.
     *         Abono: CAJA o BANCO (segun medio de pago); requiere Caja en la remision.
     * 
     * @param arg_BN_cab
     * @return
     */
    public BN_resp_generica m_Aplicar_Contabilidad(BN_SM_38_RemisionCompra_CAB arg_BN_cab) {
        // === Determinar si es CONTADO o CREDITO segun forma de pago ===
        String formaPago = arg_BN_cab.getForma_pago() != null ? arg_BN_cab.getForma_pago().trim().toUpperCase() : "";
        // The value is trimmed and upper-cased first, so " credito " counts as credit. Anything
        // else, including null or empty, is treated as cash.
        boolean esContado = !"CREDITO".equals(formaPago);
        
        // Para CONTADO, debe existir la Caja/Banco donde se hace el pago
        if (esContado) {
            String idCajaBanco = arg_BN_cab.getCaja();
            // A cash purchase without a Caja fails before the seed is built, so no poliza is
            // attempted.
            if (idCajaBanco == null || idCajaBanco.isBlank()) {
                return new BN_resp_generica(false, 
                    "Compra de CONTADO requiere especificar Caja o Banco para el pago", 
                    "");
            }
        }
        
        // 1. Construir la semilla desde la remision de compra
        BN_CO_tmpSemilla_Contabilizar_CAB bn_semilla = m_construirSemilla_deRemisionCompra(arg_BN_cab);
        
        // 2. Generar poliza (CxP para credito, Pago para contado)
        c_ConAutom_XMLs_10_MAster motorContab = new c_ConAutom_XMLs_10_MAster(miConnDB_provider, false);
        BN_CO_30_polizas_CAB bn_poliza = motorContab.m_PolizaCrear_from_CFDIs_RECIBIDOS(bn_semilla);
        
        // A poliza number of 0 or less counts as failure. Only a positive number is written back
        // to the remision.
        if (bn_poliza != null && bn_poliza.getPoliza() > 0) {
            dao_remiCompra.m_ActualizarCampo_Poliza(arg_BN_cab.getRemision(), bn_poliza.getPoliza());
            String tipoPoliza = "CREDITO".equalsIgnoreCase(arg_BN_cab.getForma_pago()) ? "CxP" : "Pago";
            return new BN_resp_generica(true, 
                "Póliza " + tipoPoliza + " generada: " + bn_poliza.getPoliza(), "");
        } else {
            return new BN_resp_generica(false, 
                "Error al generar póliza: " + motorContab.v_msg1, "");
        }
    }
    
    /**
     * Construye una semilla contable (BN_CO_tmpSemilla_Contabilizar_CAB) a partir
     * de una remision de compra, segun la forma de pago:
     * 
     * CREDITO: Poliza CxP. Subcuenta: proveedor. interlocutor=PROV.
     * CONTADO: Poliza de Pago. Subcuenta: caja. interlocutor=CAJA/BANCO (segun medio de pago SAT).
     */
    private BN_CO_tmpSemilla_Contabilizar_CAB m_construirSemilla_deRemisionCompra(
            BN_SM_38_RemisionCompra_CAB a_remCompra) {
        
        // Builds one seed line for every remision line, including non-"PRO" lines that the cost
        // update skips.
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = new BN_CO_tmpSemilla_Contabilizar_CAB();
        
        // Determinar si es compra de CONTADO o CREDITO
        String formaPago = a_remCompra.getForma_pago() != null ? a_remCompra.getForma_pago().trim().toUpperCase() : "";
        boolean esCredito = "CREDITO".equals(formaPago);
        
        // Interlocutor y clase de poliza segun la forma de pago:
        // CREDITO =PROV  -- Poliza CxP   -- abono a PROV_proveedor
        // CONTADO =CAJA o BANCO -- Poliza de Pago -- abono a CAJA/BANCO
        // Reutilizamos la deteccion por medioPago del SAT
        String interlocutor = esCredito ? "PROV" :
                              m_deducirInterlocutorSegunMedioPago(a_remCompra.getMedioPago1());
        
        // Datos de encabezado
        semilla.setFecha_contab(a_remCompra.getFecha());
        // CXP for credit and PAGO for cash. Credit lines get the provider as subcuenta, and cash
        // lines get the Caja.
        semilla.setClase_poliza(esCredito ? "CXP" : "PAGO");        
        semilla.setConcepto("Compras x Remision de Compras "+ a_remCompra.getRemision());
        semilla.setUuid_cab(a_remCompra.getDoctoexterno_uuid());
        
        semilla.setAutor(a_remCompra.getAutor());
        // Falls back to MXN when the currency is null or empty.
        semilla.setMoneda(a_remCompra.getMoneda() != null && !a_remCompra.getMoneda().isEmpty()
            ? a_remCompra.getMoneda() : "MXN");
        // An exchange rate of 0 or less is replaced by 1.0.
        semilla.setMoneda_tc(a_remCompra.getMoneda_tc() > 0.0d ? a_remCompra.getMoneda_tc() : 1.0d);
        semilla.setOrigen("REMISION_COMPRA");
        semilla.setOrigen_folio(""+a_remCompra.getRemision());
        
        // Construir partidas DET desde las partidas de la remision
        List<BN_CO_tmpSemilla_Contabilizar_DET> listaPartidas = new ArrayList<>();
        
        for (BN_SM_38_RemisionCompra_DET det : a_remCompra.getCuerpo_partidas()) {
            BN_CO_tmpSemilla_Contabilizar_DET partida = new BN_CO_tmpSemilla_Contabilizar_DET();
            
            // Datos base de la partida
            partida.setConcepto_det(det.getProducto_nombre());
            partida.setImporte(det.getSubtotal_1());
            partida.setIva(det.getIva());
            partida.setIeps(det.getImp_IEPS());
            partida.setIva_ret(det.getIva_Retenido());
            partida.setIsr_ret(det.getISR_Retenido());
            partida.setTotal(det.getTotal());
            partida.setCantidad(det.getCantidad());
            partida.setInterlocutor(interlocutor);
            
            // Subcuenta segun forma de pago:
            // CREDITO -> proveedor  -- subcuenta=proveedor, interlocutor=PROV
            // CONTADO -> caja/banco -- subcuenta=caja_id, interlocutor=CAJA/BANCO
            if (esCredito) {
                partida.setSubcuenta(a_remCompra.getId_proveedor());
                partida.setNombre_subcuenta(a_remCompra.getProveedor());
            } else {
                partida.setSubcuenta(a_remCompra.getCaja());
                partida.setNombre_subcuenta("CAJA".equals(interlocutor) ? "Caja" : "Banco");
            }
            
            // An empty provider id becomes 0. A non-numeric id throws NumberFormatException.
            partida.setProv(Integer.parseInt(a_remCompra.getId_proveedor().isEmpty() ? "0" : a_remCompra.getId_proveedor()));
            partida.setCuenta_contable("5201"); //gasto x default
            partida.setTipo_cargo(c_Mem_CO.K_TIPO_CARGO_3_INVENTARIO_VENTA);
            partida.setAlmacen(a_remCompra.getAlmacen());
            partida.setC_cog("0");
            
            partida.setCeco(""+det.getCeCo());
            partida.setPro_fi(""+det.getPro_fi());
            
            listaPartidas.add(partida);
        }
        
        semilla.setCuerpo_partidas(listaPartidas);
        
        return semilla;
    }
    
    /**
     * Deduce el interlocutor (CAJA o BANCO) segun el medio de pago SAT.
     * Solo para pagos de CONTADO.
     */
    private String m_deducirInterlocutorSegunMedioPago(String a_medioPagoSAT) {
        // Null or blank means CAJA. Codes not listed also fall to CAJA, and only the listed ones
        // give BANCO.
        if (a_medioPagoSAT == null || a_medioPagoSAT.isBlank()) return "CAJA";
        
        switch (a_medioPagoSAT.trim()) {
            case "01": // Efectivo
                return "CAJA";
            case "02": // Cheque
            case "03": // Transferencia electronica
            case "04": // Tarjeta de credito
            case "05": // Monedero electronico
            case "06": // Dinero electronico
            case "28": // Tarjeta de debito
            case "29": // Tarjeta de servicios
            case "31": // Intermediario pagos
                return "BANCO";
            default:
                return "CAJA";
        }
    }

    
}//fin de clase MAster
