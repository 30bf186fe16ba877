/*
 * Converts FreezeFramesCreateRequest to and from JSON with Moshi's streaming reader and writer.
 * Reading walks the object's names and matches them against a one-entry option table. The list is
 * handed to a Moshi-provided list adapter, and any other name is skipped. Writing emits the single
 * freeze_frames key through the same list adapter. Reading fails on a null or missing list, and
 * writing fails on a null value.
 */
package com.jalrirel.android.freezeframes.api

import com.jalrirel.android.freezeframes.models.FreezeFrame
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FreezeFramesCreateRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FreezeFramesCreateRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "freeze_frames")

    private val listOfFreezeFrameAdapter: JsonAdapter<List<FreezeFrame>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FreezeFrame::class.java),
                    emptySet(), "freezeFrames")

    override fun fromJson(reader: JsonReader): FreezeFramesCreateRequest {
        // Stays null until the key is seen; if the key appears twice, the later value wins.
        var freezeFrames: List<FreezeFrame>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for freeze_frames and -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> freezeFrames = listOfFreezeFrameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freezeFrames", "freeze_frames", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after the whole object is consumed; an empty list is
        // accepted.
        return FreezeFramesCreateRequest(
                freezeFrames = freezeFrames ?: throw Util.missingProperty("freezeFrames", "freeze_frames", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreezeFramesCreateRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("freeze_frames")
        listOfFreezeFrameAdapter.toJson(writer, value_.freezeFrames)
        writer.endObject()
    }

    /**
     * 43 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FreezeFramesCreateRequest").append(')')}
}
