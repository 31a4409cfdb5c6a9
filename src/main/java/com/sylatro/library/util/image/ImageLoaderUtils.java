/*
 * Decides whether a Context still allows an image load to start, by checking whether the Activity
 * behind it is finishing or destroyed.
 */
package com.sylatro.library.util.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 提供图像加载相关工具方法的实用类。
 */
public class ImageLoaderUtils {

    /**
     * 判断是否可以进行图片加载
     * 
     * 本方法主要检查提供的上下文是否适合进行图片加载操作。它通过以下几种情况来决定是否可以进行图片加载：
     * 1. 如果上下文是Activity实例，检查Activity是否未结束且未销毁。
     * 2. 如果上下文是ContextWrapper实例，并且其基础上下文是Activity实例，同样检查Activity的状态。
     * 3. 其他情况默认允许进行图片加载。
     * 
     * @param context 上下文引用，可以是Activity、ContextWrapper或其他Context类型。
     * @return 如果可以加载图片返回true，否则返回false。
     */
    public static boolean canLoadImage(Context context) {
        // The Activity test has to come first because an Activity is itself a ContextWrapper. Only
        // one level of wrapping is looked through, and any other context, including null, yields
        // true.
        if (context instanceof Activity) {
            return !isActivityFinished((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }


    /**
     * 判断Activity是否已经结束。
     *
     * @param activity 需要判断的Activity对象。
     * @return 如果Activity为空、正在结束或已被销毁，则返回true；否则返回false。
     */
    private static boolean isActivityFinished(Activity activity) {
        // A null Activity is treated as finished, so it blocks the load.
        if (activity == null) {
            return true;
        }
        // 检查Activity是否已经正在结束或者已经被销毁
        return activity.isFinishing() || activity.isDestroyed();
    }
}
