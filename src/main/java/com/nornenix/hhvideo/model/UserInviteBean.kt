/*
 * Holds one page of invite records, with paging fields and today, yesterday and week counts.
 */
package com.nornenix.hhvideo.model

data class UserInviteBean(var total:Int,var page:Int,var pageSize:Int
,val list: List<InviteData> = arrayListOf(),var today:Int,var yesterday:Int,var thisweek:Int)
