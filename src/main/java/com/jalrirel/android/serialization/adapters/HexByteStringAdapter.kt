/*
 * Converts hex strings to and from Byte and okio ByteString values, plus lists of each, for
 * members marked @HexString. Every conversion goes through hexByteStringFromJson or
 * hexByteStringToJson, and output is uppercase.
 */
package com.jalrirel.android.serialization.adapters

import java.util.Locale

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import okio.ByteString
import okio.ByteString.Companion.decodeHex

object HexByteStringAdapter {
    @HexString
    @FromJson
    fun hexByteFromJson(json: String): Byte {
        // Keeps only the first decoded byte, so "ABCD" gives 0xAB.
        return hexByteStringFromJson(json)[0]
    }

    @HexString
    @FromJson
    fun hexByteListFromJson(json: List<String>): List<Byte> {
        return json.map { hexByteFromJson(it) }
    }

    @ToJson
    fun hexByteToJson(@HexString byte: Byte): String {
        return hexByteStringToJson(ByteString.of(byte))
    }

    @ToJson
    fun hexByteListToJson(@HexString bytes: List<Byte>): List<String> {
        return bytes.map { hexByteToJson(it) }
    }

    @HexString
    @FromJson
    fun hexByteStringFromJson(json: String): ByteString {
        // Odd-length input gets a leading zero, so "ABC" becomes "0ABC" and decodes to 0x0A, 0xBC.
        val jsonAdjusted = if (json.length % 2 != 0) "0$json" else json
        return jsonAdjusted.decodeHex()
    }

    @HexString
    @FromJson
    fun hexByteStringListFromJson(json: List<String>): List<ByteString> {
        return json.map { hexByteStringFromJson(it) }
    }

    @ToJson
    fun hexByteStringToJson(
        @HexString byteString: ByteString,
    ): String {
        return byteString.hex().uppercase(Locale.getDefault())
    }

    @ToJson
    fun hexByteStringListToJson(
        @HexString byteStrings: List<ByteString>,
    ): List<String> {
        return byteStrings.map { hexByteStringToJson(it) }
    }
}
