/*
 * Encrypts and decrypts short strings in two formats and picks the decryption path from the text
 * itself. m_ENCRIPTAR_Master produces one of two outputs. The first is AES-256-GCM output prefixed
 * "AES256:", with a fresh salt and IV on every call and a key derived by PBKDF2 from claMas. The
 * second is a digits-only form starting "MIIB" that wraps reversed, shifted character codes in
 * random digits. m_DES_ENCRIPTAR_Master undoes either: short text passes through unchanged, a
 * leading "MII" selects the digit decoder and anything else goes to AES, which returns null when
 * its prefix is missing.
 */
package com.valvotor.util.security;

import com.valvotor.util.util.c_StrToNum;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class c_Encriptar_Maines{
    /**
     * Digits per encoded character in the digit format; the decoder hardcodes the same 3 in
     * longitud_codigo and uses this field only in its error message.
     */
    private int v_largChar=3;
    /**
     * Random digits placed after "MIIB" (this field) and at the end (the next field), both cut off
     * again by the decoder, so text written with other counts no longer decodes.
     */
    private int v_leftRandom=20;
    private int v_rightRandom=15;
    /**
     * Offset added to each code point, so every code point below 800 encodes as exactly three
     * digits, from 200 up to 999.
     */
    private int v_corri=200;
    /**
     * Message from the last failure; successful calls do not clear it.
     */
    public String v_msg="";
    
    // CONFIGURACIÓN AES-256 ENCRIPTACIÓN
    private final String AES_ALGORITHM = "AES/GCM/NoPadding";
    /**
     * The 16-byte salt and 12-byte IV are stored in front of the ciphertext, so decryption reads
     * them back from offsets 0 and 16; the 128-bit tag adds 16 bytes to every ciphertext.
     */
    private final int GCM_IV_LENGTH = 12;                      // 96 bits para GCM
    private final int GCM_TAG_LENGTH = 128;                    // 128 bits de autenticación
    private final int SALT_LENGTH = 16;                        // 128 bits de salt
    private final int KEY_LENGTH = 256;                        // AES-256
    /**
     * Every encryption and decryption runs these PBKDF2 rounds again, because the salt changes
     * with each message and no derived key is kept between calls.
     */
    private final int PBKDF2_ITERATIONS = 100000;              // Iteraciones para derivar clave
    private final String PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA256";
    /**
     * Marks AES output; m_DES_CRIPTAR_SEGURO_AES256 and m_esEncriptadoSeguro test for it.
     */
    private final String SECURE_PREFIX = "AES256:";            // Prefijo para identificar formato
    /**
     * Password that the Master wrappers pass to both AES methods; text encrypted with one value
     * decrypts only with the same value.
     */
    private final String claMas ="<MASTER_KEY>";                // clave Maestra

    
  public String m_ENCRIPTAR_Master(String a_texto_PLANO, boolean a_criptar_AES256){
      // Encripta con AES-256-GCM si a_criptar_AES256 es TRUE, si no con el metodo propio
      
      String textoEncriptado= (a_criptar_AES256) ? this.m_CRIPTAR_SEGURO_AES256(a_texto_PLANO, claMas)     // Encriptacion Nueva AES_256
                                                   : m_CRIPTAR_MAinesHN(a_texto_PLANO);       // Encriptacion con metodo propio
                                                   
      // On the AES path, null or empty text returns null; on the digit path, empty text still
      // produces a 39-character frame of "MIIB" and 35 random digits.
      return textoEncriptado;
  }
  
  public String m_DES_ENCRIPTAR_Master(String a_claveEncriptada){
        // Null and empty input give "" rather than null.
        if (a_claveEncriptada == null || a_claveEncriptada.isEmpty()) {
            return "";
        }
        // Real ciphertext is never this short. Digit output is at least 39 characters. AES output
        // for one byte of plaintext is 16 + 12 + 1 + 16 = 45 bytes, which is 60 Base64 characters
        // plus the 7-character prefix, 67 in all. So anything shorter is treated as a value stored
        // unencrypted.
        if(a_claveEncriptada.length() < 20){     // texto pequenio, no encriptado
            return a_claveEncriptada;
        }
        
        // AES output starts with "AES256:" and never matches "MII", so this test separates the two
        // formats; a plain value of 20 or more characters without either prefix goes on to the AES
        // decoder and comes back as null.
        if(a_claveEncriptada.startsWith("MII")){      // Es encriptado por el metodo propio
            return this.m_DESCRIPTAR_MainesHN(a_claveEncriptada);
        
        }
        // Retorna null si: 1=El texto no tiene el prefijo AES256:
        //                  2=La desencriptación produce un Exception
        
        return this.m_DES_CRIPTAR_SEGURO_AES256(a_claveEncriptada, claMas); 

  }
  
  
  
    /**
     * Encrypta texto plano usando AES-256-GCM
     * @param textoPlano: El texto a encriptar
     * @param claveMaestra: La clave maestra para derivar la clave de encriptación
     * @return String en formato: AES256:Base64(salt + iv + datosEncriptados)
     */
    public String m_CRIPTAR_SEGURO_AES256(String textoPlano, String claveMaestra) {
        // Empty or null plaintext returns null without setting v_msg, unlike the password check
        // below.
        if (textoPlano == null || textoPlano.isEmpty()) {
            return null;
        }
        
        if (claveMaestra == null || claveMaestra.isEmpty()) {
            v_msg="Error: La clave maestra no puede estar vacía";
            return null;
        }
        
        try {
            // The salt and IV come from SecureRandom on every call, so encrypting the same text
            // twice gives different output.
            SecureRandom secureRandom = new SecureRandom();
            
            // 1. Generar salt aleatorio
            byte[] salt = new byte[SALT_LENGTH];
            secureRandom.nextBytes(salt);
            
            // 2. Generar IV aleatorio
            byte[] iv = new byte[GCM_IV_LENGTH];
            secureRandom.nextBytes(iv);
            
            // 3. Derivar clave desde la clave maestra usando PBKDF2
            SecretKey key = m_derivarClave(claveMaestra, salt);
            
            // 4. Encriptar con AES-GCM
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            // The tag length is in bits; doFinal appends the 16-byte tag to the ciphertext and
            // decryption verifies it.
            GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec);
            
            byte[] textoBytes = textoPlano.getBytes(StandardCharsets.UTF_8);
            byte[] cipherText = cipher.doFinal(textoBytes);
            
            // 5. Concatenar: salt + IV + datos encriptados
            byte[] resultado = new byte[salt.length + iv.length + cipherText.length];
            // The layout is salt at bytes 0–15, IV at 16–27, then ciphertext with its tag. For
            // example, 5 bytes of UTF-8 become 16 + 12 + 21 = 49 bytes, which is 68 Base64
            // characters, or 75 with the prefix.
            System.arraycopy(salt, 0, resultado, 0, salt.length);
            System.arraycopy(iv, 0, resultado, salt.length, iv.length);
            System.arraycopy(cipherText, 0, resultado, salt.length + iv.length, cipherText.length);
            
            // 6. Convertir a Base64 y agregar prefijo
            return SECURE_PREFIX + Base64.getEncoder().encodeToString(resultado);
            
        } catch (Exception e) {
            // Any failure, including an unavailable algorithm, returns null with the exception
            // message.
            v_msg="Error al encriptar: " + e.getMessage();
            return null;
        }
    }
    
    /**
     * Desencripta texto encriptado usando AES-256-GCM
     * @param textoEncriptado: El texto encriptado con formato AES256:...
     * @param claveMaestra: La misma clave maestra usada para encriptar
     * @return El texto original en claro
     */
    public String m_DES_CRIPTAR_SEGURO_AES256(String textoEncriptado, String claveMaestra) {
        if (textoEncriptado == null || textoEncriptado.isEmpty()) {
            return null;
        }
        
        // Digit-format or plain text lacks the prefix and is refused here with null.
        if (!textoEncriptado.startsWith(SECURE_PREFIX)) {
            v_msg="Error: El texto no tiene el formato esperado (AES256:)";
            return null;
        }
        
        if (claveMaestra == null || claveMaestra.isEmpty()) {
            v_msg="Error: La clave maestra no puede estar vacía";
            return null;
        }
        
        try {
            // 1. Quitar prefijo y decodificar Base64
            String base64Data = textoEncriptado.substring(SECURE_PREFIX.length());
            // Invalid Base64 throws IllegalArgumentException, which the general catch below turns
            // into null.
            byte[] datos = Base64.getDecoder().decode(base64Data);
            
            // 2. Extraer salt, IV y datos encriptados
            byte[] salt = new byte[SALT_LENGTH];
            byte[] iv = new byte[GCM_IV_LENGTH];
            // For input shorter than 28 bytes this length is negative; the resulting exception
            // falls to the general catch and gives null.
            byte[] cipherText = new byte[datos.length - SALT_LENGTH - GCM_IV_LENGTH];
            
            System.arraycopy(datos, 0, salt, 0, SALT_LENGTH);
            System.arraycopy(datos, SALT_LENGTH, iv, 0, GCM_IV_LENGTH);
            System.arraycopy(datos, SALT_LENGTH + GCM_IV_LENGTH, cipherText, 0, cipherText.length);
            
            // 3. Derivar clave desde la clave maestra
            SecretKey key = m_derivarClave(claveMaestra, salt);
            
            // 4. Desencriptar con AES-GCM
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
            // The key is derived again from the stored salt, so only the same master password
            // rebuilds it.
            cipher.init(Cipher.DECRYPT_MODE, key, gcmSpec);
            
            byte[] textoBytes = cipher.doFinal(cipherText);
            return new String(textoBytes, StandardCharsets.UTF_8);
            
        } catch (AEADBadTagException e) {
            v_msg="Error: Clave maestra incorrecta o datos corruptos";
            return null;
        } catch (Exception e) {
            v_msg="Error al desencriptar: " + e.getMessage();
            return null;
        }
    }
    
    /**
     * Deriva una clave de 256 bits desde una contraseña usando PBKDF2
     */
    private SecretKey m_derivarClave(String password, byte[] salt) throws Exception {
        // Derives 256 bits (32 bytes) with HMAC-SHA256; the same password and salt always give the
        // same key.
        PBEKeySpec spec = new PBEKeySpec(
            password.toCharArray(), 
            salt, 
            PBKDF2_ITERATIONS, 
            KEY_LENGTH
        );
        SecretKeyFactory factory = SecretKeyFactory.getInstance(PBKDF2_ALGORITHM);
        byte[] keyBytes = factory.generateSecret(spec).getEncoded();
        spec.clearPassword();  // Limpiar por seguridad
        return new SecretKeySpec(keyBytes, "AES");
    }
    
    /**
     * Verifica si una clave está encriptada con AES-256 (nuevo método)
     */
    public boolean m_esEncriptadoSeguro(String texto) {
        // Checks only the prefix; the rest is neither decoded nor verified.
        return texto != null && texto.startsWith(SECURE_PREFIX);
    }
    
    
    
    
    // ========================================================================
    // MÉTODOS LEGACY - Mantener para compatibilidad con datos existentes
    // ========================================================================
    
    private String m_CRIPTAR_MAinesHN(String arg_Clave_Normal) {  // /MetodoPropio
        // Builds the reversed string by prepending one character at a time; the decoder prepends
        // again, which restores the original order.
        String temp_clave_AlReves = "";
        for (int x = 0; x < arg_Clave_Normal.length(); x++) {
            temp_clave_AlReves = arg_Clave_Normal.substring(x, x + 1) + temp_clave_AlReves;
        }

        String clave_Encriptada = "";
        //Proceso de Encriptacion Default
        for (int x = 0; x < temp_clave_AlReves.length(); x++) {
            // Example: "ab" reversed is "ba"; 'b' is 98 + 200 = 298 and 'a' is 97 + 200 = 297,
            // giving "298297", which is framed as "MIIB", 20 random digits, "298297" and 15 random
            // digits.
            int v_Unicode = temp_clave_AlReves.codePointAt(x);      // codigo ACII del char
            v_Unicode += v_corri;
            clave_Encriptada += m_agregarCerosIzquierda(v_Unicode + "");
        }
        return  "MIIB" + m_random(v_leftRandom) + clave_Encriptada + m_random(v_rightRandom);
    }

    /*
         * Descripta / Descifra una Clave Encriptada con el metodo propio
         */
    private  String  m_DESCRIPTAR_MainesHN(String arg_ClaveEncriptada) {
    // MetodoPropio Descifrar/Desencriptar
        if(arg_ClaveEncriptada == null // vacío
            || arg_ClaveEncriptada.length() == 0){  
            return "";
       
        }
        // Text without the prefix is returned as it is, the same pass-through rule that
        // m_DES_ENCRIPTAR_Master applies.
        if(!arg_ClaveEncriptada.startsWith("MII")){
            return arg_ClaveEncriptada;
        }
        
        // Eliminar pre(MIIB + random(n)) y post(random(x)) String con
        arg_ClaveEncriptada= arg_ClaveEncriptada.substring(4 + v_leftRandom);
        arg_ClaveEncriptada= arg_ClaveEncriptada.substring(0, arg_ClaveEncriptada.length() - v_rightRandom);
        
        try{
            String clave_Decodificada = "";
            int longitud_codigo = 3;
            // Reads three digits at a time, subtracts 200 and prepends each character: "298297"
            // gives 98, which is 'b', then 97, which puts 'a' in front, for "ab". If the length is
            // not a multiple of three, substring throws and the catch below handles it.
            for (int x = 0; x < arg_ClaveEncriptada.length(); x += longitud_codigo) {
                int codigo_char_actual = c_StrToNum.m_StringToInt(arg_ClaveEncriptada.substring(x,x + longitud_codigo));
                codigo_char_actual = codigo_char_actual - v_corri;
                clave_Decodificada =(char)codigo_char_actual + clave_Decodificada;      //converir a Chart
            }
            return clave_Decodificada;
        }catch(StringIndexOutOfBoundsException err){
            v_msg="Error: DES Pass Maines,  \nLongitud esperada exp(" + v_largChar + ") no corresponde";
            return arg_ClaveEncriptada;  // En caso de error devuelve la cadena sin prefijo ni sufijo
       
        }   
              
    }

    
    
    

    private String m_random(int arg_longitud) {       // random NumericoSolamente
        String cad_Random = "";
        for (int x = 0; x < arg_longitud; x++) {
            // Each digit is 0 to 9; these digits are only padding and are discarded when decoding.
            cad_Random += (int)(Math.random() * 10);
        }
        return cad_Random;
    }

    private String m_agregarCerosIzquierda(String arg_char) {
        // Pads to v_largChar digits; with the 200 offset every code point below 800 is already
        // three digits, and longer values are returned unpadded.
        if (arg_char.length() == v_largChar) {
            return arg_char;
        }
        int v_cerosPendientes = v_largChar - arg_char.length();
        if (v_cerosPendientes == 1) {
            return "0" + arg_char;
        } else if (v_cerosPendientes == 2) {
            return "00" + arg_char;
        } else { 
            return arg_char;
        }
    }
    
}
