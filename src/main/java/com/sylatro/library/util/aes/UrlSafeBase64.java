/*
 * Base64 conversion in both directions, using the URL-safe alphabet with no padding and no line
 * breaks.
 */
package com.sylatro.library.util.aes;

import android.util.Base64;

/**
 * UrlSafe Base64
 *
 */

public final class UrlSafeBase64 {
    private UrlSafeBase64() {
    }

    /**
     * The input must use '-' and '_'. Invalid Base64 makes android.util.Base64 throw
     * IllegalArgumentException.
     */
    public static byte[] decode(String arg0) {
        return Base64.decode(arg0, Base64.NO_PADDING|Base64.NO_WRAP|Base64.URL_SAFE);
    }

    public static String encode(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_PADDING|Base64.NO_WRAP|Base64.URL_SAFE);
    }
}
