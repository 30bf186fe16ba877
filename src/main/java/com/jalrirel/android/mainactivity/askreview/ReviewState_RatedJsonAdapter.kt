/*
 * Moshi JSON adapter that reads and writes ReviewState.Rated as an object with a single integer
 * numberOfStars field. Reading walks every name in the object, keeps the one that matches the
 * options table and skips the rest. It builds the value only if that field was seen.
 */
package com.jalrirel.android.mainactivity.askreview

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi


public class ReviewState_RatedJsonAdapter(

    moshi: Moshi,

) : JsonAdapter<ReviewState.Rated>() {
    private val options: Options = Options.of("numberOfStars")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "numberOfStars")

    override fun fromJson(reader: JsonReader): ReviewState.Rated {
        reader.beginObject()

        var numberOfStars: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns the field's index in options, which is 0 here, or -1 for an
                // unrecognized name. An explicit JSON null for numberOfStars throws instead of
                // being stored.
                0 -> numberOfStars = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfStars", "numberOfStars", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ReviewState.Rated(
            numberOfStars = numberOfStars ?: throw Util.missingProperty("numberOfStars", "numberOfStars", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewState.Rated?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("numberOfStars")
        intAdapter.toJson(writer, value_.numberOfStars)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReviewState.Rated").append(')')
    }
}
