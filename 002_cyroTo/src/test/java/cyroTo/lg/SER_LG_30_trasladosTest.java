/*
 * Tests SER_LG_30_traslados for internal transfers and for CFDI traslado documents with Carta
 * Porte that are stamped. Internal transfers are saved, given consecutive folios, opened,
 * modified, queried, deleted and rejected. CFDI traslados go through the stamping service, which
 * c_TestTimbrado starts before all tests and stops after them. Transfers come from
 * c_TestTimbrado.m_prueba("m_llena_BN_Traslado"), then get a class, a series and warehouse MMBA.
 * Results and messages are read from the service's v_msg1, v_msg2, v_uuid, v_BN_CAB_Traslado and
 * v_arData.
 */
package cyroTo.lg;

import static org.junit.jupiter.api.Assertions.*;

import cyroTo.c_TestDB;
import cyroTo.c_TestTimbrado;
import java.util.ArrayList;
import lanreLix.lg.BN_LG_30_traslados_CAB;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import renlaRio.lg.DAO_LG_30_traslados;

/** Logistics transfers: save, modify, open, query, and the CFDI traslado with Carta Porte stamped on the PAC stand-in (serie MMB*). */
class SER_LG_30_trasladosTest {

    @BeforeAll
    static void iniciar() throws Exception {
        c_TestTimbrado.m_iniciar();
    }

    @AfterAll
    static void detener() {
        c_TestTimbrado.m_detener();
    }

    static BN_LG_30_traslados_CAB m_traslado(String clase, String serie) throws Exception {
        BN_LG_30_traslados_CAB cab = c_TestTimbrado.m_prueba("m_llena_BN_Traslado");
        cab.setClase(clase);
        cab.setSerie_folios(serie);
        cab.setAlmacen("MMBA");
        return cab;
    }

    @Test
    void trasladoInterno_grabar_modificar_abrir_y_consultar() throws Exception {
        SER_LG_30_traslados ser = new SER_LG_30_traslados(c_TestDB.POOL);
        BN_LG_30_traslados_CAB cab = m_traslado("INTERNO", "MMB");
        // An internal transfer is saved but not stamped, and the message says so in v_msg2.
        assertTrue(ser.m_GRABAR_Macro(1, cab), ser.v_msg1);
        assertEquals("Es Traslado interno, no se timbra, Se grabo Ok", ser.v_msg2);
        BN_LG_30_traslados_CAB otro = m_traslado("INTERNO", "MMB");
        assertTrue(ser.m_GRABAR_Macro(1, otro), ser.v_msg1);
        // A second save in series MMB takes the next folio.
        assertEquals(cab.getFolio() + 1, otro.getFolio());

        // It reopens as BORRADOR with two lines.
        assertTrue(ser.m_abrir("" + cab.getFolio(), "MMB"), ser.v_msg1);
        assertEquals(2, ser.v_BN_CAB_Traslado.getCuerpo_partidas().size());
        assertEquals("BORRADOR", ser.v_BN_CAB_Traslado.getEstatus());

        BN_LG_30_traslados_CAB abierto = ser.v_BN_CAB_Traslado;
        // The second line is dropped, the first set to quantity 7, and a line from a fresh
        // transfer appended. After m_GRABAR_MACRO_Modif and a reopen there are still two lines,
        // with the new product last.
        abierto.getCuerpo_partidas().remove(1);
        abierto.getCuerpo_partidas().get(0).setCantidad(7);
        abierto.getCuerpo_partidas().add(m_traslado("INTERNO", "MMB").getCuerpo_partidas().get(1));
        assertTrue(ser.m_GRABAR_MACRO_Modif(abierto, false), ser.v_msg1);
        assertTrue(ser.m_abrir("" + cab.getFolio(), "MMB"), ser.v_msg1);
        assertEquals(2, ser.v_BN_CAB_Traslado.getCuerpo_partidas().size());
        assertEquals(7.0, ser.v_BN_CAB_Traslado.getCuerpo_partidas().get(0).getCantidad());
        assertEquals("TARIMAS DE MADERA", ser.v_BN_CAB_Traslado.getCuerpo_partidas().get(1).getProducto_nombre());

        // m_metadata takes a raw where clause; both folios come back in v_arData.
        assertTrue(ser.m_metadata(" where serie_folios='MMB' and folio in (" + cab.getFolio() + "," + otro.getFolio() + ")"), ser.v_msg1);
        assertEquals(2, ser.v_arData.length);

        DAO_LG_30_traslados dao = new DAO_LG_30_traslados(c_TestDB.POOL);
        // Deleting by folio and series leaves that folio unopenable. An unknown folio cannot be
        // deleted or opened, and a series with no rows makes m_metadata return false.
        assertTrue(dao.m_BorraRemision("" + otro.getFolio(), "MMB"), dao.v_msg1);
        assertFalse(ser.m_abrir("" + otro.getFolio(), "MMB"));
        assertFalse(dao.m_BorraRemision("9199999", "MMB"));
        assertFalse(ser.m_abrir("9199999", "MMB"));
        assertFalse(ser.m_metadata(" where serie_folios='MMB-NO'"));
        otro.setCuerpo_partidas(new ArrayList<>());
        // A transfer with no lines is refused.
        assertFalse(ser.m_GRABAR_Macro(1, otro));
        assertEquals("Err-Jav45: Tiene que agregar por lo menos una partida", ser.v_msg1);
    }

    @Test
    void cfdiTraslado_conCartaPorte_timbrado_y_reglas_de_timbrado() throws Exception {
        reg_SD_SAT_Timbrar_EmisorYsellos_BN emisor = c_TestTimbrado.m_prueba("m_crear_BN_Emisor");
        SER_LG_30_traslados ser = new SER_LG_30_traslados(c_TestDB.POOL);
        BN_LG_30_traslados_CAB cab = m_traslado("CFDI_TRASLADO", "MMBT");
        // The three-argument call stamps with the emisor and returns a 36-character UUID. The
        // reopened transfer is APLICADO and carries the same UUID set on cab.
        assertTrue(ser.m_GRABAR_Macro(1, cab, emisor), ser.v_msg1);
        assertEquals(36, ser.v_uuid.length(), ser.v_msg1 + " " + ser.v_msg2);
        assertTrue(ser.m_abrir("" + cab.getFolio(), "MMBT"), ser.v_msg1);
        assertEquals("APLICADO", ser.v_BN_CAB_Traslado.getEstatus());
        assertEquals(cab.getUUID(), ser.v_BN_CAB_Traslado.getUUID());

        // once stamped it is not stamped again; without an emisor (two-argument call) it is saved, not stamped
        assertTrue(ser.m_GRABAR_Macro(2, ser.v_BN_CAB_Traslado, emisor), ser.v_msg1);
        assertEquals("El Folio-Traslado ya fue previamente timbrada", ser.v_msg2);
        DAO_LG_30_traslados dao = new DAO_LG_30_traslados(c_TestDB.POOL);
        // An APLICADO transfer cannot be deleted; only BORRADOR can.
        assertFalse(dao.m_BorraRemision(ser.v_BN_CAB_Traslado));
        assertEquals(" Error: El Traslado a Borrar no esta en Estatus Borrador: APLICADO", dao.v_msg1);
        BN_LG_30_traslados_CAB sinEmisor = m_traslado("CFDI_TRASLADO", "MMBT");
        // Without an emisor it is saved, and v_msg1 ends with the not-stamped notice.
        assertTrue(ser.m_GRABAR_Macro(1, sinEmisor), ser.v_msg1);
        assertTrue(ser.v_msg1.endsWith("**NO SE TIMBRO "), ser.v_msg1);

        BN_LG_30_traslados_CAB sinSerie = m_traslado("CFDI_TRASLADO", "");
        // An empty series is refused before saving.
        assertFalse(ser.m_GRABAR_Macro(1, sinSerie, emisor));
        assertEquals("Err-Jav45: No se encontro Serie de Folios", ser.v_msg1);
    }
}
