/*
 * Reads and writes CarchexBinding as a JSON object whose one key, item, is handed to Moshi's
 * ActionItem adapter. Reading fails if item is absent or null and skips every other key, and
 * writing refuses a null binding.
 */
package com.jalrirel.android.fixdactionitemselect.bindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarchexBindingJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CarchexBinding>() {

    /**
     * Index 0 of this table is item, and selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
            moshi.adapter<ActionItem>(ActionItem::class.java, emptySet(), "item")


    override fun fromJson(reader: JsonReader): CarchexBinding {
        var _reader: JsonReader = reader
        var actionItem: ActionItem? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    actionItem = actionItemAdapter.fromJson(_reader)
                    if (actionItem == null) {
                        // An explicit JSON null for item is rejected here rather than left for the
                        // missing-property check.
                        throw Util.unexpectedNull("item", "item", _reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // This check runs after the whole object is read, so a duplicate item key keeps the last
        // value.
        if (actionItem == null) {
            throw Util.missingProperty("item", "item", _reader)
        } else {
            return CarchexBinding(item = actionItem)
        }
    }

    override fun toJson(writer: JsonWriter, value: CarchexBinding?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CarchexBinding)"
}
