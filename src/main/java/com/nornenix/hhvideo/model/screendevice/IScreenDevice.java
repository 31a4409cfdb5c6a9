package com.nornenix.hhvideo.model.screendevice;

import androidx.annotation.NonNull;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * A selectable device entry wrapping a LelinkServiceInfo; getId must never return null.
 */
public interface IScreenDevice<T extends LelinkServiceInfo> {

    /**
     * 描述
     * @return String
     */
    String getDescription();

    /**
     * 获取设备
     * @return T
     */
    T getDevice();

    /**
     * uid
     * @return String
     */
    @NonNull
    String getId();

    /**
     * 设备名称
     * @return String
     */
    String getName();

    boolean isSelect();

}
