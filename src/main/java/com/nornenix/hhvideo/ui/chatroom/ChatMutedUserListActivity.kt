/*
 * Shows the muted members of one group and lets the user unmute them. onCreate reads the group id
 * and asks the socket for the muted list. onViewModelReady subscribes to the GET_MUTED_LIST event,
 * and each reply fills mutedUsers, which is the same list the adapter draws from. Tapping a row's
 * unmute button sends an unmute command, clears the list and asks for the list again, so the reply
 * rebuilds it.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.MutedlistactivityBinding
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.model.JoinChatGroupMsg
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.UserMuted
import com.nornenix.hhvideo.model.UserMutedObjBean
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.utils.DateUtils

class ChatMutedUserListActivity : BaseVMActivity<BaseViewModel, MutedlistactivityBinding>() {


    companion object {
        /**
         * Both the JSON room info and the group id travel as Intent extras; a null context means
         * nothing starts.
         */
        fun start(context: Context?, jsonString: String, groupId: String) {
            val intent = Intent(context, ChatMutedUserListActivity::class.java).apply {
                putExtra("chatRoomInfo", jsonString)
                putExtra("groupId", groupId)
            }
            context?.startActivity(intent)
        }
    }

    private lateinit var chatRoomInfo: JoinChatGroupMsg
    private lateinit var muteuserlistadapter: MutedUserListAdapter

    /**
     * Shared between the activity and the adapter: the adapter is built on this same instance, so
     * changing it and then calling notifyDataSetChanged redraws the rows.
     */
    val mutedUsers: MutableList<UserMuted> = ArrayList()

    var groupId: String = ""
        private set

    /**
     * A reply with page 1 is appended at the end, while any other page is inserted at the front,
     * ahead of the rows already held. The cast throws unless the event's payload is a
     * UserMutedObjBean.
     */
    private fun onMutedListReceived(bean: RoomListBean<*>) {
        val muteObj = bean.data as UserMutedObjBean
        if (muteObj.page == 1) {
            mutedUsers.addAll(muteObj.list)
        } else {
            mutedUsers.addAll(0, muteObj.list)
        }
        Log.e("xxxx", "mutednotify")

        muteuserlistadapter.notifyDataSetChanged()
    }

    inner class MutedUserListAdapter(mData: MutableList<UserMuted>) :
        BaseQuickAdapter<UserMuted, BaseViewHolder>(R.layout.adapter_muted_list, mData) {

        private fun unmuteUser(
            activity: ChatMutedUserListActivity,
            item: UserMuted,
            view: View?
        ) {
            val map: MutableMap<String, Any?> = mutableMapOf()
            map["user_id"] = item.user_id
            map["group_id"] = activity.groupId
            map["type"] = "unmute"

            WebSocketManager.enqueueGroupUserManagement(map)

            // The list is emptied before the fresh request, so the reply repopulates it instead of
            // appending duplicates; rows leave the screen until that reply redraws them.
            activity.mutedUsers.clear()
            notifyDataSetChanged()
            WebSocketManager.enqueueGetMutedList(activity.groupId)
        }

        override fun convert(holder: BaseViewHolder, item: UserMuted) {

            val avatarImage = holder.getView<ImageView>(R.id.iconImg)

            val unmuted = holder.getView<RelativeLayout>(R.id.unmuted_btn)

            val userIconUrl = item.avatar
            // Null or blank avatars fall back to the bundled default image; both paths pass 360 to
            // GlideUtil.
            if (userIconUrl == null || userIconUrl.isBlank()) {
                GlideUtil.loadRoundedResource(
                    context,
                    avatarImage,
                    R.drawable.ic_default_big,
                    360,
                )
            } else {
                GlideUtil.loadRoundedUrl(context, avatarImage, userIconUrl, 360)
            }

            holder.setText(R.id.titleTv, item.nickname)

            val expire_at = DateUtils.formatShortDateTime(item.expire_at)
            holder.setText(R.id.lastMsgTv, "解除时间 $expire_at")

            // Each bind sets a fresh listener, so a recycled row's button acts on the item
            // currently bound to it.
            unmuted.setOnClickListener { v ->

                unmuteUser(this@ChatMutedUserListActivity, item, v)
            }
        }
    }

    override fun isBackButtonDisabled(): Boolean {
        return true
    }

    override fun getContentView(): View {
        val viewBinding = MutedlistactivityBinding.inflate(layoutInflater)
        setBinding(viewBinding)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()

        val gson = Gson()
        // Missing room info falls back to an empty JSON object, so Gson still returns an instance
        // rather than null.
        val chatRoomInfoString = intent?.getStringExtra("chatRoomInfo") ?: "{}"
        chatRoomInfo = gson.fromJson(chatRoomInfoString, JoinChatGroupMsg::class.java)

        rootView.setTitleText("禁言列表")
        rootView.showBackImage()
        rootView.setBackClickListener(View.OnClickListener { v ->
            onBackClick(v)
        })

        // onMutedListReceived reads muteuserlistadapter, so a reply handled before this assignment
        // would hit an uninitialized lateinit property.
        muteuserlistadapter = MutedUserListAdapter(mutedUsers)

        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.recycleView.adapter = muteuserlistadapter

        initBinding()
    }

    private fun initBinding() {
        val binding = mBinding
    }

    override fun initBackButton() {
        super.initBackButton()
        val binding = mBinding
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Observing with this as owner ties the subscription to the activity's lifecycle.
        LiveEventBus.get(
            MsgResponseType.GET_MUTED_LIST.value,
            RoomListBean::class.java
        ).observe(this) { bean: RoomListBean<*> ->
            this.onMutedListReceived(
                bean
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("xxxx", "calling socket==>")
        // groupId is set here, before the request, and unmuteUser reads it again for its command
        // and for the refetch.
        groupId = intent?.getStringExtra("groupId") ?: ""

        WebSocketManager.enqueueGetMutedList(groupId)
    }

    private fun onBackClick(view: View) = finish()
}
