package com.sylatro.library.network.interceptor

import okhttp3.MediaType
import okhttp3.Request

/**
 * Formatting contract for logged traffic; bodyString and mediaType may be null, and printMessage
 * takes no body at all.
 */
interface FormatPrinter {
    /**
     * Format request or response body info
     */
    fun printBody(
        tookMs: Long,
        isRequest: Boolean,
        code: Int,
        headers: String,
        mediaType: MediaType?,
        bodyString: String?,
        segments: List<String>,
        message: String,
        responseUrl: String
    )

    /**
     * Format Request info
     */
    fun printRequest(request: Request)

    /**
     * Format Request body info
     */
    fun printRequestBody(request: Request, bodyString: String)

    /**
     * Format request or response common info
     */
    fun printMessage(
        tookMs: Long,
        isRequest: Boolean,
        code: Int,
        headers: String,
        segments: List<String>,
        message: String,
        responseUrl: String
    )
}
