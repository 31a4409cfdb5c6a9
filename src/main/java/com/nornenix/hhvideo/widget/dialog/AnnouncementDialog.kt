/*
 * The dialog builds its view in onCreate from the text given at construction, then sizes its
 * window after setContentView.
 */
package com.nornenix.hhvideo.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.DialogChatroomAnnouceLayoutBinding

/**
 * A chat room's announcement. Closing it with its button posts true to dismissLiveData, so the
 * room can hide its notice bar.
 */
class AnnouncementDialog(
    context: Context,
    private val text: String,
    private val dismissLiveData: MutableLiveData<Boolean>?
) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogChatroomAnnouceLayoutBinding.inflate(layoutInflater)
        binding.tvContent.text = text
        // Lets a long announcement scroll inside the TextView instead of being cut off.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvConfirm.setOnClickListener {
            // postValue works from any thread and delivers on the main thread; with a null
            // LiveData only the dismissal happens. Closing by back press or an outside touch posts
            // nothing.
            dismissLiveData?.postValue(true)
            dismiss()
        }
        setContentView(binding.root)
        // 80% of the screen width, so 1080 px gives 864 px; the height wraps the content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
