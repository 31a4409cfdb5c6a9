/*
 * Shows the completed downloads of one collection, whose id arrives as the "movId" intent extra,
 * and lets the user play them or select and delete them. onViewModelReady builds the adapter over
 * downList, reads the id and starts the view model. The observer in createObserver keeps only
 * completed downloads, sorts them by episode id, groups them by movie id, and passes the matching
 * group to updateDownList. That method refills the same list instance the adapter was built with.
 * In edit mode, an item click toggles its position in the adapter's selectedArray instead of
 * opening the local player. Deletion removes the selected downloads from the tracker, downList and
 * the cached task list, then signals a download change.
 */
package com.nornenix.hhvideo.ui.exodownload

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.ExceptionHandle
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityDownListGroupBinding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.downoadvideo.OfflineVideoViewModel
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.utils.update.CustomProgressDialog
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownedGroupListAdapter2

class ExoDownListGroupActivity : BaseVMActivity<OfflineVideoViewModel, ActivityDownListGroupBinding>() {


    /**
     * Assigned in onViewModelReady, which must run before onInitViews and setListener read it;
     * otherwise the lateinit access throws.
     */
    private lateinit var downlistGroupAdapter: DownedGroupListAdapter2

    /**
     * 下载的合集数据
     */
    private val downList = mutableListOf<Download>()
    /**
     * Cached task list loaded in onInitViews. During a delete, entries are matched by url to the
     * removed downloads and the remaining list is saved back.
     */
    private val videoTaskItems = mutableListOf<VideoTaskItem2>()

    // 用于存储TXVodDownloadMediaInfo对象的集合
    private val mediaInfoList = mutableListOf<TXVodDownloadMediaInfo>()

    private var taskItemsByKey = mutableMapOf<String, VideoTaskItem2>()

    /**
     * Non-cancelable progress dialog shown while a deletion runs.
     */
    private lateinit var customDialog: CustomProgressDialog

    //合集id
    private var movMapId = ""

    @OptIn(UnstableApi::class)
    private fun updateDownList(list: List<Download>) {
        // Update download list
        downList.clear()
        // downList is cleared and refilled rather than replaced, because the adapter holds this
        // same list.
        downList.addAll(list)
        if (downList.isNotEmpty()) {
            val tag = downList[0].request.id.parseMediaItemTag()
            // The title is the first space-separated word of the first download's tag title, so
            // "Movie EP1" shows "Movie". A title without spaces is shown whole.
            rootView.setTitleText(tag.title.split(" ")[0])
        }
        // The whole list may have changed, so every row is refreshed.
        downlistGroupAdapter.notifyDataSetChanged()
    }


    /**
     * 合集-视频item点击事件
     */
    private fun onGroupItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!downlistGroupAdapter.editMode) {
            // The playlist holds every download in the group, not only the clicked one; position
            // tells the player which entry to start from. Only the title and the local uri are
            // filled in.
            val taskItems = downList.map {download ->
                val tag = download.request.id.parseMediaItemTag()
                val localUrl = download.request.uri.toString()
                VideoTaskItem2(
                    null, null, null,
                    tag.title, tag.title, null,  null,
                    null, null, null, localUrl, null,
                    null, null, null, null, null,
                    null
                )
            }
            val gsonData = taskItems.toJson()

            // 跳转
            VideoPlayerLocalActivity3.launch(this, position, gsonData)
        } else {
            // A position that is absent or false becomes true, and a true one is removed. Every
            // stored entry therefore ends up true, and size() equals the selected count.
            if (downlistGroupAdapter.selectedArray.indexOfKey(position) < 0) {
                downlistGroupAdapter.selectedArray.put(position, true)
            } else {
                if (downlistGroupAdapter.selectedArray[position]) {
                    downlistGroupAdapter.selectedArray.remove(position)
                } else {
                    downlistGroupAdapter.selectedArray.put(position, true)
                }
            }
            downlistGroupAdapter.notifyDataSetChanged()
            // The delete button shows the count, for example "删除 3"; with nothing selected, the
            // number is dropped.
            if (downlistGroupAdapter.selectedArray.size() == 0) {
                mBinding.btDelete.text = "删除 "
            } else {
                mBinding.btDelete.text = "删除 " + downlistGroupAdapter.selectedArray.size()
            }
        }
    }


    /**
     * 删除对话框
     */
    private fun showDeleteConfirm(view: View) {
        // With nothing selected, no dialog opens.
        if (downlistGroupAdapter.selectedArray.size() == 0) {
            return
        }
        val alertDialog = AlertDialog.Builder(this, R.style.dialog).create()
        val inflate = View.inflate(this, R.layout.dialog_confirm, null)
        val btnA = inflate.findViewById<TextView>(R.id.btnA)
        val btnB = inflate.findViewById<TextView>(R.id.btnB)
        btnA.setOnClickListener { view1: View ->
            dismissAlertDialog(
                alertDialog, view1
            )
        }
        btnB.setOnClickListener { view12: View ->
            confirmDelete(
                alertDialog, view12
            )
        }
        alertDialog.show()
        // The custom layout is set on the dialog window after show(), replacing the builder's
        // default content.
        alertDialog.window?.setContentView(inflate)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setDimAmount(0f)
    }

    private fun dismissAlertDialog(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
    }

    private fun confirmDelete(alertDialog: AlertDialog, view: View) {
        customDialog.show() // UI线程上显示对话框
        alertDialog.dismiss() // UI线程上关闭AlertDialog

        // lifecycleScope runs on the main dispatcher, so this block edits downList and views on
        // the UI thread, and it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                // Only keys whose value is true are collected, then sorted ascending so the
                // reversed loop walks from the highest index down.
                val selectArray = arrayListOf<Int>()
                val selectedArray = downlistGroupAdapter.selectedArray
                val size = selectedArray.size()
                for (j in 0 until size) {
                    val clickPosition = selectedArray.keyAt(j)
                    if (selectedArray.valueAt(j)) {
                        selectArray.add(clickPosition)
                    }
                }
                selectArray.sort()

                if (downList.isNotEmpty()) {
                    // 从后往前删除，避免下标错位
                    for (i in selectArray.reversed()) {
                        // Removing the selections {1, 3} from five items deletes index 3 first, so
                        // index 1 still points at the same download when its turn comes.
                        val localUrl = downList[i].request.uri.toString()
                        // The cached task entry is matched by its url equal to the download uri.
                        // If none matches, only the download and its list row are removed.
                        val target = videoTaskItems.firstOrNull { it.url == localUrl }
                        DownloadUtil.getDownloadTracker(this@ExoDownListGroupActivity)
                            .removeDownload(downList[i].request.id)
                        downList.removeAt(i)
                        target?.let { videoTaskItems.remove(it) }
                        // Each processed key is cleared, so the button label loses its count once
                        // all selections are deleted.
                        downlistGroupAdapter.selectedArray.remove(i)
                    }
                    // The cache is rewritten once, after the loop, with the remaining task
                    // entries.
                    CacheUtil.saveDownloadList(videoTaskItems.toJson())
                }

                // View and adapter changes run on the main thread, as does the removal loop
                // above.
                withContext(Dispatchers.Main) {
                    mBinding.btDelete.text = "删除 ${if (downlistGroupAdapter.selectedArray.size() != 0) downlistGroupAdapter.selectedArray.size() else ""}"
                    selectArray.clear()
                    downlistGroupAdapter.notifyDataSetChanged()
                    // An emptied group shows the empty state and hides the list, the edit text and
                    // the delete bar. Otherwise, the select-all label shows the remaining count.
                    if (downList.isEmpty()) {
                        mBinding.emptyCl.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                        rootView.hideRightText()
                        mBinding.rlDeleteArea.visibility = View.INVISIBLE
                    } else {
                        mBinding.tvSelectAll.text = "全选 ${downList.size}"
                    }
                    customDialog.dismiss()
                    // postValue lets other observers of downloadChanged refresh their lists.
                    App.eventViewModel.downloadChanged.postValue(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    customDialog.dismiss()
                    showToast("Error deleting items")
                }
            } finally {
                // Runs after success, failure or cancellation, so the progress dialog never stays
                // open.
                customDialog.dismiss()
            }
        }
    }

    /**
     * 全选
     */
    private fun selectAll(view: View) {
        //自动全部选择
        for (i in downList.indices) {
            // Every index in downList is marked, so the count on the button equals downList.size.
            downlistGroupAdapter.selectedArray.put(i, true)
        }
        mBinding.btDelete.text = "删除 " + downlistGroupAdapter.selectedArray.size()
        downlistGroupAdapter.notifyDataSetChanged()
    }


    /**
     * 编辑按钮
     */
    private fun toggleEditMode(view: View) {
        val title = rootView.getRightTextView()?.text
        // The mode is read from the right title text rather than from editMode: "编辑" enters edit
        // mode, and any other text leaves it.
        if (title == "编辑") {
            downlistGroupAdapter.editMode = true
            mBinding.rlDeleteArea.visibility = View.VISIBLE
            downlistGroupAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "完成"

            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            // The 86dp bottom margin keeps the last rows above the visible delete bar; leaving
            // edit mode resets it to 0.
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 86f)
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        } else {
            downlistGroupAdapter.editMode = false
            mBinding.rlDeleteArea.visibility = View.INVISIBLE
            downlistGroupAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "编辑"

            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 0f)
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onInitViews() {
        super.onInitViews()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = downlistGroupAdapter
        // The cached task list, so a delete drops only the removed episodes' entries.
        videoTaskItems.addAll(CacheUtil.getDownloadList())

        rootView.setRightText("编辑") {
            toggleEditMode(it)
        }

    }

    @OptIn(UnstableApi::class)
    override fun createObserver() {
        super.createObserver()
        // Runs on every emission, so a download that completes or is removed elsewhere updates
        // this screen.
        viewModel.getDownloads().observe(this@ExoDownListGroupActivity) { list1 ->
            list1?.let { list ->
                // Filter completed downloads
                val completedList =
                    list.filter { download -> download.state == Download.STATE_COMPLETED }
                        .sortedBy { it.request.id.parseMediaItemTag().episodeId }
                // Group by original ID
                val groupedMap = completedList.groupBy { download ->
                    val movieId = download.request.id.parseMediaItemTag().movId
                    movieId
                }
                // Update list for current movId
                val newList = groupedMap[movMapId] ?: emptyList()
                // If no completed download carries this collection's movId, the list is emptied.
                updateDownList(newList)
            }
        }
    }

    override fun onBackPressed() {
        // While editing, back only leaves edit mode, restoring the label, the delete bar and the
        // margin; otherwise the activity closes.
        if (downlistGroupAdapter.editMode) {
            //取消选中效果
            downlistGroupAdapter.editMode = false
            mBinding.rlDeleteArea.visibility = View.INVISIBLE
            downlistGroupAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "编辑"

            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 0f)
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set directly on the main thread as the screen closes, so observers reload the download
        // lists.
        App.eventViewModel.downloadChanged.value = true
    }

    override fun onResume() {
        super.onResume()

    }

    companion object {
        fun startActivity(context: Context?, gsonData: String) {
            val intent = Intent(context, ExoDownListGroupActivity::class.java)
            // The string passed as gsonData is stored under "movId" and read back in
            // onViewModelReady as the collection id.
            intent.putExtra("movId", gsonData)
            context?.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        val binding = ActivityDownListGroupBinding.inflate(layoutInflater)
        // mBinding is assigned here, before any view setup that reads it.
        mBinding = binding
        return mBinding.root
    }

    override fun onViewModelReady() {
        super.onViewModelReady()

        downlistGroupAdapter = DownedGroupListAdapter2(downList)

        customDialog = CustomProgressDialog(this)
        customDialog.setCancelable(false)
        customDialog.setMessage("")

        // A missing extra becomes "", which matches only downloads whose tag movId is also empty.
        movMapId = intent.getStringExtra("movId") ?: ""
        LogUtil.debug("movId", movMapId)
        viewModel.startFlow(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    @OptIn(UnstableApi::class)
    override fun setListener() {
        super.setListener()

        // Item clicks go through onGroupItemClick, which either plays or toggles a selection
        // depending on editMode.
        downlistGroupAdapter.setOnItemClickListener { adapter,view,position->
            onGroupItemClick(adapter, view, position)
        }
        mBinding.btDelete.setOnClickListener {
            showDeleteConfirm(it)
        }
        mBinding.tvSelectAll.setOnClickListener {
            selectAll(it)
        }

    }

}
