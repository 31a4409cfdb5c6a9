// Stand-in for the Tencent SuperPlayer demo module's play request (com.tencent.liteav.demo.superplayer).
package com.tencent.liteav.demo.superplayer;

/** A play request: a media URL. */
public class SuperPlayerModel {

    public String url = "";
}
