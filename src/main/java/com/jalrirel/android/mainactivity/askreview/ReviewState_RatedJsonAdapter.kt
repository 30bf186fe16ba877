package com.jalrirel.android.mainactivity.askreview

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlin.collections.EmptySet

public class ReviewState_RatedJsonAdapter(

    moshi: Moshi,

) : JsonAdapter<ReviewState.Rated>() {
    private val options: Options = Options.a("numberOfStars")
    private val intAdapter: JsonAdapter<Int> =
        moshi.c(Int::class.javaPrimitiveType, EmptySet.X, "numberOfStars")

    override fun fromJson(reader: JsonReader): ReviewState.Rated {
        reader.h()

        var numberOfStars: Int? = null
        while (reader.hasNext()) {
            when (reader.N(options)) {
                // A null numberOfStars throws here instead of being kept.
                0 -> numberOfStars = intAdapter.fromJson(reader) ?: throw Util.l("numberOfStars", "numberOfStars", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.g0()
                    reader.B()
                }
            }
        }

        reader.C()

        // If numberOfStars never appeared, reading fails instead of defaulting to a count.
        return ReviewState.Rated(
            numberOfStars = numberOfStars ?: throw Util.f("numberOfStars", "numberOfStars", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewState.Rated?) {
        // A null Rated cannot be written directly.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.h()
        writer.G("numberOfStars")
        intAdapter.toJson(writer, value_.numberOfStars)
        writer.o()
    }

    /**
     * Capacity 39 is 21 chars of prefix, 17 of "ReviewState.Rated" and 1 for ")".
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReviewState.Rated").append(')')
    }
}
