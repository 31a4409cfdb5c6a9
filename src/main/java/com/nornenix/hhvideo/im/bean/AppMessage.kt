package com.nornenix.hhvideo.im.bean

import proto.im.message.videol.MessageOuterClass

/**
 * One frame from the IM server, as the client's OnOutputListener hands it on; the handlers parse
 * output.data by its package type.
 */
data class AppMessage(val output: MessageOuterClass.Output?)
