/*
 * Pairs a group id with its pushed Extend setting.
 */
package com.nornenix.hhvideo.model

data class SettingPushBean(val group_id:String,val setting: Extend)
