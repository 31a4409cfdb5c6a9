package com.nornenix.hhvideo.ui.player
