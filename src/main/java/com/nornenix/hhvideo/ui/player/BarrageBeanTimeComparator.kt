/*
 * Orders BarrageBean items by ascending time value when sorting a barrage list.
 */
package com.nornenix.hhvideo.ui.player

import com.tencent.liteav.demo.superplayer.model.BarrageBean

//弹幕排序
class BarrageBeanTimeComparator : Comparator<BarrageBean> {
    override fun compare(o1: BarrageBean, o2: BarrageBean): Int {
        return compareValues(o1.time, o2.time)
    }
}
