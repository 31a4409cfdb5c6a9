/*
 * Encrypts and decrypts strings with AES in CBC mode under a built-in key and IV, and with RSA
 * under a built-in or configured public key. Every ciphertext travels as URL-safe Base64 without
 * padding or line breaks, through android.util.Base64 or UrlSafeBase64 with the same flags.
 * Failures are printed and reported as null, except in encryptRsa, which returns an empty string.
 */
package com.sylatro.library.util.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密
 */
public class AESUtils {

    /**
     * Encoded with the platform default charset, unlike the key.
     */
    public final static byte[] partBytes = "#PART#".getBytes();

    /**
     * AES accepts only 16, 24 or 32 key bytes, and CBC needs a 16-byte IV. Changing either string
     * to another length makes init throw, and the methods then return null.
     */
    private final static byte[] keyBytes = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private final static byte[] ivBytes = "AES_IV__16_BYTES".getBytes();

    /**
     * Although declared to throw, this method catches every failure, including bad Base64, a wrong
     * key or broken padding, and returns null instead.
     */
    public static String decryptAes(String pin) throws Exception {
        String result;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivBytes));
            // These flags must match the ones aesEncrypt uses, or the '-' and '_' characters and
            // the missing '=' padding would not decode.
            byte[] original = cipher.doFinal(Base64.decode(pin, Base64.NO_PADDING|Base64.NO_WRAP|Base64.URL_SAFE));
            // The decrypted bytes are turned into text with the platform default charset.
            result = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /** The inverse of decryptAes: AES/CBC/PKCS5 with the same key and IV, as base64url text. */
    public static String aesEncrypt(String text) {
        // Worked sizes: a 5-byte text pads to one 16-byte block and gives 22 Base64 characters. A
        // 16-byte text gets a whole extra padding block, 32 bytes in all, and gives 43 characters.
        // A null text fails inside the try and yields null.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_PADDING|Base64.NO_WRAP|Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A JCA Provider named "Crypto", version 1.0, whose only service maps SecureRandom.SHA1PRNG to
     * the named implementation class. It has an effect only once it is registered with Security or
     * passed to a getInstance call.
     */
    public static class CryptoProvider extends Provider {
        public CryptoProvider() {
            super("Crypto", 1.0d,
              "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG",
              "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Recovers data that was encrypted with the matching private key, using the embedded public
     * key in PKCS#1 mode. The input is URL-safe Base64 without padding. Any failure, such as a
     * wrong key or altered input, gives null.
     */
    public static String decryptRsa(String sign) {
        try {
            final String RSA_ALGORITHM = "RSA/ECB/PKCS1Padding";
            String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA02F/kPg5A2NX4qZ5JSns+bjhVMCC6JbTiTKpbgNgiXU+Kkorg6Dj76gS68gB8llhbUKCXjIdygnHPrxVHWfzmzisq9P9awmXBkCk74Skglx2LKHa/mNz9ivg6YzQ5pQFUEWS0DfomGBXVtqvBlOXMCRxp69oWaMsnfjnBV+0J7vHbXzUIkqBLdXSNfM9Ag5qdRDrJC3CqB65EJ3ARWVzZTTcXSdMW9i3qzEZPawPNPe5yPYbMZIoXLcrqvEZnRK1oak67/ihf7iwPJqdc+68ZYEmmdqwunOvRdjq89fQMVelmqcRD9RYe08v+xDxG9Co9z7hcXGTsUquMxkh29uNawIDAQAB";
            Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE,generatePublicKey(publicKey));
            byte[] encodeByte = UrlSafeBase64.decode(sign);
            byte[] desEncodeByte = cipher.doFinal(encodeByte);
            return new String(desEncodeByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key string must be standard Base64 of an X.509 SubjectPublicKeyInfo. A malformed key
     * throws to the caller.
     */
    public static PublicKey generatePublicKey(String key) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

    /**
     * 用公钥加密
     *
     * @param sign 明文
     * @return 密文
     */
    public static String encryptRsa(String sign) {
        // Unlike decryptRsa, a failure here returns an empty string rather than null, so callers
        // have to check for that.
        try {
            // The key is a setting: the system property hhvideo.rsa.public_key, else the given key.
            String publicKey = System.getProperty("hhvideo.rsa.public_key", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA02F/kPg5A2NX4qZ5JSns+bjhVMCC6JbTiTKpbgNgiXU+Kkorg6Dj76gS68gB8llhbUKCXjIdygnHPrxVHWfzmzisq9P9awmXBkCk74Skglx2LKHa/mNz9ivg6YzQ5pQFUEWS0DfomGBXVtqvBlOXMCRxp69oWaMsnfjnBV+0J7vHbXzUIkqBLdXSNfM9Ag5qdRDrJC3CqB65EJ3ARWVzZTTcXSdMW9i3qzEZPawPNPe5yPYbMZIoXLcrqvEZnRK1oak67/ihf7iwPJqdc+68ZYEmmdqwunOvRdjq89fQMVelmqcRD9RYe08v+xDxG9Co9z7hcXGTsUquMxkh29uNawIDAQAB");

            byte[] publicKeyByte = Base64Util.decode(publicKey);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyByte);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey1 = keyFactory.generatePublic(x509EncodedKeySpec);

            // The plain text is encoded as UTF-8 before encryption. The result is URL-safe Base64
            // without padding, the same form decryptRsa takes as input.
            return UrlSafeBase64.encode(RSACrypt.encrypt(sign.getBytes(StandardCharsets.UTF_8), publicKey1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
