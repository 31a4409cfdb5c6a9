/*
 * Shows a swipeable stack of movie cards and lets the user skip or collect each one. createView
 * sizes the stack and buttons from the stored screen width. Observers then turn each movie list
 * from LuckyMovieViewModel into image cards appended to the shared CardAdapter. Dismissing a card
 * removes the top item, collects it when it goes in the collect direction, and asks for more
 * movies once fewer than three cards remain. Collect counts flow from the response and from
 * PlayerViewModel into AppConfigModel.loadState, and a failed first load swaps the cards for a
 * tappable error view.
 */
package com.nornenix.hhvideo.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.beyondsw.lib.widget.StackCardsView
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showStringToast
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FragmentLuckyMovieBinding
import com.nornenix.hhvideo.model.MovieBean
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.tanju.BaseCardItem
import com.nornenix.hhvideo.ui.tanju.CardAdapter
import com.nornenix.hhvideo.ui.tanju.ImageCardItem
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.videolist.ToastUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel

class LuckyMovieFragment : BaseFragment<LuckyMovieViewModel, FragmentLuckyMovieBinding>(), StackCardsView.OnCardSwipedListener {


    companion object {

    }

    /**
     * Returns the pixel height computed in createView, which stays 0 if no screen width was
     * stored.
     */
    fun getCardHeight(): Int {
        return cardHeight
    }

    fun getCardWidth(): Int {
        return cardWidth
    }

    lateinit var playerViewModel: PlayerViewModel
    private var cardHeight = 0
    private var cardWidth = 0


    lateinit var mCardsView: StackCardsView
    lateinit var animation: Animation

    /**
     * Collect count from the latest movie response, forwarded to AppConfigModel.loadState.
     */
    var collectNum = 0

    /**
     * 计数器，监听列表数量
     */
    @Volatile
    private var loadedCount: Int = 0
    private val movies: MutableList<MovieBean> = ArrayList()//保存电影数据


    val cardAdapter =
        CardAdapter()

    override fun onCardScrolled(view: View?, ratio: Float, position: Int) {
    }

    /**
     * Direction 2 is what the collect button triggers through removeCover(2), while the negative
     * button uses 1. The top card's title holds the movie id, so it must be read before
     * removeItem(0) drops that card.
     */
    override fun onCardDismiss(direction: Int) {
        if (direction == 2) {//收藏
            val movieId = cardAdapter.firstItem.title
            requestCollectMovie(movieId)
        }

        cardAdapter.removeItem(0)
        //剩余卡片不足3张时再进行网络获取
        if (cardAdapter.count < 3) {
            // Refills in the background without the loading indicator. For example, after three
            // cards of a five-card batch are dismissed, count falls to 2 and another batch is
            // fetched and appended.
            mViewModel.requestLuckyMoive(false)
        }

    }

    /**
     * 收藏
     */

    private fun requestCollectMovie(movieId: String) {
        // Sends the collect request for that id. The lambda shows its argument's errorMsg as a
        // toast, while success arrives through the totalCollect observer.
        playerViewModel.requestExploreFavData(movieId, { showToast(it.errorMsg) }, false)
    }

    private fun showErrorView(view: View) {
        val errorView = view.findViewById<TextView>(R.id.errorhint)
        errorView.text = "加载失败,点击重试"
        val errorImg = view.findViewById<ImageView>(R.id.errorImg)
        errorImg.setImageResource(R.drawable.icon_load_error)
        view.setBackgroundColor(requireContext().resources.getColor(R.color.transparent))
        view.visibility = View.VISIBLE
    }

    /**
     * A null list counts as zero.
     */
    private fun sizeOf(list: List<BaseCardItem>?): Int {
        return list?.size ?: 0
    }


    override fun lazyLoadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun initView() {
        //配置卡片适配器
        mCardsView.adapter = cardAdapter

        animation = AnimationUtils.loadAnimation(context, R.anim.anim_addcollect)


    }

    override fun initListener() {
        mBinding.btnNegative.setOnClickListener {
            mCardsView.removeCover(1)
        }
        mBinding.btnCollect.setOnClickListener {
            // Guests are sent to login instead of having the top card swiped away.
            if (MMKVUtil.isLogin) {

                mCardsView.removeCover(2)
            } else {
                showStringToast(R.string.str_please_login)
                LoginActivity.start(context)
            }
        }
    }

    override fun createObserver() {
        mViewModel.movieData.observe(this) {

            // Any successful response hides the error view and restores the cards and buttons,
            // which also covers recovery after a tapped retry.
            mBinding.emptyView.root.visibility = View.INVISIBLE
            mBinding.actionPart.visibility = View.VISIBLE
            mBinding.cards.visibility = View.VISIBLE

            collectNum = it.collect_num
            val itemlist = it.list
            val data: MutableList<BaseCardItem> = ArrayList()
            for (i in itemlist) {
                // Movies with an empty or null cover get no card, so a batch can add fewer cards
                // than the response lists.
                if (!TextUtils.isEmpty(i.cover)) {
                    // Passes the scaled card size from createView, which is 0 by 0 if no screen
                    // width was stored.
                    val item = ImageCardItem(mActivity, i, cardWidth, cardHeight)
                    // The movie id is stored as the card title, and onCardDismiss reads it back to
                    // collect the movie.
                    item.title = i.id
                    item.cardWidth = 15
                    item.enabled = true
                    data.add(item)
                }
            }
            cardAdapter.addItems(data)

            // Running total of cards added, counting only movies that had a cover.
            loadedCount += sizeOf(data)


            AppConfigModel.loadState.postValue(collectNum)
        }
        playerViewModel.totalCollect.observe(this) {
            // After a collect, the total from PlayerViewModel is posted to the same loadState as
            // the response's collect_num, followed by a success toast.
            AppConfigModel.loadState.postValue(it.total)
            ToastUtils.show(context, "收藏成功")
        }

        // A home refresh event fetches another batch, which is appended to the existing stack.
        App.eventViewModel.refreshHome.observe(this) {
            mViewModel.requestLuckyMoive(false)
        }

    }

    override fun initData() {
        // The first load shows the loading indicator, and only this call installs the handler that
        // swaps in the error view.
        mViewModel.requestLuckyMoive(true) {
            showToast(it.message)
            mBinding.emptyView.root.visibility = View.VISIBLE
            mBinding.actionPart.visibility = View.INVISIBLE
            mBinding.cards.visibility = View.INVISIBLE
            showErrorView(mBinding.emptyView.root)
            mBinding.emptyView.root.setOnClickListener {
                // The retry uses the default no-op error handler, so a second failure leaves the
                // error view as it is.
                mViewModel.requestLuckyMoive(true)
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentLuckyMovieBinding.inflate(inflater, container, false)
        mCardsView = mBinding.cards
        mCardsView.run {
            // When no screen width is stored, the sizes stay 0 and the layout params are left
            // untouched.
            val screenWidth = MMKVUtil.getInt(Constants.getScreenWidthKey())
            if (screenWidth != null) {//以390dp为基准缩放
                // Scales a 354 by 500 dp card against a 390 dp reference width. For example, if
                // screenWidth is 1080 and dpToPxRounded(390) returns 1170, integer division gives
                // a width argument of 354*1080/1170 = 326 and a height argument of 500*1080/1170 =
                // 461, which dpToPxCached then converts.
                cardWidth = UIUtil.dpToPxCached(this@LuckyMovieFragment.context, 354*screenWidth/ UIUtil.dpToPxRounded(this@LuckyMovieFragment.context,390))
                cardHeight = UIUtil.dpToPxCached(this@LuckyMovieFragment.context, 500*screenWidth / UIUtil.dpToPxRounded(this@LuckyMovieFragment.context,390))
                setItemSize(cardWidth, cardHeight)
                mCardsView.layoutParams.height = cardHeight
                mCardsView.layoutParams.width = cardWidth

                // Buttons scale the same way from 100 dp, giving 100*1080/1170 = 92 in the example
                // above, and stay square.
                var btnWidth = UIUtil.dpToPxRounded(this@LuckyMovieFragment.context,100*screenWidth/ UIUtil.dpToPxRounded(this@LuckyMovieFragment.context,390))
                mBinding.btnNegative.layoutParams.width =btnWidth
                mBinding.btnNegative.layoutParams.height  = btnWidth

                mBinding.btnCollect.layoutParams.width =btnWidth
                mBinding.btnCollect.layoutParams.height = btnWidth

            }



            // Routes swipe and dismiss callbacks to this fragment's onCardDismiss.
            addOnCardSwipedListener(this@LuckyMovieFragment)
        }
        // Scoped to this fragment, so its totalCollect is not shared with PlayerViewModel
        // instances owned by other screens.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        return mBinding.root
    }


}
