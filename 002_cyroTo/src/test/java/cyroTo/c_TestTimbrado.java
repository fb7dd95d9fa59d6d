/*
 * Starts in-process stub servers for the PAC and the XML upload backend and points the code under
 * test at them through system properties. It also calls package-private builders of a stamping
 * harness by reflection. m_iniciar must run before m_detener, which uses the static fields it
 * sets.
 */
package cyroTo;

import java.lang.reflect.Method;
import java.nio.file.Files;
import stubs.c_Stub_Backend_XML;
import stubs.c_Stub_PAC_SW;
import talriVik.testTimbrados.a_test_timbrar_CFDIingresoConComplemenCartaPorte;

/**
 * The stamping tests' stand-ins, the PAC and the upload backend in-process on free ports (set as pac.sw.url and
 * backend.upload.url), and the package-private builders of the talriVik harnesses (the self-made test CSD of
 * RFC EDE010101AA1, an invoice, a transfer, a payroll receipt).
 */
public final class c_TestTimbrado {

    public static c_Stub_PAC_SW pac;
    public static c_Stub_Backend_XML backend;

    public static void m_iniciar() throws Exception {
        // Port 0 lets each stub pick a free port, and its actual URL is then published as a
        // property.
        pac = c_Stub_PAC_SW.m_iniciar(0);
        backend = c_Stub_Backend_XML.m_iniciar(0, Files.createTempDirectory("xml_timbrados"));
        System.setProperty("pac.sw.url", pac.v_url);
        System.setProperty("backend.upload.url", backend.v_url);
    }

    public static void m_detener() {
        pac.m_detener();
        backend.m_detener();
        System.clearProperty("pac.sw.url");
        System.clearProperty("backend.upload.url");
    }

    /** What a builder of the harness gives, on a new harness. */
    @SuppressWarnings("unchecked")
    public static <T> T m_prueba(Class<?> a_arnes, String a_metodo) {
        try {
            Method m = a_arnes.getDeclaredMethod(a_metodo);
            m.setAccessible(true);
            // Invokes the named no-argument method on a fresh instance made by the no-argument
            // constructor. Exceptions thrown inside the builder also arrive as a
            // ReflectiveOperationException and are rethrown as IllegalStateException. The
            // unchecked cast to T fails only where the caller uses the result.
            return (T) m.invoke(a_arnes.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A builder of the Carta Porte harness, the one with the working test CSD. */
    public static <T> T m_prueba(String a_metodo) {
        return m_prueba(a_test_timbrar_CFDIingresoConComplemenCartaPorte.class, a_metodo);
    }
}
