/*
 * Shows the list of unfinished video downloads and lets the user start, pause, select and delete
 * them. The rows come from taskItems, the same list instance that backs downloadingAdapter.
 * initView loads that list through getDownloadData and registers downloadListener. Per-task events
 * then go through notifyChanged, while onInfosChanged rebuilds the whole list. Each path sorts the
 * list by downloadCreateTime, notifies the adapter and sends message 100 to handler, which
 * switches between the empty view and the list and reports the size to mSizeChangeListener. Every
 * start request goes through checkTsList, and deletion removes rows on the main thread before
 * deleting the tasks in VideoDownloadManager2.
 */
package com.nornenix.hhvideo.ui.down

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.listener.IDownloadInfosCallback
import com.jeffmony.downloader.listener.VideoParseListener
import com.jeffmony.downloader.m3u8.M3U8
import com.jeffmony.downloader.model.VideoTaskItem
import com.jeffmony.downloader.utils.LogUtils
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.NetworkUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.DownloadingListAdapter
import com.nornenix.hhvideo.databinding.FragmentDownloadBinding
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.widget.WrapContentLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * downloadAdapter is created in initView. initData and initListener both read it, so either one
 * throws an uninitialized lateinit error if it runs before initView.
 */
class DownloadingFragment2 :
    BaseFragment<BaseViewModel, FragmentDownloadBinding>() {

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Set only from onInfosChanged, to the number of tasks whose state is neither -1 nor 2.
     */
    private var selectedCount: Int = 0
    private lateinit var downloadAdapter: DownloadingListAdapter
    /**
     * Read by handler, so a list refresh keeps rlAll hidden while edit mode is on.
     */
    private var editMode = false
    /**
     * Optional: every call site checks isInitialized before calling it, so the fragment works
     * without a listener.
     */
    lateinit var mSizeChangeListener: OnListChangeListener
    /**
     * One wall-clock timestamp shared by all tasks to throttle progress updates. For example, if
     * an update passes at 10000 ms, one at 10800 ms is dropped whichever task sent it, and one at
     * 11001 ms passes.
     */
    private var lastProgressTime: Long = 0


    fun bindSizeChangeListener(listener: OnListChangeListener) {
        this.mSizeChangeListener = listener
    }


    override
    fun initData() {
        super.initData()
        mBinding.recyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(mActivity)
            adapter = downloadAdapter
        }
    }

    override fun initListener() {
        super.initListener()
        // Two modes. Outside selection mode a click acts on the task according to its state. In
        // selection mode it toggles the row in the adapter's selected array. position indexes
        // taskItems directly because the adapter was built on that same list.
        downloadAdapter.setOnItemClickListener { adapter, view, position ->
            if (!downloadAdapter.isSelectionMode()) {
                val item = taskItems[position]
                val headerMap = parseHeaders(item.header)
                // The initial, pending, interrupted and paused states all restart through
                // checkTsList when the network is available. Otherwise they only show a toast.
                // Only the pending branch also redraws its row.
                if (item.isInitialTask) {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        checkTsList(item)
                        ToastUtils.show(context, "开始下载")
                        return@setOnItemClickListener
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                        return@setOnItemClickListener
                    }
                } else if (item.isPendingTask) {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        checkTsList(item)
                        adapter.notifyItemChanged(position)
                        ToastUtils.show(context, "开始下载")
                        return@setOnItemClickListener
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                        return@setOnItemClickListener
                    }
                } else if (item.isRunningTask) {
                    // percent.toInt() truncates, so 99.9 becomes 99 and still pauses. Only a
                    // running task at a full 100 ignores the click.
                    if (item.percent.toInt() == 100) {
                    } else {
                        VideoDownloadManager2.getInstance().pauseDownloadTask(item, false)
                        ToastUtils.show(context, "已暂停下载")
                        return@setOnItemClickListener
                    }
                } else if (item.isInterruptTask) {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        checkTsList(item)
                        ToastUtils.show(context, "已开始下载")
                        return@setOnItemClickListener
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                        return@setOnItemClickListener
                    }
                } else if (item.isPauseTask) {
                    if (NetworkUtil.isNetworkAvailable(mActivity)) {
                        checkTsList(item)
                        ToastUtils.show(context, "已开始下载")

                        return@setOnItemClickListener
                    } else {
                        ToastUtils.show(context, "当前无网络，请检查网络后再试")
                        return@setOnItemClickListener
                    }
                } else if (item.isSuccessState) {
                    return@setOnItemClickListener
                }
            } else {
                // Selecting a row also pauses its task. Deselecting does not resume it.
                val targetTask = taskItems[position]
                // A negative indexOfKey means the position was never toggled, so this first click
                // selects it.
                if (downloadAdapter.getSelectedArray().indexOfKey(position) < 0) {
                    VideoDownloadManager2.getInstance().pauseDownloadTask(targetTask, false)
                    downloadAdapter.getSelectedArray().put(position, true)
                } else {
                    // A key that is present but false is treated as unselected and becomes
                    // selected.
                    if (!downloadAdapter.getSelectedArray()[position]) {
                        downloadAdapter.getSelectedArray().put(position, true)
                        VideoDownloadManager2.getInstance().pauseDownloadTask(targetTask, false)
                    } else {
                        // The key is removed rather than set to false, so size() counts only the
                        // selected rows, and the delete label depends on that.
                        downloadAdapter.getSelectedArray().remove(position)
                    }
                }
                downloadAdapter.notifyDataSetChanged()
                if (downloadAdapter.getSelectedArray().size() == 0) {
                    mBinding.btDelete.text = "删除 "
                } else {
                    mBinding.btDelete.text = "删除 ${downloadAdapter.getSelectedArray().size()}"
                }
            }
        }
        // Does nothing when nothing is selected. Otherwise it opens a confirmation dialog built
        // from a custom layout.
        mBinding.btDelete.setOnClickListener {
            if (downloadAdapter.getSelectedArray().size() == 0) {
            } else {
                val mAlertDialog = AlertDialog.Builder(mActivity, R.style.dialog).create()
                val mAlertDialogView = View.inflate(mActivity, R.layout.dialog_confirm, null)
                val btnA = mAlertDialogView.findViewById<TextView>(R.id.btnA)
                val btnB = mAlertDialogView.findViewById<TextView>(R.id.btnB)
                // btnA only closes the dialog and leaves the selection unchanged.
                btnA.setOnClickListener {
                    mAlertDialog.dismiss()
                }
                btnB.setOnClickListener {
                    // Collecting the indexes and calling the manager run on IO. Mutating taskItems
                    // is switched to Main because the adapter reads that list.
                    lifecycleScope.launch(Dispatchers.IO){
                        try {
                            val deleteIndexList = mutableListOf<Int>()
                            Log.d("downloadAdapterArray",downloadAdapter.getSelectedArray().toJson())
                            downloadAdapter.getSelectedArray().run {
                                // Only entries whose value is true count as selected.
                                for (i in 0 until this.size()) {
                                    val p = this.keyAt(i)
                                    if (this.valueAt(i)) {
                                        deleteIndexList.add(p)
                                    }
                                }
                            }
                            // The indexes are sorted ascending and removed in reverse, so each
                            // removal leaves the lower indexes valid. With 1 and 3 selected, index
                            // 3 goes first and then 1. Removing 1 first would shift the old 3 down
                            // to 2.
                            deleteIndexList.sort()
                            Log.d("xxxhh",deleteIndexList.toJson())
                            if (taskItems.isNotEmpty()) {
                                val removedTasks = withContext(Dispatchers.Main) {
                                    deleteIndexList.reversed().map {
                                        LogUtil.debug("what is this", taskItems[it].title)
                                        val task = taskItems.removeAt(it)
                                        // The removed position's selection key is dropped together
                                        // with the row.
                                        downloadAdapter.getSelectedArray().remove(it)
                                        task
                                    }.also { downloadAdapter.notifyDataSetChanged() }
                                }
                                // The tasks are deleted from the manager only after they have left
                                // the visible list.
                                removedTasks.forEach {
                                    VideoDownloadManager2.getInstance()
                                        .deleteVideoTask(it, true)
                                }
                            }
                            // The cache is rewritten from displayItems, keeping only entries whose
                            // state is not 9.
                            CacheUtil.saveDownloadCache(displayItems.filter { it.taskState != 9 }.toJson())

                            withContext(Dispatchers.Main) {
                                downloadAdapter.notifyDataSetChanged()
                                // The label becomes "删除 " followed by the remaining selection
                                // count, or by nothing when that count is zero.
                                mBinding.btDelete.text = "删除 ${if (downloadAdapter.getSelectedArray().size() == 0) "" else "${downloadAdapter.getSelectedArray().size()}"}"
                                deleteIndexList.clear()
                                // Once the list is empty, this leaves selection mode and shows the
                                // empty view in place of the list and both bars.
                                if (taskItems.isEmpty()) {
                                    downloadAdapter.setSelectionMode(false)
                                    mBinding.rlAll.visibility = View.GONE
                                    mBinding.emptyCl.visibility = View.VISIBLE
                                    mBinding.recyclerView.visibility =View.GONE
                                    mBinding.rlDeleteArea.visibility = View.INVISIBLE
                                } else {
                                    mBinding.tvSelectAll.text = "全选 ${taskItems.size}"
                                }
                                if (::mSizeChangeListener.isInitialized && mSizeChangeListener != null) {
                                    mSizeChangeListener.onSizeChanged(taskItems.size)
                                }
                                App.eventViewModel.downloadDeleted.postValue(true)
                            }
                            // Any exception above skips this dismiss and is only printed, so the
                            // dialog stays open.
                            mAlertDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
                // The custom view is set after show(), because AlertDialog installs its own
                // content when it is first shown. Clearing FLAG_ALT_FOCUSABLE_IM lets views inside
                // the dialog receive the soft keyboard.
                mAlertDialog.show()
                mAlertDialog.window?.setContentView(
                    mAlertDialogView
                )
                mAlertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
        }
        // Marks every index as selected and pauses the tasks. State 1 goes through pauseByService
        // and state 3 through pauseDownloadTask. Any exception is swallowed, so the label and the
        // list are then not refreshed.
        mBinding.tvSelectAll.setOnClickListener {
            try {
                for (i in taskItems.indices) {
                    downloadAdapter.getSelectedArray().put(i, true)
                }
                for (i in taskItems.indices) {
                    if (taskItems[i].taskState == 1) {
                        VideoDownloadManager2.getInstance().pauseByService(taskItems[i])
                    } else if(taskItems[i].taskState == 3){
                        VideoDownloadManager2.getInstance().pauseDownloadTask(taskItems[i], false)
                    }
                }
                mBinding.btDelete.text = "删除 ${downloadAdapter.getSelectedArray().size()}"
                downloadAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
        // Pauses only tasks in state 3, each in its own lifecycleScope coroutine. The toast is
        // shown even when the list is empty.
        mBinding.tvPauseAll.setOnClickListener {
            if (taskItems.isNotEmpty()) {
                for (downloading in taskItems) {
                    if (downloading.taskState == 3) {
                        lifecycleScope.launch {
                            VideoDownloadManager2.getInstance()
                                .pauseDownloadTask(downloading, false)
                        }
                    }
                }
            }
            ToastUtils.show(context, "已全部暂停")
        }
        // Checks the network once, then starts only tasks in state 7. The toast reports an
        // exception's message if starting fails partway.
        mBinding.btStartAll.setOnClickListener {
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                ToastUtils.show(context, "当前无网络，请检查网络后再试")
                return@setOnClickListener
            }
            LogUtil.debug("downList", taskItems.size.toString())
            if (taskItems.isNotEmpty()) {
                try {
                    for (pending in taskItems) {
                        if (pending.taskState == 7) {
                            checkTsList(pending)
                        }
                    }
                    ToastUtils.show(context, "已开始下载")

                } catch (e: Exception) {
                    ToastUtils.show(context, e.message)

                }
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
    }
    /**
     * Both listeners are removed in onDestroy rather than onDestroyView. Callbacks that arrive
     * between the two can still touch the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.downloadListeners.remove(downloadListener)
        VideoDownloadManager2.getInstance().removeDownloadInfosCallback(callback)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null for null input and for JSON that Gson cannot parse. Gson produces a generic
     * Map, and the cast to Map<String, String> is unchecked.
     */
    private fun parseHeaders(headerJson: String?): Map<String, String>? {
        return try {
            headerJson?.let { Gson().fromJson(it, Map::class.java) as Map<String, String> }
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Public and mutable. The adapter holds this exact instance, so changes show only after a
     * notify call.
     */
    val taskItems: MutableList<VideoTaskItem> = mutableListOf()
    /**
     * The manager's full list minus state 9. Unlike taskItems it keeps state 5 entries. It feeds
     * the download cache and App.updateTaskItems.
     */
    private val displayItems: MutableList<VideoTaskItem> = mutableListOf()
    fun setSelectedCountValue(value: Int) {
        selectedCount = value

    }

    /**
     * This scope has its own Job on the IO dispatcher and is not tied to the fragment lifecycle.
     * Start requests launched in it outlive the view.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val stringMap = mutableMapOf<String, String>()
    /**
     * Turning edit mode off restores rlAll only when there are tasks. Exceptions, such as calling
     * this before the binding exists, are swallowed.
     */
    fun setEditMode(enabled: Boolean) {
        try {
            editMode = enabled
            if (enabled) {
                mBinding.rlDeleteArea.visibility = View.VISIBLE
                mBinding.rlAll.visibility = View.GONE
            } else {
                mBinding.rlDeleteArea.visibility = View.GONE
                if (taskItems.isNotEmpty()) {
                    mBinding.rlAll.visibility = View.VISIBLE
                }
            }
            downloadAdapter.setSelectionMode(enabled)
            downloadAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Decodes the task's stored M3U8 JSON. If that yields a non-empty tsList, the task resumes
     * through startDD. Otherwise it starts through startDownload. Both calls receive the parsed
     * headers.
     */
    private fun checkTsList(item: VideoTaskItem) {
        scope.launch(Dispatchers.IO) {
            val headerMap = parseHeaders(item.header)
            val m3u8 = Gson().fromJson(item.m3U8Str, M3U8::class.java)
            // For example, a null m3U8Str makes Gson return null, so hasM3u8 is false and
            // startDownload is used.
            val hasM3u8 = m3u8 != null && m3u8.tsList != null && m3u8.tsList?.isNotEmpty() == true
            try {
                if (hasM3u8) {
                    VideoDownloadManager2.getInstance().startDD(item, headerMap,
                        object : VideoParseListener {
                            override fun onSuccess(item: VideoTaskItem?) {

                            }

                            override fun onFailure(errorMsg: String?) {

                            }
                        })
                } else {
                    VideoDownloadManager2.getInstance().startDownload(item, headerMap,
                        object : VideoParseListener {
                            override fun onSuccess(item: VideoTaskItem?) {

                            }

                            override fun onFailure(errorMsg: String?) {
                            }
                        })
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Pulls the current task list synchronously when the view is built. Unlike onInfosChanged, it
     * also starts pending tasks when the manager reports isCanDownload.
     */
    private fun getDownloadData() {
        try {
            val items = VideoDownloadManager2.getInstance()
                .dispatchDownloadingItem2()

            taskItems.clear()
            // The result is not used.
            taskItems.map { Triple(it.movieId, it.title, it.groupName) }.toSet()
            // Drops state 5 tasks. A null list from the manager yields an empty list here.
            val correctListNew = items?.asSequence()
                ?.filter { it.taskState != 5 }
                ?.onEach { }
                ?.toList() ?: mutableListOf()
            if (correctListNew.isNotEmpty()) {
                taskItems.addAll(correctListNew)
                if (VideoDownloadManager2.getInstance().isCanDownload) {
                    for (downloading in taskItems) {
                        if (downloading.isPendingTask) {
                            checkTsList(downloading)
                        }
                    }
                }
                if (taskItems.size > 1) {
                    // Sorted ascending by downloadCreateTime, so the oldest task is listed first.
                    taskItems.sortBy { it.downloadCreateTime }
                }
                mActivity.runOnUiThread {
                    downloadAdapter.notifyDataSetChanged()
                }
            }
            mActivity.runOnUiThread {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        downloadAdapter.notifyDataSetChanged()
                    }
                }
            }
            // If items was null, the filter below throws. The catch then skips the cache save,
            // App.updateTaskItems and the handler message.
            displayItems.clear()
            // 过滤已删除的任务
            displayItems.addAll(items.filter {
                it.taskState != 9
            })
            android.util.Log.d("lakDownloadList", "${displayItems.size}")
            //更新缓存的下载表
            CacheUtil.saveDownloadCache(displayItems.toJson())
            // displayItems is passed as-is, not as a copy made here.
            App.updateTaskItems(displayItems)
            // Message 100 makes handler update the empty/list visibility and report the new size.
            handler.sendEmptyMessage(100)
        } catch (e: Exception) {
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Messages sent from
     * other threads therefore run on that looper. Only what == 100 is handled.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                100 -> {
                    // taskItems is never null, so both checks reduce to isEmpty.
                    if (taskItems.isNullOrEmpty() || taskItems.size == 0) {
                        mBinding.emptyCl.visibility = View.VISIBLE
                        mBinding.rlAll.visibility = View.GONE
                        mBinding.recyclerView.visibility =View.GONE
                    } else {
                        // In edit mode rlAll stays hidden, so refreshes do not bring back the
                        // bottom bar that setEditMode hid.
                        if (editMode) {
                            mBinding.rlAll.visibility = View.GONE
                        } else {
                            mBinding.rlAll.visibility = View.VISIBLE
                        }
                        mBinding.recyclerView.visibility =View.VISIBLE
                        mBinding.tvSelectAll.text = "全选 ${taskItems.size}"
                        mBinding.emptyCl.visibility = View.GONE
                    }
                    if (::mSizeChangeListener.isInitialized && mSizeChangeListener != null) {
                        mSizeChangeListener.onSizeChanged(taskItems.size)
                        LogUtils.d("xxxDsize",taskItems.size.toString())
                    }
                }
            }
        }
    }

    /**
     * Keyed by task url. A task whose url is present is deleted from the manager and dropped from
     * taskItems on its next event in notifyChanged.
     */
    private val locallyDeleted = mutableMapOf<String, Int>()
    private var selectedKeys = mutableSetOf<String>()
    private var trackedKeys = mutableSetOf<String>()
    private val counter = AtomicInteger(0)

    /**
     * Registered in App.downloadListeners by initView and removed in onDestroy. Pending, prepare,
     * start, error, pause and throttled progress events all go to notifyChanged.
     */
    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDownloadDefault(item: VideoTaskItem) {
        }

        override fun onDownloadPending(item: VideoTaskItem) {
            Log.d(
                "video operation pen",
                "pending item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
            )
            notifyChanged(item)
        }


        override fun onDownloadProgress(item: VideoTaskItem) {
            val currentTime = System.currentTimeMillis()
            // Only events more than 1000 ms after the last accepted one update the list.
            if (currentTime - lastProgressTime > 1000) {
                Log.d(
                    "video operation pro",
                    "progress item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
                )
                notifyChanged(item)
                lastProgressTime = currentTime
            }
        }

        override fun onDownloadSpeed(item: VideoTaskItem) {
            System.currentTimeMillis()
        }

        override fun onDownloadPrepare(item: VideoTaskItem) {
            Log.d(
                "video operation pre",
                "prepare item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
            )
            notifyChanged(item)
        }

        override fun onDownloadStart(item: VideoTaskItem) {
            Log.d(
                "video operation start",
                "start item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
            )
            notifyChanged(item)
        }

        override fun onDownloadError(item: VideoTaskItem) {
            Log.d(
                "video operation err",
                "error item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
            )
            notifyChanged(item)
        }

        override fun onDownloadPause(item: VideoTaskItem) {
            Log.d(
                "video operation pause",
                "pause item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
            )
            notifyChanged(item)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onDownloadSuccess(item: VideoTaskItem) {
            try {
                Log.d(
                    "video operation succ",
                    "success remove item ${item.title} -> onDownLoadSuccess -> Downloading Fragment"
                )
                taskItems.remove(item)
                mActivity.runOnUiThread {
                    downloadAdapter.notifyDataSetChanged()
                }
                handler.sendEmptyMessageDelayed(100, 0)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Hands each full-list update from the manager to onInfosChanged. It is removed in onDestroy.
     */
    private val callback = IDownloadInfosCallback { items ->
        onInfosChanged(items)
    }

    /**
     * Rebuilds taskItems the same way getDownloadData does, but never starts pending tasks. It
     * also refreshes selectedCount. items!! makes a null list throw, and the catch then skips the
     * cache, App update and handler message.
     */
    private fun onInfosChanged(items: MutableList<VideoTaskItem>?) {

        try {

            taskItems.clear()
            // The result is not used.
            taskItems.map { Triple(it.movieId, it.title, it.groupName) }.toSet()

            val correctListNew = items?.asSequence()
                ?.filter { it.taskState != 5 }
                ?.onEach { }
                ?.toList() ?: mutableListOf()


            if (correctListNew.isNotEmpty()) {
                taskItems.addAll(correctListNew)
                // The number of tasks in state 3 is computed here, but the block below changes
                // nothing.
                val runningingTaskNum =
                    taskItems.count { it.taskState == 3 }
                if (runningingTaskNum < 3) {
                    // Pending tasks are not started from here.
                    for (pendingTask in taskItems.asSequence()) {
                        pendingTask.taskState
                    }
                }
                if (taskItems.size > 1) {
                    taskItems.sortBy { it.downloadCreateTime }
                }
                mActivity.runOnUiThread { downloadAdapter.notifyDataSetChanged() }
            }
            mActivity.runOnUiThread {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        // This runs inside a coroutine posted from runOnUiThread, so the count
                        // reflects taskItems at that later moment, not when the coroutine was
                        // posted.
                        setSelectedCountValue(taskItems.count {
                            it.taskState != -1 && it.taskState != 2
                        })
                        downloadAdapter.notifyDataSetChanged()
                    }
                }
            }
            displayItems.clear()
            // 过滤已删除的任务
            displayItems.addAll(items!!.filter {
                it.taskState != 9
            })
            android.util.Log.d("lakDownloadList", "${displayItems.size}")
            //更新缓存的下载表
            CacheUtil.saveDownloadCache(displayItems.toJson())
            App.updateTaskItems(displayItems)
            handler.sendEmptyMessage(100)
        } catch (e: Exception) {
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun notifyChanged(item: VideoTaskItem) {
        LogUtils.d("xxxState", item.taskState.toString())
        if (item.groupName.isNotEmpty() && item.title.isNotEmpty() && item.taskState != 9) {
            LogUtils.d(
                "video operation",
                "notifyChanged -> data received" + item + "; Whether the item has been deleted locally = " + locallyDeleted.containsKey(
                    item.url
                ) + "; Locally deleted data = " + locallyDeleted.size
            )
            // The task is removed here without any adapter notify or handler message, unlike the
            // path below.
            if (locallyDeleted.containsKey(item.url)) {
                VideoDownloadManager2.getInstance().deleteVideoTask(item, true)
                taskItems.remove(item)
                return
            }
            mActivity.runOnUiThread {


                try {
                    // 检查该item是否已存在。如果存在，则更新其状态
                    this.taskItems.firstOrNull { it.url == item.url }?.also {
                        it.taskState = item.taskState
                        it.speed = item.speed
                        it.percent = item.percent
                        it.downloadSize = item.downloadSize
                        it.totalSize = item.totalSize
                    } ?: run {
                        if (item.title.isNullOrBlank().not()) {
                            Log.d(
                                "video operation add",
                                "Downloading page -> notifyChanged adding data -> item =" + item.title
                            )
                        }

                    }

                    // 按照下载创建时间排序
                    if (taskItems.size > 1) {
                        // Sorting again keeps the order by creation time, whichever path changed
                        // the list.
                        taskItems.sortBy { it.downloadCreateTime }
                    }
                    downloadAdapter.notifyDataSetChanged()
                    handler.sendEmptyMessage(100)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Receives taskItems.size after each handler refresh and after a delete.
     */
    interface OnListChangeListener {
        fun onSizeChanged(size: Int)
    }


    override fun lazyLoadData() {

    }

    /**
     * The adapter wraps taskItems itself. The listener is registered before the first load so
     * events arriving after the load are not missed.
     */
    override fun initView() {
        super.initView()
        mRootView.showContent()
        downloadAdapter = DownloadingListAdapter(taskItems)
        App.downloadListeners.add(downloadListener)

        getDownloadData()
    }

    override fun createView(
        inflater: LayoutInflater, group: ViewGroup?, state: Bundle?
    ): View {
        // Inflated without attaching to group; the fragment returns the root itself.
        val binding = FragmentDownloadBinding.inflate(inflater, group, false)
        mBinding = binding
        return mBinding.root
    }

    companion object
}
