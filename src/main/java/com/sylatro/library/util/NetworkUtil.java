/*
 * Answers two questions about the active network through ConnectivityManager: whether one is
 * present and available, and whether it is a mobile-data connection.
 */
package com.sylatro.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态
 *
 */

public class NetworkUtil {

    /**
     * 网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // The service is looked up through the application context, so any context passed in
        // reaches the same service.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, which gives false.
            return info != null && info.isAvailable();
        }
    }

    /**
     * 是否是移动网络
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else {
            // Only TYPE_MOBILE counts. Wi-Fi, Ethernet or any other type gives false, even when
            // connected.
            boolean isMobileNetwork = (info.getType() == ConnectivityManager.TYPE_MOBILE);
            return isMobileNetwork;
        }
    }
}
