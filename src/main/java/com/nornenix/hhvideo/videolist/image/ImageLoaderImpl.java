/*
 * Adapts the app's image loader interface to Glide for bitmap loads. load stores the context, url
 * and options, and withRequestListener stores an optional listener. into builds and starts the
 * Glide request from that state, so load must come before into.
 */
package com.nornenix.hhvideo.videolist.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image as a bitmap with Glide: load, then optionally withRequestListener, then into.
 */
public class ImageLoaderImpl extends AbstractImageLoader {

    private Context context;
    private String url;
    private ImageLoaderOptions options;
    /**
     * Stays set once given, so a later into on the same instance reuses it.
     */
    private ImageLoaderRequestListener<Bitmap> requestListener;

    public ImageLoaderImpl load(@NonNull Context context, String url, @NonNull ImageLoaderOptions options) {
        this.context = context;
        this.url = url;
        this.options = options;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> AbstractImageLoader withRequestListener(@NonNull ImageLoaderRequestListener<R> imageLoaderRequestListener) {
        // The unchecked cast holds because into always requests a Bitmap.
        requestListener = (ImageLoaderRequestListener<Bitmap>) imageLoaderRequestListener;
        return this;
    }

    @Override
    public void into(@NonNull ImageView target) {
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url);
        // A scale above 0, such as 0.25, first shows the same url at a quarter of the target size
        // until the full load arrives.
        if (options.getThumbnailScale() > 0f) {
            request = request.thumbnail(Glide.with(context).asBitmap().load(url).sizeMultiplier(options.getThumbnailScale()));
        }
        if (requestListener != null) {
            final ImageLoaderRequestListener<Bitmap> listener = requestListener;
            request = request.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Bitmap> t, boolean isFirstResource) {
                    // A failure without an exception passes a null message.
                    return listener.onLoadFailed(e == null ? null : e.getMessage(), isFirstResource);
                }

                @Override
                public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> t, @NonNull DataSource dataSource, boolean isFirstResource) {
                    // The listener's boolean goes straight back to Glide, where true means the
                    // listener handled the result and Glide leaves the target alone.
                    return listener.onResourceReady(resource, isFirstResource);
                }
            });
        }
        request.into(target);
    }
}
