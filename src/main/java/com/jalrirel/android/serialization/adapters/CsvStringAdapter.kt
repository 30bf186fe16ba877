/*
 * Reads @CsvString text as a list split on commas and writes it back joined. An empty string reads
 * as [""].
 */
package com.jalrirel.android.serialization.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object CsvStringAdapter {
    @FromJson
    @CsvString
    fun fromJson(jsonString: String) = jsonString.split(",")

    @ToJson
    fun toJson(@CsvString csv: List<String>) = csv.joinToString(",")
}
