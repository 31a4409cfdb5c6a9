/*
 * Captures List<PlayResourceBean> as a runtime type for Gson deserialization.
 */
package com.nornenix.hhvideo.viewmodel

import com.google.gson.reflect.TypeToken
import com.nornenix.hhvideo.model.PlayResourceBean

class RequestVodResourceList2Token : TypeToken<List<PlayResourceBean>>() {

}
