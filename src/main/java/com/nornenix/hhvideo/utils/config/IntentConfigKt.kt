package com.nornenix.hhvideo.utils.config
