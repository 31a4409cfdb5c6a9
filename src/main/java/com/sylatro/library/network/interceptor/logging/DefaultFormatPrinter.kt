/*
 * Writes OkHttp request and response logs through LogUtil.error. Request output is framed by
 * box-drawing lines around the URL, the method and headers, and then the body or an omitted
 * notice. Each line goes through printChunks, which can split it into 110-character pieces and
 * gives each piece a tag with a per-thread rotating prefix. Response output is one log entry: the
 * body, pretty-printed as JSON or XML by CharacterHandler when the media type matches, or the
 * plain message.
 */
package com.sylatro.library.network.interceptor.logging

import android.text.TextUtils
import com.sylatro.library.network.interceptor.FormatPrinter
import com.sylatro.library.util.CharacterHandler
import com.sylatro.library.util.LogUtil
import okhttp3.MediaType
import okhttp3.Request

class DefaultFormatPrinter : FormatPrinter {
    /**
     * This variant always prints the omitted-body notice, and request bodies appear only through
     * printRequestBody.
     */
    override fun printRequest(request: Request) {
        val tag = logTag(true)
        LogUtil.error(tag,
            "   " + "┌────── Request ────────────────────────────────────────────────────────────────────────"
        )
        printChunks(tag, arrayOf("URL: " + request.url), false)
        printChunks(tag, splitRequestLines(request), true)
        printChunks(tag, omittedRequestBody, true)
        LogUtil.error(
            tag,
            "   " + "└───────────────────────────────────────────────────────────────────────────────────────"
        )
    }

    override fun printBody(
        tookMs: Long, isRequest: Boolean, code: Int, headers: String,
        mediaType: MediaType?, bodyString: String?, segments: List<String>, message: String, responseUrl: String
    ) {
        // A JSON media type requires a non-null body because of the !!. Bodies that are neither
        // JSON nor XML are logged unchanged.
        val bodyString1 = if (LogInterceptor.isJsonType(mediaType)) CharacterHandler.formatJson(bodyString!!) else {
            if (LogInterceptor.isXmlType(mediaType)) CharacterHandler.formatXml(bodyString) else bodyString
        }

        // All response entries use the HttpLog-Response tag.
        LogUtil.error(logTag(false, responseUrl), bodyString1)
    }

    override fun printMessage(
        tookMs: Long,
        isRequest: Boolean,
        code: Int,
        headers: String,
        segments: List<String>,
        message: String,
        responseUrl: String
    ) {
        LogUtil.error(logTag(false, responseUrl), message)
    }

    override fun printRequestBody(request: Request, bodyString: String) {
        var bodyString = bodyString
        // The leading separator and Body: heading make the body its own section once the text is
        // split back into lines.
        bodyString = "$lineSeparator" + "Body:" + lineSeparator + bodyString
        val tag = logTag(true)
        LogUtil.error(
            tag,
            "   " + "┌────── Request ────────────────────────────────────────────────────────────────────────"
        )

        // URL
        printChunks(tag, arrayOf("URL: " + request.url), false)

        // Method、各种Header
        printChunks(tag, splitRequestLines(request), true)

        // Body
        printChunks(tag, bodyString.split(lineSeparator!!).toTypedArray(), true)
        LogUtil.error(
            tag,
            "   " + "└───────────────────────────────────────────────────────────────────────────────────────"
        )
    }

    companion object {
        /**
         * 换行符
         */
        private val lineSeparator = System.getProperty("line.separator")
        /**
         * This puts a blank line between the method line and the headers section.
         */
        private val doubleSeparator = lineSeparator + lineSeparator
        private val omittedResponseBody = arrayOf(lineSeparator, "Omitted response body")
        private val omittedRequestBody = arrayOf(lineSeparator, "Omitted request body")

        // 日志tag前缀，按线程轮换
        private val tagPrefixes = arrayOf("-A-", "-R-", "-M-", "-S-")
        /**
         * Each thread keeps its own counter starting at 0, so prefixes rotate per thread without
         * locking.
         */
        private val tagIndex: ThreadLocal<Int> = object : ThreadLocal<Int>() {
            override fun initialValue(): Int {
                return 0
            }
        }

        /**
         * This yields -A-, -R-, -M-, -S- in turn. For example, index 3 returns -S- and stores 4,
         * and the next call resets it to 0 before reading, so it returns -A-.
         */
        private fun nextTagPrefix(): String {
            if (tagIndex.get()!! >= 4) {
                tagIndex.set(0)
            }
            val prefix = tagPrefixes[tagIndex.get()!!]
            tagIndex.set(tagIndex.get()!! + 1)
            return prefix
        }

        /**
         * With several lines, the first line gets ┌, the last gets └ and the rest get ├. A single
         * line gets ─. For example, lines a, b, c become "┌ a", "├ b", "└ c", each ending in \n.
         */
        private fun decorateHeaders(header: String): String {
            val lines = header.split(lineSeparator!!).toTypedArray()
            val builder = StringBuilder()
            if (lines.size > 1) {
                for (i in lines.indices) {
                    builder.append(if (i == 0) "┌ " else if (i == lines.size - 1) "└ " else "├ ")
                    builder.append(lines[i])
                    builder.append("\n")
                }
            } else {
                for (line in lines) {
                    builder.append("─ ")
                    builder.append(line)
                    builder.append("\n")
                }
            }
            return builder.toString()
        }

        private fun splitRequestLines(request: Request): Array<String> {
            val headers = request.headers.toString()
            val text = "Method: @" + request.method + doubleSeparator +
                    (if (isBlankLine(headers)) "" else "Headers:" + lineSeparator + decorateHeaders(headers))
            return text.split(lineSeparator!!).toTypedArray()
        }

        private fun logTag(isRequest: Boolean, tag: String = ""): String {
            return if (isRequest) "HttpLog-Request" else "HttpLog-Response"
        }

        /**
         * A line counts as blank when it is empty, a lone newline or tab, or becomes empty after
         * trimming every character at or below a space.
         */
        private fun isBlankLine(line: String): Boolean {
            return TextUtils.isEmpty(line) || "\n" == line || "\t" == line ||
                    TextUtils.isEmpty(line.trim { it <= ' ' })
        }

        // 按110个字符分段输出，避免单行日志过长
        private fun printChunks(tag: String, lines: Array<out String?>, withLineSize: Boolean) {
            // With withLineSize true, a 250-character line gives count 2 and logs [0,110),
            // [110,220) and [220,250). A length that is an exact multiple, such as 220, adds a
            // final empty piece. With false, maxSize is the line's own length, so the whole line
            // is logged followed by one empty piece.
            for (line in lines) {
                val lineLength = line!!.length
                val maxSize = if (withLineSize) 110 else lineLength
                val count = lineLength / maxSize
                for (i in 0..count) {
                    val start = i * maxSize
                    var end = (i + 1) * maxSize
                    if (end > line.length) {
                        end = line.length
                    }
                    // Every piece resolves its tag separately, so consecutive pieces of one block
                    // carry different prefixes.
                    LogUtil.error(resolveTag(tag), "│ " + line.substring(start, end))
                }
            }
        }

        /**
         * The prefix comes first, giving tags such as -A-HttpLog-Request.
         */
        private fun resolveTag(tag: String): String {
            return nextTagPrefix() + tag
        }
    }
}
