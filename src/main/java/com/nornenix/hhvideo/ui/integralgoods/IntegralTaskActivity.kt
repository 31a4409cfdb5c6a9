/*
 * Shows a points task screen: the user's score total, signed score changes for today, yesterday
 * and this week, a comparison with last week, and a list of daily tasks. Each onResume asks
 * UserViewModel for fresh data, and the observers registered in createObserver render whatever
 * LiveData emits. Pull-to-refresh re-requests only the score summary, and refreshCount caps how
 * often it can be used until the next onPause. On destroy, the total currently shown is parsed
 * back from its TextView and placed in the result intent.
 */
package com.nornenix.hhvideo.ui.integralgoods

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.IntegralTaskAdapter
import com.nornenix.hhvideo.databinding.ActivityIntegralTaskBinding
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.UserViewModel

class IntegralTaskActivity : BaseVMActivity<UserViewModel, ActivityIntegralTaskBinding>() {

    /**
     * Starts with an empty list and is filled only through setList in the task observer, which
     * replaces its contents on each emission.
     */
    private val mIntegralTaskAdapter: IntegralTaskAdapter by lazy {
        IntegralTaskAdapter(arrayListOf())
    }

    /**
     * Counts manual pull-to-refresh requests since the last onPause, and is checked by the refresh
     * listener in setListener.
     */
    private var refreshCount = 0

    override fun createObserver() {
        super.createObserver()
        viewModel.flowCountData.observe(this) {
            // The spinner and loading view are cleared before the null check, so an empty emission
            // still ends the loading state.
            mBinding.refreshLayout.isRefreshing = false
            mBinding.loadingView.visibility = View.GONE
            it?.let {
                mBinding.tvMyScore.text = it.total.toString()
                // Today, yesterday and this week are each rendered the same way: a "+" or "-"
                // symbol prefixes the difference with its matching colour, e.g. symbol "+" and
                // difference 5 gives "+5". Any other symbol shows "0" and ignores the difference.
                if (it.today.symbol == "+") {
                    mBinding.todayScore.text = "+" + it.today.difference
                    mBinding.todayScore.setTextColor(Color.parseColor("#00BF6F"))
                } else if (it.today.symbol == "-") {
                    mBinding.todayScore.text = "-" + it.today.difference
                    mBinding.todayScore.setTextColor(Color.parseColor("#EF5252"))
                } else {
                    mBinding.todayScore.text = "0"
                    mBinding.todayScore.setTextColor(Color.parseColor("#e6ffffff"))
                }
                if (it.yesterday.symbol == "+") {
                    mBinding.yesterdayScore.text = "+" + it.yesterday.difference
                    mBinding.yesterdayScore.setTextColor(Color.parseColor("#00BF6F"))
                } else if (it.yesterday.symbol == "-") {
                    mBinding.yesterdayScore.text = "-" + it.yesterday.difference
                    mBinding.yesterdayScore.setTextColor(Color.parseColor("#EF5252"))
                } else {
                    mBinding.yesterdayScore.text = "0"
                    mBinding.yesterdayScore.setTextColor(Color.parseColor("#e6ffffff"))
                }
                if (it.thisweek.symbol == "+") {
                    mBinding.weekScore.text = "+" + it.thisweek.difference
                    mBinding.weekScore.setTextColor(Color.parseColor("#00BF6F"))
                } else if (it.thisweek.symbol == "-") {
                    mBinding.weekScore.text = "-" + it.thisweek.difference
                    mBinding.weekScore.setTextColor(Color.parseColor("#EF5252"))
                } else {
                    mBinding.weekScore.text = "0"
                    mBinding.weekScore.setTextColor(Color.parseColor("#e6ffffff"))
                }

                // The percentage is formatted to two decimals, so 12.5 becomes "12.50%".
                // String.format uses the default locale, so the decimal separator follows the
                // device. Any symbol other than "+" or "-" hides the whole comparison row.
                when(it.compare_lastweek_percent.symbol){
                    "+" ->{
                        mBinding.weekCompareLayout.visibility = View.VISIBLE
                        mBinding.ivSymbol.setImageResource(R.drawable.icon_flow_up)
                        mBinding.weekCompareLayout.background = ContextCompat.getDrawable(this,R.drawable.shape_r28_00bf6f)
                        mBinding.tvWeekCompare.text = "比上周 " + String.format("%.2f", it.compare_lastweek_percent.percentage)+"%"
                    }
                    "-" ->{
                        mBinding.ivSymbol.setImageResource(R.drawable.icon_flow_down)
                        mBinding.weekCompareLayout.visibility = View.VISIBLE
                        mBinding.weekCompareLayout.background = ContextCompat.getDrawable(this,R.drawable.shape_r28_ef5252)
                        mBinding.tvWeekCompare.text = "比上周 " + String.format("%.2f", it.compare_lastweek_percent.percentage)+"%"
                    }
                    else ->{
                        mBinding.weekCompareLayout.visibility = View.GONE
                    }
                }
            }
        }
        viewModel.dailyTasksData.observe(this) {
            // A null list is treated as empty, and the empty-state view is then shown or hidden
            // from the adapter's item count after the replacement.
            val list = it ?: arrayListOf()
            mIntegralTaskAdapter.setList(list)
            if (mIntegralTaskAdapter.itemCount == 0) {
                mBinding.emptyCl.visibility = View.VISIBLE
            } else {
                mBinding.emptyCl.visibility = View.GONE
            }
            // With no ad image, the ad is hidden and the list gets a 16dp bottom margin. Otherwise
            // the margin shrinks to 4dp and the image is loaded below the list. The cast requires
            // the RecyclerView's parent to be a LinearLayoutCompat.
            if (TextUtils.isEmpty(AppConfigModel.advertData.task_count_under.data.image)) {
                mBinding.ivAd.visibility = View.GONE
                val params = mBinding.recyclerView.layoutParams as LinearLayoutCompat.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(this, 16f)
            } else {
                val params = mBinding.recyclerView.layoutParams as LinearLayoutCompat.LayoutParams
                params.bottomMargin = DensityUtils.dp2px(this, 4f)
                mBinding.ivAd.visibility = View.VISIBLE
                // The Glide signature is keyed on the image URL, so a changed URL bypasses the
                // cached bitmap. The same drawable serves as both placeholder and error image.
                Glide.with(this).load(AppConfigModel.advertData.task_count_under?.data?.image ?: "").apply(
                    RequestOptions().placeholder(R.drawable.ic_default_big).error(R.drawable.ic_default_big)
                        .priority(Priority.HIGH)
                        .signature(ObjectKey(AppConfigModel.advertData.task_count_under?.data?.image ?: "")

                        )
                ).into(mBinding.ivAd)
                // The target URL is read from AppConfigModel when the ad is clicked, not when this
                // listener is attached.
                mBinding.ivAd.setOnClickListener {
                    Router.openBrowser(
                        this@IntegralTaskActivity,
                        AppConfigModel.advertData.task_count_under.data.url
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_303033)
            .init()
        // Applied after super.onCreate, so the title bar from the base class is expected to exist
        // by this point. It is null-safe in case it does not.
        rootView.getTitleBar()?.setBackgroundColor(-0xcfcfcd)
        rootView.showTitleBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        val score = mBinding.tvMyScore
        // Relies on tvMyScore holding plain integer text, which the flow observer sets from total.
        // Parsing anything else throws NumberFormatException.
        val total = Integer.parseInt(score.text.toString().trim())
        val bundle = Bundle()
        bundle.putInt("total", total)
        val intent = Intent()
        setResult(RESULT_OK, intent.putExtras(bundle))
    }

    override fun onPause() {
        super.onPause()
        // Resetting here gives the user a fresh allowance of manual refreshes each time the screen
        // comes back.
        refreshCount = 0
    }

    override fun onResume() {
        super.onResume()
        // All three requests run on every resume, including the first. The loading view shown in
        // onInitViews stays up until the flow-count observer fires.
        viewModel.requestFlowCount()
        viewModel.requestUserInfoData(false)
        viewModel.requestUserDailyTasks()
    }

    override fun getContentView(): View {
        // mBinding must be assigned here, because every later lifecycle hook and observer reads
        // it.
        mBinding = ActivityIntegralTaskBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()

        rootView.setTitleText("任务广场")

        rootView.setRightTxtColor(ContextCompat.getColor(this, R.color.white))

        rootView.setRightText("积分攻略") {
            Router.openContent(this, "integral", "积分攻略", true)
        }
        mBinding.loadingView.visibility = View.VISIBLE
        // The spinner colour comes from a colour resource, so it follows the app theme rather than
        // a hard-coded value.
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.color_new))
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mIntegralTaskAdapter
        // Posting defers the scroll until after the RecyclerView's first layout pass, when
        // position 0 can be resolved.
        mBinding.recyclerView.post {
            mBinding.recyclerView.scrollToPosition(0)
        }
    }

    override fun setListener() {
        super.setListener()

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

        })
        // Only a few manual refreshes are allowed until the page is paused; after that a warning dialog is shown
        mBinding.refreshLayout.setOnRefreshListener {
            // With the check "<= 2", refreshes are allowed at counts 0, 1 and 2, which gives three
            // requests. The fourth attempt shows the dialog. Only the score summary is
            // re-requested, not the task list.
            if (refreshCount <= 2) {
                viewModel.requestFlowCount()
                refreshCount++
            } else {
                showTooManyRequestsDialog()
                // No request is made on this branch, so the observer will not clear the spinner
                // and it is stopped here instead.
                mBinding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun showTooManyRequestsDialog() {
        // The custom layout is installed on the dialog window after show(), replacing the default
        // AlertDialog content. Clearing FLAG_ALT_FOCUSABLE_IM lets views in that layout take
        // input-method focus.
        val alertDialog = AlertDialog.Builder(this, R.style.dialog).create()
        val toLogView: View = View.inflate(this, R.layout.custom_alert_too_many_request_dialog, null)
        toLogView.findViewById<TextView>(R.id.btnB).setOnClickListener { dismissDialog(alertDialog, it) }
        alertDialog.show()
        alertDialog.window?.setContentView(toLogView)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setDimAmount(0f)
    }

    private fun dismissDialog(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
    }

    companion object {
        /**
         * Launches with no extras, since the activity loads everything it needs itself in
         * onResume.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, IntegralTaskActivity::class.java))
        }
    }
}
