/*
 * Handles the result of an unlock call. When points were spent, it writes the remaining points
 * into the cached user info, builds the parameter map for the play address and starts that request
 * in the view model's scope. Otherwise it shows a retry toast. Because the instance is used as a
 * plain function value, invoke only forwards to onUnlockResponse.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.util.GsonUtil
import com.nornenix.hhvideo.model.MovieUnlockBean
import com.nornenix.hhvideo.utils.CacheUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 解锁结果回调：消耗了积分则更新缓存中的积分并请求播放地址，否则提示解锁失败
 */
class PlayerViewModelRequestLwingyi3(
    private val fromCode: String,
    private val playUrl: String,
    private val episodeIds: String,
    private val refresh: Boolean,
    private val model: PlayerViewModel
) : (MovieUnlockBean) -> Unit {
    override fun invoke(p1: MovieUnlockBean) {
        onUnlockResponse((p1))
    }

    fun onUnlockResponse(it: MovieUnlockBean) {
        // Any nonzero used_points, negative values included, takes the success branch.
        if (it.used_points != 0){
            // 从缓存取用户信息，改积分后回写
            val userInfo = CacheUtil.getUserInfo()
            // The safe call skips the assignment when no user info is cached, but the save below
            // still runs.
            userInfo?.integral =  it.surplus_points
            CacheUtil.saveUserInfo(GsonUtil.toJson(userInfo))

            // episode_id 含逗号时取首段
            val params: MutableMap<String, String> = LinkedHashMap()
            params["from_code"] = fromCode
            params["play_url"] = playUrl
            // For example, "12,13,14" becomes "12"; a value with no comma, including an empty one,
            // is sent unchanged.
            val codePart = if (episodeIds.contains(",")) episodeIds.split(",")[0] else episodeIds
            params["episode_id"] = codePart
            params["type"] = "play"
            // The refresh key is added only when the flag is true; otherwise it is absent rather
            // than set to "0".
            if (refresh) params["refresh"] = "1"

         model.viewModelScope.launch {
            PlayerViewModelRequestLwingyi3Launch(model, params)(this)
         }

        } else {
            model.showToast("解锁失败，请再次点击集数解锁")
        }
    }
}
