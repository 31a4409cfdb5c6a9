/*
 * Gson TypeToken that keeps List<VideoTaskItem2> as the target type for deserializing.
 */
package com.nornenix.hhvideo.ui.player

import com.google.gson.reflect.TypeToken
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2

class DisplayIntentDataToken : TypeToken<List<VideoTaskItem2>>()
