/*
 * Keeps mutable top-level endpoint settings that other code reads and reassigns at runtime, plus
 * some URL helpers. Most values start empty or as defaults, while shortUrl re-reads the MMKV store
 * "app" on every access.
 */
package com.nornenix.hhvideo.utils.config

import com.tencent.mmkv.MMKV
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * domainList copies this value when it is built, so reassigning primaryDomainUrl later does not
 * change the list.
 */
var primaryDomainUrl = "https://config.alpha.example/domain_v5.json"

// 判断是否屏蔽此URL，当前始终返回 false
val String.isBlockedUrl: Boolean
    get() = false




// 定义域名列表
val domainList = listOf(
    primaryDomainUrl,
    "https://storage.beta.example/domain_v4.json",
    "https://storage.beta.example/domain_v5.json",
)
var isEnabled = false

var sessionUrl = ""

var shortUrlFallback = ""

var serverUrl = ""

var captchaUrl = "https://captcha.gamma.example:9312/captcha_black.html"

var backupUrl = ""

var legacyApiUrl = "http://203.0.113.10:9319/"

// 将URL中的中文字符进行URL编码
fun encodeChineseCharactersInUrl(url: String): String {
    // Only runs of CJK ideographs are replaced, each with its UTF-8 percent-encoded form; spaces,
    // ASCII and other scripts pass through unchanged.
    val pattern = "[\\p{InCJK Unified Ideographs}\\p{InCJK Unified Ideographs Extension A}" +
            "\\p{InCJK Unified Ideographs Extension B}\\p{InCJK Compatibility Ideographs}]+"
    val regex = pattern.toRegex()
    return regex.replace(url) { matchResult ->
        URLEncoder.encode(matchResult.value, StandardCharsets.UTF_8.toString())
    }
}

// 补全URL末尾的斜杠，Retrofit 的 baseUrl 需要以 / 结尾
fun String.normalizeUrl(): String = if (endsWith("/")) this else "$this/"

// 获取短网址，未保存时使用默认值
val shortUrl: String
    get() {
        // A null store and an empty saved string both lead to shortUrlFallback, and a value saved
        // later is seen on the next read.
        val mmkvSp = MMKV.mmkvWithID("app")
        val rawShortUrl = mmkvSp?.decodeString("short_url")

        // 检查是否为空
        return if (!rawShortUrl.isNullOrEmpty()) {
            rawShortUrl
        } else {
            shortUrlFallback
        }
    }

var pointsMallUrl = "https://mall.delta.example:1008/"

var pointsMallGameUrl = "https://mall.delta.example:1008/game"

var rechargeUrl = ""
var extraUrl = ""

var serverPort = 8689

var websocketUrl = "wss://ws.delta.example:9810/wss"
