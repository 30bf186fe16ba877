package com.jalrirel.android.logbookapi.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Converts strings to and from a comma-separated list.
 */
object CsvStringAdapter {
    /**
     * Splits on every comma without trimming: "a, b" yields "a" and " b".
     */
    @FromJson
    @CsvString
    fun fromJson(jsonString: String): List<String> = jsonString.split(",")

    @ToJson
    fun toJson(@CsvString csv: List<String>): String =
        csv.joinToString(",")
}
