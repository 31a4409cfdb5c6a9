/*
 * Sends comment requests for a movie and publishes each result through LiveData that observers
 * watch: the comment list, more replies to one comment, creating, deleting and liking. Each
 * request goes through request(): the first lambda builds the parameter map into the call, the
 * second handles success and the third handles failure. Write calls send a signed body, while the
 * two list reads send encrypted string parameters. commentCount is adjusted locally when a
 * top-level comment is created or deleted; if it was never set, the adjusted value posted is null.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.CommentsBean
import com.nornenix.hhvideo.model.CreateCommentReply
import com.nornenix.hhvideo.model.RepliesBean
import com.nornenix.hhvideo.network.service

class CommentsViewModel : BaseViewModel() {
    val comments = MutableLiveData<CommentsBean>(null)

    val createCommentReply = MutableLiveData<CreateCommentReply>()

    /**
     * On success this holds the server's array; on failure it is set to an empty array, so
     * observers can tell the outcome by whether it is empty.
     */
    val deleteResult = MutableLiveData<Array<String>>()

    val replies = MutableLiveData<RepliesBean>()

    val commentCount = MutableLiveData<Int>()

    fun deleteCommentOrReply(isReply: Boolean, id: Int) {
        val map = mutableMapOf<String, String>()
        map["is_reply"] = if (isReply) "1" else "0"
        map["id"] = id.toString()
        request({
            val body = buildSignedRequestBody(map)
            service.deleteComment(body)
        },{
            // Only top-level deletions lower the count. deleteResult is set at once while the
            // count change is posted, so observers see the result first.
            if (!isReply) commentCount.postValue(commentCount.value?.minus(1))
            deleteResult.value = it},{deleteResult.value = arrayOf()
        },true)
    }

    fun postCommentOrReply(cmtId: String, movieId: String, type: String, content: String, replyreplyId: String) {
        val map = mutableMapOf<String, String>()
        map["comment_id"] = cmtId
        map["movie_id"] = movieId
        map["type"] = type
        map["content"] = content
        map["reply_id"] = replyreplyId
        LogUtil.debug("xxxx555", "reply_id = $replyreplyId")
        request({
            val body = buildSignedRequestBody(map)
            service.createComment(body)
        }, {
            // The count grows only when the server reports the created item's type as "comment",
            // not for replies.
            if (it?.type == "comment")
                commentCount.postValue(commentCount.value?.plus(1))
            createCommentReply.postValue(it)},{
            // Failure emits a reply with "fail" and a null second field, so observers still get a
            // value.
            createCommentReply.value = CreateCommentReply("fail", null)
            showToast(it.errorMsg)
        },true)
    }


    var selectedIndex = -1

    fun requestLikeComment(cmtId: String) {
        val map = mutableMapOf<String, String>()
        map["comment_id"] = cmtId
        // Liking runs without a dialog, and its result is ignored.
        request({
            val body = buildSignedRequestBody(map)
            service.likeComment(body)
        }, {}, isShowDialog = false)
    }

    /**
     * 请求评论列表接口
     * @param page Int 页码
     * @param pageSize Int 页面size
     * @param moiveId String 影片id
     * @param showLoading Boolean
     */
    fun requestCommentsList(page: Int, pageSize: Int, moiveId: String, showLoading: Boolean) {
        val map = mutableMapOf<String, String>()
        map["page"] = page.toString()
        map["pageSize"] = pageSize.toString()
        map["movie_id"] = moiveId
        request({
            val map = encryptStringParams(map)
            service.getComments(map)
        }, {
            // Errors toast only when showLoading is true, so background refreshes fail silently.
            comments.value = it
        }, { if (showLoading) it.errorMsg.showToast() }, showLoading)
    }

    /**
     * 请求更多的二级品论 还有更多
     * @param commentId String
     * @param lastReplyId String
     * @param pageSize Int
     */
    fun requestMoreSubComments(commentId: String, lastReplyId: String, pageSize: Int = 5, showLoading: Boolean = false) {
        val map = mutableMapOf<String, String>()
        map["comment_id"] = commentId
        // The reply id works as a cursor: the page holds up to pageSize replies after it, five by
        // default.
        map["last_reply_id"] = lastReplyId
        map["limit"] = pageSize.toString()
        request({
            val map = encryptStringParams(map)
            service.getCommentReplies(map)
        }, {
            replies.value = it
        }, { if (showLoading) it.errorMsg.showToast() }, showLoading)
    }
}
