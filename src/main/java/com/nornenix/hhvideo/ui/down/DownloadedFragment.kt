/*
 * Shows the downloaded-video list. Task items in state 5 come from the download manager and are
 * grouped by movieId into DownloadedBean rows, sorted newest first and shown through
 * DownedListAdapter. The list is rebuilt from scratch on onResume and whenever the app-wide
 * downloadChanged event is true. A successful download is merged in one item at a time through a
 * listener registered in App.downloadListeners. After each rebuild the task list is cached as JSON
 * and passed to App, and Handler message 100 updates the empty view, the select-all count and the
 * size listener.
 */
package com.nornenix.hhvideo.ui.down

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.listener.IDownloadInfosCallback
import com.jeffmony.downloader.model.VideoTaskItem
import com.jeffmony.downloader.utils.LogUtils
import com.jeffmony.downloader.utils.VideoStorageUtils
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FragmentDownloadBinding
import com.nornenix.hhvideo.model.DownloadedBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.widget.WrapContentLinearLayoutManager
import unnamed.DownedListAdapter
import java.io.File

/**
 * 已完成页
 */
class DownloadedFragment : BaseFragment<BaseViewModel, FragmentDownloadBinding>(){

    /**
     * Built in initView over downList itself, so any change to downList appears after
     * notifyDataSetChanged; initData, initListener and setEditMode all use it and depend on
     * initView having run.
     */
    private lateinit var downloadAdapter: DownedListAdapter

    /**
     *  已完成列表
     */
    private val downList = ArrayList<DownloadedBean>()
    /**
     *  下载中、正在排队、下载错误、已完成视频列表
     */
    private val taskItems = ArrayList<VideoTaskItem>()

    /**
     * Copied into downloadAdapter.editMode by setEditMode; the item click listener reads the
     * adapter's flag, not this field.
     */
    private var editMode = false

    companion object {}

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentDownloadBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        mViewModel.initialize()

        Log.d("xxxhayabusa",CacheUtil.getDownloadCache().size.toString())
        downloadAdapter =
            DownedListAdapter(
                downList
            )
        // Registered here and removed in onDestroy, so onDownloadSuccess keeps merging into
        // downList for the whole life of the fragment, visible or not.
        App.downloadListeners.add(downloadListener)

        LogUtils.d("dddded",CacheUtil.getDownloadCache().size.toString())
        // The page starts outside edit mode: the edit bar is hidden and the list has no bottom
        // margin.
        setEditMode(false)
    }

    override fun initData() {
        super.initData()
        mBinding.rvDownloaded.layoutManager = WrapContentLinearLayoutManager(mActivity)
        mBinding.rvDownloaded.adapter = downloadAdapter
    }

    override fun createObserver() {
        super.createObserver()
        // Only a true value starts a fetch. The result arrives later in infosCallback, which
        // rebuilds the list.
        App.eventViewModel.downloadChanged.observe(this) {
            if (it == true) {
                VideoDownloadManager2.getInstance()
                    .fetchDownloadingInfos(infosCallback)
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in initView and createObserver's fetch, so neither keeps
        // calling into this fragment after it is destroyed.
        App.downloadListeners.remove(downloadListener)
        VideoDownloadManager2.getInstance().removeDownloadInfosCallback(infosCallback)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds from the download manager each time the page becomes visible, so changes made
        // on other pages are picked up.
        refreshDownloaded()
    }

    /**
     *  将已完成的视频按 movieId 进行分组
     */

    @Synchronized
    private fun groupTaskItem(item : VideoTaskItem) {
        // Merges one item into downList under its movieId. The scan keeps the index of the last
        // bean with the same movieId. An item that is already in that bean's list (by equals), or
        // that has a null filePath, changes nothing. Example: a bean at 300 bytes plus an item
        // reporting 200 bytes becomes 500, and lastUpdateTime only moves if the item's create time
        // is newer.
        var isExists = false
        var index = 0
        downList.forEach {
            if (it.movieId == item.movieId) {
                isExists=true
                index = downList.indexOf(it)
            }
        }

        if(isExists) {
            if(!downList[index].list.contains(item)) {
                if(item.filePath!=null) {
                    if(item.getDownloadSize()!=0L) {
                        downList[index].downloadSize = item.getDownloadSize() + downList[index].downloadSize
                    } else {
                        // A zero size is replaced on the item by the file length, so later merges
                        // of the same item see a non-zero size. The bean total uses
                        // VideoStorageUtils.countTotalSize on the same path instead.
                        item.setDownloadSize(File(item.filePath).length())
                        downList[index].downloadSize = VideoStorageUtils.countTotalSize(File(item.filePath)) + downList[index].downloadSize
                    }
                    downList[index].list.add(item)

                    // A null lastUpdateTime counts as 0, so the first item with a positive create
                    // time sets it.
                    if((downList[index].lastUpdateTime ?: 0L) < item.getDownloadCreateTime()) {
                        downList[index].lastUpdateTime = item.getDownloadCreateTime()
                    }
                }
            }
        } else {
            // A new group starts from this item. An item without filePath creates no group, so its
            // movie is not listed at all.
            if(item.filePath!=null) {
                val bean = DownloadedBean()
                bean.movieId = item.movieId
                if(item.getDownloadSize()!=0L) {
                    bean.downloadSize = item.getDownloadSize()
                } else {
                    item.setDownloadSize(File(item.filePath).length())
                    bean.downloadSize = VideoStorageUtils.countTotalSize(File(item.filePath))
                }
                bean.list.add(item)
                bean.lastUpdateTime = item.getDownloadCreateTime()
                downList.add(bean)
            }
        }
    }

    /**
     * Takes the items straight from dispatchDownloadingItem2 and rebuilds downList, taskItems, the
     * cache and the views with the same steps as infosCallback. Any exception is caught and
     * ignored.
     */
    private fun refreshDownloaded() {
        try {
            val items =
                VideoDownloadManager2.getInstance().dispatchDownloadingItem2()

            // The finished list is only counted for the log; the grouping below filters the items
            // again.
            val finished = ArrayList<VideoTaskItem>()
            items.forEach {
                if (it.getTaskState() == 5) {
                    finished.add(it)
                }
            }
            LogUtils.d("xxxDownloadetSize", "${finished.size}")

            // Cleared first so that each refresh regroups from nothing; groupTaskItem's duplicate
            // check only compares items within one bean.
            downList.clear()

            items.forEach {
                // Items with a null or blank title are left off the page even in state 5.
                if (it.getTaskState() == 5 && !it.title.isNullOrBlank()) {
                    LogUtils.d("video operation fetch",it.title + "--> 已完成队列收取数据")
                    groupTaskItem(it)
                }
            }

            // Newest group first. In this descending sort a null lastUpdateTime ends up after all
            // non-null ones.
            if(downList.size > 1) {
                downList.sortByDescending { it.lastUpdateTime }
            }

            taskItems.clear()
            taskItems.addAll(items)
            Log.d("lak", taskItems.size.toString())

            // The cache and App get every fetched item, in every state, not only the ones shown
            // here.
            CacheUtil.saveDownloadCache(taskItems.toJson())
            App.updateTaskItems(taskItems)
            mActivity.runOnUiThread {
                downloadAdapter.notifyDataSetChanged()
            }
            // The view update runs through the Handler after the adapter notify has been posted.
            updateHandler.sendEmptyMessage(100)
        } catch (e: Exception) {
        }
    }

    /**
     * Built without a Looper argument, so it is bound to the thread that constructs the fragment.
     * Only message 100 is handled. It shows either the empty view or the list depending on whether
     * downList is empty, puts the group count on the select-all button, and reports the count to
     * mSizeChangeListener.
     */
    private val updateHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                if (downList.isEmpty()) {
                    mBinding.llEmpty.visibility = View.VISIBLE
                    mBinding.rvDownloaded.visibility = View.GONE
                } else {
                    mBinding.rvDownloaded.visibility = View.VISIBLE
                    mBinding.llEmpty.visibility = View.GONE
                    mBinding.tvSelectAll.text = "全选 ${downList.size}"
                }
                // isInitialized guards the lateinit field, which stays unset until
                // attachSizeChangeListener is called.
                if(::mSizeChangeListener.isInitialized && mSizeChangeListener!=null) {
                    mSizeChangeListener.onSizeChanged(downList.size)
                }
            }
        }
    }

    /**
     * Only onDownloadSuccess does any work; the other callbacks are empty.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDownloadDefault(item: VideoTaskItem) {
        }

        override fun onDownloadPending(item: VideoTaskItem) {
        }

        override fun onDownloadPrepare(item: VideoTaskItem) {
        }

        override fun onDownloadStart(item: VideoTaskItem) {
        }

        override fun onDownloadProgress(item: VideoTaskItem) {
        }

        override fun onDownloadSuccess(item: VideoTaskItem) {
            LogUtils.d("video operation success",item.title + "下载成功回调；item status=${item.taskState}")
            // Items in state 9 are not added to the page.
            if (item.getTaskState() == 9) {
                return
            }
            // Unlike the full rebuild, this merges one item without clearing downList and without
            // the title check, and it leaves taskItems and the cache untouched.
            groupTaskItem(item)
            if(downList.size > 1) {
                downList.sortByDescending { it.lastUpdateTime }
            }
            mActivity.runOnUiThread { downloadAdapter.notifyDataSetChanged() }
            // The view update is queued with a 100 ms delay after the adapter notify.
            updateHandler.sendEmptyMessageDelayed(100,100)
        }

        override fun onDownloadError(item: VideoTaskItem) {
        }

        override fun onDownloadPause(item: VideoTaskItem) {
        }

        override fun onDownloadSpeed(item: VideoTaskItem) {
        }
    }

    override fun initListener() {
        super.initListener()
        // In normal mode, a group with more than one item opens DownListGroupActivity with that
        // list as JSON, and a single-item group opens the local player at index 0. In edit mode, a
        // tap toggles the row's entry in selectedArray.
        downloadAdapter.setOnItemClickListener { adapter, view, position ->
            if(!downloadAdapter.editMode) {
                if(downList[position].list.size > 1) {
                    DownListGroupActivity.start(mActivity,GsonUtil.toJson(downList[position].list))
                } else {
                    val result = ArrayList<VideoTaskItem>()
                    downList[position].list.forEach {
                        // The clone gets a blank M3U8 string before it is serialised, so the item
                        // kept in downList keeps its own value.
                        val item = it.clone() as VideoTaskItem
                        item.setM3U8Str("")
                        LogUtil.debug("zzzzzClone",item.toJson())
                        result.add(item)
                    }
                    VideoPlayerLocalActivity3.launch(mActivity,0,GsonUtil.toJson(result))
                }
            } else {
                // A position that is missing or mapped to false becomes selected. One mapped to
                // true is removed, so this code only ever stores true values.
                if(downloadAdapter.selectedArray.indexOfKey(position) < 0) {
                    downloadAdapter.selectedArray.put(position, true)
                } else {
                    if (downloadAdapter.selectedArray.get(position) == true) {
                        downloadAdapter.selectedArray.remove(position)
                    } else {
                        downloadAdapter.selectedArray.put(position, true)
                    }
                }
                downloadAdapter.notifyDataSetChanged()
                // The delete button shows the selected count, or only its label when nothing is
                // selected.
                if (downloadAdapter.selectedArray.size() == 0) {
                    mBinding.tvDelete.text = "删除 "
                } else {
                    mBinding.tvDelete.text = "删除 ${downloadAdapter.selectedArray.size()}"
                }
            }
        }

        mBinding.tvDelete.setOnClickListener {
            // Nothing happens when no row is selected.
            if(downloadAdapter.selectedArray.size() == 0) return@setOnClickListener
            val builder = AlertDialog.Builder(mActivity,R.style.dialog)
            val alertDialog = builder.create()
            val view = View.inflate(mActivity, R.layout.dialog_confirm, null)
            val negative = view.findViewById<TextView>(R.id.btnA)
            val positive = view.findViewById<TextView>(R.id.btnB)
            negative.setOnClickListener {
                alertDialog.dismiss()
            }
            // Collects the keys whose value is true, sorts them, and handles them from the highest
            // position down. Each matching downList entry has its whole item list passed to
            // deleteVideoListTask with true. The row is removed from downList and selectedArray
            // only in the callback, and only when isDeleted is true.
            positive.setOnClickListener(View.OnClickListener { v: View? ->
                val mList: MutableList<Int> = mutableListOf()
                val adapterArray: SparseArray<Boolean> = downloadAdapter.selectedArray
                val len = adapterArray.size()
                for (i in 0 until len) {
                    val key = adapterArray.keyAt(i)
                    val value = adapterArray.valueAt(i)
                    if (value) {
                        mList.add(key)
                    }
                }

                mList.sort()
                for (i in mList.size - 1 downTo 0) {
                    for (x in downList.size - 1 downTo 0) {
                        if (mList[i] == x) {
                            LogUtil.debug("xxx", "list size = ${downList[x].list.size}")
                            // pos holds x so the deletion callback removes the row it was started
                            // for.
                            val pos = x
                            VideoDownloadManager2.getInstance()
                                .deleteVideoListTask(
                                    downList[x].list,
                                    true,
                                ) { isDeleted ->
                                    if (isDeleted) {
                                        downList.removeAt(pos)
                                        downloadAdapter.selectedArray.remove(pos)
                                        downloadAdapter.notifyDataSetChanged()
                                    }
                                }
                        }
                    }
                }

                // Stores the DownloadedBean groups here, while both rebuild paths store the raw
                // VideoTaskItem list under the same cache.
                CacheUtil.saveDownloadCache(downList.toJson())
                if (downloadAdapter.selectedArray.size() == 0) {
                    mBinding.tvDelete.text = "删除 "
                } else {
                    mBinding.tvDelete.text = "删除 ${downloadAdapter.selectedArray.size()}"
                }
                mList.clear()
                // When no rows are left, the edit bar is hidden as well as the list.
                if (downList.isEmpty()) {
                    mBinding.llEmpty.visibility = View.VISIBLE
                    mBinding.rvDownloaded.visibility = View.GONE
                    mBinding.llEdit.visibility = View.INVISIBLE
                } else {
                    mBinding.tvSelectAll.text = "全选 ${downList.size}"
                }
                if(::mSizeChangeListener.isInitialized && mSizeChangeListener!=null) {
                    mSizeChangeListener.onSizeChanged(downList.size)
                }
                alertDialog.dismiss()
                // Tells observers of downloadDeleted that rows were removed.
                App.eventViewModel.downloadDeleted.postValue(true)
            })
            alertDialog.show()
            // The custom layout goes onto the window after show(). Clearing FLAG_ALT_FOCUSABLE_IM
            // lets the dialog window take input-method focus.
            alertDialog.window?.setContentView(view)
            alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }

        mBinding.tvSelectAll.setOnClickListener {
            // Marks every current position as selected. Nothing here clears earlier entries, and
            // the button shows the size of selectedArray.
            for (i in downList.indices) {
                downloadAdapter.selectedArray.put(i, true)
            }
            mBinding.tvDelete.text = "删除 ${downloadAdapter.selectedArray.size()}"
            downloadAdapter.notifyDataSetChanged()
        }

        val config = AppConfigModel
        // The banner is shown only when advert data exists and downloaded_up has data with a
        // non-empty image. It is loaded through GlideUtil.loadRoundedImage with 8 as the rounding
        // value.
        if(config.hasAdvertData()) {
            if(config.advertData.downloaded_up!=null && config.advertData.downloaded_up.data!=null && config.advertData.downloaded_up.data.image.isNotEmpty()) {
                GlideUtil.loadRoundedImage(mActivity,mBinding.ivDownloadedAd,config.advertData.downloaded_up.data.image,8)
                mBinding.ivDownloadedAd.visibility = View.VISIBLE
            }
        }

        mBinding.ivDownloadedAd.setOnClickListener {
            val config1 = AppConfigModel
            // Opens downloaded_up's url in the browser whenever advert data exists.
            if (config1.hasAdvertData()) {
                val url = config1.advertData.downloaded_up.data.url
                Router.openBrowser(mActivity, url)
            }
        }
    }

    /**
     * Receives the result of fetchDownloadingInfos after a downloadChanged event. It runs the same
     * clear, group, sort, cache and notify steps as refreshDownloaded.
     */
    private val infosCallback =
        IDownloadInfosCallback { items ->
            LogUtils.d("xxxDownloaded","已完成页面 队列收取数据 -> Items=" + items.size)
            val finished = ArrayList<VideoTaskItem>()
            items.forEach {
                if (it.getTaskState() == 5) {
                    finished.add(it)
                }
            }
            LogUtils.d("xxxDownloadetSize", "${finished.size}")

            downList.clear()

            items.forEach {
                if (it.getTaskState() == 5 && !it.title.isNullOrBlank()) {
                    LogUtils.d("video operation fetch",it.title + "--> 已完成队列收取数据")
                    groupTaskItem(it)
                }
            }
            if(downList.size > 1) {
                downList.sortByDescending { it.lastUpdateTime }
            }
            taskItems.clear()
            taskItems.addAll(items)
            Log.d("lak", taskItems.size.toString())

            CacheUtil.saveDownloadCache(taskItems.toJson())
            App.updateTaskItems(taskItems)
            // The adapter notify is posted with runOnUiThread, so the UI change runs on the main
            // thread whichever thread delivers this callback.
            mActivity.runOnUiThread {
                downloadAdapter.notifyDataSetChanged()
            }
            updateHandler.sendEmptyMessage(100)
        }


    /**
     * Lets the host switch modes. Editing shows the edit bar and gives the list an 86 dp bottom
     * margin; leaving edit mode sets the margin to 0 and hides the bar. The adapter's flag is set
     * last and the list is redrawn. Any exception, including a failed MarginLayoutParams cast or a
     * call before the binding or adapter exists, is caught and ignored.
     */
    fun setEditMode(editMode: Boolean) {
        try {
            this.editMode = editMode
            if (editMode) {
                mBinding.llEdit.visibility = View.VISIBLE

                val llLp = mBinding.rvDownloaded.layoutParams
                val rvLp = llLp as ViewGroup.MarginLayoutParams
                rvLp.bottomMargin = DensityUtils.dp2px(mActivity, 86f)
                mBinding.rvDownloaded.layoutParams = rvLp
                mBinding.rvDownloaded.requestLayout()
            } else {
                val llLp = mBinding.rvDownloaded.layoutParams
                val rvLp = llLp as ViewGroup.MarginLayoutParams
                rvLp.bottomMargin = DensityUtils.dp2px(mActivity, 0f)
                mBinding.rvDownloaded.layoutParams = rvLp
                mBinding.rvDownloaded.requestLayout()

                mBinding.llEdit.visibility = View.GONE
            }
            downloadAdapter.editMode = this.editMode
            downloadAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets the listener that receives downList.size after each Handler update and after each
     * delete confirmation.
     */
    fun attachSizeChangeListener(listener: OnListChangeListener) {
        mSizeChangeListener = listener
    }

    /**
     * lateinit, so every read is guarded by isInitialized.
     */
    lateinit var mSizeChangeListener: OnListChangeListener

    /**
     * Implemented by the host to receive the number of downloaded groups.
     */
    interface OnListChangeListener {
        fun onSizeChanged(size: Int)
    }
}
