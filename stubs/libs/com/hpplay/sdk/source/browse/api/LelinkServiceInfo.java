// Stand-in for the Lebo cast SDK's receiver description (com.hpplay.sdk.source.browse.api).
package com.hpplay.sdk.source.browse.api;

/** A cast receiver found by browsing. */
public class LelinkServiceInfo {

    private final String uid;
    private final String name;

    public LelinkServiceInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
