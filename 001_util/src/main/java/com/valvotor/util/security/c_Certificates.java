/*
 * Converts X.509 certificates and key files between raw bytes, Base64, uppercase hex and PEM text,
 * and signs text with an encrypted PKCS#8 private key using SHA256withRSA. Path-based methods read
 * the file, through m_LeePathArchivo_devuelve_arrBytes or a FileInputStream, and hand the bytes to
 * the byte-array variants. Certificate conversions parse with CertificateFactory and re-encode to
 * DER before any Base64 or hex step. Most failures are caught: the method returns "" or null and
 * leaves a description in the shared field v_msg, so callers check the result first and only then
 * read v_msg.
 */
package com.valvotor.util.security;

import com.valvotor.util.util.c_String;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.apache.commons.ssl.util.Hex;
import org.apache.commons.ssl.PKCS8Key;

public class c_Certificates{
    /**
     * Message from the most recent failure, shared by every method of the instance; most
     * successful calls leave it unchanged, so it only means something right after a call returns
     * "" or null.
     */
    public String    v_msg="";

    
    /**
     * Codifica arreglo de Bytes a Base64
     * @param arr_Bytes_a_Codificar
     * @return 
     */
    public String m_Base64_Codificar(byte[] arr_Bytes_a_Codificar){
        // A null array gives "" instead of an exception; a zero-length array also encodes to "",
        // so the empty result alone cannot tell the two apart.
        if(arr_Bytes_a_Codificar==null){
            v_msg="c_CErtificates: arg_arrBytes recibido es null";
            return "";
        }
        String cadenaCodificada="";
        // The basic encoder uses the standard alphabet with "=" padding and no line breaks; for
        // example 3 bytes become 4 characters and 4 bytes become 8.
        cadenaCodificada= Base64.getEncoder().encodeToString(arr_Bytes_a_Codificar);       // Returnar codificacion
        return cadenaCodificada;
    }
    
    /**
     * Codifica un .cer o .key en formato Base64
     * @param arg_path_to_File
     * @return 
     */
    public String m_Base64_Codificar(String arg_path_to_File){
        // On a read failure the reader has already put the I/O error in v_msg and returned null,
        // so only the empty result is needed here.
        byte[] arr_byte=m_LeePathArchivo_devuelve_arrBytes(arg_path_to_File);
        if(arr_byte==null){
            return "";
        }else{
            return m_Base64_Codificar(arr_byte);
        }
        
    }
    
    /**
     * Genera un formato CER PEM(texto) desde un archivo .cer (arr_byte)
     * @param arg_CER_in_arr_byte
     * @param arg_formatearAddEnterCada64Cars si TRUE: agrega saltos de linea \r\n 
     * cada 64 caracteres, si FALSE se devuelve en una sola linea
     * @return 
     */
    public String m_CER_to_PEM_from_arrByte(byte[] arg_CER_in_arr_byte,boolean arg_formatearAddEnterCada64Cars){
        // The certificate is already in memory, so no file is involved; both binary DER bytes and
        // PEM text bytes are accepted by the X.509 factory downstream.
        InputStream inStream = new ByteArrayInputStream(arg_CER_in_arr_byte);
        return m_CER_to_PEM_fromInputStream(inStream,arg_formatearAddEnterCada64Cars);
    }
    
    
    
    /**
     * Genera un formato CER PEM(texto) desde un path a un archivo *.CER
     * @param arg_pathFile
     * @param arg_formatearAddEnterCada64Cars si TRUE: agrega saltos de linea \r\n 
     * cada 64 caracteres, si FALSE se devuelve en una sola linea
     * @return 
     */
    public String m_CER_to_PEM_fromPathFile(String arg_pathFile,boolean arg_formatearAddEnterCada64Cars){
        InputStream inStream=null;
        try {
            // The stream opened here is closed by m_CER_to_PEM_fromInputStream once the
            // certificate is parsed; a missing file stops before that, returning "" with the
            // exception text in v_msg.
            inStream = new FileInputStream(arg_pathFile);
        } catch (FileNotFoundException err) {
            v_msg=err.toString();
            return "";
        }
        return m_CER_to_PEM_fromInputStream(inStream,arg_formatearAddEnterCada64Cars);
    }
    
    /**
     * Algoritmo interno para leer InputStream con los bytes del .cer
     * Normalmente solo es invocado desde las funciones m_CER_to_PEM_from_arrByte y m_CER_to_PEM_fromPathFile
     * @param arg_formatearAddEnterCada64Cars si TRUE: agrega saltos de linea \r\n 
     * cada 64 caracteres, si FALSE se devuelve en una sola linea
     * @return 
     */
    public String m_CER_to_PEM_fromInputStream(InputStream inStream,boolean arg_formatearAddEnterCada64Cars){
        try {
            // Parsing and then calling getEncoded yields the certificate's DER form, so the output
            // is the same whether the input was DER or PEM with BEGIN/END lines, and the result
            // carries no such header lines.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(inStream);
            // Closing right after parsing also releases the file opened by
            // m_CER_to_PEM_fromPathFile.
            inStream.close();
            byte[] arrByte = cert.getEncoded();
            String cadBytes="";
            for (int r=0;r<arrByte.length;r++){ cadBytes+=arrByte[r]; }

            // The Base64 length is 4 × ceil(n/3); for example a 1000-byte certificate gives 1336
            // characters.
            String cadBase64= m_Base64_Codificar(arrByte);                                  // Codificacion Base64

           /*  Importante: Limpia saltos de linea y espacios
                -- cualquier cambio en el texto del Certificado altera su valor (y su hash),
                   por lo que se deja el texto sin saltos de linea ni espacios.
            */
            cadBase64=cadBase64.replace("\r", "").replace("\n","");                        // limpia todos los ENTER
            cadBase64= cadBase64.replace(" ","").replace("\n","");        // elimina espacios y saltos de linea
            // With formatting on, "\r\n" is appended to each piece returned by
            // c_String.m_String_To_ArrStrings, the last piece included, so the text always ends
            // with a line break; with formatting off it is one line with no break.
            if(arg_formatearAddEnterCada64Cars){
                String[] arr_Cadena64Caracteres= c_String.m_String_To_ArrStrings(cadBase64, 64);       // convert_String_a_Array de strings c/u de 64
                String  cadenaConSaltoRenCada64="";     // variable temporal para Algoritmo f=(n)
                for(int cuenta=0;cuenta<arr_Cadena64Caracteres.length;cuenta++){
                    cadenaConSaltoRenCada64+=arr_Cadena64Caracteres[cuenta] + "\r\n";
                }
                cadBase64=cadenaConSaltoRenCada64;
            }
            
            return cadBase64;
        } catch (CertificateException | IOException err) {
            v_msg=err.toString();
            return "";
        }        
    }
    
    /**
     * Firma una cadena/texto/Base64 con llave Privada requiere (*.KEY)(Base64/Cadena), Clave_Original_Encriptada(archivo.KEY), Cadena_A_Firmar
     * @param arg_Key_Base64 es el archivo .KEY en Formato Base64
     * @param arg_Contrasena_de_LlavePriv
     * @param arg_Cadena_a_Firmar
     * @return 
     */
    public String m_Sella_CadenaConLlavePrivada(String arg_Key_Base64, String arg_Contrasena_de_LlavePriv, String arg_Cadena_a_Firmar){
        //------------------------------------------------------
        // ---  Decodifica el archivo .KEY (Base64) a bytes
        //------------------------
        byte[] arrbyte= Base64.getDecoder().decode(arg_Key_Base64);
        // The key must be single-line Base64 in the standard alphabet; the basic decoder throws
        // IllegalArgumentException on other input, and nothing in this method catches it.
        return m_Sella_CadenaConLlavePrivada(arrbyte, arg_Contrasena_de_LlavePriv, arg_Cadena_a_Firmar);
    }
    /**
     * Firma una cadena/texto con llave Privada requiere (*.KEY)(Base64/Cadena), Clave_Original_Encriptada(archivo.KEY), Cadena_A_Firmar
     * @param arg_arr_Byte_FileKEY es el archivo .KEY (como array Bytes)
     * @param arg_Contrasena_de_LlavePriv
     * @param arg_Cadena_a_Firmar
     * @return 
     */
    public String m_Sella_CadenaConLlavePrivada(byte[] arg_arr_Byte_FileKEY, String arg_Contrasena_de_LlavePriv, String arg_Cadena_a_Firmar){
        // These checks run before any parsing, so PKCS8Key never receives an empty or null
        // password or a null key; each case returns "" with its own message.
        if(arg_Contrasena_de_LlavePriv==null || arg_Contrasena_de_LlavePriv.equals("")){
            v_msg="Error:  Contraseña de file.KEY tiene valor Vacio Empty()";
            return "";
        }
        if(arg_arr_Byte_FileKEY==null){
            v_msg="Error: Archivo .KEY (byte[]) se recibio NULL";
            return "";
        }
        
        
        PKCS8Key pkcs8 =null;
        try {
            // PKCS8Key decrypts the key bytes with the password; a wrong password or an unreadable
            // key raises GeneralSecurityException, which is reported as a password error.
            pkcs8 = new PKCS8Key( arg_arr_Byte_FileKEY,  arg_Contrasena_de_LlavePriv.toCharArray());
        } catch (GeneralSecurityException err) {
            v_msg="Error en Contrasena de llave Privada *.key \n" + err.toString() + "\n" + err.getMessage();
            return "";
        }
        PrivateKey miPrivateKey = pkcs8.getPrivateKey();
        
        
        
        // ----------------------------------------------------
        // ---  Inicia
        // ---   FIRMA DIGITAL
        // ----------------------------
        Signature firmadorRSA=null;
        try {
            String cad_MetodoDigestion= "SHA256withRSA";
            // The SunRsaSign provider is named explicitly and SHA256withRSA needs an RSA private
            // key; any other key fails in initSign with InvalidKeyException and gives "". The
            // signature is as long as the key modulus, so a 2048-bit key yields 256 bytes, which
            // is 344 Base64 characters.
            firmadorRSA = java.security.Signature.getInstance(cad_MetodoDigestion, "SunRsaSign");
            firmadorRSA.initSign(miPrivateKey);
            // The text is signed as UTF-8 bytes, so whoever verifies must hash the same UTF-8
            // encoding; for text with non-ASCII characters another charset gives different bytes
            // and the signature does not match.
            byte[] arr_byte=arg_Cadena_a_Firmar.getBytes(StandardCharsets.UTF_8);
            firmadorRSA.update(arr_byte);
            byte[] miFirmaDigital = firmadorRSA.sign();
            return m_Base64_Codificar(miFirmaDigital);
        } catch ( NoSuchProviderException |NoSuchAlgorithmException | InvalidKeyException | SignatureException err) {
            v_msg=err.toString();
            return "";
        }
	}
    
    /**
     * Lee un archivo .CER o .KEY y lo convierte a cadena HEXadecimal
     * @param arg_pathToKEY_File especificar path de archivo .cer 
     * (El archivo .CER debe ser Binario NO TEXTO, en caso contratio sera leído
     * como Texto y no como Binario será incorrecta)
     * @return 
     */
    public String m_CER_o_KEY_file_to_HEXadecimal(String arg_pathToKEY_File){
        // When the file cannot be read, the null array makes the byte variant overwrite v_msg with
        // its own null message, so the I/O error text is not kept.
        byte[] arr= m_LeePathArchivo_devuelve_arrBytes(arg_pathToKEY_File);
        return m_CER_o_KEY_file_to_HEXadecimal(arr);
            
    }
    
    /**
     * Convierte un archivo .CER o .KEY en Formato Hexadecimal (texto)
     * @param arg_arr_KEYfile
     * @return 
     */
    public String m_CER_o_KEY_file_to_HEXadecimal(byte[] arg_arr_KEYfile) {
        // devuelve vacio si no se recibio KEY_file convertido a ARR BYTES
        if(arg_arr_KEYfile==null){
            v_msg="Es null el array byte[]";
            return "";
        }
        final String HEXES = "0123456789ABCDEF";
        // The capacity is exactly two characters per byte, so the builder never has to grow.
        final StringBuilder hex = new StringBuilder( 2 * arg_arr_KEYfile.length );
        for ( final byte b : arg_arr_KEYfile ) {
            // Each byte becomes two uppercase digits, high nibble first. Masking before the shift
            // keeps negative bytes in range: byte 0xA7 (-89) gives 0xA0 >> 4 = 10, which is 'A',
            // and 0x07, which is '7', so the result is "A7".
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }
    
    
    /**
     * Convierte un Certificado en formato PEM raw (texto) a un Certificado en formato Base64
     * (sin el Prefijo "---BEGIN CERTIFICATE....---" y el Sufijo "---END CERTIFICATE----..." )
     * @param arg_PEM_texto
     * @return 
     */
    public String m_PEM_to_Base64(String arg_PEM_texto){
        // If parsing fails, m_PEM_to_arrBytes returns null and m_Base64_Codificar turns that into
        // "", replacing the parse error in v_msg with its own null message.
        byte[] arr_bytes= m_PEM_to_arrBytes(arg_PEM_texto);
        return this.m_Base64_Codificar(arr_bytes);
    }

    /**
     * Convierte un Certificado en formato PEM(texto) a HEXadecimal
     * @param arg_PEM_texto
     * @return 
     */
    public String m_PEM_to_HEX(String arg_PEM_texto){
        // A null from a failed parse comes back as "", and the hex converter's null message
        // replaces the parse error.
        byte[] arr_bytes= m_PEM_to_arrBytes(arg_PEM_texto);
        return this.m_CER_o_KEY_file_to_HEXadecimal(arr_bytes);
    }
    
    /**
     * Convierte un Certificado en formato PEM(texto) (con el Prefijo "----BEGIN CERTIFICATE-----" y Sufijo "------END CERTIFICATE-----" a Array de Bytes
     * @param arg_PEM_texto
     * @return 
     */
    public byte[] m_PEM_to_arrBytes(String arg_PEM_texto){
        // Text without the exact BEGIN CERTIFICATE prefix is treated as bare Base64 and wrapped in
        // header and footer lines, so both full PEM and the single-line output of
        // m_CER_to_PEM_fromInputStream are accepted.
        if(!arg_PEM_texto.startsWith("-----BEGIN CERTIFICATE")){           // Si No tiene el Prefijo "------BEGIN CERTIFICATE..."
            arg_PEM_texto= "-----BEGIN CERTIFICATE-----\n"
                            + arg_PEM_texto
                            + "\n-----END CERTIFICATE-----";
            
        }

        try {
            // The factory parses the PEM text and getEncoded returns the DER bytes, so the result
            // is the binary certificate, not the text.
            byte[] certif_bytes = arg_PEM_texto.getBytes("utf-8");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(new  ByteArrayInputStream(certif_bytes));

            return certificate.getEncoded();
            
            
        } catch (UnsupportedEncodingException | CertificateException ex) {
            // Any failure gives null, not an empty array; the other methods in this class handle
            // that through the null checks in m_Base64_Codificar and the hex converter.
            v_msg= "c_Certificate:" + ex.getMessage();
            return null;
        }
    }
    
    /**
     * Convierte un Certificado en en formato HexaDecimal a formato Array de Bytes
     * @param arg_CER_o_KEY_HexadecimalFormat
     * @return 
     */
    public byte[] m_Hexadecimal_to_ByteArr(String arg_CER_o_KEY_HexadecimalFormat){
        // Goes in the opposite direction from m_CER_o_KEY_file_to_HEXadecimal; nothing here
        // catches errors from Hex.decode or sets v_msg.
        return Hex.decode(arg_CER_o_KEY_HexadecimalFormat);
    }
   
    /**
     * Lee un archivo *.CER o *.KEY  desde un path y devuelve un lista de bytes
     * @param arg_pathFile
     * @return 
    */
    public byte[] m_LeePathArchivo_devuelve_arrBytes(String arg_pathFile){
        try {
            // The whole file is read into memory in one call; any I/O error returns null with the
            // exception text in v_msg, and every path-based method in this class relies on that
            // null.
            return  Files.readAllBytes(Paths.get(arg_pathFile));
        } catch (IOException err) {
            v_msg=err.toString();
            return null;
        }
    }
    
    /**
     * Extrae el número de serie CSD (20 dígitos) de un certificado en formato Base64
     * @param arg_certificado_base64 El certificado en formato Base64
     * @return El número de serie CSD de 20 dígitos o cadena vacía si no se encuentra
     */
    public String m_ExtraerNumeroSerie_de_Cert(String arg_certificado_base64) {
        // Validar parámetro de entrada
        if (arg_certificado_base64 == null || arg_certificado_base64.trim().isEmpty()) {
            // Null, empty or whitespace-only input stops here with "".
            v_msg = "Error: Certificado base64 es null o vacío";
            return "";
        }
        
        // Line breaks and spaces are removed first, so a multi-line Base64 certificate, such as
        // the formatted output of m_CER_to_PEM_fromInputStream, is scanned as one string.
        try {
            // Limpiar el certificado de caracteres especiales
            String certificado_limpio = arg_certificado_base64
                .replace("\r", "")
                .replace("\n", "")
                .replace(" ", "")
                .trim();
            
            // Longitud del patrón a buscar
            int longitudPatron = 27;
            
            // Buscar patrones de 27 caracteres que puedan ser CSD
            for (int i = 0; i <= certificado_limpio.length() - longitudPatron; i++) {
                // Every start offset is tried one character at a time, so windows need not line up
                // with the certificate's own 4-character Base64 groups; the first window that
                // passes both tests is returned.
                String candidato = certificado_limpio.substring(i, i + longitudPatron);
                
                // Validar que sea carácter Base64
                try {
                    // A window of 27 alphabet characters decodes without padding to exactly 20
                    // bytes: 24 characters give 18 bytes and the last 3 give 2 more. Windows that
                    // contain "=" fail this test.
                    if (candidato.matches("[A-Za-z0-9+/]{" + longitudPatron + "}")) {
                        // Intentar decodificar como Base64
                        byte[] serialBytes = Base64.getDecoder().decode(candidato);
                        // The 20 bytes are read as UTF-8 and kept only if they are twenty ASCII
                        // digits, so a match means the window encodes the digit characters
                        // themselves.
                        String numeroSerie = new String(serialBytes, "UTF-8");
                        
                        // Verificar si es un número de serie válido (20 dígitos)
                        if (numeroSerie.matches("\\d{20}")) {
                            v_msg = "Número de serie CSD extraído: " + numeroSerie;
                            return numeroSerie;
                        }
                    }
                } catch (Exception e) {
                    // Continuar con el siguiente candidato
                    continue;
                }
            }
            
            // This is reached when no window matches, including input shorter than 27 characters,
            // where the loop never runs.
            v_msg = "No se encontró número de serie CSD válido en el certificado";
            return "";
            
        } catch (Exception ex) {
            v_msg = "Error: " + ex.getMessage();
            return "";
        }
    }



}
