/*
 * Logs each message-status report at debug level and does nothing else. It keeps no state.
 */
package com.nornenix.hhvideo.im.handler;

import android.util.Log;

import com.nornenix.hhvideo.im.bean.AppMessage;

public class ServerReportMessageHandler extends AbstractMessageHandler {

    private static final String TAG = "ServerReportMessageHandler";

    @Override
    protected void process(AppMessage message) {
        Log.d(TAG, "收到消息状态报告，message=" + message);
    }

}
