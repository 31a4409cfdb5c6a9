// Stand-in for the Lebo cast SDK's play request (com.hpplay.sdk.source.api).
package com.hpplay.sdk.source.api;

/** What to play on the receiver: a media type and its URL. */
public class LelinkPlayerInfo {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
