/*
 * A concrete TypeToken subclass that gives Gson the VideoTaskItem2 type.
 */
package com.nornenix.hhvideo.ui.player

import com.google.gson.reflect.TypeToken
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2

class VideoTaskItemTypeToken : TypeToken<VideoTaskItem2>()
