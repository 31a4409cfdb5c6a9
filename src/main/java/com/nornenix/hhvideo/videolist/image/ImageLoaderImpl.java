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
 * Glide loader of a bitmap: load, optionally withRequestListener, then into.
 */
public class ImageLoaderImpl extends AbstractImageLoader {

    private RequestBuilder<Bitmap> request;

    public ImageLoaderImpl load(@NonNull Context context, String url, @NonNull ImageLoaderOptions options) {
        request = Glide.with(context).asBitmap().load(url);
        if (options.getThumbnailScale() > 0f) {
            request = request.thumbnail(Glide.with(context).asBitmap().load(url).sizeMultiplier(options.getThumbnailScale()));
        }
        return this;
    }

    @Override
    public void into(@NonNull ImageView target) {
        request.into(target);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> AbstractImageLoader withRequestListener(@NonNull final ImageLoaderRequestListener<R> imageLoaderRequestListener) {
        request = request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                return imageLoaderRequestListener.onLoadFailed(e == null ? null : e.getMessage(), isFirstResource);
            }

            @Override
            public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                return imageLoaderRequestListener.onResourceReady((R) resource, isFirstResource);
            }
        });
        return this;
    }
}
