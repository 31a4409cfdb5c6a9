/*
 * Shows a paged list of comments for one movie, each with its own nested list of replies, and lets
 * the user post, reply to, like and delete them. The movie id comes from the "movid" argument in
 * onCreate or from changeMovie. Requests go through CommentsViewModel, and the LiveData observers
 * in createObserver put the results into mainAdapter, replacing or extending the list according to
 * the page counter. Reply targets travel between views as underscore-joined strings stored in view
 * tags. A click copies the parts of a tag into commentId, replyId, replyUserName and the view
 * model's selectedIndex, and sendComment and the createCommentReply observer read them later.
 * pendingComment holds a locally built reply until the server echoes it back. likeCounts keeps
 * liked counts per adapter position across rebinds.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.network.AppException
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.LayoutCommentsFragmentBinding
import com.nornenix.hhvideo.model.MainComment
import com.nornenix.hhvideo.model.RepliesBean
import com.nornenix.hhvideo.model.SubComment
import com.nornenix.hhvideo.model.UserBean
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.utils.DateUtils
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.viewmodel.CommentsViewModel

class CommentsFragment: BaseFragment<CommentsViewModel, LayoutCommentsFragmentBinding>(){

    /**
     * Id of the reply being answered; 0 means the reply goes to the main comment itself. A
     * sub-comment tap sets it, a main comment's reply button resets it to 0, and the send button
     * passes it on as a string.
     */
    private var replyId = 0

    private lateinit var mainAdapter: MainCommentsAdapter
    private lateinit var mainRecyclerView: RecyclerView
    private var movieId: String? = null
    private var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Page numbers start at 1. loadNextPage increments this, and the comments observer replaces
     * the list when it is 1 and appends when it is higher.
     */
    private var page: Int = 1 //评论第几页
    private var pageSize: Int = 20
    /**
     * These two values are passed to updateEmptyState to choose between the login prompt and the
     * no-data text.
     */
    private val STATE_LOGOUT = 1 //没有登录
    private val STATE_LOGIN = 2 //已经登录

    /**
     * Main comment id for the next send. 0 makes sendComment build a new top-level comment and any
     * other value builds a reply under that comment. The panel's onNone callback sets it back to
     * 0.
     */
    private var commentId = 0 //主评论id

    /**
     * Looked up from the application context once, when the fragment object is created; resetInput
     * uses it to hide the keyboard.
     */
    private val inputMethodManager: InputMethodManager? = BaseApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    private var replyUserName = "" //回复的人的名字
    /**
     * Main list position that is waiting for a page of extra replies. -1 means none is waiting;
     * the replies observer acts only when this is 0 or more and then resets it to -1.
     */
    private var replyPosition = -1 // 回复评论所在的位置
    private var likeAnimation: Animation? = null
    /**
     * Maps an adapter position to the like count shown after a tap, so that a rebind keeps the
     * liked look. A new top-level comment inserted at 0 shifts every key by one, and changeMovie
     * clears the map.
     */
    private var likeCounts = mutableMapOf<Int, Int>()
    /**
     * Put in front of the target's name both in the input hint and in sub-comment text. Its length
     * is also where the grey span starts in SubCommentsAdapter.
     */
    private val replyPrefix = "回复 "

    /**
     * Local copy of the comment or reply just sent. It is built before the request so the reply
     * observer can fill in the server's fields and insert it without reloading the list.
     */
    private var pendingComment: PostCommentOrReply? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            CommentsFragment().apply {
                // Stores the movie id under "movid", which onCreate reads back into movieId.
                arguments = Bundle().apply {
                    putString("movid", param1)
                }
            }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mainAdapter is lateinit, so initMainList must run before initListener or anything else
        // that touches the adapter.
        mBinding = LayoutCommentsFragmentBinding.inflate(inflater,container,false)
        initAnimation()
        initMainList()
        return mBinding.root
    }

    override fun initData() {
        super.initData()
        // requestMainComments uses movieId!!, so movieId must already be set from the arguments by
        // this point.
        requestMainComments(true)
    }

    override fun lazyLoadData() {}

    override fun initView() {

    }

    override fun initListener() {
        super.initListener()

        mBinding.loginText.setOnClickListener {
            // The prompt only starts login when the user is logged out; a tap while logged in does
            // nothing.
            if (!MMKVUtil.isLogin){
                //去登录
                LoginActivity.start(context)
            }
        }

        mainAdapter.apply {
            // Only taps on these child views reach the listener below, which tells them apart by
            // view id.
            this.addChildClickViewIds(R.id.zhankaigengduohuifu,R.id.replycomment,R.id.replycomment1,R.id.deleteMainComment)
            setOnItemChildClickListener{adapter, view, position ->
                var isSubItem = false
                // convert sets this tag to mainId_lastReplyId_position, or to an empty string when
                // no reply is loaded. An empty tag splits into a single part, so the size check
                // skips the request. For example, "42_517_3" records position 3 and asks for
                // replies of comment 42 after reply 517.
                if (view.id == R.id.zhankaigengduohuifu){
                    // tag: 主评论id_最后一条回复id_所在位置
                    val tag = view.tag as String
                    val array = tag.split("_")
                    if(array.size  == 3){
                        replyPosition = array[2].toInt()
                        mViewModel.requestMoreSubComments(array[0],array[1])
                    }
                }else if (view.id == R.id.replycomment || view.id == R.id.replycomment1){
                    val tag = view.tag as String
                    val array = tag.split("_")
                    Log.e("xxxx222", "2这里收到的tag是：${array[0]},==${array[1]},pos==${array[2]}")
                    if (array.size == 3){
                        mBinding.msgedit.requestFocus()
                        commentId = array[0].toInt()
                        replyId = 0
                        mBinding.msgedit.hint = replyPrefix + array[1]
                        mViewModel.selectedIndex = array[2].toInt()
                        replyUserName = array[1]
                    }
                }else if (view.id == R.id.deleteMainComment){
                    // The tag is mainId_position only on the logged-in author's own comments and
                    // empty on all others, so the empty check skips deletion for those. The row is
                    // removed locally at once, without waiting for the result of the delete.
                    val tag = view.tag as String
                    if(!TextUtils.isEmpty(tag)){
                        val array = tag.split("_")
                        // isSubItem is false here, which tells the view model that this is a
                        // main-comment delete.
                        mViewModel.deleteCommentOrReply(isSubItem, array[0].toInt())
                        val pos = array[1].toInt()
                        mainAdapter.removeAt(pos)
                        mainAdapter.notifyItemChanged(pos)
                    }
                }

            }
        }

        mBinding.msgedit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 这里不需要实现
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 这里不需要实现
            }

            // An empty field hides the send button and leaves a right margin of 0. Any text shows
            // the button and reserves 76dp on the right so the field does not run under it.
            override fun afterTextChanged(s: Editable?) {
                val text = mBinding.msgedit.text.toString()
                // The cast requires editInputPart to sit inside a RelativeLayout.
                val layoutParams = mBinding.editInputPart.layoutParams as RelativeLayout.LayoutParams
                if (TextUtils.isEmpty(text)) {
                    // 文本为空时隐藏发送按钮
                    mBinding.sendMsgLayout.visibility = View.GONE
                    // 调整编辑框的margins
                    layoutParams.setMargins(UIUtil.dpToPx(requireContext(), 8f), 0, 0, 0)
                } else {
                    // 文本非空时显示发送按钮
                    mBinding.sendMsgLayout.visibility = View.VISIBLE
                    // 调整编辑框的margins
                    layoutParams.setMargins(
                        UIUtil.dpToPx(requireContext(), 8f), 0,
                        UIUtil.dpToPx(requireContext(), 76f), 0
                    )
                }
            }
        })
        mBinding.sendMsgLayout.setOnClickListener {
            // The trimmed text must not be empty. The target comes from commentId and replyId as
            // the last reply tap left them, and 0 means a new top-level comment.
            val msg = mBinding.msgedit.text.toString().trim()
            if (TextUtils.isEmpty(msg)) {
                "请输入评论内容".showToast()
                return@setOnClickListener
            }

            sendComment(commentId.toString(), 1, msg, replyId.toString())
            // Clearing the text fires afterTextChanged, which hides the send button again.
            // resetInput then hides the keyboard and restores the default hint. commentId is set
            // back to 0 separately, by the panel's onNone callback.
            mBinding.msgedit.text.clear()
            resetInput()
        }
    }



    /**
     * Builds pendingComment from the cached uid, avatar and nickname, then posts through the view
     * model; nothing happens while movieId is null. A commentId of "0" builds a MainComment with
     * id "0" and a timestamp in seconds, so 5000 ms becomes 5. Any other id builds a SubComment
     * under that comment that replies to replyId and names replyUserName, and replyUserName is
     * then cleared.
     */
    private fun sendComment(commentId:String,parentId:Int,content:String,replyId: String){
        val uid = MMKVUtil.uid
        val ava = MMKVUtil.avatar?:""
        val nk = MMKVUtil.nickname?:""
        if (movieId != null){
            if (commentId == "0"){
                val user = UserBean(uid.toInt(),nk,ava,"")
                val mainComment = MainComment("0",movieId!!, uid ,"text" ,content, 0 ,(System.currentTimeMillis() / 1000).toInt(),user, 0, null, 0, 0)
                pendingComment = PostCommentOrReply(mainComment, null)
            }else{
                pendingComment = PostCommentOrReply(null,SubComment(0,commentId.toInt(),replyId.toInt() ,uid.toInt(),"text",content, (System.currentTimeMillis() / 1000).toInt(), 0, user = UserBean(uid.toInt(),nk,ava,""), replyTo = replyUserName))
                replyUserName = ""
            }

            Log.d("lakComment","replyId -> $replyId , commentId -> $commentId userid-> $uid")
            // Top-level comments and replies both go through this one request and differ only in
            // the commentId and replyId strings passed to it.
            mViewModel.postCommentOrReply(commentId,movieId!!,"text",content,replyId)
        }
    }

    /**
     * 收起键盘
     */
    private fun resetInput() {
        //评论列表收起键盘
        if (inputMethodManager?.isActive == true) {
            // HIDE_NOT_ALWAYS keeps the keyboard open when the user opened it explicitly.
            inputMethodManager?.hideSoftInputFromWindow(mBinding.msgedit.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // This replaces any reply-to hint left by a reply tap.
        mBinding.msgedit.hint = "确认过眼神，你是发言人！"
    }

    /**
     * Binds one main comment: its replies go into a nested SubCommentsAdapter, followed by its
     * text and time, the like button, the avatar, the nickname and the level image. It also sets
     * the tags that the fragment's click listener parses. As an inner class it reads and writes
     * the fragment's reply and like state directly.
     */
    private inner class MainCommentsAdapter :BaseQuickAdapter<MainComment, BaseViewHolder>(R.layout.item_main_comments),LoadMoreModule{
        override fun convert(holder: BaseViewHolder, item: MainComment) {
            val subRec = holder.getView<RecyclerView>(R.id.subCommentRecycleview)
            if (item != null){
                // With no replies, a nested adapter on a recycled row is cleared, so another
                // comment's replies do not stay visible.
                if (item.replies == null || item.replies!!.list == null || item.replies!!.list!!.size <= 0){
                    subRec.adapter?.apply {
                        (this as SubCommentsAdapter).setList(arrayListOf())
                    }
                }else{
                    // The nested adapter and its click listener are created once for each nested
                    // RecyclerView, and later binds only swap the list. The listener therefore
                    // reads holder.adapterPosition when it is tapped, not the item it was first
                    // bound with.
                    if (subRec.adapter == null){
                        val subAdapter = SubCommentsAdapter().apply {
                            this.setList(item.replies?.list?.toMutableList())
                        }
                        subRec.adapter = subAdapter
                        subAdapter.apply {
                            this.addChildClickViewIds(R.id.replySubComment,R.id.replyIcon,R.id.delsubComment)
                            setOnItemChildClickListener { adapter, view, position ->
                                var isSubItem = true
                                if (view.id == R.id.replySubComment ||  view.id == R.id.replyIcon){
                                    // tag: 主评论id_昵称_回复id_所在位置
                                    val tag = view.tag as String
                                    val array = tag.split("_")
                                    // The tag has the form mainId_nickname_replyId_position and is
                                    // set by SubCommentsAdapter. For example, "42_nick_517_0"
                                    // posts under comment 42 as a reply to reply 517.
                                    // selectedIndex takes the outer holder's position, so the
                                    // reply observer updates the right main comment.
                                    if (array.size == 4){
                                        Log.e("xxxx", "2这里收到的tag是：${array[0]},==${array[1]},pos==${array[2]}")
                                        mBinding.msgedit.requestFocus()
                                        commentId = array[0].toInt()
                                        mBinding.msgedit.hint = replyPrefix + array[1]
                                        replyUserName = array[1]
                                        Log.d("lakComment",array[2])
                                        replyId = array[2].toInt()
                                        mViewModel.selectedIndex = holder.adapterPosition
                                        LogUtil.debug("xxx replyid2",array[2])
                                    }
                                    return@setOnItemChildClickListener
                                }

                                if (view.id == R.id.delsubComment){
                                    // This button is visible only for the logged-in author's own
                                    // reply with status 1, which is the same case in which
                                    // SubCommentsAdapter stores the SubComment itself as the tag.
                                    val tag = view.tag as SubComment
                                    mViewModel.deleteCommentOrReply(isSubItem, tag.id)
                                    val pos = holder.adapterPosition
                                    val item = mainAdapter.getItem(pos) as MainComment?
                                    if (item != null){
                                        // Takes the reply out of the main comment's list.
                                        // Rebinding that row then gives the shorter list to the
                                        // nested adapter.
                                        item.replies?.list?.remove(tag)
                                    }
                                    mainAdapter.notifyItemChanged(pos)
                                }

                            }
                        }
                    }else{
                        val subAdapter = subRec.adapter as SubCommentsAdapter
                        subAdapter.setList(item.replies?.list?.toMutableList())

                    }
                }

                // Status 0 shows the content greyed, italic and in brackets. The content is
                // HTML-escaped first, so characters such as < appear as text. Null or any other
                // status shows the content plainly in white.
                if (item.status == null || item.status != 0){
                    holder.setText(R.id.content, item.content)
                    holder.setTextColor(R.id.content,ContextCompat.getColor(context,R.color.white))
                }else{
                    holder.setText(R.id.content, Html.fromHtml("<i><font color=\"#99ffffff\">[" + TextUtils.htmlEncode(item.content.toString()) + "]</font></i>",Html.FROM_HTML_MODE_COMPACT))
                    holder.setTextColor(R.id.content,ContextCompat.getColor(context,R.color.color_99ffffff))
                }
                // create_time is in seconds, so multiplying by 1000 gives milliseconds for
                // DateUtils; 90 becomes 90000.
                val sendTime: String =  DateUtils.formatTime(item.create_time.toLong() * 1000)
                holder.setText(R.id.sendtime, if (item.status != null && item.status == 0) Html.fromHtml("<i><font color=\"#99ffffff\">" + sendTime + "</font></i>",Html.FROM_HTML_MODE_COMPACT) else sendTime)

                val dz = holder.getView<LinearLayout>(R.id.dianzan)
                // The tap disables the button at once and always sends the request. The +1 count
                // and the likeCounts entry are set only when likeAnimation has loaded.
                dz.setOnClickListener {
                    // 设置按钮为不可用，以防止重复点击
                    it.isClickable = false

                    mViewModel.requestLikeComment(item.id)
                    if (likeAnimation != null){
                        holder.getView<ImageView>(R.id.dianzanicon).startAnimation(likeAnimation)
                        // 修改图标状态
                        holder.setImageResource(R.id.dianzanicon, R.drawable.icon_dianzan_clicked)
                        // 增加点赞数量
                        holder.setTextColor(R.id.likescount,Color.parseColor("#FF6A33"))
                        holder.setText(R.id.likescount,(item.likes + 1).toString())
                        // Keyed by position, so the bind below keeps the raised count after the
                        // row is recycled.
                        likeCounts[holder.adapterPosition] = item.likes + 1
                    }
                }

                // Restores the like state for this position. A stored count shows the orange liked
                // look with a disabled button; otherwise the row shows the server count with an
                // enabled button, which also resets a recycled holder that was showing another
                // row's like.
                val hasClick = likeCounts.containsKey(holder.adapterPosition)
                if (hasClick){
                    holder.setText(R.id.likescount,likeCounts[holder.adapterPosition].toString())
                    holder.setTextColor(R.id.likescount,Color.parseColor("#FF6A33"))
                    holder.setImageResource(R.id.dianzanicon,R.drawable.icon_dianzan_clicked)
                    holder.getView<LinearLayout>(R.id.dianzan).isClickable = false
                }else{
                    holder.setText(R.id.likescount,item.likes.toString())
                    holder.setTextColor(R.id.likescount,Color.parseColor("#99FFFFFF"))
                    holder.setImageResource(R.id.dianzanicon,R.drawable.icon_dianzan)
                    holder.getView<LinearLayout>(R.id.dianzan).isClickable = true
                }

                //头像
                if (TextUtils.isEmpty(item.user.avatar)){
                    GlideUtil.loadRoundedResource(requireContext(), holder.getView(R.id.avatarImg), R.drawable.ic_mine_no_login,360)
                }else{
                    GlideUtil.loadAvatar(requireContext(),holder.getView(R.id.avatarImg),item.user.avatar)
                }

                //昵称
                holder.setText(R.id.nicknameTv,item.user.nickname)
                //等级

                val lvRequest = if (TextUtils.isEmpty(item.user.level)){
                    // With no level set, a transparent colour is loaded, which replaces any level
                    // image left on a recycled row.
                    Glide.with(requireContext()).load(R.color.transparent)
                }else{
                    Glide.with(requireContext()).load(item.user.level)
                }

                lvRequest.into(holder.getView<ImageView>(R.id.level))

                // mainId_nickname_position, read by the fragment's reply handler.
                holder.getView<ImageView>(R.id.replycomment).tag = "${item.id}_${item.user.nickname}_${holder.adapterPosition}"
                //点击回复
                holder.getView<TextView>(R.id.replycomment1).tag = "${item.id}_${item.user.nickname}_${holder.adapterPosition}"

                // The more-replies row is hidden when there is no replies object or hasMore is
                // false. Otherwise it is shown, and its tag points after the last loaded reply. If
                // the list is empty, the tag stays empty and a tap does nothing.
                val replies = item.replies
                if (item.replies != null){
                    if (replies != null && !replies.hasMore){
                        holder.setGone(R.id.zhankaigengduohuifu, true)
                        holder.getView<LinearLayout>(R.id.zhankaigengduohuifu).tag = ""
                    }else{
                        holder.setVisible(R.id.zhankaigengduohuifu, true)
                        if (replies != null && !replies.list.isNullOrEmpty()){
                            holder.getView<LinearLayout>(R.id.zhankaigengduohuifu).tag = "${item.id}_${replies.list!![replies.list!!.size - 1]?.id}_${holder.adapterPosition}"
                        }else{
                            holder.getView<LinearLayout>(R.id.zhankaigengduohuifu).tag = ""
                        }
                    }

                }else{
                    holder.setGone(R.id.zhankaigengduohuifu, true)
                    holder.getView<LinearLayout>(R.id.zhankaigengduohuifu).tag = ""
                }

                // The delete tag is set only on the logged-in user's own comment; an empty tag
                // makes the click handler do nothing.
                if (MMKVUtil.isLogin && item.user_id == MMKVUtil.uid){
                    holder.getView<TextView>(R.id.deleteMainComment).tag = "${item.id}_${holder.adapterPosition}"
                }else{
                    holder.getView<TextView>(R.id.deleteMainComment).tag = ""
                }

                // Status 0 hides the reply and like controls. Delete shows only when the status is
                // exactly 1 and the comment belongs to the logged-in user.
                holder.setGone(R.id.replycomment1, item.status != null && item.status == 0)
                holder.setGone(R.id.deleteMainComment,item.status == null || item.status != 1 || !MMKVUtil.isLogin || item.user_id != MMKVUtil.uid)

                holder.setGone(R.id.replycomment,item.status != null && item.status == 0)
                holder.setGone(R.id.dianzan,item.status != null && item.status == 0)
            }
        }
    }

    /**
     * Binds one reply inside a main comment's nested list. The click handling for these rows lives
     * in MainCommentsAdapter, which reads the tags set here.
     */
    private inner class SubCommentsAdapter :BaseQuickAdapter<SubComment, BaseViewHolder>(R.layout.item_sub_comments),LoadMoreModule{
        override fun convert(holder: BaseViewHolder, item: SubComment) {
            if (item != null){
                //头像
                if (TextUtils.isEmpty(item.user.avatar)){
                    GlideUtil.loadRoundedResource(requireContext(), holder.getView(R.id.avatarImg), R.drawable.ic_mine_no_login,360)
                }else{
                    GlideUtil.loadAvatar(requireContext(),holder.getView(R.id.avatarImg),item.user.avatar)
                }

                //昵称
                holder.setText(R.id.nicknameTv,item.user.nickname)
                //等级
                if (TextUtils.isEmpty(item.user.level)){
                    // Without a level, this row shows a bundled level drawable, while the main
                    // list shows nothing in that case.
                    GlideUtil.loadRoundedResource(requireContext(), holder.getView<ImageView>(R.id.level), R.drawable.icon_test_lv3, 8)
                }else{
                    GlideUtil.loadRoundedImage(requireContext(), holder.getView<ImageView>(R.id.level), item.user.level, 8)
                }

                //回复
                holder.getView<ImageView>(R.id.replyIcon).tag = item.comment_id.toString() + "_" + item.user.nickname + "_" + item.id + "_" + holder.adapterPosition
                // Both reply views carry comment_id_nickname_id_position, which the click handler
                // splits into four parts.
                holder.getView<TextView>(R.id.replySubComment).tag = item.comment_id.toString() + "_" + item.user.nickname + "_" + item.id + "_" + holder.adapterPosition

                if (item.status == null || item.status != 0){
                    LogUtil.debug("parent_id",item.parent_id.toString())
                    // With a non-negative parent_id, the text reads prefix, target name, ": ",
                    // then content, and only the name and colon are grey. A replyTo of null or
                    // "Unknown" falls back to the replier's own nickname. For example, a
                    // 3-character prefix and the name "ab" give a header of length 7, so the span
                    // runs from 3 to 7.
                    if (item.parent_id >= 0) {
                        var replyTo = item.replyTo
                        if (replyTo == "Unknown" || replyTo == null) {
                            replyTo = item.user.nickname
                        }
                        val text = replyPrefix + (replyTo?: item.user.nickname) + ":" + " "
                        val spannableString = SpannableString(text + item.content)
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                            replyPrefix.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.setText(R.id.subcommentContent, spannableString)
                    } else {
                        holder.setText(R.id.subcommentContent, item.content)
                        holder.setTextColor(R.id.subcommentContent, ContextCompat.getColor(context, R.color.white))
                    }
                }else{
                    holder.setText(R.id.subcommentContent, Html.fromHtml("<i><font color=\"#99ffffff\">[" + TextUtils.htmlEncode(item.content.toString()) + "]</font></i>",Html.FROM_HTML_MODE_COMPACT))
                    holder.setTextColor(R.id.subcommentContent,ContextCompat.getColor(context,R.color.color_99ffffff))
                }

                val sendTime: String =  DateUtils.formatTime(item.create_time.toLong() * 1000)
                holder.setText(R.id.sendtime, if (item.status != null && item.status == 0) Html.fromHtml("<i><font color=\"#99ffffff\">$sendTime</font></i>",Html.FROM_HTML_MODE_COMPACT) else sendTime)

                // The uid is compared as an Int here, since SubComment.user_id is an Int.
                if (MMKVUtil.isLogin && item.user_id == MMKVUtil.uid.toInt()) {
                    holder.getView<TextView>(R.id.delsubComment).tag = item
                } else {
                    holder.getView<TextView>(R.id.delsubComment).tag = ""
                }
                holder.setGone(R.id.replySubComment, item.status != null && item.status == 0)
                holder.setGone(R.id.delsubComment,item.status == null || item.status != 1 || !MMKVUtil.isLogin || item.user_id != MMKVUtil.uid.toInt())
                holder.setGone(R.id.replyIcon, item.status != null && item.status == 0)
            }
        }
    }


    /**
     * 初始化主评论列表
     */
    private fun initMainList() {
        // With animationEnable false, the adapter plays no item appearance animation.
        mainAdapter = MainCommentsAdapter()
        mainAdapter.animationEnable = false
        mainRecyclerView = mBinding.parentRecycler
        mainRecyclerView.adapter = mainAdapter
        initLoadMore()
    }
    private fun initAnimation() {
        // 加载动画
        likeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.like_animation)
    }
    /**
     * Load-more stays off while the first page does not fill the list, and a scroll to the end
     * calls loadNextPage.
     */
    private fun initLoadMore() {
        mainAdapter.loadMoreModule.apply {
            this.setOnLoadMoreListener {
                // 处理加载更多的逻辑
                loadNextPage()
            }
            this.isEnableLoadMore = true
            this.isEnableLoadMoreIfNotFullPage = false
        }


    }
    private fun loadNextPage() {
        // The page moves on before the request, so the observer appends because page is no longer
        // 1.
        page += 1
        requestMainComments(true)
    }
    /**
     * Requests the current page of pageSize comments for movieId, which must not be null here.
     */
    fun requestMainComments(isLoadMore: Boolean = false, error: ((AppException) -> Unit) = {  }) {
        mViewModel.requestCommentsList(page, pageSize,movieId!!, false)
    }

    /**
     * Resets all per-movie state before loading: like overrides, the list, the cached comments
     * value and the page, which goes back to 1. Because page is 1, the observer replaces the list.
     * The null value set first is skipped by the observer's null check.
     */
    fun changeMovie(newMovieId: String) {
        movieId = newMovieId
        likeCounts.clear()
        mainAdapter.setList(arrayListOf())
        mViewModel.comments.value = null
        page = 1
        requestMainComments(false)
    }

    override fun createObserver() {
        super.createObserver()

        // A login change switches the empty-state text and the avatar next to the input.
        App.eventViewModel.loginState.observe(this){
            refreshLoginState()
        }

        mViewModel.comments.observe(this){
            if (it != null){
                // Copies total into commentCount, whose own observer shows the empty layout only
                // for exactly 0.
                mViewModel.commentCount.value = it.total
                if (it.total == 0){
                    mBinding.emptyLayout.visibility = View.VISIBLE
                }else{
                    mBinding.emptyLayout.visibility = View.GONE
                }
                if (page == 1){
                    mainAdapter.setList(it.list.toMutableList())
                }else{
                    mainAdapter.addData(it.list.toMutableList())
                }
                val hasMoreChecker = { total: Int, loadedCount: Int ->
                    total > loadedCount
                }
                // More pages exist while total is greater than the number of loaded rows. With
                // total 45 and pages of 20, 40 loaded rows keep load-more on, and at 45
                // loadMoreEnd stops it.
                val hasMoreData = hasMoreChecker(it.total, mainAdapter.data.size)
                if (hasMoreData) {
                    // 还有数据可加载
                    mainAdapter.apply {
                        this.loadMoreModule.isEnableLoadMore = true
                        this.loadMoreModule.isAutoLoadMore = true
                        this.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // 没有更多数据可加载
                    mainAdapter.apply {
                        this.loadMoreModule.isEnableLoadMore = false
                        this.loadMoreModule.isAutoLoadMore = false
                        this.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        }

        mViewModel.createCommentReply.observe(this){
            if (mBinding.emptyLayout.visibility == View.VISIBLE)
                mBinding.emptyLayout.visibility = View.GONE
            if (it!!.type == "comment"){
                // A new top-level comment goes in at position 0, so every stored like position
                // moves down one before the insert; a like at 2 moves to 3. The whole range is
                // then rebound so the row tags carry the new positions.
                val shiftedLikes = likeCounts.mapKeys { entry -> entry.key + 1 }
                likeCounts.clear()
                likeCounts.putAll(shiftedLikes)
                mainAdapter.addData(0, it.data!!)
                mainAdapter.notifyItemRangeChanged(0, mainAdapter.itemCount)
                mainRecyclerView.scrollToPosition(0)
            }else if (it.type == "reply"){
                // For a reply, the server's id, content, status, user and parent_id overwrite the
                // fields of the local pendingComment. A missing user becomes a placeholder with id
                // -1. The reply is then appended to the main comment at selectedIndex. If that
                // comment had no replies, a new RepliesBean is created with hasMore false.
                if (it.data?.comment_id != null) {
                    pendingComment?.subComment?.let { it1 -> it1.id = it.data!!.id.toInt() }
                    pendingComment?.subComment?.let { it1 -> it1.content = it.data!!.content?: "" }
                    pendingComment?.subComment?.let { it1 -> it1.status = it.data!!.status }
                    pendingComment?.subComment?.let { it1 -> it1.user = it.data!!.user?: UserBean(-1,"","","") }
                    pendingComment?.subComment?.let { it1 -> it1.parent_id = it.data!!.parent_id}
                    if (pendingComment?.subComment != null) {
                        var item = mainAdapter.getItem(mViewModel.selectedIndex) as MainComment?
                        if (item?.replies == null){
                            val list = mutableListOf<SubComment>()
                            pendingComment?.subComment?.let { it1 -> list.add(it1) }
                            item?.replies = RepliesBean(list,false)
                        }else{
                            item?.replies?.list?.add(pendingComment?.subComment!!)
                        }
                        mainAdapter.notifyItemChanged(mViewModel.selectedIndex)
                    }
                }
            }else{
                // Any other type only drops the pending copy.
                pendingComment = null
            }

        }

        // Appends the fetched replies to the main comment that asked for them and copies their
        // hasMore value, which decides on rebind whether the more-replies row stays visible.
        // Resetting replyPosition to -1 makes a later emission without a new tap do nothing.
        mViewModel.replies.observe(this) { replies ->
            if (replyPosition >= 0) {
                val item = mainAdapter.getItem(replyPosition) as MainComment?
                item?.replies?.list?.addAll(replies!!.list)
                item?.replies?.hasMore = replies!!.hasMore
                mainAdapter.notifyDataSetChanged()
                replyPosition = -1
            }
        }

        // Null counts as not empty, so the empty layout appears only for exactly 0.
        mViewModel.commentCount.observe(this) {
            if (it == null || it != 0) {
                mBinding.emptyLayout.visibility = View.GONE
            } else {
                mBinding.emptyLayout.visibility = View.VISIBLE
            }
        }

    }


    override fun onVisible() {
        super.onVisible()
        // Also refreshes each time the fragment becomes visible, not only when loginState emits.
        refreshLoginState()
    }

    private fun updateEmptyState(state: Int) {
        if (state == STATE_LOGOUT) {
            mBinding.loginText.visibility = View.VISIBLE
            mBinding.noDataText.visibility = View.GONE
        } else if (state == STATE_LOGIN) {
            mBinding.loginText.visibility = View.GONE
            mBinding.noDataText.visibility = View.VISIBLE
        }
    }

    /**
     * A logged-in user with an avatar gets that image and the method returns early. A logged-out
     * user, or one with no avatar, falls through to the default rounded icon.
     */
    private fun refreshLoginState() {
        if (MMKVUtil.isLogin) {
            updateEmptyState(STATE_LOGIN)
            if (!TextUtils.isEmpty(MMKVUtil.avatar)) {
                GlideUtil.loadAvatar(requireContext(), mBinding.userAvatar, MMKVUtil.avatar)
                return
            }
        }else{
            updateEmptyState(STATE_LOGOUT)
        }
        GlideUtil.loadRoundedResource(requireContext(), mBinding.userAvatar, R.drawable.ic_mine_no_login,360)


    }


    /**
     * Builds the panel helper only once and attaches it to the comment list. The panel opens at
     * 150dp by default and the addmore view toggles it. onNone, called when neither the keyboard
     * nor the panel is showing, sets commentId to 0 and resets the input, so the next send is a
     * new top-level comment.
     */
    private fun setUpPanel() {
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(this)
                .addPanelHeightMeasurer {
                    this.getTargetPanelDefaultHeight { UIUtil.dpToPx(requireContext(), 150f) }
                    this.getPanelTriggerId { R.id.addmore }
                    this.synchronizeKeyboardHeight { false }
                }
                .addKeyboardStateListener(object : OnKeyboardStateListener {
                    override fun onKeyboardChange(visible: Boolean, height: Int) {

                    }
                })
                .addEditTextFocusChangeListener(object: OnEditFocusChangeListener{
                    override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    }
                })
                .addViewClickListener(object: OnViewClickListener{
                    override fun onClickBefore(view: View?) {
                        view?.id
                    }

                })
                .addPanelChangeListener(object :OnPanelChangeListener{
                    override fun onPanel(view: IPanelView?) {
                        if (view is PanelView) {

                        }
                    }

                    override fun onNone() {
                        setCommentId(0)
                        resetInput()
                    }

                    override fun onPanelSizeChange(
                        view: IPanelView?,
                        show: Boolean,
                        extraHeight: Int,
                        keyboardHeight: Int,
                        panelHeight: Int,
                        statusBarHeight: Int
                    ) {
                        if (view is PanelView) {
                            when (view.id) {

                            }
                        }
                    }

                    override fun onKeyboard() {

                    }
                })
                .contentScrollOutsideEnable(false)
                .logTrack(false)
                .build()
        }
        mBinding.parentRecycler.setPanelSwitchHelper(panelSwitchHelper)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The panel helper is built here, where the fragment's binding views already exist.
        setUpPanel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Fragment onCreate runs before the view is built, so movieId is set before the
            // view-building calls.
            movieId = it.getString("movid")
        }
    }

    /**
     * These accessors read or preset the reply and paging state from outside the fragment.
     */
    fun getReplyPrefix(): String {
        return replyPrefix
    }

    fun getPage(): Int {
        return page
    }

    fun getReplyPosition(): Int {
        return replyPosition
    }

    fun getPendingComment(): PostCommentOrReply? {
        return pendingComment
    }

    fun setCommentId(commentId: Int) {
        this.commentId = commentId
    }

    fun setReplyPosition(replyPosition: Int) {
        this.replyPosition = replyPosition
    }

     fun setReplyId(replyId: Int) {
        this.replyId = replyId
    }

    fun setReplyUserName(replyUserName: String) {
        this.replyUserName = replyUserName
    }


    fun setPendingComment(pendingComment: PostCommentOrReply?) {
        this.pendingComment = pendingComment
    }

}
