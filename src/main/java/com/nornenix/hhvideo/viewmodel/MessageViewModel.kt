/*
 * Loads one page of notice messages into noticeMessage. The page number and page size are sent as
 * strings in the encrypted parameter map. On success the MessageBean is stored; on failure
 * noticeMessage is cleared to null and the error message is shown as a toast.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.MessageBean
import com.nornenix.hhvideo.network.service

/**
 * @Desc:消息viewModel
 */
class MessageViewModel : BaseViewModel() {

    val noticeMessage = MutableLiveData<MessageBean>()

    fun requestNoticeList(page: Int, pageSize: Int, isShowLoading: Boolean) {

        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()

        request(
            block = { service.getNoticeMessages(encryptStringParams(params)) },
            success = {
                noticeMessage.value = it
            },
            error = {
                noticeMessage.value = null
                showToast(it.errorMsg)
            },
            isShowDialog = isShowLoading
        )
    }
}
