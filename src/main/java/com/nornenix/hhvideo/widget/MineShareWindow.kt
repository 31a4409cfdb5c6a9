/*
 * Subclasses PopupWindow through its no-argument constructor and adds nothing to it.
 */
package com.nornenix.hhvideo.widget

import android.widget.PopupWindow

class MineShareWindow : PopupWindow()
