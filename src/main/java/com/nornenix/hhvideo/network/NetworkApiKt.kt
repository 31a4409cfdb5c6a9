/*
 * Creates the top-level Api service from the shared NetworkApi against sessionUrl.
 */
package com.nornenix.hhvideo.network

import com.nornenix.hhvideo.utils.config.sessionUrl

var service = NetworkApi.instance.getApi(Api::class.java, sessionUrl)
