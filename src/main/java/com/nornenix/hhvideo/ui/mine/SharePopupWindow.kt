package com.nornenix.hhvideo.ui.mine

import android.widget.PopupWindow

/**
 * 分享弹窗
 */
class SharePopupWindow : PopupWindow()
