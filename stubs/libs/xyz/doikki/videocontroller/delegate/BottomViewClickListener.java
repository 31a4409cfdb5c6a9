// Stand-in for the dkplayer-ui fork's bottom-bar listener (xyz.doikki.videocontroller.delegate).
package xyz.doikki.videocontroller.delegate;

/** Told of taps on the bottom bar's own buttons. */
public interface BottomViewClickListener {

    void onSpeedClick();

    void onDanmakuClick(boolean shown);
}
