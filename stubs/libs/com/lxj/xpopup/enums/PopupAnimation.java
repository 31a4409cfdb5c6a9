// Stand-in for XPopup (com.lxj.xpopup): how a popup comes in.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromRight,
    TranslateFromBottom
}
