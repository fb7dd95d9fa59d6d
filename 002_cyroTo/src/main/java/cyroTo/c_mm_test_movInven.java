/*
 * Dispatches an inventory transfer test through a switch whose selector is fixed at 4, its only
 * case.
 */
package cyroTo;

public class c_mm_test_movInven {
    
    void m_MASTER_Test_movInven(){
        
        int oper_OPER = 4;
        
        switch(oper_OPER) {
            
            case 4:    m_test_Traspaso_Crear();                                 break;
           
        }
    }
    
    
    public void m_test_Traspaso_Crear(){
        
    }
    
}
