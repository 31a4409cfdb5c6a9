/*
 * Pins formatSize: two decimals, and a unit is used only when the size exceeds one of it, so
 * exactly 1024 stays "1024.00 Bytes" while 1536 becomes "1.50 KB".
 */
package com.nornenix.hhvideo.downoadvideo

import org.junit.Assert.assertEquals
import org.junit.Test

/** The size text of the download lists. */
class DownloadListRulesTest {

    @Test
    fun sizeTakesTheLargestUnitAboveOne() {
        assertEquals("0.00 Bytes", 0L.formatSize())
        assertEquals("1024.00 Bytes", 1024L.formatSize())
        assertEquals("1.50 KB", 1536L.formatSize())
        assertEquals("1.00 MB", (1024L * 1024 + 1).formatSize())
        assertEquals("2.50 GB", (2.5 * 1024 * 1024 * 1024).toLong().formatSize())
        assertEquals("3.00 TB", (3L shl 40).formatSize())
    }
}
