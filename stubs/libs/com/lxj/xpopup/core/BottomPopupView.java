// Stand-in for XPopup (com.lxj.xpopup): a full-width popup at the bottom that slides up and can be
// dragged down to dismiss it (unless enableDrag(false)).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.DragOrientation;
import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentLayoutParams(ViewGroup parent) {
        return new LayoutParams(width(LayoutParams.MATCH_PARENT), LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    PopupAnimation defaultAnimation() {
        return PopupAnimation.TranslateFromBottom;
    }

    @Override
    DragOrientation dragToDismiss() {
        return DragOrientation.DragToBottom;
    }
}
