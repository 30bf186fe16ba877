/*
 * Moshi adapter for HexString-qualified values that converts hex text to a ByteString, a single
 * Byte, or lists of either, and back. Every Byte and list converter goes through the two
 * ByteString converters, so the padding and case rules below apply to all of them.
 */
package com.jalrirel.android.obdii

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import okio.ByteString
import okio.ByteString.Companion.decodeHex

import java.util.Locale

object HexByteStringAdapter {

    @FromJson
    @HexString
    fun hexByteStringFromJson(json: String): ByteString {
        // decodeHex needs whole byte pairs, so odd-length text gets a leading zero: "ABC" becomes
        // "0ABC" and decodes to 0x0A, 0xBC.
        val adjusted = if (json.length % 2 != 0) "0$json" else json
        return adjusted.decodeHex()
    }

    @ToJson
    fun hexByteStringToJson(@HexString byteString: ByteString): String {
        // Output is uppercase, so bytes 0x0A, 0xBC are written as "0ABC".
        return byteString.hex().uppercase(Locale.getDefault())
    }

    @FromJson
    @HexString
    fun hexByteFromJson(json: String): Byte {
        // Keeps only the first decoded byte, so "1FF" pads to "01FF" and yields 0x01. Empty text
        // decodes to no bytes, and the index then throws.
        return hexByteStringFromJson(json)[0]
    }

    @ToJson
    fun hexByteToJson(@HexString b: Byte): String {
        return hexByteStringToJson(ByteString.of(b))
    }

    @FromJson
    @HexString
    fun hexByteStringListFromJson(json: List<String>): List<ByteString> {
        return json.map { hexByteStringFromJson(it) }
    }

    @ToJson
    // ByteString is open, so Kotlin would declare this parameter List<? extends ByteString>, which
    // Moshi does not match against the List<ByteString> that adapters ask for.
    fun hexByteStringListToJson(@HexString byteStrings: List<@JvmSuppressWildcards ByteString>): List<String> {
        return byteStrings.map { hexByteStringToJson(it) }
    }

    @FromJson
    @HexString
    fun hexByteListFromJson(json: List<String>): List<Byte> {
        return json.map { hexByteFromJson(it) }
    }

    @ToJson
    fun hexByteListToJson(@HexString bytes: List<Byte>): List<String> {
        return bytes.map { hexByteToJson(it) }
    }

}
