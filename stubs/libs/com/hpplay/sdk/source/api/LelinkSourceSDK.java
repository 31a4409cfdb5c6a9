/*
 * Stand-in for the Lebo cast SDK (com.hpplay.sdk.source): a plain device service with no real
 * receivers. Browsing finds the receivers named by the system property "lebo.devices"
 * (comma-separated names; none by default). Connecting to one and playing or stopping on it
 * changes its state and calls the listeners, always later on the main thread.
 */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {

    /** onError's what and extra when nothing is connected: the receiver is not online. */
    public static final int PUSH_ERROR = 210000;
    public static final int PUSH_ERROR_NOT_ONLINE = 210004;

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler main = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private LelinkServiceInfo connected;
    private CastBean playing;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setConnectListener(IConnectListener listener) {
        connectListener = listener;
        return this;
    }

    public LelinkSourceSDK setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
        return this;
    }

    /** Binds the service; there is no account to check, so it always succeeds. */
    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        main.post(() -> listener.onBindCallback(true));
    }

    public void startBrowse() {
        List<LelinkServiceInfo> found = new ArrayList<>();
        for (String name : System.getProperty("lebo.devices", "").split(",")) {
            if (!name.trim().isEmpty()) found.add(new LelinkServiceInfo("lebo-" + name.trim(), name.trim()));
        }
        main.post(() -> {
            if (browseListener != null) browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
        });
    }

    public void connect(LelinkServiceInfo info) {
        main.post(() -> {
            LelinkServiceInfo old = connected;
            connected = info;
            if (connectListener == null) return;
            if (old != null && old != info) connectListener.onDisconnect(old, 0, 0);
            // This always reports success, with no network step; the SDK's own connect can fail
            // and then reports the failure through onDisconnect.
            connectListener.onConnect(info, IConnectListener.CONNECT_SUCCESS);
        });
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        main.post(() -> {
            CastBean bean = new CastBean(info.getUrl(), connected != null ? connected.getUid() : null);
            if (connected == null) {
                if (playerListener != null) playerListener.onError(bean, PUSH_ERROR, PUSH_ERROR_NOT_ONLINE);
                return;
            }
            playing = bean;
            if (playerListener != null) {
                playerListener.onLoading(bean);
                playerListener.onStart(bean);
            }
        });
    }

    public void stopPlay() {
        main.post(() -> {
            CastBean bean = playing;
            playing = null;
            if (bean != null && playerListener != null) playerListener.onStop(bean);
        });
    }
}
