/*
 * Shows a fixed list of 18 small movie tiles with an indicator attached, and opens MovieActivity
 * when a tile's image is tapped. createView inflates the binding, sets MAdapter on the list and
 * then attaches the indicator. initView reads the movie type from the fragment arguments.
 */
package com.nornenix.hhvideo.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.LayoutSmallFragmentBinding
import com.nornenix.hhvideo.ui.MovieActivity
import com.nornenix.hhvideo.viewmodel.HomeViewModel

class SmallFragment : BaseFragment<HomeViewModel, LayoutSmallFragmentBinding>() {

    /**
     * 缓存视图
     */
    private val viewCache = mutableMapOf<Int, View>()
    lateinit var recyclerView: RecyclerView

    companion object {
        private const val EXTRA_MOVIE_TYPE = "extra_movie_type"
    }

    /**
     * Null when the fragment has no arguments; getInt gives 0 if arguments exist without the key.
     */
    private var mType: Int? = null

    override fun initView() {
        mType = arguments?.getInt(EXTRA_MOVIE_TYPE)
    }

    override fun initData() {

    }

    override fun lazyLoadData() {}

    /**
     * Starts MovieActivity with no extras, so the tapped position is not passed on.
     */
    private fun startMovieActivity() {
        val intent = Intent()
        intent.setClass(mActivity, MovieActivity::class.java)
        startActivity(intent)
    }


    /**
     * 清理缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?,
                   savedInstanceState: Bundle?) : View {
        mBinding = LayoutSmallFragmentBinding.inflate(inflater,container,false)

        recyclerView = mBinding.subVideosList
        recyclerView.adapter = MAdapter()

        mBinding.indicator.attachToRecyclerView(recyclerView)

        return mBinding.root
    }

    private inner class MAdapter : RecyclerView.Adapter<MViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
            return MViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_small_movie, parent, false))
        }

        /**
         * Binding only sets the click handler, so every tile shows the layout's own content and
         * opens the same activity whatever its position.
         */
        override fun onBindViewHolder(holder: MViewHolder, position: Int) {
            holder.image.setOnClickListener {
                startMovieActivity()
            }
        }

        /**
         * The count is fixed at 18 and does not come from any data.
         */
        override fun getItemCount(): Int = 18
    }

    private inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned once in init from the item's R.id.img view, so each holder looks it up only
         * when it is created.
         */
        lateinit var image: ImageView

        init {
            image = itemView.findViewById(R.id.img)

        }
    }
}
