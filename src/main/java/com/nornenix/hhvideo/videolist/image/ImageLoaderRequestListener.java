/*
 * Generic over the loaded resource type R; a failure arrives as an optional message string rather
 * than an exception.
 */
package com.nornenix.hhvideo.videolist.image;

import androidx.annotation.Nullable;

/**
 * Told how an image load ended; returning true means the callback set the target itself.
 */
public interface ImageLoaderRequestListener<R> {

    boolean onLoadFailed(@Nullable String e, boolean isFirstResource);

    boolean onResourceReady(R resource, boolean isFirstResource);
}
