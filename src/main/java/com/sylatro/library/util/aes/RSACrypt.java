/*
 * One Cipher instance is reused for every chunk; each doFinal call resets it for the next one.
 */
package com.sylatro.library.util.aes;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 padding over data of any length: the data is cut into blocks of at most
 * (key bytes - 11) and the cipher blocks are joined in order.
 */
public final class RSACrypt {
    private RSACrypt() {
    }

    public static byte[] encrypt(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // For example, a 2048-bit key gives 256 − 11 = 245 bytes a chunk. So 600 bytes go as 245,
        // 245 and 110, and each becomes 256 bytes of output.
        int block = ((RSAKey) publicKey).getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty data skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
