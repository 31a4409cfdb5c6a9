// Stand-in for XPopup (com.lxj.xpopup): a popup in the middle of the screen, moved by the
// builder's offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    float restingTranslationX() {
        return popupInfo.offsetX;
    }

    @Override
    float restingTranslationY() {
        return popupInfo.offsetY;
    }
}
