/*
 * Converts SensorPrepItem to and from a JSON object with the keys iconImage and itemTextRes. It
 * hands the image to Moshi's AndroidImage adapter and the number to its int adapter. Reading
 * accepts the keys in any order, skips unknown keys and requires both fields to be non-null.
 * Writing emits both fields in a fixed order.
 */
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
     * selectName returns 0 for iconImage, 1 for itemTextRes and -1 for any other name, matching
     * the when branches below.
     */
    private val options = JsonReader.Options.of("iconImage", "itemTextRes")
    /**
     * The trailing name is the property Moshi reports in its error messages about this adapter.
     */
    private val androidImageAdapter = moshi.adapter<AndroidImage>(
        AndroidImage::class.java, emptySet(), "iconImage"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(), "itemTextRes"
    )

    override fun fromJson(reader: JsonReader): SensorPrepItem {
        // Both start null so that, after the loop, a key that never appeared can be reported as
        // missing.
        var iconImage: AndroidImage? = null
        var itemTextRes: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are consumed so the reader is left at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value; a null result fails at once
                    // with unexpectedNull.
                    iconImage = androidImageAdapter.fromJson(reader)
                    if (iconImage == null) {
                        throw Util.unexpectedNull(
                            "iconImage",
                            "iconImage",
                            reader
                        )
                    }
                }

                1 -> {
                    itemTextRes = intAdapter.fromJson(reader)
                    if (itemTextRes == null) {
                        throw Util.unexpectedNull(
                            "itemTextRes",
                            "itemTextRes",
                            reader
                        )
                    }
                }
            }
        }
        // Presence is checked only after the object closes; for example, an object holding only
        // iconImage throws missingProperty for itemTextRes.
        reader.endObject()
        return WhatYouNeedFragment.SensorPrepItem(
            iconImage = iconImage ?: throw Util.missingProperty(
                "iconImage",
                "iconImage",
                reader
            ),
            itemTextRes = itemTextRes ?: throw Util.missingProperty(
                "itemTextRes",
                "itemTextRes",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SensorPrepItem?) {
        // The null check runs before beginObject, so nothing is written for a rejected value.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The output order is always iconImage then itemTextRes, whatever order the input had.
        writer.beginObject()
        writer.name("iconImage")
        androidImageAdapter.toJson(writer, value_.iconImage)
        writer.name("itemTextRes")
        intAdapter.toJson(writer, value_.itemTextRes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WhatYouNeedFragment.SensorPrepItem)"
    }
}
