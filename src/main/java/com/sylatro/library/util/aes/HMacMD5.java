/*
 * Computes an HMAC-MD5 of UTF-8 text under a string secret and renders the 16-byte tag as 32
 * lowercase hex characters. hmacMd5Hex chains hmacMd5 and toHex to do this.
 */
package com.sylatro.library.util.aes;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMacMD5 {

	public static String toHex(byte[] bytes) {
		
		StringBuffer ret = new StringBuffer(bytes.length * 2);  
		   
		for (int n = 0; n < bytes.length; n++) {
			// Masking with 0xFF turns negative bytes into 0 to 255, so -1 becomes 255, which
			// prints as "ff". Values below 0x10 get a leading '0', so 0x0A becomes "0a", and each
			// byte always yields exactly two digits.
			int val = bytes[n] & 0XFF ;
			if (val < 0x10)
				ret.append('0');
			ret.append(Integer.toHexString(val));
		}
	
		return ret.toString();
	}
	
	public static byte[] hmacMd5(byte[] data, String secret)
			throws Exception {
		// The secret is encoded with the platform default charset, while hmacMd5Hex encodes the
		// data as UTF-8.
		Key key = new SecretKeySpec(secret.getBytes(), "HmacMD5");
		Mac mac = Mac.getInstance(key.getAlgorithm());
		mac.init(key);
		return mac.doFinal(data);
	}

	public static String hmacMd5Hex(String data, String secret)
			throws Exception {
		
		return toHex(hmacMd5(data.getBytes(StandardCharsets.UTF_8), secret));
	}
}
