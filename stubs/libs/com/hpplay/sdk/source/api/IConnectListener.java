// Stand-in for the Lebo cast SDK's connection listener (com.hpplay.sdk.source.api).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {

    int CONNECT_SUCCESS = 1;

    void onConnect(LelinkServiceInfo serviceInfo, int resultCode);

    void onDisconnect(LelinkServiceInfo serviceInfo, int errorCode, int extra);
}
