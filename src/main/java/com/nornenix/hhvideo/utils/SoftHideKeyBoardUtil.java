/*
 * Resizes a content layout's height as the soft keyboard shows or hides, judging by how much of
 * the window is visible. The layout is restored to the initialHeight captured by the layout
 * listener.
 */
package com.nornenix.hhvideo.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class SoftHideKeyBoardUtil {

    View rootView;
    private FrameLayout.LayoutParams contentParams;
    private int lastVisibleHeight;
    private int extraHeight;
    boolean needsInit;
    int initialHeight;

    /**
     * Height of the window's visible frame, which shrinks while the keyboard covers part of it.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    final void adjustLayout() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight != lastVisibleHeight) {
            int screenHeight = rootView.getRootView().getHeight();
            // With a 2000-px root and 1200 px visible, the difference of 800 exceeds 500, so the
            // layout becomes 1200 plus extraHeight; at 1900 visible it returns to initialHeight.
            int heightDiff = screenHeight - currentVisibleHeight;

            // 如果键盘高度超过屏幕的 1/4，说明键盘弹出
            if (heightDiff > screenHeight / 4) {
                // 将内容布局的高度设置为可见区域高度
                contentParams.height = (screenHeight - heightDiff)+extraHeight;
            } else {
                // 将内容布局的高度恢复为初始高度
                contentParams.height = initialHeight;
            }

            rootView.requestLayout();
            // 保存当前可见高度
            lastVisibleHeight = currentVisibleHeight;
        }
    }
}
