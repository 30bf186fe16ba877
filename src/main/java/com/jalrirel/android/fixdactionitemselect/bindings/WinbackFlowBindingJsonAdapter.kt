/*
 * Maps WinbackFlowBinding to a JSON object whose only key is "item" and back, with the ActionItem
 * adapter from Moshi handling the nested value. The read loop accepts keys in any order, skipping
 * unknown ones, and the binding is created only after endObject.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class WinbackFlowBindingJsonAdapter(moshi: Moshi) : JsonAdapter<WinbackFlowBinding>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
            moshi.adapter(ActionItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): WinbackFlowBinding {
        reader.beginObject()
        var item: ActionItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = actionItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("item", "item", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue so the reader moves past the unknown key
                    // before discarding its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when no "item" key was read, for example on {"other": 1}.
        return WinbackFlowBinding(item ?: throw Util.missingProperty("item", "item", reader))
    }

    override fun toJson(writer: JsonWriter, value_: WinbackFlowBinding?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value_!!.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WinbackFlowBinding)"
}
