/*
 * Wraps a LelinkServiceInfo as an IScreenDevice. Id and name are read from the wrapped device, and
 * a selection flag is kept alongside it. Equality between two beans depends only on the device
 * uid, so two wrappers of devices with the same uid compare equal even if their selection flags
 * differ.
 */
package com.nornenix.hhvideo.model.screendevice;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class ScreenDeviceBean implements IScreenDevice<LelinkServiceInfo> {

    private LelinkServiceInfo mDevice;
    private boolean isSelect;

    protected ScreenDeviceBean() {
    }

    /**
     * The public constructor rejects a null device, because getId, getName and hashCode all
     * dereference mDevice.
     */
    public ScreenDeviceBean(LelinkServiceInfo device) {
        this.mDevice = device;
        if (device == null) {
            throw new IllegalArgumentException("device can not be NULL!");
        }
    }

    protected ScreenDeviceBean(Parcel in) {
    }

    /**
     * Two beans are equal when their uids match. Any other object falls back to Object identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ScreenDeviceBean) {
            return getId().equals(((ScreenDeviceBean) o).getId());
        }
        return super.equals(o);
    }

    @Override
    public String getDescription() {
        return String.format("[%s]", "mDevice.getIdentity().getUdn().toString()");
    }

    @Override
    public LelinkServiceInfo getDevice() {
        return mDevice;
    }

    @NonNull
    @Override
    public String getId() {
        return mDevice.getUid();
    }

    @Override
    public String getName() {
        return mDevice.getName();
    }

    @Override
    public int hashCode() {
        return mDevice.hashCode();
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only a UI selection flag; it changes neither equals nor hashCode.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }


}
