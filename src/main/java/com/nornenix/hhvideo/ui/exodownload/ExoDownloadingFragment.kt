/*
 * Lists the downloads that are neither completed nor being removed, and lets the user pause,
 * resume or delete them. initView builds the adapter and loads the cached task list, and
 * initListener observes the view model's downloads and wires the action buttons. The filtered list
 * in downloads is shared by select-all, pause-all, start-all and delete, and the adapter's
 * selectedItems drives deletion. Edit mode is switched from outside through setEditMode and swaps
 * the bottom bar between the batch actions and the delete area.
 */
package com.nornenix.hhvideo.ui.exodownload

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.NetworkUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FragmentDownloadBinding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.downoadvideo.OfflineVideoViewModel
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.widget.WrapContentLinearLayoutManager

class ExoDownloadingFragment : BaseFragment<OfflineVideoViewModel, FragmentDownloadBinding>() {
    /**
     * Holds Views keyed by Int; clearViews empties it when the fragment's view hierarchy is
     * destroyed.
     */
    val views: MutableMap<Int, View> = LinkedHashMap()
    private val nameIndex: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Mirrors the value last passed to setEditMode; the observer reads it to decide whether the
     * batch-action row rlAll may be shown.
     */
    private var isEditMode = false

    /**
     * Filtered snapshot from the view model, replaced on each emission; deleteSelected also
     * removes entries from it directly.
     */
    private var downloads = mutableListOf<Download>()

    private lateinit var downloadAdapter: OfflineVideoAdapter

    /**
     * Set through bindSizeChangeListener and lateinit, so every call site checks isInitialized
     * before reporting the list size.
     */
    lateinit var mSizeChangeListener: OnListChangeListener

    private var listener: DialogListener? = null

    private var taskItems = mutableListOf<VideoTaskItem2>()

    /**
     * Persisted task entries read from CacheUtil in initView; deleteSelected drops the entries
     * that match deleted downloads and writes the rest back.
     */
    private var cachedTasks = mutableListOf<VideoTaskItem2>()

    @OptIn(UnstableApi::class)
    override fun initView() {
        super.initView()
        downloadAdapter =
            OfflineVideoAdapter { download, view, position -> toggleItemSelection(download, view, position) }
        mViewModel.startFlow(mActivity)
        cachedTasks = CacheUtil.getDownloadList()
    }

    override fun lazyLoadData() {
    }

    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    @OptIn(UnstableApi::class)
    override fun initListener() {
        super.initListener()
        // Each non-null emission rebuilds the list and the screen state; a null emission is
        // ignored and leaves the previous list shown.
        mViewModel.getDownloads().observe(viewLifecycleOwner) {
            if (it != null) {
                // Completed and removing downloads are not shown in this list
                downloads =
                    it.filter { !(it.state == Download.STATE_COMPLETED || it.state == Download.STATE_REMOVING) }
                        .toMutableList()
                // An empty list shows only the placeholder. Otherwise rlAll appears only outside
                // edit mode, because in edit mode the delete area takes its place.
                if (downloads.isEmpty()) {
                    mBinding.emptyCl.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.rlAll.visibility = View.GONE
                } else {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    if (!isEditMode) {
                        mBinding.rlAll.visibility = View.VISIBLE
                    } else {
                        mBinding.rlAll.visibility = View.GONE
                    }
                    mBinding.tvSelectAll.text = "全选 ${downloads.size}"
                    mBinding.emptyCl.visibility = View.GONE
                }
                // Reports the filtered size, so with 5 downloads of which 2 are completed the
                // listener receives 3.
                if (this::mSizeChangeListener.isInitialized) {
                    mSizeChangeListener.onSizeChanged(downloads.size)
                }
                downloadAdapter.submitList(downloads)
            }
        }
        mBinding.btDelete.setOnClickListener {
            showDeleteDialog(it)
        }
        mBinding.tvSelectAll.setOnClickListener {
            toggleSelectAll(it)
        }
        mBinding.tvPauseAll.setOnClickListener {
            pauseAll(it)
        }
        mBinding.btStartAll.setOnClickListener {
            startAllDownloads(it)
        }
    }

    override fun initData() {
        super.initData()
        mBinding.recyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(mActivity)
            adapter = downloadAdapter
        }
    }

    /**
     * Applies the same visibility and count updates as the observer, but only for messages whose
     * what is 100. Its no-argument Handler constructor binds it to the looper of the thread that
     * creates the fragment.
     */
    private val updateHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                if (downloads.isEmpty() || downloads.size == 0) {
                    mBinding.emptyCl.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.rlAll.visibility = View.GONE
                } else {
                    if (!isEditMode) {
                        mBinding.rlAll.visibility = View.VISIBLE
                    } else {
                        mBinding.rlAll.visibility = View.GONE
                    }
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.tvSelectAll.text = "全选 ${downloads.size}"
                    mBinding.emptyCl.visibility = View.GONE
                }
                if (this@ExoDownloadingFragment::mSizeChangeListener.isInitialized) {
                    mSizeChangeListener.onSizeChanged(downloads.size)
                }
            }
        }
    }

    fun clearViews() {
        views.clear()
    }

    fun bindSizeChangeListener(listener: OnListChangeListener) {
        mSizeChangeListener = listener
    }

    interface OnListChangeListener {
        fun onSizeChanged(size: Int)
    }

    /**
     * isEditMode is set before anything that can throw, so even when the binding or adapter access
     * fails and the exception is swallowed, the next observer emission still respects the new
     * mode.
     */
    fun setEditMode(editMode: Boolean) {
        try {
            this.isEditMode = editMode
            if (editMode) {
                mBinding.rlDeleteArea.visibility = View.VISIBLE
                mBinding.rlAll.visibility = View.GONE
            } else {
                mBinding.rlDeleteArea.visibility = View.GONE
                // Leaving edit mode restores rlAll only when downloads remain; an empty list keeps
                // it hidden.
                if (!downloads.isEmpty()) {
                    mBinding.rlAll.visibility = View.VISIBLE
                }
            }
            downloadAdapter.setEditMode(editMode)
            downloadAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun setDialogListener(listener: DialogListener) {
        this.listener = listener
    }

    @OptIn(UnstableApi::class)
    private fun toggleItemSelection(download: Download, view: View, position: Int) {
        if (!downloadAdapter.isEditMode) {
            DownloadUtil.getDownloadTracker(requireContext())
                .showTaskMenu(requireContext(), view, download.request.id)
        } else {
            if (!downloadAdapter.selectedItems.contains(download)) {
                downloadAdapter.selectedItems.add(download)
            } else {
                downloadAdapter.selectedItems.remove(download)
            }
            downloadAdapter.notifyItemChanged(position)
            if (downloadAdapter.selectedItems.size == 0) {
                mBinding.btDelete.text = "删除 "
            } else {
                mBinding.btDelete.text = "删除 ${downloadAdapter.selectedItems.size}"
            }
        }
    }

    /**
     * Returns early with a toast when there is no network. Otherwise it resumes only downloads in
     * STATE_STOPPED and leaves queued, downloading and failed ones alone. Any exception from the
     * tracker is shown as a toast with its message.
     */
    private fun startAllDownloads(view: View) {
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            ToastUtils.show(context, "当前无网络，请检查网络后再试")
            return
        }

        if (downloads.isNotEmpty()) {
            try {
                // Only stopped downloads are resumed
                val startList = arrayListOf<Download>()
                downloads.forEach {
                    if (it.state == Download.STATE_STOPPED) {
                        startList.add(it)
                    }
                }
                startList.forEach {
                    DownloadUtil.getDownloadTracker(requireContext())
                        .startDownload(requireContext(), it.request.id)
                }
                ToastUtils.show(context, "已开始下载")
            } catch (e: Exception) {
                ToastUtils.show(context, e.message)
            }
        }
    }

    /**
     * Does nothing when nothing is selected. Otherwise it shows a confirm dialog whose btnA only
     * dismisses and whose btnB runs deleteSelected.
     */
    private fun showDeleteDialog(view: View) {
        if (downloadAdapter.selectedItems.isEmpty()) return

        val dialog =
            AlertDialog.Builder(mActivity, R.style.dialog).create()
        val inflate = View.inflate(mActivity, R.layout.dialog_confirm, null)
        val cancelButton = inflate.findViewById<TextView>(R.id.btnA)
        val confirmButton = inflate.findViewById<TextView>(R.id.btnB)

        cancelButton.setOnClickListener {
            dismissDialog(dialog, it)
        }

        confirmButton.setOnClickListener {
            deleteSelected(dialog, it)
        }

        dialog.show()
        // The content view is set after show(), once the dialog's window exists. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets views in the custom layout work with the soft keyboard.
        dialog.window?.setContentView(inflate)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }


    private fun dismissDialog(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
    }

    /**
     * Removes each selected download from the tracker and from downloads, and drops its cached
     * entry. It then clears the selection and saves the remaining cachedTasks as JSON. It does not
     * resubmit the list to the adapter; the observer does that when the view model emits.
     */
    private fun deleteSelected(alertDialog: AlertDialog, view: View) {
        LogUtil.debug("selectAdapter", downloadAdapter.selectedItems.size.toString())
        alertDialog.dismiss()
        try {
            for (item in downloadAdapter.selectedItems) {
                // The cached entry is matched by url against the request's URI; when none matches,
                // item2 is null and removing it from the list has no effect.
                val item2 = cachedTasks.firstOrNull { it.url == item.request.uri.toString() }
                DownloadUtil.getDownloadTracker(requireContext()).removeDownload(item.request.id)
                downloads.remove(item)
                cachedTasks.remove(item2)
            }
            downloadAdapter.selectedItems.clear()
            // Saving happens once, after the loop. If an exception stops the loop, the selection
            // is not cleared and nothing is saved.
            CacheUtil.saveDownloadList(cachedTasks.toJson())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Selects every download when the selection size differs from the list size, and clears the
     * selection when the sizes match. For example, with 4 downloads and none selected, one tap
     * selects 4, and the next tap sees 4 == 4 and clears.
     */
    private fun toggleSelectAll(view: View) {
        try {
            if (downloadAdapter.selectedItems.size != downloads.size) {
                downloadAdapter.selectedItems.addAll(downloads)
            } else {
                downloadAdapter.selectedItems.clear()
            }
            mBinding.btDelete.text = "删除 ${downloadAdapter.selectedItems.size}"
            downloadAdapter.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Pauses only downloads in STATE_DOWNLOADING. The confirmation toast shows even when the list
     * is empty or nothing was downloading.
     */
    private fun pauseAll(view: View) {
        if (downloads.isNotEmpty()) {
            downloads.forEach {
                if (it.state == Download.STATE_DOWNLOADING) {
                    DownloadUtil.getDownloadTracker(requireContext())
                        .pauseDownload(requireContext(), it.request.id)
                }
            }
        }
        ToastUtils.show(context, "已全部暂停")
    }

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the binding that every method here reads through mBinding, without attaching it
        // to the container.
        mBinding = FragmentDownloadBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the held views together with the view hierarchy, while the fragment instance
        // itself may live on.
        clearViews()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onRefresh() {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * Creates the fragment with no arguments. The host supplies listeners afterwards through
         * bindSizeChangeListener and setDialogListener.
         */
        fun newInstance(): ExoDownloadingFragment {
            return ExoDownloadingFragment()
        }
    }

}
