package com.sy277.app.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the UTF-8 bytes of data with the Base64 X.509 public key and returns the cipher
     * text as Base64. The text must fit one block (at most 245 bytes for a 2048-bit key).
     */
    public static String encryptByPublic(String data, String pubKeyBase64) {
        try {
            byte[] keyBytes = Base64.decode(pubKeyBase64);
            // The key is parsed again on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding adds random bytes, so the same text gives a different token each
            // time. A 16-character AES key fits easily in one block.
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encodeBase64(out), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}
