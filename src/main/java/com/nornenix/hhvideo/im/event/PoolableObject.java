/*
 * Lets ObjectPool clear a reused object's state before handing it out again.
 */
package com.nornenix.hhvideo.im.event;

/**
 * @purpose: 对象池中的对象
 */
public interface PoolableObject {
    void reset();
}
