package com.nornenix.hhvideo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.nornenix.hhvideo.R;

/**
 * Lazy-holder singleton: the instance is created on first getInstance call and is thread-safe
 * through class initialization.
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }

    public static GlideEngine getInstance() {
        return GlideEngine.InstanceHolder.instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片url
     * @param imageView 图片实例
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Skips loading when ActivityCompatHelper.assertValidRequest rejects the context, so no request is started
        // for it.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param imageView 图片实例
     * @param url       图片url
     * @param maxWidth  加载图片最大宽
     * @param maxHeight 加载图片的最大高
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((RequestBuilder) Glide.with(context).load(url)
                .override(maxWidth,maxHeight))
                .into(imageView);
    }

    /**
     * 加载圆角缩略图
     *
     * @param context   上下文
     * @param url       图片url
     * @param imageView 图片实例
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(url)
                .override(180, 180))
                .sizeMultiplier(0.5f))
                .transform( new CenterCrop() , new RoundedCorners(8)))
                .placeholder(R.drawable.ps_image_placeholder))
                .into(imageView);
    }

    /**
     * 列表中的图片加载
     *
     * @param context   上下文
     * @param url       图片url
     * @param imageView 图片实例
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url)
                .override(200, 200))
                .centerCrop())
                .placeholder(R.drawable.ps_image_placeholder))
                .into(imageView);
    }


    /**
     * 暂停图片加载
     */
    @Override
    public void pauseRequests(Context context) {
        // Pauses and resumes requests for the context passed in, which is how list scrolling can
        // throttle loads.
        Glide.with(context).pauseRequests();
    }

    /**
     * 恢复图片加载
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }


}
