/*
 * Global-layout listener that records the root view's height on its first pass, then calls the
 * owner's adjustLayout on every pass.
 */
package com.nornenix.hhvideo.utils;

import android.view.ViewTreeObserver;

class SoftHideKeyBoardUtil$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    SoftHideKeyBoardUtil owner;

    @Override
    public void onGlobalLayout() {
        if (owner.needsInit) {
            owner.initialHeight = owner.rootView.getHeight();
            owner.needsInit = false;
        }
        owner.adjustLayout();
    }
}
