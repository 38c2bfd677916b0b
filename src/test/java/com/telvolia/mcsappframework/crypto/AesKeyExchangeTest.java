package com.telvolia.mcsappframework.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The key exchange of the app's start, with the server's side done in plain JDK crypto. */
@RunWith(RobolectricTestRunner.class)
public class AesKeyExchangeTest {

    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    @Test
    public void serverKeysOpenWithTheAppsRsaKeyAndDriveAes() throws Exception {
        RsaCipher.generateKeys();
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, Base64.getDecoder().decode(RsaCipher.Keys.publicModulus)),
                new BigInteger(1, Base64.getDecoder().decode(RsaCipher.Keys.publicExponent))));
        PrivateKey key = RsaCipher.loadPrivateKey(RsaCipher.Keys.privateKey);
        AesCipher.saveKeys(RsaCipher.decrypt(key, rsa(publicKey, KEY)), RsaCipher.decrypt(key, rsa(publicKey, IV)));

        assertEquals("签到 ok", AesCipher.decrypt(AesCipher.encrypt("签到 ok")));
        // a large reply comes gzip-packed and Base64-encoded inside the AES
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(zipped);
        gzip.write("[{\"ID\":1,\"Name\":\"北京\"}]".getBytes(StandardCharsets.UTF_8));
        gzip.close();
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec(IV.getBytes()));
        String reply = Base64.getEncoder().encodeToString(
                aes.doFinal(Base64.getEncoder().encodeToString(zipped.toByteArray()).getBytes()));
        assertEquals("[{\"ID\":1,\"Name\":\"北京\"}]", AesCipher.decrypt(reply));
    }

    private static String rsa(PublicKey key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
