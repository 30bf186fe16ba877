/*
 * Converts NewIssueBinding to and from a JSON object whose only key is item. That value goes
 * through the ActionItem adapter taken from the Moshi instance given at construction. fromJson
 * fills a nullable local while scanning keys and builds the binding only after the object closes;
 * toJson writes the same single key back.
 */
package com.jalrirel.android.baseactionitems.ui.actionitembindings

import com.jalrirel.android.baseactionitems.api.ActionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewIssueBindingJsonAdapter(moshi: Moshi) : JsonAdapter<NewIssueBinding>() {
    /**
     * The position in this list is the index selectName returns, so item maps to branch 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val actionItemAdapter: JsonAdapter<ActionItem> =
        moshi.adapter(ActionItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): NewIssueBinding {
        var item: ActionItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for item throws instead of being stored, and a repeated item
                // key overwrites the earlier value.
                0 -> item =
                    actionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing item key, as in {}, throws here.
        return NewIssueBinding(
            item = item ?: throw Util.missingProperty("item", "item", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewIssueBinding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        actionItemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewIssueBinding)"
}
