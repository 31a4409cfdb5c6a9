package com.nornenix.hhvideo.ui.player

import androidx.annotation.OptIn

/**
 * des:exoplayer视频缓存
 */
@OptIn
object ExoPlayerCache
