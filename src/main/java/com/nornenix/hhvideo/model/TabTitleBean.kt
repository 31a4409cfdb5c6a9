/*
 * An id and name pair; Gson reads id from key id or tag_id, and id stays -1 if neither is present.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

class TabTitleBean {
    @SerializedName(value = "id", alternate = ["tag_id"])
    var id = -1
    var name = ""
}
