package com.nornenix.hhvideo.videolist.image;

import androidx.annotation.Nullable;

/**
 * Told how a load ended; returning true means the callee has handled the result itself and the
 * target is not set.
 */
public interface ImageLoaderRequestListener<R> {

    boolean onLoadFailed(@Nullable String e, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);
}
