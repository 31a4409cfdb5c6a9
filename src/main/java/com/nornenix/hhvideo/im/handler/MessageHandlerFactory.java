/*
 * Maps integer package-type codes to the handler objects that process them. The map is filled
 * once, in a static initializer. Callers look up a handler by code and get null when none is
 * registered for it.
 */
package com.nornenix.hhvideo.im.handler;

import android.util.SparseArray;

import com.nornenix.hhvideo.im.MessageType;

import proto.im.message.videol.MessageOuterClass;

/**
 * 消息处理工厂
 * 用于根据PackageType取出对应的消息处理类
 */
public class MessageHandlerFactory {

    /**
     * Keys are the codes put in the static block. A later put with an equal key replaces the
     * earlier handler.
     */
    private final static SparseArray<IMessageHandler> handlers = new SparseArray<>();

    static {
        // Handlers that have getInstance are stored as those shared instances, so observers of
        // their LiveData fields see what the factory routes to them. Fetching NewMessageHandler's
        // instance here opens the IM database during this class's initialization.
        handlers.put(MessageType.GROUP_CHAT.getCode(), new GroupChatMessageHandler());
        // 订阅房间
        handlers.put(MessageOuterClass.PackageType.PT_SUBSCRIBE_ROOM.getNumber(), SubscribeRoomMessageHandler.getInstance());
        // 同步
        handlers.put(MessageOuterClass.PackageType.PT_SYNC.getNumber(), new SyncMessageHandler());
        // 新消息
        handlers.put(MessageOuterClass.PackageType.PT_MESSAGE.getNumber(), NewMessageHandler.getInstance());
        // 心跳
        handlers.put(MessageOuterClass.PackageType.PT_HEARTBEAT.getNumber(), HeartbeatResponseHandler.getInstance());
        // 撤销消息
        handlers.put(MessageOuterClass.PackageType.PT_REVOKE.getNumber(), RevokeMessageHandler.getInstance());
        // 拉黑/取消拉黑
        handlers.put(MessageOuterClass.PackageType.PT_BLOCK_USER.getNumber(), BlockMessageHandler.getInstance());
        // 封禁用户
        handlers.put(MessageOuterClass.PackageType.PT_BAN_USER.getNumber(), BanUserHandler.getInstance());
    }

    private MessageHandlerFactory(){
    }

    public static IMessageHandler getHandler(int type){
        // Returns null for an unregistered type, so a caller must check the result before calling
        // handle.
        return handlers.get(type);
    }
}
