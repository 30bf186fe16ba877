/*
 * Converts a RecyclerItem to and from a JSON object with the keys "iconImage" and "itemTextRes",
 * handing each field to an adapter taken from the supplied Moshi. Reading accepts keys in any
 * order, skips unknown keys, and fails when either field is null or absent. Writing always emits
 * both keys.
 */
package com.jalrirel.android.onboarding.sensorprep

import com.jalrirel.android.models.AndroidImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SensorPrepActivity_SensorPrepAdapter_RecyclerItemJsonAdapter(moshi: Moshi) : JsonAdapter<SensorPrepActivity.SensorPrepAdapter.RecyclerItem>() {
    /**
     * selectName returns indices into this list, so the when branches 0 and 1 in fromJson must
     * keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconImage", "itemTextRes")

    private val androidImageAdapter = moshi.adapter(AndroidImage::class.java, emptySet(), "iconImage")
    private val intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "itemTextRes")

    override fun fromJson(reader: JsonReader): SensorPrepActivity.SensorPrepAdapter.RecyclerItem {
        reader.beginObject()
        var iconImage: AndroidImage? = null
        // These nullable locals record whether each key was seen. If a key repeats, the later
        // value wins.
        var itemTextRes: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here through unexpectedNull. An
                // absent key fails only after the loop, through missingProperty.
                0 -> iconImage = androidImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconImage", "iconImage", reader)
                1 -> itemTextRes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemTextRes", "itemTextRes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SensorPrepActivity.SensorPrepAdapter.RecyclerItem(
            iconImage = iconImage ?: throw Util.missingProperty("iconImage", "iconImage", reader),
            itemTextRes = itemTextRes ?: throw Util.missingProperty("itemTextRes", "itemTextRes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SensorPrepActivity.SensorPrepAdapter.RecyclerItem?) {
        // Null items are refused. Callers that need nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconImage")
        androidImageAdapter.toJson(writer, value_.iconImage)
        writer.name("itemTextRes")
        intAdapter.toJson(writer, value_.itemTextRes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SensorPrepActivity.SensorPrepAdapter.RecyclerItem)"
    }
}
