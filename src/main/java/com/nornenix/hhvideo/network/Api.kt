/*
 * Declares the HTTP contract the app uses to reach its backend, and Retrofit builds the working
 * implementation from these annotations at runtime. Each suspend method maps to one request. Its
 * relative path is resolved against the Retrofit base URL, so no path here starts with a slash.
 * GET methods take a string map that becomes the query string, POST methods take a RequestBody the
 * caller has already encoded, and multipart methods take a ready-made part. Almost every reply is
 * decoded into ApiResponse around a model bean, and the interface itself holds no state.
 */
package com.nornenix.hhvideo.network

import com.nornenix.hhvideo.model.AdvertConfig
import com.nornenix.hhvideo.model.ApiResponse
import com.nornenix.hhvideo.model.AppConfigBean
import com.nornenix.hhvideo.model.AvatarBean
import com.nornenix.hhvideo.model.BanChatRoomResp
import com.nornenix.hhvideo.model.BanUserResp
import com.nornenix.hhvideo.model.BlockUserResp
import com.nornenix.hhvideo.model.ChatRoomUserStatus
import com.nornenix.hhvideo.model.ChatroomStatus
import com.nornenix.hhvideo.model.CheckVersionBean
import com.nornenix.hhvideo.model.CollectBean
import com.nornenix.hhvideo.model.CommentsBean
import com.nornenix.hhvideo.model.CreateCommentReply
import com.nornenix.hhvideo.model.DailyTaskBean
import com.nornenix.hhvideo.model.ExploreMovieBean
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.model.FeaturesDetailBean
import com.nornenix.hhvideo.model.FeaturesListBean
import com.nornenix.hhvideo.model.HomeRecomdBean
import com.nornenix.hhvideo.model.IntegralVideoDetailWrapBean
import com.nornenix.hhvideo.model.LatestMsgBean
import com.nornenix.hhvideo.model.MessageBean
import com.nornenix.hhvideo.model.MovieListBean
import com.nornenix.hhvideo.model.MovieUnlockBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.model.PlayHistoryBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.RankingItemBean
import com.nornenix.hhvideo.model.RankingTitleBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.model.RecommendResponseBean
import com.nornenix.hhvideo.model.RefreshTokenBean
import com.nornenix.hhvideo.model.RepliesBean
import com.nornenix.hhvideo.model.ResultItemBean
import com.nornenix.hhvideo.model.RevokeMsgBean
import com.nornenix.hhvideo.model.RichTextBean
import com.nornenix.hhvideo.model.RoomMaxSeq
import com.nornenix.hhvideo.model.SearchCompleteBean
import com.nornenix.hhvideo.model.SearchRankingBean
import com.nornenix.hhvideo.model.SearchResultBean
import com.nornenix.hhvideo.model.SendMsgResp
import com.nornenix.hhvideo.model.ServerTimeBean
import com.nornenix.hhvideo.model.ShareInfoBean
import com.nornenix.hhvideo.model.ShortVideoAllBean
import com.nornenix.hhvideo.model.SocialLoginBean
import com.nornenix.hhvideo.model.TotalCollectBean
import com.nornenix.hhvideo.model.UnLockedVideoWrapBean
import com.nornenix.hhvideo.model.UrlBean
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.model.UserFlowBean
import com.nornenix.hhvideo.model.UserForgetInitBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.model.UserInviteBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.tencent.liteav.demo.superplayer.model.BarrageBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every method is suspend, so calls must run inside a coroutine. Because the return type is the
 * decoded body rather than a Response wrapper, Retrofit throws HttpException on a non-2xx status
 * instead of returning a value.
 */
interface Api {

    /**
     * Each entry in params is URL-encoded and appended as a query parameter, and an empty map
     * sends the bare path with no query string.
     */
    @GET("v1/user/info")
    suspend fun getUserInfo(@QueryMap params: Map<String, String>): ApiResponse<UserInfoBean>

    @GET("v1/user/get_social_login_url")
    suspend fun getSocialLoginUrl(@QueryMap params: Map<String, String>): ApiResponse<SocialLoginBean>

    /**
     * The body is sent exactly as the caller built it, so its content type and field names are
     * decided at the call site. The reply carries only a list of strings.
     */
    @POST("v1/user/bind_social")
    suspend fun bindSocial(@Body body: RequestBody): ApiResponse<List<String>>

    /**
     * Shares the RefreshTokenBean reply type with the three register calls and login, so one
     * handler can consume the result of any of them.
     */
    @POST("v1/user/bind_social_with_credentials")
    suspend fun bindSocialWithCredentials(@Body body: RequestBody): ApiResponse<RefreshTokenBean>

    @GET("v1/user/get_code?")
    suspend fun getVerificationCode(@QueryMap params: Map<String, String>): ApiResponse<List<String>>

    @POST("v1/user/register/social")
    suspend fun registerBySocial(@Body body: RequestBody): ApiResponse<RefreshTokenBean>

    @POST("v1/user/register/email")
    suspend fun registerByEmail(@Body body: RequestBody): ApiResponse<RefreshTokenBean>

    @POST("v1/user/register/phone")
    suspend fun registerByPhone(@Body body: RequestBody): ApiResponse<RefreshTokenBean>

    @POST("v1/user/login")
    suspend fun login(@Body body: RequestBody): ApiResponse<RefreshTokenBean>

    @GET("v1/user/get_captcha")
    suspend fun getCaptcha(@QueryMap params: Map<String, String>): ApiResponse<UserCaptchaBean>

    /**
     * Sent as a GET with its inputs in params, so whatever the caller puts in the map appears in
     * the request URL rather than in a body.
     */
    @GET("v1/user/refresh_token")
    suspend fun refreshToken(@QueryMap params: Map<String, String>): ApiResponse<RefreshTokenBean>

    /**
     * Takes no parameters at all, so the request is the bare path and only the base URL decides
     * where it goes.
     */
    @GET("v1/server/get_time")
    suspend fun getServerTime(): ApiResponse<ServerTimeBean>

    @GET("v1/user/movie/recommend")
    suspend fun getUserMovieRecommend(@QueryMap params: Map<String, String>): ApiResponse<MutableList<RecommendListBean>>

    // Same resource as above, requested with a double slash in the path
    @GET("v1/user//movie/recommend")
    suspend fun getUserRecommendMovies(@QueryMap params: Map<String, String>): ApiResponse<MutableList<RecommendListBean>>

    /**
     * The reply is decoded into a Kotlin Array rather than a list, so callers index it directly
     * and cannot add to it.
     */
    @GET("v1/movie/index_recommend")
    suspend fun getHomeRecommend(@QueryMap params: Map<String, String>): ApiResponse<Array<HomeRecomdBean>>

    @GET("v1/movie/weekly")
    suspend fun getWeeklyMovies(@QueryMap params: Map<String, String>): ApiResponse<MutableList<RecommendListBean>>

    @GET("v1/movie/screen/list")
    suspend fun getScreenList(@QueryMap params: Map<String, String>): ApiResponse<MovieListBean>

    @GET("v1/movie/ranking/list")
    suspend fun getRankingList(@QueryMap params: Map<String, String>): ApiResponse<MutableList<RankingTitleBean>>

    @GET("v1/movie/ranking/data")
    suspend fun getRankingData(@QueryMap params: Map<String, String>): ApiResponse<MutableList<ResultItemBean>>

    @GET("v1/movie/explore/list")
    suspend fun getExploreMovies(@QueryMap params: Map<String, String>): ApiResponse<ExploreMovieBean>

    /**
     * The wrapped list is declared nullable, so callers must null-check it before iterating.
     */
    @GET("v1/movie_addr/list")
    suspend fun getPlayResources(@QueryMap params: Map<String, String>): ApiResponse<List<PlayResourceItemBean>?>

    @GET("v1/movie_addr/get_unlock_required")
    suspend fun getUnlockRequired(@QueryMap params: Map<String, String>): ApiResponse<MovieUnlockRequiredBean>

    @POST("v1/movie_addr/unlock")
    suspend fun unlockMovie(@Body body: RequestBody): ApiResponse<MovieUnlockBean>

    /**
     * Retrofit places movieId into the path segment and percent-encodes it, so a slash inside the
     * id is escaped rather than adding a segment. The params map still goes to the query string.
     */
    @GET("v1/movie/{movie_id}/topics")
    suspend fun getMovieTopics(
        @Path("movie_id") movieId: String,
        @QueryMap params: Map<String, String>
    ): ApiResponse<MutableList<FeaturesBean>>

    @GET("v1/movie/detail")
    suspend fun getMovieDetail(@QueryMap params: Map<String, String>): ApiResponse<VideoDetailBean>

    @GET("v1/movie/{movie_id}/recommend")
    suspend fun getMovieRecommend(
        @Path("movie_id") movieId: String,
        @QueryMap params: Map<String, String>
    ): ApiResponse<RecommendResponseBean>

    @GET("v1/movie/topic")
    suspend fun getTopicList(@QueryMap params: Map<String, String>): ApiResponse<FeaturesListBean>

    @GET("v1/movie/topic/{topicId}")
    suspend fun getFeaturesDetail(
        @Path("topicId") topicId: String,
        @QueryMap params: Map<String, String>
    ): ApiResponse<FeaturesDetailBean>

    /**
     * Both path values are encoded the same way as above. The reply is a map whose JSON object
     * keys are turned into Int keys by the converter, each mapping to a list of BarrageBean.
     */
    @GET("v1/movie/danmus/{movie_id}/{episode_id}")
    suspend fun getDanmus(
        @Path("movie_id") movieId: String,
        @Path("episode_id") episodeId: String,
        @QueryMap params: Map<String, String>
    ): ApiResponse<Map<Int, List<BarrageBean>>>

    /**
     * The reply is typed Any, so no specific model is bound to it and its content is left to the
     * converter's default mapping.
     */
    @POST("v1/movie/danmus/create")
    suspend fun createDanmu(@Body body: RequestBody): ApiResponse<Any>


    /**
     * The api/ group posts a body and receives its payload typed as String. Any structure inside
     * that string must be parsed by the caller after the call returns.
     */
    @POST("api/getShortVideoList")
    suspend fun getShortVideoList(@Body body: RequestBody): ApiResponse<String>

    @POST("api/getVideoInfo")
    suspend fun getVideoInfo(@Body body: RequestBody): ApiResponse<String>

    @POST("api/indexLabelList")
    suspend fun getIndexLabelList(@Body body: RequestBody): ApiResponse<String>

    @POST("api/indexVodList")
    suspend fun getIndexVodList(@Body body: RequestBody): ApiResponse<String>

    @POST("api/indexVodRecList")
    suspend fun getIndexVodRecList(@Body body: RequestBody): ApiResponse<String>

    @POST("api/vodResourceList")
    suspend fun getVodResourceList(@Body body: RequestBody): ApiResponse<String>

    @POST("api/themeInfo")
    suspend fun getThemeInfo(@Body body: RequestBody): ApiResponse<String>

    @POST("api/themeList")
    suspend fun getThemeList(@Body body: RequestBody): ApiResponse<String>

    /**
     * Follows the same api/ pattern as the calls above. This String result is separate from the
     * typed AdvertConfig that getAdvertConfig returns from the v1/advert/config path.
     */
    @POST("api/getAdvertInfo")
    suspend fun getAdvertInfo(@Body body: RequestBody): ApiResponse<String>

    @GET("v1/movie_addr/parse_url")
    suspend fun getParseUrl(@QueryMap params: Map<String, String>): ApiResponse<ParseBean>

    /**
     * 检查App是否有可用更新版本
     */
    @GET("v1/app/check_update")
    suspend fun checkUpdate(@QueryMap params: Map<String, String>): ApiResponse<CheckVersionBean>

    @GET
    suspend fun getUrl(@Url url: String): UrlBean?

    @GET("v1/movie/comments/index")
    suspend fun getComments(@QueryMap map: Map<String, String>): ApiResponse<CommentsBean>

    /**
     * The wrapped RepliesBean is declared nullable, so a reply without replies must be handled
     * before reading its fields.
     */
    @GET("v1/movie/comments/replies")
    suspend fun getCommentReplies(@QueryMap map: Map<String, String>): ApiResponse<RepliesBean?>

    @POST("v1/movie/comments/create")
    suspend fun createComment(@Body body: RequestBody): ApiResponse<CreateCommentReply?>

    @POST("v1/movie/comments/like")
    suspend fun likeComment(@Body body: RequestBody): ApiResponse<String?>

    /**
     * Returns a nullable Array of strings rather than a list, unlike likeComment which wraps a
     * single nullable String.
     */
    @POST("v1/movie/comments/delete")
    suspend fun deleteComment(@Body body: RequestBody): ApiResponse<Array<String>?>

    @GET("v1/app/config")
    suspend fun getAppConfig(@QueryMap map: Map<String, String>): ApiResponse<AppConfigBean>

    /**
     * Each room call wraps a nullable bean, so every caller of this group must null-check the
     * result before use.
     */
    @GET("v1/room/current")
    suspend fun getCurrentChatRoom(@QueryMap map: Map<String, String>): ApiResponse<ChatroomStatus?>

    @GET("v1/room/lastmsg")
    suspend fun getLastMessage(@QueryMap map: Map<String, String>): ApiResponse<LatestMsgBean?>

    @GET("v1/room/user")
    suspend fun getChatRoomUserStatus(@QueryMap map: Map<String, String>): ApiResponse<ChatRoomUserStatus?>

    /**
     * The only room call that sends no parameters, so the request is just the path. The wrapped
     * array is declared nullable.
     */
    @GET("v1/room/maxseq")
    suspend fun getRoomMaxSeq(): ApiResponse<Array<RoomMaxSeq>?>

    @POST("v1/room/revokemsg")
    suspend fun revokeMessage(@Body body: RequestBody): ApiResponse<RevokeMsgBean?>

    @POST("v1/room/sendmsg")
    suspend fun sendMessage(@Body body: RequestBody): ApiResponse<SendMsgResp?>

    @POST("v1/room/banuser")
    suspend fun banUser(@Body body: RequestBody): ApiResponse<BanUserResp?>

    @POST("v1/room/blockuser")
    suspend fun blockUser(@Body body: RequestBody): ApiResponse<BlockUserResp?>

    /**
     * Uses the same POST-body pattern as banUser and blockUser, but its reply is decoded into
     * BanChatRoomResp.
     */
    @POST("v1/room/blockalluser")
    suspend fun blockAllUsers(@Body body: RequestBody): ApiResponse<BanChatRoomResp?>

    /**
     * The list uses a GET with query parameters, and the matching deleteCollect below also uses a
     * GET.
     */
    @GET("v1/user/movie_collect/list")
    suspend fun getCollectList(@QueryMap params: Map<String, String>): ApiResponse<CollectBean>

    @GET("v1/movie/search_lately_words")
    suspend fun getRecentSearchWords(@QueryMap params: Map<String, String>): ApiResponse<MutableList<RankingItemBean>>

    @GET("v1/movie/search_ranking")
    suspend fun getSearchRanking(@QueryMap params: Map<String, String>): ApiResponse<MutableList<SearchRankingBean>>


    @GET("v1/movie/search_complete")
    suspend fun getSearchComplete(@QueryMap params: Map<String, String>): ApiResponse<List<SearchCompleteBean>>

    @GET("v1/movie/search")
    suspend fun searchMovies(@QueryMap params: Map<String, String>): ApiResponse<SearchResultBean>

    @POST("v1/user/feedback/submit")
    suspend fun submitFeedback(@Body body: RequestBody): ApiResponse<MutableList<String>>

    @POST("v1/movie/explore/like")
    suspend fun likeExplore(@Body body: RequestBody): ApiResponse<TotalCollectBean>

    @GET("v1/user/playback/list")
    suspend fun getPlaybackList(@QueryMap params: Map<String, String>): ApiResponse<MutableList<PlayHistoryBean>?>

    /**
     * A deletion issued as a GET with its inputs in the query string, unlike collectAction, which
     * posts a body.
     */
    @GET("v1/user/movie_collect/delete")
    suspend fun deleteCollect(@QueryMap params: Map<String, String>): ApiResponse<List<String>?>

    @GET("v1/user/playback/delete")
    suspend fun deletePlaybackHistory(@QueryMap params: Map<String, String>): ApiResponse<List<String>?>

    @POST("v1/movie/collect/action")
    suspend fun collectAction(@Body body: RequestBody): ApiResponse<List<String>?>

    /**
     * Two notice endpoints exist. This v1/notice_v2 path returns a list of NoticeData, while
     * v1/notice/list below returns a single MessageBean.
     */
    @GET("v1/notice_v2/list")
    suspend fun getNoticeList(@QueryMap params: Map<String, String>): ApiResponse<List<NoticeData>>

    @GET("v1/notice/list")
    suspend fun getNoticeMessages(@QueryMap params: Map<String, String>): ApiResponse<MessageBean>

    @GET("v1/user/integral_details")
    suspend fun getIntegralDetails(@QueryMap params: Map<String, String>): ApiResponse<UserFlowBean>

    @GET("v1/activities/rules/integral")
    suspend fun getIntegralRules(@QueryMap params: Map<String, String>): ApiResponse<RichTextBean>

    /**
     * The wrapped list is declared nullable, so an absent task list reaches the caller as null
     * rather than as an empty list.
     */
    @GET("v1/user/daily_tasks")
    suspend fun getDailyTasks(@QueryMap params: Map<String, String>): ApiResponse<List<DailyTaskBean>?>

    @GET("v1/user/invite_details")
    suspend fun getInviteDetails(@QueryMap params: Map<String, String>): ApiResponse<UserInviteBean>

    @POST("v1/activities/invite/report")
    suspend fun reportInvite(@Body body: RequestBody): ApiResponse<String?>

    @GET("v1/user/get_share")
    suspend fun getShareInfo(@QueryMap params: Map<String, String>): ApiResponse<ShareInfoBean?>

    @GET("api/v1/video/display")
    suspend fun getShortVideoDisplay(@Query("num") num: Int): ApiResponse<ShortVideoAllBean>

    @GET("v1/activities/rules/invite")
    suspend fun getInviteRules(@QueryMap params: Map<String, String>): ApiResponse<RichTextBean>

    @GET("v1/activities/invite/notices")
    suspend fun getInviteNotices(@QueryMap params: Map<String, String>): ApiResponse<MutableList<String>>

    @Multipart
    @POST("v1/user/upload/file")
    suspend fun uploadFile(@Part part: MultipartBody.Part): ApiResponse<AvatarBean>

    /**
     * Uses the same single-part form as uploadFile and is decoded into the same AvatarBean.
     */
    @Multipart
    @POST("v1/user/change/avatar")
    suspend fun changeAvatar(@Part part: MultipartBody.Part): ApiResponse<AvatarBean>

    /**
     * The change calls differ in reply container: Array here and for username, and MutableList for
     * password, email and phone. Code handling their results must match each declared type.
     */
    @POST("v1/user/change/nickname")
    suspend fun changeNickname(@Body body: RequestBody): ApiResponse<Array<String>?>

    @POST("v1/user/change/username")
    suspend fun changeUsername(@Body body: RequestBody): ApiResponse<Array<String>?>

    @POST("v1/user/change/password")
    suspend fun changePassword(@Body body: RequestBody): ApiResponse<MutableList<String>?>

    @POST("v1/user/change/email")
    suspend fun changeEmail(@Body body: RequestBody): ApiResponse<MutableList<String>?>

    @POST("v1/user/change/phone")
    suspend fun changePhone(@Body body: RequestBody): ApiResponse<MutableList<String>?>

    /**
     * Returns a nullable MutableList of strings, so callers must null-check it before reading.
     */
    @POST("v1/movie_play/report")
    suspend fun reportPlay(@Body body: RequestBody): ApiResponse<MutableList<String>?>

    /**
     * The forget-password reads are GETs carrying their inputs as query parameters. The final
     * set_pass step below is a POST with a body.
     */
    @GET("v1/user/forget/get_token?")
    suspend fun getForgetToken(@QueryMap params: Map<String, String>): ApiResponse<UserForgetInitBean>

    @GET("v1/user/forget/send_code?")
    suspend fun sendForgetCode(@QueryMap params: Map<String, String>): ApiResponse<Array<String>>

    /**
     * Unlike the change calls above, the wrapped Array here is not declared nullable.
     */
    @POST("v1/user/forget/set_pass")
    suspend fun setPassword(@Body body: RequestBody): ApiResponse<Array<String>>

    /**
     * Posts a body but returns the same UserCaptchaBean as the GET getCaptcha, so both calls can
     * feed one captcha handler.
     */
    @POST("v1/user/check_captcha")
    suspend fun checkCaptcha(@Body body: RequestBody): ApiResponse<UserCaptchaBean>

    /**
     * The list comes back wrapped in UnLockedVideoWrapBean. The per-movie detail below takes the
     * movie id as an encoded path segment.
     */
    @GET("v1/user/unlocks/videos")
    suspend fun getUnlockedVideos(@QueryMap params: Map<String, String>): ApiResponse<UnLockedVideoWrapBean>

    //积分解锁
    @GET("v1/user/unlocks/videos/{movie_id}")
    suspend fun getIntegralVideoDetail(
        @Path("movie_id") movie_id: String,
        @QueryMap params: Map<String, String>
    ): ApiResponse<IntegralVideoDetailWrapBean>

    //广告
    @GET("v1/advert/config")
    suspend fun getAdvertConfig(@QueryMap params: Map<String, String>): ApiResponse<AdvertConfig>

    /**
     * Posts under the api/ prefix like the String-returning group above, and likewise receives its
     * payload typed as String for the caller to parse.
     */
    @POST("api/loginMailCode")
    suspend fun sendLoginMailCode(@Body body: RequestBody): ApiResponse<String>

}
