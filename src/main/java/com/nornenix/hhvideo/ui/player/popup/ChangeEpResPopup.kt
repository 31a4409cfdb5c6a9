/*
 * Declares a position-anchored popup base that reuses its parent's layout id unchanged.
 */
package com.nornenix.hhvideo.ui.player.popup

import android.content.Context

import com.lxj.xpopup.core.PositionPopupView

/**
 * 切换集数、切换清晰度的弹出框
 */
open class ChangeEpResPopup(context: Context) : PositionPopupView(context) {

    override fun getImplLayoutId(): Int {
        return super.getImplLayoutId()
    }
}
