/*
 * Holds a player tip's text and type together with a PlayerActionBean.
 */
package com.nornenix.hhvideo.model

data class PlayerTipsBean(var text: String, var type: String, var action: PlayerActionBean)
