package com.nornenix.hhvideo.utils.update;

import android.app.ProgressDialog;

public class CustomProgressDialog extends ProgressDialog {
    /**
     * Protected, so only subclasses or this package can create one.
     */
    protected CustomProgressDialog() {
        super(null);
    }
}
