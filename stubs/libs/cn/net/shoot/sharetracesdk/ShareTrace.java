// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk), an install-attribution service: there is
// no service here, so the install parameters come from the system property "sharetrace.params";
// without it the request fails.
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    public static final String PARAMS_PROPERTY = "sharetrace.params";

    /** Answers on the main thread, after the caller returns, as the service's reply would. */
    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        final String params = System.getProperty(PARAMS_PROPERTY);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params != null) {
                listener.onInstall(new AppData(params));
            } else {
                listener.onError(-1, "no install parameters");
            }
        });
    }
}
