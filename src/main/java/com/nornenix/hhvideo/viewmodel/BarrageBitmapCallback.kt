/*
 * Turns a loaded bitmap, possibly null, into a barrage entry and posts it to the view model's
 * barrage data.
 */
package com.nornenix.hhvideo.viewmodel

import android.graphics.Bitmap
import com.sylatro.library.util.MMKVUtil
import com.tencent.liteav.demo.superplayer.model.BarrageBean

class BarrageBitmapCallback(
    private val viewModel: PlayerViewModel,
    private val text: String,
    private val time: Int,
    private val type: Int,
) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        // postValue allows calls off the main thread; toByte keeps only type's low eight bits.
        this.viewModel.barrage.postValue(BarrageBean(this.text, this.time, MMKVUtil.avatar.toString(), this.type.toByte(), true, bitmap))
    }
}
