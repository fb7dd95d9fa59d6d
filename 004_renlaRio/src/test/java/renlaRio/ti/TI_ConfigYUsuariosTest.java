/*
 * Exercises the system-settings DAOs against c_TestDB.POOL: configuration variables, company
 * branches stored as JSON, users with encrypted passwords, and document number series. Their save
 * methods take an operation code first (1 create, 2 modify, any other code refused with a fixed
 * message). Results and errors come back through each DAO's public fields, v_listBNs or v_listaBNs
 * and v_msg1 or v_msg. Tests delete their FIB keys before creating them, so rows left by an
 * earlier run cannot make a create fail.
 */
package renlaRio.ti;

import static org.junit.jupiter.api.Assertions.*;

import com.valvotor.util.JSon.c_JSon_parser;
import com.valvotor.util.JSon.c_JSon_to_X;
import com.valvotor.util.security.c_Encriptar_Maines;
import java.util.ArrayList;
import java.util.List;
import lanreLix.ti.BN_TI_Users;
import lanreLix.ti.BN_TI_configSys3;
import org.junit.jupiter.api.Test;
import renlaRio.c_TestDB;

/** System settings: config variables, company config, users, document series and folios. */
class TI_ConfigYUsuariosTest {

    /**
     * Builds a variable in module VTAS and group FIB with one int and one string value; each
     * caller fills only the value it checks.
     */
    static BN_TI_configSys3 m_variable(String nombre, int valorInt, String valorStr) {
        BN_TI_configSys3 var = new BN_TI_configSys3();
        var.setVariable(nombre);
        var.setModulo("VTAS");
        var.setGrupo("FIB");
        var.setValor_int_1(valorInt);
        var.setValor_string_1(valorStr);
        return var;
    }

    @Test
    void variablesDeConfiguracion_yConfigEmpresaComoJSON() {
        DAO_IT_configSys3 dao = new DAO_IT_configSys3(c_TestDB.POOL);
        // Both deletes must return true even when the rows do not exist, so a missing key is not
        // treated as an error here.
        assertTrue(dao.m_Borrar("FIB_DECIMALES") && dao.m_Borrar("FIB_MONEDA"), dao.v_msg1);
        assertTrue(dao.m_Grabar(1, m_variable("FIB_DECIMALES", 2, "")), dao.v_msg1);
        assertTrue(dao.m_Grabar(1, m_variable("FIB_MONEDA", 0, "MXN")), dao.v_msg1);
        assertFalse(dao.m_Grabar(1, m_variable("FIB_MONEDA", 0, "USD")));      // already there
        // Operation 2 overwrites FIB_DECIMALES from 2 to 4. Reopening must still show module VTAS
        // and group FIB.
        assertTrue(dao.m_Grabar(2, m_variable("FIB_DECIMALES", 4, "")), dao.v_msg1);

        assertTrue(dao.m_Abrir("FIB_DECIMALES", true), dao.v_msg1);
        assertEquals(4, dao.v_listBNs.get(0).getValor_int_1());
        assertEquals("VTAS", dao.v_listBNs.get(0).getModulo());
        assertEquals("FIB", dao.v_listBNs.get(0).getGrupo());
        assertTrue(dao.m_Abrir("FIB_MONEDA", true), dao.v_msg1);
        assertEquals("MXN", dao.v_listBNs.get(0).getValor_string_1());

        assertFalse(dao.m_Grabar(3, m_variable("FIB_X", 0, "")));
        // The expected text has two spaces after the colon.
        assertEquals("Err interno:  Es invalida la operacion solicitada", dao.v_msg1);
        assertTrue(dao.m_Borrar("FIB_MONEDA"), dao.v_msg1);
        assertFalse(dao.m_Abrir("FIB_MONEDA", true));

        // the company and its branches, as JSON in K_EMPRESA_RAZONSOCIAL
        List<reg_IT_15_ConfigEmpresa_BN> sucursales = new ArrayList<>();
        // The first branch gets pos 0 and matriz true because the list is still empty when it is
        // built. The second branch gets pos 1 and matriz false.
        for (String clave : new String[] { "FIB-MATRIZ", "FIB-NORTE" }) {
            reg_IT_15_ConfigEmpresa_BN suc = new reg_IT_15_ConfigEmpresa_BN();
            suc.setPos(sucursales.size());
            suc.setRazon_Social("FIB Comercial SA de CV");
            suc.setRFC("EKU9003173C9");
            suc.setClave_Sucursal(clave);
            suc.setMatriz(sucursales.isEmpty());
            suc.setSucursales_activar(true);
            sucursales.add(suc);
        }
        BN_TI_configSys3 empresa = m_variable("K_EMPRESA_RAZONSOCIAL", 0, "FIB Comercial SA de CV");
        // The branch list is serialized into valor_string_2 of the K_EMPRESA_RAZONSOCIAL variable,
        // and the company name goes into valor_string_1.
        empresa.setValor_string_2(c_JSon_parser.m_JavaToJson(sucursales));
        assertTrue(dao.m_Grabar(2, empresa), dao.v_msg1);

        // A fresh DAO reads the JSON back, and c_JSon_to_X parses it into beans. A null result is
        // reported with its static v_msg.
        List<reg_IT_15_ConfigEmpresa_BN> leidas = c_JSon_to_X.m_Json_to_Array_BNs(
                new DAO_IT_configSys3(c_TestDB.POOL).m_get_JSOn_RAzonSocialYsucursales(), reg_IT_15_ConfigEmpresa_BN.class);
        assertNotNull(leidas, c_JSon_to_X.v_msg);
        assertEquals(2, leidas.size());
        assertTrue(leidas.get(0).isMatriz());
        assertEquals("FIB-NORTE", leidas.get(1).getClave_Sucursal());
        assertEquals("EKU9003173C9", leidas.get(1).getRFC());
    }

    /**
     * Builds a user with profile VENTAS and one branch. The password is given in plain text, and
     * the DAO must encrypt it when saving.
     */
    static BN_TI_Users m_usuario(String usuario, String password) {
        BN_TI_Users user = new BN_TI_Users();
        user.setUsuario(usuario);
        user.setPassword(password);
        user.setPerfilUser("VENTAS");
        user.setNombre_Empleado("FIB");
        user.setEmail(usuario.toLowerCase() + "@fib.example");
        user.setSucursales("FIB-MATRIZ");
        user.setBotones_json("{}");
        return user;
    }

    @Test
    void usuarios_passwordEncriptado_modificarConservaElPassword() {
        DAO_TI_Users dao = new DAO_TI_Users(c_TestDB.POOL);
        assertTrue(dao.m_Borra_User("FIBUSR1") && dao.m_Borra_User("FIBUSR2"), dao.v_msg1);
        assertTrue(dao.m_Graba(1, m_usuario("FIBUSR1", "secreto1")), dao.v_msg1);
        assertTrue(dao.m_Graba(1, m_usuario("FIBUSR2", "secreto2")), dao.v_msg1);
        assertFalse(dao.m_Graba(1, m_usuario("FIBUSR2", "otro")));           // already there

        assertTrue(dao.m_Abrir("FIBUSR1", true), dao.v_msg1);
        // The stored password must differ from the plain one and decrypt back to it with
        // m_DES_ENCRIPTAR_Master.
        String guardado = dao.v_listaBNs.get(0).getPassword();
        assertNotEquals("secreto1", guardado);
        assertEquals("secreto1", new c_Encriptar_Maines().m_DES_ENCRIPTAR_Master(guardado));

        // open, change the profile, save: the password stays the same one
        BN_TI_Users user = dao.v_listaBNs.get(0);
        // The reopened bean holds the already encrypted password. Saving it with operation 2 must
        // not encrypt it a second time, since one decryption must still give the plain password.
        user.setPerfilUser("ADMIN");
        assertTrue(dao.m_Graba(2, user), dao.v_msg1);
        assertTrue(dao.m_Abrir("FIBUSR1", true), dao.v_msg1);
        assertEquals("ADMIN", dao.v_listaBNs.get(0).getPerfilUser());
        assertEquals("secreto1", new c_Encriptar_Maines().m_DES_ENCRIPTAR_Master(dao.v_listaBNs.get(0).getPassword()));

        // the waiter's lookup by password finds the user behind the encrypted one
        assertTrue(dao.m_buscarUser_PorPass_Comandero("secreto2", true), dao.v_msg1);
        assertEquals(List.of("FIBUSR2"), dao.v_listaBNs.stream().map(BN_TI_Users::getUsuario).toList());
        assertFalse(dao.m_buscarUser_PorPass_Comandero("FIB-no-es", true));

        assertTrue(dao.m_Usuarios_Lista_Todos(false), dao.v_msg1);
        assertTrue(dao.v_listaBNs.stream().anyMatch(u -> u.getUsuario().equals("FIBUSR2")));
        // The column titles of the full listing must not include a password column.
        assertTrue(List.of(dao.v_titsCampos).stream().noneMatch(t -> t.equalsIgnoreCase("password")));

        assertTrue(dao.m_Borra_User("FIBUSR2"), dao.v_msg1);
        assertFalse(dao.m_Abrir("FIBUSR2", true));
        assertFalse(dao.m_Graba(3, user));
        assertEquals("Err interno:  Es invalida la operacion solicitada", dao.v_msg1);
    }

    /**
     * Builds a serie starting at 1 with next number sig. Main_Index comes from
     * m_Calcula_Main_Index, which for FIB_DOC at pos 2 gives "FIB_DOC-2".
     */
    static reg_IT_70_seriesFoliosDoctosMaines_BN m_serie(reg_IT_70_seriesFoliosDoctosMaines_DB db, String docto, int pos, String serie, int sig) {
        reg_IT_70_seriesFoliosDoctosMaines_BN bn = new reg_IT_70_seriesFoliosDoctosMaines_BN();
        bn.setDocto_maines(docto);
        bn.setPos(pos);
        bn.setSerie(serie);
        bn.setSub_docto("");
        bn.setDescrip("Serie " + serie);
        bn.setSucursal("FIB-MATRIZ");
        bn.setNumero_ini(1);
        bn.setNumero_sig(sig);
        bn.setEstatus_activo(true);
        bn.setMain_Index(db.m_Calcula_Main_Index(docto, pos));
        return bn;
    }

    @Test
    void seriesYFoliosDeDocumentos() {
        reg_IT_70_seriesFoliosDoctosMaines_DB db = new reg_IT_70_seriesFoliosDoctosMaines_DB(c_TestDB.POOL);
        assertTrue(db.m_Borra_Una_SerieDeFolios("FIBF", "FACTURA", false), db.v_msg);
        // Operation 2 with a whole list replaces every serie of the document. Reopening returns
        // them in position order, with FB second.
        assertTrue(db.m_Graba_listaCompletaSeriesDoctoMaines(2, "FIB_DOC",
                List.of(m_serie(db, "FIB_DOC", 1, "FA", 10), m_serie(db, "FIB_DOC", 2, "FB", 20))), db.v_msg);
        assertTrue(db.m_Abrir("FIB_DOC", true), db.v_msg);
        assertEquals(2, db.v_listaBNs.size());
        assertEquals("FB", db.v_listaBNs.get(1).getSerie());
        assertEquals(20, db.v_listaBNs.get(1).getNumero_sig());
        assertEquals("FIB_DOC-2", db.v_listaBNs.get(1).getMain_Index());

        // replace the whole list with one serie, then delete it
        assertTrue(db.m_Graba_listaCompletaSeriesDoctoMaines(2, "FIB_DOC", List.of(m_serie(db, "FIB_DOC", 1, "FC", 5))), db.v_msg);
        assertTrue(db.m_Abrir("FIB_DOC", true), db.v_msg);
        assertEquals(1, db.v_listaBNs.size());
        assertEquals("FC", db.v_listaBNs.get(0).getSerie());
        assertTrue(db.m_Borra_Una_SerieDeFolios("FC", "FIB_DOC", true), db.v_msg);
        assertFalse(db.m_Abrir("FIB_DOC", true));
        assertEquals("Series para el Docto: FIB_DOC, No existen/no encontradas", db.v_msg);
        assertFalse(db.m_Graba_listaCompletaSeriesDoctoMaines(3, "FIB_DOC", List.of()));
        assertEquals("Es invalida la operacion solicitada", db.v_msg);

        // an invoice serie shows up among the series loaded in memory
        assertTrue(db.m_Graba_listaCompletaSeriesDoctoMaines(1, "FACTURA", List.of(m_serie(db, "FACTURA", 10101, "FIBF", 1))), db.v_msg);
        assertTrue(db.m_cargaEnMemoria_TodasLasSeries(), db.v_msg);
        assertTrue(List.of(db.tmp_serie_Factura.split(",")).contains("FIBF"), db.tmp_serie_Factura);
        assertTrue(db.m_Borra_Una_SerieDeFolios("FIBF", "FACTURA", false), db.v_msg);
    }

    @Test
    void series_reemplazoQueFalla_conservaLasSeriesAnteriores() {
        reg_IT_70_seriesFoliosDoctosMaines_DB db = new reg_IT_70_seriesFoliosDoctosMaines_DB(c_TestDB.POOL);
        assertTrue(db.m_Graba_listaCompletaSeriesDoctoMaines(2, "FIB_DOC2",
                List.of(m_serie(db, "FIB_DOC2", 1, "FA", 10), m_serie(db, "FIB_DOC2", 2, "FB", 20))), db.v_msg);
        // two series at the same position cannot both be stored
        assertFalse(db.m_Graba_listaCompletaSeriesDoctoMaines(2, "FIB_DOC2",
                List.of(m_serie(db, "FIB_DOC2", 1, "FC", 5), m_serie(db, "FIB_DOC2", 1, "FD", 6))));
        assertTrue(db.m_Abrir("FIB_DOC2", true), db.v_msg);
        assertEquals(List.of("FA", "FB"), db.v_listaBNs.stream().map(reg_IT_70_seriesFoliosDoctosMaines_BN::getSerie).toList());
        assertTrue(db.m_Borra_listaCompleta_SerieDeFolios("FIB_DOC2"), db.v_msg);
    }
}
