/*
 * Click handler for a voice message row in the chat list. It keeps the fragment, view holder,
 * message, text view and animation given at bind time. On a click it passes all of them to the
 * fragment's message adapter, which handles the voice playback for that row.
 */
package com.nornenix.hhvideo.ui.chatroom;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornenix.hhvideo.model.ServerPushNewMessage;

public final class VoiceClickListener implements View.OnClickListener {
    public final ChatFragment fragment;
    public final BaseViewHolder holder;
    public final ServerPushNewMessage message;
    public final TextView textView;
    public final AnimationDrawable animation;

    public VoiceClickListener(ChatFragment fragment, BaseViewHolder holder, ServerPushNewMessage message, TextView textView, AnimationDrawable animation) {
        this.fragment = fragment;
        this.holder = holder;
        this.message = message;
        this.textView = textView;
        this.animation = animation;
    }

    @Override
    public final void onClick(View it) {
        fragment.getMsgAdapter().bindVoiceClick(holder, message, textView, animation);
    }
}
