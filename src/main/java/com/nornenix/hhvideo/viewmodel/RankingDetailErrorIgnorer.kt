/*
 * Default error callback for ranking detail requests; it discards the exception.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

object RankingDetailErrorIgnorer : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }
}
