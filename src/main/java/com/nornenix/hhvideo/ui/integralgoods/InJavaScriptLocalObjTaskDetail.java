/*
 * Exposes methods to page JavaScript through @JavascriptInterface. The getters answer directly
 * from the login state and the cached user info. The action methods build a WebCallBean and tag it
 * with a type: 1 open page, 2 integral update, 3 right button click, 4 right button setup, 5
 * title. Each is published through liveBean with postValue, because bridge calls arrive off the
 * main thread.
 */
package com.nornenix.hhvideo.ui.integralgoods;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.MutableLiveData;

import com.sylatro.library.util.GsonUtil;
import com.sylatro.library.util.MMKVUtil;
import com.sylatro.library.util.ToastKt;
import com.nornenix.hhvideo.model.UserInfoBean;
import com.nornenix.hhvideo.model.WebCallBean;
import com.nornenix.hhvideo.model.WebIntegralCallBean;
import com.nornenix.hhvideo.utils.CacheUtil;

public class InJavaScriptLocalObjTaskDetail {
    /**
     * Package-visible so an observer in this package receives the events; postValue delivers only
     * the latest of several values set before dispatch.
     */
    MutableLiveData<WebCallBean> liveBean = new MutableLiveData<>();

    private void post(WebCallBean webCallBean) {
        liveBean.postValue(webCallBean);
    }

    @JavascriptInterface
    public void clickRightBtnCallback() {
        WebCallBean webCallBean = new WebCallBean();
        webCallBean.setWebCallType(3);
        post(webCallBean);
    }

    @JavascriptInterface
    public String getTheme() {
        ArrayMap<String, String> themeMap = new ArrayMap<>();
        themeMap.put("theme", "light");
        return GsonUtil.toJson(themeMap);
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Returns code 2000 when logged out and 999 when logged in with no cached user; otherwise
        // returns the serialized cached user.
        if (!MMKVUtil.INSTANCE.isLogin()) {
            return "{\n" +
                    "    \"code\": 2000,\n" +
                    "    \"msg\": \"未登录，请先登录\"\n" +
                    "}";
        } else {
            UserInfoBean userInfo = CacheUtil.INSTANCE.getUserInfo();
            return userInfo == null ? "{\n" +
                    "    \"code\": 999,\n" +
                    "    \"msg\": \"获取用户信息异常\"\n" +
                    "}" : GsonUtil.toJson(userInfo);
        }
    }

    @JavascriptInterface
    public String getUserToken() {
        MMKVUtil instance = MMKVUtil.INSTANCE;
        // Returns an empty string rather than an empty or null token.
        return TextUtils.isEmpty(instance.getToken()) ? "" : instance.getToken();
    }

    @JavascriptInterface
    public boolean isLogin() {
        return MMKVUtil.INSTANCE.isLogin();
    }

    @JavascriptInterface
    public void openNativePage(String json) {
        // Empty input only shows a toast and posts no event.
        if (TextUtils.isEmpty(json)) {
            ToastKt.showToast("JsBridge 打开原生页面异常");
        } else {
            WebCallBean webCallBean = GsonUtil.fromJson(json, WebCallBean.class);
            webCallBean.setWebCallType(1);
            post(webCallBean);
        }
    }

    @JavascriptInterface
    public void setRightBtn(String json) {
        if (TextUtils.isEmpty(json)) {
            ToastKt.showToast("JsBridge 设置右上角按钮异常");
        } else {
            WebCallBean webCallBean = GsonUtil.fromJson(json, WebCallBean.class);
            webCallBean.setWebCallType(4);
            post(webCallBean);
        }
    }

    @JavascriptInterface
    public void setTitle(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastKt.showToast("JsBridge 设置标题异常 ");
        } else {
            // The argument is parsed as JSON, not used as a plain title string.
            WebCallBean webCallBean = GsonUtil.fromJson(content, WebCallBean.class);
            webCallBean.setWebCallType(5);
            post(webCallBean);
        }
    }

    @JavascriptInterface
    public void updateUserInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            ToastKt.showToast("JsBridge 更新用户基础资料异常");
        } else {
            // Copies the payload's value into the event and into the cached user, which is
            // re-saved so later getUserInfo calls see it; the event is posted even when no user is
            // cached.
            WebIntegralCallBean webIntegralCallBean = GsonUtil.fromJson(json, WebIntegralCallBean.class);
            WebCallBean webCallBean = new WebCallBean();
            webCallBean.setIntegral(webIntegralCallBean.getValue());
            webCallBean.setWebCallType(2);
            CacheUtil instance = CacheUtil.INSTANCE;
            UserInfoBean userInfo = instance.getUserInfo();
            // 缓存中可能没有用户信息
            if (userInfo != null) {
                userInfo.setIntegral(webCallBean.getIntegral());
                instance.saveUserInfo(GsonUtil.toJson(userInfo));
            }
            post(webCallBean);
        }
    }
}
