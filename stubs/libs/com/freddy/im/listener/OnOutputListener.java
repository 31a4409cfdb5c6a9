// Stand-in for the com.freddy.im (NettyChat fork) hand-off of received frames to the app.
package com.freddy.im.listener;

import proto.im.message.videol.MessageOuterClass;

/** Receives every frame from the server other than the sign-in reply. */
public interface OnOutputListener {

    void onOutput(MessageOuterClass.Output output);
}
