/*
 * Seeds the Room database that ChatRoomModel reads with two messages and one sender, then loads
 * the messages and checks what the view model posts. The inserts are finished before
 * loadMessagesFromDb starts, because get() blocks on them. Only sender 18 has a Sender row, so the
 * nickName check covers a message whose sender is known.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.ImDatabase
import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.im.db.bean.Sender
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The chat room's stored-message loader: latest messages with their senders' details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ChatRoomModelTest {

    /**
     * Time is 1000 + seq, so message 101 gets 1101 and message 102 gets 1102. The text and the
     * sender id vary, and every other argument is fixed.
     */
    private fun message(seq: Int, sender: Int, text: String) = Message(0, 1, 1, 1, text, seq,
        1000L + seq, 2, sender, 2, "", "user$sender", 1, "", "", "", 2, 0, "", "", 0)

    @Test
    fun storedMessagesLoadWithKnownSendersFilledIn() {
        MMKVUtil.setUid("7")
        val db = ImDatabase.getDatabase(BaseApp.getAppContext())
        // Room rejects queries on the main thread unless the database allows them, so the inserts
        // run on a worker thread and get() waits for them.
        Executors.newSingleThreadExecutor().submit {
            db.messageDao().insertMessages(message(101, 18, "hello"), message(102, 19, "hi"))
            db.senderDao().insertSender(Sender(2, 18, "", "Ann", 1, "", "", "", 2))
        }.get()
        val vm = ChatRoomModel()
        vm.loadMessagesFromDb()
        // takeLast(2) tolerates older messages already in the database; only the last two must be
        // the ones inserted here, in sequence order.
        val messages = await(vm.recentMessages)!!.takeLast(2)
        assertEquals(listOf("hello", "hi"), messages.map { it.message })
        assertEquals("Ann", messages[0].nickName)
    }
}
