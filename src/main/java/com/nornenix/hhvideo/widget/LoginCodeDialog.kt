package com.nornenix.hhvideo.widget

import android.content.Context
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.databinding.ViewShortVideoShareBinding
import com.nornenix.hhvideo.utils.ShareUtils

class LoginCodeDialog {

    private lateinit var mBinding: ViewShortVideoShareBinding
    private var context: Context? = null

    companion object {
        /**
         * NONE skips locking, so this must only be used from one thread.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.NONE) { LoginCodeDialog() }
    }

    /**
     * Needs mBinding initialised before invoking, else lateinit access throws.
     */
    private class SaveResultCallback(private val dialog: LoginCodeDialog) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            // The boolean result is not consulted; every invocation saves shareLayout and then
            // shows the toast.
            ShareUtils(dialog.context).saveView(dialog.mBinding.shareLayout)
            showToast("保存成功")
        }
    }
}
