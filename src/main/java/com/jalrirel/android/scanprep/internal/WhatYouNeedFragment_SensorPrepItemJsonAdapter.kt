package com.jalrirel.android.scanprep.internal

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.scanprep.internal.WhatYouNeedFragment.SensorPrepItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused")
class WhatYouNeedFragment_SensorPrepItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SensorPrepItem>() {

    /**
     * The position of each name here is the branch it takes in fromJson below, so both must change
     * together.
     */
    private val options = JsonReader.a_2.a("iconImage", "itemTextRes")
    private val androidImageAdapter = moshi.c<AndroidImage>(
        AndroidImage::class.java, emptySet(), "iconImage"
    )

    private val intAdapter = moshi.c<Int>(
        Int::class.javaPrimitiveType, emptySet(), "itemTextRes"
    )

    override fun fromJson(reader: JsonReader): SensorPrepItem {
        var iconImage: AndroidImage? = null
        var itemTextRes: Int? = null

        reader.c()
        while (reader.n()) {
            when (reader.j0(options)) {
                -1 -> {
                    // Any name not in options ends up here and does not fail the read.
                    reader.l0()
                    reader.m0()
                }

                0 -> {
                    // A field given as null fails here at once, while a field missing altogether
                    // fails only after the loop, when the item is built. If a name repeats, the
                    // last value wins.
                    iconImage = androidImageAdapter.fromJson(reader)
                    if (iconImage == null) {
                        throw Util.n(
                            "iconImage",
                            "iconImage",
                            reader
                        )
                    }
                }

                1 -> {
                    itemTextRes = intAdapter.fromJson(reader)
                    if (itemTextRes == null) {
                        throw Util.n(
                            "itemTextRes",
                            "itemTextRes",
                            reader
                        )
                    }
                }
            }
        }
        reader.i()
        return WhatYouNeedFragment.SensorPrepItem(
            iconImage = iconImage ?: throw Util.g(
                "iconImage",
                "iconImage",
                reader
            ),
            itemTextRes = itemTextRes ?: throw Util.g(
                "itemTextRes",
                "itemTextRes",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SensorPrepItem?) {
        // Null is refused rather than written; callers that need nulls must wrap the adapter as
        // the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.c()
        writer.o("iconImage")
        androidImageAdapter.toJson(writer, value_.iconImage)
        writer.o("itemTextRes")
        intAdapter.toJson(writer, value_.itemTextRes)
        writer.k()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WhatYouNeedFragment.SensorPrepItem)"
    }
}
