/*
 * Converts a JSON object with "date" and "data" keys to and from RecallAlert.Recall, handing each
 * value to an adapter taken from the same Moshi instance. fromJson reads the keys in any order
 * into locals and skips unknown ones. It builds the Recall only after endObject, so both keys must
 * be present and non-null. toJson always writes "date" first, then "data".
 */
package com.jalrirel.android.recalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.Instant

class RecallAlert_RecallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecallAlert.Recall>() {
    /**
     * selectName returns a key's position in this list, so 0 means "date" and 1 means "data";
     * adding or reordering keys means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "data")

    /**
     * The Moshi instance must have an adapter for Instant; the last argument is only the property
     * name Moshi reports if the lookup fails.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
        "date")

    /**
     * The Kotlin property is recallData, but its JSON key is "data".
     */
    private val recallDataAdapter: JsonAdapter<RecallAlert.Recall.RecallData> =
        moshi.adapter(RecallAlert.Recall.RecallData::class.java, emptySet(), "recallData")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RecallAlert.Recall").append(')')
    }

    override fun fromJson(reader: JsonReader): RecallAlert.Recall {
        var _reader = reader
        _reader.beginObject()
        var date_: Instant? = null
        var data_: RecallAlert.Recall.RecallData? = null
        while (_reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (_reader.selectName(options)) {
                // An explicit JSON null throws here, which is a separate error from a key that is
                // missing, reported below.
                0 ->
                    date_ = instantAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("date",
                        "date", _reader)
                1 ->
                    data_ = recallDataAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("recallData",
                        "data", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing key is detected only here, after the whole object has been consumed.
        return RecallAlert.Recall(
            date = date_ ?: throw Util.missingProperty("date", "date", _reader),
            recallData = data_ ?: throw Util.missingProperty("recallData", "data", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallAlert.Recall?) {
        var _writer = writer
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("date")
        instantAdapter.toJson(_writer, value_.date)
        _writer.name("data")
        recallDataAdapter.toJson(_writer, value_.recallData)
        _writer.endObject()
    }
}
