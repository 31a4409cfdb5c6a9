/*
 * Shows the unfinished downloads reported by TXVodDownloadManager as a selectable list and lets
 * the user start, stop, select and delete them. fetchData rebuilds downloadItems from the
 * manager's media info list, filling titles, covers and sizes from the CacheUtil map keyed by URL,
 * while the download listener callbacks patch single rows through notifyChanged2. Both paths hand
 * work to the main thread, notify the adapter and post message 100, whose handler switches between
 * the empty layout and the list and reports the row count to the size listener. Start and stop
 * requests find their task by URL in mediaInfoList, go through Download and are followed by
 * another fetchData. A CacheUtil flag makes fetchData auto-start at most three tasks until a
 * finish or a delete clears it.
 */
package com.nornenix.hhvideo.ui.vodownload

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.DownloadingListAdapter2
import com.nornenix.hhvideo.databinding.FragmentDownloadBinding
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.widget.WrapContentLinearLayoutManager
import com.tencent.rtmp.downloader.ITXVodDownloadListener
import com.tencent.rtmp.downloader.TXVodDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

/**
 * Acts as its own ITXVodDownloadListener; initData registers it with the manager singleton, so
 * start, progress, stop, error and finish events all land in notifyChanged2.
 */
class DownloadingFragment : BaseFragment<BaseViewModel, FragmentDownloadBinding>(),
    ITXVodDownloadListener {
    /**
     * Receives the row count; it is fed from the message-100 handler and from refreshUi after a
     * delete.
     */
    interface OnListChangeListener {
        fun onListSizeChanged(size: Int)
    }

    private val indexByUrl = mutableMapOf<String, Int>()
    /**
     * Rows shown by the adapter. The list is never reassigned, only cleared and refilled or
     * trimmed, and the writes in notifyChanged2, fetchData and confirmDelete lock on the list
     * itself because they run on both IO and main threads.
     */
    var downloadItems: MutableList<VideoTaskItem2> = mutableListOf()
        private set
    /**
     * Created in initView over downloadItems; initListener and every refresh path use it, so
     * initView must have run first. Its selected array is keyed by row position, not by URL.
     */
    private lateinit var downloadAdapter: DownloadingListAdapter2
    private var isEditing = false
    private var waitingItems = mutableListOf<VideoTaskItem2>()
    private var cachedItems: List<VideoTaskItem2> = mutableListOf<VideoTaskItem2>()
    /**
     * Snapshot of unfinished media info from the last fetchData; start, stop, retry and delete
     * actions find their task here by URL, so a row whose URL is absent is passed over without any
     * request.
     */
    private var mediaInfoList: List<TXVodDownloadMediaInfo> = mutableListOf<TXVodDownloadMediaInfo>()
    /**
     * Stored task metadata keyed by URL, reloaded on every fetchData; it supplies the fields the
     * download manager does not report, such as title, cover, duration and sizes.
     */
    private var itemMap: Map<String, VideoTaskItem2> = mutableMapOf<String, VideoTaskItem2>()
    private var dialogListener: DialogListener? = null
    /**
     * Lateinit: the handler checks isInitialized before calling it, but refreshUi calls it
     * directly, so attachSizeListener must run before a delete finishes.
     */
    lateinit var mSizeChangeListener: OnListChangeListener
    private var selectedItems = mutableListOf<VideoTaskItem2>()
    private val downloadSemaphore = Semaphore(0x3)

    fun attachSizeListener(listener: OnListChangeListener) {
        mSizeChangeListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyLoadData() {
    }

    override fun onDownloadStart(info: TXVodDownloadMediaInfo?) {
        notifyChanged2(info)
    }

    override fun onDownloadProgress(info: TXVodDownloadMediaInfo?) {
        notifyChanged2(info)
    }

    override fun onDownloadError(info: TXVodDownloadMediaInfo?, errorCode: Int, errorMsg: String?) {
        notifyChanged2(info)
    }

    /**
     * Patches the row, then refetches, which drops the finished task because fetchData keeps only
     * unfinished ones; clearing the started flag lets a later fetchData auto-start up to three
     * tasks again, and downloadChanged tells other observers.
     */
    override fun onDownloadFinish(info: TXVodDownloadMediaInfo?) {
        notifyChanged2(info)
        fetchData()
        CacheUtil.setDownloadStarted(false)
        App.eventViewModel.downloadChanged.postValue(true)
    }

    override fun onDownloadStop(info: TXVodDownloadMediaInfo?) {
        notifyChanged2(info)
    }

    /**
     * Answers 0 for every key check without reading the request or the response.
     */
    override fun hlsKeyVerify(
        info: TXVodDownloadMediaInfo?,
        request: String?,
        reponse: ByteArray?
    ): Int {
        return 0
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment; message 100 is posted after each list change to match layout
     * visibility to the row count.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 刷新列表显示状态
                100 -> {
                    // The empty layout replaces both the list and the control bar; otherwise the
                    // control bar stays hidden while editing and the select-all label carries the
                    // count, e.g. five rows give "全选 5".
                    if (downloadItems.isNullOrEmpty() || downloadItems.size == 0) {
                        mBinding.layoutEmpty.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.layoutControl.visibility = View.GONE
                    } else {
                        if (isEditing) {
                            mBinding.layoutControl.visibility = View.GONE
                        } else {
                            mBinding.layoutControl.visibility = View.VISIBLE
                        }
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.tvSelectAll.text = "全选 ${downloadItems.size}"
                        mBinding.layoutEmpty.visibility = View.GONE
                    }
                    // Guarded because the listener is lateinit and may not be attached yet.
                    if (this@DownloadingFragment::mSizeChangeListener.isInitialized) {
                        mSizeChangeListener.onListSizeChanged(downloadItems.size)
                    }
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentDownloadBinding  = FragmentDownloadBinding.inflate(
            inflater, container, false)
        mBinding = fragmentDownloadBinding
        return mBinding.root
    }

    override fun initData() {
        super.initData()
        mViewModel.initialize()
        // Registering before the first fetchData routes callbacks for auto-started tasks to
        // notifyChanged2.
        TXVodDownloadManager.getInstance().setListener(this)
        cachedItems = CacheUtil.getDownloadList()
        itemMap = CacheUtil.getDownloadMap()
        fetchData()
    }

        override fun createObserver() {

    }

    override fun initView() {
        super.initView()
        // The adapter is given the downloadItems instance itself; later refreshes mutate that same
        // instance rather than replacing it.
        downloadAdapter = DownloadingListAdapter2(downloadItems)
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(mActivity)
        mBinding.recyclerView.adapter = downloadAdapter
    }

    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    override fun initListener() {
        super.initListener()
        // A click either acts on the task according to its state or, in selection mode, toggles
        // the row's selection.
        downloadAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        mBinding.tvDelete.setOnClickListener { showDeleteDialog(it) }
        mBinding.tvSelectAll.setOnClickListener { selectAll(it) }
        mBinding.tvPauseAll.setOnClickListener { pauseAllDownloads(it) }
        mBinding.tvStartAll.setOnClickListener { startWaitingDownloads(it) }
    }

    /**
     * Runs on IO: updates the cached metadata entry's state, then patches the row with the same
     * URL under the list lock. When the reported state is anything but 1, the row's descriptive
     * fields are first recopied from itemMap; state, speed, progress, play path and cover are
     * refreshed for every state. The adapter and handler are touched only on the main thread and
     * only when a row matched, so events for tasks not yet listed cause no redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyChanged2(info: TXVodDownloadMediaInfo?) {
        lifecycleScope.launch (Dispatchers.IO) {
            info?.let {
                val originItem = itemMap[it.url]
                // The map returns its stored object, so this state change is seen by later lookups
                // until fetchData reloads itemMap.
                originItem?.taskState = info.downloadState
                val targetItem = synchronized(downloadItems) {
                    downloadItems.find { item -> item.url == info.url }?.apply {
                        if (info.downloadState != 1) {
                            duration = originItem?.duration
                            fileSize = originItem?.fileSize
                            size = originItem?.size
                            createDownloadTime = originItem?.createDownloadTime
                            title = originItem?.title
                            isHls = originItem?.isHls
                            quality = originItem?.quality
                        }
                        taskState = info.downloadState
                        speed = info.speed.toFloat()
                        percent = info.progress
                        playUrl = originItem?.playUrl
                        dirPath = originItem?.dirPath
                        playPath = info.playPath
                        videoCategory = originItem?.videoCategory
                        coverUrl = originItem?.coverUrl
                    }
                }
                withContext(Dispatchers.Main) {
                    targetItem?.let {
                        downloadAdapter.notifyDataSetChanged()
                        handler.sendEmptyMessage(100)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list on IO, keeping only unfinished tasks; progress, state, speed and
     * downloaded size come live from the manager, everything else from itemMap, and a task with no
     * cached entry gets nulls for those fields.
     */
    private fun fetchData() {
        lifecycleScope.launch(Dispatchers.IO) {
            itemMap = CacheUtil.getDownloadMap()
            mediaInfoList =
                TXVodDownloadManager.getInstance().downloadMediaInfoList.filterNotNull().filter { !it.isDownloadFinished }.toMutableList()
            val newItems = mediaInfoList.map {
                val oldItem = itemMap[it.url]
                VideoTaskItem2(
                    coverUrl = oldItem?.coverUrl,
                    duration = oldItem?.duration,
                    fileSize = oldItem?.fileSize,
                    isHls = oldItem?.isHls,
                    title = oldItem?.title,
                    size = oldItem?.size,
                    playPath = oldItem?.playPath,
                    percent = it.progress,
                    url = it.url,
                    taskState = it.downloadState,
                    speed = it.speed.toFloat(),
                    downSize = it.downloadSize,
                    dirPath = oldItem?.dirPath,
                    createDownloadTime = oldItem?.createDownloadTime,
                    downloadableNum = oldItem?.downloadableNum,
                    videoCategory = oldItem?.videoCategory
                )
            }

            // 一次性控制下载
            val cacheState = CacheUtil.isDownloadStarted()
            // Auto-start runs only while the CacheUtil flag is false. Example: five unfinished
            // tasks and a cleared flag start the first three; each start calls fetchData again,
            // which now sees the flag set and starts nothing more.
            if (!cacheState) {
                newItems.take(3).forEach { item ->
                    LogUtil.debugHttp("state => ${item.taskState}")
                    controlDownloadItem(true, item)
                    CacheUtil.setDownloadStarted(true)
                }
            }

            // The in-place swap and the notify call both run on the main thread, so the adapter
            // never sees the list change off that thread.
            withContext(Dispatchers.Main) {
                synchronized(downloadItems) {
                    downloadItems.clear()
                    downloadItems.addAll(newItems)
                }
                downloadAdapter.notifyDataSetChanged()
                handler.sendEmptyMessage(100)
            }
        }
    }

    /**
     * Opens the confirm dialog only when the adapter's selected array holds at least one key.
     */
    private fun showDeleteDialog(view: View?) {
        if (downloadAdapter.getSelectedArray().size() == 0) {
            return
        }
        val alertDialog: AlertDialog = AlertDialog.Builder(mActivity, R.style.dialog).create()
        val view = View.inflate(mActivity, R.layout.dialog_confirm, null)
        val dialogCancel = view.findViewById<TextView>(R.id.btnA)
        val dialogConfirm = view.findViewById<TextView>(R.id.btnB)
        dialogCancel.setOnClickListener { dismissDialog(alertDialog, it) }
        dialogConfirm.setOnClickListener { confirmDelete(alertDialog, it) }
        alertDialog.show()
        // The custom layout is set on the window after show(), replacing the dialog's default
        // content.
        alertDialog.window?.setContentView(view)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    private fun dismissDialog(alertDialog: AlertDialog, view: View?) {
        alertDialog.dismiss()
    }

    /**
     * Deletes on IO each selected row whose URL has media info, then removes those rows by URL on
     * the main thread. Removal waits until all deletes are sent, so the positions read from the
     * selection array still point at the right rows while deleting. Selected rows with no media
     * info stay in the list, yet the whole selection is cleared. On success the started flag is
     * cleared; any exception is printed and reported with a toast.
     */
    private fun confirmDelete(alertDialog: AlertDialog, view: View?) {
        alertDialog.dismiss()
        dialogListener?.onDeleteStart()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 获取所有选中的索引
                val selectedIndices = mutableListOf<Int>()
                val selectedArray = downloadAdapter.getSelectedArray()
                for (i in 0 until selectedArray.size()) {
                    val key = selectedArray.keyAt(i)
                    // Keys stored with false are skipped; only true entries count as selected.
                    if (selectedArray.valueAt(i)) {
                        selectedIndices.add(key)
                    }
                }

                // 按索引排序
                selectedIndices.sort()

                // 收集要删除的URL列表
                val urlsToDelete = mutableListOf<String>()

                // 首先删除可删除的资源
                for (index in selectedIndices) {
                    // getOrNull skips a selected position that is past the end of the list.
                    downloadItems.getOrNull(index)?.let { item ->
                        val mediaInfo = mediaInfoList.find { it.url == item.url }
                        mediaInfo?.let { media ->
                            Download.delete(media)
                            urlsToDelete.add(media.url)
                        }
                    }
                }

                // 更新适配器和UI
                downloadAdapter.getSelectedArray().clear()

                withContext(Dispatchers.Main) {
                    // 从列表中移除已删除的项
                    synchronized(downloadItems) {
                        downloadItems.removeAll { item ->
                            item.url in urlsToDelete
                        }
                    }
                    refreshUi()
                    CacheUtil.setDownloadStarted(false)
                }
            } catch (e: Exception) {
                // 如果发生异常处理错误
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    showToast("Error deleting items")
                }
            }
        }
    }

    /**
     * Marks every position from 0 up to the row count as selected and also sends a stop for every
     * task, each stop triggering its own fetchData; any exception is swallowed.
     */
    private fun selectAll(view: View?) {
        try {
            val itemSize = downloadItems.size
            for (i in 0 until itemSize) {
                downloadAdapter.getSelectedArray().put(i, true)
            }

            downloadItems.forEach { controlDownloadItem(false, it) }

            // The label counts the keys now in the selected array.
            mBinding.tvDelete.text = "删除 ${downloadAdapter.getSelectedArray().size()}"
            downloadAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Without network only a toast is shown; otherwise each row in state 1 gets a stop request.
     */
    private fun pauseAllDownloads(view: View?) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.show(context, "当前无网络，请检查网络后再试")
        } else {
            if (downloadItems.isNotEmpty()) {
                try {
                    downloadItems.forEach {
                        when (it.taskState) {
                            1 -> {
                                controlDownloadItem(false, it)
                            }
                        }
                    }
                    ToastUtils.show(context, "已开始下载")
                } catch (ignored: Exception) {
                }
            }
            ToastUtils.show(context, "已全部暂停")
        }
    }

    /**
     * Looks only at the first three rows and starts those in state 2. Example: states [1, 2, 2, 2]
     * start rows 1 and 2, while row 3 stays as it is because take(3) excludes it.
     */
    private fun startWaitingDownloads(view: View?) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.show(context, "当前无网络，请检查网络后再试")
            return
        } else {
            if (downloadItems.isNotEmpty()) {
                try {
                    downloadItems.take(3).forEach {
                        when (it.taskState) {
                            2 -> controlDownloadItem(true, it)
                        }
                    }
                    ToastUtils.show(context, "已开始下载")
                } catch (e: Exception) {
                    ToastUtils.show(context, e.message)
                }
            }
        }

    }

    /**
     * Outside selection mode the row's state picks the action: 0 retries by URL, 3 starts through
     * controlDownloadItem, 2 starts directly and 1 stops, each only with network. In selection
     * mode the click toggles the position in the selected array.
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = downloadItems[position]
        if (!downloadAdapter.isSelectionMode()) {
            when (item.taskState) {
                0 -> {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        val mediaInfo = mediaInfoList.find { it.url == item.url }
                        mediaInfo?.let {
                            Download.retry(it.url)
                            fetchData()
                        }
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                    }
                }
                3 -> {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        controlDownloadItem(true, item)
                        ToastUtils.show(context, "开始下载")
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                    }
                }
                2 -> {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        LogUtil.debugHttp("Hello -> ${CacheUtil.isDownloadStarted()}")
                        val mediaInfo = mediaInfoList.find { it.url == item.url }
                        mediaInfo?.let {
                            Download.start(it)
                            fetchData()
                        }
                        ToastUtils.show(context, "已开始下载")
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                    }
                }
                1 -> {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        val mediaInfo = mediaInfoList.find { it.url == item.url }
                        mediaInfo?.let {
                            Download.stopDownload2(it)
                            fetchData()
                        }
                        ToastUtils.show(context, "已暂停下载")
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                    }
                }
            }
        } else {
            // A position not yet in the array, or stored as false, becomes selected and its task
            // gets a stop; a selected position is removed. Example: tapping row 2 twice sends one
            // stop and leaves the row unselected.
            if (downloadAdapter.getSelectedArray().indexOfKey(position) < 0) {
                downloadAdapter.getSelectedArray().put(position, true)
                controlDownloadItem(false, item)
            } else {
                if (downloadAdapter.getSelectedArray()[position]) {
                    downloadAdapter.getSelectedArray().remove(position)
                } else {
                    downloadAdapter.getSelectedArray().put(position, true)
                    controlDownloadItem(false, item)
                }
            }
            downloadAdapter.notifyDataSetChanged()
            // The delete label shows the number of keys, or no number when the array is empty.
            if (downloadAdapter.getSelectedArray().size() == 0) {
                mBinding.tvDelete.text = "删除 "
            } else {
                mBinding.tvDelete.text =
                    "删除 ${downloadAdapter.getSelectedArray().size()}"
            }
        }
    }

    /**
     * Switches between the edit bar and the control bar and passes the mode to the adapter;
     * leaving edit mode shows the control bar only when rows exist. Exceptions are swallowed.
     */
    fun setEditMode(isEdit: Boolean) {
        try {
            isEditing = isEdit

            if (isEditing) {
                mBinding.layoutEdit.visibility = View.VISIBLE
                mBinding.layoutControl.visibility = View.GONE
            } else {
                if (downloadItems.isNotEmpty()) {
                    mBinding.layoutControl.visibility = View.VISIBLE
                }
                mBinding.layoutEdit.visibility = View.GONE
            }


            downloadAdapter.setSelectionMode(isEditing)
            downloadAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshUi() {
        dialogListener?.onDeleteFinished()
        val size: Int = downloadItems.size
        mBinding.tvDelete.text = if (size != 0) "删除 $size" else "删除 "
        if (size == 0) {
            downloadAdapter.setSelectionMode(false)
            mBinding.layoutControl.visibility = View.GONE
            mBinding.layoutEmpty.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.GONE
            mBinding.layoutEdit.visibility = View.INVISIBLE
        } else {
            mBinding.tvSelectAll.text = "全选 $size"
        }
        mSizeChangeListener.onListSizeChanged(size)
        downloadAdapter.notifyDataSetChanged()
        App.eventViewModel.downloadDeleted.postValue(true)
    }

    /**
     * Launches on lifecycleScope's default main dispatcher, finds the task by URL in the current
     * mediaInfoList, starts or stops it through Download and refetches; when no media info
     * matches, no request is sent and no refetch happens.
     */
    private fun controlDownloadItem(doDownload: Boolean, item: VideoTaskItem2) {
        lifecycleScope.launch {
            val mediaInfo = mediaInfoList.find { it.url == item.url }
            mediaInfo?.let {
                if (doDownload) {
                    Download.start(it)
                } else {
                    Download.stopDownload2(it)
                }
                fetchData()
            }
        }

    }

    /**
     * Optional: with no listener set, the delete start and finish notifications are skipped.
     */
    fun setDialogListener(listener: DialogListener) {
        dialogListener = listener
    }

    /**
     * These lifecycle overrides only call through to the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object
}
