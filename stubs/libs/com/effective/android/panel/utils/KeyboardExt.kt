// Stand-in for PanelSwitchHelper (com.effective.android.panel): keyboard helpers.
package com.effective.android.panel.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Focuses this field and shows the soft keyboard for it. */
fun EditText.showSoftInput() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}
