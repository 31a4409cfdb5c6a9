/*
 * Edits and publishes a chat group's notification text. start passes the group id and current
 * notification, which fill an edit box and a character counter. A text watcher keeps the counter
 * current and sets the right title text's alpha, and that alpha decides whether tapping publishes.
 * Publishing goes through WebSocketManager.enqueueSettingChatGroup, and the screen closes on the
 * next group setting update event.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityChatSetNotificationBinding
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.network.WebSocketManager

class ChatSetNotificationActivity : BaseVMActivity<BaseViewModel, ActivityChatSetNotificationBinding>() {

    private lateinit var groupId: String
    private lateinit var notificationText: String

    override fun onAfterInit() {
        super.onAfterInit()

        groupId = intent?.getStringExtra("groupId") ?: ""
        notificationText = intent?.getStringExtra("notification") ?: ""

        rootView.setTitleText("群通知")
        rootView.showTitleBar()
        // Publishing sends the trimmed text. A tap counts only when the watcher has set alpha to
        // exactly 1F.
        rootView.setRightText("发布") {
            if (it.alpha == 1F) {
                val params = mutableMapOf<String, Any?>().apply {
                    put("group_id", groupId)
                    put("notification", mBinding.contentEdit.text.toString().trim())
                }
                WebSocketManager.enqueueSettingChatGroup(params)
            }
        }
        rootView.setRightTxtColor(ContextCompat.getColor(this, R.color.teal_200))

        rootView.getRightTextView()?.alpha = 0.2F

        mBinding.contentEdit.setText(notificationText)
        // The counter is seeded here because the watcher below is added after setText and never
        // sees the prefill. String length counts UTF-16 chars, so "abc" shows 3.
        mBinding.textCount.setText(notificationText.length.toString())

        mBinding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // Each edit refreshes the counter and the button together. Clearing the box shows
                // 0 and dims the button back to 0.2F.
                val size = s?.toString()?.length ?: 0

                mBinding.textCount.text = size.toString()

                rootView.getRightTextView()?.alpha = if (size > 0) {
                    1F
                } else {
                    0.2F
                }
            }
        })
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Any setting-update event, whichever group it is for, shows the success toast and
        // finishes the screen. The observer is bound to this activity's lifecycle.
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java)
            .observe(this) {
                "修改群通知成功".showToast()
                finish()
            }
    }

    override fun getContentView(): View {
        setBinding(ActivityChatSetNotificationBinding.inflate(layoutInflater))
        return mBinding.root
    }

    companion object {
        /**
         * These extra keys must match the ones read in onAfterInit.
         */
        fun start(context: Context, groupId: String, notification: String) {
            context.startActivity(Intent(context, ChatSetNotificationActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("notification", notification)
            })
        }
    }
}
