/*
 * Orders barrage entries by ascending time, so sorting a list with this comparator puts the
 * earliest entries first.
 */
package com.nornenix.hhvideo.ui.player

import com.tencent.liteav.demo.superplayer.model.BarrageBean
import kotlin.comparisons.compareValues

class BarrageTimeComparator :java.util.Comparator<BarrageBean>{
    override fun compare(first: BarrageBean, second: BarrageBean): Int {
        return compareValues(first.time, second.time)
    }
}
