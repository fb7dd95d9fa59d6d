package renlaRio.ABPoolConexion_tenant;

import java.sql.Connection;

// ══════════════════════════════════════════════════════════════════════════════
//  INTERFAZ PROVIDER DE CONEXIÓN
//
//  Contrato mínimo que un "lector de conexión" debe cumplir.
// ══════════════════════════════════════════════════════════════════════════════
public interface c_Interfaz_providerConexionDB_ParaDAOs {

    /**
     * Obtiene una conexión a la base de datos.
     */
    Connection get();
}
