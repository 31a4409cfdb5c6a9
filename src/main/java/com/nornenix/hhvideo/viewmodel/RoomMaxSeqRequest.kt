/*
 * Requests each room's maximum sequence from the shared service, and the array may be null.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.RoomMaxSeq
import com.nornenix.hhvideo.network.service

internal suspend fun fetchRoomMaxSeq(): BaseResponse<Array<RoomMaxSeq>?> {
    return service.getRoomMaxSeq()
}
