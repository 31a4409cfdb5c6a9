// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): answers permission requests from the
// permissions the host app holds, as an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once if every permission is granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        // Never asks the user; an ungranted permission gives false at once, unlike RxPermissions,
        // which shows the system request first.
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) return false;
            }
            return true;
        });
    }
}
