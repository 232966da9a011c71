/*
 * Holds one shared key in a singleton and encrypts or decrypts strings with it. setRandomKey must
 * run before the one-argument encrypt and decrypt, which fail on a null key. The two-argument
 * forms take any key, and every failure comes back as IllegalStateException.
 */
package com.sy277.app.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the per-process random key (16 characters, so AES-128). The output
 * is Base64 of a fresh random 16-byte IV followed by the cipher text.
 */
public class AESEncrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static final AESEncrypt INSTANCE = new AESEncrypt();
    /**
     * One shared generator for the IVs, so encrypting the same text twice gives different output.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * volatile so that a key set on one thread is seen by calls made on another.
     */
    private volatile String randomKey;

    public static AESEncrypt getInstance() {
        return INSTANCE;
    }

    public void setRandomKey(String key) {
        this.randomKey = key;
    }

    public String encrypt(String plain) {
        return encrypt(plain, randomKey);
    }

    public String decrypt(String encrypted) {
        return decrypt(encrypted, randomKey);
    }

    public String encrypt(String plain, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            // Example: 5 bytes of text pad to one 16-byte block; adding the 16-byte IV makes 32
            // bytes, which Base64 writes as 44 characters.
            return new String(Base64.encodeBase64(out), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    public String decrypt(String encrypted, String key) {
        try {
            byte[] in = Base64.decode(encrypted);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 decoded bytes are the IV and the rest is the cipher text, mirroring
            // encrypt. Input shorter than 16 bytes fails here and is rethrown below.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("AES decrypt failed", e);
        }
    }

    private static SecretKeySpec keySpec(String key) {
        // This counts characters, not bytes. A 16-character key with non-ASCII characters gives
        // more than 16 UTF-8 bytes, so it is then not an AES-128 key.
        if (key == null || key.length() != 16) {
            throw new IllegalArgumentException("AES key must be 16 characters");
        }
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
