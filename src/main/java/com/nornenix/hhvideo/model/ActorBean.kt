/*
 * Immutable record of member_id, name and type, compared by value.
 */
package com.nornenix.hhvideo.model

data class ActorBean (val  member_id:String,
                      val  name:String,
                      val  type:Int)
