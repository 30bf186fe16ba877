/*
 * Converts ScanReminderBinding to and from JSON shaped like {"item": {...}}, delegating the nested
 * object to Moshi's ActionItem adapter. Unknown keys are skipped on read, and the write side emits
 * only the item key.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ScanReminderBindingJsonAdapter(moshi: Moshi) : JsonAdapter<ScanReminderBinding>() {
    /**
     * Pre-encoded name list; selectName returns the matching index, 0 here, or -1 for a name not
     * in it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
            moshi.adapter(ActionItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): ScanReminderBinding {
        reader.beginObject()
        var item: ActionItem? = null
        while (reader.hasNext()) {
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
        // Input such as {} or one holding only unknown keys leaves item null, and the
        // missing-property error is thrown here after the object is closed.
        return ScanReminderBinding(item ?: throw Util.missingProperty("item", "item", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ScanReminderBinding?) {
        // A null value fails here; callers that may pass null must use nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value_!!.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScanReminderBinding)"
}
