/*
 * Serializes WarrantyBinding as a one-key JSON object and parses it back, passing the "item" value
 * to the ActionItem adapter from Moshi. Parsing fails if that key is absent or null; other keys
 * are ignored.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class WarrantyBindingJsonAdapter(moshi: Moshi) : JsonAdapter<WarrantyBinding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
            moshi.adapter(ActionItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): WarrantyBinding {
        reader.beginObject()
        var item: ActionItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "item" throws unexpectedNull immediately; a repeated key
                // replaces the earlier value, so the last one wins.
                0 -> item = actionItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("item", "item", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WarrantyBinding(item ?: throw Util.missingProperty("item", "item", reader))
    }

    override fun toJson(writer: JsonWriter, value_: WarrantyBinding?) {
        // Passing null throws a NullPointerException with this message; wrap the adapter with
        // nullSafe() to allow nulls.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value_!!.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WarrantyBinding)"
}
