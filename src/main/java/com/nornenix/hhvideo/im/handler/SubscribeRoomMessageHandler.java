/*
 * Handles the server's reply to a room subscription. It publishes the room connection count and
 * reports success or failure to the NettyTcpClient subscribe callback. On success it immediately
 * sends a sync request.
 */
package com.nornenix.hhvideo.im.handler;

import androidx.lifecycle.MutableLiveData;

import com.freddy.im.netty.NettyTcpClient;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nornenix.hhvideo.im.RequestMessageBuilder;
import com.nornenix.hhvideo.im.bean.AppMessage;

import proto.im.message.videol.MessageOuterClass;

public class SubscribeRoomMessageHandler extends AbstractMessageHandler {

    private static final SubscribeRoomMessageHandler INSTANCE = new SubscribeRoomMessageHandler();
    private SubscribeRoomMessageHandler(){
    }

    public static SubscribeRoomMessageHandler getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Long> roomConnsResult = new MutableLiveData<>();

    @Override
    protected void process(AppMessage message) {
        if (message == null) return;

        if(message.getOutput() == null){
            return;
        }
        MessageOuterClass.Output output = message.getOutput();
        try {
            MessageOuterClass.SubscribeRoomOutput subscribeRoomOutput
                    = MessageOuterClass.SubscribeRoomOutput.parseFrom(output.getData());
            long code = subscribeRoomOutput.getCode();
            // The count is posted before the code check, so it is published on failure as well as
            // on success. postValue may be called from any thread.
            roomConnsResult.postValue(subscribeRoomOutput.getRoomConns());
            // Only code 1 counts as success, and the success callback runs before the sync input
            // built with argument 1 is sent. Any other code, for example 2, goes to onFailure
            // narrowed to int.
            if (code == 1) {
                // 订阅成功后发起同步
                NettyTcpClient.getInstance().getSubscribeRoomCallback().onSuccess(subscribeRoomOutput);
                MessageOuterClass.Input syncInput = RequestMessageBuilder.INSTANCE.buildSyncInput(1);
                NettyTcpClient.getInstance().sendMessage(syncInput);
            } else {
                // 订阅失败，回传错误码
                NettyTcpClient.getInstance().getSubscribeRoomCallback().onFailure((int) code);
            }
        } catch (InvalidProtocolBufferException e) {
            // A payload that fails to parse neither updates the count nor calls the callback.
            e.printStackTrace();
        }
    }

}
