/*
 * Acts as a (String) -> Unit callback that persists each fingerprint through
 * MMKVUtil.setFingerprint.
 */
package com.sylatro.library.util

internal object FingerprintSaver : (String) -> Unit {
    override fun invoke(fingerprint: String) {
        saveFingerprint(fingerprint)
    }

    private fun saveFingerprint(fingerprint: String) {
        MMKVUtil.setFingerprint(fingerprint)
    }
}
