package com.velratra.taxizoneclients.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 of the backend protocol: the request field "req" and the reply field "res".
 * Key and IV come from one setting, "key:iv" (16 characters each), which the backend reads too:
 * the system property {@link #SETTING}, else {@link #DEFAULT_SETTING}.
 */
public class AesCipher {
    public static final String SETTING = "taxizone.aes";
    public static final String DEFAULT_SETTING = "taxizone-key-016:taxizone-iv-0016";

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AesCipher() {
        String[] parts = System.getProperty(SETTING, DEFAULT_SETTING).split(":", 2);
        key = new SecretKeySpec(parts[0].getBytes(StandardCharsets.UTF_8), "AES");
        iv = new IvParameterSpec(parts[1].getBytes(StandardCharsets.UTF_8));
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
