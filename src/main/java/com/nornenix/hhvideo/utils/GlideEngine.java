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
    public void a(Context context, String url, ImageView imageView) {
        // Skips loading when ActivityCompatHelper.a rejects the context, so no request is started
        // for it.
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        Glide.u(context).m(url).C0(imageView);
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
    public void f(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        ((RequestBuilder) Glide.u(context).m(url)
                .X(maxWidth,maxHeight))
                .C0(imageView);
    }

    /**
     * 加载圆角缩略图
     *
     * @param context   上下文
     * @param url       图片url
     * @param imageView 图片实例
     */
    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.u(context).b().J0(url)
                .X(180, 180))
                .h0(0.5f))
                .o0( new CenterCrop() , new RoundedCorners(8)))
                .Y(R.drawable.ps_image_placeholder))
                .C0(imageView);
    }

    /**
     * 列表中的图片加载
     *
     * @param context   上下文
     * @param url       图片url
     * @param imageView 图片实例
     */
    @Override
    public void e(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.u(context).m(url)
                .X(200, 200))
                .c())
                .Y(R.drawable.ps_image_placeholder))
                .C0(imageView);
    }


    /**
     * 暂停图片加载
     */
    @Override
    public void b(Context context) {
        // Pauses and resumes requests for the context passed in, which is how list scrolling can
        // throttle loads.
        Glide.u(context).p();
    }

    /**
     * 恢复图片加载
     */
    @Override
    public void c(Context context) {
        Glide.u(context).q();
    }


}
