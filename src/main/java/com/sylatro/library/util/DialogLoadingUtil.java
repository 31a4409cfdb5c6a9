/*
 * Shows a loading view in an AlertDialog over the given activity and dismisses it again.
 * showDialog builds a fresh dialog on each call and picks the transparent or plain layout.
 * dismissDialog dismisses whichever dialog was built last. The cancelable flag decides whether the
 * back key can close the dialog.
 */
package com.sylatro.library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylatro.library.R;

/**
 * 加载框
 * <p>
 * usage:
 * <pre>
 * DialogLoadingUtil dialogLodingUtil = new DialogLoadingUtil(getActivity(),false,true);
 * void showDialog()
 * void dismissDialog()
 * </pre>
 */
public class DialogLoadingUtil {

    private final Activity activity;
    /**
     * Replaced on every showDialog call, and null until the first one, so dismissDialog does
     * nothing before then.
     */
    private AlertDialog dialog;
    private View loadingView;
    private TextView loadingText;

    /**
     * Both flags are unboxed in showDialog, so they must be non-null or a NullPointerException
     * follows.
     */
    private final Boolean transparent;
    private final Boolean cancelable;

    public DialogLoadingUtil(Activity activity, Boolean transparent, Boolean cancelable) {
        this.activity = activity;
        this.transparent = transparent;
        this.cancelable = cancelable;
    }

    /**
     * 关闭加载框
     */
    public void dismissDialog() {
        if (dialog != null) {
            // Any exception thrown by dismiss is swallowed, and the method simply returns.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                return;
            }
            if (activity instanceof Activity) {
                if (((Activity) activity).isFinishing()) {
                    return;
                }
            }
        }
    }

    public void showDialog() {
        // A new dialog replaces the field on each call, so only the most recent one can be
        // dismissed through this object.
        dialog = new AlertDialog.Builder(activity, R.style.dialog).create();
        // The transparent flag picks between the two loading layouts. The view is inflated without
        // a parent because it becomes the window's content.
        loadingView = View.inflate(activity, transparent ?
                R.layout.small_loading_view_trans : R.layout.small_loading_view, null);
        loadingText = loadingView.findViewById(R.id.loading_txt);

        // A finishing activity gets no dialog, although the fields above have already been
        // replaced.
        if (activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        dialog.setCancelable(cancelable);
        // show() has to come before setContentView because AlertDialog installs its own layout
        // when it is first shown. Setting the window content afterwards replaces that layout with
        // the loading view.
        dialog.show();
        dialog.getWindow().setContentView(loadingView);
        // 清除 FLAG_ALT_FOCUSABLE_IM 标记
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 不变暗
        dialog.getWindow().setDimAmount(0);
    }
}
