/*
 * Shows the signed-in user's collected videos in a three-column grid, loaded from CollectViewModel
 * twelve at a time through pull-to-refresh and the adapter's load-more module. LiveData observers
 * choose which of the loading, empty or error, not-logged-in and list layouts is visible. The
 * field page is the shared cursor: refresh and reloads set it to 1, loadMore increments it, and
 * the list observer reads it to decide whether to replace or append rows. In edit mode, switched
 * by the title's right text and left with back, item clicks mark rows in the adapter's
 * selectedItems. Delete sends their ids to deleteFavData and removes them locally, while clear-all
 * waits for deleteResult to report ALL.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.parseState
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.CollectAdapter
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.databinding.ActivityCollectBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.ColllectItemBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.CollectViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil

/*
 * 收藏界面
 */
class CollectActivity : BaseVMActivity<CollectViewModel, ActivityCollectBinding>() {
    /**
     * Rows shown by the grid, handed to CollectAdapter once and afterwards changed in place here,
     * with every change followed by notifyDataSetChanged.
     */
    private val items: MutableList<ColllectItemBean> = ArrayList()
    /**
     * Assigned in onInitViews; any observer, listener or back press that reaches it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var collectAdapter: CollectAdapter
    /**
     * One-based page cursor sent with every request; the list observer treats 1 as a fresh load
     * that replaces all rows.
     */
    private var page = 1
    /**
     * Also serves as the full-page test: a response of exactly this many items means another page
     * may exist.
     */
    private var pageSize = 12
    /**
     * Server-reported count, lowered locally on delete and then posted to
     * AppConfigModel.loadState.
     */
    private var total: Int = 0

    companion object {
        /*
         * 跳转
         */
        fun start(context: Context?) {
            val intent = Intent(context, CollectActivity::class.java)
            // The safe call skips startActivity when no context is given.
            context?.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        // The binding must exist before any observer or listener touches mBinding, so it is
        // created here.
        mBinding = ActivityCollectBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun createObserver() {
        super.createObserver()
        // A null value is handled as a failed load; a non-null value is one page of results.
        viewModel.collectionList.observe(this) {
            if (it != null) {
                mBinding.loadingLayout.visibility = View.GONE
                total = it.total
                if (it.list.isNotEmpty()) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE
                    // A first page replaces the old rows; later pages append, e.g. 12 existing
                    // rows plus a 12-row page 2 gives 24.
                    if (page == 1) {
                        items.clear()
                    }
                    items.addAll(it.list)
                    collectAdapter.notifyDataSetChanged()
                    // Example: 12 items keeps load-more armed, while 7 items means the last page,
                    // so loadMoreEnd stops further requests.
                    if (it.list.size == pageSize) {
                        collectAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        collectAdapter.loadMoreModule.loadMoreEnd()
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                } else {
                    // 数据为空
                    if (page == 1 && it.list.size == 0) {
                        mBinding.emptyLayout.visibility = View.VISIBLE
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                        mBinding.noDataText.text = "这里什么都没有..."
                        rootView.hideRightText()
                        mBinding.deleteAreaLayout.visibility = View.INVISIBLE
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    collectAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // Failure path. The error text set below is what the emptyLayout click handler
                // checks for before it retries.
                mBinding.loadingLayout.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.noDataImage.setImageResource(R.drawable.icon_load_error)
                mBinding.noDataText.text = "加载失败，点击重试"
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                collectAdapter.loadMoreModule.loadMoreFail()
                mBinding.recyclerView.visibility = View.GONE
                rootView.hideRightText()
                mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            }
        }

        // After a successful state, visibility follows whatever rows are now in items, and the
        // grid is redrawn; errors are only toasted.
        viewModel.resultState.observe(this) { resultState ->
            parseState(resultState, {
                if (items.isNotEmpty()) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE
                } else {
                    mBinding.emptyLayout.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    rootView.hideRightText()
                    mBinding.deleteAreaLayout.visibility = View.INVISIBLE
                }
                collectAdapter.notifyDataSetChanged()
            }, {
                it.errorMsg.showToast()
            })
        }


        App.eventViewModel.loginState.observe(this, Observer {
            // Posts the UI work to the main thread, since this observer touches views.
            runOnUiThread {
                if (MMKVUtil.isLogin) {
                    mBinding.noLoginLayout.visibility = View.GONE
                    mBinding.emptyLayout.visibility = View.GONE
                    mBinding.loadingLayout.visibility = View.VISIBLE
                    // Switches to the loading layout, then requests page 1 after a 150 ms delay on
                    // the main looper.
                    Handler(Looper.getMainLooper()).postDelayed({ reloadFromFirstPage() }, 150)
                } else {
                    // 未登录
                    mBinding.noLoginLayout.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.GONE
                    rootView.hideRightText()
                    mBinding.deleteAreaLayout.visibility = View.INVISIBLE
                }
            }
        })
        // Only a clear-all result is handled here; normal deletes were already removed from items
        // inside deleteCall.
        viewModel.deleteResult.observe(this) {
            if (it == DeleteAction.ALL) {
                // Empties the adapter's data list, then shows the same empty state as an empty
                // first page.
                collectAdapter.data.clear()
                collectAdapter.notifyDataSetChanged()
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.GONE
                mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                mBinding.noDataText.text = "这里什么都没有..."
                rootView.hideRightText()
                mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Resets the cursor so the list observer clears old rows when the response arrives.
     */
    private fun reloadFromFirstPage() {
        page = 1
        viewModel.requestCollectionList(page, pageSize, false)
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_mine_collect))
        // Adds 8 dp spacing with a span of 3, matching the three-column GridLayoutManager set in
        // onAfterInit.
        mBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(3, 0, UIUtil.dip2px(this@CollectActivity, 8.0)))
        collectAdapter = CollectAdapter(items)
        // Must run after the adapter exists, because it configures the adapter's loadMoreModule.
        initLoadMore()
        // 如果已登录，才加载数据
        if (MMKVUtil.isLogin) {
            mBinding.noLoginLayout.visibility = View.GONE
            mBinding.emptyLayout.visibility = View.GONE
            mBinding.loadingLayout.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({ reloadFromFirstPage() }, 150)
        } else {
            // 未登录
            mBinding.noLoginLayout.visibility = View.VISIBLE
            mBinding.emptyLayout.visibility = View.GONE
            mBinding.recyclerView.visibility = View.GONE
            rootView.hideRightText()
            mBinding.deleteAreaLayout.visibility = View.INVISIBLE
        }
    }

    private fun initLoadMore() {
        // 设置加载更多监听
        collectAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        collectAdapter.loadMoreModule.isEnableLoadMore = true
        // With this false, load-more is not triggered when the first page does not fill the
        // screen.
        collectAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun loadMore() {
        // The cursor advances before the request, so a failed load leaves page pointing at the
        // page that failed, and the retry tap re-requests it.
        page++
        viewModel.requestCollectionList(page, pageSize, false)
    }

    override fun setListener() {
        super.setListener()
        // 下拉刷新
        mBinding.refreshLayout.setOnRefreshListener {
            // Refresh always reloads from the first page, so the observer replaces the list
            // instead of appending.
            page = 1 // 重置页码
            viewModel.requestCollectionList(page, pageSize, false)
        }
        // 播放观看
        collectAdapter.setOnItemClickListener { _, _, position ->
            if (!collectAdapter.editMode) {
                val intent = Intent(this@CollectActivity, VideoPlayerActivity3::class.java)
                intent.putExtra("id", items[position].movie_id)
                activityResultLauncher.launch(intent) {
                }
            } else {
                // Absent key: select it. Present and true: unselect by removing it. Present and
                // false: set it true. The net effect is a toggle.
                if (collectAdapter.selectedItems.indexOfKey(position) < 0) {
                    collectAdapter.selectedItems.put(position, true)
                } else {
                    if (collectAdapter.selectedItems.get(position)) {
                        collectAdapter.selectedItems.remove(position)
                    } else {
                        collectAdapter.selectedItems.put(position, true)
                    }
                }
                collectAdapter.notifyDataSetChanged()
                mBinding.deleteButton.run {
                    if (collectAdapter.selectedItems.size() == 0) {
                        // The label carries the selection count, e.g. "删除 3", or no number when
                        // nothing is selected.
                        text = "删除 "
                    } else
                        text = "删除 " + collectAdapter.selectedItems.size()
                }
            }
        }
        // 删除
        mBinding.deleteButton.setOnClickListener {
            // With nothing selected, no confirmation dialog is shown.
            if (collectAdapter.selectedItems.size() == 0) return@setOnClickListener
            // Runs only when the user confirms in showDeleteDialog.
            val deleteCall = {
                val tempList = ArrayList<Int>()
                var ids = StringBuilder()
                for (index in 0 until collectAdapter.selectedItems.size()) {
                    val key = collectAdapter.selectedItems.keyAt(index)
                    val value = collectAdapter.selectedItems.valueAt(index)
                    if (value) {
                        ids.append("${items[key].id},")
                        tempList.add(key)
                    }
                }
                if (ids.isNotEmpty()) {
                    ids.deleteCharAt(ids.lastIndex)
                    LogUtil.errorHttp(" 删除收藏 :" + ids)
                    viewModel.deleteFavData(ids.toString(), DeleteAction.NORMAL)
                }
                tempList.sort()
                total -= collectAdapter.selectedItems.size()
                AppConfigModel.loadState.postValue(total)
                for (k in tempList.size - 1 downTo 0) {
                    // Scans every current index for the position being removed and also drops that
                    // position's selection entry.
                    for (j in items.size - 1 downTo 0) {
                        if (tempList[k] == j) {
                            items.removeAt(j)
                            collectAdapter.selectedItems.remove(j)
                        }
                    }
                }
                mBinding.deleteButton.run {
                    if (collectAdapter.selectedItems.size() == 0) {
                        text = "删除 "
                    } else
                        text = "删除 " + collectAdapter.selectedItems.size()
                }
                tempList.clear()
                collectAdapter.notifyDataSetChanged()
                if (items.isEmpty()) {
                    // 数据为空
                    mBinding.emptyLayout.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.noDataImage.setImageResource(R.drawable.icon_load_nodata_new)
                    mBinding.noDataText.text = "这里什么都没有..."
                    rootView.hideRightText()
                    mBinding.deleteAreaLayout.visibility = View.INVISIBLE
                }
            }

            showDeleteDialog(DeleteAction.NORMAL, deleteCall)
        }
        // 全部删除
        mBinding.deleteAllText.setDebouncedClickListener({
            // Clear-all is offered only when the adapter has rows; the local list is emptied later
            // by the deleteResult observer.
            if (collectAdapter.itemCount > 0) {
                showDeleteDialog(DeleteAction.ALL) {
                    viewModel.deleteFavData("all", DeleteAction.ALL, true)
                }
            }
        })
        // 登录操作
        mBinding.loginText.setOnClickListener {
            val intent = Intent(this@CollectActivity, LoginActivity::class.java)
            activityResultLauncher.launch(intent) {
                // A loginStatus of 1 in the result hides the login prompt and schedules the same
                // delayed first-page reload.
                it.data?.run {
                    if (getIntExtra("loginStatus", 0) == 1) {
                        mBinding.noLoginLayout.visibility = View.GONE
                        Handler(Looper.getMainLooper()).postDelayed({ reloadFromFirstPage() }, 150)
                    }
                }
            }
        }
        // 重试操作
        mBinding.emptyLayout.setOnClickListener {
            // Retries only from the error state; taps on the "这里什么都没有..." empty state do nothing.
            // The request reuses the current page.
            val text: CharSequence = mBinding.noDataText.text
            if (text.contains("加载失败")) {
                mBinding.emptyLayout.visibility = View.GONE
                mBinding.loadingLayout.visibility = View.VISIBLE
                viewModel.requestCollectionList(page, pageSize, false)
            }
        }
        // 广告
        if (AppConfigModel.hasAdvertData()) {
            val advertData = AppConfigModel.advertData
            if (advertData.collect_up != null) {
                if (advertData.collect_up.data != null && advertData.collect_up.data.image.isNotEmpty()) {
                    GlideUtil.loadImage(this, mBinding.adsImage, advertData.collect_up.data.image, 8)
                    mBinding.adsImage.visibility = View.VISIBLE
                }
            }
        }
        mBinding.adsImage.setOnClickListener {
            if (AppConfigModel.hasAdvertData()) {
                val advertData = AppConfigModel.advertData
                // Opens collect_up.data.url from the advert data whenever advert data exists.
                Router.openBrowser(this, advertData.collect_up.data.url)
            }
        }
    }

    override fun onBackPressed() {
        // Back in edit mode leaves edit mode and restores the list's bottom margin instead of
        // closing the screen.
        if (collectAdapter.editMode) {
            collectAdapter.editMode = false
            mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            collectAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "编辑"
            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 0f)
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        } else {
            super.onBackPressed()
        }
    }

    private fun onToggleEdit(it: View) {
        // The right text label is the edit state: "编辑" means not editing, "完成" means editing.
        if (rootView.getRightTextView()?.text == "编辑") {
            collectAdapter.editMode = true
            mBinding.deleteAreaLayout.visibility = View.VISIBLE
            collectAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "完成"
            // An 86 dp bottom margin, converted to pixels, keeps the last grid row above the
            // delete area.
            val x = DensityUtils.dp2px(this, 86f)
            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = x
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        } else {
            collectAdapter.editMode = false
            mBinding.deleteAreaLayout.visibility = View.INVISIBLE
            collectAdapter.notifyDataSetChanged()
            rootView.getRightTextView()?.text = "编辑"
            val layoutParams = mBinding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(this, 0f)
            mBinding.recyclerView.layoutParams = layoutParams
            mBinding.recyclerView.requestLayout()
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // Attaches the three-column layout and the adapter created in onInitViews, then registers
        // the edit toggle.
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerView.adapter = collectAdapter
        rootView.setRightText("编辑", ::onToggleEdit)
    }

    /**
     * Shows a confirm dialog whose confirm button runs deleteCall and whose cancel button only
     * dismisses.
     */
    private fun showDeleteDialog(type: DeleteAction, deleteCall: () -> Unit) {
        val alertDialog = AlertDialog.Builder(this, R.style.dialog).create()
        val dialogView = View.inflate(this, R.layout.dialog_confirm, null)
        val btnA = dialogView.findViewById<TextView>(R.id.btnA)
        val btnB = dialogView.findViewById<TextView>(R.id.btnB)
        val txtContent = dialogView.findViewById<TextView>(R.id.txtContent)
        // Wording depends on the action: clear everything or delete the selection.
        txtContent.text = if (type == DeleteAction.ALL) "确定要清空所有吗？" else "确定要删除吗？"
        btnA.setOnClickListener {
            alertDialog.dismiss()
        }
        btnB.setOnClickListener {
            deleteCall()
            alertDialog.dismiss()
        }
        alertDialog.show()
        // The custom layout is set on the dialog's window after show(), replacing the default
        // AlertDialog content.
        alertDialog.window?.setContentView(dialogView)
        // Clearing this flag lets the dialog window interact with the soft input method.
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Sets the dim amount on the activity's own window.
        window.setDimAmount(0f)
    }
}
