/*
 * Shows which social accounts (qq, wx, sina, google) are bound to the user and starts binding any
 * that are not yet bound. Tapping an unbound row asks LoginViewModel for a social login URL, and
 * the URL is opened externally. The flow comes back into this activity with a data URI whose query
 * parameters decide whether requestBindSocial is called. A successful bind refreshes user info,
 * which updates the labels, caches the user, sets the login and bind flags and sets RESULT_OK. The
 * userInfo field is shared by all of these steps, and the click handlers read it to skip accounts
 * that are already bound.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityAccountConnectBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.isEnabled
import com.nornenix.hhvideo.viewmodel.LoginViewModel

class AccountConnectActivity : BaseVMActivity<LoginViewModel, ActivityAccountConnectBinding>() {

    /**
     * Loaded from cache in onInitViews, and again in onResume when logged in, then replaced by
     * each non-null user-info emission. Reading it before the first load throws.
     */
    lateinit var userInfo: UserInfoBean
    private var type: String? = ""
    private var code: String? = ""
    private var message: String? = ""
    private var socialId: String? = ""
    /**
     * Never null: when bound_status is missing, toString() stores the text "null" here.
     */
    private var boundStatus: String = ""
    private var loginToken: String? = ""
    /**
     * Only "true", ignoring case, gives true; a missing parameter gives false.
     */
    private var callbackStatus: Boolean = false
    /**
     * Reset to true before each URL request and cleared on the first launch, so one URL emission
     * opens the external view at most once per click.
     */
    private var canLaunch = true
    /**
     * Sent back as the loginStatus extra in the result; nothing in this class changes it from 0.
     */
    private var loginStatus = 0

    private fun onBackClick(view: View) {
        finish()
    }

    override fun createObserver() {
        super.createObserver()
        // Both userInfoData observers run for every emission. This one keeps the field current so
        // the click guards see newly bound accounts.
        viewModel.userInfoData.observe(this) {
            it?.let {
                userInfo = it
            }
        }
        // Only a true result triggers a user-info refresh; false or null does nothing.
        viewModel.bindResult.observe(this) { success ->
            success?.let {
                if (success) {
                    viewModel.requestUserInfoData(false)
                }
            }
        }

        // Emissions without a URL are ignored.
        viewModel.socialLoginData.observe(this) {
            it?.let {
                it.url?.let { url ->
                    if (canLaunch) {
                        canLaunch = false
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        }
        // Labels only ever switch to the bound text here and are never reset. After updating them,
        // this observer caches the user, marks the user as logged in and bound, and sets RESULT_OK
        // with the loginStatus extra.
        viewModel.userInfoData.observe(this) {
            it?.let {
                if (it.social_accounts?.wx?.social_id != null) {
                    mBinding.wcNickNameTv.text = "已绑定"
                }
                if (it.social_accounts?.qq?.social_id != null) {
                    mBinding.qqNickNameTv.text = "已绑定"
                }
                if (it.social_accounts?.sina?.social_id != null) {
                    mBinding.weiboNickNameTv.text = "已绑定"
                }
                if (it.social_accounts?.google?.social_id != null) {
                    mBinding.googleNickNameTv.text = "已绑定"
                }
                CacheUtil.saveUserInfo(it.toJson())
                MMKVUtil.setUserId(it.id.toString())
                MMKVUtil.setLogin(true)
                MMKVUtil.setBind(true)
                val intent = Intent()
                intent.putExtra("loginStatus", loginStatus)
                setResult(RESULT_OK, intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (MMKVUtil.isLogin) {
            // Requires a cached user whenever the login flag is set, since !! throws on null.
            userInfo = CacheUtil.getUserInfo()!!
        }
    }

    override fun getContentView(): View =
        ActivityAccountConnectBinding.inflate(layoutInflater).also { setBinding(it) }.root

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_161619)
            .init()
        rootView.setTitleText(resources.getString(R.string.str_account_connect))
        rootView.setBackClickListener(::onBackClick)
        // Requires a cached user, since !! throws on null.
        userInfo = CacheUtil.getUserInfo()!!
        // Data is present only when this activity is reached through the callback URI; start()
        // sets none. For example, callback_status=true with bound_status=bound shows the
        // already-bound toast. callback_status=true without bound_status leaves boundStatus as
        // "null", so a bind is requested when social_id is present. A missing callback_status
        // toasts the message parameter.
        intent.data?.let {
            type = it.getQueryParameter("type")
            code = it.getQueryParameter("code")
            message = it.getQueryParameter("message")
            socialId = it.getQueryParameter("social_id")
            boundStatus = it.getQueryParameter("bound_status").toString()
            loginToken = it.getQueryParameter("login_token")
            callbackStatus = it.getQueryParameter("callback_status").toBoolean()
            Log.d("callbackBean", "$type - $code")
            if (callbackStatus) {
                if (boundStatus.isNotEmpty() && boundStatus == "bound") {
                    getString(R.string.account_already_bound).showToast()
                } else {
                    // A bind is requested only when social_id was supplied; type must be present
                    // here or !! throws.
                    socialId?.let { id ->
                        viewModel.requestBindSocial(type!!, id)
                    }
                }
            } else {
                message.showToast()
            }
        }
        // The Google row is made visible only when isEnabled is true.
        if (isEnabled) {
            findViewById<RelativeLayout>(R.id.bindGoogle).visibility = View.VISIBLE
        }
        // The initial labels come from the cached user, before any refresh arrives.
        if (userInfo.social_accounts?.wx?.social_id != null) {
            mBinding.wcNickNameTv.text = "已绑定"
        }
        if (userInfo.social_accounts?.qq?.social_id != null) {
            mBinding.qqNickNameTv.text = "已绑定"
        }
        if (userInfo.social_accounts?.sina?.social_id != null) {
            mBinding.weiboNickNameTv.text = "已绑定"
        }
        if (userInfo.social_accounts?.google?.social_id != null) {
            mBinding.googleNickNameTv.text = "已绑定"
        }
    }

    override fun setListener() {
        super.setListener()
        // Each bind handler follows the same steps. An already bound account returns early.
        // Otherwise the bind flag is cleared, which the later user-info emission sets back to
        // true. canLaunch is re-armed so the next URL can open, and the URL is requested with the
        // provider key and "bind".
        mBinding.bindQQ.setDebouncedClickListener {
            if (userInfo.social_accounts?.qq?.social_id != null) {
                return@setDebouncedClickListener
            }
            MMKVUtil.setBind(false)
            canLaunch = true
            viewModel.requestSocialLoginUrl("qq", "bind")
        }
        mBinding.bindWeChat.setDebouncedClickListener {
            if (userInfo.social_accounts?.wx?.social_id != null) {
                return@setDebouncedClickListener
            }
            MMKVUtil.setBind(false)
            canLaunch = true
            viewModel.requestSocialLoginUrl("wx", "bind")
        }
        mBinding.bindWeibo.setDebouncedClickListener {
            if (userInfo.social_accounts?.sina?.social_id != null) {
                return@setDebouncedClickListener
            }
            MMKVUtil.setBind(false)
            canLaunch = true
            viewModel.requestSocialLoginUrl("sina", "bind")
        }
        mBinding.bindGoogle.setDebouncedClickListener {
            if (userInfo.social_accounts?.google?.social_id != null) {
                return@setDebouncedClickListener
            }
            MMKVUtil.setBind(false)
            canLaunch = true
            viewModel.requestSocialLoginUrl("google", "bind")
        }
    }

    companion object {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            val intent = Intent(context, AccountConnectActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
