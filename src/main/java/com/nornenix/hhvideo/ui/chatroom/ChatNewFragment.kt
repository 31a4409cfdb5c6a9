/*
 * Hosts a chat page in a WebView: createView sets the activity's keyboard mode and inflates the
 * binding, then initView tells app-wide observers the chat room opened and configures the WebView.
 * The view cache is emptied when the view is destroyed.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.databinding.FragmentChatWebviewBinding
import com.nornenix.hhvideo.viewmodel.ChatRoomModel

class ChatNewFragment: BaseFragment<ChatRoomModel, FragmentChatWebviewBinding>(){

    private var hidden = false
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun initData() {

    }

    override fun initListener() {
    }

    override fun onVisible() {
    }

    override fun onResumeAgain() {
    }

    override fun initView() {
        super.initView()
        // postValue hands true to observers later on the main thread, so they react after initView
        // returns.
        App.eventViewModel.chatRoomOpened.postValue(true)
        mBinding.webView.apply {
            setBackgroundColor(Color.BLACK)
            // Lets loaded pages use localStorage and sessionStorage.
            settings.domStorageEnabled = true
        }
    }

    override fun lazyLoadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Changes the whole activity window, so the hidden-keyboard, pan-not-resize mode stays
        // after this fragment leaves.
        this.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Passing false leaves attaching the root to the fragment manager, which adds it to
        // container.
        mBinding = FragmentChatWebviewBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 清空
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
    }
}
