// Stand-in for XPopup (com.lxj.xpopup): the built-in confirm popup: title, content and a
// cancel and a confirm button; either button closes it after calling its listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ConfirmPopupView extends CenterPopupView {
    public boolean isHideCancel;
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence hint;
    protected CharSequence cancelText = "取消";
    protected CharSequence confirmText = "确定";
    protected LinearLayout body;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public void setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
    }

    public void setCancelText(CharSequence cancelText) {
        if (!TextUtils.isEmpty(cancelText)) this.cancelText = cancelText;
    }

    public void setConfirmText(CharSequence confirmText) {
        if (!TextUtils.isEmpty(confirmText)) this.confirmText = confirmText;
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    protected int textColor() {
        return popupInfo.isDarkTheme ? 0xFFEEEEEE : 0xFF333333;
    }

    protected int dp(float value) {
        return XPopupUtils.dp2px(getContext(), value);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(20), dp(16), dp(20), dp(8));
        body.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(popupInfo.isDarkTheme ? 0xFF2B2B2B : 0xFFFFFFFF);
        background.setCornerRadius(dp(12));
        body.setBackground(background);
        if (!TextUtils.isEmpty(title)) body.addView(text(title, 18));
        if (!TextUtils.isEmpty(content)) body.addView(text(content, 15));
        addFields();
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) {
            TextView cancel = button(cancelText, textColor());
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
            buttons.addView(cancel);
        }
        TextView confirm = button(confirmText, 0xFFF54100);
        confirm.setOnClickListener(v -> onConfirmClick());
        buttons.addView(confirm);
        body.addView(buttons);
        popupContentView.addView(body);
    }

    /** Room for the input of InputConfirmPopupView, between the texts and the buttons. */
    protected void addFields() {
    }

    protected void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
        // This stub always dismisses after the listener, unlike XPopup, which dismisses only when
        // the builder's autoDismiss is on.
        dismiss();
    }

    private TextView text(CharSequence value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(textColor());
        view.setPadding(0, dp(4), 0, dp(8));
        return view;
    }

    private TextView button(CharSequence value, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setPadding(dp(16), dp(12), dp(4), dp(12));
        return view;
    }
}
