/*
 * Logs every group chat message at debug level. It does not parse, store or publish the message,
 * and keeps no state.
 */
package com.nornenix.hhvideo.im.handler;

import android.util.Log;

import com.nornenix.hhvideo.im.bean.AppMessage;

public class GroupChatMessageHandler extends AbstractMessageHandler {

    private static final String TAG = "GroupChatMessageHandler";

    @Override
    protected void process(AppMessage message) {
        Log.d(TAG, "收到群聊消息，message=" + message);
    }

}
