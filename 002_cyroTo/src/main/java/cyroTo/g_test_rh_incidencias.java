package cyroTo;

/**
 * Holds a master switch and five handler methods with empty bodies. The switch runs one handler,
 * picked by a hard-coded value.
 */
public class g_test_rh_incidencias {

    void m_MASTER_Test_activoFijo(){
        // At 8 the switch calls m_Vacaciones_UnEmpleado. Values 4 to 6, and any value above 8,
        // have no case and do nothing.
        int oper_OPER=8;//indicar operación
        switch (oper_OPER){
            case 1:
                m_inciadencia_Crear();
                break;
            case 2:
                m_inciden_Modif();
                break;
            case 3:
                m_incidencia_Abrir();
                break;
            // Cases jump from 3 to 7, so the selector must be one of 1, 2, 3, 7 or 8 to reach a
            // method.
            case 7:
                m_inciden_Faltas_de_un_Empleado();
                break;
            
            case 8:
                m_Vacaciones_UnEmpleado();
                break;
            default:
                break;
        }
    }//master test
//======================================================================================================    
    public void m_incidencia_Abrir(){
        // TODO add your handling code here:
        
   
        
    }//abrir
//---------------------------------------------------------------------------------------
  public void m_inciadencia_Crear() {
        // TODO add your handling code here:
       
       
        
    }      
//---------------------------------------------------------------------------------------  
    public void m_inciden_Modif(){
        // TODO add your handling code here:

   
       
    }
   //---------------------------------------------------------------------------------------
  public void m_inciden_Faltas_de_un_Empleado() {
    
       
       
        
    }    
   //---------------------------------------------------------------------------------------
  public void m_Vacaciones_UnEmpleado() {
        
    }    

}//class
