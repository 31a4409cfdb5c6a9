/*
 * Binds each episode row: a cover loaded by Glide, the episode name, a countdown to the expiration
 * date, and the creation time with the points spent. The expiration string is parsed to epoch
 * millis. formatResidueText then turns the gap to now into days or hours and reports through its
 * callback whether under a day is left. convert uses that report to colour the countdown text.
 */
package com.nornenix.hhvideo.ui.intergalvideo

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.IntegralVideoDetailListBean
import com.nornenix.hhvideo.utils.RoundedCornersTransform
import java.text.SimpleDateFormat
import java.util.Date

class IntegralVideoDetailAdapter : BaseQuickAdapter<IntegralVideoDetailListBean, BaseViewHolder>(R.layout.item_integral_video_detail),LoadMoreModule {
    @SuppressLint("SimpleDateFormat")
    private fun parseTimeMillis(str: String): Long {
        // 定义日期时间格式
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // 解析字符串日期时间
        val date: Date? = dateFormat.parse(str)

        // 获取时间戳（毫秒数）
        val timestampMillis = date?.time ?: 0

        return timestampMillis
    }

    /**
     * Gives days when at least one whole day is left, otherwise hours, and calls the callback with
     * false or true before returning. For example, 50 hours ahead gives days 2, "剩余2天" and false;
     * 5 hours ahead gives days 0, hours 5, "剩余5小时" and true; 2 hours past gives hours -2 and
     * "已到期".
     */
    private fun formatResidueText(millis:Long,function:(isToLater: Boolean)-> Unit): String {
        val currentTime = System.currentTimeMillis()
        val millisUntilFinished = millis - currentTime

        // Integer division truncates, so any gap under 24 hours, past times included, gives 0 days
        // and goes to the hours branch.
        val days = (millisUntilFinished / (1000 * 60 * 60 * 24)).toInt()
        if(days>0){
            function(false)
            return "剩余${days}天"
        }else{
            function(true)
            val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
            if(hours<0){
                return "已到期"
            }
            return  "剩余${hours}小时"

        }

    }
    @SuppressLint("SimpleDateFormat")
    private fun formatTime(millis:Long):String{
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The value is multiplied by 1000, so it is read as seconds since the epoch, while the
        // expiration path works in milliseconds.
        val formattedDate = formatter.format(Date(millis*1000))
        return formattedDate
    }

    override fun convert(holder: BaseViewHolder, item: IntegralVideoDetailListBean) {
        // Center-crops the cover, then rounds all four corners by 4dp, showing ic_default_big
        // while loading and on error.
        Glide.with(context)
            .load(item.movie_cover)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_big)
                    .error(R.drawable.ic_default_big)
                    .priority(Priority.HIGH)
                    .signature(ObjectKey(item.movie_cover.orEmpty()))
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransform(
                            context,
                            DensityUtil.dip2px(context, 4f).toFloat(),
                            true,
                            true,
                            true,
                            true
                        )
                    )
            )
            .into( holder.getView<ImageView>(R.id.img_video))
        // A null date gives 0, which shows as expired.
        val parseTimeMillis = item.expiration_date?.let { parseTimeMillis(it) } ?: 0L
        // The callback runs inside formatResidueText, so the colour is set before the text below;
        // color_EF5252 is used when under a day remains and color_66ffffff otherwise.
        val time = formatResidueText(parseTimeMillis){ isToLater ->
            val textColor = if (isToLater) {
                ContextCompat.getColor(context,R.color.color_EF5252)
            } else {
               ContextCompat.getColor(context,R.color.color_66ffffff)
            }

            holder.getView<TextView>(R.id.tv_video_residue_time).setTextColor(textColor)
        }
        // create_time is converted with toLong, and a null value is formatted as 0 seconds.
        holder.setText(R.id.tv_title_video,item.episode_name.toString())
            .setText(R.id.tv_video_residue_time,time)
            .setText(R.id.tv_num_video,"${formatTime(item.create_time?.toLong() ?:0)} 消耗 ${item.used_points} 积分")
    }
}
