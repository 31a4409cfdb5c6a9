// Stand-in for the Lebo cast SDK's description of a cast (com.hpplay.sdk.source.bean).
package com.hpplay.sdk.source.bean;

/** What is being cast: the media URL and the receiver's uid. */
public class CastBean {

    public final String url;
    public final String uid;

    public CastBean(String url, String uid) {
        this.url = url;
        this.uid = uid;
    }
}
