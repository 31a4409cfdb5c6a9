package com.nornenix.hhvideo.ui.player

import com.tencent.liteav.demo.superplayer.model.BarrageBean

import kotlin.comparisons.compareValues

/**
 * Orders barrages by ascending time; compareValues also accepts nulls, sorting them first.
 */
class BarrageTimeComparator : Comparator<BarrageBean> {
    override fun compare(o1: BarrageBean, o2: BarrageBean): Int {
        return compareValues(o1.time, o2.time)
    }
}
