/*
 * Runs a download of one episode end to end. It asks the local server for the download URL and
 * queues a MediaItem through DownloadUtil's tracker. It then starts MyDownloadService by hand from
 * the Intent the tracker sent and waits on the manager's index until the download completes. With
 * the server stopped, it reads the item back through DownloadUtil's data source to show the bytes
 * come from the cache, then removes the download and checks the cache no longer serves it.
 * releaseDownloads and validateNetwork must run first so the manager is new and its network
 * requirement is met.
 */
package com.nornenix.hhvideo.downoadvideo

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.offline.Download
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.ext.toJson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.HhServer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URL

/** Download an episode the player asks for, play it back from the cache offline, remove it. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The answer of parse_url with type=download, as PlayerViewModel.requestDownloadParse asks for it. */
    private fun parseForDownload(server: HhServer, episodeId: String): ParseBean {
        // Fetches the download address with the same query the player uses and keeps only the
        // "data" member of the answer.
        val body = URL(server.apiUrl() + "v1/movie_addr/parse_url?from_code=hh&play_url=&episode_id=$episodeId&type=download&refresh=1").readText()
        return Gson().fromJson(JsonParser.parseString(body).asJsonObject["data"], ParseBean::class.java)
    }

    /**
     * Reads an item whole through the player's data-source factory, keyed by the item's custom
     * cache key; reading stops at RESULT_END_OF_INPUT, and the source is closed even when open or
     * read throws.
     */
    private fun read(item: MediaItem): ByteArray {
        val source = DownloadUtil.getDataSourceFactory(context).createDataSource()
        source.open(DataSpec.Builder().setUri(item.localConfiguration!!.uri).setKey(item.localConfiguration!!.customCacheKey).build())
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        try {
            while (true) {
                val n = source.read(buffer, 0, buffer.size)
                if (n == C.RESULT_END_OF_INPUT) break
                out.write(buffer, 0, n)
            }
        } finally {
            source.close()
        }
        return out.toByteArray()
    }

    @Test
    fun episodeDownloadsThroughTheServiceAndPlaysOfflineUntilRemoved() {
        releaseDownloads()
        validateNetwork()
        val server = HhServer(0).start()
        val url = parseForDownload(server, "5001").url
        // The server's bytes, read directly, are what both the downloaded size and the offline
        // read are compared with.
        val served = URL(url).readBytes()
        // The item as Download.downloadVideo builds it from the player's task (.ts: octet-stream).
        val tag = MediaItemTag(-1, "5", "长安旧梦 第1集", "", "5001")
        val item = MediaItem.Builder().setUri(url).setMimeType("application/octet-stream")
            .setMediaMetadata(MediaMetadata.Builder().setTitle(tag.title).build()).setTag(tag).build()
        val tracker = DownloadUtil.getDownloadTracker(context)
        var queued = false
        // The tracker calls the success callback before returning, so queued is already true here;
        // an error fails the test with its message.
        tracker.download(context, item, { queued = true }, { fail(it) })
        assertTrue(queued)
        // Robolectric records the started service without running it, so the test builds the
        // service from that Intent and delivers the start command itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(MyDownloadService::class.java, intent).create().startCommand(0, 1)

        val index = DownloadUtil.getDownloadManager(context).downloadIndex
        // The index is written on the manager's thread; the tracker also reads the main thread's copy.
        waitFor("download completes") {
            // The download's id is the tag's JSON, which parseMediaItemTag below turns back into
            // an equal tag.
            index.getDownload(tag.toJson())?.state == Download.STATE_COMPLETED && tracker.isDownloaded(item)
        }
        val listed = runBlocking { tracker.getDownloadsFlow().first() }.single()
        assertEquals(tag, listed.request.id.parseMediaItemTag())
        // bytesDownloaded must equal the full body, so the download was not cut short.
        assertEquals(served.size.toLong(), listed.bytesDownloaded)
        val notifications = context.getSystemService(NotificationManager::class.java)
        waitFor("completed notification") { shadowOf(notifications).getNotification(8990) != null }

        // Offline: the player's item takes the download's request and reads from the cache.
        server.stop()
        // With the server down, the request found by the URL is all that links the player's plain
        // item to the cached data.
        val request = tracker.getDownloadRequest(Uri.parse(url))
        assertNotNull(request)
        val offline = DownloadUtil.withDownloadRequest(MediaItem.fromUri(url), request)
        assertArrayEquals(served, read(offline))

        // After removal the index, the tracker and the cache all lose the item, and with the
        // server gone too the same offline read now fails with IOException.
        tracker.removeDownload(request!!.id)
        waitFor("download removed") { index.getDownload(request.id) == null }
        assertFalse(tracker.isTracked(Uri.parse(url)))
        assertNull(tracker.getDownloadRequest(Uri.parse(url)))
        assertThrows(IOException::class.java) { read(offline) }
    }
}
