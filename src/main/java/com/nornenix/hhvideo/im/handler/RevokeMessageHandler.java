/*
 * Applies a revoke notice. It calls MessageDao.updateState with 1 and the first revoked seq, then
 * publishes that seq through revokeResult.
 */
package com.nornenix.hhvideo.im.handler;

import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sylatro.library.base.BaseApp;
import com.nornenix.hhvideo.im.bean.AppMessage;
import com.nornenix.hhvideo.im.db.ImDatabase;
import com.nornenix.hhvideo.im.db.dao.MessageDao;
import com.nornenix.hhvideo.utils.MainThreadHelper;

import proto.im.message.videol.MessageOuterClass;

import java.util.List;

public class RevokeMessageHandler extends AbstractMessageHandler {

    private static final RevokeMessageHandler INSTANCE = new RevokeMessageHandler();
    private RevokeMessageHandler(){
    }

    public static RevokeMessageHandler getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Integer> revokeResult = new MutableLiveData<>();

    @Override
    protected void process(AppMessage message) {
        if (message == null) return;

        if(message.getOutput() == null){
            return;
        }
        MessageOuterClass.Output output = message.getOutput();
        try {
            MessageOuterClass.RevokeMessageOutput revokeMessageOutput = MessageOuterClass.RevokeMessageOutput.parseFrom(output.getData());
            // 取出撤销的messageSeq
            List<Long> seqsList = revokeMessageOutput.getSeqsList();
            // An empty seq list ends processing with no database change and nothing published.
            if (seqsList.size() <= 0) {
                return;
            }
            // The DAO is fetched from ImDatabase on every call rather than kept in a field.
            MessageDao messageDao = ImDatabase.Companion.getDatabase(BaseApp.getAppContext()).messageDao();
            // Only the first seq is used, narrowed to int. For seqs [17, 18], only 17 is updated
            // and published.
            int seq =(int)seqsList.get(0).longValue();
            messageDao.updateState(1, seq);
            // postValue delivers on a later main-loop pass. Either way, the seq reaches observers
            // only after updateState has returned.
            MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    revokeResult.postValue(seq);
                }
            });
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is printed, and the database is left untouched.
            e.printStackTrace();
        }
    }
}
