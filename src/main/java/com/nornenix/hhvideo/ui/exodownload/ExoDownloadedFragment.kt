/*
 * Shows the completed media3 downloads, grouped into one row per movie id, and lets the user play,
 * open or delete them. Each onResume clears downList and observes the view model's downloads
 * again. addDownloadItem turns every completed Download into a group entry, and DownedListAdapter2
 * renders downList by index. In edit mode, taps toggle keys in the adapter's selectedArray. The
 * delete flow removes those groups from the download tracker, from the cached taskItems list and
 * from downList, then refreshes the views and notifies the size listener and the app event model.
 */
package com.nornenix.hhvideo.ui.exodownload

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.offline.Download
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.ExceptionHandle
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FragmentDownloadBinding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.downoadvideo.OfflineVideoViewModel
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.model.ExoDownloadBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.widget.WrapContentLinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DownedListAdapter2

class ExoDownloadedFragment : BaseFragment<OfflineVideoViewModel, FragmentDownloadBinding>() {
    /**
     * One entry per movie id, holding that movie's Download objects and a running byte total.
     * Adapter positions and selectedArray keys are indices into this list, so every removal has to
     * keep them aligned.
     */
    private val downList = mutableListOf<ExoDownloadBean>()

    /**
     * It is created in initView, so initListener and initData can only run after initView has
     * assigned it.
     */
    private lateinit var downloadAdapter: DownedListAdapter2

    private var editMode = false

    /**
     * Loaded from CacheUtil in initView. Deletion removes the entries whose url matches a deleted
     * download's uri and writes the list back, so the cache does not list files that are gone.
     */
    private var taskItems = mutableListOf<VideoTaskItem2>()

    interface OnListChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * It is lateinit and may never be set, so every caller checks isInitialized before calling it.
     */
    lateinit var mSizeChangeListener: OnListChangeListener

    private var dialogListener: DialogListener? = null
    companion object {
        fun createInstance(): ExoDownloadedFragment = ExoDownloadedFragment()
    }

    /**
     * On message 100 it syncs the empty-state and select-all views with downList and reports the
     * group count to the size listener, if one is set.
     */
    private val updateHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                if (downList.isEmpty()) {
                    mBinding.emptyCl.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                } else {
                    mBinding.emptyCl.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.tvSelectAll.text = "全选 " + downList.size
                }
                if (this@ExoDownloadedFragment::mSizeChangeListener.isInitialized) {
                    if (mSizeChangeListener != null) {
                        mSizeChangeListener.onSizeChanged(downList.size)
                    }
                }
            }
        }
    }
    @JvmField
    var viewMap: MutableMap<Int, View> = mutableMapOf<Int, View>()

    /**
     * Called from onDestroyView, so views held in viewMap do not outlive the fragment's view.
     */
    open fun clearViews() {
        viewMap.clear()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var binding = FragmentDownloadBinding.inflate(inflater, container, false)
        mBinding = binding
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        mRootView.showContent()
        downloadAdapter = DownedListAdapter2(downList)
        // Read once here. Deletions edit this in-memory copy and save it, so it stays in step with
        // the cache.
        taskItems = CacheUtil.getDownloadList()
        // Starts in normal mode: this hides the delete bar and clears the list's bottom margin
        // before any data arrives.
        setEditMode(false)
    }

    /**
     * Synchronized because it reads and edits downList and then notifies the adapter. A call for a
     * Download whose request id is already in its group returns early, so repeated observer
     * deliveries do not add duplicates.
     */
    @Synchronized
    private fun addDownloadItem(item: Download) {
        // The request id carries the media item tag, and its movId decides which group the
        // download joins.
        val tag = item.request.id.parseMediaItemTag()

        var isContain = false
        var position = 0
        // Scans every group and keeps the index of the last one whose movieId matches. If none
        // match, a new group is made below.
        downList.forEach {
            if (it.movieId == tag.movId) {
                isContain = true
                position = downList.indexOf(it)
            }
        }
        // Example: two finished episodes of one movie share a movId. The first creates a group and
        // the second is added to it, so the adapter shows one row whose list has size 2.
        if (isContain) {
            if (downList[position].list.any { it.request.id == item.request.id }) return
            if (item.bytesDownloaded != 0L){
                downList[position].downloadSize = item.bytesDownloaded + downList[position].downloadSize
            }else{
                downList[position].downloadSize =  item.bytesDownloaded
            }
            downList[position].list.add(item)
            LogUtil.debugHttp("lllll555 -> " + downList[position].list.size)
        } else {
            var exoDownloadBean = ExoDownloadBean()
            exoDownloadBean.movieId = tag.movId
            if(item.bytesDownloaded != 0L){
                exoDownloadBean.downloadSize += item.bytesDownloaded
            }else{
                exoDownloadBean.downloadSize =  item.bytesDownloaded
            }
            exoDownloadBean.list.add(item)
            downList.add(exoDownloadBean)
            LogUtil.debugHttp("lllll -> " + exoDownloadBean.list.size)
        }
        downloadAdapter.notifyDataSetChanged()
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        // The position is an index into downList. Outside edit mode a tap opens content; in edit
        // mode it toggles that row's selection.
        downloadAdapter.setOnItemClickListener { adapter, view, position ->
            if (!downloadAdapter.editMode) {
                // A group with more than one download opens the group screen for that movie id. A
                // single download goes straight to the local player.
                if (downList[position].list.size > 1) {
                    try {
                        //跳转合并界面
                        val mediaItemTag = downList[position].list[0].request.id.parseMediaItemTag()
                        LogUtil.debugHttp("index ${downList.toJson()}")
                        LogUtil.debugHttp("indexx $position")
                        ExoDownListGroupActivity.startActivity(mActivity,mediaItemTag.movId)
                    } catch (e: Exception) {
                    }
                } else {
                    val download = downList[position].list
                    val list = mutableListOf<VideoTaskItem2>()
                    download.forEach {
                        // The tag is always taken from the group's first download. Both movieId
                        // and title of the player item are filled from its title.
                        val mediaItemTag =
                            downList[position].list[0].request.id.parseMediaItemTag()
                        list.add(
                            VideoTaskItem2(
                                url = it.request.uri.toString(),
                                movieId = mediaItemTag.title,
                                title = mediaItemTag.title,
                            )
                        )
                    }
                    //单一播放
                    VideoPlayerLocalActivity3.launch(
                        mActivity,
                        0,
                        list.toJson()
                    )
                }
            } else {
                // Toggle rule: an absent key becomes true, a true key is removed, and a false key
                // becomes true. This way size() counts only selected rows.
                var array = downloadAdapter.selectedArray
                if (array.indexOfKey(position) < 0) {
                    array.put(position, true)
                } else {
                    if (array[position] == true) {
                        array.remove(position)
                    } else {
                        array.put(position, true)
                    }
                }
                downloadAdapter.notifyDataSetChanged()


                // The button shows the number of selected rows, or no count once nothing is
                // selected.
                if (array.size() == 0) {
                    mBinding.btDelete.text = "删除 "
                } else {
                    mBinding.btDelete.text = "删除 " + array.size()
                }
            }

        }

        mBinding.btDelete.setOnClickListener {
            // With nothing selected, the tap does nothing and no dialog opens.
            if (downloadAdapter.selectedArray.size() == 0) return@setOnClickListener
            val dialog = AlertDialog.Builder(mActivity, R.style.dialog).create()
            val view = View.inflate(mActivity, R.layout.dialog_confirm, null)
            // btnA only closes the dialog. btnB closes it and runs the deletion in a coroutine
            // tied to the fragment's lifecycle.
            view.findViewById<TextView>(R.id.btnA).setOnClickListener { dialog.dismiss() }
            view.findViewById<TextView>(R.id.btnB).setOnClickListener {
                dialog.dismiss()
                lifecycleScope.launch {
                    try {
                        val pendingDeletions: MutableList<Int> = mutableListOf()

                        val array =  downloadAdapter.selectedArray
                        // Only keys whose value is true are collected, so entries stored as false
                        // are not deleted.
                        for (i in 0 until array.size()) {
                            val key = array.keyAt(i)
                            if (array.valueAt(i)) {
                                pendingDeletions.add(key)
                            }
                        }
                        // Sorted and then walked in reverse, so the highest index is removed first
                        // and lower indices stay valid. Example: selected {1, 3} removes index 3,
                        // then index 1.
                        pendingDeletions.sort()

                        if (downList.isNotEmpty()) {
                            pendingDeletions.reversed().forEach { position ->
                                downList[position].list.forEach {
                                    val itemToRemove =
                                        taskItems.find { item -> item.url == it.request.uri.toString() }
                                    // Every download in the group is removed from the download
                                    // tracker by its request id, and the matching taskItem is
                                    // dropped by url.
                                    DownloadUtil.getDownloadTracker(requireContext()).removeDownload(it.request.id)
                                    itemToRemove?.let { taskItems.remove(it) }
                                }
                                downList.removeAt(position)
                                downloadAdapter.selectedArray.remove(position)
                                // Saved once per removed group, so the cache already reflects each
                                // group removed before any later failure.
                                CacheUtil.saveDownloadList(taskItems.toJson())
                            }
                        }
                        // View updates, the size callback, the deletion event and dismissing the
                        // dialog all run on the main thread after the list has changed.
                        withContext(Dispatchers.Main) {
                            downloadAdapter.notifyDataSetChanged()
                            mBinding.btDelete.text =
                                if (downloadAdapter.selectedArray.size() == 0) "删除 "
                                else "删除 " + downloadAdapter.selectedArray.size()
                            pendingDeletions.clear()
                            // Once the last group is gone, edit mode is turned off on the adapter
                            // and the select-all row, delete area and list are hidden in favour of
                            // the empty view.
                            if (downList.isEmpty()) {
                                downloadAdapter.editMode = false
                                mBinding.rlAll.visibility = View.GONE
                                mBinding.emptyCl.visibility = View.VISIBLE
                                mBinding.recyclerView.visibility = View.GONE
                                mBinding.rlDeleteArea.visibility = View.INVISIBLE
                            } else {
                                mBinding.tvSelectAll.text = "全选 " + downList.size
                            }
                            if (::mSizeChangeListener.isInitialized) {
                                if (mSizeChangeListener != null) {
                                    mSizeChangeListener.onSizeChanged(downList.size)
                                }
                            }
                            // Posts the deletion to the app event model so other observers of
                            // downloadDeleted can refresh.
                            App.eventViewModel.downloadDeleted.postValue(true)
                            dialogListener?.dismissDialog()
                        }

                    } catch (e: Exception) {
                        // Any failure still dismisses the listener's dialog. Changes made before
                        // the exception are kept.
                        e.printStackTrace()

                        withContext(Dispatchers.Main) {
                            dialogListener?.dismissDialog()
                        }
                    }

                }
            }
            dialog.show()
            dialog.window?.setContentView(view)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }

        // Marks every current index as selected, so the button count equals downList.size.
        mBinding.tvSelectAll.setOnClickListener {
            for (i in 0 until downList.size) {
                downloadAdapter.selectedArray.put(i, true)
            }
            mBinding.btDelete.text = "删除 " + downloadAdapter.selectedArray.size()
            downloadAdapter.notifyDataSetChanged()
        }

        // The banner is shown only when the whole downloaded_up chain is present and its image
        // string is non-empty. Otherwise it keeps its layout default.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.downloaded_up!= null
            && AppConfigModel.advertData.downloaded_up.data != null &&
            AppConfigModel.advertData.downloaded_up.data.image.length > 0) {
            GlideUtil.loadImage(mActivity, mBinding.adsImg, AppConfigModel.advertData.downloaded_up.data.image, 8)
            mBinding.adsImg.visibility = View.VISIBLE
        }
        // The click checks only hasAdvertData before it reads the downloaded_up url.
        mBinding.adsImg.setOnClickListener {
            if (AppConfigModel.hasAdvertData()) {
                val url = AppConfigModel.advertData.downloaded_up.data.url
                Router.openBrowser(mActivity, url)
            }
        }
    }

    override fun initData() {
        super.initData()

        // The adapter is attached here, which needs downloadAdapter to have been created in
        // initView.
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(mActivity)
        mBinding.recyclerView.adapter = downloadAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Edit mode adds an 86dp bottom margin so the delete bar does not cover the last rows, and
     * turning it off sets the margin back to 0. The adapter gets the same flag so its rows can
     * draw selection state. Exceptions here are caught and ignored.
     */
    fun setEditMode(isEidt: Boolean) {
        try {
            editMode = isEidt

            if (isEidt) {
                mBinding.rlDeleteArea.visibility = View.VISIBLE
                var params: ViewGroup.MarginLayoutParams =
                    (mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams)
                params.bottomMargin = DensityUtils.dp2px(mActivity, 86f)
                mBinding.recyclerView.layoutParams = params
                mBinding.recyclerView.requestLayout()
            } else {
                var params: ViewGroup.MarginLayoutParams =
                    (mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams)
                params.bottomMargin = DensityUtils.dp2px(mActivity, 0f)
                mBinding.recyclerView.layoutParams = params
                mBinding.recyclerView.requestLayout()
                mBinding.rlDeleteArea.visibility = View.GONE
            }
            downloadAdapter.editMode = editMode
            downloadAdapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }

    }

    fun setDialogListener(list: DialogListener) {
        dialogListener = list
    }

    fun setListChangeListener(listener: OnListChangeListener) {
        mSizeChangeListener = listener
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Each resume rebuilds downList from scratch. Old observers are removed first so only one
     * stays attached, and observing again delivers the view model's current value.
     */
    override fun onResume() {
        super.onResume()
        downList.clear()
        mViewModel.getDownloads().removeObservers(viewLifecycleOwner)
        mViewModel.getDownloads().observe(viewLifecycleOwner) {
            if (null != it) {
                val list = mutableListOf<Download>()
                it.forEach { download ->
                    if (download.state == Download.STATE_COMPLETED)
                        list.add(download)
                }
                if (list.isEmpty()) {
                    mBinding.emptyCl.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                } else {
                    mBinding.emptyCl.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.VISIBLE
                    // This count is the number of completed downloads, which can be higher than
                    // the number of grouped rows.
                    mBinding.tvSelectAll.text = "全选 " + list.size
                }

                list.forEach { download ->
                    addDownloadItem(download)
                }
                // Reports the number of groups, not the number of single downloads.
                if (::mSizeChangeListener.isInitialized) {
                    mSizeChangeListener.onSizeChanged(downList.size)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createObserver()
    }

    override fun createObserver() {
        super.createObserver()
        // A true value empties downList in memory. The next onResume fills it again from the view
        // model.
        App.eventViewModel.clearDownloadedEvent.observe(viewLifecycleOwner,object : Observer<Boolean?>{
                override fun onChanged(value: Boolean?) {
                    if (value != null && value == true) {
                        downList.clear()
                    }
                }

            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views held in viewMap along with the fragment's view.
        clearViews()
    }
}
