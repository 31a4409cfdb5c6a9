/*
 * Shows daily tasks in a multi-type list. Type 0 rows are tasks with an icon, a reward, and two
 * status buttons that share one click handler; type 1 rows are image ads that open a link in a
 * browser. The handler does nothing for finished tasks. Otherwise it either navigates inside the
 * app, reorganising the activity stack through ActivityManagers, or opens a web page. Which status
 * button and reward block show depends on the reward value and the row position, and that result
 * is written into the isVisible field on each bind.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.ActivityManagers
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.DailyTaskBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.MainActivity2
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.mine.MineUserInfoActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.widget.ShapeTextView

/**
 * 日常任务适配器
 *
 */
class IntegralTaskAdapter(mData: MutableList<DailyTaskBean>,private var isVisible:Boolean=true) : BaseMultiItemQuickAdapter<DailyTaskBean, BaseViewHolder>(mData) ,
    LoadMoreModule{

    /**
     * itemType 0 uses the task layout and itemType 1 uses the ad layout. convert branches on the
     * same two values, so any other itemType binds nothing.
     */
    init {
        addItemType(0,R.layout.adapter_interal_task_item)
        addItemType(1,R.layout.item_movie_features_ad)
    }
    override fun convert(holder: BaseViewHolder, item: DailyTaskBean) {
        if(item.itemType == 0){
            val imgIcon = holder.getView<ImageView>(R.id.iv_task_icon)
            Glide.with(imgIcon.context).load(item.icon).into(imgIcon)
            var rewardStr =""
            // Only the first row gets a default: with a zero reward it shows "100". Any other row
            // shows its reward as is, including "0".
            if(holder.layoutPosition == 0 && item.reward == 0){
                rewardStr = "100"
            }else{
                rewardStr = "${item.reward}"
            }
            // Both status views get the same text for the same state: "已完成" when done, "立即前往"
            // otherwise.
            holder.setText(R.id.tv_title,item.title) .setText(R.id.tv_content,item.description)
                .setText(R.id.tv_integral,rewardStr) .setText(R.id.tv_status,if(item.is_success)"已完成" else "立即前往")
                .setText(R.id.tv_status2,if(!item.is_success)"立即前往" else "已完成")

            // A single listener serves both status buttons, and a finished task returns at once,
            // so tapping a completed row has no effect.
            val doTaskClick = object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if(item.is_success){
                        return
                    }
                    // Type 1 navigates inside the app according to extend. Type 2 opens extend as
                    // a web page titled "积分大转盘". Unknown types or extend values do nothing.
                    when(item.type){
                        1->{
                            when(item.extend){
                                "home" -> {
                                    // "home" closes every activity except MainActivity2, then
                                    // posts tab index 0 to the shared event view model.
                                    ActivityManagers.getInstance().finishOtherActivities(MainActivity2::class.java)
                                    App.eventViewModel.mainTabIndex.postValue(0)
                                }
                                "profile" ->{
                                    if(MMKVUtil.isLogin){
                                        MineUserInfoActivity.start(context)
                                    }else{
                                        LoginActivity.start(context)
                                    }
                                }
                                "invite-home" ->{
                                    // "invite-home" keeps MainActivity2 and ShareDetailActivity.
                                    // It starts ShareDetailActivity only if none is left, so no
                                    // second copy is stacked.
                                    ActivityManagers.getInstance().finishOtherActivitiesExcept(MainActivity2::class.java,
                                        ShareDetailActivity::class.java
                                    )
                                    if(!ActivityManagers.getInstance().hasActivityOfClass(ShareDetailActivity::class.java)){
                                        ShareDetailActivity.start(context)
                                    }
                                }
                            }
                        }
                        2->{
                            Router.openWebPage(context,"积分大转盘",item.extend)
                            LogUtil.debug("wtf-url",item.extend)
                        }
                    }
                }

            }
            // Finished tasks dim both buttons to 0.2 alpha. The buttons still receive clicks, but
            // the handler ignores them.
            val mTv_status = holder.getView<ShapeTextView>(R.id.tv_status)
            mTv_status.alpha = if (item.is_success)0.2f else 1f
            mTv_status.setOnClickListener(doTaskClick)
            val mTv_status2 = holder.getView<ShapeTextView>(R.id.tv_status2)
            mTv_status2.alpha = if (!item.is_success)1f else 0.2f
            mTv_status2.setOnClickListener(doTaskClick)
            // This replaces the constructor's isVisible on every task bind. For example, row 3
            // with reward 0 gives false: the reward block and tv_status are hidden and tv_status2
            // is shown. Row 0, or any row with a positive reward, shows the opposite pair.
            isVisible = if(item.reward > 0 || holder.layoutPosition == 0)true else false
            holder.setVisible(R.id.ctl_integral,isVisible)
            holder.setVisible(R.id.tv_status,isVisible)
            holder.setVisible(R.id.tv_status2,!isVisible)

            LogUtil.debug("pos",holder.layoutPosition.toString())
        }else if(item.itemType == 1){
            // On ad rows the whole item view is clickable, and extend is used as the URL passed to
            // Router.openBrowser.
            val imgIcon = holder.getView<ImageView>(R.id.iv_ad)
           GlideUtil.loadImage(context,imgIcon,item.icon,4)
            holder.itemView.setOnClickListener {
                Router.openBrowser(context,item.extend)
            }
        }

    }
}
