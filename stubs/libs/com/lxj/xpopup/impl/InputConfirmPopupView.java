// Stand-in for XPopup (com.lxj.xpopup): the built-in input popup: a confirm popup with a text
// field; confirm hands the field's text to its OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    private EditText editText;
    private OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        super.setListener(null, cancelListener);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void addFields() {
        editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setText(inputContent);
        editText.setTextColor(textColor());
        editText.setHintTextColor(0xFF999999);
        editText.setSingleLine();
        body.addView(editText);
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(editText.getText().toString().trim());
        // Dismisses after every confirm, unlike XPopup, which does so only when autoDismiss is on.
        dismiss();
    }
}
