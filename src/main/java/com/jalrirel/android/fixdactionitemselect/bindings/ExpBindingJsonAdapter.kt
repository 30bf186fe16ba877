/*
 * Reads and writes ExpBinding as a JSON object with one key, "item", handing the nested value to
 * the ActionItem adapter obtained from the Moshi instance. fromJson loops over the object's names,
 * keeps the matching value and skips the rest, then builds the binding; toJson writes the single
 * key back.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ExpBindingJsonAdapter(moshi: Moshi) : JsonAdapter<ExpBinding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
            moshi.adapter(ActionItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): ExpBinding {
        reader.beginObject()
        var item: ActionItem? = null
        while (reader.hasNext()) {
            // selectName yields 0 for "item" and -1 for any other name. A second "item" key
            // overwrites the first, and a JSON null value throws right away.
            when (reader.selectName(options)) {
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
        return ExpBinding(item ?: throw Util.missingProperty("item", "item", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ExpBinding?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value_!!.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExpBinding)"
}
