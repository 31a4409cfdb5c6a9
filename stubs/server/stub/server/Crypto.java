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

    /** The server's own 2048-bit RSA private key (PKCS#8, made once with the JDK's KeyPairGenerator). */
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDdzRP5YJKSzraWfeOMIchXa5F9oGQpbc8/v4bBm31SetzEP+zHQbFHSBY00JGT2sabCCZLYFzrwu6G5cNPEBF9biD+H0pyiTh0t6x7wEauEnKHbc8pGWhdGhRm7hP5LVR/cZzYH8qrXx866t7fiDGWKofAuzQ+YdelA6Q0jZJt23loGSkW6Q3SXR/fzjQhwT78lylTeDnStwIEITRbNiMsVQaC2fUHNqjHyOuKPom32krWrL4nlJ314apqNuT7voSl/mq+SVovz+lnhQJ+HN+zHZYG4mYbuHm/Gz71c66SF5A4nhgo89dVxZsjVaLd2hHRYKdOeqOLM3DI77AcZJGDAgMBAAECggEAEj+dNRdM9+cp/pe88PqWkRq4ja10kDQIqSYI4ET6up6BK2RXBs3Q2ByGNzIxyAhn7rls7SawfnU7Sr38o7Seu8Mj08SfS20ex/uUpVncdtXttlbChI8ilwZeR1mvKwEfwpyGWwHCmvboiuBoFdwOuFwnbyP32GoUY+84w1oiggc1aUtxfxlihHMRSAVq+NscvPMbn1nmb51qnu88O5AjZXpr0CjwGgpUiqDTbT0blDcX2hAHZY2I8k3A+AYjZeb6krSBCxreEAMJYlD5YiMPOPOyU8lePfMeTT8LUnymESPaJl+8MnO3Zoph4PhgUUyj0ex+F8Q0s6PdcBjgnRTrAQKBgQDltTG1edUFnPTQ15H0hXdAhg/1bmacOcQjitRVOy5enYL+AcMR8alTZpo/XELS1ee5lvBQX+jXzF5PGk9nJCAzMQll1FoRDlpIXkG/NtpmUhFzODaKuVLrsiRrqnQU9FwZagsIahQdcHq/X4laRbqMXlJNudOj5FRtlACyBrFHOQKBgQD3MDRsRrjMTLD2YxMV6XvdamGSu8kst+lEcHnrhsErmlGXkxhk14aQZXw/pHZbqZtlIn7UER9PqlWfZ+Acy7spfuBUsepK5KLC90yVLBTUucmC7ULuByzCcuHofYQhsogILE0NXOJMBRzhTZD4X0tWa3Hcy/9I9vyWY7tNkIACmwKBgHQeET/Ek4uf2R3NKynpYewLGPwfT91/UggJgOaI4RrREsumRl7Gw6q2PhjzYZBEszvc8iQfJ4wW8kGYcjUYTPKzwiVooBLpJ3hXtXKcnvCEYe/VpbSglCszRTfr1XxWPkxWj7c0MHDlUBd3iu5IO1IDyCUkX7kEji1KWMOloG35AoGAU5jF4eh5Dv7QykLvbXWtIlCb9xfzDWCVT0QKt5C3O5vRBEYG9fO92o+32X4xWQafOzDTW7z+rd6ZXnOu444zGfGCxKH27qUsNmuURs7FrLu4XsMG46EhjhF0PUBVs1/BiaIR3PcQwUzpW3j0EkuIGw3zUAzdpTuCaQoJik3YPQkCgYEAiJ3m07uSX5fsWW5nlbd7pHHAERR+1aPfkchY1TP+0VmVM3F6sWfTON3MToVJBUPGcytl7hdlTsXGM08KkRfYBumbqHUc7IkpdlzmuTTbnLQo1p+iakaV6v+ls0zDZf1aXDK3MTpybWIFjnkfmDbgyTFJeGeoxcKiqBZN1yltgbA=";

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
