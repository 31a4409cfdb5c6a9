/*
 * Stores one chat message as a Room row, together with the sender's profile and the fields of a
 * linked message, and turns it into a ViewMessage for display. toViewMessage compares the current
 * user id with senderid to pick a layout type. When linkseq is positive, it reads the linked
 * message through MessageDao on the calling thread. It uses the stored link columns only when that
 * lookup finds no row.
 */
package com.nornenix.hhvideo.im.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.im.db.ImDatabase
import com.nornenix.hhvideo.model.ViewMessage
import com.nornenix.hhvideo.viewmodel.AppConfigModel

/**
 * Keyed by innerseq; the sendtype and innername properties map to the sendertype and nickname
 * columns.
 */
@Entity
data class Message(
    @ColumnInfo val linkseq: Int,
    @ColumnInfo val receivertype: Int,
    @ColumnInfo val receiverid: Int,
    @ColumnInfo val msgtype: Int,
    @ColumnInfo val content: String,
    @PrimaryKey @ColumnInfo val innerseq: Int,
    @ColumnInfo val sendtime: Long,
    @ColumnInfo val msgstatus: Int,
    @ColumnInfo val senderid: Int?,
    @ColumnInfo(name = "sendertype") val sendtype: Int,
    @ColumnInfo val avatar: String,
    @ColumnInfo(name = "nickname") val innername: String,
    @ColumnInfo val level: Int,
    @ColumnInfo val rankcolor: String,
    @ColumnInfo val rankname: String,
    @ColumnInfo val rankimg: String,
    @ColumnInfo val membertype: Int,
    @ColumnInfo val state: Int,
    @ColumnInfo val linkname: String,
    @ColumnInfo val linkcontent: String,
    @ColumnInfo val linktime: Long
) {
    /**
     * Builds the display model from this row and may run a synchronous database read, so the
     * caller's thread matters.
     */
    fun toViewMessage(): ViewMessage {
        if (AppConfigModel.baseUrl.isEmpty()) {
            AppConfigModel.baseUrl = MMKVUtil.uid
        }
        val userid = AppConfigModel.baseUrl
        val type: Int
        // The value is parsed as a decimal integer; toInt throws NumberFormatException if it is
        // blank or not numeric.
        val id = userid.toInt()

        // 3/4 for the current user's own messages, 1/2 for others; the even value when msgtype is 3
        if (id == senderid) {
            if (msgtype == 3) {
                type = 4
            } else {
                type = 3
            }
        } else {
            if (msgtype == 3) {
                type = 2
            } else {
                type = 1
            }
        }
        // For example, linkseq 57 reads the row whose innerseq is 57; linkseq 0 or negative skips
        // the lookup entirely.
        if (linkseq > 0) {

            val dao = ImDatabase.getDatabase(BaseApp.getAppContext()).messageDao()
            val t = dao.getMessage(linkseq)
            // If the linked row is missing, control falls through to the copy below, which uses
            // the stored linkcontent, linkname and linktime.
            if (t != null) {
                val vModel = ViewMessage(
                    type,
                    innername,
                    content,
                    avatar,
                    sendtime,
                    level,
                    rankcolor,
                    rankname,
                    rankimg,
                    senderid,
                    innerseq,
                    0,
                    linkseq,
                    t.content,
                    t.innername,
                    t.sendtime,
                    membertype
                )
                return vModel
            }
        }
        val vModel = ViewMessage(
            type,
            innername,
            content,
            avatar,
            sendtime,
            level,
            rankcolor,
            rankname,
            rankimg,
            senderid,
            innerseq,
            0,
            linkseq,
            linkcontent,
            linkname,
            linktime,
            membertype
        )
        return vModel
    }
}
