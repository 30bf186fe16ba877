/*
 * Reads and writes ScheduledMaintenanceBinding as a JSON object with a single item key, whose
 * value the ActionItem adapter from the supplied Moshi handles. Keys may come in any order. The
 * binding is built only after endObject, so the whole object is consumed before construction.
 */
package com.jalrirel.android.baseactionitems.ui.actionitembindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduledMaintenanceBindingJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScheduledMaintenanceBinding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
        moshi.adapter(ActionItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): ScheduledMaintenanceBinding {
        var item: ActionItem? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 for item and -1 for any other key, so {"item": {...}, "extra": 1} reads
            // the item and skips extra.
            when (reader.selectName(options)) {
                0 -> item =
                    actionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "item", "item",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // item is still null here only if no item key appeared, and that case throws instead of
        // building a binding.
        return ScheduledMaintenanceBinding(
            item = item ?: throw Util.missingProperty("item", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledMaintenanceBinding?) {
        // Writing a null binding needs this adapter wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScheduledMaintenanceBinding)"
}
