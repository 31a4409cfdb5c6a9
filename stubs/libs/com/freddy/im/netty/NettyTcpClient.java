/*
 * Stand-in for the com.freddy.im (NettyChat fork) TCP client, over a plain java.net.Socket.
 * Framing, both ways: a 4-byte big-endian length, then that many bytes of one protobuf message;
 * the client writes MessageOuterClass.Input and reads MessageOuterClass.Output.
 * connect() sends the given sign-in frame first; the sign-in reply (PT_SIGN_IN) goes to
 * OnMessageListener.onSignIn, every other frame to the OnOutputListener. A lost or refused
 * connection reports STATUS_ERROR and is tried again after RECONNECT_DELAY_MS, until close().
 */
package com.freddy.im.netty;

import com.freddy.im.IMSConfig;
import com.freddy.im.interf.IMSClientInterface;
import com.freddy.im.listener.OnMessageListener;
import com.freddy.im.listener.OnOutputListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import proto.im.message.videol.MessageOuterClass;

/**
 * One shared instance. init() stores the config and listeners. connect() stops any running worker
 * and starts a new one, whose loop connects, queues the sign-in frame and reads frames until an
 * error or close(), then waits and reconnects. Writes run on a single-thread executor and are
 * dropped while no stream is open. A failed write closes the socket, so the reader fails and the
 * loop reconnects. setStatus notifies only when the value changes, so repeated errors are reported
 * once. The room-subscription callback passes success to the message listener and turns failure
 * into STATUS_ERROR.
 */
public class NettyTcpClient implements IMSClientInterface {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_RETRYING = 2;
    public static final int STATUS_ERROR = 3;

    private static final int CONNECT_TIMEOUT_MS = 10_000;
    private static final long RECONNECT_DELAY_MS = 3_000;
    private static final NettyTcpClient INSTANCE = new NettyTcpClient();

    /** Told how a room subscription ended; the app's reply handler calls it. */
    public interface SubscribeRoomCallback {
        void onSuccess(MessageOuterClass.SubscribeRoomOutput subscribeRoomOutput);

        void onFailure(int code);
    }

    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final SubscribeRoomCallback subscribeRoomCallback = new SubscribeRoomCallback() {
        @Override
        public void onSuccess(MessageOuterClass.SubscribeRoomOutput subscribeRoomOutput) {
            if (messageListener != null) messageListener.onSubscribeRoom(subscribeRoomOutput);
        }

        @Override
        public void onFailure(int code) {
            setStatus(STATUS_ERROR);
        }
    };

    private IMSConfig config;
    private OnMessageListener messageListener;
    private OnOutputListener outputListener;
    private MessageOuterClass.Input signIn;
    private Thread worker;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private volatile boolean closed = true;
    private volatile int status = STATUS_IDLE;

    public static NettyTcpClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(IMSConfig config, OnMessageListener messageListener, OnOutputListener outputListener) {
        this.config = config;
        this.messageListener = messageListener;
        this.outputListener = outputListener;
    }

    public IMSConfig getConfig() {
        return config;
    }

    public OnMessageListener getMessageListener() {
        return messageListener;
    }

    public SubscribeRoomCallback getSubscribeRoomCallback() {
        return subscribeRoomCallback;
    }

    /** Connects to the configured host on a worker thread; signIn is sent on every connection. */
    public synchronized void connect(MessageOuterClass.Input signIn) {
        close();
        this.signIn = signIn;
        closed = false;
        worker = new Thread(this::run, "ims-client");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void close() {
        closed = true;
        closeSocket();
        if (worker != null) worker.interrupt();
        worker = null;
        setStatus(STATUS_IDLE);
    }

    @Override
    public void sendMessage(MessageOuterClass.Input input) {
        byte[] frame = input.toByteArray();
        sender.execute(() -> {
            DataOutputStream o = out;
            if (o == null) return;
            try {
                synchronized (o) {
                    o.writeInt(frame.length);
                    o.write(frame);
                    o.flush();
                }
            } catch (IOException e) {
                closeSocket();
            }
        });
    }

    @Override
    public void setStatus(int status) {
        if (this.status == status) return;
        this.status = status;
        if (messageListener != null) messageListener.onConnectStatusChanged(status);
    }

    private void run() {
        while (!closed) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(config.getHost(), config.getPort()), CONNECT_TIMEOUT_MS);
                socket = s;
                out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                if (signIn != null) sendMessage(signIn);
                DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                while (!closed) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    dispatch(MessageOuterClass.Output.parseFrom(frame));
                }
            } catch (IOException e) {
                if (!closed) setStatus(STATUS_ERROR);
            } finally {
                out = null;
                socket = null;
            }
            try {
                if (!closed) Thread.sleep(RECONNECT_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void dispatch(MessageOuterClass.Output output) throws IOException {
        if (output.getType() == MessageOuterClass.PackageType.PT_SIGN_IN) {
            if (messageListener != null) {
                messageListener.onSignIn(MessageOuterClass.SignInOutput.parseFrom(output.getData()));
            }
        } else if (outputListener != null) {
            outputListener.onOutput(output);
        }
    }

    private void closeSocket() {
        Socket s = socket;
        if (s == null) return;
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
