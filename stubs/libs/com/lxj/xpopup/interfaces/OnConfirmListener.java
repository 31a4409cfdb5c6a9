// Stand-in for XPopup (com.lxj.xpopup): the confirm button of a confirm popup was clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
