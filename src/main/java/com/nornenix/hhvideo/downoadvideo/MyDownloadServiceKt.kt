package com.nornenix.hhvideo.downoadvideo
