package talriVik;

import com.valvotor.util.security.c_Certificates;

import lanreLix.vt.reg_SD_SAT_Timbrar_EmisorYsellos_BN;

/**
 * Sella XML con la llave .KEY y el PAsword proporcionados
 */
public class c_cfdi_H_sellar_xml {
    /**
     * Reason for the last failure. The caller reads it when an empty seal is returned.
     */
    String v_msg = "";
    String v_result_selloDelEmisor= "";
    
    /**
     * Sella la cadena original
     * Con la llave (archivo .KEY en Base64) del emisor y su contraseña
     * @param a_bn_emisor Datos del emisor con la llave y su password
     * @param arg_cadenaOriginal String Cadena original a sellar
     * 
     * @return String Cadena en formato Base64, o "" si hubo error
     */
    public String m_sellar_CadenaOriginal(reg_SD_SAT_Timbrar_EmisorYsellos_BN a_bn_emisor
            , String arg_cadenaOriginal){
        // A null or empty password is rejected before the key is touched.
        if (a_bn_emisor.getFE_KEYcer_password() == null || a_bn_emisor.getFE_KEYcer_password().isEmpty())                
        {
            v_msg = "Error:  Password de file.KEY tiene valor Vacio Empty()";
            return "";
        }
        
        c_Certificates miCertif = new c_Certificates();
        // An empty Base64 key is rejected before any sealing is attempted.
        if(a_bn_emisor.getFE_KEYcer_formato_2_Base64().length() == 0){
            v_msg = "Error:  KEYCerBase64 tiene valor Vacio Empty()";
            return "";
        }
        // Sella La cadena 
        v_result_selloDelEmisor = miCertif.m_Sella_CadenaConLlavePrivada(a_bn_emisor.getFE_KEYcer_formato_2_Base64()
            , a_bn_emisor.getFE_KEYcer_password() // arg_FEPassword_emisor 
            , arg_cadenaOriginal);
        // An empty result is the helper's failure signal. Its own message is appended to explain
        // the cause.
        if (v_result_selloDelEmisor.equals("")){
            v_msg = "Error en el Sellado cadena original\n" + miCertif.v_msg;
            return "";
        }
        return v_result_selloDelEmisor;
    }
    
}
