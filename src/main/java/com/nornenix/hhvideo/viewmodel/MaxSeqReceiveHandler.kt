/*
 * Launches one IO coroutine in the view model's scope for each server entry whose room matches the
 * active room. Each coroutine compares that entry's max seq with the local one and reports any
 * positive difference to the view model on Main.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.viewModelScope
import com.sylatro.library.base.BaseApp
import com.nornenix.hhvideo.im.IMConstants
import com.nornenix.hhvideo.im.db.ImDatabase
import com.nornenix.hhvideo.model.RoomMaxSeq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收到服务端的最大seq后，与本地最大seq比较，有差值时通知 viewModel
 */
class MaxSeqReceiveHandler(): (Array<RoomMaxSeq>) -> Unit {
    /**
     * Must be assigned before the first invoke, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChatRoomModel
    override fun invoke(maxSeqs: Array<RoomMaxSeq>) {
        onMaxSeqReceived(maxSeqs)
    }

    private fun onMaxSeqReceived(maxSeqs: Array<RoomMaxSeq>) {
        if (maxSeqs.isNotEmpty()){
            for (item in maxSeqs){
              // Entries for any other room are skipped without touching the database.
              if (item.room_id == IMConstants.getActiveState()){
                  viewModel.viewModelScope.launch(Dispatchers.IO) {
                      val localMaxSeq = ImDatabase.getInstance(BaseApp.getAppContext()).messageDao().getLocalMaxSeq()
                      // E.g. a server value of 120 and a local value of 100 give a gap of 20 and
                      // an update; an equal or higher local value posts nothing.
                      val gap = item.max_seq - localMaxSeq
                      if (gap > 0){
                          withContext(Dispatchers.Main){
                              viewModel.updateMaxSeqGap(gap)
                          }
                      }
                  }
              }
            }
        }
    }
}
