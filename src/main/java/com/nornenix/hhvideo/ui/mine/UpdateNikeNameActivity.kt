/*
 * Lets the user edit either a nickname or a username from one screen, chosen by the "type" extra:
 * 0 means nickname and any other value means username. start() puts the current value and the type
 * into the Intent. onViewModelReady reads them back and sets the title, the hint and a save
 * action. The save action trims the field, shows a toast for an empty value and otherwise sends
 * the value to the view model. When nickNameData emits, the activity shows a toast and finishes.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.databinding.ActivityUpdateNikeNameBinding
import com.nornenix.hhvideo.viewmodel.UserInfoViewModel

class UpdateNikeNameActivity : BaseVMActivity<UserInfoViewModel, ActivityUpdateNikeNameBinding>() {
    //昵称 或 用户名
    private var nickName = ""

    //0 昵称 1 用户名
    private var type = 0

    override fun onInitViews() {
        super.onInitViews()
        // Fills the field from nickName, which holds the Intent value only if onViewModelReady has
        // already run; otherwise it is still the empty default.
        mBinding.nickEdit.setText(nickName)
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.nickNameData.observe(this) {
            "修改成功".showToast()
            finish()
        }
    }

    override fun getContentView(): View {
        val binding = ActivityUpdateNikeNameBinding.inflate(layoutInflater)
        mBinding = binding
        return mBinding.root
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Requires the "data" extra, because getStringExtra returns null when the extra is absent
        // and the cast to String would then throw. start() always supplies it.
        nickName = intent.getStringExtra("data") as String
        type = intent.getIntExtra("type",0)
        // Any type other than 0 is username mode, so type 1 gets the username title and the extra
        // hint text.
        if(type == 0){
            rootView.setTitleText("修改昵称")
            mBinding.nickEdit.hint = ""
        }else{
            rootView.setTitleText("修改用户名")
            mBinding.nickEdit.hint = "必须包含字母和数字"
        }
        rootView.setRightText("保存") {
            if (mBinding.nickEdit.text != null) {
                // Trimmed, so input made only of spaces becomes empty and is rejected below.
                nickName = mBinding.nickEdit.text.toString().trim()
            }
            if (nickName.isEmpty()) {
                (if(type == 0) "昵称不能为空" else "用户名不能为空").showToast()
            } else {
                // The same type flag chooses which view model request receives the value.
                if(type == 0){
                    viewModel.requestSetNickNameData(nickName)
                }else{
                    viewModel.requestSetUserNameData(nickName)
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding.run {

        }
    }

    companion object {
        /**
         * 启动
         */
        fun start(
            context: Context?,
            nickName: String,
            type: Int
        ) {
            val intent = Intent(context, UpdateNikeNameActivity::class.java)
            intent.putExtra("data", nickName)
            intent.putExtra("type", type)
            // With a null context nothing is started, because of the safe call.
            context?.startActivity(intent)
        }
    }
}
