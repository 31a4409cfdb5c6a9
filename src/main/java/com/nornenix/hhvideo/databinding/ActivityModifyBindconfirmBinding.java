/*
 * Gives typed access to the views of activity_modify_bindconfirm, whose root must be a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind finds nine required
 * children by ID in field order, then either constructs the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * {@link ActivityModifyBindconfirmBinding} 类封装了 {@code activity_modify_bindconfirm} 中包含的视图。
 * 属性只读。
 */
public final class ActivityModifyBindconfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 验证码
     */
    @NonNull
    public final EditText codeEt;

    /**
     * 清除
     */
    @NonNull
    public final ImageView ivClear;

    /**
     * 验证码发送
     */
    @NonNull
    public final TextView sendTv;

    /**
     * 提交
     */
    @NonNull
    public final ImageView submitTv;

    /**
     * 顶部显示的文本
     */
    @NonNull
    public final TextView topLabelTv;

    /**
     * 账号
     */
    @NonNull
    public final TextView tvAccount;

    /**
     * Bound from R.id.confirmIv. Like every view field here it is required, so removing this ID
     * from the layout makes bind throw.
     */
    @NonNull
    public final ImageView confirmIv;

    @NonNull
    public final TextView resendTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Parameters are positional, and sendTv, topLabelTv, tvAccount, resendTv and userNameTv are
     * all TextViews. A swap among them would compile and would bind the wrong views.
     */
    private ActivityModifyBindconfirmBinding(
        @NonNull LinearLayout rootView,
        @NonNull EditText codeEt,
        @NonNull ImageView ivClear,
        @NonNull TextView sendTv,
        @NonNull ImageView submitTv,
        @NonNull TextView topLabelTv,
        @NonNull TextView tvAccount, @NonNull ImageView confirmIv, @NonNull TextView resendTv,
        @NonNull TextView userNameTv) {
        this.rootView = rootView;
        this.codeEt = codeEt;
        this.ivClear = ivClear;
        this.sendTv = sendTv;
        this.submitTv = submitTv;
        this.topLabelTv = topLabelTv;
        this.tvAccount = tvAccount;
        this.confirmIv = confirmIv;
        this.resendTv = resendTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyBindconfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyBindconfirmBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the new root instead of parent; parent
        // only supplies LayoutParams. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_modify_bindconfirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyBindconfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.codeEt;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            // The layout ID iv_clear maps to ivClear, and tv_account below maps to tvAccount, by
            // dropping each underscore and upper-casing the next letter.
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.sendTv;
            TextView sendTv = ViewBindings.findChildViewById(rootView, id);
            if (sendTv == null) {
                break missingId;
            }

            // Assigned to an ImageView, so the view carrying the submitTv ID must be an ImageView,
            // or the lookup fails with a ClassCastException.
            id = R.id.submitTv;
            ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            id = R.id.topLabelTv;
            TextView topLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (topLabelTv == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.confirmIv;
            ImageView confirmIv = ViewBindings.findChildViewById(rootView, id);
            if (confirmIv == null) {
                break missingId;
            }

            id = R.id.resendTv;
            TextView resendTv = ViewBindings.findChildViewById(rootView, id);
            if (resendTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups have succeeded; the root is cast to LinearLayout
            // at this point.
            return new ActivityModifyBindconfirmBinding((LinearLayout) rootView, codeEt, ivClear, sendTv, submitTv,
                topLabelTv, tvAccount, confirmIv, resendTv, userNameTv);
        }
        // Resolves the ID left behind by the failed lookup. For example, if codeEt and ivClear are
        // found but sendTv is not, the name ends in id/sendTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
