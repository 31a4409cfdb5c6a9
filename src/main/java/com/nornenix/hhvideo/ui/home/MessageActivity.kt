/*
 * Shows a paged list of system notices that comes from MessageViewModel and is drawn by
 * MessageAdapter over the shared messageList. onCreate shows the loading view and posts the first
 * request. onViewModelReady observes noticeMessage and either replaces or appends the results,
 * switching between the list, the empty state and the error state. initBackButton wires
 * pull-to-refresh, load-more, tap-to-retry and item clicks, and each of these calls
 * requestNoticeList with the current page. The page counter is the shared state: refresh resets it
 * to 1, and load-more increments it before requesting.
 */
package com.nornenix.hhvideo.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.MessageAdapter
import com.nornenix.hhvideo.databinding.ActMessageBinding
import com.nornenix.hhvideo.model.MessageItemBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.MessageViewModel

/**
 * 系统消息列表
 */
class MessageActivity : BaseVMActivity<MessageViewModel, ActMessageBinding>() {

    /**
     * The adapter is built over this same list instance, so changing it in place and calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    val messageList = mutableListOf<MessageItemBean>()
    val adapter by lazy { MessageAdapter(messageList) }

    /**
     * One-based page index sent with every request; a result that arrives while it is 1 replaces
     * the list instead of extending it.
     */
    private var page: Int = 1
    private var pageSize: Int = 10
    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, MessageActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()

        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.recycleView.adapter = adapter

        // Load-more stays off until a result fills a whole page.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.noticeMessage.observe(this, Observer {
            mBinding.loadingView.visibility = View.GONE
            if (it != null) {
                if (it.list.isNotEmpty()) {
                    mBinding.recycleView.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE
                    // Page 1 means a first load or a pull-to-refresh, so old rows are dropped;
                    // later pages are appended after the existing rows.
                    if (page == 1) {
                        messageList.clear()
                    }
                    messageList.addAll(it.list)

                    mBinding.emptyLayout.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                    // With pageSize 10, a result of 10 items suggests more may exist and enables
                    // load-more; a result of 7 disables it.
                    if (it.list.size == pageSize) {
                        mBinding.refreshLayout.setEnableLoadMore(true)
                    } else {
                        mBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }else{
                    // An empty result on a later page leaves the rows already shown in place; only
                    // an empty first page switches to the empty state.
                    if(page==1&&it.list.size==0){
                        mBinding.emptyLayout.visibility = View.VISIBLE
                        mBinding.recycleView.visibility = View.GONE
                        mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata)
                        mBinding.noDataText.text = "这里什么都没有..."
                    }

                }
                // Both finish calls run on every non-null result, since the layout does not track
                // whether a refresh or a load-more started this request.
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            } else {
                mBinding.loadingView.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.noDataImage.setImageResource(R.drawable.icon_load_error)
                mBinding.noDataText.text = "加载失败，点击重试"
                mBinding.recycleView.visibility = View.GONE
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.setTitleText("系统消息")
        mBinding.loadingView.visibility = View.VISIBLE
        Handler().postDelayed({
            viewModel.requestNoticeList(page, pageSize, false)
        }, 100)
    }

    override fun getContentView(): View {
        mBinding = ActMessageBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initBackButton() {
        super.initBackButton()

        // The banner is loaded only when every level of notice_up is present and the image path is
        // non-empty; otherwise it keeps its layout visibility.
        if(AppConfigModel.hasAdvertData()&&AppConfigModel.advertData.notice_up!=null&&
        AppConfigModel.advertData.notice_up.data!=null&&AppConfigModel.advertData.notice_up.data.image.isNotEmpty()){
            GlideUtil.loadImage(this,mBinding.msgAdsImage,AppConfigModel.advertData.notice_up.data.image,8)
            mBinding.msgAdsImage.visibility = View.VISIBLE
        }
        mBinding.msgAdsImage.setOnClickListener {
            if(AppConfigModel.hasAdvertData()){
                val url = AppConfigModel.advertData.notice_up.data.url
                Router.openBrowser(this,url)
            }
        }
        mBinding.refreshLayout.setOnRefreshListener { refreshlayout ->
            page = 1
            viewModel.requestNoticeList(page, pageSize, false)
        }

        mBinding.refreshLayout.setOnLoadMoreListener { refreshlayout ->
            page++
            viewModel.requestNoticeList(page, pageSize, false)
        }

        mBinding.emptyLayout.setOnClickListener {
            var text = mBinding.noDataText.text
            // Tapping retries only in the error state, matched by its text; the empty-state text
            // does not trigger a request. The retry reuses the current page.
            if(text.contains("加载失败")){
                mBinding.emptyLayout.visibility = View.GONE
                mBinding.loadingView.visibility = View.VISIBLE
                viewModel.requestNoticeList(page, pageSize, false)
            }

        }

        adapter.setOnItemClickListener { _, _, position ->

 var type = messageList.get(position).type
            // For type 1 the content is a URL handed to any app that can view it, and for type 2
            // it is a video id; any other type ignores the tap.
            when(type){
                1 ->{//链接
                    val uri: Uri = Uri.parse(messageList.get(position).content)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                2 ->{//视频
                    VideoPlayerActivity3.startById(this,messageList.get(position).content)
                }
                else ->{//文字
                }
            }

        }

    }

}
