// Stand-in for XPopup (com.lxj.xpopup): a popup placed at offsetX/offsetY from the top left of
// the screen; it is dragged towards getDragOrientation() to dismiss it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.DragOrientation;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    protected DragOrientation getDragOrientation() {
        return DragOrientation.DragToLeft;
    }

    @Override
    LayoutParams contentLayoutParams(ViewGroup parent) {
        LayoutParams lp = new LayoutParams(width(LayoutParams.WRAP_CONTENT), LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        lp.leftMargin = popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
        return lp;
    }

    @Override
    DragOrientation dragToDismiss() {
        return getDragOrientation();
    }
}
