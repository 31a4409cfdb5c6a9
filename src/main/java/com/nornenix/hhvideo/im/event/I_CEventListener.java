package com.nornenix.hhvideo.im.event;

/**
 * @purpose: 事件监听器
 * @params:  tag -- 事件标签名， 用于区分事件类型
 *           code -- 返回数字code， 用于区分同一类事件中的不同操作
 *           arg -- 数字参数，不是传递的重点
 *           payload -- 携带参数，时间传递的内容。 类型视具体情况而定
 */
public interface I_CEventListener {
    /**
     * Receives the four CEvent fields as separate arguments.
     */
    void onEvent(String tag, int code, int arg, Object payload);
}
