// Stand-in for the Tencent SuperPlayer demo module's danmaku item (com.tencent.liteav.demo.superplayer.model).
package com.tencent.liteav.demo.superplayer.model;

import android.graphics.Bitmap;

/** One danmaku: its text, when it shows (seconds into the video) and who sent it. */
public class BarrageBean {

    public String content;
    public int time;
    public String avatar;
    public byte type;
    public boolean isSelf;
    public transient Bitmap bitmap;
    /** 0 while the server has not approved it; only its sender sees it then. */
    public int status = 1;
    public String user_id;

    public BarrageBean(String content, int time, String avatar, byte type, boolean isSelf, Bitmap bitmap) {
        this.content = content;
        this.time = time;
        this.avatar = avatar;
        this.type = type;
        this.isSelf = isSelf;
        this.bitmap = bitmap;
    }
}
