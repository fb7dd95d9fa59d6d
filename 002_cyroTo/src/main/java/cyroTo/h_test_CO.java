/*
 * Calls one of two private methods with empty bodies, chosen by a fixed selector in the master
 * method.
 */
package cyroTo;

public class h_test_CO {

    void m_MASTER_Test_CO(){
        // At 2 the switch runs m_CO_ventasCredito_reporteGlobalCtes. Both targets are private, so
        // inside this class only the switch reaches them.
        int oper_OPER=2;//indicar operación
        switch (oper_OPER){
            case 1:
                m_auxiliar_contable();
                break;
            case 2:
                m_CO_ventasCredito_reporteGlobalCtes();
                break;
            default:
                break;
        }
    }//master test
    //==============================================================================================
    private void m_auxiliar_contable() {
     

           
    }
    //==============================================================================================
    private void m_CO_ventasCredito_reporteGlobalCtes() {
       
           
        
    }
    //==============================================================================================
   
}//class
