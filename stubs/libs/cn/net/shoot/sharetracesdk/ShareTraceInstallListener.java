// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk): the answer to an install-trace request.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData appData);

    void onError(int code, String message);
}
