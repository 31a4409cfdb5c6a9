/*
 * Captures the generic type List<VideoTaskItem2> so that Gson can parse a JSON array into that
 * list type.
 */
package com.nornenix.hhvideo.ui.player

import com.google.gson.reflect.TypeToken
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2

class TaskItemListType : TypeToken<List<VideoTaskItem2>>() {}
