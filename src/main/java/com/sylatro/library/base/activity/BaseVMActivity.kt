/*
 * Sets up every screen in one fixed pass. The activity registers with ActivityManagers, wraps its
 * content in a RootView with the title bar hidden, builds the view model, inserts the subclass's
 * view, then runs the subclass hooks in order. Subclasses implement getContentView, usually
 * calling setBinding, and fill in the open hooks. The loading dialog and toasts follow the view
 * model's LiveData through createObserver.
 */
package com.sylatro.library.base.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sylatro.library.R
import com.sylatro.library.base.view.RootView
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.dismissLoading as dismissLoadingDialog
import com.sylatro.library.ext.showLoading as showLoadingDialog
import com.sylatro.library.util.ActivityManagers
import com.sylatro.library.util.getVmClazz
import com.sylatro.library.util.showToast

/**
 * Activity base class: the activity's content sits in a [RootView] under its title bar (shown only
 * once the screen gives it a title, right text or image, or asks for it), its view model is created
 * from the first type argument, and the hooks run in the order of [onCreate].
 */
abstract class BaseVMActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var viewModel: VM

    lateinit var mBinding: VB

    lateinit var rootView: RootView

    /**
     * Built as a field initializer, during construction, so registerForActivityResult runs before
     * the activity starts.
     */
    val activityResultLauncher = ActivityResultLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManagers.getInstance().addActivity(this)
        rootView = RootView(this)
        setContentView(rootView)
        rootView.hideTitleBar()
        // The first title shows the bar (a screen that hides it after that keeps it hidden);
        // setRightText, setRightImage and showTitleBar show it themselves.
        var titled = false
        rootView.findViewById<TextView>(R.id.title).doAfterTextChanged {
            if (!titled && !it.isNullOrEmpty()) {
                titled = true
                rootView.showTitleBar()
            }
        }
        // Must come before createObserver, which reads viewModel. getVmClazz takes the class from
        // the direct superclass's first type argument, so a screen must extend BaseVMActivity
        // directly, with concrete types.
        viewModel = ViewModelProvider(this).get(getVmClazz(this))
        // The subclass content goes into the RootView below the title bar, not into the activity
        // window directly.
        rootView.setContentView(getContentView())
        createObserver()
        onViewModelReady()
        onInitViews()
        setListener()
        initData()
        // Runs after the subclass hooks, so isBackButtonDisabled may depend on state those hooks
        // set.
        initBackButton()
        onAfterInit()
    }

    override fun onDestroy() {
        // Unregisters before the platform teardown, matching the add in onCreate.
        ActivityManagers.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /** The activity's content; implementations usually inflate their binding and [setBinding] it. */
    abstract fun getContentView(): View

    fun setBinding(vb: VB) {
        mBinding = vb
    }

    /** Back in the title bar closes the activity unless [isBackButtonDisabled]. */
    open fun initBackButton() {
        if (isBackButtonDisabled()) {
            rootView.hideBackImage()
        } else {
            rootView.setBackClickListener { finish() }
        }
    }

    open fun isBackButtonDisabled(): Boolean = false

    open fun createObserver() {
        // showDialog carries whether the loading dialog may be cancelled; dismissDialog only
        // closes it.
        viewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        viewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        // Null messages are skipped; each other text is shown as a toast.
        viewModel.message.observe(this) { it?.showToast() }
    }

    open fun onViewModelReady() {}

    open fun onInitViews() {}

    open fun setListener() {}

    open fun initData() {}

    open fun onAfterInit() {}

    fun showLoading(cancelable: Boolean) {
        showLoadingDialog(cancelable)
    }

    fun dismissLoading() {
        dismissLoadingDialog()
    }
}
