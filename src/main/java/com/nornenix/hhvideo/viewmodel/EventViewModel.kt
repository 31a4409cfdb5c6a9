package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel

/**
 * Holds shared LiveData signals; each field is observed by its own subscribers.
 */
class EventViewModel : BaseViewModel() {
    val loginState = MutableLiveData<Boolean>()
    val downloadDeleted = MutableLiveData<Boolean>()
    val captchaKeyData = MutableLiveData<String>()
    val downloadChanged = MutableLiveData<Boolean>()
    val refreshHome = MutableLiveData<Boolean>()
    val homeSuccessEvent = MutableLiveData<Boolean>()
    val userInfoRefreshEvent = MutableLiveData<Boolean>()
    val playHistoryChanged = MutableLiveData<Boolean>()
    val chatRoomOpened = MutableLiveData<Boolean>()
    val dlnaConnected = MutableLiveData<Boolean>()
    val mainTabIndex = MutableLiveData<Int>()
    val refreshPlayerEvent = MutableLiveData<Boolean>()
    val screenSelectEvent = MutableLiveData<Boolean>()
    val updateAdsEvent = MutableLiveData<Boolean>()
    val taskRefreshEvent = MutableLiveData<Boolean>()
    val statusEvent = MutableLiveData<Boolean>()
    val inviteHomeLiveData = MutableLiveData<Boolean>()
    val favoriteChanged = MutableLiveData<Boolean>()
    val clearDownloadedEvent = MutableLiveData<Boolean>()
    val playerExitEvent = MutableLiveData<Boolean>()

    /**
     * refreshUserStats and userStatsChanged start false, so new observers get false right away, while the fields
     * without an initial value deliver nothing until first set.
     */
    var refreshUserStats = MutableLiveData(false)
    var userStatsChanged = MutableLiveData(false)

    var pairEvent = MutableLiveData<Pair<Boolean, String>>()

    /** Puts the channels that have a starting value back to it (the short-video find page calls it on start). */
    fun reset() {
        refreshUserStats.value = false
        userStatsChanged.value = false
    }
}
