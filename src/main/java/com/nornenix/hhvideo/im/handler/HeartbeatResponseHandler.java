/*
 * Decodes heartbeat replies and publishes each one through heartbeatResult on the main thread.
 * MessageHandlerFactory registers the single instance returned by getInstance. Observers of that
 * instance's field therefore receive every reply that parses.
 */
package com.nornenix.hhvideo.im.handler;

import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nornenix.hhvideo.im.bean.AppMessage;
import com.nornenix.hhvideo.utils.MainThreadHelper;

import proto.im.message.videol.MessageOuterClass;

public class HeartbeatResponseHandler extends AbstractMessageHandler {

    private static final HeartbeatResponseHandler INSTANCE = new HeartbeatResponseHandler();
    private HeartbeatResponseHandler(){
    }

    public static HeartbeatResponseHandler getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<MessageOuterClass.HeartBeatOutput> heartbeatResult = new MutableLiveData<>();

    @Override
    protected void process(AppMessage message) {
        // Null messages and messages without output return before any parsing.
        if (message == null) return ;

        if(message.getOutput() == null){
            return;
        }
        MessageOuterClass.Output output = message.getOutput();

        try {
            MessageOuterClass.HeartBeatOutput heartBeatOutput = MessageOuterClass.HeartBeatOutput.parseFrom(output.getData());
            MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // setValue runs inside runOnMainThread because LiveData allows setValue only
                    // on the main thread.
                    heartbeatResult.setValue(heartBeatOutput);
                }
            });
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is printed and that reply is dropped.
            e.printStackTrace();
        }
    }

}
