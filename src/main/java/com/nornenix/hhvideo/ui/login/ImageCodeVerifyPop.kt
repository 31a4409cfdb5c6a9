/*
 * Shows a centered captcha popup with a base64 image, a code field and a submit button that is
 * enabled once more than three characters are typed. Submit hands the current bean and trimmed
 * code to onSendListener and locks the button until setErrorStatus unlocks it. New captchas come
 * from the view model's LiveData or from setUserCaptcha, and each one redraws the image.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import android.widget.ImageView
import android.widget.TextView
import com.effective.android.panel.utils.showSoftInput
import com.lxj.xpopup.core.CenterPopupView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.utils.BitmapUtils
import com.nornenix.hhvideo.viewmodel.LoginViewModel

class ImageCodeVerifyPop(
    context: Context,
    var mViewModel: LoginViewModel?,
    var bean: UserCaptchaBean,
    var onSendListener: (UserCaptchaBean, String) -> Unit,
    var onRefreshCode: () -> Unit,
    var onDismiss: () -> Unit = {}
) : CenterPopupView(context) {

    private var codeInput: EditText? = null
    private val et_img_code by lazy { findViewById<EditText>(R.id.et_img_code) }
    private val iv_img_code by lazy { findViewById<ImageView>(R.id.iv_img_code) }
    private val tv_submit by lazy { findViewById<TextView>(R.id.tv_submit) }
    private val tv_error by lazy { findViewById<TextView>(R.id.tv_error) }
    private val btnClose by lazy { findViewById<View>(R.id.btnClose) }

    override fun onCreate() {
        super.onCreate()
        setImageCode(bean)
        codeInput = findViewById(R.id.et_img_code)
        codeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // 监听输入的验证码长度
                editable?.toString()?.also {
                    setBtnStatus(it)
                }
            }
        })
        tv_submit?.setOnClickListener {
            val code = codeInput?.text.toString().trim()
            // Sends the bean currently on screen, so the code always pairs with the image the user
            // saw.
            onSendListener(bean, code)
            // Stays disabled until setErrorStatus is called or the user edits the field again.
            it.isEnabled = false
            tv_submit.text = "验证中"
        }
        // Closing only notifies the caller, and the popup's own dismissal is left to it.
        btnClose?.setOnClickListener {
            // 调用回调属性，而不是弹窗自身的 onDismiss()
            onDismiss.invoke()
        }
        // Observed with the popup as lifecycle owner, each new captcha replaces bean, is drawn,
        // and brings the keyboard back.
        mViewModel?.userCaptchaSmsData?.observe(this) {
            et_img_code?.showSoftInput()
            bean = it
            setImageCode(bean)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun getImplLayoutId() = R.layout.dialog_user_login_image_code

    /**
     * 设置输入图形码是否错误的状态
     */
    fun setErrorStatus(первый: Boolean) {
        tv_error?.let {
            it.visibility = if (первый) View.VISIBLE else View.GONE
            // On an error, requests a new image and empties the input so the field is ready for
            // the new code.
            if (первый) {
                onRefreshCode.invoke()
                et_img_code.setText("")
            }
        }
        tv_submit?.let {
            // Always resets the label and enables the button, ending the 验证中 state set on submit.
            it.text = "确定"
            it.isEnabled = true
        }
    }

    fun setUserCaptcha(captcha: UserCaptchaBean) {
        setErrorStatus(false)
        bean = captcha
        setImageCode(captcha)
        et_img_code?.showSoftInput()
    }

    /**
     * 设置验证码设置生效的按钮状态
     */
    private fun setBtnStatus(string: String) {
        // For example, abc keeps submit disabled, while abcd enables it.
        tv_submit?.isEnabled = string.length > 3
    }

    private fun setImageCode(bean: UserCaptchaBean) {
        iv_img_code.apply {
            setImageBitmap(BitmapUtils.base64ToBitmap(bean.base64))
            // The listener is set again on each redraw, and the refreshed image comes back through
            // setUserCaptcha or the LiveData.
            setOnClickListener {
                onRefreshCode()
            }
        }
    }
}
