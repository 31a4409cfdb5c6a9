/*
 * Shows and edits one chat group's settings, starting from a JSON snapshot of the group that
 * arrives in the launching intent. onInitViews parses that snapshot into chatItem, asks the socket
 * layer for the muted-member list and renders everything through updateViews. setListener seeds
 * the switches and wires taps to socket requests, local MMKV flags or sub-screens.
 * onViewModelReady subscribes to event-bus pushes that patch chatItem in place and re-render.
 * Whether the user is an admin in chatItem decides, row by row, between an editable switch and a
 * read-only status text.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityChatGroupSettingBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.ext.setVisible
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.model.JoinChatGroupMsg
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.SettingPushBean
import com.nornenix.hhvideo.model.UpdateGroupBean
import com.nornenix.hhvideo.model.UpdateGroupNameBean
import com.nornenix.hhvideo.model.UserMutedObjBean
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.widget.dialog.AnnouncementDialog
import com.nornenix.hhvideo.widget.dialog.BanRoomConfirmDialog

class ChatSettingsActivity: BaseVMActivity<BaseViewModel, ActivityChatGroupSettingBinding>() {
    /**
     * Assigned in onInitViews; the listeners, updateViews and the event observers all read it, so
     * any access before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var chatItem: JoinChatGroupMsg


    companion object {

        /**
         * If context is null, startActivity is skipped through the safe call. jsonString becomes
         * chatItem. groupId travels separately and is used for the muted-list request and the
         * ban-list screen, not chatItem.group_info.id.
         */
        fun start(context: Context?, jsonString: String,groupId:String) {
            val intent = Intent(context, ChatSettingsActivity::class.java).apply {
                putExtra("chatRoomInfo", jsonString)
                putExtra("groupId", groupId)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Rebuilds all visible state from chatItem, so it can be called again after any change to it.
     * For example, with everyone_mute true and a non-admin user, the switch is hidden and
     * tvBannedStatus shows its first label in color_EF5252.
     */
    private fun updateViews() {
        mBinding.run {
            ivNicknameArrow.setVisible(chatItem.i_is_admin)
            rlMaxMember.setVisible(chatItem.i_is_admin)
            rlBanlistMember.setVisible(chatItem.i_is_admin)
            tvBannedStatus.setVisible(chatItem.i_is_admin.not())
            switchMsgBanned.setVisible(chatItem.i_is_admin)
            tvBannedStatus.text =if (chatItem.group_info.extend.everyone_mute) "开启" else "未开启"
            tvBannedStatus.setTextColor(
                ContextCompat.getColor(
                    this@ChatSettingsActivity,
                    if (chatItem.group_info.extend.everyone_mute) R.color.color_EF5252 else R.color.color_00BF6F
                )
            )
            tvImgStatus.setVisible(chatItem.i_is_admin.not())
            switchImgBanned.setVisible(chatItem.i_is_admin)
            tvImgStatus.text =
                if (chatItem.group_info.extend.disable_send_image) "不可用" else "可用"
            tvImgStatus.setTextColor(
                ContextCompat.getColor(
                    this@ChatSettingsActivity,
                    if (chatItem.group_info.extend.disable_send_image) R.color.color_EF5252 else R.color.color_00BF6F
                )
            )
            tvVoiceStatus.setVisible(chatItem.i_is_admin.not())
            switchVoiceBanned.setVisible(chatItem.i_is_admin)
            tvVoiceStatus.text = if (chatItem.group_info.extend.disable_send_audio) "不可用" else "可用"
            tvVoiceStatus.setTextColor(
                ContextCompat.getColor(
                    this@ChatSettingsActivity,
                    if (chatItem.group_info.extend.disable_send_audio) R.color.color_EF5252 else R.color.color_00BF6F
                )
            )
            tvDropGroup.setVisible(chatItem.i_is_admin)
            tvDeleteMsg.text = if (chatItem.i_is_admin) "删除聊天记录" else "退出群聊"
            tvDeleteMsg.visibility = if (chatItem.i_is_admin) View.GONE else View.VISIBLE

            GlideUtil.loadAvatar(this@ChatSettingsActivity, mBinding.headImg, chatItem.group_info.avatar)
            mBinding.nickNameTv.text = chatItem.group_info.name
            // The string template turns maximum_people into text whatever its numeric type.
            mBinding.tvMaximumPeople.text="${chatItem.group_info.extend.maximum_people}"
            mBinding.tvGroupNotification.text=chatItem.group_info.extend.notification

        }


    }

    override fun onInitViews() {
        super.onInitViews()
        // A missing extra falls back to "{}", so Gson parses an empty object rather than a null
        // string.
        chatItem = Gson().fromJson(intent?.getStringExtra("chatRoomInfo") ?: "{}",JoinChatGroupMsg::class.java)
        rootView.setTitleText("群聊设置")
        rootView.showBackImage()
        rootView.setBackClickListener { finish() }
        // The reply arrives asynchronously through the GET_MUTED_LIST observer in
        // onViewModelReady, which fills tvBanPeople. A missing groupId is sent as an empty string.
        WebSocketManager.enqueueGetMutedList(intent?.getStringExtra("groupId") ?: "")
        updateViews()
    }

    override fun isBackButtonDisabled(): Boolean = true

    override fun setListener() {
        super.setListener()
        mBinding.run {
            rlModifyImg.setOnClickListener {
                // Non-admins get no response to the tap, matching the arrow that updateViews hides
                // for them.
                if(chatItem.i_is_admin.not()){
                    return@setOnClickListener
                }
                ChatSetGroupIconNameActivity.start(
                    this@ChatSettingsActivity,
                    chatItem.group_info.id,
                    chatItem.group_info.avatar,
                    chatItem.group_info.name,
                )

            }

            // The switches are seeded before their change listeners are attached below, so setting
            // these initial values sends no socket request.
            switchMsgBanned.isChecked =chatItem.group_info.extend.everyone_mute
            switchVoiceBanned.isChecked =chatItem.group_info.extend.disable_send_audio
            switchImgBanned.isChecked = chatItem.group_info.extend.disable_send_image
            // The message switch uses a click listener plus a dialog instead of a change listener.
            // CompoundButton toggles itself before its click listener runs, so isChecked.not() is
            // the value from before the tap.
            switchMsgBanned.setDebouncedClickListener {
                BanRoomConfirmDialog(this@ChatSettingsActivity, switchMsgBanned.isChecked.not(), chatItem.group_info.id) {
                    // Not confirmed: flip the switch back
                    if (it.not()) {
                        // Restores the state from before the tap when the dialog reports that it
                        // was not confirmed.
                        switchMsgBanned.isChecked = switchMsgBanned.isChecked.not()
                    }
                }.show()
            }
            // Sends at once with no confirmation. The map carries group_id plus only the one flag
            // that changed.
            switchVoiceBanned.setOnCheckedChangeListener { _,isChecked ->
                val map = mutableMapOf<String, Any?>().apply {
                    put("group_id", chatItem.group_info.id)
                    put("disable_send_audio", isChecked)
                }
                WebSocketManager.enqueueSettingChatGroup(map)
            }
            switchImgBanned.setOnCheckedChangeListener { _,isChecked ->
                val map = mutableMapOf<String, Any?>().apply {
                    put("group_id", chatItem.group_info.id)
                    put("disable_send_image", isChecked)
                }
                WebSocketManager.enqueueSettingChatGroup(map)
            }
            rlGroupNotify.setOnClickListener{
                if(chatItem.i_is_admin.not()) {
                    // An empty notification shows no dialog, so for a non-admin the tap then does
                    // nothing.
                    if(!TextUtils.isEmpty(chatItem.group_info.extend.notification))
                    AnnouncementDialog(
                        this@ChatSettingsActivity,
                        chatItem.group_info.extend.notification,
                        null
                    ).show()
                }else{
                    if(chatItem.group_info != null){
                        // Opens the editor prefilled with the current notification text.
                        ChatSetNotificationActivity.start(this@ChatSettingsActivity,chatItem.group_info.id,chatItem.group_info.extend.notification)
                    }
                }
            }
            rlMaxMember.setDebouncedClickListener {
                ChatSetMaxMemberActivity.start(
                    this@ChatSettingsActivity,
                    chatItem.group_info.id,
                    "${chatItem.group_info.extend.maximum_people}",
                )

            }

            rlBanlistMember.setDebouncedClickListener {
                // The ban-list screen gets the whole chatItem serialized again, plus the groupId
                // from the intent.
                ChatMutedUserListActivity.start(this@ChatSettingsActivity,GsonUtil.toJson(chatItem),intent?.getStringExtra("groupId") ?: "")
            }

            tvDeleteMsg.setDebouncedClickListener {
                if (chatItem.i_is_admin) {
                    XPopup.Builder(this@ChatSettingsActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm(
                            "温馨提示",
                            "您确定删除本地聊天记录？",
                            "取消",
                            "确定",
                            { },
                            null,
                            false
                        )
                        .show()
                } else {
                    // Records locally that this group was left, keyed by group id. It then posts
                    // true to the socket manager's connectedLiveData so its observers run, and
                    // closes the screen.
                    MMKVUtil.setLeaveChatGroup(chatItem.group_info.id, true)
                    WebSocketManager.connectedLiveData.postValue(true)
                    finish()
                }
            }
            // Pinning is stored only in MMKV per group id and never sent through the socket. It is
            // seeded before the listener, so the seeding does not write back.
            switchMsgTop.isChecked =    MMKVUtil.isGroupMsgTop(chatItem.group_info.id)
            switchMsgTop.setOnCheckedChangeListener { _, isChecked ->
                MMKVUtil.setGroupMsgTop(chatItem.group_info.id, isChecked)
            }
            // Notification muting follows the same local-only pattern as pinning, keyed by the
            // same group id.
            switchMsgImmunity.isChecked =    MMKVUtil.isGroupMsgImmunity(chatItem.group_info.id)
            switchMsgImmunity.setOnCheckedChangeListener { _, isChecked ->


                MMKVUtil.setGroupMsgImmunity(chatItem.group_info.id, isChecked)

            }
            tvDropGroup.setDebouncedClickListener {

                    XPopup.Builder(this@ChatSettingsActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm(
                            "温馨提示",
                            "功能暂不可用，请联系管理员",
                            "取消",
                            "我已知晓",
                            { },
                            null,
                            true
                        )
                        .show()

            }

        }
    }

    override fun getContentView(): View {
        // mBinding is assigned here, and every other method reads it.
        mBinding = ActivityChatGroupSettingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // The observers are bound to this activity's lifecycle. The push payload is cast to
        // SettingPushBean, and a different payload type would throw ClassCastException. The whole
        // extend object is replaced, not merged, and the screen is then re-rendered.
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java).observe(this) {
            chatItem.group_info.extend=(it.data as SettingPushBean).setting
            updateViews()
        }


        // Patches only the name in the cached snapshot and re-renders, so the other fields keep
        // their values from the intent or from earlier pushes.
        LiveEventBus.get("UPDATE_GROUP_NAME_SUCCESS", UpdateGroupNameBean::class.java).observe(this) {
            chatItem.group_info.name=it.name
            updateViews()

        }
        // Patches only the avatar in the same way. updateViews then reloads it through GlideUtil.
        LiveEventBus.get("UPDATE_GROUP_AVATAR_SUCCESS", UpdateGroupBean::class.java).observe(this) {
            chatItem.group_info.avatar = it.avatar
            updateViews()

        }

        LiveEventBus.get(MsgResponseType.GET_MUTED_LIST.value, RoomListBean::class.java).observe(this) {
            // Shows only the count of muted users, taken from the list size. An empty list shows
            // 0.
            mBinding.tvBanPeople.text = "${(it.data as UserMutedObjBean).list.size}"
        }
    }
}
