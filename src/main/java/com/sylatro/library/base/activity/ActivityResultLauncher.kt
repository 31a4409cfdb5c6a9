/*
 * Wraps one registration of StartActivityForResult and keeps only the callback of the latest
 * launch. A second launch before the first result arrives replaces the first callback.
 */
package com.sylatro.library.base.activity

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts an activity for its result and hands the result to the callback given with that launch.
 * Made with the activity, before it starts, so the registration is allowed.
 */
class ActivityResultLauncher(activity: ComponentActivity) {

    private var callback: ((ActivityResult) -> Unit)? = null

    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        callback?.invoke(result)
        // Cleared after use, so a later result with no launch behind it invokes nothing.
        callback = null
    }

    fun launch(intent: Intent, callback: (ActivityResult) -> Unit) {
        this.callback = callback
        launcher.launch(intent)
    }
}
