/*
 * Tests the library's OkHttp interceptors and BaseViewModel's parameter packing against a JDK
 * HttpServer on a free local port. The handler records the last request's headers in seenHeaders
 * and answers with the body and encryption flag held in answer. Each test sets answer before a
 * call and reads seenHeaders after it. get builds a client with only the interceptor under test,
 * so nothing else changes the request or response.
 */
package com.sylatro.library

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.network.interceptor.EncryptInterceptor
import com.sylatro.library.network.interceptor.MyHeadInterceptor
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.aes.HMacMD5
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The headers, the response decryption and the parameter packing that every request rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class NetworkRulesTest {

    private val seenHeaders = mutableMapOf<String, String?>()
    private var answer: Pair<String, Boolean> = "{}" to false

    /**
     * Port 0 lets the system choose a free port, which get reads back from server.address.port; a
     * backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seenHeaders.clear()
            // Names are lowercased so lookups do not depend on header case, and only the first
            // value of each header is kept. The map is cleared per request, so a header absent now
            // cannot show a value from an earlier call.
            exchange.requestHeaders.forEach { (k, v) -> seenHeaders[k.lowercase()] = v.firstOrNull() }
            val (body, encrypted) = answer
            // This header is the only encryption signal, and the decrypt test flips it to check
            // that EncryptInterceptor decrypts just when it is present.
            if (encrypted) exchange.responseHeaders.add("X-App-Data-Encrypt", "1")
            val bytes = body.toByteArray()
            // The length is the byte count, not the character count, so non-ASCII bodies are
            // framed correctly.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun get(path: String, interceptor: okhttp3.Interceptor): String {
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val url = "http://127.0.0.1:${server.address.port}/$path"
        // execute runs the call on the test thread; use closes the response once its body has been
        // read.
        return client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun refreshEndpointSendsTheRefreshTokenOthersTheAccessToken() {
        MMKVUtil.setFingerprint("device-1")
        MMKVUtil.setToken("access-1")
        MMKVUtil.setRefreshToken("refresh-1")
        get("api/v1/user/refresh_token", MyHeadInterceptor())
        // Only the refresh-token path gets the refresh token as its bearer; the movie detail path
        // sent next gets the access token.
        assertEquals("Bearer refresh-1", seenHeaders["authorization"])
        get("api/v1/movie/detail", MyHeadInterceptor())
        assertEquals("Bearer access-1", seenHeaders["authorization"])
        assertEquals("3096", seenHeaders["x-client-version"])
        get("api/v1/app/config", MyHeadInterceptor())
        // The app config path gets 3095, one less than the movie detail path gets, so the version
        // header depends on the path.
        assertEquals("3095", seenHeaders["x-client-version"])
    }

    @Test
    fun bodyIsDecryptedOnlyWhenTheServerSaysSo() {
        // Seals a JSON body with AES-CBC and PKCS5 padding, under the key and IV the interceptor
        // is expected to use, then encodes it as URL-safe Base64 without padding: the form
        // EncryptInterceptor must undo.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES"),
            IvParameterSpec("AES_IV__16_BYTES".toByteArray()))
        val sealed = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(cipher.doFinal("{\"name\":\"\\u7535\\u5f71\"}".toByteArray()))
        answer = sealed to true
        assertEquals("{\"name\":\"电影\"}", get("api/v1/app/config", EncryptInterceptor()))
        // The same sealed body without the header must come back untouched.
        answer = sealed to false
        assertEquals(sealed, get("api/v1/app/config", EncryptInterceptor()))
    }

    @Test
    fun parametersArePackedWithTheKeySettingAndSigned() {
        // A fresh 2048-bit pair lets the test decrypt the pack. Its public key goes into the
        // system property as X.509-encoded Base64, where encryptStringParams is expected to find
        // it.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        System.setProperty("hhvideo.rsa.public_key", Base64.getEncoder().encodeToString(pair.public.encoded))
        try {
            // A 400-character keyword makes the JSON longer than one RSA block holds, 256 - 11 =
            // 245 bytes with a 2048-bit key and PKCS#1 padding, so the packing must split the data
            // into several blocks.
            val params = mutableMapOf("keyword" to "x".repeat(400), "timestamp" to "1")
            val packed = BaseViewModel().encryptStringParams(params)
            val pack = packed.getValue("pack")
            // The signature must be the hex HMAC-MD5 of the pack string under the sign key.
            assertEquals(HMacMD5.hmacMd5Hex(pack, "YOUR_HMAC_SIGN_KEY"), packed["signature"])
            // The given map must come back empty, its entries surviving only inside the pack.
            assertTrue(params.isEmpty())

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, pair.private)
            val sealed = Base64.getUrlDecoder().decode(pack)
            val plain = ByteArrayOutputStream()
            // Each 256-byte block, the size of a 2048-bit modulus, is decrypted on its own and the
            // parts are joined in order; this needs the pack length to be a multiple of 256.
            for (i in sealed.indices step 256) plain.write(cipher.doFinal(sealed, i, 256))
            val map = Gson().fromJson(plain.toString(), Map::class.java)
            assertEquals("x".repeat(400), map["keyword"])
            // The timestamp passed in as "1" must be replaced by the current time, so any larger
            // value passes.
            assertTrue((map["timestamp"] as String).toLong() > 1)
        } finally {
            // Cleared in finally so the key cannot reach later tests in the same JVM even when an
            // assertion fails.
            System.clearProperty("hhvideo.rsa.public_key")
        }
    }
}
