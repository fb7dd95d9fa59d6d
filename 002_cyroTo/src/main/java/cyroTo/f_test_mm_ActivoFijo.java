package cyroTo;

public class f_test_mm_ActivoFijo
{

    void m_MASTER_Test_activoFijo(){
        // Fixed at 2, so only m_activoFijo_Modif runs. Use 1 for m_activoFijo_Crear or 3 for
        // m_activoFijo_Abrir. Any other value does nothing.
        int oper_OPER=2;//indicar operación
        switch (oper_OPER){
            case 1:
                m_activoFijo_Crear();
                break;
            case 2:
                m_activoFijo_Modif();
                break;
            case 3:
                m_activoFijo_Abrir();
                break;
            default:
                break;
        }
    }//master test
//======================================================================================================    
    public void m_activoFijo_Abrir(){
        // TODO add your handling code here:
        
   
        
    }//abrir
//---------------------------------------------------------------------------------------
  public void m_activoFijo_Crear() {
        // TODO add your handling code here:
       
       
        
    }      
//---------------------------------------------------------------------------------------  
    public void m_activoFijo_Modif(){
        // TODO add your handling code here:

   
        
    }
   

}
