/*
 * Test entry point that picks one hard-coded connection profile by number and stores its data in
 * c_Pool_HN.
 */
package renlaRio.A;

import renlaRio.ABPoolConexion_Borrar.c_Pool_HN;

public class Main {
    public static void main(String[] args) {
        System.out.println("***Inicia renlaRio - test HN");
        
        // selecciona el perfil de conexion a probar
        int v_test = 2;
        
        // Only the case matching v_test runs, so with v_test at 2 the third profile is stored.
        // Storing opens no connection: nothing connects until c_Pool_HN.m_getConnection is first
        // called, and main never calls it. Every profile passes 'lin' and 'payara', the pair that
        // the pool's ping maps to a batch of 8.
        switch( v_test ){
            case 0:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "root", "<DB_PASSWORD>", "localhost","3306","lin","payara");
                break;
            case 1:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "root", "<DB_PASSWORD>", "203.0.113.10","3395","lin","payara");
                break;
            case 2:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "dbadmin", "<DB_PASSWORD_2>", "db-demo.example", "3306","lin","payara");
                break;
            case 3:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "root", "<DB_PASSWORD>", "203.0.113.10", "3415","lin","payara");
                break;
            case 4:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "root", "<DB_PASSWORD>", "203.0.113.10", "3365","lin","payara");
                break;
            case 5:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "root", "<DB_PASSWORD>", "203.0.113.10", "3321","lin","payara");
                break;
            case 6:
                c_Pool_HN.m_carga_datosInicialesDeConexion_SIN_ping(   "root", "<DB_PASSWORD>", "203.0.113.10", "3367","lin","payara");
                break;
            // Any other value of v_test stores nothing.
            default :
                break;
        }
        
    }
}
