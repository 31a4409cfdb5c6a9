/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.nornenix.hhvideo.utils

object DialogUtil {
}
