// Stand-in for XPopup (com.lxj.xpopup): the cancel button of a confirm popup was clicked.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
