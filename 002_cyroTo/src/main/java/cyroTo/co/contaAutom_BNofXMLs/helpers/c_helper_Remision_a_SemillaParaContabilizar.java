/*
 * Turns a sales remisión (a header plus its lines) into an accounting seed: a
 * BN_CO_tmpSemilla_Contabilizar_CAB with one DET per remisión line, ready to be posted as a
 * póliza. m_convertir fills the header from the remisión. It then works out two values once for
 * the whole remisión: the SAT payment method (PUE or PPD) from forma_de_Pago, and the SAT payment
 * form from medioPago1. Both are reused on every line to choose its subcuenta. The CRI and company
 * RFC come from constructor or setter state, so they must be set before m_convertir runs. Failures
 * return null with the reason in v_msg1.
 */
package cyroTo.co.contaAutom_BNofXMLs.helpers;

import java.math.BigDecimal;
import java.util.ArrayList;

import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_CAB;
import lanreLix.co.BN_CO_tmpSemilla_Contabilizar_DET;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;

/**
 * An instance keeps its configuration between calls, so the same CRI and RFC go onto every seed it
 * produces. v_msg1 is only written on the null-return paths, so after a successful conversion it
 * can still hold an earlier error.
 */
public class c_helper_Remision_a_SemillaParaContabilizar {
    public  String v_msg1 = "";
    
    // CRI de ventas por defecto
    private String v_CRI_Ventas_Default = "1001";
    
    // RFC de la empresa actual
    private String v_RFC_Empresa = "";
    
    public c_helper_Remision_a_SemillaParaContabilizar() {
        
    }
    
    /**
     * Replaces only the CRI; the RFC stays empty until setRFC_Empresa is called.
     */
    public c_helper_Remision_a_SemillaParaContabilizar(String a_CRI_Default) {
        this.v_CRI_Ventas_Default = a_CRI_Default;
    }
    
    public c_helper_Remision_a_SemillaParaContabilizar(String a_CRI_Default, String a_RFC_Empresa) {
        this.v_CRI_Ventas_Default = a_CRI_Default;
        this.v_RFC_Empresa = a_RFC_Empresa;
    }
    
    /**
     * Permite configurar el RFC de la empresa
     */
    public void setRFC_Empresa(String a_RFC) {
        this.v_RFC_Empresa = a_RFC;
    }
    
    /**
     * Convierte una Remisión en una Semilla para Contabilizar (BN_CO_tmpSemilla_Contabilizar_CAB).
     * Normaliza el concepto, deduce la forma de pago SAT, moneda y subcuenta.
     * 
     * REGLAS:
     * - CONTADO: Deduce forma_pago SAT desde medioPago1, poner caja en subcuenta
     * - CREDITO: forma_pago = "99", alimentar con ID cliente en subcuenta
     * 
     * @param a_remision
     * @return semilla de poliza, o null si algo sale mal
     */
    public BN_CO_tmpSemilla_Contabilizar_CAB m_convertir(BN_SD_17_Remisiones_CAB a_remision) {
        
        // Both guards return before any seed is created, so a caller never receives a partly built
        // seed.
        if (a_remision == null) {
            v_msg1 = "Error: Remisión es null";
            return null;
        }
        
        if (a_remision.getCuerpo_partidas() == null || a_remision.getCuerpo_partidas().isEmpty()) {
            v_msg1 = "Error: Remisión sin partidas";
            return null;
        }
        
        BN_CO_tmpSemilla_Contabilizar_CAB semilla = new BN_CO_tmpSemilla_Contabilizar_CAB();
        
        // ═══════════════════════════════════════════════════════════
        // CONFIGURACIÓN DE LA PÓLIZA (CAB)
        // ═══════════════════════════════════════════════════════════
        semilla.setFecha_contab(a_remision.getFecha());
        semilla.setFecha_xml(a_remision.getFecha());
        semilla.setClase_poliza("REMISION"); // Código de clase de póliza
        // The remisión number and serie are joined with no separator, and the same text is reused
        // as origen_folio below.
        semilla.setConcepto("Venta Remisión " + a_remision.getRemision() + a_remision.getSerie());
        semilla.setUuid_cab(""); // Remisiones no tienen UUID
        semilla.setAutor(a_remision.getAutor());
        semilla.setTipo_comprobante("I"); // Ingreso
        
        // Moneda y TC
        String moneda = a_remision.getMoneda();
        // A null or blank currency falls back to MXN and a non-positive exchange rate falls back
        // to 1.0, so a remisión with no currency data posts as MXN at rate 1.
        semilla.setMoneda(moneda != null && !moneda.isBlank() ? moneda : "MXN");
        semilla.setMoneda_tc(a_remision.getMoneda_tc() > 0 ? a_remision.getMoneda_tc() : 1.0);
        
        // Asignar RFC de la empresa
        semilla.setRfc_empresa(v_RFC_Empresa);
        
        // Origen
        semilla.setOrigen("REMISION");
        semilla.setOrigen_folio(a_remision.getRemision() + a_remision.getSerie());
        
        // ═══════════════════════════════════════════════════════════
        // DEDUCCIÓN DE FORMA DE PAGO SAT Y MÉTODO DE PAGO
        // ═══════════════════════════════════════════════════════════
        String metodoPago = m_deducirMetodoPago(a_remision.getForma_de_Pago());
        // Computed once for the whole remisión; any non-null value other than CONTADO, including
        // an empty string, becomes PPD.
        semilla.setMetodo_pago_PUEoPPD(metodoPago);
        
        // Deducir Forma de Pago SAT
        String formaPagoSAT = m_deducirFormaPagoSAT(a_remision.getMedioPago1(), metodoPago);
        // Under PPD the form is always "99", so the electronic-payment branch below only sees
        // forms read from medioPago1 under PUE.
        semilla.setForma_pago(formaPagoSAT);
        
        // ═══════════════════════════════════════════════════════════
        // CONVERTIR PARTIDAS (DET)
        // ═══════════════════════════════════════════════════════════
        semilla.setCuerpo_partidas(new ArrayList<>());
        
        // Each remisión line becomes exactly one seed line, in the same order. Null BigDecimal
        // amounts become zero, so the seed lines never carry null amounts.
        for (BN_SD_17_Remisiones_DET partRem : a_remision.getCuerpo_partidas()) {
            BN_CO_tmpSemilla_Contabilizar_DET partSem = new BN_CO_tmpSemilla_Contabilizar_DET();
            
            // Concepto
            partSem.setConcepto_det(partRem.getProducto_nombre());
            
            // Montos
            partSem.setImporte(partRem.getSubtotal_1() != null ? partRem.getSubtotal_1() : BigDecimal.ZERO);
            partSem.setIva(partRem.getIva() != null ? partRem.getIva() : BigDecimal.ZERO);
            // IEPS and the two withholdings come from numeric getters wrapped with
            // BigDecimal.valueOf, unlike the nullable BigDecimal amounts above.
            partSem.setIeps(BigDecimal.valueOf(partRem.getImp_IEPS()));
            partSem.setIva_ret(BigDecimal.valueOf(partRem.getIva_Retenido()));
            partSem.setIsr_ret(BigDecimal.valueOf(partRem.getIsr_Retenido()));
            
            // Descuento
            partSem.setDescuento(partRem.getDescto_Partida() != null ? partRem.getDescto_Partida() : BigDecimal.ZERO);
            
            // Total
            partSem.setTotal(partRem.getTotal() != null ? partRem.getTotal() : BigDecimal.ZERO);
            
            // CRI de ventas
            partSem.setC_cri(v_CRI_Ventas_Default);
            
            // Subcuenta según método de pago
            if ("PUE".equals(metodoPago)) {
                // CONTADO: Verificar si es pago electrónico
                if (m_esPagoElectronico(formaPagoSAT)) {
                    // Tarjetas, monederos y dinero electrónico: Poner terminal
                    String caja = a_remision.getCaja();
                    // For electronic forms a null or blank caja becomes "TARJ". For example,
                    // medioPago1 "04 visa" under CONTADO with no caja gives subcuenta and name
                    // "TARJ".
                    String terminal = (caja != null && !caja.isBlank()) ? caja : "TARJ";
                    partSem.setSubcuenta(terminal);
                    partSem.setNombre_subcuenta(terminal);
                } else {
                    // CONTADO: Poner caja en subcuenta
                    String caja = a_remision.getCaja();
                    // Non-electronic contado keeps caja as it is: a null caja becomes an empty
                    // string, but a blank caja is not replaced.
                    partSem.setSubcuenta(caja != null ? caja : "");
                    partSem.setNombre_subcuenta(caja != null ? caja : "");
                }
            } else {
                // CREDITO (PPD): Poner ID del cliente en subcuenta
                partSem.setSubcuenta(String.valueOf(a_remision.getId_cliente()));
                // On credit the subcuenta is the client id as text while its name is the client
                // name, so the account and its label come from different fields.
                partSem.setNombre_subcuenta(a_remision.getCliente_nombre());
            }
            
            // Cliente
            partSem.setCliente((int) a_remision.getId_cliente());
            
            // The list was created just before the loop, so this add always has a list to append
            // to.
            semilla.getCuerpo_partidas().add(partSem);
        }
        
        // A new seed object is built on every call; nothing from it is kept in the helper.
        return semilla;
    }
    
    // ═══════════════════════════════════════════════════════════
    // HELPERS PRIVADOS
    // ═══════════════════════════════════════════════════════════
    
    /**
     * Deduce el método de pago según la forma de pago de la remisión
     * @param a_formaDePago - "CONTADO" o "CREDITO"
     * @return "PUE" para contado, "PPD" para crédito
     */
    private String m_deducirMetodoPago(String a_formaDePago) {
        // A missing forma de pago counts as contado. A non-null value is compared after trimming
        // and ignoring case: " contado " gives PUE, while "Credito 30 dias" or "" gives PPD.
        if (a_formaDePago == null) {
            return "PUE";
        }
        
        if ("CONTADO".equalsIgnoreCase(a_formaDePago.trim())) {
            return "PUE"; // Pago en Una Exhibición
        } else {
            return "PPD"; // Pago en Parcialidades o Diferido
        }
    }
    
    /**
     * Deduce la Forma de Pago SAT desde el campo medioPago1
     * 
     * REGLAS DE NEGOCIO:
     * - CREDITO (PPD): Forma SAT = "99" (Por definir)
     * - CONTADO (PUE): Deducir forma SAT desde medioPago1
     *   - Busca código numérico de 2 dígitos al inicio (ej: "04 visa....", "01 efectivo")
     *   - Si no encuentra, intenta deducir por descripción
     * 
     * @param a_medioPago - Campo medioPago1 de la remisión (ej: "04 visa....", "EFECTIVO")
     * @param a_metodoPago - "PUE" o "PPD"
     * @return Código de forma de pago SAT (2 dígitos) ej: "04", "01", "03"
     */
    private String m_deducirFormaPagoSAT(String a_medioPago, String a_metodoPago) {
        // PPD (Crédito) -> "99" Por definir
        if ("PPD".equals(a_metodoPago)) {
            return "99";
        }
        
        // PUE (Contado) -> Deducir desde medioPago1
        if (a_medioPago == null || a_medioPago.isBlank()) {
            // Under PUE, a null or blank medioPago1 defaults to "01".
            return "01"; // Default: efectivo si no hay info
        }
        
        // Normalizar
        String medioPago = a_medioPago.trim();
        
        // PASO 1: Buscar código numérico de 2 dígitos al INICIO
        // Formatos: "04", "04 visa...."
        if (medioPago.length() >= 2) {
            // The prefix is taken from the trimmed text, so "  04 visa" still yields "04". Any two
            // leading digits are returned without checking them against the codes listed below.
            String posibleCodigo = medioPago.substring(0, 2);
            
            // Si los primeros 2 caracteres son dígitos
            if (posibleCodigo.matches("\\d{2}")) {
                return posibleCodigo;
            }
        }
        
        // PASO 2: Si no hay código numérico al inicio, intentar deducir por descripción
        String medioPagoUpper = a_medioPago.toUpperCase();
        
        // Description matching is a substring test on the uppercased text, checked in this order,
        // and the first match wins. "EFECTIVO Y TARJETA" gives "01" and "TARJETA DE DEBITO" gives
        // "28". Text containing TARJETA, CREDITO and DEBITO gives "04" because the credit test
        // runs first.
        if (medioPagoUpper.contains("EFECTIVO")) {
            return "01"; // Efectivo
        }
        if (medioPagoUpper.contains("CHEQUE")) {
            return "02"; // Cheque nominativo
        }
        if (medioPagoUpper.contains("TRANSFERENCIA")) {
            return "03"; // Transferencia electrónica
        }
        if (medioPagoUpper.contains("TARJETA") && medioPagoUpper.contains("CREDITO")) {
            return "04"; // Tarjeta de crédito
        }
        if (medioPagoUpper.contains("TARJETA") && medioPagoUpper.contains("DEBITO")) {
            return "28"; // Tarjeta de débito
        }
        if (medioPagoUpper.contains("TARJETA")) {
            return "04"; // Tarjeta de crédito (genérico)
        }
        
        // Default: efectivo
        return "01";
    }
    
    /**
     * Verifica si la forma de pago SAT corresponde a un pago electrónico
     * que requiere terminal (tarjetas, monederos, dinero electrónico, intermediarios)
     * @param a_formaPagoSAT - Código de forma de pago SAT (2 dígitos)
     * @return true si es pago electrónico
     */
    private boolean m_esPagoElectronico(String a_formaPagoSAT) {
        // Null or blank is never electronic. The switch compares exact strings, so only the six
        // listed codes return true; "4" or " 04" return false.
        if (a_formaPagoSAT == null || a_formaPagoSAT.isBlank()) {
            return false;
        }
        
        switch (a_formaPagoSAT) {
            case "04": // Tarjeta de crédito
            case "05": // Monedero electrónico
            case "06": // Dinero electrónico
            case "28": // Tarjeta de débito
            case "29": // Tarjeta de servicios
            case "31": // Intermediario de pagos
                return true;
            
            default:
                return false;
        }
    }
}
