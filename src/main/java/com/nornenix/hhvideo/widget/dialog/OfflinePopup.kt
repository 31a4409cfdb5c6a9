/*
 * A centred XPopup dialog built from the layout named by getImplLayoutId. onCreate binds the
 * inflated layout (the first child of the content view) and makes its confirm text dismiss the
 * popup.
 */
package com.nornenix.hhvideo.widget.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.LayoutOfflinePopupBinding

/**
 * Tells that the network could not be reached and the app shows what it cached; the button
 * closes it.
 */
class OfflinePopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.layout_offline_popup

    override fun onCreate() {
        super.onCreate()
        LayoutOfflinePopupBinding.bind(popupContentView.getChildAt(0)).tvConfirm.setOnClickListener { dismiss() }
    }
}
