/*
 * Lets the user pick which server line the app uses and add new ones. On create it loads the
 * stored routes into the list that RouterAdapter shows and marks the current choice. Tapping a row
 * saves that route through CacheUtil and closes the screen. The add button opens
 * CreateRouteActivity and appends the route it returns as JSON.
 */
package com.nornenix.hhvideo.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.adapter.RouterAdapter
import com.nornenix.hhvideo.databinding.ActivityRouterSwitchBinding
import com.nornenix.hhvideo.model.DomainBean
import com.nornenix.hhvideo.utils.CacheUtil

/**
 * Server lines: lists the stored routes (RouterAdapter checks each one's latency), stores the
 * picked one for the splash to use on its next check, and adds a line through CreateRouteActivity.
 */
class RouterSwitchActivity : BaseVMActivity<BaseViewModel, ActivityRouterSwitchBinding>() {

    companion object {
        /**
         * With a null context nothing starts; the caller's source goes along as the "from" extra.
         */
        fun start(context: Context?, from: Int) {
            val starter = Intent(context, RouterSwitchActivity::class.java)
            starter.putExtra("from", from)
            context?.startActivity(starter)
        }
    }

    /**
     * Shared with the adapter, so each change must be followed by the matching notify call, as the
     * add result does with the last index.
     */
    private val routes = arrayListOf<DomainBean>()
    private lateinit var adapter: RouterAdapter

    override fun getContentView(): View {
        mBinding = ActivityRouterSwitchBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.setTitleText("切换线路")
        rootView.setRightText("添加") {
            activityResultLauncher.launch(Intent(this, CreateRouteActivity::class.java)) {
                val json = it.data?.getStringExtra("router")
                // A cancelled screen or a missing "router" extra adds nothing.
                if (it.resultCode == RESULT_OK && json != null) {
                    routes.add(Gson().fromJson(json, DomainBean::class.java))
                    adapter.notifyItemInserted(routes.size - 1)
                }
            }
        }
        routes.addAll(CacheUtil.getRoute())
        // With no route picked the splash uses the first line, so that one shows as selected.
        val selectUrl = CacheUtil.getSelectRoute().second
        // indexOfFirst gives the position of the stored url, for example 1 when the second route
        // matches.
        val selected = if (selectUrl.isEmpty()) 0 else routes.indexOfFirst { it.url == selectUrl }
        adapter = RouterAdapter(routes, selected) { position, item ->
            CacheUtil.saveSelectRoute(item.urlName ?: "", item.url)
            adapter.setSelectedPosition(position)
            finish()
        }
        mBinding.routerRv.layoutManager = LinearLayoutManager(this)
        mBinding.routerRv.adapter = adapter
    }
}
