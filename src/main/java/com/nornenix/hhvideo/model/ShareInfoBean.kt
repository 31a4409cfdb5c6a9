/*
 * Share payload holding text content, a link and a QRcode.
 */
package com.nornenix.hhvideo.model

class ShareInfoBean(
    val content:String,
    val link:String,
    val qrcode:QRcode,
)
