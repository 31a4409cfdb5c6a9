/*
 * Handles a sync message pushed by the server. It unwraps the message's output, parses its data
 * bytes as a SyncOutput and hands the result to the message listener of the shared NettyTcpClient
 * instance.
 */
package com.nornenix.hhvideo.im.handler;

import com.freddy.im.netty.NettyTcpClient;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nornenix.hhvideo.im.bean.AppMessage;

import proto.im.message.videol.MessageOuterClass;

/**
 * Describe 服务端推送的消息处理类
 */
public class SyncMessageHandler extends AbstractMessageHandler {

	@Override
	protected void process(AppMessage msg) {
		if (msg == null) {
			return;
		}
		MessageOuterClass.Output output = msg.getOutput();
		if (output == null) {
			return;
		}
		try {
			// The output's raw data is decoded here. If decoding fails, the stack trace is printed
			// and the listener is not called, so that sync is dropped.
			MessageOuterClass.SyncOutput syncOutput = MessageOuterClass.SyncOutput.parseFrom(output.getData());
			syncOutput.getHasMore();
			NettyTcpClient netty = NettyTcpClient.getInstance();
			netty.getMessageListener().onSync(syncOutput);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
