/*
 * Single entry point through which every message handler receives a decoded AppMessage.
 */
package com.nornenix.hhvideo.im.handler;

import com.nornenix.hhvideo.im.bean.AppMessage;

/**
 * 消息处理接口，作为处理消息的基类，任意不同类型的消息处理实现类都要实现此接口
 */
public interface IMessageHandler {

    void handle(AppMessage message);
}
