/*
 * Converts LogRequest to and from a JSON object with one "log" key, passing the nested value to
 * Moshi's adapter for Log. Writing needs a non-null request, and reading skips unknown keys but
 * fails when "log" is absent or null.
 */
package com.jalrirel.android.main.logbook.api

import com.jalrirel.android.main.logbook.models.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [LogRequest]; the wrapped [Log] is read and written through Moshi's adapter
 * for [Log].
 */
class LogRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogRequest>() {

    private val options = JsonReader.Options.of("log")
    private val logAdapter: JsonAdapter<Log> = moshi.adapter(
        Log::class.java, emptySet(),
        "log"
    )

    override fun toJson(writer: JsonWriter, value_: LogRequest?) {
        // A null request is rejected rather than written as JSON null, so nullable use needs
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("log")
        logAdapter.toJson(writer, value_.log)
        writer.endObject()
    }

    @Suppress("NON_NULLABLE_TYPE_CHECK_ERROR")
    override fun fromJson(reader: JsonReader): LogRequest {
        var log: Log? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 for "log" and -1 for any other name. With a duplicate "log" key, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null for "log" fails at once instead of leaving log unset.
                0 -> log = logAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "log", "log",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so {"other": 1} ends in missingProperty.
        return LogRequest(
            log = log ?: throw Util.missingProperty("log", "log", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogRequest)"
}
