/*
 * Base for fragments whose own layout is wrapped in a RootView with its title bar hidden, and
 * whose ViewModel is shared with the host activity. onCreateView builds the wrapper and obtains
 * the ViewModel. It then runs createObserver, initView, initData and initListener in that order,
 * and last links the ViewModel's loading events to the loading dialog. onResume calls lazyLoadData
 * on the first resume after each view creation, calls onResumeAgain on later resumes, then calls
 * onVisible.
 */
package com.sylatro.library.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.sylatro.library.base.view.RootView
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.dismissLoading
import com.sylatro.library.ext.showLoading as showLoadingDialog
import com.sylatro.library.util.getVmClazz
import com.sylatro.library.util.showToast
import androidx.lifecycle.ViewModelProvider

/**
 * @Description: fragment基类,所有的fragment都需继承于此类
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseFragment<VM : BaseViewModel, T : ViewBinding> : Fragment(), View.OnClickListener {

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    lateinit var mBinding: T
    lateinit var mRootView: RootView

    private var mResumed: Boolean = false
    private var userVisible: Boolean = false

    private var lastClickTime: Long = 0
    private var isFirstResume = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not an AppCompatActivity; mActivity is later the
        // ViewModel owner and the RootView's context.
        mActivity = context as AppCompatActivity
    }

    override fun onClick(view: View?) {
        // Clicks within 300 ms of the last accepted one are dropped: if one is accepted at 1000, a
        // click at 1250 is ignored and one at 1301 passes. The time is stored after onViewClick
        // returns, so the window counts from the end of the handler.
        if (System.currentTimeMillis() - lastClickTime > 300) {
            onViewClick(view)
            lastClickTime = System.currentTimeMillis()
        }
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset here so a recreated view calls lazyLoadData again on its next resume instead of
        // onResumeAgain.
        isFirstResume = true
        mRootView = RootView(mActivity)
        val mContentView = this.createView(inflater, container, savedInstanceState)

        mRootView.setContentView(mContentView)
        // Must be set before createObserver and observeLoadingState, which both read mViewModel.
        mViewModel = createViewModel()
        mRootView.hideTitleBar()

        createObserver()

        initView()
        initData()
        initListener()

        observeLoadingState()
        return mRootView
    }

    private fun observeLoadingState() {
        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed.
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner, {
            showLoading(it)
        })
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner, {
            hideLoading()
        })

    }


    abstract fun lazyLoadData()

    override fun onResume() {
        super.onResume()
        mResumed = true
        if (isFirstResume) {
            isFirstResume = false
            lazyLoadData()
        } else {
            onResumeAgain()
        }
        initImmersionBar()
        onVisible()
    }

    open fun onResumeAgain() {}

    open fun initImmersionBar() {}


    open fun createObserver() {
        // The activity is the lifecycle owner here, so this observer stays registered across view
        // recreations until the activity is destroyed.
        mViewModel.message.observe(requireActivity(), {
            it?.let { it.showToast() }
        })
    }

    open fun initView() {}

    open fun initListener() {}

    open fun onVisible() {

    }

    open fun onViewClick(v: View?) {
    }

    open fun initData() {}

    private fun createViewModel(): VM {
        // Scoped to the activity, so fragments of the same host that ask for the same class
        // returned by getVmClazz(this) share one instance.
        return ViewModelProvider(mActivity).get(getVmClazz(this))
    }

    fun showLoading(cancelable: Boolean) {
        showLoadingDialog(cancelable)
    }

    fun hideLoading() {
        dismissLoading()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // onVisible can run from this hint as well as from onResume, so overrides may see repeated
        // calls.
        if (userVisible) {
            onVisible()
        }
    }
}
