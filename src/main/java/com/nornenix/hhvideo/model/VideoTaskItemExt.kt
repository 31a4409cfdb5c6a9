package com.nornenix.hhvideo.model

/**
 * This class has no members, so it carries no data.
 */
class VideoTaskItemExt
