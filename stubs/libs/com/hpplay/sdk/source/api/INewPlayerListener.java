// Stand-in for the Lebo cast SDK's playback listener (com.hpplay.sdk.source.api).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

/** Told how playback on the connected receiver goes. */
public interface INewPlayerListener {

    void onStart(CastBean castBean);

    void onPause(CastBean castBean);

    void onStop(CastBean castBean);

    void onLoading(CastBean castBean);

    void onCompletion(CastBean castBean, int duration);

    void onError(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, int extra);

    void onInfo(CastBean castBean, int what, String msg);

    void onSeekComplete(CastBean castBean, int position);

    void onPositionUpdate(CastBean castBean, long position, long duration);

    void onVolumeChanged(CastBean castBean, float percent);
}
