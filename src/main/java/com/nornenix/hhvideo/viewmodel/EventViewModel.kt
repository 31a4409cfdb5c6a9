package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel

/**
 * Holds shared LiveData signals; each field is observed by its own subscribers.
 */
class EventViewModel : BaseViewModel() {
    val event1 = MutableLiveData<Boolean>()
    val event2 = MutableLiveData<Boolean>()
    val stringEvent = MutableLiveData<String>()
    val event3 = MutableLiveData<Boolean>()
    val event4 = MutableLiveData<Boolean>()
    val event5 = MutableLiveData<Boolean>()
    val event6 = MutableLiveData<Boolean>()
    val event7 = MutableLiveData<Boolean>()
    val event8 = MutableLiveData<Boolean>()
    val event9 = MutableLiveData<Boolean>()
    val intEvent = MutableLiveData<Int>()
    val event10 = MutableLiveData<Boolean>()
    val event11 = MutableLiveData<Boolean>()

    /**
     * flag and secondFlag start false, so new observers get false right away, while the fields
     * without an initial value deliver nothing until first set.
     */
    var flag = MutableLiveData(false)
    var secondFlag = MutableLiveData(false)

    var pairEvent = MutableLiveData<Pair<Boolean, String>>()
}
