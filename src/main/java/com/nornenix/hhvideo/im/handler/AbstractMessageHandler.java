/*
 * Routes handle straight to process, so a subclass adds its handling by implementing process only.
 */
package com.nornenix.hhvideo.im.handler;

import com.nornenix.hhvideo.im.bean.AppMessage;

public abstract class AbstractMessageHandler implements IMessageHandler {

    @Override
    public void handle(AppMessage message) {
        process(message);
    }

    protected abstract void process(AppMessage message);

}
