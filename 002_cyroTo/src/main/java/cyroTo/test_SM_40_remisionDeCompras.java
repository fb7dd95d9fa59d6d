/*
 * With its selector fixed at 1, the master method calls m_Remision_Crear, whose body is empty.
 */
package cyroTo;

public class test_SM_40_remisionDeCompras {

    void m_MASTER_Test() {
        // Only 1 has a case. Any other value falls to default and does nothing.
        int oper_OPER=1;//indicar operación
        switch (oper_OPER){
            case 1:
                m_Remision_Crear();
                break;
            default:
                break;
        }
    }
    //--------------------------------------------------------------------------------------------
   
    
    public void m_Remision_Crear() {
       
       
    }
  
}
