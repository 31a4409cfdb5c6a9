package com.nornenix.hhvideo.utils

import android.graphics.Color
import com.nornenix.hhvideo.viewmodel.AppConfigModel

/** The theme colour stored under key in the app's colour scheme. */
fun getColor(key: String): Int = Color.parseColor(AppConfigModel.getColor(key))
