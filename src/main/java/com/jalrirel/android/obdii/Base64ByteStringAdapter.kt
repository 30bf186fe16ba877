/*
 * Moshi adapter that turns Base64String-qualified JSON strings into okio ByteStrings and back. It
 * handles single values and string-keyed maps, and the map converters reuse the single-value
 * converters for each value.
 */
package com.jalrirel.android.obdii

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import okio.ByteString
import okio.ByteString.Companion.decodeBase64

object Base64ByteStringAdapter {

    @FromJson
    @Base64String
    fun base64ByteStringFromJson(json: String): ByteString {
        // decodeBase64 returns null on malformed text, which becomes a JsonDataException so Moshi
        // reports a parse error.
        return json.decodeBase64()
            ?: throw JsonDataException("invalid base64")
    }

    @ToJson
    fun base64ByteStringToJson(@Base64String byteString: ByteString): String {
        return byteString.base64()
    }

    @FromJson
    @Base64String
    fun base64ByteStringMapFromJson(json: Map<String, String>): Map<String, ByteString> {
        return json.mapValues { base64ByteStringFromJson(it.value) }
    }

    @ToJson
    fun base64ByteStringMapToJson(@Base64String byteStrings: Map<String, @JvmSuppressWildcards ByteString>): Map<String, String> {
        return byteStrings.mapValues { base64ByteStringToJson(it.value) }
    }

}
