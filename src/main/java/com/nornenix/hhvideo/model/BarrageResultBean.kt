/*
 * Holds a reassignable list of BarrageBean items alongside fixed start, end and limit integers.
 */
package com.nornenix.hhvideo.model

import com.tencent.liteav.demo.superplayer.model.BarrageBean

data class BarrageResultBean(var list:List<BarrageBean>,val start:Int,val end:Int,val limit:Int)
