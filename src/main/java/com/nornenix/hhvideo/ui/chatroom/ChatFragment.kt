/*
 * Shows one group chat room: it joins the group through WebSocketManager on each resume, renders
 * the messages from the join reply in a multi-type RecyclerView, and keeps that list current from
 * LiveEventBus events for sent, pushed, fetched and deleted messages. Own mute, room-wide mute, a
 * stored sign failure and login state are folded into a ChatBottomStatus, which decides whether
 * the input bar, a mute notice or a rejoin button shows. Text, image and voice sends all pass
 * through the per-type throttle in sendMessage. Images and recordings are first uploaded by
 * ChatRoomModel and sent when its URL LiveData fires. Connection state drives the header and a
 * reconnect countdown, and the refresh, settings and voice controls use alpha 1 as their enabled
 * flag. chatItem is assigned only by a successful join reply, so code that reads it must run after
 * that event.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.countDownCoroutines
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.MediaUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FragmentChatroomBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.ext.setVisible
import com.nornenix.hhvideo.im.IMConstants
import com.nornenix.hhvideo.im.bean.FetchType
import com.nornenix.hhvideo.im.bean.MessageContentType
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.im.bean.TargetType
import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.model.ChatMessageBean
import com.nornenix.hhvideo.model.ChatMsgContent
import com.nornenix.hhvideo.model.JoinChatGroupMsg
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.ServerPushNewMessage
import com.nornenix.hhvideo.model.SettingPushBean
import com.nornenix.hhvideo.model.UpdateGroupNameBean
import com.nornenix.hhvideo.model.UserJoinedGroupBean
import com.nornenix.hhvideo.model.UserMutedBean
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.ui.chatroom.ChatSetGroupIconNameActivity.ImageFileCompressEngine
import com.nornenix.hhvideo.ui.chatroom.voicepk.FileTypeTest
import com.nornenix.hhvideo.utils.DateUtils
import com.nornenix.hhvideo.utils.GlideEngine
import com.nornenix.hhvideo.utils.MainThreadHelper
import com.nornenix.hhvideo.utils.OnClickLimitListener
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.getColor
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.viewmodel.ChatRoomModel
import com.nornenix.hhvideo.widget.AutoHidePanelRecyclerView
import com.nornenix.hhvideo.widget.dialog.AnnouncementDialog
import com.nornenix.hhvideo.widget.dialog.ChooseBlockTimeDialog
import com.nornenix.hhvideo.widget.dialog.CustomBubbleAttachPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.Job
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TimeZone

class ChatFragment : BaseFragment<ChatRoomModel, FragmentChatroomBinding>() {

    companion object {
        /**
         * 构建跳转页面的输入信息
         */
        fun newInstance(groupId: String, groupName: String): ChatFragment {
            // The two keys stored here are read back from arguments across the fragment, with an
            // empty-string fallback when they are missing.
            val fragment = ChatFragment()
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putString("groupName", groupName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set from WebSocketManager.isDisconnected() at every tenth countdown step in
     * reConnectChatRoom. When the chat list LiveData fires while it is true, the group is left and
     * rejoined, and the flag is cleared.
     */
    private var connected = false
    /**
     * Time of the last accepted image send in ms. sendMessage rejects another image within 6000 ms
     * of it; the voice and text fields below work the same way with 3000 ms.
     */
    private var lastImageSendTime: Long = 0
    private var lastVoiceSendTime: Long = 0
    private var lastTextSendTime: Long = 0
    private var hidden = false
    /**
     * Passed to AnnouncementDialog; a true value seen by the observer in showAnnouncementDialog
     * hides the notice panel.
     */
    private val dismissLiveData = MutableLiveData<Boolean>(false)
    /**
     * Holds the latest member-management dialog from showLockupUserDialog, so the banStatus
     * observer and its own buttons can dismiss it.
     */
    private var blockUserDialog: Dialog? = null
    private var allMuted = false//是否全体禁言
    /**
     * One player shared by every voice row. It is created lazily in playVoice and stopped and
     * released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Animation of the row that started playing last, kept so that playVoice can stop it when
     * another clip starts.
     */
    private var voiceAnimation: AnimationDrawable? = null
    /**
     * Layout position of the row whose clip is playing, or -1 when none is. bindVoiceClick uses it
     * to tell a second tap on the same row (stop) from a tap on another row (play).
     */
    var selectedVoicePosition = -1

    /**
     * Bound in createView; initView, the scroll listener and scrollToBottom use it afterwards.
     */
    lateinit var msgRecyclerView: AutoHidePanelRecyclerView

    /**
     * Recreated by initMessageAdapter on each setMessageList call, that is, on each successful
     * join. The refresh click checks isInitialized before reading it.
     */
    lateinit var msgAdapter: MAdapter
    /**
     * Built once in setUpPanel and null until then, so the resetState call in updateSendEnabled
     * does nothing before that.
     */
    private var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Set when the notice is closed by its close button or through the announcement dialog.
     */
    private var notificationDismissed = false
    /**
     * Copied from chatItem.i_is_admin on join and on setting updates. It picks between bottom
     * states and is passed to the long-press popup to choose its actions.
     */
    private var isAdmin = false
    /**
     * Effective mute: the member's own mute, or, after a join or a setting update, the room-wide
     * everyone_mute as well.
     */
    private var isMuted = false
    // The current member's own mute, apart from the room-wide one that isMuted also folds in.
    private var isSelfMuted = false
    /**
     * Backs the adapter's rows. The event observers below append to it, remove from it or insert
     * at its front and then notify msgAdapter; setMessageList replaces it with the list from the
     * join reply.
     */
    private var messageList: MutableList<ServerPushNewMessage> = ArrayList()
    private var announcement = ""
    private var firstLoad = true
    private val messageMap: MutableMap<Long, Message> = LinkedHashMap()
    /**
     * Maps a message id to its index in the list given to setMessageList. It is cleared and
     * refilled only there, so later inserts and removals do not change it.
     */
    private val messageIndexMap: MutableMap<Long, Int> = LinkedHashMap()

    /**
     * 0，不回复消息，普通发消息；非0，回复消息id的消息
     */
    private var replyMessageId: Long = 0
    /**
     * Ten seconds after lastActiveTime, scheduleRefreshHide hides the message sync tip.
     */
    private val idleTimeoutMs = 10_000
    /**
     * Set when the fragment object is created and again in initData.
     */
    private var lastActiveTime = System.currentTimeMillis()
    /**
     * Normally IMConstants.initState. loadMoreMessagesIfAny sets invalidState, and the gap,
     * no-more and latest-gap observers set initState again. The gapMessages observer ends the
     * up-fetch only while the value is invalidState.
     */
    private var messageType = IMConstants.initState

    /**
     * 加入房间成功
     */
    var isChatLoaded = false
        private set
    /**
     * Join reply for this group, assigned only by the JOIN_CHAT_GROUP observer.
     * updateNotification, updateSendEnabled, the blocked and room-blocked bottom states and the
     * settings button all read it, so they need a successful join first.
     */
    lateinit var chatItem: JoinChatGroupMsg
    /**
     * Read by updateConnectStatusViews and written only through setConnectStatus.
     */
    private var connectStatus = WSConnectStatus.Connecting
    /**
     * The running reconnect countdown. Each reConnectChatRoom call replaces it, and any
     * setConnectStatus call that does not start a new one cancels it.
     */
    private var countDownJob: Job? = null

    /**
     * 主标题颜色
     */
    private var titleColor = getColor("KEY_MAIN_Title_color")

    /**
     * 时间线颜色
     */
    private var timelineColor = getColor("KEY_ChatFrag_Timeline_color")
    /**
     * Taken from the application context when the fragment object is created. hideKeyboard does
     * nothing when it is null or inactive.
     */
    private val inputMethodManager =
        BaseApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    private val refreshAnim by lazy {
        // Spins the refresh icon about its centre, one turn per second, without end. It stops when
        // clearAnimation runs in the GET_CHAT_MESSAGES observer or in clearRefreshAnim.
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentChatroomBinding.inflate(inflater, container, false)
        // The header starts in the connecting state; the join and message-fetch observers switch
        // it to success.
        setConnectStatus(WSConnectStatus.Connecting)
        val layoutManager = LinearLayoutManager(context)
        // stackFromEnd fills the list from the bottom, so a short history sits next to the input
        // bar.
        layoutManager.stackFromEnd = true
        msgRecyclerView = mBinding.messageListView
        msgRecyclerView.layoutManager = layoutManager
        msgRecyclerView.itemAnimator = DefaultItemAnimator()
        mBinding.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        mBinding.viewTopLine.alpha = 0.5f
        return mBinding.root
    }

    /**
     * 创建适配器
     */
    private fun initMessageAdapter() {
        // The adapter is built on the current messageList, and the up-fetch, click and long-press
        // handlers are attached to this new instance each time.
        msgAdapter = MAdapter(messageList)
        initLoadMore()
        msgAdapter.addChildClickViewIds(R.id.avatarImg, R.id.messagepic)

        //消息内容头像
        msgAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Before the join reply arrives there is no chatItem, so taps on rows are ignored.
                if (!isChatLoaded) {
                    return
                }
                if (view.id == R.id.avatarImg) {
                    getMessageList()[position].message_id
                } else if (view.id == R.id.messagepic) {
                    // A message without a url opens the preview with an empty string.
                    showImagePreview(getMessageList()[position].getContent().url ?: "")
                }
            }
        })

        //长按消息内容
        msgAdapter.addChildLongClickViewIds(
            R.id.msssageDiv,
            R.id.avatarImg, R.id.messagepic, R.id.voice_layout
        )
        msgAdapter.setOnItemChildLongClickListener(object : OnItemChildLongClickListener {
            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                if (!isChatLoaded) {
                    return false
                }
                // The message body, image or voice bubble opens a popup of reply and moderation
                // actions, anchored 86 dp above the pressed view. The popup is given the message
                // and isAdmin.
                if (view.id == R.id.msssageDiv || view.id == R.id.messagepic || view.id == R.id.voice_layout) {
                    XPopup.Builder(context)
                        .isTouchThrough(true)
                        .isDestroyOnDismiss(true)
                        .offsetY(-XPopupUtils.dp2px(context, 86f))
                        .isViewMode(true)
                        .atView(view.findViewById(view.id))
                        .isCenterHorizontal(true)
                        .hasShadowBg(false)
                        .asCustom(
                            CustomBubbleAttachPopup(
                                context,
                                getMessageList()[position],
                                this@ChatFragment.isAdmin,
                                object : CustomBubbleAttachPopup.OnClickListener {
                                    override fun onClickReply(message: ServerPushNewMessage) {
                                        // sendMsg checks the visibility of repliedMsg to choose
                                        // REPLY and sends this id with it, so both must be set
                                        // together.
                                        setReplyMessageId(message.message_id)
                                        mBinding.repliedMsg.visibility = View.VISIBLE
                                    }

                                    override fun onClickBlockTime(message: ServerPushNewMessage) {
                                        this@ChatFragment.showLockupTimeSlectorDialog(message.user.id) {
                                        }
                                    }

                                    override fun onClickBlock(message: ServerPushNewMessage) {
                                        this@ChatFragment.showLockupUserDialog(message.user.id, message.user.nickname, message.user.avatar)
                                    }
                                }
                            ))
                        .show()
                } else if (view.id == R.id.avatarImg) {
                    // A long press on an avatar puts a mention in the input and places the cursor
                    // after it. For the nickname Ann the text is "@Ann " and the selection is 5.
                    // Any text already typed is replaced.
                    mBinding.msgedit.requestFocus()
                    val mention = "@" + getMessageList()[position].user.nickname + " "
                    mBinding.msgedit.setText(mention)
                    mBinding.msgedit.setSelection(mention.length)
                }
                // Returning true consumes the long press for every registered view, including
                // those that open nothing.
                return true
            }
        })
        // Invoked from the debounced avatar listener in convert. Only an admin who taps a member
        // other than themself gets the member dialog.
        msgAdapter.onAvatarClick = { item ->
            val user = item.user
            if (user != null) {
                if (chatItem.i_is_admin && user.id != MMKVUtil.uid) {
                    showLockupUserDialog(user.id, user.nickname, user.avatar)
                }
            }
        }
    }

    /**
     * 设置消息数据
     */
    private fun setMessageList(j: MutableList<ServerPushNewMessage>) {
        // The index map is rebuilt for the new list before the adapter is recreated on it.
        messageIndexMap.clear()
        messageList = j
        j.forEachIndexed { index, it ->
            messageIndexMap[it.message_id] = index
        }

        // A fresh adapter replaces the old one on each join, so the footer, up-fetch and click
        // setup all run again.
        initMessageAdapter()
        val recyclerView = msgRecyclerView
        recyclerView.adapter = msgAdapter
        scrollToBottom()
    }

    private fun initLoadMore() {
        // Up-fetch is turned on for each new adapter; the gapMessages observer may switch it off
        // later.
        msgAdapter.upFetchModule.isUpFetchEnable = true
        //布局
        val footView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_progressbar_juhua, null)
        // The spinner footer stays hidden until loadMoreMessagesIfAny shows it, and the
        // gapMessages observer hides it again.
        msgAdapter.addFooterView(footView)
        msgAdapter.footerLayout?.visibility = View.GONE

        msgAdapter.upFetchModule.setOnUpFetchListener {
            loadMoreMessagesIfAny()
        }
        // Sets the position near the top at which the up-fetch module calls the listener above.
        msgAdapter.upFetchModule.startUpFetchPosition = 2
    }

    private fun showLockupTimeSlectorDialog(user_id: String, completeCall: () -> Unit) {
        // Nothing opens when the group id is null. completeCall runs when ChooseBlockTimeDialog
        // invokes its callback.
        val id = chatItem.group_info?.id
        id?.let {
            ChooseBlockTimeDialog(requireContext(), user_id, it) {
                completeCall()
            }.show()
        }
    }

    private fun loadMoreMessagesIfAny() {
        // An empty list does nothing. Otherwise the adapter is marked as fetching, the footer
        // spinner shows, and messageType becomes invalidState, which tells the gapMessages
        // observer to end the fetch.
        if (messageList.size > 0) {
            msgAdapter.upFetchModule.isUpFetching = true
            val footView = msgAdapter.footerLayout
            footView?.visibility = View.VISIBLE
            messageType = IMConstants.invalidState
            val firstMessage: ServerPushNewMessage = messageList[0]
        }
    }

    /**
     * 消息列表Adapter
     */
    inner class MAdapter(datas: MutableList<ServerPushNewMessage>) :
        BaseMultiItemQuickAdapter<ServerPushNewMessage, BaseViewHolder>(datas), LoadMoreModule, UpFetchModule {
        private var items: MutableList<ServerPushNewMessage> = datas

        /**
         * Set by initMessageAdapter and called from each bound avatar's debounced click.
         */
        var onAvatarClick: ((ServerPushNewMessage) -> Unit)? = null

        private fun findNicknameById(messageId: Long): String {
            // Looks the id up in the adapter's current data and takes the first match. With no
            // match it returns the literal placeholder, so a reply to a message that is not in the
            // list keeps "#nickname#" in its snippet.
            val filteredMessages = data.filter { it.message_id == messageId }
            return if (filteredMessages.isEmpty()) "#nickname#" else filteredMessages[0].user.nickname
        }

        fun removeMessage(messageId: Long) {
            // Replaces the data with every item except those that have this id. An unknown id
            // leaves the content unchanged but still rebinds every row.
            setList(data.filter { it.message_id != messageId }.toMutableList())
            notifyDataSetChanged()
        }

        fun bindVoiceClick(holder: BaseViewHolder, item: ServerPushNewMessage, voiceLengthText: TextView, anim: AnimationDrawable) {
                        // A tap on a row other than the playing one starts its clip and animation
                        // and records that row. A tap on the playing row stops both. For example,
                        // with row 4 playing, a tap on row 7 calls playVoice, which stops the
                        // player and row 4's animation if the player was playing, and then
                        // selectedVoicePosition becomes 7.
                        if (selectedVoicePosition != holder.layoutPosition) {
                            playVoice(item.getContent().getContent(), voiceLengthText) {
                                // 播放完毕
                                anim.stop()
                                anim.selectDrawable(0)
                                selectedVoicePosition = -1
                            }
                            anim.start()
                            voiceAnimation = anim
                            selectedVoicePosition = holder.layoutPosition
                        } else {
                            stopVoice()
                            anim.stop()
                            selectedVoicePosition = -1
                        }
        }

        fun getLastMessageId(): Long {
            // Returns 0 for an empty list. The refresh button sends this value as the starting id
            // for a FetchType.GREATER fetch.
            return if (data.isEmpty()) 0L else data.last().message_id
        }

        init {
            // Each item type maps to a layout, and several types share one. convert tells them
            // apart by itemType.
            addItemType(5, R.layout.item_msg_sys)
            addItemType(1, R.layout.item_message_left)
            addItemType(6, R.layout.item_message_left)
            addItemType(2, R.layout.item_message_pic_left)
            addItemType(8, R.layout.item_message_pic_left)
            addItemType(3, R.layout.item_message_right)
            addItemType(7, R.layout.item_message_right)
            addItemType(4, R.layout.item_message_pic_right)
            addItemType(9, R.layout.item_message_pic_right)
        }

        override fun convert(holder: BaseViewHolder, item: ServerPushNewMessage) {
            // Type 5 rows get only the timeline colour and their text; none of the avatar, time or
            // reply code below runs for them.
            if (item.itemType == 5) {
                // 系统消息
                holder.setTextColor(R.id.tv_msg, getTimelineColor())
                // The check looks for "nickname", but the text swapped out is "#nickname#". It
                // becomes 您 when the message's user is the current uid.
                val isContainNickName = item.getContent().text?.contains("nickname") ?: false
                if (isContainNickName) {
                    holder.setText(
                        R.id.tv_msg,
                        (item.getContent().text ?: "").replace(
                            "#nickname#",
                            if (item.user.id == MMKVUtil.uid) "您" else item.user.nickname
                        )
                    )
                } else {
                    holder.setText(R.id.tv_msg, item.getContent().text ?: "")
                }
            } else {
                // 语音消息
                if (item.itemType == 8
                    || item.itemType == 9 && item.getContent().getContent().isNotEmpty()
                ) {
                    // && binds tighter than || in the condition above, so type 8 always gets the
                    // voice setup and type 9 gets it only when its content is non-empty.
                    val voice_layout = holder.getView<View>(R.id.voice_layout)
                    voice_layout.visibility = View.VISIBLE
                    // setGone(id, true) hides the view; the picture is hidden because voice rows
                    // reuse the picture layouts.
                    holder.setGone(R.id.messagepic, true)
                    val voiceLengthText = holder.getView<TextView>(R.id.voice_length_text)
                    val ivVoicePlay = holder.getView<ImageView>(R.id.iv_voice_play)
                    // Pivot and rotation are set inside post because the view's width and height
                    // are 0 before layout. Type 9 rows turn the icon by 180 degrees.
                    ivVoicePlay.post {
                        ivVoicePlay.pivotX = (ivVoicePlay.width / 2).toFloat()
                        ivVoicePlay.pivotY = (ivVoicePlay.height / 2).toFloat()
                        ivVoicePlay.rotation = if (item.itemType == 9) 180f else 0f
                    }

                    // The icon's background must be an AnimationDrawable, or this cast throws.
                    val anim = ivVoicePlay.background as AnimationDrawable
                    val numberOfFrames = anim.numberOfFrames
                    // Shows the duration stored in the message until playVoice replaces it with
                    // the length the player reports.
                    voiceLengthText.text = "${item.getContent().duration}''"

                    voice_layout.setOnClickListener(VoiceClickListener(this@ChatFragment, holder, item, voiceLengthText, anim))
                }

                // A send_time of exactly 1 turns the row into a recall notice. Every other part of
                // the row is hidden, and binding stops here.
                if (item.send_time == 1L) {
                    holder.setVisible(R.id.recalled_tip, true)
                    holder.setGone(R.id.timeline, true)
                    holder.setGone(R.id.avatarImg, true)
                    holder.setGone(R.id.nicknameTv, true)
                    holder.setGone(R.id.level, true)
                    holder.setGone(R.id.msssageDiv, true)
                    holder.setText(R.id.recalled_tip, "${item.user.nickname} 撤回了1条消息")
                    return
                } else {
                    // A recycled holder may have shown a recall notice, so the normal parts are
                    // made visible again.
                    holder.setGone(R.id.recalled_tip, true)
                    holder.setVisible(R.id.timeline, true)
                    holder.setVisible(R.id.avatarImg, true)
                    holder.setVisible(R.id.nicknameTv, true)
                    holder.setVisible(R.id.level, true)
                    holder.setVisible(R.id.msssageDiv, true)
                }

                holder.getView<View>(R.id.avatarImg).setDebouncedClickListener {
                    onAvatarClick?.invoke(item)
                }
                // An empty avatar URL loads the local placeholder drawable instead.
                if (TextUtils.isEmpty(item.user.avatar)) {
                    GlideUtil.loadRoundedResource(BaseApp.getAppContext(), holder.getView<ImageView>(R.id.avatarImg), R.drawable.ic_mine_no_login, 360)
                } else {
                    GlideUtil.loadRoundedUrl(BaseApp.getAppContext(), holder.getView<ImageView>(R.id.avatarImg), item.user.avatar, 360)
                }

                holder.setTextColor(R.id.nicknameTv, getTitleColor())
                holder.setText(R.id.nicknameTv, item.user.nickname)
                val level = holder.getView<ImageView>(R.id.level)
                // setVisible(false) makes the level icon invisible but keeps its space, unlike
                // setGone.
                if (item.user.level.isNotEmpty()) {
                    holder.setVisible(R.id.level, true)
                    GlideUtil.loadImage(requireContext(), level, item.user.level, 0)
                } else {
                    holder.setVisible(R.id.level, false)
                }

                // Text types 1, 3, 6 and 7 set the message text, and image types 2 and 4 load the
                // picture sized with 90 and 110 dp. Types 8 and 9 match no branch and keep only
                // the voice setup above.
                when (holder.itemViewType) {
                    1 -> {
                        holder.setText(R.id.messageTv, item.getContent().getContent())
                    }

                    2 -> {
                        GlideUtil.loadImageWithContainer(
                            BaseApp.getAppContext(),
                            holder.getView<ImageView>(R.id.messagepic),
                            holder.getView<ViewGroup>(R.id.img_cover),
                            item.getContent().getContent(),
                            8,
                            UIUtil.dpToPxCached(BaseApp.getAppContext(), 90),
                            UIUtil.dpToPxCached(BaseApp.getAppContext(), 110)
                        )
                    }

                    3 -> {
                        holder.setText(R.id.messageTv, item.getContent().getContent())
                    }

                    4 -> {
                        GlideUtil.loadImageWithContainer(
                            BaseApp.getAppContext(),
                            holder.getView<ImageView>(R.id.messagepic),
                            holder.getView<ViewGroup>(R.id.img_cover),
                            item.getContent().getContent(),
                            8,
                            UIUtil.dpToPxCached(BaseApp.getAppContext(), 90),
                            UIUtil.dpToPxCached(BaseApp.getAppContext(), 110)
                        )
                    }

                    6, 7 -> {
                        holder.setText(R.id.messageTv, item.getContent().getContent())
                    }
                }

                holder.setTextColor(R.id.timeline, getTimelineColor())
                // Compares with the entry two places before this holder's adapter position in
                // getMessageList(). For example, a previous send_time of 10:00:00 and this one at
                // 10:04:59 differ by 299,000 ms, which is within 300,000, so the timeline is
                // hidden.
                val previousIndex = holder.adapterPosition - 2

                if (previousIndex >= 0) {
                    val previousTime = getMessageList()[previousIndex].send_time
                    if (item.send_time - previousTime <= 5 * 60000) { // 如果时间差小于5分钟
                        holder.setGone(R.id.timeline, true)
                    } else {
                        holder.setVisible(R.id.timeline, true)
                        holder.setText(R.id.timeline, formatRelativeTime(item.send_time))
                    }
                } else {
                    // With no earlier entry to compare against, the time text is always set.
                    holder.setText(R.id.timeline, formatRelativeTime(item.send_time))
                }

                // Reply types 6 and 7 show the quoted snippet with the original sender's nickname
                // filled in, and text types 1 and 3 hide it. Other types leave the view as it was.
                if (holder.itemViewType == 6 || holder.itemViewType == 7) {
                    holder.setVisible(R.id.replied_content, true)
                    holder.setText(
                        R.id.replied_content,
                        if (item.original_message_snippet.contains("nickname")) item.original_message_snippet.replace(
                            "#nickname#",
                            findNicknameById(item.original_message_id)
                        ) else item.original_message_snippet
                    )
                } else if (holder.itemViewType == 1 || holder.itemViewType == 3) {
                    holder.setGone(R.id.replied_content, true)
                }
            }
        }
    }

    override fun initView() {
        // Tag 1 means text input and tag 2 means voice recording. The ivVoice click and the
        // addmore click switch between them.
        mBinding.ivVoice.tag = 1
        // Alpha 0.2 keeps the refresh and settings buttons inert, because their click handlers act
        // only at alpha 1. The join reply raises both to 1.
        mBinding.refreshicon.alpha = 0.2f
        mBinding.ivGroupSetting.alpha = 0.2f
        // The title is "#" followed by the groupName argument, so group abc reads "#abc".
        mBinding.tvTitle.text = "#${arguments?.getString("groupName", "") ?: ""}"
        mBinding.tvRoomCount.text = ""
        updateLoginBottomStatus()
        mBinding.tvTitle.setTextColor(getColor("KEY_MAIN_Title_color"))
        mBinding.onlineCount.setTextColor(getColor("KEY_MAIN_Title_color"))
        mBinding.editDiv.setBackgroundColor(getColor("KEY_MAIN_BG"))
        mBinding.noticeTv.setTextColor(getColor("KEY_MAIN_Title_color"))

        msgRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Counts the items from the first visible one to the end of the list. With 50
                // messages and the first visible at 30, the count is 20 and the back button shows;
                // with the first visible at 45, the count is 5 and the button hides.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = msgRecyclerView.layoutManager as LinearLayoutManager
                    val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val remainingCount = getMessageList().size - firstCompletelyVisibleItemPosition
                    if (remainingCount > 10 && mBinding.backMsgButton.visibility == View.INVISIBLE) {
                        mBinding.backMsgButton.visibility = View.VISIBLE
                    } else if (remainingCount <= 10) {
                        mBinding.backMsgButton.visibility = View.INVISIBLE
                    }
                }
            }
        })

        // Reads the unread count once here; scrollToBottom and the latestGapMessages observer only
        // change the LiveData value.
        updateUnreadBadge()

        initAudioRecord()
    }

    @SuppressLint("CheckResult")
    private fun initAudioRecord() {
        // Recording stays disabled below API 30 (R) until the permission is granted; from R on it
        // is enabled at once.
        mBinding.btnAudio.isEnabled = false
        mBinding.btnAudio.setUseMP3(false)
        // The callback only starts the upload. The VOICE message is sent from the audioUrl
        // observer once that LiveData gets a non-empty URL.
        mBinding.btnAudio.setOnFinishedRecordListener { audioPath, recordTime ->
            //录音完成的回调
            FileTypeTest().logFileType(audioPath)
            Log.d("666debug", "record success -> fileName = $audioPath")
            mViewModel.uploadAudio(audioPath, recordTime, true)
            FileTypeTest().logFileType(audioPath)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //获取录声权限
            RxPermissions(requireActivity())
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted: Boolean ->
                    if (granted) {
                        mBinding.btnAudio.isEnabled = true
                    } else {
                        ToastUtils.show(requireContext(), "请允许录音和存储权限")
                    }
                }
        } else {
            mBinding.btnAudio.isEnabled = true
        }
    }

    private fun updateUnreadBadge() {
        // A count of 0 hides the badge; any other value shows it with that value as text.
        val unread = mViewModel.unreadCount.value
        if (unread == 0) {
            mBinding.tvUnreadMsgCount.visibility = View.INVISIBLE
        } else {
            mBinding.tvUnreadMsgCount.visibility = View.VISIBLE
            mBinding.tvUnreadMsgCount.text = mViewModel.unreadCount.value.toString()
        }
    }

    override fun createObserver() {
        // When connected is true, the group is left and joined again. The flag is cleared first,
        // so one change leads to one rejoin.
        WebSocketManager.chatListLiveData.observe(this) {
            if (connected) {
                connected = false
                val groupId = arguments?.getString("groupId", "") ?: ""
                WebSocketManager.enqueueLeaveChatGroup(groupId)
                WebSocketManager.enqueueJoinChatGroup(groupId)
            }
        }
        // Join reply. An errorCode of 3002 or missing data leaves the room unloaded, but the
        // header still shows success and the sync tip is hidden.
        LiveEventBus.get(MsgResponseType.JOIN_CHAT_GROUP.value, RoomListBean::class.java).observe(this) {
            setConnectStatus(WSConnectStatus.ConnectSuccess)
            mBinding.refreshicon.alpha = 1f
            if (it.errorCode != 3002 && it.data != null) {
                mBinding.ivGroupSetting.alpha = 1f
                val msg = it.data as JoinChatGroupMsg
                chatItem = msg
                isChatLoaded = true
                mBinding.tvRoomCount.text = msg.online_num.toString() + "人在线"
                // The old list is emptied before setMessageList swaps in the reply's messages and
                // builds a new adapter on them.
                messageList.clear()
                setMessageList(msg.messages)
                updateNotification()
                updateSendEnabled()
                // isSelfMuted is copied before the room-wide mute is folded into isMuted, so it
                // holds only the member's own mute.
                isMuted = msg.i_mute.status
                isSelfMuted = isMuted
                isAdmin = chatItem.i_is_admin
                // With an own mute, admins get NORMAL and others get BLOCKED, or SIGNFAI when a
                // sign failure is stored for the group. Without one, everyone_mute gives
                // ROOM_BLOCKED (or SIGNFAI) and sets isMuted; otherwise the state is NORMAL (or
                // SIGNFAI). For example, a muted non-admin with no stored failure gets BLOCKED.
                val ba = if (isMuted) {
                    if (isAdmin) {
                        ChatBottomStatus.BOTTOM_STATE_NORMAL
                    } else {
                        if (!MMKVUtil.isGroupSignFailed(chatItem.group_info.id)) {
                            ChatBottomStatus.BOTTOM_STATE_BLOCKED
                        } else {
                            ChatBottomStatus.BOTTOM_STATE_SIGNFAI
                        }
                    }
                } else {
                    //此处判断群设置是否允许全员禁言
                    if (chatItem.group_info.extend.everyone_mute) {
                        isMuted = chatItem.group_info.extend.everyone_mute
                        if (!MMKVUtil.isGroupSignFailed(chatItem.group_info.id)) {
                            ChatBottomStatus.BOTTOM_STATE_ROOM_BLOCKED
                        } else {
                            ChatBottomStatus.BOTTOM_STATE_SIGNFAI
                        }
                    } else {
                        if (!MMKVUtil.isGroupSignFailed(chatItem.group_info.id)) {
                            ChatBottomStatus.BOTTOM_STATE_NORMAL
                        } else {
                            ChatBottomStatus.BOTTOM_STATE_SIGNFAI
                        }
                    }
                }
                updateBottomStatus(ba)
            }
            mBinding.messageSyncTips.visibility = View.GONE
        }

        LiveEventBus.get(MsgResponseType.GET_CHAT_MESSAGES.value, RoomListBean::class.java).observe(this) {
            // The spinner stops and the header returns to success 600 ms after the reply.
            mBinding.refreshicon.postDelayed({
                mBinding.refreshicon.clearAnimation()
                setConnectStatus(WSConnectStatus.ConnectSuccess)
            }, 600)
            mBinding.messageSyncTips.visibility = View.GONE
            val list = (it.data as ChatMessageBean)

            // Page 1 is appended to the end, and any other page goes in front. For example, with
            // 20 messages loaded, a page 2 with 10 messages fills positions 0 to 9.
            if (list.page == 1) {
                messageList.addAll(list.list)
            } else {
                messageList.addAll(0, list.list)
            }
            msgAdapter.notifyDataSetChanged()
            scrollToBottom()
        }
        LiveEventBus.get(MsgResponseType.SEND_CHAT_MESSAGE.value, RoomListBean::class.java).observe(this) {
            // 处理消息发送结果
            try {
                val m = (it.data as ServerPushNewMessage)
                // A message whose text contains the notice-changed phrase only refreshes the
                // notice and is not added to the list.
                if (m.getContent().text?.contains("管理员修改了群通知") == true) {
                    //更新通知
                    updateNotification()
                } else {
                    // 移除最后一条消息（如果它的类型是5）
                    if (messageList.size > 0) {
                        // If the last entry is type 5, it is dropped before the new message is
                        // added. It is also dropped when its id equals the incoming one, so the
                        // same id does not appear twice at the end.
                        val x = messageList[messageList.size - 1]
                        if (x.itemType == 5) {
                            messageList.remove(x)
                        }
                        // 如果最后一条消息的ID与当前消息ID相同，移除最后一条消息
                        if (x.message_id == m.message_id) {
                            messageList.remove(x)
                        }
                    }

                    // 添加新消息到列表
                    messageList.add(m)
                    msgAdapter.notifyDataSetChanged()
                    scrollToBottom()
                }
            } catch (e: Exception) {
            }
        }
        LiveEventBus.get(MsgResponseType.SERVER_PUSH_NEW_MESSAGE.value, RoomListBean::class.java).observe(this) {
            val m = (it.data as ServerPushNewMessage)

            if (m.getContent().text?.contains("管理员修改了群通知") == true) {
                //更新通知
                updateNotification()
            } else {
                if (messageList.size > 0) {
                    val x = messageList[messageList.size - 1]
                    if (x.itemType == 5) {
                        messageList.remove(x)
                    }
                    if (x.message_id == m.message_id) {
                        messageList.remove(x)
                    }
                }
                // Only messages whose target_id equals this fragment's groupId argument are
                // appended.
                if (m.target_id == (arguments?.getString("groupId", "") ?: "")) {
                    messageList.add(m)
                    msgAdapter.notifyDataSetChanged()
                    scrollToBottom()
                }
            }
        }
        // A sign failure shows the rejoin state and dims the settings button, whose click then
        // does nothing. Clearing the failure restores NORMAL and alpha 1.
        WebSocketManager.signFailedLiveData.observe(this) {
            if (it) {
                updateBottomStatus(ChatBottomStatus.BOTTOM_STATE_SIGNFAI)
            } else
                updateBottomStatus(ChatBottomStatus.BOTTOM_STATE_NORMAL)
            mBinding.ivGroupSetting.alpha = if (it) 0.2f else 1f
        }
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java)
            .observe(this) {
                // Replaces the whole group setting block, then rederives the notice, send buttons
                // and bottom bar from it, keeping the member's own mute; unlike the join handler,
                // this path does not check sign failure.
                chatItem.group_info.extend = (it.data as SettingPushBean).setting
                updateNotification()
                updateSendEnabled()
                isMuted = chatItem.group_info.extend.everyone_mute || isSelfMuted
                isAdmin = chatItem.i_is_admin
                // A room-wide mute wins for everyone, admins included. Otherwise an own mute
                // blocks non-admins only. For example, everyone_mute false with isSelfMuted true
                // for an admin gives NORMAL.
                val ba = if (chatItem.group_info.extend.everyone_mute) {
                    ChatBottomStatus.BOTTOM_STATE_ROOM_BLOCKED
                } else if (isMuted && !isAdmin) {
                    ChatBottomStatus.BOTTOM_STATE_BLOCKED
                } else {
                    ChatBottomStatus.BOTTOM_STATE_NORMAL
                }
                updateBottomStatus(ba)
            }
        LiveEventBus.get("UPDATE_GROUP_NAME_SUCCESS", UpdateGroupNameBean::class.java)
            .observe(this) {
                // Only the title text changes, and the "#" prefix set in initView is not added
                // here.
                chatItem.group_info.name = it.name
                mBinding.tvTitle.text = chatItem.group_info.name
            }
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_USER_JOINED.value, RoomListBean::class.java).observe(this) {
            val joined = it.data as UserJoinedGroupBean
            chatItem.online_num = joined.online_num
            mBinding.tvRoomCount.text = joined.online_num.toString() + "人在线"
        }

        // Any banStatus value closes the member dialog if it is showing.
        mViewModel.banStatus.observe(this) {
            blockUserDialog?.let {
                if (it.isShowing) {
                    blockUserDialog!!.dismiss()
                }
            }
        }
        mViewModel.imageUrl.observe(this) {
            if (!it.isNullOrEmpty()) {
                val imageSize = mViewModel.imageSizeKb
                // Sends the uploaded URL with fixed 100 by 100 dimensions, and with 1000 as the
                // size when imageSizeKb is 0 or less. The throttle in sendMessage can still drop
                // it.
                sendMessage(
                    MessageContentType.IMAGE, ChatMsgContent(
                        url = it,
                        height = 100,
                        width = 100,
                        size = if (imageSize <= 0L) 1000L else imageSize
                    ),
                    0L
                )
                GlideUtil.preloadImage(context, it)
            }
        }
        mViewModel.audioUrl.observe(this) {
            if (!it.isNullOrEmpty()) {
                Log.d("666debug", "audio upload success -> url = $it")
                val audioSize = mViewModel.audioSizeKb
                // Falls back to size 1000 and duration 30 when the view model's values are 0 or
                // less.
                sendMessage(
                    MessageContentType.VOICE, ChatMsgContent(
                        url = it,
                        size = if (audioSize <= 0L) 1000L else audioSize,
                        duration = if (mViewModel.audioDuration <= 0) 30 else mViewModel.audioDuration,
                    ),
                    0L
                )
            }
        }

        //设置被禁言成功
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_USER_MUTED.value, RoomListBean::class.java).observe(this) {
            Log.e("xxxx", "Event_User_Muted=>" + it.data)
            // Only an event about the current user changes its mute state.
            if (it.data != null && (it.data as UserMutedBean).user_id == MMKVUtil.uid) {
                isMuted = true
                isSelfMuted = true
                Log.e("IsBlockUser==>", (it.data as UserMutedBean).user_id.toString())
                Log.e("IsBlock==>", this.isMuted.toString())
                // isMuted has just been set, so a non-admin gets BLOCKED and an admin gets NORMAL.
                updateBottomStatus(if (isMuted && !isAdmin) ChatBottomStatus.BOTTOM_STATE_BLOCKED else ChatBottomStatus.BOTTOM_STATE_NORMAL)
            }
        }

        //设置解除禁言成功
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_USER_UNMUTED.value, RoomListBean::class.java).observe(this) {
            Log.e("xxxx", "Event_User_UnMuted=>" + it.data)
            if (it.data != null && (it.data as UserMutedBean).user_id == MMKVUtil.uid) {
                val isBanUser = (it.data as UserMutedBean).user_id == MMKVUtil.uid
                // Lifting the member's own mute leaves a room-wide mute in force.
                isSelfMuted = false
                isMuted = chatItem.group_info.extend.everyone_mute
                if (isBanUser && isAdmin) {
                }
                // For example, if the member's own mute is lifted while everyone_mute is true,
                // isMuted stays true and ROOM_BLOCKED shows.
                updateBottomStatus(if (isMuted) ChatBottomStatus.BOTTOM_STATE_ROOM_BLOCKED else ChatBottomStatus.BOTTOM_STATE_NORMAL)
            }
        }

        //房间内被禁言成功
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_USER_BANNED.value, RoomListBean::class.java).observe(this) {
            // Handled the same way as a mute event for the current user.
            if (it?.data != null && (it.data as UserMutedBean).user_id == MMKVUtil.uid) {
                isMuted = true
                isSelfMuted = true

                updateBottomStatus(if (isMuted && !isAdmin) ChatBottomStatus.BOTTOM_STATE_BLOCKED else ChatBottomStatus.BOTTOM_STATE_NORMAL)
            }
        }
        LiveEventBus.get(MsgResponseType.GROUP_EVENT_USER_DELETE_MESSAGE.value, RoomListBean::class.java).observe(this) {
            if (it.data != null) {
                val data = it.data as ServerPushNewMessage
                msgAdapter.removeMessage(data.message_id)
            }
        }

        mViewModel.gapMessages.observe(this) {
            it?.let {
                // Only a fetch started by loadMoreMessagesIfAny (messageType invalidState) is
                // ended here: the up-fetch stops, is switched off and the footer is hidden.
                if (messageType == IMConstants.invalidState) {
                    msgAdapter.upFetchModule.isUpFetching = false
                    msgAdapter.upFetchModule.isUpFetchEnable = false
                    msgAdapter.footerLayout
                        ?.let { view -> kotlin.run { view.visibility = View.GONE } }
                }

                messageType = IMConstants.initState
            }
        }
        mViewModel.noMoreMessages.observe(this) {
            it?.let {
                // Ends the current up-fetch but leaves it enabled, so scrolling to the top can
                // trigger it again.
                msgAdapter.upFetchModule.isUpFetching = false
                messageType = IMConstants.initState
            }
        }
        mViewModel.latestGapMessages.observe(this) { list ->
            list?.let {
                // A non-empty list shows the back button and sets the unread count to the list's
                // size.
                if (list.size > 0) {
                    mBinding.backMsgButton.visibility = View.VISIBLE
                    mViewModel.unreadCount.value = it.size
                }
                messageType = IMConstants.initState
            }
        }

        LiveEventBus.get(MsgResponseType.SEND_CHAT_MESSAGE_ERROR.value, RoomListBean::class.java).observe(this) {
            it?.let {
                it.msg?.let {
                    it.showToast()
                }
            }
        }
        scheduleRefreshHide()
    }

    override fun lazyLoadData() {
    }

    override fun initData() {
        lastActiveTime = System.currentTimeMillis()
    }

    fun setReplyMessageId(t: Long) {
        replyMessageId = t
    }

    override fun initListener() {
        mBinding.showLogin.setDebouncedClickListener {
            // Clears the stored sign failure for this group before rejoining; before a join has
            // succeeded there is no chatItem, and the group id comes from the arguments.
            MMKVUtil.setGroupSignFailed(if (::chatItem.isInitialized) chatItem.group_info.id else arguments?.getString("groupId", "") ?: "", false)
            // Posting false runs the signFailedLiveData observer, which restores NORMAL and the
            // settings alpha.
            WebSocketManager.signFailedLiveData.postValue(false)
            WebSocketManager.enqueueJoinChatGroup(arguments?.getString("groupId", "") ?: "")
        }
        mBinding.refreshicon.setDebouncedClickListener {
            // Alpha 1 marks the button as ready. It drops to 0.2 while a fetch runs and is set
            // back by clearRefreshAnim or the join reply. Passing true to setConnectStatus starts
            // the reconnect countdown.
            if (mBinding.refreshicon.alpha == 1f) {
                mBinding.refreshicon.alpha = 0.2f
                mBinding.refreshicon.startAnimation(refreshAnim)
                setConnectStatus(WSConnectStatus.Connecting, true)
                // Asks for messages after the last one shown. The group id comes from chatItem, or
                // else from the arguments, and the message id is 0 while no adapter exists.
                WebSocketManager.enqueueGetChatMessages(
                    FetchType.GREATER, (if (::chatItem.isInitialized) chatItem.group_info?.id else null) ?: arguments?.getString("groupId", "")
                    ?: "", if (::msgAdapter.isInitialized) msgAdapter.getLastMessageId() else 0L, TargetType.GROUP
                )
            } else {
                ToastUtils.show(
                    requireContext(), "频繁操作，请稍后重试"
                )
            }
        }
        mBinding.ivGroupSetting.setOnClickListener {
            // Alpha 1 is set by the join reply and by a cleared sign failure. chatItem is passed
            // to ChatSettingsActivity as JSON.
            if (it.alpha == 1f) {
                ChatSettingsActivity.start(
                    requireContext(),
                    GsonUtil.toJson(chatItem), arguments?.getString("groupId", "") ?: ""
                )
            }
        }
        mBinding.closeRepliedMsg.setOnClickListener {
            setReplyMessageId(0L)
            mBinding.repliedMsg.visibility = View.GONE
        }
        mBinding.closeNotice.setOnClickListener {
            mBinding.noticePanel.visibility = View.GONE
            notificationDismissed = true
        }
        mBinding.backMsgButton.setOnClickListener {
            scrollToBottom()
        }
        mBinding.noticePanel.setOnClickListener {
            showAnnouncementDialog()
        }
        mBinding.msgedit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty input shows the more-button, and any text shows the send button in its place.
            override fun afterTextChanged(s: Editable?) {
                val editString = mBinding.msgedit.text.toString()
                if (TextUtils.isEmpty(editString)) {
                    mBinding.sendMsg.visibility = View.GONE
                    mBinding.addMore.visibility = View.VISIBLE
                } else {
                    mBinding.sendMsg.visibility = View.VISIBLE
                    mBinding.addMore.visibility = View.GONE
                }
            }
        })
        mBinding.sendMsg.setOnClickListener {
            val string = mBinding.msgedit.text.toString()
            // Only empty text is skipped, so whitespace-only text is sent. The content type
            // follows the visibility of repliedMsg, and replyMessageId is sent for both types.
            if (!TextUtils.isEmpty(string)) {
                sendMessage(
                    if (mBinding.repliedMsg.visibility == View.VISIBLE) MessageContentType.REPLY else MessageContentType.TEXT,
                    ChatMsgContent(text = string),
                    replyMessageId
                )
                setReplyMessageId(0L)
                mBinding.msgedit.text.clear()
                mBinding.repliedMsg.visibility = View.GONE
            }
        }
        // Opens the gallery for a single image with compression; the chosen items go to
        // handleMediaResult.
        mBinding.panelEmotion.findViewById<View>(R.id.choose_gallery).setOnClickListener {
            // 进入相册
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1).setMinSelectNum(1)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.getInstance())
                .setCompressEngine(ImageFileCompressEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        result?.let { handleMediaResult(it) }
                    }

                    override fun onCancel() {
                    }
                })
        }

        // A camera capture takes the same route through handleMediaResult.
        mBinding.panelEmotion.findViewById<View>(R.id.choose_camera).setOnClickListener {
            // 进入相机拍照
            PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        result?.let { handleMediaResult(it) }
                    }

                    override fun onCancel() {
                    }
                })
        }
        mBinding.ivVoice.setDebouncedClickListener {
            // Alpha below 1, set when disable_send_audio is on, makes the tap do nothing.
            // Otherwise tag 1 switches to recording, tag 2 switches back to typing, and the icon
            // is swapped.
            if (mBinding.ivVoice.alpha == 1f) {
                with(mBinding) {
                    if (ivVoice.tag == 1) {
                        btnAudio.setVisible(true)
                        msgedit.setVisible(false)
                        ivVoice.tag = 2
                        ivVoice.setImageResource(R.drawable.icon_chat_keyboard)
                    } else if (ivVoice.tag == 2) {
                        btnAudio.setVisible(false)
                        msgedit.setVisible(true)
                        ivVoice.tag = 1
                        ivVoice.setImageResource(R.drawable.ic_chat_room_voice)
                    }
                }
            }
        }
    }

    /**
     * 处理选中的图片：补全宽高后上传
     */
    fun handleMediaResult(result: ArrayList<LocalMedia?>) {
        // Items missing a width or height have them measured from the file according to the MIME
        // type; other items are left as they are.
        for (media in result) {
            if (media != null && (media.width == 0 || media.height == 0)) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val info = MediaUtils.getImageSize(context, media.path)
                    media.width = info.width
                    media.height = info.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val info = MediaUtils.getVideoSize(context, media.path)
                    media.width = info.width
                    media.height = info.height
                }
            }
            // The upload prefers the compressed path and falls back to the original one. A null
            // item or null path uploads nothing.
            PictureThreadUtils.runOnUiThread {
                media?.path
                // 优先上传压缩后的文件
                val path = if (!media?.compressPath.isNullOrEmpty()) media?.compressPath else media?.path
                if (path != null) {
                    mViewModel.uploadImage(path)
                }
            }
        }
    }

    private fun updateLoginBottomStatus() {
        // Only login is checked here; mute and sign failure are applied later by the observers.
        updateBottomStatus(if (MMKVUtil.isLogin) ChatBottomStatus.BOTTOM_STATE_NORMAL else ChatBottomStatus.BOTTOM_STATE_UNLOGIN)
    }

    private fun updateBottomStatus(status: ChatBottomStatus) {
        // Each state sets which of the rejoin button, mute tip, input bar and locked-user frame
        // show. Views that a state does not mention keep their previous visibility.
        when (status) {
            ChatBottomStatus.BOTTOM_STATE_SIGNFAI -> {
                mBinding.showLogin.visibility = View.VISIBLE
                mBinding.forbiddenTip.visibility = View.GONE
                mBinding.editDiv.visibility = View.GONE
                mBinding.flLockedUser.visibility = View.GONE
            }

            ChatBottomStatus.BOTTOM_STATE_BLOCKED -> {
                mBinding.unloginTip.visibility = View.GONE
                mBinding.showLogin.visibility = View.GONE
                if (isMuted) {
                    mBinding.forbiddenTip.visibility = View.VISIBLE
                } else {
                    mBinding.forbiddenTip.visibility = View.GONE
                }
                mBinding.editDiv.visibility = View.GONE
                mBinding.flLockedUser.visibility = View.GONE
                // end_time is added to the current time as seconds, so 600 gives a time ten
                // minutes from now. This reads chatItem, so the state needs a prior join.
                val blocktime = DateUtils.formatDateTime(System.currentTimeMillis() + chatItem.i_mute.end_time * 1000)
                mBinding.forbiddenTip.text = "您已被禁言，${blocktime}解封"
            }

            ChatBottomStatus.BOTTOM_STATE_UNLOGIN -> {
                mBinding.unloginTip.visibility = View.VISIBLE
                mBinding.showLogin.visibility = View.VISIBLE
                mBinding.forbiddenTip.visibility = View.GONE
                mBinding.backMsgButton.visibility = View.GONE
                mBinding.editDiv.visibility = View.GONE
                mBinding.flLockedUser.visibility = View.GONE
            }

            ChatBottomStatus.BOTTOM_STATE_ROOM_BLOCKED -> {
                // Both branches hide the input and show the room-wide notice. The admin branch
                // also sets allMuted and the banTalk label.
                if (!chatItem.i_is_admin) {
                    mBinding.flLockedUser.visibility = View.GONE
                    mBinding.showLogin.visibility = View.GONE
                    mBinding.forbiddenTip.visibility = View.VISIBLE
                    mBinding.forbiddenTip.text = "管理员已开启全体禁言"
                    mBinding.editDiv.visibility = View.GONE

                    Log.e("xxx", "block ban all members==>")
                } else {
                    Log.e("xxx", "block ban all members==>123")
                    mBinding.editDiv.visibility = View.GONE
                    mBinding.forbiddenTip.visibility = View.VISIBLE
                    mBinding.forbiddenTip.text = "管理员已开启全体禁言"
                    mBinding.showLogin.visibility = View.GONE
                    mBinding.flLockedUser.visibility = View.GONE
                    allMuted = true
                    mBinding.banTalk.text = "关闭禁言"
                }
            }

            ChatBottomStatus.BOTTOM_STATE_NORMAL -> {
                mBinding.unloginTip.visibility = View.GONE
                mBinding.showLogin.visibility = View.GONE
                // NORMAL can still show the mute tip when isMuted is true, while the input bar
                // stays visible.
                if (isMuted) {
                    mBinding.forbiddenTip.visibility = View.VISIBLE
                } else {
                    mBinding.forbiddenTip.visibility = View.GONE
                }
                mBinding.editDiv.visibility = View.VISIBLE
                mBinding.flLockedUser.visibility = View.GONE
            }
        }
    }

    /**
     * 更新连接状态显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateConnectStatusViews() {
        // The room count shows only on success, and the status text shows otherwise. A failure
        // also stops the refresh spinner and makes the refresh button usable again.
        mBinding.tvRoomCount.setVisible(connectStatus == WSConnectStatus.ConnectSuccess)
        mBinding.tvConnectStatus.setVisible(connectStatus != WSConnectStatus.ConnectSuccess)
        if (connectStatus == WSConnectStatus.ConnectFail) {
            mBinding.tvConnectStatus.text = "未连接"
            mBinding.tvConnectStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_new))
            clearRefreshAnim()
        } else {
            mBinding.tvConnectStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    private fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // Start of today in the zone's raw offset. With an offset of +8 h and a local time of
        // 10:00, (now + offset) mod one day is 10 h, so todayStart is now minus 10 h.
        val todayStart = now - (now + TimeZone.getDefault().rawOffset) % (24 * 60 * 60 * 1000)
        val timeDiff = System.currentTimeMillis() - timestamp

        // Sorts by age into buckets: up to 1 minute, 1 hour, 24, 48 and 72 hours, then a plain
        // date. Within each bucket, the day is checked against midnight. For example, at 00:20 a
        // message from 23:50 is 30 minutes old but before todayStart, so it reads "昨天 " plus its
        // time.
        return when {
            timeDiff <= 60_000 -> "刚刚" // 1分钟内
            timeDiff <= 3_600_000 -> {  // 1小时内
                if (timestamp > todayStart) "${timeDiff / 60_000}分钟前"
                else "昨天 " + DateUtils.formatTime(timestamp)
            }

            timeDiff <= 86_400_000 -> {  // 24小时内
                if (timestamp > todayStart) DateUtils.formatTime(timestamp)
                else "昨天 " + DateUtils.formatTime(timestamp)
            }

            timeDiff <= 172_800_000 -> {  // 48小时内
                if (timestamp > todayStart - 86_400_000) "昨天 " + DateUtils.formatTime(timestamp)
                else "前天 " + DateUtils.formatTime(timestamp)
            }

            timeDiff <= 259_200_000 -> {  // 72小时内
                if (timestamp > todayStart - 172_800_000) "前天 " + DateUtils.formatTime(timestamp)
                else DateUtils.formatDate(timestamp)
            }

            else -> DateUtils.formatDate(timestamp) // 大于72小时
        }
    }

    /**
     * 重新连接倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun reConnectChatRoom() {
        // Cancelling the old job first keeps only one countdown running.
        countDownJob?.cancel()
        // Each remaining-seconds value received updates the label with 120 minus that value, so 90
        // shows 30s. A value of 0 marks failure, which also cancels this job through
        // setConnectStatus. Each multiple of 10 below 120 polls isDisconnected() and switches to
        // success when it returns false.
        countDownJob = countDownCoroutines(
            120,
            lifecycleScope,
            { remainingSeconds: Int ->
                mBinding.tvConnectStatus.text = ("正在重新连接..." + (120 - remainingSeconds) + "s")

                when (remainingSeconds) {
                    0 -> setConnectStatus(WSConnectStatus.ConnectFail)
                    else -> if (remainingSeconds % 10 == 0) {
                        connected = WebSocketManager.isDisconnected()
                        if (!connected && remainingSeconds != 120) {
                            setConnectStatus(WSConnectStatus.ConnectSuccess)
                            clearRefreshAnim()
                        }
                    }
                }
            }
        )
    }

    /**
     * 连接状态改变
     */
    private fun setConnectStatus(z: WSConnectStatus, z1: Boolean = false) {
        // The countdown runs only for a non-success status with z1 set to true, which the refresh
        // click passes. Every other call cancels it.
        connectStatus = z
        updateConnectStatusViews()
        if (z1 && z != WSConnectStatus.ConnectSuccess) {
            reConnectChatRoom()
        } else {
            countDownJob?.cancel()
        }
    }

    /**
     * 滚动到最新消息并清空未读数
     */
    private fun scrollToBottom() {
        // Position messageList.size is one past the last message. The back button hides and the
        // unread count is reset to 0.
        msgRecyclerView.scrollToPosition(messageList.size)
        mBinding.backMsgButton.visibility = View.INVISIBLE
        mViewModel.unreadCount.value = 0
    }

    private fun clearRefreshAnim() {
        mBinding.refreshicon.alpha = 1f
        mBinding.refreshicon.clearAnimation()
    }

    private fun hideKeyboard() {
        if (inputMethodManager?.isActive == true) {
            inputMethodManager?.hideSoftInputFromWindow(mBinding.msgedit.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun scheduleRefreshHide() {
        // If the idle time has already passed, the tip hides now; otherwise it hides after the
        // rest of that time. For example, 2 s after lastActiveTime the delay is 8,000 ms.
        val current = System.currentTimeMillis()
        if (current - lastActiveTime > idleTimeoutMs) mBinding.messageSyncTips.visibility = View.GONE
        else
            MainThreadHelper.runOnMainThread({ mBinding.messageSyncTips.visibility = View.GONE }, (idleTimeoutMs - (current - lastActiveTime)))
    }

    fun setMessageType(w: Int) {
        this.messageType = w
    }

    fun getMessageType(): Int {
        return messageType
    }

    fun getBlockUserDialog(): Dialog? = this.blockUserDialog

    @SuppressLint("SetTextI18n")
    private fun playVoice(path: String, voiceLengthText: TextView, completeCall: () -> Unit) {
        // One player is reused for every clip. A clip in progress and its animation are stopped,
        // and reset returns the player to the idle state that setDataSource requires.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            voiceAnimation?.stop()
        }
        // Returning false lets MediaPlayer also call the completion listener after the error.
        mediaPlayer?.setOnErrorListener { _, _, _ ->
            completeCall()
            false
        }
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(path)
        // Preparation is asynchronous, so start waits for the prepared callback. That callback
        // also replaces the label with the real length in whole seconds: 4,500 ms shows 4''.
        mediaPlayer?.prepareAsync()
        mediaPlayer?.setOnPreparedListener {
            voiceLengthText.text = "${(mediaPlayer?.duration ?: 0) / 1000}''"
            mediaPlayer?.start()
        }
        mediaPlayer?.setOnCompletionListener {
            completeCall()
        }
    }

    private fun stopVoice() {
        mediaPlayer?.stop()
        mediaPlayer?.reset()
    }

    private fun showImagePreview(url: String) {
        // A dialog with full dimming and a match-parent window shows only the image; tapping the
        // image closes it.
        val dialog = Dialog(requireContext())
        val imageView = ImageView(requireContext())
        GlideUtil.loadImage(requireContext(), imageView, url, 0)
        dialog.setContentView(imageView)
        val window = dialog.window
        if (window != null) {
            window.setDimAmount(1.0f)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.show()
        imageView.setOnClickListener {
            dialog.cancel()
        }
    }

    private fun showLockupUserDialog(d: String, nickName: String, icon: String) {
        val mcontext = requireContext()
        val view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_lockup_user_layout, null)
        // A new dialog replaces blockUserDialog on each call. The banStatus observer and the
        // buttons below dismiss the current one.
        blockUserDialog = Dialog(mcontext, R.style.Theme_update_Dialog)
        blockUserDialog!!.window?.setGravity(Gravity.CENTER)
        blockUserDialog!!.window?.setContentView(view)
        blockUserDialog!!.setCancelable(true)
        val lp = blockUserDialog!!.window!!.attributes
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.6f
        blockUserDialog!!.window?.attributes = lp
        val btn_forbidden = view.findViewById<View>(R.id.btn_forbidden)
        val nickNameTv = view.findViewById<TextView>(R.id.nickNameTv)
        val uidTv = view.findViewById<TextView>(R.id.uidTv)
        val avatarIcon = view.findViewById<ImageView>(R.id.blockuser_avatar)
        nickNameTv.text = nickName
        uidTv.text = "UID: $d"
        GlideUtil.loadAvatar(mcontext, avatarIcon, icon)
        view.findViewById<View>(R.id.btn_block).setOnClickListener(object : OnClickLimitListener() {
            override fun onSingleClick(v: View) {
                // Opens the duration picker and closes this dialog once the picker's callback
                // runs.
                showLockupTimeSlectorDialog(d) {
                    blockUserDialog?.dismiss()
                }
            }
        })
        btn_forbidden.setOnClickListener(object : OnClickLimitListener() {
            override fun onSingleClick(v: View) {
                // Sends a "ban" request with the user and group ids when the group id is known.
                // The dialog closes 300 ms later in either case.
                chatItem.group_info?.id?.let { group_id ->
                    val user_id = d
                    val map = mutableMapOf<String, Any?>()
                    map["user_id"] = user_id
                    map["group_id"] = group_id
                    map["type"] = "ban"
                    WebSocketManager.enqueueGroupUserManagement(map)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    blockUserDialog!!.dismiss()
                }, 300)
            }
        })
        blockUserDialog!!.show()
    }

    private fun showAnnouncementDialog() {
        // Each call adds another observer on dismissLiveData. A true value hides the notice panel
        // and marks it as dismissed.
        AnnouncementDialog(requireContext(), announcement, dismissLiveData).show()
        dismissLiveData.observe(this) {
            if (it == true) {
                mBinding.noticePanel.visibility = View.GONE
                notificationDismissed = true
            }
        }
    }

    private fun updateNotification() {
        // An empty notification hides the panel and leaves the last announcement text in place.
        if (TextUtils.isEmpty(chatItem.group_info.extend.notification)) {
            mBinding.noticePanel.visibility = View.GONE
        } else {
            mBinding.noticePanel.visibility = View.VISIBLE
            announcement = chatItem.group_info.extend.notification
            mBinding.noticeTv.text = announcement
        }
    }

    private fun updateSendEnabled() {
        // The group's disable flags dim the voice and more buttons. The voice click checks alpha,
        // and the more-button is also made unclickable. The panel helper's state is then reset.
        chatItem.group_info?.extend?.let { extend ->
            mBinding.ivVoice.alpha = if (extend.disable_send_audio) 0.2f else 1f
            mBinding.addMore.alpha = if (extend.disable_send_image) 0.2f else 1f
            mBinding.addMore.isClickable = !extend.disable_send_image
            panelSwitchHelper?.resetState()
        }
    }

    private fun setUpPanel() {
        // The helper is built only once, but the list view is given it on every call.
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(this)
                .addPanelHeightMeasurer {
                    // Sets a panel default height of 250 dp, opened by the addmore view, with the
                    // height kept in step with the keyboard.
                    getTargetPanelDefaultHeight { UIUtil.dpToPxCached(requireContext(), 250) }
                    getPanelTriggerId { R.id.addmore }
                    synchronizeKeyboardHeight { true }
                }
                .addKeyboardStateListener { }
                .addEditTextFocusChangeListener { }
                .addViewClickListener(object : OnViewClickListener {
                    override fun onClickBefore(view: View?) {
                        when (view?.id) {
                            // Before the panel opens, voice mode is switched back to text, the
                            // keyboard is hidden and the list scrolls to the end.
                            R.id.addmore -> {
                                with(mBinding) {
                                    if (ivVoice.tag == 2) {
                                        btnAudio.setVisible(false)
                                        msgedit.setVisible(true)
                                        ivVoice.tag = 1
                                        ivVoice.setImageResource(R.drawable.ic_chat_room_voice)
                                    }
                                }
                                hideKeyboard()
                                scrollToBottom()
                            }
                        }
                    }
                }).addPanelChangeListener(object : OnPanelChangeListener {
                    override fun onPanel(view: IPanelView?) {
                        if (view is PanelView) {
                            // The more-button looks selected only while the emotion panel is
                            // shown.
                            mBinding.addMore.isSelected = view.id == R.id.panel_emotion
                        }
                    }

                    override fun onNone() {
                        mBinding.addMore.isSelected = false
                        hideKeyboard()
                    }

                    override fun onPanelSizeChange(view: IPanelView?, z: Boolean, i: Int, i1: Int, i2: Int, i3: Int) {
                        if (view is PanelView) {
                            view.id
                        }
                    }

                    override fun onKeyboard() {
                        mBinding.addMore.isSelected = false
                    }
                })
                .contentScrollOutsideEnable(false).logTrack(false).build()
        }
        mBinding.messageListView.setPanelSwitchHelper(panelSwitchHelper)
    }

    private fun sendMessage(type: MessageContentType, content: ChatMsgContent, replyTo: Long) {
        // Per-type throttle: images 6 s, voice 3 s, text and reply 3 s. A rejected send keeps the
        // old timestamp. For example, text at 10,000 ms and again at 12,500 ms differ by 2,500,
        // which is at most 3,000, so the second is dropped with a toast and the next text is
        // accepted only after 13,000. Other content types are not throttled.
        if (type == MessageContentType.IMAGE) {
            if (System.currentTimeMillis() - lastImageSendTime <= 6000) {
                ToastUtils.show(context, "发送消息请勿过快")
                return
            } else {
                lastImageSendTime = System.currentTimeMillis()
            }
        } else if (type == MessageContentType.VOICE) {
            if (System.currentTimeMillis() - lastVoiceSendTime <= 3000) {
                ToastUtils.show(context, "发送消息请勿过快")
                return
            } else {
                lastVoiceSendTime = System.currentTimeMillis()
            }
        } else if (type == MessageContentType.TEXT || type == MessageContentType.REPLY) {
            if (System.currentTimeMillis() - lastTextSendTime <= 3000) {
                ToastUtils.show(context, "发送消息请勿过快")
                return
            } else {
                lastTextSendTime = System.currentTimeMillis()
            }
        }
        // Every message goes to the groupId argument as a group target, with replyTo as the quoted
        // id or 0.
        WebSocketManager.enqueueChatMessage(type, content, arguments?.getString("groupId", "") ?: "", TargetType.GROUP, replyTo)
    }

    fun getMessageList(): List<ServerPushNewMessage> {
        return messageList
    }

    fun getTitleColor(): Int {
        return titleColor
    }

    fun getTimelineColor(): Int {
        return timelineColor
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Panel setup runs here, once the host activity exists.
        setUpPanel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The group is left and the player released only on destroy, not on pause or when hidden.
        WebSocketManager.enqueueLeaveChatGroup(arguments?.getString("groupId", "") ?: "")
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()
        val groupId = arguments?.getString("groupId", "") ?: ""
        // A join is sent on every resume. Its reply rebuilds the message list and the adapter.
        WebSocketManager.enqueueJoinChatGroup(groupId)
        Log.e("xxxx", "OnResume==>GroupID=$groupId")
    }
}
