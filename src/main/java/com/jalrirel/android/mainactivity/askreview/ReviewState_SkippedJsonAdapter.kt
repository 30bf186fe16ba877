/*
 * Moshi JSON adapter for ReviewState.Skipped, stored as an object with one dateSkipped field. The
 * encoding of that field is left to whatever Instant adapter the Moshi instance resolves.
 */
package com.jalrirel.android.mainactivity.askreview

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.time.Instant


public class ReviewState_SkippedJsonAdapter(

    moshi: Moshi,

) : JsonAdapter<ReviewState.Skipped>() {
    private val options: Options = Options.of("dateSkipped")
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "dateSkipped")

    override fun fromJson(reader: JsonReader): ReviewState.Skipped {
        reader.beginObject()

        var dateSkipped: Instant? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown keys are skipped, so objects that carry extra keys still parse. A null
                // dateSkipped throws rather than producing a Skipped with no date.
                0 -> dateSkipped = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateSkipped", "dateSkipped", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ReviewState.Skipped(
            dateSkipped = dateSkipped ?: throw Util.missingProperty("dateSkipped", "dateSkipped", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewState.Skipped?) {
        // Writing null is refused here. Callers must wrap the adapter with nullSafe to emit a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dateSkipped")
        instantAdapter.toJson(writer, value_.dateSkipped)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReviewState.Skipped").append(')')
    }
}
