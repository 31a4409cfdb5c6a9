/*
 * Shows a single-column list of play resources and marks the tapped row as selected. createView
 * inflates the binding and builds PlayResourceListAdapter from items and selectedEpisode as they
 * are at that moment, so both must be set before the view is created. onViewCreated then attaches
 * that adapter to the RecyclerView.
 */
package com.nornenix.hhvideo.ui.player.popup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.databinding.FragmentResourceListBinding
import com.nornenix.hhvideo.model.PlayResourceListBean

class ResourceListFragment : BaseFragment<BaseViewModel, FragmentResourceListBinding>() {

    /**
     * Read once, when the adapter is built; an Int is passed by value, so later changes do not
     * reach an existing adapter.
     */
    var selectedEpisode = 0

    /*适配器*/
    private lateinit var playResourceListAdapter: PlayResourceListAdapter

    private var title = ""

    var items: MutableList<PlayResourceListBean> = mutableListOf()

    override fun lazyLoadData() {
    }

    companion object

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = mBinding.recyclerView
        //设置布局管理器
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        //绑定适配器
        recyclerView.adapter = this@ResourceListFragment.playResourceListAdapter
        //设置动画时长
        recyclerView.itemAnimator!!.changeDuration = 0
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentResourceListBinding.inflate(inflater, container, false)

        this@ResourceListFragment.playResourceListAdapter = PlayResourceListAdapter(items, selectedEpisode)
        // A tap stores the row as the selected position and redraws the whole list, so both the
        // old and the new selection update.
        this.playResourceListAdapter.setOnItemClickListener { adapter, _, position ->
            this.playResourceListAdapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }

        return mBinding.root
    }
}
