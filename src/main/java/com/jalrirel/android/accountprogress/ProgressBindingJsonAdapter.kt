/*
 * Moshi adapter converting ProgressBinding to and from a JSON object with "progressItem" and
 * "isComplete". The nested item goes through the adapter Moshi supplies for ProgressItem, and the
 * flag goes through the Boolean adapter. Fields may arrive in any order and unknown keys are
 * skipped. The object is built only after endObject, so both fields must be present.
 */
package com.jalrirel.android.accountprogress

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgressBindingJsonAdapter (
    moshi: Moshi
) : JsonAdapter<ProgressBinding>() {
    /**
     * The indexes 0 and 1 returned by selectName follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("progressItem", "isComplete")

    private val progressItemAdapter: JsonAdapter<ProgressItem> = moshi.adapter(ProgressItem::class.java, emptySet(), "progressItem")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isComplete")

    override fun fromJson(reader: JsonReader): ProgressBinding {
        var progressItem: ProgressItem? = null
        var isComplete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    progressItem = progressItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressItem", "progressItem", reader)
                }
                1 -> {
                    isComplete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isComplete", "isComplete", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields throw rather than take a default; for example, an object with only
        // "progressItem" fails on isComplete.
        return ProgressBinding(
            progressItem = progressItem ?: throw Util.missingProperty("progressItem", "progressItem", reader),
            isComplete = isComplete ?: throw Util.missingProperty("isComplete", "isComplete", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgressBinding?) {
        // Writing null is refused, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("progressItem")
        progressItemAdapter.toJson(writer, value_.progressItem)
        writer.name("isComplete")
        booleanAdapter.toJson(writer, value_.isComplete)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgressBinding)"
}
