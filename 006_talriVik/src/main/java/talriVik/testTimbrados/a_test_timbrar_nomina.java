/*
 * Builds a sample payroll stamping request by hand, sends it through c_cfdi_A_MasterNomina and
 * prints what comes back. m_Master_Test_Nomina picks the operation. m_test_Timbrar_CFDI_Nomina
 * then takes the issuer-and-seals bean from m_crear_BN_Emisor and the payroll header with its
 * detail lines from m_llena_BN_Nomina, and passes both to m_00_MASTER_TIMBRAR_NOMINA. The issuer
 * bean gets its certificate, key and key password from m_CErtif_obtener, chosen by an int code. No
 * state is kept between calls, since each run constructs new beans.
 */
package talriVik.testTimbrados;

import com.valvotor.util.util.c_StrToNum;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;

import lanreLix.rh.Nomina.BN_RH_nomina_CAB;
import lanreLix.rh.Nomina.BN_RH_nomina_DET;
import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;
import lanreLix.vt.reg_SD_SAT_Timbrar_respuestaTimbrado_BN;

import talriVik.c_cfdi_A_MasterNomina;

public class a_test_timbrar_nomina {

    void m_Master_Test_Nomina() {
        
        // The operation code is fixed at 1 here, so every call stamps; change this value to reach
        // another branch.
        int oper_1timbrar_3cancelar = 1; 
        
        // Only code 1 has a branch, so any other value leaves the method without doing anything.
        switch (oper_1timbrar_3cancelar) {
            case 1: m_test_Timbrar_CFDI_Nomina(); break;
        } 
        
    }//()
    
    void m_test_Timbrar_CFDI_Nomina() {
        
        // The two builders do not read each other's output, so building the issuer before the
        // payroll header has no effect on either bean.
        reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos = m_crear_BN_Emisor();
        
        BN_RH_nomina_CAB bn_cab_nomina = m_llena_BN_Nomina();
        
        //ejecutar timbrado
        c_cfdi_A_MasterNomina miC_timbrar = new c_cfdi_A_MasterNomina();
        // The master call takes both beans and returns one response bean, whose fields are printed
        // below.
        reg_SD_SAT_Timbrar_respuestaTimbrado_BN bn_respuesta =  miC_timbrar.m_00_MASTER_TIMBRAR_NOMINA(bn_emisorYSellos, bn_cab_nomina);
    
        
        
        // Prints the success flag, the short and detailed messages and the stamped XML, so a
        // failed stamp shows its messages in the console.
        System.out.println("REsp " + bn_respuesta.isTimbrado_Ok() +  "   msg " + bn_respuesta.getMsg() + "\n " +
        bn_respuesta.getMsgDetallado() +  "  xml\n" + bn_respuesta.getXml_timbrado()
        
        );
        
        
    }//()  
    
    /**
     * Returns a header with three detail lines in cuerpo_partidas, in the order P001, O002, D001.
     * Of the amounts set, 100.00 of taxed perception less the 95.25 deduction leaves 4.75.
     */
    BN_RH_nomina_CAB m_llena_BN_Nomina() {

        BN_RH_nomina_CAB bn_cab = new BN_RH_nomina_CAB();

        bn_cab.setFolio(100);
        bn_cab.setSerie("BB");

        bn_cab.setId_empleado(101);
        bn_cab.setEmpleado("EMPLEADO DE PRUEBA");
        bn_cab.setRFC("XEXX010101AB1");
        bn_cab.setRegimen_fiscal("605");
        bn_cab.setCURP("XEXX010101HDFXXX00");
        bn_cab.setNSS("00000000000");

        bn_cab.setDomic_CP("39713");
        bn_cab.setDomic_Edo("Guerrero");

        // The employment start is three years before the run date, so it moves with the clock, as
        // do the creation, payment and period dates below.
        bn_cab.setFecha_iniRelacLab(Date.valueOf(LocalDate.now().minusYears(3)));

        // The daily salary is passed as a double, while the detail amounts further down are
        // BigDecimal.
        bn_cab.setSalario_DI(315.25);
        bn_cab.setRiesgo_puesto("2");
        bn_cab.setMetodoDePago("PUE");

        bn_cab.setTipo_nomina("O");
        bn_cab.setTipo_regimencontratac("02-Sueldos");
        bn_cab.setTipo_contrato("01");

        bn_cab.setFecha_creacion(Date.valueOf(LocalDate.now()));
        bn_cab.setHora_creacion(Time.valueOf(LocalTime.now()));
        
        bn_cab.setFecha_pago(Date.valueOf(LocalDate.now()));

        // Period start and end are both the run date, while days paid is set on its own to 2.0;
        // neither value is derived from the other.
        bn_cab.setFecha_IniPeriodo(Date.valueOf(LocalDate.now()));
        bn_cab.setFecha_FinPeriodo(Date.valueOf(LocalDate.now()));
        bn_cab.setNumDiasPagados(2.0d);

        bn_cab.setPeriodicidadDePago("05"); //catalogo c_PeriodicidadPago

        // The three adds below all go through getCuerpo_partidas, so the list is set here before
        // any of them.
        bn_cab.setCuerpo_partidas(new ArrayList<>());

        BN_RH_nomina_DET bn_partida = new BN_RH_nomina_DET();
        bn_partida.setId_concepto("P001");
        bn_partida.setId_sat("001"); //sueldos rayas jornales
        bn_partida.setConcepto("Sueldos, Salarios Rayas y Jornales");
        bn_partida.setCantidad(BigDecimal.ONE);
        // The amount is parsed from the text 100.00 by c_StrToNum rather than built from a double
        // literal.
        bn_partida.setPercep_grav(c_StrToNum.m_StringToBigDecimal("100.00"));
        bn_cab.getCuerpo_partidas().add(bn_partida);

        
        BN_RH_nomina_DET bn_partida2 = new BN_RH_nomina_DET();
        bn_partida2.setId_concepto("O002");
        bn_partida2.setId_sat("002"); 
        bn_partida2.setConcepto("Subsidio para el empleo efectivamente entregado al trabajador");
        // This line has zero in both cantidad and percep_grav, so it adds nothing to the sample's
        // amounts.
        bn_partida2.setCantidad(BigDecimal.ZERO);
        bn_partida2.setPercep_grav(BigDecimal.ZERO);
        bn_cab.getCuerpo_partidas().add(bn_partida2);

        BN_RH_nomina_DET bn_partida3 = new BN_RH_nomina_DET();
        bn_partida3.setId_concepto("D001");
        // Reuses SAT id 001 from the first line; the two lines differ in id_concepto and in which
        // amount field holds a value.
        bn_partida3.setId_sat("001"); 
        bn_partida3.setConcepto("Seguridad Social");
        bn_partida3.setCantidad(BigDecimal.ZERO);
        bn_partida3.setPercep_grav(BigDecimal.ZERO);
        // Only this line sets deduccion, and its percep_grav is set to zero just above.
        bn_partida3.setDeduccion(c_StrToNum.m_StringToBigDecimal("95.25"));
        bn_cab.getCuerpo_partidas().add(bn_partida3);

        return bn_cab;
    }//()
    
    
    
    /**
     * Fills the stamping-service login, the issuer data and the certificate fields, the last three
     * taken from m_CErtif_obtener with codes 1, 2 and 3.
     */
    reg_SD_SAT_Timbrar_EmisorYsellos_BN m_crear_BN_Emisor() {

        reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos = new reg_SD_SAT_Timbrar_EmisorYsellos_BN();

        bn_emisorYSellos.setPAC_nombre("sw_pac");
        bn_emisorYSellos.setPAC_user("usuario@pac.example");
        bn_emisorYSellos.setPAC_pass("PAC_PASSWORD");

        bn_emisorYSellos.setEmisor_rfc("EDE010101AA1");
        bn_emisorYSellos.setEmisor_Nombre("EMPRESA DEMO");
        bn_emisorYSellos.setEmisor_regimenFiscal("601");
        bn_emisorYSellos.setEmisor_codigoPostal("39690");
        bn_emisorYSellos.setEmisor_registroPatronal("A0000000000");
        bn_emisorYSellos.setEmisor_curp("");

        //certificado de CSD para conexion al PAC
        bn_emisorYSellos.setFE_noCertificadoEmisor("00001000000509772845");
        bn_emisorYSellos.setFE_CertificadoSHA1emisor(m_CErtif_obtener(1));
        bn_emisorYSellos.setFE_KEYcer_formato_2_Base64(m_CErtif_obtener(2));
        bn_emisorYSellos.setFE_KEYcer_password(m_CErtif_obtener(3));
        
        // The name set here is passed on with the bean under Motor_cadenaoriginal.
        bn_emisorYSellos.setMotor_cadenaoriginal("motor_sat");
        
        return bn_emisorYSellos;
    }//()    
    
    
    
    /**
     * Returns the certificate for 1 and the key in Base64 for 2, read from the setting
     * fe.key.base64. Any other value, not only 3, falls through to the password.
     */
    String m_CErtif_obtener(int a_1Certif_2KeyBase64_3Pass) {

        // Codes are checked in order, 1 then 2; any value that is neither reaches the final
        // return.
        if (a_1Certif_2KeyBase64_3Pass == 1) {
            return "MIIF7zCCA9egAwIBAgIUMDAwMDEwMDAwMDA1MDk3NzI4NDUwDQYJKoZIhvcNAQELBQAwggGEMSAwHgYDVQQDDBdBVVRPUklEQUQgQ0VSVElGSUNBRE9SQTEuMCwGA1UECgwlU0VSVklDSU8gREUgQURNSU5JU1RSQUNJT04gVFJJQlVUQVJJQTEaMBgGA1UECwwRU0FULUlFUyBBdXRob3JpdHkxKjAoBgkqhkiG9w0BCQEWG2NvbnRhY3RvLnRlY25pY29Ac2F0LmdvYi5teDEmMCQGA1UECQwdQVYuIEhJREFMR08gNzcsIENPTC4gR1VFUlJFUk8xDjAMBgNVBBEMBTA2MzAwMQswCQYDVQQGEwJNWDEZMBcGA1UECAwQQ0lVREFEIERFIE1FWElDTzETMBEGA1UEBwwKQ1VBVUhURU1PQzEVMBMGA1UELRMMU0FUOTcwNzAxTk4zMVwwWgYJKoZIhvcNAQkCE01yZXNwb25zYWJsZTogQURNSU5JU1RSQUNJT04gQ0VOVFJBTCBERSBTRVJWSUNJT1MgVFJJQlVUQVJJT1MgQUwgQ09OVFJJQlVZRU5URTAeFw0yMTExMDUyMDQxMzRaFw0yNTExMDUyMDQxMzRaMIG9MR8wHQYDVQQDExZLSU5HTyBTWVNURU1TIFNBIERFIENWMR8wHQYDVQQpExZLSU5HTyBTWVNURU1TIFNBIERFIENWMR8wHQYDVQQKExZLSU5HTyBTWVNURU1TIFNBIERFIENWMSUwIwYDVQQtExxLU1kwMTAzMzEyNDMgLyBOVUJINjkwMTEzRjQyMR4wHAYDVQQFExUgLyBOVUJINjkwMTEzSEdSWFNDMDExETAPBgNVBAsTCEFjYXB1bGNvMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjG2O9ly6GReLXRItMXkXOvH0BkaTMwJ1LNCgyNCXcoDLBQs5otlxsVwNP8ID+83RSpC8GnB6AtyejVd8O2IdOIJVw4TX97n66SAyCaMBcUMJt4NaF1O/GnqmphjtMItM9R2TBisp4aiKENP1pytp6chpEcstp9KcDA1yEjE1fN0vxs1AsC/sM4awYXTd5b/ehnE+pmpGgD0HKcgP4MJIxphh/i6pfr9p61f+wlnCJVEKixjA9VrfZuMWh1v4RSVCHi19GoSst+8I4eB6qSawe1aEYGpWYgwJoiv1YYxU/kJXnq2cyh281qM5dmTmM45pgytQ9qohgmRCzKDAcIz74wIDAQABox0wGzAMBgNVHRMBAf8EAjAAMAsGA1UdDwQEAwIGwDANBgkqhkiG9w0BAQsFAAOCAgEABXmsSHz8sZInDA20vvACKOShAsC3/pZhmZhfKRl/+dS4oQQFuspJyJTzQSwt/HcVJkoG9Tzxjl+accRjNLUopS3UN0l9LCbDDko4ze7WvY+LSveGWbu6JYcrDnFCj6voMp6cC+0pYKEkl8du4A+1efYfj6pmi+RvzfGliCBVw4+tusZOBqm1WEtY+yarprbhwptNG87Ge5WUkOqoFqloe+F2Aj13AERGPytGZ1CKYm+mVd9aHJy9z0qtuBKPHAYelI/EWQo4ByGR8CoicIm9fsYnBgcVKPTgn1qMEtcAehFrH/6yfxI6ePOfGDwuvBd9LoqK+34LlkpueiwbQmbd7ZqKhCRqQLk9KuCY6DPv3qoOLpPzQqZFyJdvvHhMBiF/s2iXCo4LxW0fa0yK2GD/fpZT0Ye6aWR71BGG77i1BQRvolZTAz6KtupUWJFwGsMoxdWNJ4Bn+jhLqW7EGZFKUOxmJ27bFysH132QNq1gxbhpiCaHI6F92RIpOfiYy//nmwFyLIb+cACGeneXCf08xLeNzfPclimpC7quCgHZi7Zigzbxd2si7KBQZods4gyxCVdb61Y1+FCgYQssA6vLHFokq0yMZybnVWI5UP5q2m+rVW3Cg6Lj04cj75oSNnJhj49EQyrtl8Uc384BOvZqJaQVz3i9XFfktGcBkt1hD9k=";
        }

        if (a_1Certif_2KeyBase64_3Pass == 2) {
            // The property is read at each call, so it must be set on the running JVM, for example
            // with -D, before m_crear_BN_Emisor runs.
            return System.getProperty("fe.key.base64", "");
        }

        //certificado password
        return "KEY_PASSWORD";
    }//()    
    
    
}//class
