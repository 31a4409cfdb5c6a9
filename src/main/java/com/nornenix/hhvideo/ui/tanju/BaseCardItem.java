/*
 * Base for cards shown in a stack: subclasses build each card's view, and CardAdapter reads the
 * enabled flag and the three int fields for each position.
 */
package com.nornenix.hhvideo.ui.tanju;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardItem {
    protected Context context;

    public boolean enabled = true;

    private String title;

    int topOffset=15;
    public int cardWidth=15;
    int cardGap=8;

    public BaseCardItem(Context context){
        this.context=context;
    }

    public abstract View getView(View contentView, ViewGroup parent);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
