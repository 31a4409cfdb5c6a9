/*
 * Settings screen that reads and toggles flags stored through MMKVUtil, clears the app cache and
 * downloads, and logs the user out. onInitViews sets the switch images from the stored flags,
 * setListener wires the click handlers, and onAfterInit shows the logout entry only while logged
 * in. Clearing the cache opens a loading dialog through showLoadingDialog, and cleanHandler closes
 * it after a fixed delay through dismissDialog. So showLoadingDialog must run before
 * dismissDialog.
 */
package com.nornenix.hhvideo.ui.mine

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivitySettingBinding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.ui.vodownload.Download
import com.nornenix.hhvideo.utils.CleanDataUtils
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.tencent.rtmp.downloader.TXVodDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingActivity : BaseVMActivity<BaseViewModel, ActivitySettingBinding>() {

    companion object {
        /**
         * A null context is ignored, so nothing starts.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(context, SettingActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Holds the dialog from the latest showLoadingDialog call, and each call replaces it;
     * dismissDialog reads this reference.
     */
    private lateinit var alertDialog: AlertDialog

    override fun getContentView(): View {
        mBinding = ActivitySettingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_setting))

        // The cache size is computed once, when the screen opens; after clearing it is overwritten
        // with a fixed text rather than recomputed.
        mBinding.tvCacheSize.text = CleanDataUtils.getTotalCacheSize(this)

        // `ischild` → 用 Boolean? 存，没有默认 false
        val isChild = MMKVUtil.getBoolean("ischild") == true
        mBinding.switchOn.setImageResource(
            if (isChild) R.drawable.icon_switch_on_new else R.drawable.icon_switch_off
        )

        if (MMKVUtil.isNoHistory) {
            mBinding.historySwitchOff.setImageResource(R.drawable.icon_switch_on_new)
        } else {
            mBinding.historySwitchOff.setImageResource(R.drawable.icon_switch_off)
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding.clearCacheLayout.setOnClickListener {
            showLoadingDialog()
            CleanDataUtils.clearCache(applicationContext)
            // The dialog is closed by this 1000 ms delayed message, not by the end of the cleanup,
            // so "清除成功" and "0 KB" appear even while the IO coroutine below may still be running.
            cleanHandler.sendEmptyMessageDelayed(0, 1000)
            // On the IO dispatcher, every download in DownloadUtil's manager is removed, then only
            // unfinished TXVodDownloadManager entries are stopped; finished ones are left in
            // place.
            lifecycleScope.launch(Dispatchers.IO) {
                DownloadUtil.getDownloadManager(this@SettingActivity).removeAllDownloads()

                val list = TXVodDownloadManager.getInstance().downloadMediaInfoList
                list.forEach { downloadMediaInfo ->
                    if (!downloadMediaInfo.isDownloadFinished) {
                        Download.stopDownload2(downloadMediaInfo)
                    }
                }

            }
        }
        mBinding.selectClickArea.setOnClickListener {
            val mmkvUtil = MMKVUtil
            // The stored value has three states: null leads to false being written with no toast,
            // so the switch stays off; true or false is flipped and a restart notice is shown. On
            // a fresh install the first tap stores false and the second stores true.
            val current = mmkvUtil.getBoolean("ischild")
            if (current == null) {
                mmkvUtil.putBoolean("ischild", false)
            } else {
                mmkvUtil.putBoolean("ischild", !current)
                ToastUtils.show(this, "设置成功，重启App后生效")
            }
            // The image is rebuilt from the stored value rather than from current, so the null
            // case also ends up showing off.
            refreshChildModeSwitch()
        }
        mBinding.selectHistoryArea.setOnClickListener {
            // The stored flag is the only state, so the image and toast follow whatever value was
            // read at click time.
            if (MMKVUtil.isNoHistory) {
                MMKVUtil.setNoHistory(false)
                ToastUtils.show(this, "无痕模式已关闭")
                mBinding.historySwitchOff.setImageResource(R.drawable.icon_switch_off)
            } else {
                MMKVUtil.setNoHistory(true)
                mBinding.historySwitchOff.setImageResource(R.drawable.icon_switch_on_new)
                ToastUtils.show(this, "设置成功，您的浏览不会被记录")
            }
        }
        // Logging out clears every stored credential and profile field before publishing false to
        // App.eventViewModel.loginState, so observers see the cleared values.
        mBinding.loginOutTv.setOnClickListener {
            MMKVUtil.setLogin(false)
            MMKVUtil.setToken("")
            MMKVUtil.setRefreshToken("")
            MMKVUtil.setUserId("")
            MMKVUtil.setAvatar("")
            MMKVUtil.setNickname("")
            MMKVUtil.setUid("")
            MMKVUtil.setToken("")
            "您已退出登录！".showToast()
            mBinding.loginOutTv.visibility = View.GONE
            App.eventViewModel.loginState.value = false
        }
    }

    override fun onAfterInit() {
        // Runs after the views are set up, so it decides whether the logout entry is shown on each
        // open of the screen.
        if (MMKVUtil.isLogin) {
            mBinding.loginOutTv.visibility = View.VISIBLE
        } else {
            mBinding.loginOutTv.visibility = View.GONE
        }
    }

    /**
     * Uses the same mapping as onInitViews: only a stored true shows the on image, and null or
     * false show off.
     */
    private fun refreshChildModeSwitch() {
        val isChild = MMKVUtil.getBoolean("ischild") == true
        mBinding.switchOn.setImageResource(
            if (isChild) R.drawable.icon_switch_on_new else R.drawable.icon_switch_off
        )
    }

    /**
     * Receives the message posted by the clear-cache click and updates the UI when it runs.
     */
    private val cleanHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            dismissDialog()
            "清除成功".showToast()
            mBinding.tvCacheSize.text = "0 KB"
        }
    }

    /**
     * Any exception from dismiss is caught and the method simply returns.
     */
    fun dismissDialog() {
        if (alertDialog != null) {
            try {
                alertDialog.dismiss()
            } catch (e: Exception) {
                return
            }
            if (this.isFinishing) {
                return
            }
        }
    }

    /**
     * If the activity is finishing, it returns after creating the dialog but without showing it;
     * otherwise the loading view is installed into the window only after show().
     */
    fun showLoadingDialog() {
        alertDialog = AlertDialog.Builder(this, R.style.dialog).create()

        val view = View.inflate(this, R.layout.small_loading_view, null)
        view.findViewById<TextView>(R.id.loading_txt).text = "清除中..."

        if (this.isFinishing) {
            return
        }

        alertDialog.dismiss()
        alertDialog.show()
        alertDialog.window?.setContentView(view)
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

}
