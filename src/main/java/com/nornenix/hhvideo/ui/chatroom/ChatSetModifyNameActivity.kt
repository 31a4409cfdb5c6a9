/*
 * Renames a chat group. start passes the group id and current name, and the name is prefilled into
 * an edit box. Tapping the title bar's right text sends the trimmed name through
 * WebSocketManager.enqueueSettingChatGroup, but only while a text watcher has set that text's
 * alpha to 1F. When a group setting update event arrives, the new name is rebroadcast on
 * LiveEventBus and the screen closes.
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
import com.nornenix.hhvideo.databinding.ActivityChatSetGroupNameBinding
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.UpdateGroupNameBean
import com.nornenix.hhvideo.network.WebSocketManager

class ChatSetModifyNameActivity : BaseVMActivity<BaseViewModel, ActivityChatSetGroupNameBinding>() {

    private lateinit var groupId: String
    private lateinit var groupName: String

    override fun onAfterInit() {
        super.onAfterInit()

        // Missing extras become empty strings. The keys match those written by start.
        groupId = intent?.getStringExtra("groupId") ?: ""
        groupName = intent?.getStringExtra("name") ?: ""

        rootView.setTitleText("编辑群名称")
        rootView.showTitleBar()
        rootView.setRightText("保存") {
            if (it.alpha == 1F) {
                val params = mutableMapOf<String, Any?>().apply {
                    put("group_id", groupId)
                    // The name goes out trimmed, under the same request call the other group
                    // setting screens use.
                    put("name", mBinding.nameEdit.text.toString().trim())
                }
                WebSocketManager.enqueueSettingChatGroup(params)
            }
        }
        rootView.setRightTxtColor(ContextCompat.getColor(this, R.color.teal_200))

        rootView.getRightTextView()?.alpha = 0.2F

        // The prefill happens before the watcher is added, so it doesn't enable the button; only a
        // later edit does.
        mBinding.nameEdit.setText(groupName)

        mBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Elvis binds tighter than >, so this reads (length ?: 0) > 0. A null Editable
                // counts as length 0 and dims the button.
                rootView.getRightTextView()?.alpha = if (s?.toString()?.length ?: 0 > 0) {
                    1F
                } else {
                    0.2F
                }
            }
        })
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java)
            .observe(this) {
                // Before closing, the new name is broadcast under UPDATE_GROUP_NAME_SUCCESS
                // together with groupId for other listeners. It is read from the edit box when the
                // event arrives, so it is whatever the field holds at that moment.
                LiveEventBus
                    .get("UPDATE_GROUP_NAME_SUCCESS", UpdateGroupNameBean::class.java)
                    .post(UpdateGroupNameBean(groupId, mBinding.nameEdit.text.toString().trim()))
                "修改成功".showToast()
                finish()
            }
    }

    override fun getContentView(): View {
        setBinding(ActivityChatSetGroupNameBinding.inflate(layoutInflater))
        return mBinding.root
    }

    companion object {
        fun start(context: Context, groupId: String, name: String) {
            context.startActivity(Intent(context, ChatSetModifyNameActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("name", name)
            })
        }
    }
}
