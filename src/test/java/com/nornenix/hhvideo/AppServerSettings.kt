/*
 * Puts the server's Base64 public key into a system property and saves the server's domain JSON
 * url as the selected route named local.
 */
package com.nornenix.hhvideo

import com.nornenix.hhvideo.utils.CacheUtil
import stub.server.HhServer

/** Points the app's settings at the replacement server: its RSA key and its route (the domain JSON). */
object AppServerSettings {
    fun pointAt(server: HhServer) {
        System.setProperty("hhvideo.rsa.public_key", HhServer.publicKeyBase64())
        CacheUtil.saveSelectRoute("local", server.domainJsonUrl())
    }
}
