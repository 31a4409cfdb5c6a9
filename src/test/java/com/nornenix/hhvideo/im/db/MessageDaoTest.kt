/*
 * Exercises the chat message and sender tables through ImDatabase's DAOs and MessageReposity,
 * running every call on a worker thread. Three messages are stored with uid 7 set, and a duplicate
 * of the second is inserted. The test then checks paging, unread counts, the linked-message view,
 * a state update and deletion. Finally it checks that a sender inserted again under an existing id
 * replaces the first.
 */
package com.nornenix.hhvideo.im.db

import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.im.db.bean.Sender
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The chat room's local store as the room's loaders use it (Room refuses the main thread). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MessageDaoTest {

    /**
     * Runs block on a fresh single-thread executor and waits for it; an exception thrown in block
     * comes back from get wrapped in ExecutionException.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * seq is the message's innerseq, as the values read back below show, and sender is its sender
     * id.
     */
    private fun message(seq: Int, sender: Int, text: String, linkseq: Int = 0) = Message(linkseq, 1, 1, 1, text, seq,
        1000L + seq, 2, sender, 2, "", "user$sender", 1, "", "", "", 2, 0, "", "", 0)

    @Test
    fun storedMessagesPageRecallAndLeaveWithTheirSender() {
        MMKVUtil.setUid("7")
        val dao = ImDatabase.getDatabase(BaseApp.getAppContext()).messageDao()
        io {
            dao.insertMessages(message(1, 7, "first"), message(2, 8, "second"), message(3, 7, "third", linkseq = 1))
            // The second insert with seq 2 does not overwrite the stored row: the list below still
            // shows "second".
            dao.insertMessages(message(2, 8, "duplicate"))
        }
        assertEquals(listOf("first", "second", "third"), io { MessageReposity.loadLatestMessages(dao.countMessages()) }.map { it.content })
        // For seq 3 the chat page holds 2 and 1, newest first.
        assertEquals(listOf(2, 1), io { MessageReposity.loadMessagesByChat(3) }.map { it.innerseq })
        assertEquals(listOf(3), io { MessageReposity.loadMessagesByTarget(2) }.map { it.innerseq })
        assertEquals(1 to 0, io { dao.countUnread(2) to dao.countUnread(9) })

        // Message 3 links to seq 1, so its view carries the linked message's text "first".
        val own = io { dao.getMessage(3)!!.toViewMessage() }
        assertEquals(3 to "first", own.type to own.link_content)

        io { dao.updateState(1, 2) }
        assertEquals(listOf(1, 3), io { dao.getMessageWithLimit(3) }.map { it.innerseq })
        io { dao.deleteMessage(7) }
        assertEquals(2 to null, io { dao.countAllMessages() to dao.getMessage(1) })

        val senders = ImDatabase.getDatabase(BaseApp.getAppContext()).senderDao()
        io {
            senders.insertSender(Sender(2, 8, "", "old", 1, "", "", "", 2))
            senders.insertSender(Sender(2, 8, "", "new", 1, "", "", "", 2))
        }
        // The second insert with sender id 8 replaced the first, and an unknown id reads back as
        // null.
        assertEquals("new", io { senders.getSender(8) }!!.innername)
        assertNull(io { senders.getSender(9) })
    }
}
