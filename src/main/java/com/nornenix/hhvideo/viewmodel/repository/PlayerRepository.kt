/*
 * Wraps the player's network calls. One asks whether episodes need unlocking; the other optionally
 * unlocks them first and then asks the service for a play URL. After a successful unlock, the
 * points remaining in the reply are written into the cached user record. requestParse calls the
 * service directly rather than through apiCall and returns the raw response.
 */
package com.nornenix.hhvideo.viewmodel.repository

import com.sylatro.library.base.viewmodel.repository.BaseRepository
import com.sylatro.library.network.BaseResponse
import com.sylatro.library.util.GsonUtil
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil

class PlayerRepository : BaseRepository() {

    suspend fun getUnlockRequired(
        movieId: String,
        episodeIds: String,
        fromCode: String,
    ): MovieUnlockRequiredBean? {
        return apiCall {
            val params: MutableMap<String, String> = mutableMapOf()
            params["movie_id"] = movieId
            params["episode_ids"] = episodeIds
            params["from_code"] = fromCode
            // These parameters are signed, whereas the unlock call below builds its body with
            // buildRequestBody.
            val encryptParams = signParams(params)
            service.getUnlockRequired(encryptParams)
        }
    }

    suspend fun requestParse(
        needUnlock: Boolean,
        movieId: String,
        episodeIds: String,
        fromCode: String,
        playUrl: String,
        refresh: Boolean
    ): BaseResponse<ParseBean> {
        if (needUnlock) {
            val unlockParams: MutableMap<String, String> = mutableMapOf()
            unlockParams["movie_id"] = movieId
            unlockParams["episode_ids"] = episodeIds
            unlockParams["from_code"] = fromCode
            val requestBody = buildRequestBody(unlockParams)
            // The unlock runs before the parse request; a reply without data leaves the cached
            // user unchanged.
            val movieUnlockBean = service.unlockMovie(requestBody).data
            if (movieUnlockBean != null) {
                val userBean = CacheUtil.getUserInfo()
                // If no user is cached, the safe call skips the assignment.
                userBean?.integral = movieUnlockBean.surplus_points
                val userInfoStr = GsonUtil.toJson(userBean)
                CacheUtil.saveUserInfo(userInfoStr)
            }
        }
        val params: MutableMap<String, String> = mutableMapOf()
        params["from_code"] = fromCode
        params["play_url"] = playUrl
        // Only the first episode id is sent: "12,13" becomes "12", while "12" passes unchanged.
        params["episode_id"] = episodeIds.let { if (it.contains(",")) it.split(",")[0] else it }
        params["type"] = "play"
        // The refresh key is added as "1" only when requested; otherwise it is left out entirely.
        if (refresh) {
            params["refresh"] = "1"
        }
        val encryptParams = signParams(params)
        return service.getParseUrl(encryptParams)
    }

}
