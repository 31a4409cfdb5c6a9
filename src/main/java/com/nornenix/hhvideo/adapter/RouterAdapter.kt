/*
 * Lists candidate domains, probes each one with an HTTP request whenever its row is bound, and
 * shows the round trip in ms with a colour and icon by speed. The probe's Call is stored as the
 * row view's tag. Both callbacks always write latency and status into the DomainBean, but they
 * touch the views only if that tag is still the same Call, so an older probe cannot overwrite a
 * recycled row. selectedPosition marks the chosen row, and taps reach onClick only once the item's
 * status is SUCCESS.
 */
package com.nornenix.hhvideo.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.Check
import com.nornenix.hhvideo.model.DomainBean
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RouterAdapter(
    mData: MutableList<DomainBean>, private var selectedPosition: Int,
    private val onClick: (position: Int, item: DomainBean) -> Unit
) : BaseQuickAdapter<DomainBean, BaseViewHolder>(R.layout.router_switch_item, mData) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: DomainBean) {
        val router = holder.getView<RelativeLayout>(R.id.router)
        val routerPin = holder.getView<TextView>(R.id.routerPin)
        val routerStatus = holder.getView<ImageView>(R.id.routerStatus)
        val routerSelectImg = holder.getView<ImageView>(R.id.routerSelectImg)
        val loading = holder.getView<ProgressBar>(R.id.loading)
        val routerCustomName = holder.getView<TextView>(R.id.routerCustomName)
        // When urlName is null, the custom-name view is hidden and routerName keeps whatever text
        // its layout or an earlier binding left.
        if (item.urlName != null) {
            holder.setText(R.id.routerName, item.urlName)
        } else {
            routerCustomName.visibility = View.GONE
        }
        when (item.status) {
            Check.LOADING -> {
                loading.visibility = View.VISIBLE
                routerPin.visibility = View.GONE
                routerStatus.visibility = View.GONE
                routerSelectImg.visibility = View.GONE
            }

            else -> {
                loading.visibility = View.GONE
                routerPin.visibility = View.VISIBLE
                routerStatus.visibility = View.VISIBLE
                routerSelectImg.visibility = View.VISIBLE
            }
        }

        // This runs after the status branch, so the selected row shows its check mark even while
        // its probe is loading.
        if (selectedPosition == holder.layoutPosition) {
            routerSelectImg.visibility = View.VISIBLE
        } else {
            routerSelectImg.visibility = View.GONE
        }
        routerPin.text = item.latency.toString() + " ms"
        router.setOnClickListener {
            // Both callbacks set SUCCESS, so a row whose probe failed can still be selected, with
            // a latency of 999.
            if (item.status == Check.SUCCESS) {
                onClick(holder.layoutPosition, item)
            }
        }
        //请求网络 查看当前连通性
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(item.url).build()
        val call = client.newCall(request)
        holder.itemView.setTag(R.id.router, call)
        // Times are kept modulo 100000 ms, so the subtraction below has to handle the counter
        // wrapping around.
        val startTime: Long = System.currentTimeMillis() % 100000
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                //请求错误
                holder.itemView.post {
                    // The model fields are updated before the tag check, so a row that was rebound
                    // to a newer probe still keeps this result on its item.
                    item.latency = 999
                    item.status = Check.SUCCESS
                    if (holder.itemView.getTag(R.id.router) !== call) return@post
                    loading.visibility = View.GONE
                    routerPin.visibility = View.VISIBLE
                    routerStatus.visibility = View.VISIBLE
                    routerPin.text = "999 ms"
                    routerStatus.setImageResource(R.drawable.poor_pin)
                    routerPin.setTextColor(context.resources.getColor(R.color.red))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
                val endTime: Long = System.currentTimeMillis() % 100000
                // Handles the wrap-around: a start of 99950 and an end of 30 give (100000 - 99950)
                // + 30 = 80 ms.
                val latency = if (endTime <= startTime) {
                    (100000 - startTime) + endTime
                } else {
                    endTime - startTime
                }
                val latencyResult = latency
                //回到主线程
                holder.itemView.post {
                    item.latency = latencyResult
                    item.status = Check.SUCCESS
                    if (holder.itemView.getTag(R.id.router) !== call) return@post
                    loading.visibility = View.GONE
                    routerPin.visibility = View.VISIBLE
                    routerStatus.visibility = View.VISIBLE
                    routerPin.text = latencyResult.toString() + " ms"

                    // 1–80 ms counts as good (green), 81–200 as unstable (orange), and anything
                    // else, including 0, as poor (red).
                    when (latencyResult) {
                        in 1..80 -> {
                            routerStatus.setImageResource(R.drawable.good_pin)
                            routerPin.setTextColor(context.resources.getColor(R.color.color_00BF6F))
                        }

                        in 81..200 -> {
                            routerStatus.setImageResource(R.drawable.unstable_pin)
                            routerPin.setTextColor(context.resources.getColor(R.color.orange))
                        }

                        else -> {
                            routerStatus.setImageResource(R.drawable.poor_pin)
                            routerPin.setTextColor(context.resources.getColor(R.color.red))
                        }
                    }
                }
            }
        })
    }


    /**
     * Rebinds every row, which also starts a new probe for each visible row.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
