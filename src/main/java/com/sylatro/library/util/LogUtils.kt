/*
 * Holds only a private constant maxLength of 2000 and no methods.
 */
package com.sylatro.library.util

object LogUtils {
    private const val maxLength = 2000
}
