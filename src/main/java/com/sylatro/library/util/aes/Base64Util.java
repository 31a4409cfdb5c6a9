/*
 * Decodes Base64 key text with Android's Base64. Malformed input throws IllegalArgumentException.
 */
package com.sylatro.library.util.aes;

import android.util.Base64;

/**
 * Standard Base64, as keys are written.
 */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
