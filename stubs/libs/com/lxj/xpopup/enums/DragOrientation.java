// Stand-in for XPopup (com.lxj.xpopup): the direction a popup is dragged to dismiss it.
package com.lxj.xpopup.enums;

public enum DragOrientation {
    DragToLeft,
    DragToRight,
    DragToUp,
    DragToBottom
}
