/*
 * Stand-in for the Tencent SuperPlayer demo module's player view (com.tencent.liteav.demo.superplayer):
 * the player layouts place it, and the app plays through its own player, so it is a plain view.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
