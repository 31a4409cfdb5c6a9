/*
 * Supplies ObjectPool with fresh CEvent instances and with a CEvent array sized to the pool's
 * capacity.
 */
package com.nornenix.hhvideo.im.event;

public class CEvenObjPool extends ObjectPool<CEvent> {
    public CEvenObjPool(int maxSize) {
        super(maxSize);
    }

    @Override
    protected CEvent create() {
        return new CEvent();
    }

    @Override
    protected CEvent[] newArray(int maxSize) {
        return new CEvent[maxSize];
    }
}
