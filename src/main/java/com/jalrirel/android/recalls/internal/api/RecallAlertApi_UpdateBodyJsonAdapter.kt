/*
 * Moshi adapter that reads and writes UpdateBody as an object with a single recall_alert key and
 * hands the nested value to the FakeAlert adapter obtained from Moshi. fromJson matches each key
 * with selectName against a one-entry options table, so index 0 means recall_alert and -1 means
 * any other key.
 */
package com.jalrirel.android.recalls.internal.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecallAlertApi_UpdateBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecallAlertApi.UpdateBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("recall_alert")

    private val fakeAlertAdapter: JsonAdapter<RecallAlertApi.UpdateBody.FakeAlert> =
        moshi.adapter(RecallAlertApi.UpdateBody.FakeAlert::class.java, emptySet(), "alert")

    override fun fromJson(reader: JsonReader): RecallAlertApi.UpdateBody? {
        var _reader = reader
        _reader.beginObject()
        var alert: RecallAlertApi.UpdateBody.FakeAlert? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for recall_alert throws here instead of falling back
                    // to the default; only a missing key falls back.
                    alert = fakeAlertAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                        "alert",
                        "recall_alert",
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
        // If recall_alert never appeared, alert is still null and a default FakeAlert is used. For
        // example, {} decodes to the same body as UpdateBody.get().
        return RecallAlertApi.UpdateBody(
            alert = alert ?: RecallAlertApi.UpdateBody.FakeAlert(),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallAlertApi.UpdateBody?) {
        // The adapter accepts only non-null values, so writing null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        var _writer = writer
                _writer.beginObject()
        _writer.name("recall_alert")
        // The inner object's fields are written entirely by the FakeAlert adapter.
        fakeAlertAdapter.toJson(_writer, value_.alert)
        _writer.endObject()
    }

    /**
     * The 47 is only an initial capacity for the builder; the string grows past it if needed.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecallAlertApi.UpdateBody").append(')')
    }
}
