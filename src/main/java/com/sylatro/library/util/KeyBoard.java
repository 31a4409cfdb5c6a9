/*
 * Hides the soft keyboard from whichever view has focus in the given activity, and silently does
 * nothing when that fails.
 */
package com.sylatro.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 隐藏键盘
 */
public class KeyBoard {
    /**
     * Looked up from the first activity passed in, then reused for every later call.
     */
    private static InputMethodManager _imm;

    public static void hideKeyboard(Activity activity) {
        try {
            if (_imm == null) {
                _imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            }
            // With no focused view, getCurrentFocus returns null. The resulting exception is
            // swallowed, so the call simply has no effect.
            _imm.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignore) {

        }
    }
}
