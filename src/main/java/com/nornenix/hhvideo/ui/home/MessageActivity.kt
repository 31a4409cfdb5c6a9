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
     * Shared by the adapter, so it is cleared and refilled in place rather than replaced; a new
     * list would not reach the adapter.
     */
    val messageList = mutableListOf<MessageItemBean>()
    val adapter by lazy { MessageAdapter(messageList) }

    /**
     * One-based page index; reset to 1 on refresh, which makes the next result replace the list
     * instead of appending.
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

        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = adapter

        binding.refreshLayout.A(false)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.getMessageLiveData().observe(this, Observer {
            binding.loadingView.visibility = View.GONE
            if (it != null) {
                if (it.list.isNotEmpty()) {
                    binding.recycleView.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                    // Only the first page clears old rows, so later pages append in order.
                    if (page == 1) {
                        messageList.clear()
                    }
                    messageList.addAll(it.list)

                    binding.emptyLayout.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                    // A full page (10 of 10) allows another load-more; a shorter page, e.g. 7,
                    // ends paging.
                    if (it.list.size == pageSize) {
                        binding.refreshLayout.A(true)
                    } else {
                        binding.refreshLayout.A(false)
                    }
                }else{
                    // An empty later page keeps the existing rows; only an empty first page shows
                    // the empty state.
                    if(page==1&&it.list.size==0){
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.recycleView.visibility = View.GONE
                        binding.noDataImage.setImageResource(R.drawable.icon_load_nodata)
                        binding.noDataText.text = "这里什么都没有..."
                    }

                }
                // Both refresh and load-more indicators are finished after any non-null result,
                // whichever one started the request.
                binding.refreshLayout.p()
                binding.refreshLayout.k()
            } else {
                binding.loadingView.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.noDataImage.setImageResource(R.drawable.icon_load_error)
                binding.noDataText.text = "加载失败，点击重试"
                binding.recycleView.visibility = View.GONE
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("系统消息")
        binding.loadingView.visibility = View.VISIBLE
        // The first load is posted 100 ms later, on a Handler built with the calling thread's
        // looper.
        Handler().postDelayed({
            viewModel.loadMessages(page, pageSize, false)
        }, 100)
    }

    override fun getContentView(): View {
        binding = ActMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initBackButton() {
        super.initBackButton()

        if(AppConfigModel.hasAdvertData()&&AppConfigModel.getAdvertData().notice_up!=null&&
        AppConfigModel.getAdvertData().notice_up.data!=null&&AppConfigModel.getAdvertData().notice_up.data.image.isNotEmpty()){
            GlideUtil.loadImage(this,binding.msgAdsImage,AppConfigModel.getAdvertData().notice_up.data.image,8)
            binding.msgAdsImage.visibility = View.VISIBLE
        }
        binding.msgAdsImage.setOnClickListener {
            if(AppConfigModel.hasAdvertData()){
                // Reads the URL without the null checks used before showing the image; the click
                // is only reachable once the image is visible.
                val url = AppConfigModel.getAdvertData().notice_up.data.url
                Router.openUrl(this,url)
            }
        }
        binding.refreshLayout.E { refreshlayout ->
            page = 1
            viewModel.loadMessages(page, pageSize, false)
        }

        binding.refreshLayout.D { refreshlayout ->
            page++
            viewModel.loadMessages(page, pageSize, false)
        }

        binding.emptyLayout.setOnClickListener {
            var text = binding.noDataText.text
            // Retry only applies to the load-failure state; tapping the empty-list state does
            // nothing.
            if(text.contains("加载失败")){
                binding.emptyLayout.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
                viewModel.loadMessages(page, pageSize, false)
            }

        }

        adapter.q0 { _, _, position ->

 var type = messageList.get(position).type
            // Type 1 opens content as a URI, type 2 plays content as a video, any other type has
            // no click action.
            when(type){
                1 ->{//链接
                    val uri: Uri = Uri.parse(messageList.get(position).content)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                2 ->{//视频
                    VideoPlayerActivity3.start(this,messageList.get(position).content)
                }
                else ->{//文字
                }
            }

        }

    }

}
