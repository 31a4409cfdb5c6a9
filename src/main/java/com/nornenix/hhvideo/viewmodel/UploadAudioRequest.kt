/*
 * Uploads a single audio multipart part through service.uploadFile and suspends until the wrapped
 * AvatarBean response arrives.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.AvatarBean
import com.nornenix.hhvideo.network.service
import okhttp3.MultipartBody

/**
 * 显式请求类：上传语音。
 */
internal class UploadAudioRequest(private val part: MultipartBody.Part) {
    suspend operator fun invoke(): BaseResponse<AvatarBean> = service.uploadFile(part)
}
