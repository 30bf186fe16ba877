/*
 * Moshi JSON adapter for ReviewState.Waiting, written as {"successfulPulls": n}. It is read back
 * by scanning the object's names against a one-entry options table.
 */
package com.jalrirel.android.mainactivity.askreview

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi


public class ReviewState_WaitingJsonAdapter(

    moshi: Moshi,

) : JsonAdapter<ReviewState.Waiting>() {
    private val options: Options = Options.of("successfulPulls")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "successfulPulls")

    override fun fromJson(reader: JsonReader): ReviewState.Waiting {
        reader.beginObject()

        var successfulPulls: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated successfulPulls key overwrites the earlier value, so the last one
                // wins. A null value throws.
                0 -> successfulPulls = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successfulPulls", "successfulPulls", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ReviewState.Waiting(
            successfulPulls = successfulPulls ?: throw Util.missingProperty("successfulPulls", "successfulPulls", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewState.Waiting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("successfulPulls")
        // The count is written through the Int adapter obtained from Moshi, so it appears as a
        // plain JSON number.
        intAdapter.toJson(writer, value_.successfulPulls)
        writer.endObject()
    }

    /**
     * Capacity 41 is exactly the length of the result: 21 characters for GeneratedJsonAdapter(, 19
     * for ReviewState.Waiting and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReviewState.Waiting").append(')')
    }
}
