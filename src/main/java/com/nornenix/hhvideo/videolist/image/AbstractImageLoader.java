/*
 * Contract for a chained image load: withRequestListener registers a listener and returns a
 * loader, and into names the ImageView that receives the image.
 */
package com.nornenix.hhvideo.videolist.image;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class AbstractImageLoader {

    public abstract void into(@NonNull ImageView target);

    public abstract  <R> AbstractImageLoader withRequestListener(@NonNull final
                                                                ImageLoaderRequestListener<R> imageLoaderRequestListener);

}
