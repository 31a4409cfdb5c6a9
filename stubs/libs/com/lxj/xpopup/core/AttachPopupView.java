// Stand-in for XPopup (com.lxj.xpopup): a popup attached to the builder's atView, below it when
// it fits there and above it otherwise, aligned to its left edge or centred on it
// (isCenterHorizontal), then moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentLayoutParams(ViewGroup parent) {
        LayoutParams lp = new LayoutParams(width(LayoutParams.WRAP_CONTENT), LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        View atView = popupInfo.atView;
        if (atView == null) return lp;
        int[] at = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        int left = at[0] - origin[0];
        int top = at[1] - origin[1];
        popupContentView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
        int w = popupContentView.getMeasuredWidth();
        int h = popupContentView.getMeasuredHeight();
        int x = (popupInfo.isCenterHorizontal ? left + (atView.getWidth() - w) / 2 : left) + popupInfo.offsetX;
        int y = (top + atView.getHeight() + h <= parent.getHeight() ? top + atView.getHeight() : top - h)
                + popupInfo.offsetY;
        lp.leftMargin = Math.max(0, Math.min(x, parent.getWidth() - w));
        lp.topMargin = Math.max(0, y);
        return lp;
    }
}
