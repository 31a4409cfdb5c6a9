/*
 * Edits a chat group's maximum member count. start opens the screen with the group id and current
 * limit, and the limit is shown in an edit box. Tapping the title bar's right text sends the new
 * value through WebSocketManager.enqueueSettingChatGroup. The text's alpha doubles as its enabled
 * flag and is switched by a text watcher. The screen closes only when a group setting update event
 * arrives on LiveEventBus.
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
import com.nornenix.hhvideo.databinding.ActivityChatSetMaxMemberBinding
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.network.WebSocketManager

class ChatSetMaxMemberActivity : BaseVMActivity<BaseViewModel, ActivityChatSetMaxMemberBinding>() {

    private lateinit var groupId: String
    private lateinit var maxValue: String

    override fun onAfterInit() {
        super.onAfterInit()

        groupId = intent?.getStringExtra("groupId") ?: ""
        maxValue = intent?.getStringExtra("max") ?: ""

        rootView.setTitleText("最大成员数")
        rootView.showTitleBar()
        rootView.setRightText("保存") {
            // Only an alpha of exactly 1F counts as enabled, so taps at 0.2F do nothing. The limit
            // is sent as the trimmed text, a String rather than a number.
            if (it.alpha == 1F) {
                val params = mutableMapOf<String, Any?>().apply {
                    put("group_id", groupId)
                    put("maximum_people", mBinding.maxEdit.text.toString().trim())
                }
                WebSocketManager.enqueueSettingChatGroup(params)
            }
        }
        rootView.setRightTxtColor(ContextCompat.getColor(this, R.color.teal_200))

        rootView.getRightTextView()?.alpha = 0.2F

        // The prefill runs before the watcher is attached, so the button stays dimmed until the
        // user edits the text.
        mBinding.maxEdit.setText(maxValue)

        mBinding.maxEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val size = s?.toString()?.length ?: 0
                // Values above 1000 are clamped. Typing 1500 parses to 1500, and setText("1000")
                // re-enters this watcher. That nested pass sees 1000, which is not above the
                // limit, so the recursion stops. Text that isn't a valid Long counts as 0 and is
                // left as typed.
                if ((s?.toString()?.toLongOrNull() ?: 0L) > 1000) {
                    mBinding.maxEdit.setText("1000") // 最大1000
                }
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
        // Any setting-update event shows the toast and closes the screen, whichever group it
        // belongs to. Observing with this ties the subscription to the activity's lifecycle.
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java)
            .observe(this) {
                "修改成功".showToast()
                finish()
            }
    }

    override fun getContentView(): View {
        setBinding(ActivityChatSetMaxMemberBinding.inflate(layoutInflater))
        return mBinding.root
    }

    companion object {
        fun start(context: Context, groupId: String, max: String) {
            context.startActivity(Intent(context, ChatSetMaxMemberActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("max", max)
            })
        }
    }
}
