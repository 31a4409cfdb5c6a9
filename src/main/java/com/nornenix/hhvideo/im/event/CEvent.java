/*
 * Carries one event's tag, code, arg and payload. reset clears them so that reused pooled
 * instances start empty.
 */
package com.nornenix.hhvideo.im.event;

/**
 * @purpose: 事件实体类
 */
public class CEvent implements PoolableObject {
    public String tag;
    public int code;
    public int arg;
    public Object payload;

    @Override
    public void reset() {
        tag = null;
        code = 0;
        arg = 0;
        payload = null;
    }
}
