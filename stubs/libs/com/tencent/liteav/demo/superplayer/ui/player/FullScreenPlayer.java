// Stand-in for the Tencent SuperPlayer demo module's full-screen player view (com.tencent.liteav.demo.superplayer.ui.player).
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.util.AttributeSet;

public class FullScreenPlayer extends AbsPlayer {

    /** Told which entry of a resource (line) list was picked. */
    public interface ResourceClickListener {
        void onClick(int pos);
    }

    public FullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
