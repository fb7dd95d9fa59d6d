/*
 * Builds sample payroll data for a stamping test. m_llena_BN_Nomina returns a header with two
 * detail lines. m_crear_BN_Emisor returns the issuer, the provider credentials and the signing
 * material, taking the certificate, key and key password one by one from m_CErtif_obtener with
 * selectors 1, 2 and 3. m_MASTER_Test_Nomina picks which test to run from a selector held in a
 * local variable. The two builders share no state: each call creates new objects, and the header's
 * dates and times come from the clock at the moment of the call.
 */
package cyroTo;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;

import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

public class a_test_RH_nomina_CrearYtimbrar {

    
    void m_MASTER_Test_Nomina(){
        
        // Fixed at 1, so the switch runs the single-receipt test; set it to 2 to run the bulk one,
        // and any other value matches no case, so the method returns having run nothing.
        int oper_OPER = 1;
        
        switch(oper_OPER) {
            
            case 1:    m_test_crear_UN_Recibo_y_timbrar();        break;
            case 2:    m_test_crear_MASIVO_recibosNomina();       break;
           
        }
    }

    private void m_test_crear_MASIVO_recibosNomina() {

        
    }    

    private void m_test_crear_UN_Recibo_y_timbrar() {

    }

    /**
     * Fills one header field by field and attaches two detail lines; nothing is read from outside,
     * so every call yields the same values apart from the clock-based dates and time.
     */
    BN_RH_nomina_CAB m_llena_BN_Nomina(){
        BN_RH_nomina_CAB bn_cab = new BN_RH_nomina_CAB();
        bn_cab.setFolio(100);
        bn_cab.setSerie("BB"); 
        
        
        bn_cab.setId_empleado(101);           
        bn_cab.setEmpleado("MARIA GARCIA SOTO");
        bn_cab.setRFC("GASM840110AB1");
        
        bn_cab.setRegimen_fiscal( "605" );                  
        bn_cab.setCURP( "GASM840110MGRRTR09" );
        bn_cab.setNSS( "12345678901" ); 
        
        
        bn_cab.setDomic_CP("12345");
        
        bn_cab.setDomic_Edo("Guerrero");
        
        // The labor relation start is three calendar years before today; on a leap day,
        // LocalDate.minusYears falls back to the last day of February.
        bn_cab.setFecha_iniRelacLab(Date.valueOf(  LocalDate.now().minusYears(3) ));
        
        bn_cab.setSalario_DI( 315.25 );
        
        bn_cab.setRiesgo_puesto("2");
        bn_cab.setMetodoDePago("PUE");
        
        bn_cab.setTipo_nomina("O");
        bn_cab.setTipo_regimencontratac("02-Sueldos");
        bn_cab.setTipo_contrato("01");
        // Date and time come from two separate clock reads, so a call made right at midnight can
        // pair one day's date with the next day's time; Time.valueOf also drops the fraction of a
        // second.
        bn_cab.setFecha_creacion( Date.valueOf( LocalDate.now() ));
        bn_cab.setHora_creacion( Time.valueOf( LocalTime.now() ));

        bn_cab.setFecha_pago( Date.valueOf(LocalDate.now()) );
        // Period start and end are both today, so the period spans a single day.
        bn_cab.setFecha_IniPeriodo( Date.valueOf(LocalDate.now()) );
        bn_cab.setFecha_FinPeriodo( Date.valueOf(LocalDate.now()) );

        bn_cab.setNumDiasPagados( 2d );
        
        bn_cab.setPeriodicidadDePago("05");
        
        
        //Declarar la lista
        bn_cab.setCuerpo_partidas(new ArrayList<BN_RH_nomina_DET>());
        
        
        //Nomina DET
        BN_RH_nomina_DET bn_partida = new BN_RH_nomina_DET();
        bn_partida.setId_concepto("P001");
        bn_partida.setId_sat("001");
        bn_partida.setConcepto("Sueldos, Salarios Rayas y Jornales"); 
        bn_partida.setCantidad(BigDecimal.ONE);  
        bn_partida.setPercep_grav(BigDecimal.TEN);        
        // The list is assigned above before either add runs, and the lines are added in this
        // order, so this one comes first.
        bn_cab.getCuerpo_partidas().add(bn_partida);
        
        
        //Nomina DET
        BN_RH_nomina_DET bn_partida2 = new BN_RH_nomina_DET();
        bn_partida2.setId_concepto("O002");
        bn_partida2.setId_sat("002");
        bn_partida2.setConcepto("Subsidio para el empleo efectivamente entregado al trabajador");
        // The second line carries zero quantity and zero taxable amount, so the taxable sum of the
        // two lines stays at 10 + 0 = 10.
        bn_partida2.setCantidad(BigDecimal.ZERO);  
        bn_partida2.setPercep_grav(BigDecimal.ZERO); 
        

        bn_cab.getCuerpo_partidas().add(bn_partida2);        
        
        
        return bn_cab;
    }   

    /**
     * Fills the issuer and signing object in a fixed order: provider name and credentials, issuer
     * identity, certificate number, then three calls to m_CErtif_obtener whose selector decides
     * which piece comes back.
     */
    reg_SD_SAT_Timbrar_EmisorYsellos_BN m_crear_BN_Emisor(){ 
        reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos = new reg_SD_SAT_Timbrar_EmisorYsellos_BN();
        
        bn_emisorYSellos.setPAC_nombre( "sw_pac" );
        bn_emisorYSellos.setPAC_user( "usuario@pac.example" );
        bn_emisorYSellos.setPAC_pass( "PAC_PASSWORD" );

        bn_emisorYSellos.setEmisor_rfc( "EDE010331AB1" );
        bn_emisorYSellos.setEmisor_Nombre( "EMPRESA DEMO" );

        bn_emisorYSellos.setEmisor_regimenFiscal( "601" );
        bn_emisorYSellos.setEmisor_codigoPostal( "54321" );

        bn_emisorYSellos.setEmisor_registroPatronal( "A0000000000" );
        bn_emisorYSellos.setEmisor_curp( "" );



        bn_emisorYSellos.setFE_noCertificadoEmisor( "00001000000000000000" );

        // Each of the three setters triggers its own call, so the key is re-read from the system
        // property every time this builder runs, and a change to that property between runs is
        // picked up.
        bn_emisorYSellos.setFE_CertificadoSHA1emisor( this.m_CErtif_obtener( 1 ) );
        bn_emisorYSellos.setFE_KEYcer_formato_2_Base64( this.m_CErtif_obtener( 2 ) );
        bn_emisorYSellos.setFE_KEYcer_password( this.m_CErtif_obtener( 3 ) );
        
        
        bn_emisorYSellos.setMotor_cadenaoriginal( "motor_sat" );
        
        
        return bn_emisorYSellos;
    }

    // 1 = certificado, 2 = llave en Base64, otro valor = password de la llave
    String m_CErtif_obtener(int a_1Certif_2KeyBase64_3Pass){
        
        // The key (2) comes from the setting fe.key.base64, the other branches return a fixed string.
        // Any selector other than 1 or 2, including 0 or a negative, yields the password.
        if (a_1Certif_2KeyBase64_3Pass == 1) {
            String cadena_Certif = "MIIF7zCCA9egAwIBAgIUMDAwMDEwMDAwMDA1MDk3NzI4NDUwDQYJKoZIhvcNAQELBQAwggGEMSAwHgYDVQQDDBdBVVRPUklEQUQgQ0VSVElGSUNBRE9SQTEuMCwGA1UECgwlU0VSVklDSU8gREUgQURNSU5JU1RSQUNJT04gVFJJQlVUQVJJQTEaMBgGA1UECwwRU0FULUlFUyBBdXRob3JpdHkxKjAoBgkqhkiG9w0BCQEWG2NvbnRhY3RvLnRlY25pY29Ac2F0LmdvYi5teDEmMCQGA1UECQwdQVYuIEhJREFMR08gNzcsIENPTC4gR1VFUlJFUk8xDjAMBgNVBBEMBTA2MzAwMQswCQYDVQQGEwJNWDEZMBcGA1UECAwQQ0lVREFEIERFIE1FWElDTzETMBEGA1UEBwwKQ1VBVUhURU1PQzEVMBMGA1UELRMMU0FUOTcwNzAxTk4zMVwwWgYJKoZIhvcNAQkCE01yZXNwb25zYWJsZTogQURNSU5JU1RSQUNJT04gQ0VOVFJBTCBERSBTRVJWSUNJT1MgVFJJQlVUQVJJT1MgQUwgQ09OVFJJQlVZRU5URTAeFw0yMTExMDUyMDQxMzRaFw0yNTExMDUyMDQxMzRaMIG9MR8wHQYDVQQDExZLSU5HTyBTWVNURU1TIFNBIERFIENWMR8wHQYDVQQpExZLSU5HTyBTWVNURU1TIFNBIERFIENWMR8wHQYDVQQKExZLSU5HTyBTWVNURU1TIFNBIERFIENWMSUwIwYDVQQtExxLU1kwMTAzMzEyNDMgLyBOVUJINjkwMTEzRjQyMR4wHAYDVQQFExUgLyBOVUJINjkwMTEzSEdSWFNDMDExETAPBgNVBAsTCEFjYXB1bGNvMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjG2O9ly6GReLXRItMXkXOvH0BkaTMwJ1LNCgyNCXcoDLBQs5otlxsVwNP8ID+83RSpC8GnB6AtyejVd8O2IdOIJVw4TX97n66SAyCaMBcUMJt4NaF1O/GnqmphjtMItM9R2TBisp4aiKENP1pytp6chpEcstp9KcDA1yEjE1fN0vxs1AsC/sM4awYXTd5b/ehnE+pmpGgD0HKcgP4MJIxphh/i6pfr9p61f+wlnCJVEKixjA9VrfZuMWh1v4RSVCHi19GoSst+8I4eB6qSawe1aEYGpWYgwJoiv1YYxU/kJXnq2cyh281qM5dmTmM45pgytQ9qohgmRCzKDAcIz74wIDAQABox0wGzAMBgNVHRMBAf8EAjAAMAsGA1UdDwQEAwIGwDANBgkqhkiG9w0BAQsFAAOCAgEABXmsSHz8sZInDA20vvACKOShAsC3/pZhmZhfKRl/+dS4oQQFuspJyJTzQSwt/HcVJkoG9Tzxjl+accRjNLUopS3UN0l9LCbDDko4ze7WvY+LSveGWbu6JYcrDnFCj6voMp6cC+0pYKEkl8du4A+1efYfj6pmi+RvzfGliCBVw4+tusZOBqm1WEtY+yarprbhwptNG87Ge5WUkOqoFqloe+F2Aj13AERGPytGZ1CKYm+mVd9aHJy9z0qtuBKPHAYelI/EWQo4ByGR8CoicIm9fsYnBgcVKPTgn1qMEtcAehFrH/6yfxI6ePOfGDwuvBd9LoqK+34LlkpueiwbQmbd7ZqKhCRqQLk9KuCY6DPv3qoOLpPzQqZFyJdvvHhMBiF/s2iXCo4LxW0fa0yK2GD/fpZT0Ye6aWR71BGG77i1BQRvolZTAz6KtupUWJFwGsMoxdWNJ4Bn+jhLqW7EGZFKUOxmJ27bFysH132QNq1gxbhpiCaHI6F92RIpOfiYy//nmwFyLIb+cACGeneXCf08xLeNzfPclimpC7quCgHZi7Zigzbxd2si7KBQZods4gyxCVdb61Y1+FCgYQssA6vLHFokq0yMZybnVWI5UP5q2m+rVW3Cg6Lj04cj75oSNnJhj49EQyrtl8Uc384BOvZqJaQVz3i9XFfktGcBkt1hD9k=";
            return cadena_Certif;
            
        }else if (a_1Certif_2KeyBase64_3Pass == 2) {
  // System.getProperty with a non-null default never returns null, so callers get a String even
  // when the JVM was started without -Dfe.key.base64.
  String cadena_KeyCer_b64 = System.getProperty("fe.key.base64", "");
            return cadena_KeyCer_b64;
            
        }else{
            return "KEY_PASSWORD";
        }
    }
    
    

}
