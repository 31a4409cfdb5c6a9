package com.nornenix.hhvideo.utils;

public interface ListViewItemListener {
    /**
     * @param item     item实体类
     * @param position item所在的位置
     * @param action   你要update的按钮action
     * @param value    你要update的按钮实体的内容
     */
    void onItemAction(Object item, int position, int action, String value);
}
