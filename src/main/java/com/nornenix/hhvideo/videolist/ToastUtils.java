/*
 * Shows toasts through one lazily built, shared Toast whose duration and text are overwritten on
 * each call, so a new message replaces the current one instead of queueing behind it. On API level
 * 25 only, the static initializer looks up the toast's inner TN object and its handler by
 * reflection. The first time getToast builds the toast, it swaps that handler for a FiexHandler
 * wrapper. Callers use show or showWithDuration, and the shared toast lives as long as the class.
 */
package com.nornenix.hhvideo.videolist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * toast工具类
 * 1. 适配7.1dismiss toast的崩溃
 * 2. 复用Toast对象,避免多个Toast的显示影响用户体验(重复显示的toast)
 */
public class ToastUtils {

    /**
     * Built once by getToast from the application context, then reused by every call.
     */
    private static Toast cachedToast;     // avoid repeat new Toast
    private static Field tnField;
    private static Field handlerField;

    static {
        // The reflection handles are resolved only on API 25; on other levels, or if a lookup
        // throws, they stay null.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改android7.1的toast的mHandler字段来hook替换为自定义的Handler 从而修复7.1 dismiss toast的crash异常
     *
     * @param toast 需要替换Handler的toast
     */
    private static void replaceHandler(Toast toast) {
        try {
            // If the static lookup failed, tnField is null and this throws; the catch below prints
            // it and the toast keeps its original handler.
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new FiexHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        if (cachedToast == null) {
            cachedToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT == 25) { // 适配7.1
                replaceHandler(cachedToast);
            }
        }
        return cachedToast;
    }

    /**
     * 适配android 7.1，捕获dismiss toast时的异常
     */
    private static class FiexHandler extends Handler {

        private final Handler target;

        FiexHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage still routes plain messages to handleMessage and on to the
                // original handler; the try lets an exception raised there be printed instead of
                // propagating up the looper.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }


    /**
     * 显示短时长Toast
     *
     * @param context context
     * @param msg     提示文字
     */
    public static void show(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        // Duration and text are set on the shared toast each time, so a long toast followed by a
        // short one shows only the short one's settings.
        toast.setDuration(duration);
        toast.setText(msg);
        cachedToast.show();
    }
}
