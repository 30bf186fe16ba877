/*
 * Moshi adapter methods that convert between base64 JSON strings and okio ByteString for values
 * qualified with @Base64String. They handle single values and string-keyed maps, and each map
 * method reuses the single-value method on every entry.
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import okio.ByteString
import okio.ByteString.Companion.decodeBase64

/**
 * Json string with base64 encoded data to okio.ByteString
 */
internal object Base64ByteStringAdapter {
    /**
     * Bad base64 throws JsonDataException instead of yielding null, so one bad map entry fails the
     * whole map.
     */
    @FromJson
    @Base64String
    fun base64ByteStringFromJson(json: String) = json.decodeBase64()
            ?: throw JsonDataException("invalid base64")

    @FromJson
    @Base64String
    fun base64ByteStringMapFromJson(json: Map<String, String>) = json.mapValues { base64ByteStringFromJson(it.value) }

    @ToJson
    fun base64ByteStringToJson(@Base64String byteString: ByteString) = byteString.base64()

    @ToJson
    fun base64ByteStringMapToJson(@Base64String byteStrings: Map<String, ByteString>) = byteStrings.mapValues { base64ByteStringToJson(it.value) }
}
