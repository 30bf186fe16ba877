/*
 * Converts a ReviewState.Waiting to and from a JSON object with a single successfulPulls integer,
 * handing the number itself to an Int adapter taken from the supplied Moshi. Writing emits one
 * name/value pair. Reading scans every key, keeps the last successfulPulls value it sees and
 * discards all other keys.
 */
package com.jalrirel.android.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReviewState_WaitingJsonAdapter(moshi: Moshi): JsonAdapter<ReviewState.Waiting>() {

    /**
     * With this option, selectName returns 0 for successfulPulls and -1 for any other key.
     */
    private val options = JsonReader.Options.of("successfulPulls")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "successfulPulls")

    override fun toJson(writer: JsonWriter, value_: ReviewState.Waiting?) {
        // Null is rejected rather than written as JSON null; wrapping this adapter with nullSafe()
        // is how null values get accepted.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("successfulPulls")
        intAdapter.toJson(writer, value_.successfulPulls)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReviewState.Waiting {
        reader.beginObject()
        var successfulPullsValue_: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this key throws here as an unexpected null, which
                    // is a different error from the key being absent.
                    successfulPullsValue_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successfulPulls", "successfulPulls", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so
                    // {"successfulPulls":3,"extra":true} still reads as Waiting(3).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no successfulPulls key, such as {}, reaches this point with the value
        // still null and fails as a missing property.
        return ReviewState.Waiting(
            successfulPulls = successfulPullsValue_ ?: throw Util.missingProperty("successfulPulls", "successfulPulls", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ReviewState.Waiting"})"
}
