/*
 * Moshi adapter for FakeAlert, the inner object of UpdateBody, which has one string field named
 * state. Reading uses the same selectName loop as the outer adapter: index 0 is state, other keys
 * are skipped along with their values, and endObject closes the object before the result is built.
 */
package com.jalrirel.android.recalls.internal.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecallAlertApi_UpdateBody_FakeAlertJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecallAlertApi.UpdateBody.FakeAlert>() {

    private val options: JsonReader.Options = JsonReader.Options.of("state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): RecallAlertApi.UpdateBody.FakeAlert? {
        var _reader = reader
        _reader.beginObject()
        var state: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A JSON null for state throws through Util.unexpectedNull, while a missing
                    // state falls back to "seen" below.
                    state = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        _reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // For example, {"state":"open"} keeps "open", while both {} and {"x":1} give "seen",
        // because x is skipped.
        return RecallAlertApi.UpdateBody.FakeAlert(
            state = state ?: "seen",
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallAlertApi.UpdateBody.FakeAlert?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        var _writer = writer
                _writer.beginObject()
        _writer.name("state")
        // The string is written as it is, with no check that it equals "seen".
        stringAdapter.toJson(_writer, value_.state)
        _writer.endObject()
    }

    /**
     * The 57 is only the builder's initial capacity, not a length limit.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("RecallAlertApi.UpdateBody.FakeAlert").append(')')
    }
}
