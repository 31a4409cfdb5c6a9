// Stand-in for the Lebo cast SDK's bind callback (com.hpplay.sdk.source.api).
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {

    void onBindCallback(boolean success);
}
