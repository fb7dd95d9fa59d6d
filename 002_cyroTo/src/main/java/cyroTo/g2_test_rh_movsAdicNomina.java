/*
 * Runs one of four methods, chosen by a fixed local selector in the master method. Each target
 * method has an empty body, so a run ends without effect.
 */
package cyroTo;

public class g2_test_rh_movsAdicNomina {
 
    void m_MASTER_Test(){
        // At 7 only m_movsAdicNomina runs. Values 4, 5 and 6 have no case and fall to default, as
        // does anything above 7.
        int oper_OPER=7;//indicar operación
        switch (oper_OPER){
            case 1:
                m_movAdicNomina_Crear();
                break;
            case 2:
                m_movAdicNomina_Modif();
                break;
            case 3:
                m_movAdicNomina_Abrir();
                break;
            case 7: 
                m_movsAdicNomina();
                break;
            default:
                break;
        }
    }//master test
//======================================================================================================    
    public void m_movAdicNomina_Abrir(){
        // TODO add your handling code here:
        
   
        
    }//abrir
//---------------------------------------------------------------------------------------
  public void m_movAdicNomina_Crear() {
        // TODO add your handling code here:
       
       
        
    }      
//---------------------------------------------------------------------------------------  
    public void m_movAdicNomina_Modif(){
        // TODO add your handling code here:

   
     
    }
   //---------------------------------------------------------------------------------------  
    void m_movsAdicNomina(){
    }
}//class
