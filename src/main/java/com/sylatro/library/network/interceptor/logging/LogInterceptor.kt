/*
 * Checks a body's media type. Each check is true when the subtype contains json or xml in any
 * case, so "problem+json" counts as JSON; a null type or subtype gives false.
 */
package com.sylatro.library.network.interceptor.logging

import okhttp3.MediaType

/** Which bodies the HTTP log pretty-prints. */
class LogInterceptor {
    companion object {
        fun isJsonType(mediaType: MediaType?): Boolean =
            mediaType?.subtype?.lowercase()?.contains("json") == true

        fun isXmlType(mediaType: MediaType?): Boolean =
            mediaType?.subtype?.lowercase()?.contains("xml") == true
    }
}
