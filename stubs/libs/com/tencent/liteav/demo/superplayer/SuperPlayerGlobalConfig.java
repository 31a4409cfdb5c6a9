// Stand-in for the Tencent SuperPlayer demo module's global settings (com.tencent.liteav.demo.superplayer).
package com.tencent.liteav.demo.superplayer;

/** Settings shared by every player view. */
public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    /** Whether decoding may use hardware; the switch in the "more" panels toggles it. */
    public boolean enableHWAcceleration = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
