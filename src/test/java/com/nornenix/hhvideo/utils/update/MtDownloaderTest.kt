/*
 * Serves a 50,000-byte file from a local HttpServer and runs MtDownloader with one thread into a
 * temp file. The test checks that the written bytes match and that the last progress message
 * reports both step and fileLength equal to the file size.
 */
package com.nornenix.hhvideo.utils.update

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/** The APK download of the update dialog: the file and the progress the dialog adds up. */
@RunWith(RobolectricTestRunner::class)
class MtDownloaderTest {

    @Test
    fun apkIsWrittenWholeAndProgressReachesTheFileLength() {
        // The bytes cycle through 0 to 250, so a dropped or misplaced range changes the content.
        val apk = ByteArray(50_000) { (it % 251).toByte() }
        // Port 0 picks any free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        server.start()
        try {
            var last = Pair(0, 0)
            val handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    // Keeps only the latest message, so the assertion sees the final progress.
                    last = Pair(msg.data.getInt("step"), msg.data.getInt("fileLength"))
                }
            }
            val file = File.createTempFile("update", ".apk")
            val url = "http://127.0.0.1:${server.address.port}/app.apk"
            MtDownloader(url, 1, file.path, handler, null, null).download()
            // The progress messages go to the main looper, and idling it delivers them before the
            // assertions run.
            shadowOf(Looper.getMainLooper()).idle()
            assertArrayEquals(apk, file.readBytes())
            assertEquals(Pair(apk.size, apk.size), last)
        } finally {
            // Stopped in finally so a failed assertion still frees the port.
            server.stop(0)
        }
    }
}
