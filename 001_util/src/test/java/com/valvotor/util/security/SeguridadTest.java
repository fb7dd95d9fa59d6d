/*
 * Round-trip tests for the two text ciphers of c_Encriptar_Maines, and for signing a string with a
 * password-protected private key, checked against the matching public key.
 */
package com.valvotor.util.security;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import org.junit.jupiter.api.Test;

class SeguridadTest {

    @Test
    void cifradoAESYPropioIdaYVuelta() {
        c_Encriptar_Maines enc = new c_Encriptar_Maines();
        String aes = enc.m_ENCRIPTAR_Master("Contraseña segura 123", true);
        // The AES form carries a prefix, and encrypting the same text twice gives different
        // output, yet both decrypt.
        assertTrue(aes.startsWith("AES256:"));
        assertNotEquals(aes, enc.m_ENCRIPTAR_Master("Contraseña segura 123", true));
        assertEquals("Contraseña segura 123", enc.m_DES_ENCRIPTAR_Master(aes));
        String propio = enc.m_ENCRIPTAR_Master("clave123", false);
        assertEquals("clave123", enc.m_DES_ENCRIPTAR_Master(propio));
        // Altering the end of the ciphertext makes decryption return null instead of throwing.
        assertNull(enc.m_DES_ENCRIPTAR_Master(aes.substring(0, aes.length() - 4) + "AAAA"));
    }

    @Test
    void sellaCadenaConLlaveKeyCifrada() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair par = gen.generateKeyPair();
        // .key as PKCS#8 EncryptedPrivateKeyInfo (DER), password protected
        String alg = "PBEWithSHA1AndDESede";
        Cipher cifra = Cipher.getInstance(alg);
        cifra.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(alg).generateSecret(new PBEKeySpec("12345678a".toCharArray())),
                new PBEParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 2048));
        byte[] key = new EncryptedPrivateKeyInfo(cifra.getParameters(), cifra.doFinal(par.getPrivate().getEncoded())).getEncoded();

        String cadena = "||4.0|A|1|2024-03-15T08:30:00|Café||";
        c_Certificates cert = new c_Certificates();
        // The key goes in as Base64 text. The signature comes out as Base64 and must verify as
        // SHA256withRSA over the UTF-8 bytes, including the accented character.
        String sello = cert.m_Sella_CadenaConLlavePrivada(Base64.getEncoder().encodeToString(key), "12345678a", cadena);
        Signature ver = Signature.getInstance("SHA256withRSA");
        ver.initVerify(par.getPublic());
        ver.update(cadena.getBytes(StandardCharsets.UTF_8));
        assertTrue(ver.verify(Base64.getDecoder().decode(sello)), cert.v_msg);

        // The raw-bytes overload with a wrong password returns "" and records the reason in v_msg.
        // An empty password also gives "".
        assertEquals("", cert.m_Sella_CadenaConLlavePrivada(key, "otra", cadena));
        assertFalse(cert.v_msg.isEmpty());
        assertEquals("", new c_Certificates().m_Sella_CadenaConLlavePrivada(key, "", cadena));
        // Hex text is read two digits per byte with lower case accepted, so "30820a" gives three
        // bytes.
        assertArrayEquals(new byte[]{0x30, (byte) 0x82, 0x0A}, cert.m_Hexadecimal_to_ByteArr("30820a"));
    }
}
