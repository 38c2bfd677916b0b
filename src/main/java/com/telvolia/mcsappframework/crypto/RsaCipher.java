package com.telvolia.mcsappframework.crypto;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The app's side of the AES key exchange: the app makes an RSA key pair and sends the public
 * modulus and exponent (Base64 of their unsigned big-endian bytes); the server sends back the AES
 * key and IV, each RSA-encrypted with PKCS#1 v1.5 padding and Base64-encoded, and decrypt opens them.
 */
public class RsaCipher {

    /** The key pair of this run; all null until generateKeys. */
    public static class Keys {
        /** PKCS#8, Base64. */
        public static String privateKey;
        public static String publicModulus;
        public static String publicExponent;
    }

    public static void generateKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
        Keys.publicModulus = unsignedBase64(publicKey.getModulus());
        Keys.publicExponent = unsignedBase64(publicKey.getPublicExponent());
        Keys.privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
    }

    public static PrivateKey loadPrivateKey(String privateKey) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
    }

    public static String decrypt(PrivateKey key, String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), Charset.forName("UTF-8"));
    }

    private static String unsignedBase64(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            bytes = trimmed;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
