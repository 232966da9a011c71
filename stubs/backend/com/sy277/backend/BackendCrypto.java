package com.sy277.backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * Reads what the app sends. token: Base64 of the Base64 text of the AES key encrypted with the
 * app's RSA public key (RSA/ECB/PKCS1Padding). data: Base64 of a 16-byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text of the JSON parameters.
 */
final class BackendCrypto {
    /** Private half of the key pair whose public half is RSAEncrypt.pub (PKCS#8, Base64). */
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDoNKf4f81vUu6ROsV8eVgCYnxDDG/lJScDlmpNU7vW4FR681UktdwsgQNBovIE+JglvXB9cME6vQPwymSEtUMn8F3d5GEUNcR5v5bqkXv/YvLlT7nwDrvBMc5JTIDRWszTAOBSx0BNso2lMIkc/ev/jPffMBTEBuMI68StfCAog3IIhq+hhDED0I0zKcvsBLR2kQAWbWBo+uZXSIeahLu8hWP8zxsgrnuc5jcFOw+OdzprCUJO/7cRO22wllZoYhyGJa4/QHTDskd6XxczxZH0BrWs5uboWLMpBh+tImsLaRkHhTdnCkv0OpjOCajLyOLTtWszxUFPgMkUPajjJuPjAgMBAAECggEAQr1zs9hj3wXanPJj9alY0uKkrY7DEHzzsDPI3O3etN1oWqhaxgDhRgdUvMZNQoGDFYHT9bH1T+Eo40oAxyXkJfQPvqmX/3uOu6GGCmiDV72Ea8VU/3r0mwwqKuYqtkGfUlxTnWc4g7x4usxu9F7FOH+3dLY4mbkTAyrkripZgdrtmqnIEfcNTWoAROJ5TrVkXJcctIUCztvIhELkr59bSCbK2tsZk0g5opMC/XstIQtoYcJWmott6pV6okx0TOrlKQH71m5ov//nEiHFkELHojARglyToZKcHCJJxXxDi3w5SfREL1XYiEUfUuNHSTAco1mKjfXmdoa61XJMrNDukQKBgQD/cY4HFnTMzaGm71/BYfw9bKxjA7v4hAEkjK20ekf2NOtxorZdVIy2ZYNgJxFMQVNgUzCws+r0D7MIOVcFn3CDkFnng11olq1COglaT8MED2XGEjRezE3uBmGK2lV+htttq3xEmnkXgRO0wPgamR7qOByedKFWV3BOL/TKYJbVMwKBgQDotiSbePLt1LUAqMxejdQ1Qp0oIyztOiWaIiLxQ1ByAiIt20T612GBOaIjB6O1zYYC49Tk9XAgFM5FByoGROvxV2Nt9EqejFlbMrEqi9fFuwuc63jfnhuj7hpWtCczBAzfvgCWmwriNhgI9M7StXD0N/KpkTfZfFNotjzd84NWkQKBgQCJr66LeXo5jjks3ufxN5ybi0EcGb4vBRAMoFtc5XB2cC3cUYUUp2c1RWBb6pLzVF7Zk92x0Ti6lt+8dhPG7xrZf2xGUtN9dYIsKVYzPLz0KkyER/m8g0kaHIxlKKxeh9gss/tGizDsD2IM0tqok5JLUzVx35G7FWRucID0uL10awKBgCNWhXiWhU1YX6QZ/e7d2ru7weG2dbwQeGVPib7ZWf32FPqhsXfl/QiCl/x5zIJvE0qdDlc2bjBw+GHDFL6e+LVNb+vijPJGncsbh4vOcJW2Ma1ClLhgahIatiU0dj9o/gt77trv8Fcpn7y8cCvPIbf0RwU46CI+nuvnwJZzxB4BAoGAbfP3oGiej+/a+9sv9lE0FvqPggSDVpHJTgglUX2qQV33uhkcMpiTlYqrYQFDGvlGfZlQU+1Wdi8l5qz+EZjcWOxXT6NOGFrm2sPZc7hSyEp8WrpKBMBATSiUlTEfp1Jmx/WL2pJObxkEt+WynxPdS+Sa8f2R9Qg/p7gjMIze+Wk=";

    private BackendCrypto() {
    }

    static String aesKeyFromToken(String token) throws Exception {
        Base64.Decoder b64 = Base64.getDecoder();
        String inner = new String(b64.decode(token.trim()), StandardCharsets.UTF_8);
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(b64.decode(PRIVATE_KEY)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        return new String(rsa.doFinal(b64.decode(inner.trim())), StandardCharsets.UTF_8);
    }

    static String decryptData(String data, String aesKey) throws Exception {
        byte[] in = Base64.getDecoder().decode(data.trim());
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(in, 0, 16));
        return new String(aes.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
