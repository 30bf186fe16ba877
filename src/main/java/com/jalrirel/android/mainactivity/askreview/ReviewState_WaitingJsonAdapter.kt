package com.jalrirel.android.mainactivity.askreview

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlin.collections.EmptySet

public class ReviewState_WaitingJsonAdapter(

    moshi: Moshi,

) : JsonAdapter<ReviewState.Waiting>() {
    private val options: Options = Options.a("successfulPulls")
    private val intAdapter: JsonAdapter<Int> =
        moshi.c(Int::class.javaPrimitiveType, EmptySet.X, "successfulPulls")

    override fun fromJson(reader: JsonReader): ReviewState.Waiting {
        reader.h()

        var successfulPulls: Int? = null
        while (reader.hasNext()) {
            when (reader.N(options)) {
                // A null successfulPulls throws here instead of being kept.
                0 -> successfulPulls = intAdapter.fromJson(reader) ?: throw Util.l("successfulPulls", "successfulPulls", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.g0()
                    reader.B()
                }
            }
        }

        reader.C()

        // If successfulPulls never appeared, reading fails rather than defaulting to zero.
        return ReviewState.Waiting(
            successfulPulls = successfulPulls ?: throw Util.f("successfulPulls", "successfulPulls", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewState.Waiting?) {
        // A null Waiting cannot be written directly.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.h()
        writer.G("successfulPulls")
        intAdapter.toJson(writer, value_.successfulPulls)
        writer.o()
    }

    /**
     * Capacity 41 is 21 chars of prefix, 19 of "ReviewState.Waiting" and 1 for ")".
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReviewState.Waiting").append(')')
    }
}
