/*
 * Tests the bulk imports of SER_TI_ImportarDatos against the test pool: employees, products,
 * opening stock, XML metadata and bank lines. Each test first deletes its own rows (FIB- keys,
 * employees 10101–10103, account FIB-BANCO) through m_ejecutar so reruns start clean. Each import
 * returns only failures: an empty list means every row went in. A failed row comes back with its
 * key in getCad_json and the validation or database message. When a batch fails it is retried row
 * by row, so the good rows still go in.
 */
package cyroTo.ti;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import java.math.BigDecimal;
import java.sql.Date;
import java.time.LocalDateTime;
import java.util.List;
import lanreLix.co.BN_XML_almacenMetadata;
import lanreLix.fi.BN_FI_55_MovBancario;
import lanreLix.gen.BN_resp_generica;
import lanreLix.mm.BN_MM_Productos;
import lanreLix.rh.BN_RH_10_Empleados;
import org.junit.jupiter.api.Test;
import renlaRio.co.DAO_CO_30_polizas;

/** Mass imports (SER_TI_ImportarDatos): employees, products, opening stock, XML metadata, bank lines. */
class SER_TI_ImportarDatosTest {

    /**
     * Uses a polizas DAO only for its generic query method and returns the whole result grid as
     * text.
     */
    static String[][] m_consulta(String sql) {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_Metadata_(1, sql, false), dao.v_msg1);
        return dao.v_arrData;
    }

    /**
     * Runs all statements as one transactional batch and fails the test if it does not commit.
     */
    static void m_ejecutar(String... sqls) {
        DAO_CO_30_polizas dao = new DAO_CO_30_polizas(c_TestDB.POOL);
        assertTrue(dao.m_executeUpdate_Lote_Transacciones_SQL(List.of(sqls)), dao.v_msg1);
    }

    static BN_RH_10_Empleados m_empleado(int clave, String nombre) {
        BN_RH_10_Empleados emp = new BN_RH_10_Empleados();
        emp.setClaveEmpleado(clave);
        emp.setNombreEmpleado(nombre);
        return emp;
    }

    /**
     * A product with unit PZA and type PRO. costo becomes Costo_Ultimo, which the stock import
     * uses as the unit cost.
     */
    static BN_MM_Productos m_producto(String clave, String nombre, double cantidad, double costo) {
        BN_MM_Productos prod = new BN_MM_Productos();
        prod.setClave_Producto(clave);
        prod.setDescrip_Producto(nombre);
        prod.setUM_Pri("PZA");
        prod.setTipo_Producto("PRO");
        prod.setPeso(cantidad);          // the import reads the quantity from Peso
        prod.setCosto_Ultimo(costo);
        return prod;
    }

    @Test
    void importarEmpleadosYProductos_fallidosConClaveYMensaje() {
        m_ejecutar("DELETE FROM dbrh_regmaestro.t_maestroempleados WHERE ClaveEmpleado BETWEEN 10101 AND 10103",
                "DELETE FROM dbmm_regmaestro.t_productos WHERE Clave_Producto LIKE 'FIB-P%'");
        SER_TI_ImportarDatos ser = new SER_TI_ImportarDatos(c_TestDB.POOL);

        assertTrue(ser.m_MACRO_IMPORTAR_EMPLEADOS_MASIVO(List.of(m_empleado(10101, "FIB Ana"), m_empleado(10102, "FIB Luis")), "test").isEmpty());
        // 10102 again: the batch falls back to one by one, only that row fails
        List<BN_resp_generica> resp = ser.m_MACRO_IMPORTAR_EMPLEADOS_MASIVO(List.of(m_empleado(10102, "FIB Luis"), m_empleado(10103, "FIB Eva")), "test");
        // Only the duplicate 10102 comes back. 10103 is inserted, so three employees exist
        // afterwards.
        assertEquals(1, resp.size());
        assertFalse(resp.get(0).isResp());
        assertEquals("10102", resp.get(0).getCad_json());
        assertTrue(resp.get(0).getMensaje().toLowerCase().contains("duplicate"), resp.get(0).getMensaje());
        assertEquals("3", m_consulta("SELECT COUNT(*) FROM dbrh_regmaestro.t_maestroempleados WHERE ClaveEmpleado BETWEEN 10101 AND 10103")[0][0]);
        // a key of 0 stops the whole batch with the DAO's message
        resp = ser.m_MACRO_IMPORTAR_EMPLEADOS_MASIVO(List.of(m_empleado(0, "FIB sin clave")), "test");
        assertFalse(resp.get(0).isResp());
        assertEquals("La clave del empleado debe ser mayor que 0", resp.get(0).getMensaje());

        assertTrue(ser.m_MACRO_IMPORTAR_PRODS_MASIVO(List.of(m_producto("FIB-P1", "FIB tornillo", 0, 0), m_producto("FIB-P2", "FIB tuerca", 0, 0)), "test").isEmpty());
        // A product with an empty name is refused. The message gives its position in the list (#1)
        // and its key.
        resp = ser.m_MACRO_IMPORTAR_PRODS_MASIVO(List.of(m_producto("FIB-P3", "", 0, 0)), "test");
        assertFalse(resp.get(0).isResp());
        assertEquals("Producto #1 (FIB-P3): Error: Falta Nombre del producto/Servicio", resp.get(0).getMensaje());
    }

    @Test
    void importarInventarioInicial_unFolioConDosRenglones_yRenglonFallido() {
        m_ejecutar("DELETE FROM dbmm_movsinventario.t_movsinven_det WHERE almacen = 'FIB-ALM'");
        SER_TI_ImportarDatos ser = new SER_TI_ImportarDatos(c_TestDB.POOL);
        // Opening stock of 10 FIB-P1 at 2.5 and 4 FIB-P2 at 1. Both rows go under one folio in
        // warehouse FIB-ALM.
        List<BN_resp_generica> resp = ser.m_MACRO_IMPORTAR_INVENTARIO(
                List.of(m_producto("FIB-P1", "FIB tornillo", 10, 2.5), m_producto("FIB-P2", "FIB tuerca", 4, 1)), "FIB-ALM", "test");
        assertTrue(resp.isEmpty(), resp.isEmpty() ? "" : resp.get(0).getMensaje());
        String[][] filas = m_consulta("SELECT id_producto, cantidad, costo_total, clave_mov FROM dbmm_movsinventario.t_movsinven_det"
                + " WHERE almacen = 'FIB-ALM' ORDER BY id_producto");
        assertEquals(2, filas.length);
        assertEquals("FIB-P1", filas[0][0]);
        assertEquals(0, new BigDecimal("10").compareTo(new BigDecimal(filas[0][1])));
        // costo_total 10 × 2.5 = 25. The second row ordered by product (FIB-P2) carries movement
        // key 1110.
        assertEquals(0, new BigDecimal("25").compareTo(new BigDecimal(filas[0][2])));
        assertEquals("1110", filas[1][3]);
        // a lot with a bad row (quantity out of range): the lot is retried row by row, built as the lot builds it
        resp = ser.m_MACRO_IMPORTAR_INVENTARIO(List.of(m_producto("FIB-P3", "FIB rondana", 5, 2), m_producto("FIB-P4", "FIB clavo", 1e13, 1)), "FIB-ALM", "test");
        assertEquals(1, resp.size());
        assertEquals("FIB-P4", resp.get(0).getCad_json());
        // A quantity of 1e13 does not fit the column. Only FIB-P4 is reported; FIB-P3 is inserted
        // on the row-by-row retry.
        assertTrue(resp.get(0).getMensaje().contains("Out of range"), resp.get(0).getMensaje());
        filas = m_consulta("SELECT clase_mov, clave_mov, um, costo_unitario, costo_total FROM dbmm_movsinventario.t_movsinven_det"
                + " WHERE almacen = 'FIB-ALM' AND id_producto = 'FIB-P3'");
        // Only the first three columns are compared. costo_total is then checked separately as 5 ×
        // 2 = 10.
        assertArrayEquals(new String[] { "INICIAL", "1110", "PZA" }, java.util.Arrays.copyOf(filas[0], 3));
        assertEquals(0, new BigDecimal("10").compareTo(new BigDecimal(filas[0][4])));

        // An empty list is not treated as success. It answers one response carrying a message.
        resp = ser.m_MACRO_IMPORTAR_INVENTARIO(List.of(), "FIB-ALM", "test");
        assertEquals("La lista de productos está vacía", resp.get(0).getMensaje());
    }

    @Test
    void importarXMLsMetadataYMovsBancarios() {
        m_ejecutar("DELETE FROM dbco_polizas.t_xmls_metadata WHERE uuid LIKE 'FIB-%'",
                "DELETE FROM dbfi_finanzas.t_edosctabancarios WHERE cuenta_bancaria = 'FIB-BANCO'");
        SER_TI_ImportarDatos ser = new SER_TI_ImportarDatos(c_TestDB.POOL);
        List<BN_XML_almacenMetadata> xmls = new java.util.ArrayList<>();
        // Two XMLs that differ only in UUID, each with a total of 116.
        for (String uuid : new String[] { "FIB-UUID-1", "FIB-UUID-2" }) {
            BN_XML_almacenMetadata xml = new BN_XML_almacenMetadata();
            xml.setUuid(uuid);
            xml.setRfc_emisor("EKU9003173C9");
            xml.setFecha_xml(LocalDateTime.of(2032, 3, 1, 10, 0));
            xml.setFecha_contabilizado(LocalDateTime.of(2032, 3, 1, 10, 0));
            xml.setTotal(new BigDecimal("116"));
            xmls.add(xml);
        }
        assertTrue(ser.m_MACRO_Importar_XMLs_Metadata_ListaMaestra(xmls, "test", false).isEmpty());
        // the same list again is ignored, not an error
        assertTrue(ser.m_MACRO_Importar_XMLs_Metadata_ListaMaestra(xmls, "test", false).isEmpty());
        // Still two rows after importing the same list twice.
        assertEquals("2", m_consulta("SELECT COUNT(*) FROM dbco_polizas.t_xmls_metadata WHERE uuid LIKE 'FIB-%'")[0][0]);
        xmls.get(0).setUuid("FIB-UUID-3");
        xmls.get(1).setUuid("FIB-UUID-4");
        // With UUIDs 3 and 4, only UUID-4 fails, its message naming the value. UUID-3 is stored,
        // so the count becomes 3.
        xmls.get(1).setTotal(new BigDecimal("1E+400"));     // no number the server reads
        List<BN_resp_generica> resp = ser.m_MACRO_Importar_XMLs_Metadata_ListaMaestra(xmls, "test", false);
        assertEquals(1, resp.size());
        assertEquals("FIB-UUID-4", resp.get(0).getCad_json());
        assertTrue(resp.get(0).getMensaje().contains("1E+400"), resp.get(0).getMensaje());
        assertEquals("3", m_consulta("SELECT COUNT(*) FROM dbco_polizas.t_xmls_metadata WHERE uuid LIKE 'FIB-%'")[0][0]);

        List<BN_FI_55_MovBancario> movs = new java.util.ArrayList<>();
        // Movements 10101 and 10102 on FIB-BANCO, each a deposit of 500 with cheque 0.
        for (int n : new int[] { 10101, 10102 }) {
            BN_FI_55_MovBancario mov = new BN_FI_55_MovBancario();
            mov.setCuenta_bancaria("FIB-BANCO");
            mov.setNumero_mov(n);
            mov.setCheque(0);
            mov.setFecha_mov(Date.valueOf("2032-03-02"));
            mov.setDeposito(new BigDecimal("500"));
            movs.add(mov);
        }
        assertTrue(ser.m_MACRO_IMPORTAR_MOVS_BANCARIOS_MASIVO(movs, "test").isEmpty());
        assertEquals("2", m_consulta("SELECT COUNT(*) FROM dbfi_finanzas.t_edosctabancarios WHERE cuenta_bancaria = 'FIB-BANCO'")[0][0]);
        movs.get(0).setNumero_mov(null);                        // a failing row with no number is answered, the other goes in
        movs.get(0).setDeposito(new BigDecimal("1E+13"));
        resp = ser.m_MACRO_IMPORTAR_MOVS_BANCARIOS_MASIVO(movs, "test");
        assertEquals(1, resp.size());
        assertTrue(resp.get(0).getMensaje().contains("Out of range"), resp.get(0).getMensaje());
        // The good row 10102 is stored again alongside the earlier import, so the count rises from
        // 2 to 3.
        assertEquals("3", m_consulta("SELECT COUNT(*) FROM dbfi_finanzas.t_edosctabancarios WHERE cuenta_bancaria = 'FIB-BANCO'")[0][0]);
        // An empty list answers with a message, not with an empty result.
        resp = ser.m_MACRO_IMPORTAR_MOVS_BANCARIOS_MASIVO(List.of(), "test");
        assertEquals("La lista de Movs Bancarios está vacía", resp.get(0).getMensaje());
    }
}
