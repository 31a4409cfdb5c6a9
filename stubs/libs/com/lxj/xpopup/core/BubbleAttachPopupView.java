// Stand-in for XPopup (com.lxj.xpopup): an attach popup drawn inside a rounded bubble.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.lxj.xpopup.util.XPopupUtils;

public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentLayoutParams(ViewGroup parent) {
        // No arrow points at atView here, unlike XPopup's bubble, which has one.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(popupInfo.isDarkTheme ? 0xFF333333 : 0xFFFFFFFF);
        bubble.setCornerRadius(XPopupUtils.dp2px(getContext(), 8));
        popupContentView.setBackground(bubble);
        return super.contentLayoutParams(parent);
    }
}
