// Stand-in for the com.freddy.im (NettyChat fork) IM client interface.
package com.freddy.im.interf;

import proto.im.message.videol.MessageOuterClass;

/** An IM client: sends request frames and keeps the connection status. */
public interface IMSClientInterface {

    /** Sends one request frame; dropped when not connected. */
    void sendMessage(MessageOuterClass.Input input);

    /** Sets the connection status (see NettyTcpClient's STATUS_ values) and reports a change. */
    void setStatus(int status);
}
