/*
 * Reports whether the device looks rooted and stops at the first sign it finds.
 */
package com.nornenix.hhvideo.utils

import android.os.Build
import java.io.File

/**
 * Root check of the device: a build signed with test keys or an su binary in a usual place.
 */
object RootUtils {
    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"
    )

    /**
     * A null Build.TAGS counts as no match; the file checks run only when the tags do not match.
     */
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
