// Stand-in for XPopup (com.lxj.xpopup): the options an XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public boolean enableDrag = true;
    /** The popup lives in the activity's content view, so the bar options only record the wish. */
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isCenterHorizontal = false;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isRequestFocus = true;
    public boolean isTouchThrough = false;
    /** Popups are always views in the activity's content here, never windows of their own. */
    public boolean isViewMode = false;
    public int offsetX;
    public int offsetY;
    public int popupWidth;
    public View atView;
    public PopupAnimation popupAnimation;
}
