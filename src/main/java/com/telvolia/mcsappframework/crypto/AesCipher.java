/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, using a key and an IV
 * kept in static fields and mirrored to PreferenceCache. saveKeys sets both values. encrypt and
 * decrypt reload both from the cache whenever the in-memory key is empty, then pass the UTF-8
 * bytes of the key and IV to the private cipher helpers. Ciphertext travels as Base64 text.
 */
package com.telvolia.mcsappframework.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.telvolia.mcsappframework.f.GzipUtil;
import com.telvolia.mcsappframework.f.PreferenceCache;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Shared by every call, and an empty value means not loaded yet, which sends encrypt and
     * decrypt to the cache. AES needs its UTF-8 bytes to be 16, 24 or 32 long, and the IV's to be
     * 16.
     */
    private static String key = "";
    private static String iv = "";
    /**
     * Writes the pair both to memory and to the cache, so a later process can recover them through
     * the empty-key check.
     */
    public static void saveKeys(String aesKey, String aesIV) {
        key = aesKey;
        iv = aesIV;
        //将密钥缓存起来
        PreferenceCache.getInstance().putString("AY", aesKey);
        //将IV缓存起来
        PreferenceCache.getInstance().putString("AV", aesIV);
    }

    /**
     * 使用预设的AES密钥进行加密，加密方式固定为AES/CBC/PKCS7Padding
     *
     * @param data 需要加密的值
     * @return 加密后的Base64字符串
     */
    public static String encrypt(String data) {
        if (TextUtils.isEmpty(key)) {
            //从缓存中读取密钥和IV
            key = PreferenceCache.getInstance().getString("AY");
            iv = PreferenceCache.getInstance().getString("AV");
        }
        byte[] bytes = null;
        try {
            // A cipher failure is only printed and leaves bytes null. The Base64 step then throws
            // as well, so the method returns the empty string.
            bytes = encryptBytes(key.getBytes("utf-8"),
                    iv.getBytes("utf-8"), data.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String base64 = "";
        try {
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return base64;
    }

    /**
     * 使用预设的AES密钥进行解密，解密方式固定为AES/CBC/PKCS7Padding;
     * 如果加密GZip压缩过，会进行自动解压缩
     *
     * @param enc 加密的Base64字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String enc) {
        //解密，先初始化key和iv
        if (TextUtils.isEmpty(key)) {
            key = PreferenceCache.getInstance().getString("AY");
            iv = PreferenceCache.getInstance().getString("AV");
        }
        // Empty or null input gives the empty string, while any failure after this point gives
        // null.
        if (TextUtils.isEmpty(enc)){
            return "";
        }
        try {
            byte[] keyBytes = key.getBytes("utf-8");
            byte[] srcBytes = Base64.decode(enc, Base64.DEFAULT);
            byte[] descBytes = decryptBytes(keyBytes, iv.getBytes("utf-8"), srcBytes);
            String desc = new String(descBytes);
            if (desc.startsWith("H4sI")) {//GZip
                desc = GzipUtil.decompress(desc);
            }
            return desc;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static byte[] encryptBytes(byte[] key, byte[] iv, byte[] data) throws Exception{
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] decryptBytes(byte[] key, byte[] iv, byte[] data) throws Exception{
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
