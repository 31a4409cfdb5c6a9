package com.nornenix.hhvideo.model

/***
广告
 */
class AdsBean (var name:String="",var content:String="",
               var req_type:Int=0, // 请求类型
    var req_content:String="")// 请求内容
