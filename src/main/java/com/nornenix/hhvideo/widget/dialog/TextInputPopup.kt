/*
 * Shows a bottom popup with a text field and a send button. A non-blank trimmed entry is passed to
 * the send callback, which onSendListener can read or replace after construction.
 */
package com.nornenix.hhvideo.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.sylatro.library.util.showToast
import com.lxj.xpopup.core.BottomPopupView
import com.nornenix.hhvideo.R

class TextInputPopup(context: Context,onSendListener:(String)->Unit) :
    BottomPopupView(context) {
    private var _onSendListener=onSendListener
    override fun getImplLayoutId() = R.layout.pop_text_input


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the send click listener is reassigned each time the view is
        // attached.
        setupInputView()
    }

    fun setupInputView() {
        var editText = findViewById<EditText>(R.id.et_input)

        // Keeps the keyboard from switching to full-screen text entry, for example in landscape.
        editText.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN;

        findViewById<TextView>(R.id.tv_send_danmaku).setOnClickListener {
            var text=editText.text.toString().trim()
            // Blank or whitespace-only input shows a toast and leaves the popup open.
            if (TextUtils.isEmpty(text)) {
                "弹幕内容不能为空".showToast()
                return@setOnClickListener
            }
            // Sends the trimmed text, then dismisses the popup.
            _onSendListener(editText.text.toString().trim())
            dismiss()
        }
    }

    var onSendListener:(String)->Unit
        get() {
            return _onSendListener
        }
        set(value) {
            _onSendListener=value
        }
}
