// Stand-in for the Tencent SuperPlayer demo module's base player view (com.tencent.liteav.demo.superplayer.ui.player).
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class AbsPlayer extends RelativeLayout {

    /** The brightness the player views last set, shared by all; -1 while unknown. */
    public static float mScreenBrightness = -1f;

    public AbsPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
