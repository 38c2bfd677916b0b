package com.telvolia.stub.server;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server side of the transport's crypto: RSA (from the app's public modulus and exponent,
 * RSA/ECB/PKCS1Padding, Base64 out) for the key exchange, then AES/CBC/PKCS5(=PKCS7)Padding with
 * key and IV as UTF-8 strings and Base64 text, as the app's AesCipher does. Large results are
 * gzip'd first (Base64 of the gzip bytes, which starts "H4sI").
 */
final class Crypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    private Crypto() {
    }

    static String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** Modulus and exponent as Base64 of their unsigned big-endian bytes (the app's RsaCipher). */
    static PublicKey rsaPublicKey(String modulus, String exponent) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getMimeDecoder().decode(modulus)), new BigInteger(1, Base64.getMimeDecoder().decode(exponent))));
    }

    static String rsaEncrypt(PublicKey key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesEncrypt(String[] keyIv, String text) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, keyIv).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String[] keyIv, String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        return new String(aes(Cipher.DECRYPT_MODE, keyIv).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String[] keyIv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyIv[0].getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyIv[1].getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    static String gzip(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
