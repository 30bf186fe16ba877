/*
 * Moshi adapter pair turning a comma-separated JSON string into a list of strings and back for
 * @CsvString properties.
 */
package com.jalrirel.android.pulleventapi.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object CsvStringAdapter {
    @FromJson
    @CsvString
    fun fromJson(jsonString: String): List<String> {
        // Pieces are not trimmed and empty ones are kept, so "a,,b" yields three items.
        return jsonString.split(",")
    }

    @ToJson
    fun toJson(@CsvString csv: List<String>): String {
        return csv.joinToString(",")
    }
}
