package com.jalrirel.android.serialization.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import java.util.Locale

/**
 * Methods for JSON Adapter to parse a hex color code string and convert it to a color int.
 */
object HexColorAdapter {
    /**
     * A function with `@FromJson` annotation that takes a JSON string and returns an integer value.
     *
     * @param json A JSON string representing a hexadecimal color code.
     * @return An integer value representing the color code.
     * @throws JsonDataException if the hex color string is invalid.
     */
    @FromJson
    @HexColor
    fun fromJson(json: String): Int {
        return try {
            // Only one leading '#' is removed. "#FF0000" becomes "FF0000", which is read as
            // opaque 0xFFFF0000, so six-digit input gets an alpha of 0xFF.
            val hex = json.removePrefix("#").uppercase(Locale.getDefault())
            // `#AARRGGBB` values with a high alpha do not fit a signed int, so they are read as unsigned.
            if (hex.startsWith("-")) hex.toInt(16) else (if (hex.length == 6) "FF$hex" else hex).toUInt(16).toInt()
        } catch (e: NumberFormatException) {
            // An empty string, a non-hex character or more than eight hex digits fails to parse
            // and ends up here.
            throw JsonDataException("Invalid color string $json", e)
        }
    }

    /**
     * Converts an integer representation of a color to its hexadecimal string representation. The
     * resulting string is prefixed with a "#" character.
     *
     * @param color The integer representation of the color to be converted.
     * @return A String representing the hexadecimal color code.
     */
    @ToJson
    fun toJson(@HexColor color: Int): String {
        // Opaque colors drop the alpha byte: 0xFFFF0000 is written as "#FF0000", while 0x80FF0000
        // keeps all eight digits as "#80FF0000".
        return if (color shr 24 and 0xFF == 255) {
            "#%06X".format(0xFFFFFF and color)
        } else {
            "#%08X".format(color)
        }
    }
}
