/*
 * Builds the shared connection pool for tests against a local MariaDB. Each setting comes from a
 * system property or environment variable, with a fallback.
 */
package cyroTo;

import renlaRio.ABPoolConexion_tenant.c_Pool_HN_tenant;

/** The tests' tenant pool on the local MariaDB: db.host, db.port, db.user, db.pass (system property, else DB_HOST... in the environment). */
public final class c_TestDB {

    public static final c_Pool_HN_tenant POOL = new c_Pool_HN_tenant(
            m_ajuste("db.host", "127.0.0.1"), Integer.parseInt(m_ajuste("db.port", "3306")),
            m_ajuste("db.user", "erp"), m_ajuste("db.pass", "erp"), 4, 0, 0, "UTC", false, true);

    static String m_ajuste(String nombre, String porOmision) {
        // db.host is looked up as a property, else as DB_HOST; a blank value also falls back to
        // the default.
        String v = System.getProperty(nombre, System.getenv(nombre.toUpperCase().replace('.', '_')));
        return v == null || v.isBlank() ? porOmision : v;
    }
}
