/*
 * Sets Build.TAGS by reflection to check RootUtils.isRooted: release-keys reads as not rooted, and
 * a tag list containing test-keys reads as rooted.
 */
package com.nornenix.hhvideo.utils

import android.os.Build
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The rooted-device exit rests on this check. */
@RunWith(RobolectricTestRunner::class)
class RootUtilsTest {

    @Test
    fun testKeysBuildCountsAsRootedAndAReleaseBuildDoesNot() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys")
        assertFalse(RootUtils.isRooted())
        // Here test-keys is one of several comma-separated tags, not the whole value.
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "dev,test-keys")
        assertTrue(RootUtils.isRooted())
    }
}
