/*
 * Keeps process-wide HTTP settings in static state: a header map guarded by a read-write lock and
 * fixed timeout values. Loading the class installs a default cookie manager and stores an initial
 * User-Agent header.
 */
package com.nornenix.hhvideo.utils.connection;

import androidx.annotation.RequiresApi;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@RequiresApi
public class HttpConnectionUtil {
    private static final Map<String, String> headers = new HashMap<>();
    private static final ReadWriteLock lock = new ReentrantReadWriteLock();

    public interface Content_Type {
    }

    public interface HeaderName {
    }

    static {
        CookieHandler.setDefault(new CookieManager());

        // Runs after headers and lock are set, since static initializers execute in source order
        // and putHeader needs both.
        setUserAgent(false);
    }


    private static int connectTimeout = 15000;
    private static int readTimeout = 40000;

    /**
     * Replaces any earlier value stored under the same key.
     */
    public static void putHeader(String key, String value) {
        lock.writeLock().lock();
        try {
            headers.put(key, value);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public static void setUserAgent(boolean pc) {
        putHeader("User-Agent", pc ? "Chrome " + "Mozilla/5.0 (Linux; Android 7.0; Nexus 6 Build/NBD92D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.132 Mobile Safari/537.36"
                : "Mozilla " + "0.0 Mozilla/5.0 (Windows NT 10.0; Trident/7.0; rv:11.0) like Gecko");
    }
}
