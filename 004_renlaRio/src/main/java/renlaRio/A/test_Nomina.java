/*
 * Declares a private method that takes an operation code and has an empty body.
 */
package renlaRio.A;

public class test_Nomina {
      
    private void m_NOMINA_Crear_o_Modif(int a_operREq){
    }
}
