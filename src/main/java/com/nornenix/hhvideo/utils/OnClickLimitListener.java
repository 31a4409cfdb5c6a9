/*
 * Click listener that runs onSingleClick for the first click, then ignores clicks until a
 * background thread has slept for the interval and enables them again.
 */
package com.nornenix.hhvideo.utils;

import android.view.View;

public abstract class OnClickLimitListener implements View.OnClickListener {
    boolean clickable = true;
    int intervalMillis;

    @Override
    public void onClick(View v) {
        // Clicks that arrive while clickable is false are dropped without calling onSingleClick.
        if (clickable) {
            clickable = false;
            onSingleClick(v);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An unset interval (0) falls back to the default delay of 500 ms;
                        // otherwise this sleeps intervalMillis.
                        if (intervalMillis == 0) {
                            Thread.sleep(500);
                        } else {
                            Thread.sleep(intervalMillis);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupted sleep still enables clicks again, only earlier than the
                        // interval.
                        clickable = true;
                    }
                    clickable = true;
                }
            }).start();

        }
    }

    /**
     * Subclasses put the click action here; it runs on the thread that delivered the click.
     */
    public abstract void onSingleClick(View v);
}
