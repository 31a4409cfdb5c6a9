/*
 * Subclasses ProgressDialog with a constructor that only forwards the context.
 */
package com.nornenix.hhvideo.utils.update;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
    }
}
