// Stand-in for the Tencent SuperPlayer demo module's window-mode settings popup (com.tencent.liteav.demo.superplayer.ui.player).
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView;

/** A popup holding a VodMoreView; it closes on a touch outside. */
public class WindowPlayerSettingsPop extends PopupWindow {

    /** Told when a settings panel asks to be closed. */
    public interface CloseListener {
        void onClose();
    }

    public final VodMoreView mVodMoreView;

    /** currentSpeed: the playing speed as text, e.g. "1.5"; doublePlaySpeed: the long-press speed. */
    public WindowPlayerSettingsPop(Context context, VodMoreView.Callback callback, String currentSpeed, Float doublePlaySpeed) {
        super(context);
        mVodMoreView = new VodMoreView(context, currentSpeed, doublePlaySpeed != null ? doublePlaySpeed : 2.0f);
        mVodMoreView.setCallback(callback);
        setContentView(mVodMoreView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setSkipStartValue(int seconds) {
        mVodMoreView.setSkipStartValue(seconds);
    }

    public void setSkipEndValue(int seconds) {
        mVodMoreView.setSkipEndValue(seconds);
    }

    public void setSkipCallBack(VodMoreView.SkipCallBack skipCallBack) {
        mVodMoreView.setSkipCallBack(skipCallBack);
    }
}
