// Stand-in for the app's backend (hhvideo server): its key pair and the codecs of the app's protocol.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** RSA pack decryption, HMAC-MD5 signatures and the AES wrapping, with the keys the app's code names. */
final class Crypto {
    /** HMAC key of the HTTP parameters (BaseViewModel) and of the chat socket (WebSocketManager). */
    static final String HTTP_SIGN_KEY = "YOUR_HMAC_SIGN_KEY";
    static final String WS_SIGN_KEY = "YOUR_SIGN_KEY";
    private static final byte[] AES_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private static final byte[] AES_IV = "AES_IV__16_BYTES".getBytes(StandardCharsets.UTF_8);

    /** The server's own 2048-bit RSA private key (PKCS#8, made once with openssl). */
    private static final String PRIVATE_KEY = "MIIEowIBAAKCAQEAl00ydhATfBE0hugtM1NVZrTsvgSToKAaxgMuym0oio4pDS02KkQaTi4ce3VptMDS0lDE11Ks7da211FhVqP1yEAmysZHF37YqdspDlrNV0wlhFHct2d7WkJcJX0eEne1sKBn1BNhtGUKlbkdQ9LuazQopU6g6PZYRe+BkmPyRKxZhIqYjJcdLLw4mpIEc5uB1LQKg/6cEciQIXbbSxVyJaDRrKBGoCL7BkEtjv7H0/92h9xIxptuxrol886AzBktSTOr9mpgEjqxEevlUfuC5Cq/DgznHkMV04Y/sH6WufkzJpqZNmcAH/jA/knSa9hVbMZ3pxhYE3c1dlCvSjw3rQIDAQABAoIBADTzwxPX14Hl4ZzPeDZM1Yg/DNYJ8wLV1dj0NzWIU5Z+X3apmpnbQNuYvsYklwy4KXCK7QExAa2xpkcgR7FTa8scTJdOIoZiEgEMX0eTVudVEpJHNjiIAn9Z1zcVnWc4N0HsObpa2CiS7kvtQAVDNscVN553MNCnmshLJO1vhlQq9dR193GwHT1DAm1sC0RixGJxBYVQJAEYUnJQo0JMqs69zNFbzSJcaepdyY7Tjh5cSA1kKRQJ1+idfulonmoX2ybMHqNdhpgAvZ3arJLTd2T8aWgjNT9LRbg1h/rn6wIr+XGD3MUh3whVGaDDcQ6VMGbF0vmt/0NkXBxS0EgDF48CgYEAyT7bA3ve4x7n/ozLAndxmXUFqmnFaXN7EVWIG8rU3h/VCF/uBEjeigz89y+2+pzCpVjEHZTqeq7LwZiAB9UApOltsnNvs4XujOu4WPBZo3LLQe5CzsrrOTmL28yi2/79IIZhH3uzgd2vTjdTvMZEJMTK1SSdslvcIDpOS74djt8CgYEAwHelWTYdYFxeMcdMy6iN7R1t1I+N5C4YVAZxzAqV6nqMDg/xvpHB4Sb8etnL1v50sPnreruHJ7tBPd4//iZpMqpIZnClH51XrjwyapLuXS4yEyiiKU6wUe8vk7d7ecsS5AFlgk/27AtWrjIUoRs4pUqqs6obf5G9aMqC7RyXpvMCgYEAqhlowV8YG9zptqyGg0U2TcEt0saoR+OGKDalXuhoWH+LbxK2egSlpQYpYz1/agDKPTv0OBTAxIWuT6p4vSX672kmgWk1BwazhYVQQkyVV6QVzVp4OZYmkC3l2xjypwS2K6GpwhSqu6AHJxN4wdzLiFCWKOZULIecXdkqiLbfAP0CgYAVGQh3DweJWJa6vi4c5Q0pwOAZPONA8AyaqVowE7j7SxOvNvA5A6FNHQjwLo+5sYr5G2xEt+nI4S31qjc5lNxTQXdOQ2rWXFkQMGkWZaTbcgTrNLkR7h5F3QJKHwLaBvi7JawK7NkUZunJjpPUVTeQZu7vYuZAxakNo6VWeJvnIQKBgFvIwmHRvvhqtFx39F0WPFJzMlUBkHhYg4ZxdZKxqtOmW0VomtYPPNu2h0WfqI8LDzSjttDRL+zTcxLMZgd+fDOYWdlfN4raOXXEE4ME5WB+fGq+ESjY/DUPnkZFqFH7MrfBhafR+iTYeWB2RP0ef+pZtpGwDFYq6g8nzyVm2nMN";

    private static final RSAPrivateCrtKey KEY;
    static final String PUBLIC_KEY_BASE64;

    static {
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            KEY = (RSAPrivateCrtKey) kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            byte[] pub = kf.generatePublic(new RSAPublicKeySpec(KEY.getModulus(), KEY.getPublicExponent())).getEncoded();
            PUBLIC_KEY_BASE64 = Base64.getEncoder().encodeToString(pub);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Crypto() {
    }

    /** Reverses the agreed pack: URL-safe Base64 of concatenated 256-byte RSA/PKCS#1 blocks of the JSON text. */
    static String decryptPack(String pack) throws Exception {
        byte[] all = Base64.getUrlDecoder().decode(pack);
        int block = (KEY.getModulus().bitLength() + 7) / 8;
        if (all.length == 0 || all.length % block != 0) throw new IllegalArgumentException("bad pack length");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < all.length; i += block) out.write(cipher.doFinal(all, i, block));
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Lowercase hex of HMAC-MD5 over the UTF-8 bytes of data (HMacMD5.hmacMd5Hex). */
    static String hmacMd5Hex(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC/PKCS5 with the app's key and IV, as URL-safe Base64 without padding (the inverse of decryptAes). */
    static String aesEncrypt(String text) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(aes(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverses aesEncrypt; null when the text is no such ciphertext. */
    static String aesDecrypt(String text) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE).doFinal(Base64.getUrlDecoder().decode(text.trim().replace('+', '-').replace('/', '_').replace("=", ""))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher aes(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(AES_IV));
        return cipher;
    }

    /** The "api/" group's data: hex of the text of the AES ciphertext (the app does decodeHex, then AESUtils.decrypt). */
    static String hexAes(String json) {
        return hex(aesEncrypt(json).getBytes(StandardCharsets.UTF_8));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }
}
