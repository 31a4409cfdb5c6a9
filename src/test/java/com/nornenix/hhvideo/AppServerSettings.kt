package com.nornenix.hhvideo

import stub.server.HhServer

/** Points the app's settings at the replacement server: its RSA key (and, once stored, its route). */
object AppServerSettings {
    fun pointAt(server: HhServer) {
        System.setProperty("hhvideo.rsa.public_key", HhServer.publicKeyBase64())
    }
}
