// Stand-in for the Tencent SuperPlayer demo module's constants (com.tencent.liteav.demo.superplayer).
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    /** What the player plays. */
    public enum PlayerType { VOD, LIVE, LIVE_SHIFT }
}
