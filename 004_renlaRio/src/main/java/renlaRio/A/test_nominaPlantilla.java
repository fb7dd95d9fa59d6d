/*
 * Declares a method that sets a local operation code to 3 and has no other effect.
 */
package renlaRio.A;

public class test_nominaPlantilla {
    
    
    public void m_plantillaNOMINA_Crear_o_Modif(){
        int operReq = 3;
    }
    
    
}
