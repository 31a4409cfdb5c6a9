/*
 * Formats log bodies: JSON is indented four spaces a level and XML is re-indented by a JAXP
 * transformer. Any parse error returns the input untouched.
 */
package com.sylatro.library.util

import org.json.JSONArray
import org.json.JSONObject
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/** Pretty-prints bodies for the HTTP log; text that does not parse is returned as it is. */
object CharacterHandler {

    fun formatJson(json: String): String = try {
        val text = json.trim()
        // Only the first character picks the parser; text starting with neither bracket comes back
        // trimmed.
        when {
            text.startsWith("{") -> JSONObject(text).toString(4)
            text.startsWith("[") -> JSONArray(text).toString(4)
            else -> text
        }
    } catch (e: Exception) {
        json
    }

    fun formatXml(xml: String?): String? = try {
        val transformer = TransformerFactory.newInstance().newTransformer()
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        val out = StringWriter()
        // A null xml makes the reader throw, which lands in the catch and returns null.
        transformer.transform(StreamSource(StringReader(xml)), StreamResult(out))
        out.toString()
    } catch (e: Exception) {
        xml
    }
}
