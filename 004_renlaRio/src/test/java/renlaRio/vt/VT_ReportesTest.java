/*
 * Tests the sales reports on data the test creates itself: m_remisiones saves two remissions of
 * today in a serie and warehouse used by this run only, and each report DAO is filtered to today
 * and that serie or warehouse. Report rows come back as lists of String arrays, which m_texto
 * joins with | between cells and a newline per row, so assertions can look for exact row
 * fragments. The second test covers a date with no sales, a missing start date and the restricted
 * mode.
 */
package renlaRio.vt;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import lanreLix.vt.BN_SD_17_Remisiones_CAB;
import lanreLix.vt.BN_SD_17_Remisiones_DET;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;
import renlaRio.info.DAO_reporDiarioEjecutivo;
import renlaRio.vt.Reportes.DAO_reportes_VentasCajaYCobranza;
import renlaRio.vt.Reportes.DAO_reportes_utilidadDeVentas;

/** Sales reports over remissions of a serie VTBX... of this run: cash and collections, margin, daily executive report. */
class VT_ReportesTest {

    /**
     * Today in ISO form, the text the report date filters take.
     */
    static final String HOY = LocalDate.now().toString();
    /**
     * A date far in the past, so the reports find no remissions for it.
     */
    static final String DIA_SIN_VENTAS = "2001-01-02";
    /** Serie and warehouse of this run, so that remissions of earlier runs on the same database do not count. */
    static final String SERIE = "VTBX" + System.currentTimeMillis() % 1000000;

    static String m_texto(List<String[]> filas) {
        StringBuilder sb = new StringBuilder();
        filas.forEach(f -> sb.append(String.join("|", f)).append('\n'));
        return sb.toString();
    }

    /** Two remissions of today: cash 2 x 100 (cost 60) and credit 1 x 50 (cost 30), 16% VAT. */
    static void m_remisiones() {
        DAO_SD_17_Remisiones dao = new DAO_SD_17_Remisiones(c_TestDB.POOL);
        String[][] datos = {{"CONTADO", "01 Efectivo", "2", "100", "60"}, {"CREDITO", "", "1", "50", "30"}};
        for (String[] d : datos) {
            BN_SD_17_Remisiones_DET det = new BN_SD_17_Remisiones_DET();
            det.setId_producto("VTBR1");
            det.setCantidad(new BigDecimal(d[2]));
            det.setPrecio(new BigDecimal(d[3]));
            det.setCosto(new BigDecimal(d[4]));
            // Cash: 2 x 100 = 200, 232.00 with VAT; credit: 1 x 50 = 50, 58.00. Together they make
            // the 290.00 total asserted below.
            BigDecimal sub = det.getCantidad().multiply(det.getPrecio());
            det.setSubtotal_1(sub);
            det.setTotal(sub.multiply(new BigDecimal("1.16")));
            BN_SD_17_Remisiones_CAB cab = new BN_SD_17_Remisiones_CAB();
            cab.setSerie(SERIE);
            cab.setForma_de_Pago(d[0]);
            // The credit row gets an empty medio, which shows as the empty cell in CREDITO||58.00.
            cab.setMedioPago1(d[1]);
            cab.setAlmacen(SERIE);
            cab.setId_cliente(8102);
            cab.setCuerpo_partidas(new ArrayList<>(List.of(det)));
            assertTrue(dao.m_Graba_Remision(1, cab, null), dao.v_msg1);
        }
    }

    @Test
    void reportes_deVentasCajaYCobranza_utilidad_yDiarioEjecutivo() {
        m_remisiones();
        DAO_reportes_VentasCajaYCobranza caja = new DAO_reportes_VentasCajaYCobranza(c_TestDB.POOL);
        caja.filtro_fecha_INI = HOY;
        caja.filtro_fecha_FIN = HOY;
        caja.filtro_serieFoliosRemisiones = SERIE;
        assertTrue(caja.m_Ejecutar_Reporte(false), caja.v_msg1 + caja.v_msg2);
        String texto = m_texto(caja.arr_Data_final);
        // Rows are forma de pago, medio and amount; the *** row is the grand total of both.
        assertTrue(texto.contains("CONTADO|01 Efectivo|232.00"), texto);
        assertTrue(texto.contains("CREDITO||58.00"), texto);
        assertTrue(texto.contains("***||290.00"), texto);
        // The leading | matches the cash-flow row, which holds only the cash sale.
        assertTrue(texto.contains("|CONTADO|01 Efectivo|232.00"), texto);   // cash flow: only the cash sale

        DAO_reportes_utilidadDeVentas util = new DAO_reportes_utilidadDeVentas(c_TestDB.POOL);
        util.filtro_fecha_INI = HOY;
        util.filtro_fecha_FIN = HOY;
        util.filtro_almacen = SERIE;
        assertTrue(util.m_Master_Ejecutar_Reporte(), util.v_msg1 + util.v_msg2);
        // The margin column is found by name: (100-60) x 2 + (50-30) x 1 = 80 + 20 = 100.
        int colUtil = List.of(util.vec_tits).indexOf("UtilTotal");
        BigDecimal utilidad = BigDecimal.ZERO;
        for (String[] f : util.arr_Data_final) utilidad = utilidad.add(new BigDecimal(f[colUtil]));
        // compareTo is used so 100 and 100.00 count as equal regardless of scale.
        assertEquals(0, new BigDecimal("100").compareTo(utilidad), m_texto(util.arr_Data_final));

        DAO_reporDiarioEjecutivo ejec = new DAO_reporDiarioEjecutivo(c_TestDB.POOL, "REDLOCAL-VTB");
        ejec.filtro_fecha_INI = HOY;
        assertTrue(ejec.m_Ejecutar_Reporte(false), ejec.v_msg1);
        texto = m_texto(ejec.arr_Data_final);
        assertTrue(texto.contains("Ventas EFECTIVO") && texto.contains("Gastos Caja Chica"), texto);
        // The other-series cash row must not read 0.00 once this run's sales exist.
        assertFalse(texto.contains("+Efectivo_otrasSeries|0.00"), texto);
    }

    @Test
    void reportes_diaSinVentas_noEsError_yFaltaDeFechasSiLoEs() {
        DAO_reportes_VentasCajaYCobranza caja = new DAO_reportes_VentasCajaYCobranza(c_TestDB.POOL);
        // Without a start date the report refuses to run.
        assertFalse(caja.m_Ejecutar_Reporte(false));
        assertEquals("Debe llenar Fecha Inicial", caja.v_msg1);
        caja.filtro_fecha_INI = DIA_SIN_VENTAS;
        caja.filtro_fecha_FIN = DIA_SIN_VENTAS;
        // A day with no sales succeeds and shows a 0.00 total row.
        assertTrue(caja.m_Ejecutar_Reporte(false), caja.v_msg1 + caja.v_msg2);
        assertTrue(m_texto(caja.arr_Data_final).contains("***||0.00"), m_texto(caja.arr_Data_final));
        // Restricted mode 2 refuses this date range with a permission message.
        caja.filtro_reporte_1completo_2Restringido = 2;
        assertFalse(caja.m_Ejecutar_Reporte(false));
        assertEquals("Sin permisos para rango de fechas seleccionado", caja.v_msg1);

        DAO_reportes_utilidadDeVentas util = new DAO_reportes_utilidadDeVentas(c_TestDB.POOL);
        util.filtro_fecha_INI = DIA_SIN_VENTAS;
        util.filtro_fecha_FIN = DIA_SIN_VENTAS;
        assertTrue(util.m_Master_Ejecutar_Reporte(), util.v_msg1);
        // The margin report gives no rows at all for a day without sales.
        assertTrue(util.arr_Data_final.isEmpty());

        DAO_reporDiarioEjecutivo ejec = new DAO_reporDiarioEjecutivo(c_TestDB.POOL, "REDLOCAL-VTB");
        assertFalse(ejec.m_Ejecutar_Reporte(false));
        assertEquals("Debe llenar Fecha Inicial", ejec.v_msg1);
        ejec.filtro_fecha_INI = DIA_SIN_VENTAS;
        assertTrue(ejec.m_Ejecutar_Reporte(false), ejec.v_msg1);
        // The executive report still gives a =Total row of 0.00.
        assertTrue(m_texto(ejec.arr_Data_final).contains("=Total|0.00"), m_texto(ejec.arr_Data_final));
    }
}
