/*
 * Generic holder of a payload of type T, with request id, type, error code and message.
 */
package com.nornenix.hhvideo.model

class RoomListBean<T>(
    var  requestId:  String,
    var  type:       String,
    var  data:       T,
    var  errorCode:  Int,
    var  msg:        String){
}
