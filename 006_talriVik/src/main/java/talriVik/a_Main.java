/*
 * Prints a marker line and runs the CFDI ingreso with Carta Porte stamping test through its
 * m_Master_Test entry point.
 */
package talriVik;

import talriVik.testTimbrados.a_test_timbrar_CFDIingresoConComplemenCartaPorte;

public class a_Main {

    public static void main(String[] args) {
        
        System.out.println("entra");
        
        // Para probar CFDI ingreso mas carta porte
        a_test_timbrar_CFDIingresoConComplemenCartaPorte miC_Tester = new a_test_timbrar_CFDIingresoConComplemenCartaPorte();
        miC_Tester.m_Master_Test();
        
        
    }
   
}
