/*
 * Confirms a change of the bound phone number or email. It shows the target userName, starts a
 * resend countdown when the screen opens, and submits the typed code to UserInfoViewModel.
 * Resending goes through an image captcha first. requestUserCaptcha emits userCaptchaData, which
 * opens ImageCodeVerifyPop. A passing check, meaning an empty msg, pushes the captcha key into
 * App.eventViewModel.captchaKeyData, whose observer requests a new code for "phone" or "email"
 * according to type. Each codeData emission restarts the countdown, and bindResultData either
 * clears the input or shows a toast and closes the screen.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.countDownCoroutines
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityModifyBindconfirmBinding
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.ui.login.ImageCodeVerifyPop
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import com.nornenix.hhvideo.viewmodel.UserInfoViewModel
import kotlinx.coroutines.Job

class ModifyBindChannelConfirmActivity : BaseVMActivity<UserInfoViewModel, ActivityModifyBindconfirmBinding>() {

    /**
     * Created in createObserver through initViewModel and nullable, so every use below goes
     * through a safe call.
     */
    private var loginViewModel: LoginViewModel? = null
    //图形验证码验证弹层
    private var imageCodePop: ImageCodeVerifyPop? = null
    /**
     * The running countdown. It is replaced on each codeData emission and cancelled in onDestroy.
     */
    private var job: Job?=null;
    private var type = 0//0代表手机 1代表邮箱
    private var userName = ""
    /**
     * Passed to countDownCoroutines both for the countdown started on entry and for each restart
     * after a new code is sent.
     */
    private val countDownSeconds = 59
    private var inputCode = ""

    companion object {
        /**
         * The extras use the same keys that onCreate reads back. If context is null, the safe call
         * starts nothing.
         */
        fun start(context: Context?, userName: String, type:Int) {
            val intent = Intent(context, ModifyBindChannelConfirmActivity::class.java)
            intent.putExtra("userName", userName)
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }

    }

    private fun initViewModel() {
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    }
    //生成图形验证码弹层
    private fun showImgCodePop(userCaptchaBean: UserCaptchaBean) {
        val builder = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
        // The popup returned by show() is kept so the checkCaptchaData observer can dismiss it or
        // mark it as failed.
        imageCodePop = builder.asCustom(
            ImageCodeVerifyPop(this,
                loginViewModel,
                userCaptchaBean,
                { vo,str->
                    loginViewModel?.requestCheckCaptcha(vo.key, str)
                },
                {
                    // Requests another captcha. The resulting userCaptchaData emission calls
                    // showImgCodePop again, which builds a new popup and overwrites imageCodePop.
                    loginViewModel?.requestUserCaptcha(false)
                },
                {
                    imageCodePop?.dismiss()
                }
            )
        ).show() as ImageCodeVerifyPop
    }

    override fun onAfterInit() {
        super.onAfterInit()
        rootView.showContent()
    }

    override fun createObserver() {
        super.createObserver()
        // loginViewModel must exist here, since the safe calls below would register nothing if it
        // were still null.
        initViewModel()
        loginViewModel?.run {
            //弹出图形验证码弹层
            userCaptchaData?.observe(this@ModifyBindChannelConfirmActivity) {
                showImgCodePop(it)
            }
            //图形验证码检验结果
            checkCaptchaData?.observe(this@ModifyBindChannelConfirmActivity) {
                // An empty msg is treated as a passed check. Any other message marks the popup as
                // failed, but only while it is showing.
                if (TextUtils.isEmpty(it.msg)) {
                    //通知调用
                    imageCodePop?.dismiss()
                    // Hands the key to the captchaKeyData observer below, which sends the code
                    // request.
                    App.eventViewModel.captchaKeyData.setValue(it.key)

                } else {
                    //提示验证码错误
                    if (imageCodePop?.isShow == true) {
                        imageCodePop?.setErrorStatus(true)
                    }
                }
            }
        }




        //监听图形验证码临时key;(验证图形验证码成功后，发送验证码请求，然后将临时key置空)
        App.eventViewModel.captchaKeyData.observe(this){
            //这里需要判断是手机绑定还是邮箱绑定
            if (it != null){
                // The key is reset before the request, so a later redelivery of the latest value
                // sees null and sends no second request. The null emission caused by this reset is
                // itself skipped by the check above.
                App.eventViewModel.captchaKeyData.setValue(null)
                // Type 0 sends the code by phone and type 1 by email. Any other type sends
                // nothing.
                if(type==0){
                    viewModel.requestCodeData(userName,"phone",it)
                }else if(type==1){
                    viewModel.requestCodeData(userName,"email",it)
                }

            }
        }

        viewModel.run {
            codeData.observe(this@ModifyBindChannelConfirmActivity) {
                // The previous countdown is cancelled first so that two jobs never write to
                // resendTv at the same time.
                job?.cancel()
                job = countDownCoroutines(countDownSeconds, lifecycleScope, onTick = {
                    mBinding.resendTv.isClickable = false
                    mBinding.resendTv.text = "重新发送验证码 ${(it + 1)}'"
                    mBinding.resendTv.setTextColor(0x66FFFFFF)
                }, onStartAction = {

                }, onFinishAction = {
                    mBinding.resendTv.setTextColor(resources.getColor(R.color.color_new))
                    mBinding.resendTv.isClickable = true
                    mBinding.resendTv.text = "重新发送验证码"
                })
            }
            //修改绑定结果
            bindResultData.observe(this@ModifyBindChannelConfirmActivity) {
                // A null result counts as a failure. Clearing the input fires the TextWatcher,
                // which hides ivClear and disables confirm.
                if (it==null){
                    mBinding.codeEt.setText("")
                }else{
                    "修改成功".showToast()
                    finish()
                }
            }
        }
    }

    fun updateSubmitButton(){
        // The minimum of 4 characters matches the guard in the confirm click handler.
        if (mBinding.codeEt.text.length >= 4) {
            mBinding.confirmIv.setImageResource(R.drawable.icon_login_able_new)
            mBinding.confirmIv.isClickable = true
        }else {
            mBinding.confirmIv.setImageResource(R.drawable.icon_login_unable_new)
            mBinding.confirmIv.isClickable = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val header = ImmersionBar.with(this)
        header.statusBarColor(R.color.color_161619).init()
        // Read here, before any listener or observer needs userName or type to pick the title and
        // the requests.
        userName = intent.getStringExtra("userName").toString()
        type = intent.getIntExtra("type", 0)
        mBinding.userNameTv.text = userName
        mBinding.resendTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        // Type 0 gets the phone title. Every other value gets the email title.
        rootView.setTitleText(if (type==0) "修改绑定手机号" else "修改绑定邮箱")
    }



    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks stop touching the views of a destroyed screen.
        job?.cancel()
    }
    //键盘监听 监听返回按钮
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event != null &&
                    event.repeatCount == 0
                ) {
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getContentView(): View {
       val viewBinding = ActivityModifyBindconfirmBinding.inflate(layoutInflater)
       setBinding(viewBinding)
       return mBinding.getRoot()
    }

    override fun onInitViews() {
        super.onInitViews()
    }

    override fun setListener() {
        super.setListener()
        // The countdown starts on entry, since a code is expected to have been sent before this
        // screen opened. Tapping resend asks for a captcha rather than a code.
        mBinding.run {
            //进入页面即开始倒计时
            job = countDownCoroutines(countDownSeconds, lifecycleScope, onTick = {
                mBinding.resendTv.isClickable = false
                mBinding.resendTv.text = "重新发送验证码 ${(it + 1)}'"
                mBinding.resendTv.setTextColor(0x66FFFFFF)
            }, onStartAction = {

            }, onFinishAction = {
                mBinding.resendTv.setTextColor(resources.getColor(R.color.color_new))
                mBinding.resendTv.isClickable = true
                mBinding.resendTv.text = "重新发送验证码"
            })
            //重新发送
            resendTv.setOnClickListener {
                //重新获取图形验证码
                loginViewModel?.requestUserCaptcha()
            }
            ivClear.setOnClickListener {
                // Setting empty text fires afterTextChanged, which hides this button and disables
                // confirm.
                mBinding.codeEt.setText(Editable.Factory.getInstance().newEditable(""))
            }
            codeEt.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, so the confirm state always follows the current length.
                    updateSubmitButton()
                    if (s != null && s.isNotEmpty()) {
                        ivClear.visibility = View.VISIBLE
                        // The background is changed only while text is present. The empty branch
                        // leaves it as it is.
                        mBinding.codeEt.setBackgroundResource(R.drawable.shape_r4_1affffff)

                    } else {
                        ivClear.visibility = View.GONE
                    }
                }

            })

            confirmIv.setOnClickListener {
                // This check repeats the length rule, so a click still does nothing when the code
                // is too short.
                if (mBinding.codeEt.text == null || mBinding.codeEt.text.length <4) {
                    return@setOnClickListener
                }
                // The trimmed code is sent together with userName to the phone or email change
                // request, chosen by type. bindResultData reports the outcome.
                inputCode = codeEt.text.toString().trim()
                if(type==0){
                    viewModel.requestChangeBindPhone(userName,inputCode)
                } else if(type==1){
                    viewModel.requestChangeBindEmail(userName,inputCode)
                }

            }
        }

    }


}
