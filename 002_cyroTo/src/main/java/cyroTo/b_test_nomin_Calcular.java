/*
 * Holds payroll calculation tests. m_Master_Calcular_Nomina dispatches on a local selector.
 * m_llena_BN_Nomina builds a sample header with a fixed pay period, salary and paid days.
 * m_diasVacaciones_tieneDerecho passes two date strings to c_NomCalc_25_Empleado_Params and prints
 * the number of days it returns.
 */
package cyroTo;

import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;

import lanreLix.rh.Nomina.BN_RH_nomina_CAB;

import cyroTo.rh.calcularNomina.c_NomCalc_25_Empleado_Params;

public class b_test_nomin_Calcular {
    
    
    
    void m_Master_Calcular_Nomina(){
        
        // Set to 1, so only the calculation case runs; 2 runs the vacation-days check, and any
        // other value does nothing.
        int oper_OPER = 1;
        
        switch(oper_OPER) {
            
            case 1:     m_Calcular_Nomina();                                  break;
            case 2:     m_diasVacaciones_tieneDerecho();                  break;
           
        }
        
    }    
    
    void m_Calcular_Nomina(){
        
    }

    BN_RH_nomina_CAB m_llena_BN_Nomina(){
        BN_RH_nomina_CAB bn_cab = new BN_RH_nomina_CAB();
        bn_cab.setFolio(305);
        bn_cab.setSerie("BB"); 
        
        
        bn_cab.setId_empleado(101);           
        bn_cab.setEmpleado("ANA MARTINEZ RUIZ");
        bn_cab.setRFC("GASM840110AB1");
        
        bn_cab.setRegimen_fiscal( "605" );                  
        bn_cab.setCURP( "GASM840110MGRRTR09" );
        bn_cab.setNSS( "12345678901" ); 
        
        
        bn_cab.setDomic_CP("12345");
        
        bn_cab.setDomic_Edo("Guerrero");
        
        // Unlike the period dates below, which are fixed literals, the labor relation start and
        // the creation stamps move with the clock, so this header changes from run to run.
        bn_cab.setFecha_iniRelacLab(Date.valueOf(  LocalDate.now().minusYears(3) ));

        
        bn_cab.setFecha_creacion( Date.valueOf( LocalDate.now() ));
        bn_cab.setHora_creacion( Time.valueOf( LocalTime.now() ));

        bn_cab.setFecha_pago( Date.valueOf(LocalDate.now()) );
        
        // Date.valueOf(String) needs the yyyy-[m]m-[d]d form and throws IllegalArgumentException
        // for anything else, so an edited literal in another format fails at run time.
        bn_cab.setFecha_IniPeriodo( Date.valueOf("2025-03-16") );
        bn_cab.setFecha_FinPeriodo( Date.valueOf("2025-03-31") );
        


        bn_cab.setSalario_DI( 400d );
        bn_cab.setNumDiasPagados(15d);
        bn_cab.setRiesgo_puesto("2");
        bn_cab.setMetodoDePago("PUE");
        
        bn_cab.setTipo_nomina("O");
        bn_cab.setTipo_regimencontratac("02-Sueldos");
        bn_cab.setTipo_contrato("01");
        bn_cab.setPeriodicidadDePago("05");
        
               
        
        return bn_cab;
    }   
    
    
    
                    void m_diasVacaciones_tieneDerecho(){
                        
                        c_NomCalc_25_Empleado_Params c_diasDerechoVacac = new c_NomCalc_25_Empleado_Params();
                        
                        String cad_fecha_1 = "2020-01-01";
                        String cad_fecha_2 = "2025-02-10";
                        
                        // The result is an int taken straight from the calculator and printed;
                        // this method adds no checks on it.
                        int dias = c_diasDerechoVacac.m_diasVacaciones_tieneDerecho(cad_fecha_1, cad_fecha_2);
                        
                        
                        System.out.println("Dias derecho vacacion " + dias );                    
                        
                        
                    }

                    
}
