/*
 * Holds the chat room screen's state as LiveData and drives media uploads and local message loads.
 * Each upload method turns a file path into a multipart part named "file" and sends it through
 * request. On success it publishes the returned URL and stores the file size in kilobytes. On
 * failure or error it toasts the message and code, then publishes an empty string. The load
 * methods launch in viewModelScope and return the Job, so callers can cancel or wait for it.
 * toViewMessages fills sender details from the local sender table into converted messages.
 */
package com.nornenix.hhvideo.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.nornenix.hhvideo.im.db.ImDatabase
import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.model.ChatRoomUserStatus
import com.nornenix.hhvideo.model.ChatroomStatus
import com.nornenix.hhvideo.model.LatestMsgBean
import com.nornenix.hhvideo.model.RevokeMsgBean
import com.nornenix.hhvideo.model.SendMsgResp
import com.nornenix.hhvideo.model.ViewMessage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ChatRoomModel : BaseViewModel() {
    val chatroomStatus = MutableLiveData<ChatroomStatus>()
    val latestMessage = MutableLiveData<LatestMsgBean>()
    val sendMsgResult = MutableLiveData<SendMsgResp>()
    private val viewMessage = MutableLiveData<ViewMessage>()
    val imageUrl = MutableLiveData<String>()
    var imageSizeKb: Long = 0
    val audioUrl = MutableLiveData<String>()
    var audioSizeKb: Long = 0
    var audioDuration: Int = 0
    val revokeMessage = MutableLiveData<RevokeMsgBean>()

    /** 1 once a ban of a room member went through (closes the member dialog). */
    val banStatus = MutableLiveData<Int>()

    /** is_block_all of the room after a mute-all request; 2 after a failed one. */
    val blockAllStatus = MutableLiveData<Int>()

    /** Set when a history fetch found nothing older. */
    val noMoreMessages = MutableLiveData<Boolean>()

    private val messageSeqMap = mutableMapOf<Int, Int>()

    val maxSeq = MutableLiveData<Int>()

    val latestSeq = MutableLiveData<Int>()
    val userStatus = MutableLiveData<ChatRoomUserStatus>()
    val unreadCount = MutableLiveData<Int>(0)    // 默认显示0.

    val recentMessages = MutableLiveData<List<ViewMessage>>()
    val gapMessages = MutableLiveData<List<ViewMessage>>()
    val latestGapMessages = MutableLiveData<List<ViewMessage>>()

    // Converts stored messages to view messages, filling in the sender's details where a sender id is set.
    internal fun List<Message>.toViewMessages(): List<ViewMessage> {
        // The sender DAO is fetched once per list, while getSender runs once for each message that
        // has a sender id.
        val senderDao = ImDatabase.getDatabase(BaseApp.getAppContext()).senderDao()
        return map { message ->
            message.toViewMessage().also { viewMessage ->
                viewMessage.sendId?.let { senderId ->
                    val sender = senderDao.getSender(senderId) ?: return@let
                    viewMessage.rank_name = sender.rankname
                    viewMessage.nickName = sender.innername
                    viewMessage.avatar = sender.avatar
                    viewMessage.rank_color = sender.rankcolor
                    viewMessage.rank_name = sender.rankname
                    viewMessage.rank_img = sender.rankimg
                    viewMessage.membertype = sender.membertype
                }
            }
        }
    }


    fun uploadImage(avatar_file: String, isReportImage: Boolean = true) {
        val file = File(avatar_file)
        var mediaTypeStr = "image/jpeg"
        // Only a lowercase suffix matches, so "a.PNG" or "a.webp" falls back to image/jpeg.
        if (avatar_file.endsWith(".png")) {
            mediaTypeStr = "image/png"
        } else if (avatar_file.endsWith(".jpg") || avatar_file.endsWith(".jpeg")) {
            mediaTypeStr = "image/jpeg"
        }
        val requestFile: RequestBody =
            file.asRequestBody(mediaTypeStr.toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        request({ UploadImageRequest(body)() }, {
            imageUrl.value = it.url
            // Integer division truncates: a 2,500,000-byte file gives 2441, and anything under
            // 1024 bytes gives 0. This runs after imageUrl is set, so an observer reading
            // imageSizeKb during that dispatch sees the earlier size.
            imageSizeKb = file.length() / 1024
        }, failure = {
            showToast(it.getResponseMsg() + "error=" + it.getResponseCode())
            imageUrl.value = ""
        }, error = {
            showToast(it.errorMsg + "error2=" + it.errCode)
            imageUrl.value = ""
        }, isShowDialog = true)
    }

    fun uploadAudio(avatar_file: String, duration: Int, isReportMedia: Boolean) {
        val file = File(avatar_file)
        val requestFile: RequestBody =
            file.asRequestBody("audio/wav".toMediaTypeOrNull())
        Log.d(
            "666debug",
            "audio parse type = " + requestFile.contentType() + ",time=" + duration
        )
        val body =
            MultipartBody.Part.createFormData("file", file.name, requestFile)
        request({ UploadAudioRequest(body)() }, {
            // Duration and size are stored before audioUrl is set, so an observer reacting to the
            // URL reads the values for this upload.
            audioDuration = duration
            audioSizeKb = file.length() / 1024
            audioUrl.value = it.url
        }, failure = {
            showToast(it.getResponseMsg() + "error=" + it.getResponseCode())
            audioUrl.value = ""
        }, error = {
            showToast(it.errorMsg + "error2=" + it.errCode)
            audioUrl.value = ""
        }, isShowDialog = true)
    }

    fun loadMessagesFromDb(): Job {
        return viewModelScope.launch {
            // fetchMessagesFromDb runs on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                fetchMessagesFromDb()
            }
        }
    }



    /**
     * Unlike loadMessagesFromDb, this launches on viewModelScope's main dispatcher without
     * switching to IO.
     */
    fun loadMessageGapFromDb(messageId: Int): Job {
        return viewModelScope.launch {
            fetchMessageGap(messageId)
        }
    }

    /**
     * This also launches on the main dispatcher, and the returned Job lets the caller cancel the
     * fetch.
     */
    fun loadMessagesGapToLatestMsg(gapLen: Int): Job {
        return viewModelScope.launch {
            fetchMessagesGapToLatest(gapLen)
        }
    }

}
