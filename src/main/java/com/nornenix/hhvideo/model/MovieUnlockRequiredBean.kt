/*
 * Holds unlock points, eligibility and token expiry days, plus episode fields and preview or
 * download flags that stay settable after construction.
 */
package com.nornenix.hhvideo.model

data class MovieUnlockRequiredBean(
    val points_required: Int,
    val current_points: Int,
    val can_unlock: Boolean,
    val points_needed: Int,
    val token_expiry_days: Int,
    var episode_name: String,
    var episode_ids: String,
    var isFinishPreview: Boolean,
    var isDownload: Boolean
)
