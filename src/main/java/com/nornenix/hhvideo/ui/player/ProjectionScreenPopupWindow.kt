/*
 * Shows a full-screen popup that finds cast receivers through LelinkSourceSDK, lists them, and
 * casts the given media URL to the one the user taps. Construction registers the browse, connect
 * and player listeners, binds the SDK, inflates the view and wires the clicks. Each browse result
 * replaces mDatas and refreshes the list on the UI thread. A device tap connects, onConnect starts
 * playback of cast's mUri, and the player's onStart closes the popup. A one-second Timer counts
 * the search time; after timeoutSeconds it stops the spinner, leaves the searching state and, if
 * nothing was found, shows a not-found text.
 */
package com.nornenix.hhvideo.ui.player

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.api.INewPlayerListener
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.showToast
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.adapter.ProjectionScreenDeviceAdapter
import com.nornenix.hhvideo.databinding.ViewProjectionScreenPopBinding
import com.nornenix.hhvideo.model.screendevice.CastBean
import com.nornenix.hhvideo.model.screendevice.ScreenDeviceBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel

import java.util.Timer
import java.util.TimerTask

/**
 * Takes the hosting Activity, which is used for inflation, UI-thread posting and toasts. It also
 * takes the CastBean whose mUri is played, and a listener that receives the name of each tapped
 * device.
 */
class ProjectionScreenPopupWindow(
    context: Activity,
    cast: CastBean,
    onSelectListener: OnSelectListener
) : PopupWindow(context) {
    /**
     * Nullable, so most uses go through ?. or a null check; startTimer casts it directly instead.
     */
    private var mContext: Activity? = null
    private var cast: CastBean? = null
    private lateinit var mListener: OnSelectListener

    /**
     * 设备数据集合
     */
    private val mDatas = arrayListOf<ScreenDeviceBean>()
    /**
     * Backed by mDatas, so the list only changes on screen after mDatas is edited and
     * notifyDataSetChanged is called.
     */
    private val mAdapter by lazy {
        ProjectionScreenDeviceAdapter(mDatas)
    }

    /**
     * The timer compares with >, so a search ends on the 61st tick, about 61 seconds after it
     * starts.
     */
    val timeoutSeconds: Int = 60

    private lateinit var mBinding: ViewProjectionScreenPopBinding
    private lateinit var mTimer: Timer   //计时器
    private lateinit var animation: RotateAnimation
    var elapsed: Long = 0  //计时秒数
    /**
     * Set true whenever a timer is started and false only at its timeout, so onSearchClick cannot
     * start a second browse while one is running.
     */
    private var searching: Boolean = false


    /**
     * Each callback replaces the whole device list with the latest result, in the order the SDK
     * gives. An empty result hides the list and shows the searching title again. View changes go
     * through runOnUiThread so they run on the main thread, whatever thread the SDK calls from.
     */
    private val browseListener =
        IBrowseListener { resultCode: Int, list: List<LelinkServiceInfo> ->
            LogUtil.errorHttp("browserListener---$resultCode----${list.size}")
            mDatas.clear()
            if (list.isEmpty()) {
                if (mDatas.size == 0) {
                    mContext?.runOnUiThread {
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.noDataText.visibility = View.VISIBLE
                        mBinding.titleText.text = "正在搜索投屏设备..."
                        mAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                for (info in list) {
                    mDatas.add(ScreenDeviceBean(info))
                }
                mContext?.runOnUiThread {
                    mBinding.titleText.text = "选择投屏设备"
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.noDataText.visibility = View.GONE
                    mAdapter.notifyDataSetChanged()
                }
            }
        }

    /**
     * SDK 连接结果监听器
     */
    private var connectListener: IConnectListener = object : IConnectListener {
        // Starts playback as soon as any connection is reported. The URL is read from cast at that
        // moment.
        override fun onConnect(serviceInfo: LelinkServiceInfo, resultCode: Int) {
            LogUtil.errorHttp("onConnect")
            val lelinkPlayerInfo = LelinkPlayerInfo()
            lelinkPlayerInfo.type = 102
            val playUrl = cast?.mUri
            lelinkPlayerInfo.url = playUrl
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo)
        }

        override fun onDisconnect(
            serviceInfo: LelinkServiceInfo,
            errorCode: Int,
            extra: Int
        ) {
            LogUtil.errorHttp("onDisconnect")
        }
    }

    /**
     * Only onStart and onError change anything; the other callbacks only log or do nothing.
     */
    private var newPlayerListener: INewPlayerListener = object : INewPlayerListener {
        override fun onStart(castBean: com.hpplay.sdk.source.bean.CastBean?) {
            // 开始播放回调
            LogUtil.errorHttp("onStart")
            mContext?.runOnUiThread {
                // The popup closes only once the receiver reports that playback has started, not
                // when a device is tapped.
                this@ProjectionScreenPopupWindow.dismiss()
            }
        }

        override fun onPause(castBean: com.hpplay.sdk.source.bean.CastBean?) {
            // 暂停播放回调
            LogUtil.errorHttp("onPause")
        }

        override fun onStop(castBean: com.hpplay.sdk.source.bean.CastBean?) {
            // 停止播放回调
            LogUtil.errorHttp("onStop")
        }

        override fun onLoading(castBean: com.hpplay.sdk.source.bean.CastBean?) {
            // 缓冲回调
            LogUtil.errorHttp("onLoading")
        }

        override fun onCompletion(castBean: com.hpplay.sdk.source.bean.CastBean?, duration: Int) {
            // 播放完成回调
            LogUtil.errorHttp("onCompletion")
        }

        override fun onError(castBean: com.hpplay.sdk.source.bean.CastBean?, what: Int, extra: Int) {
            LogUtil.errorHttp("onError")
            var ts = "投屏失败，请重试"
            // Picks the toast text from extra. For example, 210004 gives the receiver-offline
            // message, and 210011 gives the network message. Any other value, including -2 and 0,
            // keeps the default retry message.
            when (extra) {
                210004 -> {
                    ts = "接收端不在线"
                }
                210011 -> {
                    ts = "网络通讯异常"
                }
                -2, 0 -> {
                    ts = "投屏失败，请重试"
                }
            }
            if (mContext != null) {
                ts.showToast()
            }
        }

        override fun onInfo(castBean: com.hpplay.sdk.source.bean.CastBean?, what: Int, extra: Int) {
        }

        override fun onInfo(castBean: com.hpplay.sdk.source.bean.CastBean?, what: Int, msg: String?) {
        }

        override fun onSeekComplete(castBean: com.hpplay.sdk.source.bean.CastBean?, position: Int) {
        }

        override fun onPositionUpdate(castBean: com.hpplay.sdk.source.bean.CastBean?, position: Long, duration: Long) {
            //视频长度和播放位置回调
        }

        override fun onVolumeChanged(castBean: com.hpplay.sdk.source.bean.CastBean?, percent: Float) {
            //音量更新回调
        }
    }

    /**
     * initSdk runs before initView, but its timer first fires after 1000 ms, so by then mBinding
     * has been set.
     */
    init {
        mContext = context
        this.cast = cast
        mListener = onSelectListener
        initSdk()
        initView()
        initListeners()
    }

    private fun onDeviceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The connect result arrives later through connectListener.onConnect. The listener and
        // toast below are run straight away, before that outcome is known.
        LelinkSourceSDK.getInstance().connect(mDatas[position].device)
        val deviceName :String =mDatas[position].name

        mListener.onSelect(deviceName)
        "正在为您投屏中...".showToast()
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Starts a new search only when none is running. It empties the list, resets elapsed, starts a
     * fresh timer and spinner, and then starts browsing.
     */
    private fun onSearchClick(view: View) {
        if (!searching) {
            mDatas.clear()
            mAdapter.notifyDataSetChanged()
            mBinding.noDataText.text = "设备搜索中...."
            mBinding.noDataText.visibility = View.VISIBLE
            elapsed = 0
            // This replaces mTimer. The earlier timer was already cancelled at its timeout,
            // because that timeout is the only place searching becomes false.
            startTimer()
            startRotateAnimation()
            searching = true
            LelinkSourceSDK.getInstance().startBrowse()
        } else {
            ToastUtils.show(mContext, "搜索进行中，请稍等...")
        }
    }


    private fun initView() {
        mBinding = ViewProjectionScreenPopBinding.inflate(LayoutInflater.from(mContext))


        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = mAdapter

        // The popup fills the screen and is focusable. Outside touches do not dismiss it, and
        // clipping is off. The background alpha is 0x1A, which is 26 of 255, about 10% dark.
        contentView = mBinding.root
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = false
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(0x1A000000))
        // Spins at once to match the search already started in initSdk.
        startRotateAnimation()
    }

    private fun initListeners() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onDeviceItemClick(adapter, view, position)
        }

        mBinding.closeImage.setOnClickListener {
            dismissOnClick(it)
        }
        mBinding.startSearchImage.setOnClickListener {
            onSearchClick(it)
        }
        // The ad image is only loaded and shown when the advert data has a non-empty image URL;
        // otherwise the layout's own visibility stays.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.projection_up?.data?.image?.isNotEmpty() == true) {
            GlideUtil.loadImage(
                mContext,
                mBinding.adsImage ,
                AppConfigModel.advertData.projection_up?.data?.image ?: "",
                8
            )
            mBinding.adsImage.visibility = View.VISIBLE
        }

        // Attached in every case; onBannerClick does its own hasAdvertData check.
        mBinding.adsImage.setOnClickListener {
            onBannerClick(it)
        }
    }

    private fun onBannerClick(view: View) {
        if (AppConfigModel.hasAdvertData()) {
            val url = AppConfigModel.advertData.projection_up.data.url
            Router.openBrowser(mContext, url)
        }
    }

    /**
     * The listeners are set before bindSdk so that early results reach them. Browsing itself
     * starts in the bind callback, while the timer and the searching flag start right away.
     */
    private fun initSdk() {

        LelinkSourceSDK.getInstance()
            .setBrowseResultListener(browseListener)
            .setConnectListener(connectListener)
            .setNewPlayListener(newPlayerListener)
            .bindSdk(
                mContext,
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
            ) {
                LelinkSourceSDK.getInstance().startBrowse()
            }
        if (mContext != null) {
            startTimer()
            searching = true
        }
    }

    private fun startRotateAnimation() {
        // Rotates around the view's centre, one full linear turn every 1000 ms, repeating until
        // the timeout calls clearAnimation. Each call makes a new instance, and the field keeps
        // the latest one.
        animation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.fillAfter = true
        animation.repeatCount = Animation.INFINITE //无限重复

        /**
         * 匀速模式
         */
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()
        mBinding.startSearchImage.startAnimation(animation)
    }

    private fun startTimer() {
        //开启计时器
        mTimer = Timer()
        // First tick after 1000 ms, then every 1000 ms. The body is posted to the UI thread, so
        // elapsed, the views and mDatas are touched on the main thread. elapsed counts 1 to 60
        // with no effect; at 61 the search stops.
        mTimer.schedule(object : TimerTask() {
            //定时在TimerTask中所规定的时间执行
            override fun run() {
                (mContext as Activity).runOnUiThread {
                    ++elapsed
                    if (elapsed > timeoutSeconds) {
                        mBinding.startSearchImage.clearAnimation()
                        animation.cancel()
                        elapsed = 0
                        mTimer.cancel()

                        // When devices were found, the list stays visible and only the spinner
                        // stops.
                        if (mDatas.size == 0) {
                            mBinding.noDataText.text = "未找到设备"
                        }
                        searching = false
                    }
                }
            }
        }, 1000, 1000)
    }

    /**
     * Called with the tapped device's name before the connection result is known.
     */
    interface OnSelectListener {
        fun onSelect(name: String)
    }

}
