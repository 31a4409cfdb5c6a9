/*
 * Shows the signed-in user's play history as a flat list built from grouped server results, and
 * lets the user resume a video, select rows for deletion or clear everything. The ViewModel's
 * playHistoryResult drives the list and the loading, empty, error and signed-out layouts. Its
 * deleteResult reports each delete and records whether one happened, so onDestroy can broadcast a
 * change. Edit mode is shared state across the adapter, the title's right text, the delete bar and
 * the list's bottom margin: the edit toggle, onBackPressed and each history reload must keep these
 * in step.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.HistoryAdapter
import com.nornenix.hhvideo.databinding.ActivityHistoryBinding
import com.nornenix.hhvideo.model.MovieHistoryBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HistoryViewModel

class HistoryActivity : BaseVMActivity<HistoryViewModel, ActivityHistoryBinding>() {
    /**
     * Backing list handed to HistoryAdapter; positions in it are the keys used by the adapter's
     * selectedItems during edit mode.
     */
    private val historyList = mutableListOf<MovieHistoryBean>()
    private lateinit var historyAdapter: HistoryAdapter

    /**
     * Set from the first value of each deleteResult emission and read only in onDestroy.
     */
    private var isDeleting = false
    /**
     * True when the screen opened signed out, so the first onResume after a sign-in loads history;
     * reset to false after each request, which also keeps onResume from repeating the request
     * already made in onInitViews.
     */
    private var needsReload = false

    companion object {
        fun start(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, HistoryActivity::class.java))
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityHistoryBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_player_record))

        // Signed-out users get the login prompt with no edit control or delete bar; the request is
        // deferred to onResume through needsReload.
        if (MMKVUtil.isLogin) {
            mBinding.emptyLayout.visibility = View.GONE
            mBinding.noLoginLayout.visibility = View.GONE
            mBinding.loadingLayout.visibility = View.VISIBLE

            viewModel.requestPlayHistory()
            needsReload = false
        } else {
            mBinding.noLoginLayout.visibility = View.VISIBLE
            mBinding.emptyLayout.visibility = View.GONE
            mBinding.recyclerView.visibility = View.GONE
            rootView.hideRightText()
            mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            needsReload = true
        }
        historyAdapter = HistoryAdapter(historyList)
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = historyAdapter

        // The edit control stays hidden until a non-empty history arrives and the
        // playHistoryResult observer installs it.
        rootView.hideRightText()
    }

    override fun setListener() {
        super.setListener()
        historyAdapter.setOnItemClickListener { _, _, position ->
            if (!historyAdapter.editMode) {
                VideoPlayerActivity3.startWithProgress(
                    this,
                    historyList[position].movie_id,
                    "${historyList[position].episode_id}",
                    "${historyList[position].current_time}"
                )
            } else {
                // Net effect is a toggle: an absent or false key becomes true, a true key is
                // removed, so the map only keeps selected positions.
                if (historyAdapter.selectedItems.indexOfKey(position) < 0) {
                    historyAdapter.selectedItems.put(position, true)
                } else {
                    if (historyAdapter.selectedItems[position]) {
                        historyAdapter.selectedItems.remove(position)
                    } else {
                        historyAdapter.selectedItems.put(position, true)
                    }
                }
                historyAdapter.notifyDataSetChanged()
                // The button shows the selected count, e.g. picking rows 2 and 5 gives a size of 2
                // and a count of 2 after the label.
                if (historyAdapter.selectedItems.size() == 0) {
                    mBinding.deleteButton.text = "删除 "
                } else {
                    mBinding.deleteButton.text = "删除 ${historyAdapter.selectedItems.size()}"
                }
            }
        }

        mBinding.deleteButton.setOnClickListener {
            // Nothing selected means no dialog and no request.
            if (historyAdapter.selectedItems.size() == 0) {
                return@setOnClickListener
            }
            showConfirmDialog(DeleteAction.NORMAL) {
                val deleteGroup = mutableListOf<Int>()
                val stringBuilder = StringBuilder()
                val selectedItems = historyAdapter.selectedItems
                for (i in 0 until selectedItems.size()) {
                    val position = selectedItems.keyAt(i)
                    // Only true entries are sent; for rows whose ids are 17 and 42 the builder
                    // holds "17,42," and the trailing comma is dropped to give "17,42".
                    if (selectedItems.valueAt(i)) {
                        stringBuilder.append("${historyList[position].id},")
                        deleteGroup.add(position)
                    }
                }
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.deleteCharAt(stringBuilder.lastIndex)
                    viewModel.deletePlayHistory(
                        stringBuilder.toString(),
                        DeleteAction.NORMAL,
                        true
                    )
                }
                // Rows are removed locally right after the request is issued, without waiting for
                // deleteResult.
                deleteGroup.sort()
                // remove from the highest position down so lower indexes stay valid
                for (i in deleteGroup.size - 1 downTo 0) {
                    for (j in historyList.size - 1 downTo 0) {
                        if (deleteGroup[i] == j) {
                            historyList.removeAt(j)
                            historyAdapter.selectedItems.remove(j)
                        }
                    }
                }
                // Leaves only the label when the map is empty, otherwise appends the remaining
                // count.
                mBinding.deleteButton.text =
                    "删除 ${if (historyAdapter.selectedItems.size() != 0) historyAdapter.selectedItems.size() else ""}"

                deleteGroup.clear()
                historyAdapter.notifyDataSetChanged()
                // Deleting the last rows switches to the empty layout and hides the edit control
                // and delete bar.
                if (historyList.isEmpty()) {
                    mBinding.emptyLayout.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                    mBinding.noDataText.text = "这里什么都没有..."

                    rootView.hideRightText()
                    mBinding.deleteAreaLayout.visibility = View.INVISIBLE
                }
            }
        }
        mBinding.deleteAllText.setOnClickListener {
            // The guard skips the dialog when the adapter has no rows.
            if (historyAdapter.itemCount <= 0) return@setOnClickListener
            showConfirmDialog(DeleteAction.ALL) {
                // The list is not cleared here; clearing happens in the deleteResult observer when
                // it reports DeleteAction.ALL.
                viewModel.deletePlayHistory("all", DeleteAction.ALL, true)
            }
        }
        mBinding.loginText.setOnClickListener {
            LoginActivity.start(this)
        }
        mBinding.emptyLayout.setOnClickListener {
            val errMsg = mBinding.noDataText.text
            // Retry only applies to the error state, whose text is set in the null branch of the
            // playHistoryResult observer; a tap on the plain empty state does nothing.
            if (errMsg.contains("加载失败")) {
                mBinding.emptyLayout.visibility = View.GONE
                mBinding.loadingLayout.visibility = View.VISIBLE
                viewModel.requestPlayHistory()
            }
        }

        // The banner is shown only when every level of the play_record_up entry is present and its
        // image path is not empty.
        if (AppConfigModel.hasAdvertData()
            && AppConfigModel.advertData.play_record_up != null
            && AppConfigModel.advertData.play_record_up.data != null
            && AppConfigModel.advertData.play_record_up.data.image.isNotEmpty()
        ) {
            GlideUtil.loadImage(
                this, mBinding.adsImage,
                AppConfigModel.advertData.play_record_up.data.image, 8
            )
            mBinding.adsImage.visibility = View.VISIBLE
        }
        mBinding.adsImage.setOnClickListener {
            if (AppConfigModel.hasAdvertData()) {
                val url = AppConfigModel.advertData.play_record_up.data.url
                Router.openBrowser(this, url)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.deleteResult.observe(this) {
            isDeleting = it.first
            // Only a delete-all result resets the screen; a NORMAL result already updated the list
            // in the delete button handler.
            if (it.second == DeleteAction.ALL) {
                historyAdapter.data.clear()
                historyAdapter.notifyDataSetChanged()
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.GONE
                mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                mBinding.noDataText.text = "这里什么都没有..."

                rootView.hideRightText()
                mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            }
        }
        viewModel.playHistoryResult.observe(this) {
            when {
                // A non-null result is a list of groups, each with a title and its own list; a
                // null result is treated as a load failure.
                it != null -> {
                    mBinding.loadingLayout.visibility = View.GONE

                    // Clearing first makes each emission replace the list rather than append to
                    // it.
                    historyList.clear()
                    if (it.isNotEmpty()) {
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.emptyLayout.visibility = View.GONE
                        val size = it.size
                        // Flattens the groups in order and stamps each bean with its group index,
                        // its index inside the group and the group title; groups A with 2 items
                        // and B with 1 give 3 rows, the third being group 1, position 0, title B.
                        for (i in 0 until size) {
                            val itemSize = it[i].list.size
                            for (ii in 0 until itemSize) {
                                val movieHistoryBean =
                                    it[i].list[ii] as MovieHistoryBean
                                movieHistoryBean.group = i
                                movieHistoryBean.position = ii
                                movieHistoryBean.title = it[i].title
                                historyList.add(movieHistoryBean)
                            }
                        }

                        if (historyList.isNotEmpty()) {
                            // The same title control toggles edit mode, and its current label
                            // decides which way the toggle goes.
                            rootView.setRightText("编辑") {
                                val rightText = rootView.getRightTextView()?.text
                                if (rightText != null && rightText == "编辑") {
                                    historyAdapter.editMode = true
                                    mBinding.deleteAreaLayout.visibility = View.VISIBLE
                                    historyAdapter.notifyDataSetChanged()
                                    rootView.getRightTextView()?.text = "完成"

                                    val params =
                                        mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                                    // The 86dp bottom margin keeps the last rows clear of the
                                    // delete bar shown in edit mode.
                                    params.bottomMargin = DensityUtils.dp2px(this, 86f)
                                    mBinding.recyclerView.layoutParams = params
                                    mBinding.recyclerView.requestLayout()
                                } else {
                                    historyAdapter.editMode = false
                                    mBinding.deleteAreaLayout.visibility = View.INVISIBLE
                                    historyAdapter.notifyDataSetChanged()
                                    rootView.getRightTextView()?.text = "编辑"

                                    val params =
                                        mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                                    params.bottomMargin = DensityUtils.dp2px(this, 0f)
                                    mBinding.recyclerView.layoutParams = params
                                    mBinding.recyclerView.requestLayout()
                                }
                            }
                            historyAdapter.notifyDataSetChanged()
                            // Returning here skips the hideRightText and delete bar lines at the
                            // end of the observer, which run for every other outcome.
                            return@observe
                        } else {
                            mBinding.emptyLayout.visibility = View.VISIBLE
                            mBinding.recyclerView.visibility = View.GONE
                            mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                            mBinding.noDataText.text = "这里什么都没有..."
                        }
                    } else {
                        mBinding.emptyLayout.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                        mBinding.noDataText.text = "这里什么都没有..."
                    }
                }
                else -> {
                    mBinding.loadingLayout.visibility = View.GONE

                    mBinding.emptyLayout.visibility = View.VISIBLE
                    mBinding.noDataImage.setImageResource(R.drawable.icon_load_error)
                    mBinding.noDataText.text = "加载失败，点击重试"
                    mBinding.recyclerView.visibility = View.GONE
                }
            }
            // Reached for empty and failed loads, so the edit control and delete bar are hidden
            // whenever no list is shown.
            rootView.hideRightText()
            mBinding.deleteAreaLayout.visibility = View.INVISIBLE
        }
    }


    override fun onBackPressed() {
        // Back first leaves edit mode, restoring the label, bar and margin exactly as the edit
        // toggle does, and only closes the screen when not editing.
        if (historyAdapter.editMode) {
            historyAdapter.editMode = false
            mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            historyAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "编辑"
            val params = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = DensityUtils.dp2px(this, 0f)
            mBinding.recyclerView.layoutParams = params
            mBinding.recyclerView.requestLayout()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (isDeleting) {
            // The app-wide event lets other screens refresh their history after a delete made
            // here.
            App.eventViewModel.playHistoryChanged.postValue(true)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from LoginActivity: a user who opened the screen signed out and has
        // since signed in gets the list loaded here.
        if (MMKVUtil.isLogin && needsReload) {
            mBinding.emptyLayout.visibility = View.GONE
            mBinding.noLoginLayout.visibility = View.GONE
            mBinding.loadingLayout.visibility = View.VISIBLE
            viewModel.requestPlayHistory()
            needsReload = false
        }
    }

    private fun showConfirmDialog(action: DeleteAction, block: () -> Unit) {
        // btnA only dismisses; btnB runs the delete block first and then dismisses, so a cancel
        // never reaches the block.
        val dialog = AlertDialog.Builder(this, R.style.dialog).create()
        val dialogView = View.inflate(this, R.layout.dialog_confirm, null)
        val btnFirst = dialogView.findViewById<TextView>(R.id.btnA)
        val btnSecond = dialogView.findViewById<TextView>(R.id.btnB)
        val txtContent = dialogView.findViewById<TextView>(R.id.txtContent)
        txtContent.text = if (action == DeleteAction.ALL) "确定要清空所有吗？" else "确定要删除吗？"
        btnFirst.setOnClickListener { dialog.dismiss() }
        btnSecond.setOnClickListener {
            block()
            dialog.dismiss()
        }
        dialog.show()
        // The custom view is set on the dialog's window after show(), replacing the content the
        // dialog has built by then.
        dialog.window?.setContentView(dialogView)
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's window interact with the soft keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setDimAmount(0f)
    }
}
