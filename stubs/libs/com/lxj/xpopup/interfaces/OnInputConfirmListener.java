// Stand-in for XPopup (com.lxj.xpopup): the confirm button of an input popup was clicked.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
