/*
 * Keeps up to maxSize released objects in a last-in, first-out array guarded by one lock. acquire
 * pops the most recently released object and resets it, or creates a fresh, unreset one when the
 * pool is empty. release stores an object only while there is room and silently drops it once the
 * pool is full. With maxSize 0, every acquire creates a new object.
 */
package com.nornenix.hhvideo.im.event;

/**
 * @purpose: 对象池
 */
public abstract class ObjectPool<T extends PoolableObject> {
    private final Object lock = new Object();
    private final T[] pool;
    private int size;

    public ObjectPool(int maxSize) {
        // newArray runs during this superclass constructor, before subclass fields are set, so an
        // override must not depend on them.
        pool = newArray(maxSize);
    }
    private T takePooled() {
        synchronized (lock) {
            T t = null;
            if (size > 0) {
                --size;
                t = pool[size];
                pool[size] = null;
            }
            return t;
        }
    }

    protected abstract T create();
    protected abstract T[] newArray(int maxSize);

    public final T acquire() {
        T t = takePooled();
        if (t == null) {
            t = create();
        } else {
            t.reset();
        }
        return t;
    }

    /**
     * Nothing checks whether t is already pooled, so each object should be released once;
     * releasing it twice stores it twice.
     */
    public final void release(T t) {
        synchronized (lock) {
            if (size < pool.length) {
                pool[size] = t;
                ++size;
            }
        }
    }
}
