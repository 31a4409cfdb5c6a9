/*
 * Static helpers that start Glide loads of URLs or drawable resources into ImageViews, each with
 * its own mix of rounding, placeholder, caching and view-sizing options. loadImage forwards to
 * loadImageAdjustHeight, which, like loadImageWithContainer, sends URLs ending in "gif" to loadGif
 * and decodes all others as bitmaps rounded with Glide's RoundedCorners. The loadRounded helpers
 * and loadAvatar use GlideRoundedCornersTransform with CornerType.ALL instead. Several methods
 * attach RequestListeners that resize the view or its container from the decoded image's
 * dimensions; every listener returns false, so Glide still sets the image into the view itself. No
 * state is kept between calls.
 */
package com.sylatro.library.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sylatro.library.R;
import com.sylatro.library.base.BaseApp;
import com.sylatro.library.util.DpiHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class  GlideUtil {
    /**
     * Same as loadImageAdjustHeight with adjustHeight true, so a successful bitmap or GIF load
     * also overwrites the view's layout height.
     */
    public static void loadImage(Context context, ImageView view , String url, int radius) {
        loadImageAdjustHeight(context, view, url, radius, true);
    }

    /**
     * 加载图片资源到ImageView，可选择性和条件性地调整圆角。
     *
     * @param context  图片加载的上下文。
     * @param view     用于显示图片的ImageView。
     * @param url      图片的URL。
     * @param radius   图片圆角的半径，单位为dp。
     * @param adjustHeight 是否调整ImageView的高度以适应图片。
     */
    public static void loadImageAdjustHeight(Context context, ImageView view , String url, int radius, boolean adjustHeight) {
        // A null or empty URL starts no load at all, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 判断图片格式是否为GIF
        boolean endWithGif = url.endsWith("gif");
        RequestBuilder<Bitmap> builder = null;
        RequestListener<Bitmap> listener;
        // GIF detection is a case-sensitive suffix test on the whole URL string. Both radius
        // branches hand such URLs to loadGif and return, so the builder used at the end always
        // holds a bitmap request.
        if (radius > 0) {
            // 当radius大于0时，加载圆角图片
            if (endWithGif) {
                // 对于GIF格式的图片，直接加载GIF
                loadGif(context, view, url, radius, adjustHeight);
                return;
            } else {
                // 设置圆角图片请求参数
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UIUtil.dip2px(context, radius)));
                // RoundedCorners takes pixels, so radius is converted from dp first;
                // bitmapTransform makes this the request's only transformation.
                builder = Glide.with(context).asBitmap().load(url).apply(requestOptions);
                listener = new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // 加载失败时，返回false
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功时，根据需要调整ImageView的高度
                        if (adjustHeight) {
                            // The new height keeps the image's aspect ratio against a width of
                            // BaseApp.readCurrentValue() minus 48 dp in pixels. If that value is
                            // 1080 and 48 dp comes to 144 px, currentValue is 936, and a 600x400
                            // bitmap gets height 400 * 936 / 600 = 624. Multiplying before
                            // dividing limits integer truncation.
                            int currentValue = BaseApp.readCurrentValue() - UIUtil.dip2px(context, 48.0);
                            // Only the layout height is changed; the width stays as the layout
                            // defines it.
                            view.getLayoutParams().height = resource.getHeight() * currentValue / resource.getWidth();
                        }
                        return false;
                    }
                };
            }
        } else {
            // 当radius小于或等于0时，加载不带圆角的图片
            if (endWithGif) {
                // 对于GIF格式的图片，直接加载GIF
                loadGif(context, view, url, radius, adjustHeight);
                return;
            } else {
                // Even without rounding the request is decoded as a Bitmap, so the listener can
                // read the decoded width and height.
                builder = Glide.with(context).asBitmap().load(url);
                listener = new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // 加载失败时，返回false
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功时，根据需要调整ImageView的高度
                        if (adjustHeight) {
                            // Same height formula as the rounded branch above.
                            int currentValue = BaseApp.readCurrentValue() - UIUtil.dip2px(context, 48.0);
                            view.getLayoutParams().height = resource.getHeight() * currentValue / resource.getWidth();
                        }
                        return false;
                    }
                };
            }
        }
        // 使用配置好的RequestBuilder和RequestListener加载图片
        builder.listener(listener).into(view);
    }

    /**
     * 圆角图片
     *
     * @param context   上下文
     * @param imageView 显示图片的ImageView
     * @param url       图片的URL
     * @param radius    图片的圆角半径
     */
    public static void loadRoundedImage(Context context , ImageView imageView ,  String url, int radius) {
        // A null or empty URL returns before any request is made.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // One drawable serves as both placeholder and error image. The transform center-crops and
        // then rounds all four corners, using radius converted from dp to px.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_mine_no_login)
                .error(R.drawable.ic_mine_no_login)
                .transform(new GlideRoundedCornersTransform(
                        DpiHelper.dpToPx(radius),
                        GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    /**
     * 自适应大小加载图片
     *
     * @param context    上下文
     * @param imageView  要加载图片的ImageView
     * @param container  图片的容器
     * @param url        图片的URL
     * @param radius     图片的圆角半径
     * @param maxWidth   图片的最大宽度
     * @param maxHeight  图片的最大高度
     */
    public static void loadImageWithContainer(Context context, ImageView imageView, ViewGroup container, String url, int radius, int maxWidth, int maxHeight) {
        // 设置容器可见
        container.setVisibility(View.VISIBLE);

        // 判断URL是否为GIF图片
        boolean endWithGif = url.endsWith("gif");
        // url must be non-null, because endsWith is called on it without the empty check the other
        // loaders use. A GIF goes to loadGif with adjustHeight false, so no listener here resizes
        // or hides the container for it.
        if (endWithGif) {
            // 加载GIF图片
            loadGif(context, imageView, url, radius, false);
        } else {
            // 构建请求选项，包括圆角和占位符
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UIUtil.dip2px(context, radius))).placeholder(R.drawable.ic_default_big).error(R.drawable.ic_default_big);
            // 使用Glide加载普通图片
            Glide.with(context).asBitmap().load(url).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // 加载失败时隐藏容器
                    container.setVisibility(View.GONE);
                    // The container is hidden, while Glide still sets the error drawable into the
                    // ImageView because false is returned.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // 计算图片的实际显示尺寸
                    if (resource.getWidth() >= resource.getHeight()) {
                        // Landscape or square: height is scaled to fit maxWidth and width is
                        // recomputed from it. An 800x600 bitmap with maxWidth 400 gives height 400
                        // * 600 / 800 = 300, then width 800 * 300 / 600 = 400. Integer truncation
                        // can leave the width slightly below maxWidth.
                        int height = maxWidth * resource.getHeight() / resource.getWidth();
                        int width = resource.getWidth() * height / resource.getHeight();
                        // The ImageView and its container are given identical sizes.
                        imageView.getLayoutParams().height = height;
                        imageView.getLayoutParams().width = width;
                        container.getLayoutParams().height = height;
                        container.getLayoutParams().width = width;
                    } else {
                        // Portrait: width is scaled to fit maxHeight instead. A 600x900 bitmap
                        // with maxHeight 450 gives width 450 * 600 / 900 = 300, then height 900 *
                        // 300 / 600 = 450.
                        int width = maxHeight * resource.getWidth() / resource.getHeight();
                        int height = resource.getHeight() * width / resource.getWidth();
                        imageView.getLayoutParams().height = height;
                        imageView.getLayoutParams().width = width;
                        container.getLayoutParams().height = height;
                        container.getLayoutParams().width = width;
                    }
                    // 加载成功后隐藏容器
                    container.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * 加载GIF资源并设置循环播放次数
     * @param context 应用程序上下文
     * @param imageView 用于显示GIF的ImageView
     * @param resourceId GIF资源ID
     * @param loopCount 为1时只播放一次，其他值不改变循环设置
     */
    public static void loadGifResource (Context context, ImageView imageView, int resourceId, int loopCount) {
        // 配置Glide请求选项
        RequestOptions requestOptions = new RequestOptions().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
        // skipMemoryCache keeps the GifDrawable from being served out of the memory cache, and
        // DiskCacheStrategy.DATA stores only the undecoded source, so setting the loop count below
        // does not alter a cached drawable shared with other views.
        Glide.with(context).asGif() // 指定请求类型为GifDrawable。
                .load(resourceId) // 加载指定的GIF资源。
                .apply(requestOptions) // 应用配置的请求选项。
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 设置GIF的循环播放次数，1表示播放一次。
                        if (loopCount == 1) resource.setLoopCount(loopCount);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false; // 加载失败时的处理逻辑，这里返回false表示不处理。
                    }
                }).into(imageView); // 将GifDrawable设置给ImageView。
    }

    /**
     * 加载GIF动画到指定的ImageView上。
     *
     * @param context 上下文
     * @param imageView 用于显示GIF动画的ImageView
     * @param url GIF动画的源地址，可以是网络资源地址
     * @param radius 图片圆角的半径，用于创建圆角效果的GIF动画
     * @param adjustHeight 是否根据图片资源的原始比例调整ImageView的高度
     */
    public static void loadGif(Context context, ImageView imageView, String url, int radius, boolean adjustHeight) {
        // With a positive radius, the options used are the ones from bitmapTransform with
        // RoundedCorners (radius converted from dp). Otherwise the request skips animation and the
        // memory cache and keeps only the source data on disk.
        RequestOptions requestBuilder = null;
        // 根据是否有圆角需求，配置图片加载选项
        if (radius > 0) {
            requestBuilder = new RequestOptions().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
            requestBuilder = RequestOptions.bitmapTransform(new RoundedCorners(UIUtil.dip2px(context, radius)));
        } else {
            requestBuilder = new RequestOptions().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
        }

        // 使用配置好的图片选项加载GIF动画到ImageView上
        Glide.with(context).asGif()
                .load(url)
                .apply(requestBuilder)
                .listener(new RequestListener<GifDrawable>() {
                    // 加载完成后，根据需要调整ImageView的高度
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (adjustHeight) {
                            int currentValue = BaseApp.readCurrentValue() - UIUtil.dip2px(context, 48.0);
                            // Same height formula as loadImageAdjustHeight, based on the GIF's
                            // intrinsic size: intrinsicHeight * (readCurrentValue minus 48 dp in
                            // px) / intrinsicWidth.
                            imageView.getLayoutParams().height = resource.getIntrinsicHeight() * currentValue / resource.getIntrinsicWidth();
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载圆角资源图片并展示
     *
     * @param context 应用程序上下文，用于资源加载和Glide初始化
     * @param imageView 显示图片的ImageView
     * @param resourceId 图片的资源ID
     * @param radius 图片圆角的半径
     */
    public static void loadRoundedResource(Context context, ImageView imageView, int resourceId, int radius) {
        // 设置图片加载的占位符、错误图和圆角转换器
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_big) // 图片加载中的占位符
                .error(R.drawable.ic_default_big)  // 图片加载失败时的错误图
                .transform(new GlideRoundedCornersTransform(DpiHelper.dpToPx(radius), GlideRoundedCornersTransform.CornerType.ALL));
        // 加载圆角图片
        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    public static void loadDefaultRounded (Context context, ImageView imageView, String url) {
       // Fixed 5 dp corner radius; loadRoundedUrl skips null or empty URLs.
       loadRoundedUrl(context, imageView, url, 5);
    }

    /**
     * 加载带有圆角的网络图片并显示在指定的ImageView上
     *
     * @param context 应用程序上下文，用于资源加载和Glide初始化
     * @param imageView 显示图片的ImageView
     * @param url 图片的网络地址
     * @param radius 图片圆角的半径，单位为dp
     */
    public static void loadRoundedUrl(Context context, ImageView imageView, String url, int radius) {
        // A null or empty URL returns before Glide is called, leaving the view unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 设置图片加载的占位符、错误图和圆角转换器
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_big)
                .error(R.drawable.ic_default_big)
                .transform(new GlideRoundedCornersTransform(DpiHelper.dpToPx(radius), GlideRoundedCornersTransform.CornerType.ALL));
        // 加载图片并设置圆角
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 使用Glide加载圆角图片，并允许自定义占位符资源ID
     *
     * @param context 应用程序上下文
     * @param imageView 高效显示图片的ImageView
     * @param url 图片的URL
     * @param radius 图片的圆角半径
     * @param placeholderResId 占位符图片的资源ID
     */
    public static void loadRoundedWithPlaceholder (Context context, ImageView imageView, String url, int radius, int placeholderResId) {
        // No URL check here. Glide treats a null model as a failed load, so placeholderResId,
        // which also serves as the error image, is shown.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .transform(new GlideRoundedCornersTransform(DpiHelper.dpToPx(radius), GlideRoundedCornersTransform.CornerType.ALL));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载网络图片到ImageView中，带有占位符.
     *
     * @param context 上下文.
     * @param imageView 用于显示图片的ImageView.
     * @param url 图片的URL.
     */
    public static void loadImageWithPlaceholder (Context context, ImageView imageView, String url) {
        // Plain load with no transformation and no URL check; the same default drawable is used as
        // placeholder and as error image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_big)
                .error(R.drawable.ic_default_big);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载头像并显示在给定的ImageView中
     *
     * @param context 应用程序上下文，用于图片加载
     * @param imageView 显示图片的ImageView
     * @param url 图片的URL
     */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        // A null or empty URL leaves the view as it is. Otherwise all four corners are rounded
        // with a radius of 360 dp converted to pixels, after the center-crop.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 设置请求选项，包括占位符、错误图和圆角转换
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_mine_no_login)
                .error(R.drawable.ic_mine_no_login)
                .transform(new GlideRoundedCornersTransform(
                        DpiHelper.dpToPx(360.0F),
                        GlideRoundedCornersTransform.CornerType.ALL));
        // 使用Glide加载图片，并应用指定的选项
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 预加载图片到Glide缓存中。
     *
     * @param context 上下文，用于Glide请求。
     * @param imageUrl 图片的URL，用于Glide请求。
     */
    public static void preloadImage(Context context, String imageUrl) {
        // 加载图片但不显示到任何ImageView上
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .preload();
    }
}
