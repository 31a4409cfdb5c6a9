/*
 * Turns each incoming new-message payload into a Message, publishes it to messageResult, and
 * stores both the message and its sender in the IM database. The two DAOs are fetched once, when
 * the single instance is built, so BaseApp's context must be available by then. process decodes
 * the protobuf and takes the quote fields either from the local database or from the payload. It
 * posts the result to the main thread, then writes the sender and the message on the calling
 * thread.
 */
package com.nornenix.hhvideo.im.handler;

import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sylatro.library.base.BaseApp;
import com.nornenix.hhvideo.im.bean.AppMessage;
import com.nornenix.hhvideo.im.db.ImDatabase;
import com.nornenix.hhvideo.im.db.bean.Message;
import com.nornenix.hhvideo.im.db.bean.Sender;
import com.nornenix.hhvideo.im.db.dao.MessageDao;
import com.nornenix.hhvideo.im.db.dao.SenderDao;
import com.nornenix.hhvideo.utils.MainThreadHelper;

import proto.im.message.videol.MessageOuterClass;

public class NewMessageHandler extends AbstractMessageHandler {

    private static final NewMessageHandler INSTANCE = new NewMessageHandler();

    public static NewMessageHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Observers receive the same Message object twice for each processed message: once before the
     * database writes and once after them.
     */
    public MutableLiveData<Message> messageResult = new MutableLiveData<>();

    private final MessageDao messageDao;
    private final SenderDao senderDao;
    /**
     * This runs during class initialization, so the first getInstance call opens the database
     * through ImDatabase.
     */
    private NewMessageHandler(){
        messageDao = ImDatabase.Companion.getDatabase(BaseApp.getAppContext()).messageDao();
        senderDao = ImDatabase.Companion.getDatabase(BaseApp.getAppContext()).senderDao();
    }

    @Override
    protected void process(AppMessage message) {
        // Null messages and messages without output are ignored, and nothing is written.
        if (message == null) return;

        if(message.getOutput() == null){
            return;
        }
        MessageOuterClass.Output output = message.getOutput();

        try {
            MessageOuterClass.MessageOutput messageOutput = MessageOuterClass.MessageOutput.parseFrom(output.getData());

            // 取出消息
            MessageOuterClass.Message byteStringMessage = messageOutput.getMessage();
            // 取出发送者
            MessageOuterClass.Sender protoSender = byteStringMessage.getSender();
            Message dbMessage;
            // A positive linkSeq means the quoted message is taken from the local database.
            // getMessage may return null, in which case the embedded linkMessage supplies the quote fields.
            if (byteStringMessage.getLinkSeq() > 0) {
                // 引用的消息从本地数据库取
                Message lastMessage = messageDao.getMessage((int) byteStringMessage.getLinkSeq());
                // Arguments are positional: the first is linkSeq and the sixth is the message's
                // own seq. Each long id, seq, level and member type is narrowed with (int),
                // keeping only the low 32 bits, so a seq of 4294967301 is stored as 5. When a row
                // is found, that row's own linkname, linkcontent and linktime are copied, not its
                // content or sender.
                dbMessage = new Message(
                        (int) byteStringMessage.getLinkSeq(),
                        byteStringMessage.getReceiverTypeValue(),
                        (int) byteStringMessage.getReceiverId(),
                        byteStringMessage.getMessageTypeValue(),
                        byteStringMessage.getMessageContent(),
                        (int) byteStringMessage.getSeq(),
                        byteStringMessage.getSendTime(),
                        byteStringMessage.getStatusValue(),
                        // 发送人
                        (int) protoSender.getSenderId(),
                        protoSender.getSenderTypeValue(),
                        protoSender.getAvatarUrl(), protoSender.getNickname(),
                        (int) protoSender.getRankLevel(),
                        protoSender.getRankColor(),
                        protoSender.getRankName(),
                        protoSender.getRankImg(),
                        (int) protoSender.getMemberType(),
                        0,
                        // linkMessage
                        lastMessage != null ? lastMessage.getLinkname() : byteStringMessage.getLinkMessage().getSenderName(),
                        lastMessage != null ? lastMessage.getLinkcontent() : byteStringMessage.getLinkMessage().getMessageContent(),
                        lastMessage != null ? lastMessage.getLinktime() : byteStringMessage.getLinkMessage().getSendTime());
            } else {
                // When linkSeq is zero or negative, the quote fields come straight from the
                // payload's linkMessage, and that linkSeq value is still stored as the first
                // argument.
                dbMessage = new Message(
                        (int) byteStringMessage.getLinkSeq(),
                        byteStringMessage.getReceiverTypeValue(),
                        (int) byteStringMessage.getReceiverId(),
                        byteStringMessage.getMessageTypeValue(),
                        byteStringMessage.getMessageContent(),
                        (int) byteStringMessage.getSeq(),
                        byteStringMessage.getSendTime(),
                        byteStringMessage.getStatusValue(),
                        // 发送人
                        (int) protoSender.getSenderId(),
                        protoSender.getSenderTypeValue(),
                        protoSender.getAvatarUrl(), protoSender.getNickname(),
                        (int) protoSender.getRankLevel(),
                        protoSender.getRankColor(),
                        protoSender.getRankName(),
                        protoSender.getRankImg(),
                        (int) protoSender.getMemberType(),
                        0,
                        // linkMessage
                        byteStringMessage.getLinkMessage().getSenderName(),
                        byteStringMessage.getLinkMessage().getMessageContent(),
                        byteStringMessage.getLinkMessage().getSendTime());
            }
            // This first publish happens before any database write, so an observer can see the
            // message before it is stored.
            MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    messageResult.setValue(dbMessage);
                }
            });

            // 更新Sender表
            MessageOuterClass.Sender sender = byteStringMessage.getSender();

            // SenderDao_Impl implements insertSender as an INSERT OR REPLACE in its own
            // transaction, so a row that conflicts on a key is replaced with these fields.
            senderDao.insertSender(new Sender(
                    sender.getSenderTypeValue(),
                    (int)sender.getSenderId(),
                    sender.getAvatarUrl(), sender.getNickname(),
                    (int) sender.getRankLevel(),
                    sender.getRankColor(),
                    sender.getRankName(),
                    sender.getRankImg(),
                    (int) sender.getMemberType()));
            // 更新Message表
            messageDao.insertMessages(dbMessage);

            // After both writes finish, the same object is published again.
            MainThreadHelper.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    messageResult.setValue(dbMessage);
                }
            });
        } catch (InvalidProtocolBufferException e) {
            // Only InvalidProtocolBufferException is printed and swallowed. Exceptions thrown by
            // the DAOs are not caught here and propagate to the caller of handle.
            e.printStackTrace();
        }
    }
}
