/*
 * Decodes block-user results and sends each one, on the main thread, to one of two LiveData fields
 * chosen by isBlock. MessageHandlerFactory registers this class's single instance. Screens that
 * observe blockedResult or unblockedResult through getInstance therefore receive these results.
 */
package com.nornenix.hhvideo.im.handler;

import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nornenix.hhvideo.im.bean.AppMessage;
import com.nornenix.hhvideo.utils.MainThreadHelper;

import proto.im.message.videol.MessageOuterClass;

public class BlockMessageHandler extends AbstractMessageHandler {

    private static final BlockMessageHandler INSTANCE = new BlockMessageHandler();
    private BlockMessageHandler(){
    }

    public static BlockMessageHandler getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<MessageOuterClass.BlockUserOutput> blockedResult = new MutableLiveData<>();
    public MutableLiveData<MessageOuterClass.BlockUserOutput> unblockedResult = new MutableLiveData<>();

    @Override
    protected void process(AppMessage message) {
        // Messages that are null or carry no output are ignored before parsing.
        if (message == null) return ;

        if(message.getOutput() == null){
            return;
        }
        MessageOuterClass.Output output = message.getOutput();

        try {
            MessageOuterClass.BlockUserOutput blockUserOutput = MessageOuterClass.BlockUserOutput.parseFrom(output.getData());
            // isBlock 1 goes to blockedResult, while 2 and 0 both go to unblockedResult. Any other
            // value publishes nothing; for example, isBlock 3 leaves both fields unchanged.
            if (blockUserOutput.getIsBlock() == 1) {
                // 已经拉黑
                MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each branch wraps setValue in runOnMainThread because LiveData requires
                        // setValue on the main thread.
                        blockedResult.setValue(blockUserOutput);
                    }
                });
            } else if (blockUserOutput.getIsBlock() == 2) {
                // 已经取消拉黑
                MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        unblockedResult.setValue(blockUserOutput);
                    }
                });
            } else if (blockUserOutput.getIsBlock() == 0) {
                // 被解除拉黑
                MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        unblockedResult.setValue(blockUserOutput);
                    }
                });
            }
        } catch (InvalidProtocolBufferException e) {
            // An undecodable payload is printed, and neither LiveData field changes.
            e.printStackTrace();
        }
    }
}
