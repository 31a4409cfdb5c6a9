// Stand-in for the dkplayer-ui fork's vertical-video settings callback (xyz.doikki.videocontroller.delegate).
package xyz.doikki.videocontroller.delegate;

/** Told when the settings button of a vertical video's full-screen bar is tapped. */
public interface VerticalSettingCallback {

    void onVerticalSetting();
}
