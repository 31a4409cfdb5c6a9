/*
 * Success callback for recommend lists that discards the loaded list without using it.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.RecommendListBean

object RecommendLoadedIgnorer : Function1<List<RecommendListBean>, Unit> {
    override fun invoke(value: List<RecommendListBean>) {
    }
}
