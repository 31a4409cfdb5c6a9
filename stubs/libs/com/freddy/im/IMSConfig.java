// Stand-in for the com.freddy.im (NettyChat fork) client settings.
package com.freddy.im;

/** Where the IM client connects and the device id it signs its requests with. */
public class IMSConfig {

    private final String host;
    private final int port;
    private final String deviceId;

    public IMSConfig(String host, int port, String deviceId) {
        this.host = host;
        this.port = port;
        this.deviceId = deviceId;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
