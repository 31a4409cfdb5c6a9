// Stand-in for the com.freddy.im (NettyChat fork) message listener.
package com.freddy.im.listener;

import proto.im.message.videol.MessageOuterClass;

/** What the IM client reports to the app. */
public interface OnMessageListener {

    /** The connection status changed to one of NettyTcpClient's STATUS_ values. */
    void onConnectStatusChanged(int status);

    void onSubscribeRoom(MessageOuterClass.SubscribeRoomOutput subscribeRoomOutput);

    void onSignIn(MessageOuterClass.SignInOutput signInOutput);

    void onSync(MessageOuterClass.SyncOutput syncOutput);
}
