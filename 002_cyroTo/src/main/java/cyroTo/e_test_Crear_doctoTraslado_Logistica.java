/*
 * Runs one operation picked by a fixed selector in a master method, and separately builds an
 * issuer-and-seals bean from literal values and one system property. With the selector at 1 the
 * master calls m_doctoTraslado_Crear, whose body is empty. m_BN_EmisorSellos creates the bean,
 * fills its PAC, issuer and seal fields, and returns it.
 */
package cyroTo;

import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

public class e_test_Crear_doctoTraslado_Logistica {
    
    /**
     * oper_OPER is a local constant, so only case 1 runs as written; any other value reaches
     * default and nothing happens.
     */
    void m_MASTER_Test_Traslado(){
        int oper_OPER =1;//indicar operación
        switch (oper_OPER){
            case 1:
                m_doctoTraslado_Crear();
                break;
            default:
                break;
        }
    }
    /**
     * The body is empty, so a call through the master switch changes nothing.
     */
    public void m_doctoTraslado_Crear(){
            
    }//m_doctoTraslado_Crear
     //======================================================================================================
    reg_SD_SAT_Timbrar_EmisorYsellos_BN m_BN_EmisorSellos(){
               // A new bean is made on each call. Its fields are filled in three groups: PAC
               // access, issuer data, then seals.
               reg_SD_SAT_Timbrar_EmisorYsellos_BN bn_emisorYSellos = new reg_SD_SAT_Timbrar_EmisorYsellos_BN();

//pac
                bn_emisorYSellos.setPAC_nombre("sw_pac");
                // The PAC user and password are literal text. A different account means editing
                // these two lines.
                bn_emisorYSellos.setPAC_user("usuario@pac.example");
                bn_emisorYSellos.setPAC_pass("PAC_PASSWORD");
//datos del emisor
                bn_emisorYSellos.setEmisor_rfc("XAXX010101000");
                bn_emisorYSellos.setEmisor_Nombre("EMPRESA DEMO");
                bn_emisorYSellos.setEmisor_regimenFiscal("601");
                bn_emisorYSellos.setEmisor_codigoPostal("00000");

//sellos
                bn_emisorYSellos.setFE_noCertificadoEmisor("00001000000000000001");
                bn_emisorYSellos.setFE_CertificadoSHA1emisor("MIIF7zCCA9egAwIBAgIUMDAwMDEwMDAwMDA1MDk3NzI4NDUwDQYJKoZIhvcNAQELBQAwggGEMSAwHgYDVQQDDBdBVVRPUklEQUQgQ0VSVElGSUNBRE9SQTEuMCwGA1UECgwlU0VSVklDSU8gREUgQURNSU5JU1RSQUNJT04gVFJJQlVUQVJJQTEaMBgGA1UECwwRU0FULUlFUyBBdXRob3JpdHkxKjAoBgkqhkiG9w0BCQEWG2NvbnRhY3RvLnRlY25pY29Ac2F0LmdvYi5teDEmMCQGA1UECQwdQVYuIEhJREFMR08gNzcsIENPTC4gR1VFUlJFUk8xDjAMBgNVBBEMBTA2MzAwMQswCQYDVQQGEwJNWDEZMBcGA1UECAwQQ0lVREFEIERFIE1FWElDTzETMBEGA1UEBwwKQ1VBVUhURU1PQzEVMBMGA1UELRMMU0FUOTcwNzAxTk4zMVwwWgYJKoZIhvcNAQkCE01yZXNwb25zYWJsZTogQURNSU5JU1RSQUNJT04gQ0VOVFJBTCBERSBTRVJWSUNJT1MgVFJJQlVUQVJJT1MgQUwgQ09OVFJJQlVZRU5URTAeFw0yMTExMDUyMDQxMzRaFw0yNTExMDUyMDQxMzRaMIG9MR8wHQYDVQQDExZLSU5HTyBTWVNURU1TIFNBIERFIENWMR8wHQYDVQQpExZLSU5HTyBTWVNURU1TIFNBIERFIENWMR8wHQYDVQQKExZLSU5HTyBTWVNURU1TIFNBIERFIENWMSUwIwYDVQQtExxLU1kwMTAzMzEyNDMgLyBOVUJINjkwMTEzRjQyMR4wHAYDVQQFExUgLyBOVUJINjkwMTEzSEdSWFNDMDExETAPBgNVBAsTCEFjYXB1bGNvMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjG2O9ly6GReLXRItMXkXOvH0BkaTMwJ1LNCgyNCXcoDLBQs5otlxsVwNP8ID+83RSpC8GnB6AtyejVd8O2IdOIJVw4TX97n66SAyCaMBcUMJt4NaF1O/GnqmphjtMItM9R2TBisp4aiKENP1pytp6chpEcstp9KcDA1yEjE1fN0vxs1AsC/sM4awYXTd5b/ehnE+pmpGgD0HKcgP4MJIxphh/i6pfr9p61f+wlnCJVEKixjA9VrfZuMWh1v4RSVCHi19GoSst+8I4eB6qSawe1aEYGpWYgwJoiv1YYxU/kJXnq2cyh281qM5dmTmM45pgytQ9qohgmRCzKDAcIz74wIDAQABox0wGzAMBgNVHRMBAf8EAjAAMAsGA1UdDwQEAwIGwDANBgkqhkiG9w0BAQsFAAOCAgEABXmsSHz8sZInDA20vvACKOShAsC3/pZhmZhfKRl/+dS4oQQFuspJyJTzQSwt/HcVJkoG9Tzxjl+accRjNLUopS3UN0l9LCbDDko4ze7WvY+LSveGWbu6JYcrDnFCj6voMp6cC+0pYKEkl8du4A+1efYfj6pmi+RvzfGliCBVw4+tusZOBqm1WEtY+yarprbhwptNG87Ge5WUkOqoFqloe+F2Aj13AERGPytGZ1CKYm+mVd9aHJy9z0qtuBKPHAYelI/EWQo4ByGR8CoicIm9fsYnBgcVKPTgn1qMEtcAehFrH/6yfxI6ePOfGDwuvBd9LoqK+34LlkpueiwbQmbd7ZqKhCRqQLk9KuCY6DPv3qoOLpPzQqZFyJdvvHhMBiF/s2iXCo4LxW0fa0yK2GD/fpZT0Ye6aWR71BGG77i1BQRvolZTAz6KtupUWJFwGsMoxdWNJ4Bn+jhLqW7EGZFKUOxmJ27bFysH132QNq1gxbhpiCaHI6F92RIpOfiYy//nmwFyLIb+cACGeneXCf08xLeNzfPclimpC7quCgHZi7Zigzbxd2si7KBQZods4gyxCVdb61Y1+FCgYQssA6vLHFokq0yMZybnVWI5UP5q2m+rVW3Cg6Lj04cj75oSNnJhj49EQyrtl8Uc384BOvZqJaQVz3i9XFfktGcBkt1hD9k=");
                // The setter name and its argument sit on separate lines, but Java still reads
                // them as one call. The key, as Base64 text, comes from the setting fe.key.base64.
                bn_emisorYSellos.setFE_KEYcer_formato_2_Base64
(System.getProperty("fe.key.base64", ""));
                // The key password is literal, while the key itself comes from the property. If
                // fe.key.base64 is unset, getProperty returns the given default "" and the key
                // field gets that.
                bn_emisorYSellos.setFE_KEYcer_password("KEY_PASSWORD");
                bn_emisorYSellos.setMotor_cadenaoriginal("sat");

                // The caller gets the filled bean. Nothing is cached, so a second call builds a
                // new one.
                return bn_emisorYSellos;
    }
 //======================================================================================================       
    
}//class
