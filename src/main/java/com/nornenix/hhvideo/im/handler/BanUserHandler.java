/*
 * Decodes ban-user results from incoming messages and publishes each one through banUserResult on
 * the main thread. Only one instance exists, and MessageHandlerFactory registers that same
 * instance. Observers of getInstance().banUserResult therefore see every result that parses.
 */
package com.nornenix.hhvideo.im.handler;

import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nornenix.hhvideo.im.bean.AppMessage;
import com.nornenix.hhvideo.utils.MainThreadHelper;

import proto.im.message.videol.MessageOuterClass;

public class BanUserHandler extends AbstractMessageHandler {

    private static final BanUserHandler INSTANCE = new BanUserHandler();
    private BanUserHandler(){
    }

    public static BanUserHandler getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<MessageOuterClass.BanUserOutput> banUserResult = new MutableLiveData<>();

    @Override
    protected void process(AppMessage message) {
        // A null message, or one without output, is dropped and nothing is published.
        if (message == null) return ;

        if(message.getOutput() == null){
            return;
        }
        MessageOuterClass.Output output = message.getOutput();

        try {
            MessageOuterClass.BanUserOutput banUserOutput = MessageOuterClass.BanUserOutput.parseFrom(output.getData());
            // The setValue call is moved to the main thread because LiveData.setValue must run
            // there.
            MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    banUserResult.setValue(banUserOutput);
                }
            });
        } catch (InvalidProtocolBufferException e) {
            // A payload that fails to parse is only printed, and observers are not notified.
            e.printStackTrace();
        }
    }
}
