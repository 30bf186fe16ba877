package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.JsonDataException

import java.util.Locale

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object HexColorAdapter {
    @HexColor
    @FromJson
    fun fromJson(json: String): Int {
        // The leading "#" is optional, so "FF0000" and "#ff0000" both yield opaque 0xFFFF0000, as
        // toJson writes opaque colours with six digits.
        return try {
            (
                json.removePrefix("#").uppercase(Locale.getDefault()).let { if (it.length == 6) "FF$it" else it }.toLong(radix = 16).toInt()
                )
        } catch (e: NumberFormatException) {
            throw JsonDataException("Invalid color string $json", e)
        }
    }

    @ToJson
    fun toJson(@HexColor int: Int): String {
        // Opaque colours drop alpha, so 0xFF00FF00 writes "#00FF00". Others keep eight digits.
        return if ((int shr 24) and 0xff != 255) {
            "#%08X".format(int)
        } else {
            "#%06X".format(int and 0xffffff)
        }
    }
}
