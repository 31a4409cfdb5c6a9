package com.nornenix.hhvideo.videolist.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 图片加载目标，处理加载生命周期中的回调
 */

public abstract class AbstractImageLoaderTarget<R> {

    /**
     * 开始加载资源时调用。
     *
     * @param placeholder 可空
     */
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    /**
     * 资源加载成功时调用。
     *
     * @param resource 资源 （不为空）
     */
    public abstract void onResourceReady(@NonNull R resource);

    /**
     * 资源加载失败时调用。
     *
     * @param errorDrawable 可空
     */
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /**
     * 此回调应被用于删除对以前结果的任何引用，以及清除占位符或错误图。
     */
    public void onLoadCleared() {

    }
}
