/*
 * Shows the chat room list for a logged-in user: it opens the socket connection, fills a shared
 * list from each chat list the socket delivers, moves pinned groups to the front and draws each
 * row through the inner adapter. chatItems is the adapter's backing list, so every clear, add or
 * sort of it is followed by notifyDataSetChanged. connectFailed is set by the socket status
 * listener and cleared when a chat list arrives. Resume, the reconnect button and the retry
 * countdown read it to decide whether to reconnect. Login events, pull-to-refresh and initView all
 * start the connect path, while name and avatar events patch rows in place.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FragmentRoomlistBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.ext.setVisible
import com.nornenix.hhvideo.model.ChatItem
import com.nornenix.hhvideo.model.UpdateGroupBean
import com.nornenix.hhvideo.model.UpdateGroupNameBean
import com.nornenix.hhvideo.network.ConnectStatus
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.utils.DateUtils
import com.nornenix.hhvideo.viewmodel.ChatRoomModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.luck.picture.lib.thread.PictureThreadUtils

class RoomListFragment : BaseFragment<ChatRoomModel, FragmentRoomlistBinding>() {


    private var hidden = false

    /**
     * 判断是否连接状态
     */
    private var connectFailed = false

    /**
     * The attempt counter is local to this call and captured by the listener it registers, so each
     * call (login, pull-to-refresh) starts again from zero. Every status callback counts, not only
     * failures: callbacks one to ten each start a retry countdown, and from the eleventh on the
     * failure panel follows connectFailed and loading is hidden.
     */
    private fun createSocketConnAndSync() {
        //连接状态回调的检查次数
        var socketconnectiongcount = 0
        mBinding.loadingView.setVisible(true)
        WebSocketManager.connect()
        WebSocketManager.setStatusListener {
            // Only Canceled counts as a failure; any other status clears the flag, so a pending
            // countdown will not reconnect.
            connectFailed = it == ConnectStatus.Canceled
            val handler = Handler(Looper.getMainLooper())
            // The 200 ms post runs the counter check and the view changes on the main thread.
            handler.postDelayed({
                // Example: after ten callbacks the counter is 10, so the next callback shows the
                // failure panel if it reported Canceled, or hides it otherwise.
                if (socketconnectiongcount >= 10) {
                    mBinding.llConnectFailure.setVisible(connectFailed)
                    mBinding.loadingView.setVisible(false)
                } else {
                    socketconnectiongcount++
                    //倒计时5秒后，若仍连接失败则重连
                    GlobalScope.launch {
                        for (i in 1..5) {
                            println(i)
                            delay(1000)
                        }
                        println("Countdown complete!")
                        if (connectFailed) {
                            WebSocketManager.reconnect()
                            PictureThreadUtils.runOnUiThread {
                                mBinding.loadingView.setVisible(true)
                            }
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * The same list instance is handed to the adapter in initView. Contents are replaced, never
     * the reference, so the adapter keeps showing this list.
     */
    private var chatItems: MutableList<ChatItem> = mutableListOf()
    private lateinit var roomlistAdapter: RoomChatAdapter

    /**
     * position indexes chatItems directly, which relies on the adapter showing this list
     * unchanged. "bot" and "link" rows with a null extend or URL do nothing. Every other type,
     * "group" included, opens the chat screen.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val type = chatItems[position].type
        when (type) {
            "bot" -> {
                chatItems[position].extend?.webview_url?.apply {
                    Router.openWebPage(requireContext(), "", this)
                }
            }

            "link" -> {
                // 打开浏览器界面
                chatItems[position].extend?.target_url?.let {
                    Router.openBrowser(requireContext(), it)
                }
            }

            else -> {
                ChatActivity.startChat(requireContext(), chatItems[position].id, chatItems[position].name)
            }
        }
    }

    /**
     * sortBy on a Boolean puts false first, so pinned rows (key false) lead. The sort is stable,
     * so order inside each half is kept. Example: [A, B pinned, C] becomes [B, A, C]. Lists of
     * zero or one item skip the sort.
     */
    private fun refreshList() {
        if (chatItems.size > 1) {
            chatItems.sortBy {
                !MMKVUtil.isGroupMsgTop(it.id)
            }
        }
        roomlistAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter is created here but attached in setupRecyclerView; roomlistAdapter is lateinit,
     * so any use of it before this runs throws.
     */
    override fun initView() {
        if (MMKVUtil.isLogin) {
            //登录
            mBinding.loadingView.visibility = View.VISIBLE
            createSocketConnAndSync()
        } else {
            mBinding.noLoginLayout.visibility = View.VISIBLE
        }
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.color_new))
        roomlistAdapter = RoomChatAdapter(chatItems)
        roomlistAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
    }

    override fun initData() {
        setupRecyclerView()
    }

    override fun lazyLoadData() {
    }


    /**
     * A failed last status triggers a reconnect on return. The delayed refresh picks up pin
     * changes made while the fragment was away.
     */
    override fun onResumeAgain() {
        LogUtil.debug("xxx", "RoomListFragment refreshData isConnectFailed = $connectFailed")
        if (connectFailed) {
            LogUtil.debug("xxx", "RoomListFragment refreshData on reconnect")
            WebSocketManager.reconnect()
            mBinding.loadingView.setVisible(true)
        }

        //延迟刷新列表，将置顶的群放到列表的开头
        Handler(Looper.getMainLooper()).postDelayed({
            refreshList()
        }, 500)
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = roomlistAdapter
        }
    }


    override fun initListener() {
        mBinding.tvLogin.setOnClickListener {
            LoginActivity.start(activity)
        }
        // Refreshing connects again and registers a new status listener. The spinner is stopped
        // only when a chat list is emitted.
        mBinding.refreshLayout.setOnRefreshListener {
            createSocketConnAndSync()
        }

        // The button does nothing unless the last status was Canceled.
        mBinding.tvReconnect.setDebouncedClickListener {
            if (connectFailed) {
                WebSocketManager.reconnect()
                mBinding.loadingView.setVisible(true)
            }
        }
    }

    override fun createObserver() {
        /**
         *监听登录消息
         */
        App.eventViewModel.loginState.observe(this) {
            // The comparison with true sends null and false alike to the logged-out branch. The
            // list stays hidden there until a chat list arrives.
            if (it == true) {
                createSocketConnAndSync()
                mBinding.noLoginLayout.visibility = View.GONE
                mBinding.llConnectFailure.visibility = View.GONE
            } else {
                mBinding.recyclerView.visibility = View.GONE
                mBinding.llConnectFailure.visibility = View.GONE
                mBinding.noLoginLayout.visibility = View.VISIBLE
            }
        }

        /**
         * 监听聊天室列表刷新
         */
        WebSocketManager.chatListLiveData.observe(this) {
            // Any emission, null included, clears the failure flag and stops the spinner. A null
            // value leaves the loading view and the list as they were.
            connectFailed = false
            mBinding.refreshLayout.isRefreshing = false
            it?.apply {
                mBinding.loadingView.visibility = View.GONE
                mBinding.llConnectFailure.visibility = View.GONE
                // Clearing and refilling, instead of assigning a new list, keeps the adapter bound
                // to chatItems. The pin sort is then applied to the fresh data.
                chatItems.clear()
                chatItems.addAll(data.chat_list)
                //将置顶的群放到列表的开头
                if (chatItems.size > 1) {
                    chatItems.sortBy {
                        !MMKVUtil.isGroupMsgTop(it.id)
                    }
                }
                mBinding.recyclerView.visibility = View.VISIBLE
                roomlistAdapter.notifyDataSetChanged()
            }
        }

        //监听修改群名称
        LiveEventBus.get("UPDATE_GROUP_NAME_SUCCESS", UpdateGroupNameBean::class.java)
            .observe(this) {
                updateGroupName(it)
            }

        LiveEventBus.get("UPDATE_GROUP_AVATAR_SUCCESS", UpdateGroupBean::class.java)
            .observe(this) {
                updateGroupAvatar(it)
            }
    }

    private fun updateGroupAvatar(update: UpdateGroupBean) {
        // Items are edited in place by group_id, and each match triggers a full redraw. No match
        // changes nothing.
        roomlistAdapter.data.forEach {
            if (it.id == update.group_id) {
                it.avatar = update.avatar
                roomlistAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Renames every row whose id equals the event's group_id, in the same way as the avatar
     * update.
     */
    private fun updateGroupName(bean: UpdateGroupNameBean) {
        roomlistAdapter.data.forEach {
            if (it.id == bean.group_id) {
                it.name = bean.name
                roomlistAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentRoomlistBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
    }

    override fun onResume() {
        super.onResume()
        // The transparent status bar is applied again on every resume.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
    }

    inner class RoomChatAdapter(mData: MutableList<ChatItem>) :
        BaseQuickAdapter<ChatItem, BaseViewHolder>(R.layout.adapter_chatroom_list, mData) {
        /**
         * Avatars use radius 360 for a round image, and a blank avatar falls back to the default
         * drawable.
         */
        override fun convert(helper: BaseViewHolder, item: ChatItem) {
            val iconImg = helper.getView<ImageView>(R.id.iconImg)
            if (item.avatar.isNullOrBlank()) {
                GlideUtil.loadRoundedResource(context, iconImg, R.drawable.ic_default_big, 360)
            } else {
                GlideUtil.loadRoundedUrl(context, iconImg, item.avatar, 360)
            }
            helper.setText(R.id.titleTv, item.name)
            // A room with no latest_message shows its notice; a missing extend is swallowed, and
            // lastMsgTv then keeps whatever text the recycled view showed before.
            try {
                // Muted rooms show a fixed notice in place of any message text or group notice.
                if (MMKVUtil.isGroupMsgImmunity(item.id)) {
                    helper.setText(R.id.lastMsgTv, "您已开启消息免扰！！！")
                } else {
                    if (TextUtils.isEmpty(item.latest_message?.content?.text)) {
                        if (!TextUtils.isEmpty(item.extend.notification)) {
                            helper.setText(R.id.lastMsgTv, "通知:${item.extend.notification}")
                        } else {
                            helper.setText(R.id.lastMsgTv, "")
                        }
                    } else {
                        // The #nickname# placeholder in the text is replaced with the sender's
                        // nickname.
                        helper.setText(R.id.lastMsgTv, item.latest_message.content.text?.replace("#nickname#",item.latest_message.user.nickname))
                    }
                }
            } catch (e: Exception) {
            }
            try {
                // Rows with no latest message get an empty time. A formatting exception leaves the
                // recycled view's earlier time in place.
                helper.setText(R.id.tvTime, item.latest_message?.let { DateUtils.formatTime(it.send_time) } ?: "")
            } catch (e: Exception) {
            }
            // The time is hidden on every row whose type is not "group".
            helper.setGone(R.id.tvTime, item.type != "group")
        }

    }
}
