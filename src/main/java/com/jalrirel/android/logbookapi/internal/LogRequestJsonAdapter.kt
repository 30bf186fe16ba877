/*
 * A Moshi adapter that reads and writes a LogRequest as a JSON object whose only recognised key is
 * "log". The nested value is handled by the Log adapter obtained from Moshi.
 */
package com.jalrirel.android.logbookapi.internal

import com.jalrirel.android.logbookapi.models.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LogRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("log")

    private val logAdapter = moshi.adapter<Log>(Log::class.java, emptySet(), "log")

    override fun fromJson(reader: JsonReader): LogRequest? {
        var log: Log? = null
        reader.beginObject()
        while (reader.hasNext())
            // selectName returns 0 for "log" and -1 for any other key, which is then skipped
            // together with its value. If "log" is repeated, the last one is kept.
            when (reader.selectName(options)) {
                0 ->
                    log = logAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("log", "log", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        // Throws if the object had no "log" key, and a JSON null for it fails earlier, so a
        // LogRequest is never built without a log.
        return LogRequest(
            log = log
                ?: throw Util.missingProperty("log", "log", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LogRequest?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("log")
        logAdapter.toJson(writer, value_.log)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogRequest)"
}
