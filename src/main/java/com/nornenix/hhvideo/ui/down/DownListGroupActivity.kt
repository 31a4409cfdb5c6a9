/*
 * Shows one group of downloaded videos, rebuilt from a JSON list passed in the launching intent,
 * and lets the user play an item or pick items and delete them. refreshData fills downList on
 * every resume, and the adapter reads that same list. In edit mode, clicks toggle entries in the
 * adapter's selectedMap rather than opening the player. Deletion removes the tasks through
 * VideoDownloadManager2, writes the remaining list back into the intent, and posts an app-wide
 * event.
 */
package com.nornenix.hhvideo.ui.down

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.model.VideoTaskItem
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.GsonUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityDownListGroupBinding
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.videolist.DensityUtils

import unnamed.DownedGroupListAdapter

/**
 * Uses the base activity's default view model; all state lives in downList and the adapter.
 */
class DownListGroupActivity : BaseVMActivity<BaseViewModel, ActivityDownListGroupBinding>() {

    /**
     * Shared with the adapter, so the list is cleared and refilled in place and never replaced.
     */
    private val downList: MutableList<VideoTaskItem> = mutableListOf()
    /**
     * lateinit, so onInitViews and setListener work only if onViewModelReady has already created
     * it.
     */
    private lateinit var downlistGroupAdapter: DownedGroupListAdapter

    override fun getContentView(): View {
        mBinding = ActivityDownListGroupBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = downlistGroupAdapter

        // The right label's own text stands in for the mode flag: the edit literal switches into
        // edit mode and any other text switches back.
        rootView.setRightText("编辑") { listener ->
            if (rootView.getRightTextView()?.text == "编辑") {
                downlistGroupAdapter.isEditMode = true
                mBinding.layoutBottom.visibility = View.VISIBLE
                downlistGroupAdapter.notifyDataSetChanged()
                rootView.getRightTextView()?.text = "完成"
                // The 86dp bottom margin keeps the last rows above the bottom bar that edit mode
                // shows; leaving edit mode sets it back to 0.
                val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = DensityUtils.dp2px(this@DownListGroupActivity, 86f)
                mBinding.recyclerView.layoutParams = layoutParams
                mBinding.recyclerView.requestLayout()

            } else {
                downlistGroupAdapter.isEditMode = false
                mBinding.layoutBottom.visibility = View.INVISIBLE
                downlistGroupAdapter.notifyDataSetChanged()
                rootView.getRightTextView()?.text = "编辑"
                val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = DensityUtils.dp2px(this@DownListGroupActivity, 0f)
                mBinding.recyclerView.layoutParams = layoutParams
                mBinding.recyclerView.requestLayout()
            }

        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        downlistGroupAdapter = DownedGroupListAdapter(downList)
    }

    override fun setListener() {
        super.setListener()
        downlistGroupAdapter.setOnItemClickListener { adapter, view, position ->
            if (!downlistGroupAdapter.isEditMode) {
                // The whole list is serialised, not just the tapped item, so the player gets every
                // video in the group plus the start index.
                val downedListData = GsonUtil.toJson(downList)
                VideoPlayerLocalActivity3.launch(this@DownListGroupActivity, position, downedListData)
            } else {
                // A negative index means the position has never been selected, so it becomes
                // selected; a true entry is removed, and a stored false is set to true.
                if (downlistGroupAdapter.selectedMap
                        .indexOfKey(position) < 0
                ) {
                    downlistGroupAdapter.selectedMap.put(position, true)
                } else if (downlistGroupAdapter.selectedMap[position]) {
                    downlistGroupAdapter.selectedMap.remove(position)
                } else {
                    downlistGroupAdapter.selectedMap.put(position, true)
                }
                downlistGroupAdapter.notifyDataSetChanged()

                // With nothing selected, the label keeps a trailing space and shows no count.
                if (downlistGroupAdapter.selectedMap.size() == 0) {
                    mBinding.tvDelete.text = "删除 "
                } else {
                    mBinding.tvDelete.text = "删除 ${downlistGroupAdapter.selectedMap.size()}"
                }
            }

        }

        mBinding.tvDelete.setOnClickListener { view ->
            if (downlistGroupAdapter.selectedMap.size() == 0) {
                return@setOnClickListener
            }
            var alertDialog =
                AlertDialog.Builder(this, R.style.dialog).create()
            val view = View.inflate(this, R.layout.dialog_confirm, null)
            val btnA = view.findViewById<TextView>(R.id.btnA)
            val btnB = view.findViewById<TextView>(R.id.btnB)
            btnA.setOnClickListener {
                alertDialog.dismiss()
            }
            btnB.setOnClickListener {
                val deleteList = ArrayList<Int>()

                // Gathers only the positions whose stored value is true.
                for (i in 0 until downlistGroupAdapter.selectedMap.size()) {
                    val key: Int = downlistGroupAdapter.selectedMap.keyAt(i)
                    val obj: Boolean = downlistGroupAdapter.selectedMap.valueAt(i)
                    if (obj) {
                        deleteList.add(key)
                    }
                }
                deleteList.sort()
                // Deletes from the highest position down so each removeAt leaves the smaller
                // positions still to come unchanged. For example, with {1, 3} selected in five
                // items, index 3 goes first; removing 1 first would shift the old index 3 to 2.
                for (i2 in deleteList.size - 1 downTo 0) {
                    for (i in downList.size - 1 downTo 0) {
                        if (deleteList[i2] == i) {
                            // A failed task delete is swallowed, so that item stays in both the
                            // list and the selection.
                            try {
                                VideoDownloadManager2.getInstance()
                                    .deleteVideoTask(downList[i], true)
                                downList.removeAt(i)
                                downlistGroupAdapter.selectedMap.remove(i)

                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                if (downlistGroupAdapter.selectedMap.size() == 0) {
                    mBinding.tvDelete.text = "删除 "
                } else {
                    mBinding.tvDelete.text = "删除 ${downlistGroupAdapter.selectedMap.size()}"
                }
                deleteList.clear()
                intent.putExtra("gsonData", GsonUtil.toJson(downList))
                downlistGroupAdapter.notifyDataSetChanged()

                // Once the last item is gone, the page switches to its empty layout and hides the
                // edit label and the bottom bar.
                if (downList.isEmpty()) {
                    mBinding.layoutEmpty.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    rootView.hideRightText()
                    mBinding.layoutBottom.visibility = View.INVISIBLE
                } else {
                    mBinding.tvSelectAll.text = "全选 ${downList.size}"
                }
                alertDialog.dismiss()

                // postValue hands the update to the main thread, so observers see the change
                // later, not during this click.
                App.eventViewModel.downloadDeleted.postValue(true)
            }
            // The custom layout is installed on the dialog window only after show().
            alertDialog.show()

            alertDialog.window?.setContentView(view)
            alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setDimAmount(0f)
        }

        // Marks every current position as selected. Entries that are already there are
        // overwritten, so the count equals the list size.
        mBinding.tvSelectAll.setOnClickListener { view ->
            for (i in 0 until downList.size) {
                downlistGroupAdapter.selectedMap.put(i, true)
            }
            mBinding.tvDelete.text = "删除 ${downlistGroupAdapter.selectedMap.size()}"
            downlistGroupAdapter.notifyDataSetChanged()
        }
    }

    /**
     * In edit mode, Back leaves edit mode with the same steps as the Done label, and the activity
     * stays open.
     */
    override fun onBackPressed() {
        if (downlistGroupAdapter.isEditMode) {
            downlistGroupAdapter.isEditMode = false
            mBinding.layoutBottom.visibility = View.INVISIBLE
            downlistGroupAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "编辑"
            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(this@DownListGroupActivity, 0f)
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        } else
            super.onBackPressed()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Assigned directly instead of posted, since onDestroy runs on the main thread.
        App.eventViewModel.downloadChanged.value = true
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Reloads from the launching intent on every resume; deletions write the remaining list back
     * to that extra, so removed items do not return.
     */
    private fun refreshData() {
        // The intent extra is the only source of items. Each call rebuilds downList from it.
        val listInfo = intent.getStringExtra("gsonData")
        downList.clear()
        val listType = object : TypeToken<ArrayList<VideoTaskItem>>() {}.type
        downList.addAll(Gson().fromJson<ArrayList<VideoTaskItem>>(listInfo, listType))
        // Uses VideoTaskItem's natural ordering, so the order on screen and the positions sent to
        // the player follow that comparison.
        downList.sort()
        if (downList.isEmpty()) {
            downlistGroupAdapter.notifyDataSetChanged()
            return
        }
        // The title is the first item's title up to its first space. For example, "Show 01"
        // becomes "Show".
        if (downList[0].title.contains(" ")) {
            rootView.setTitleText(downList[0].title.substring(0, downList[0].title.indexOf(" ")))
        } else {
            rootView.setTitleText(downList[0].title)
        }
        downlistGroupAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * A null context is tolerated, and then nothing is started.
         */
        fun start(context: Context?, gsonData: String) {
            val intent = Intent(context, DownListGroupActivity::class.java)
            intent.putExtra("gsonData", gsonData)
            context?.startActivity(intent)
        }
    }

}
