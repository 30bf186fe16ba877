/*
 * Converts a DetailsListItem to and from a JSON object with the required keys titleRes (an Int)
 * and subtext (a String). Reading matches each name against a fixed options table, hands each
 * value to the Int or String adapter taken from Moshi, and builds the item only after the object
 * closes. Writing emits both fields in the same order and rejects a null item.
 */
package com.jalrirel.android.recalls.internal.ui

import com.jalrirel.android.recalls.internal.ui.RecallDetailView.RecallDetailItemView.DetailsListItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecallDetailsFragment_RecallDetailView_RecallDetailItemView_DetailsListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailsListItem>() {
    /**
     * selectName returns a key's position in this list, so 0 means titleRes and 1 means subtext in
     * fromJson's branches; reordering the list breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titleRes", "subtext")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "titleRes"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtext"
    )

    override fun fromJson(reader: JsonReader): DetailsListItem {
        reader.beginObject()
        var titleRes: Int? = null
        var subtext: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    titleRes = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titleRes", "titleRes", reader)
                }
                1 -> subtext = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtext", "subtext", reader)
            }
        }
        reader.endObject()
        // A key present with a JSON null has already failed through unexpectedNull; a key that is
        // absent altogether fails here through missingProperty.
        return DetailsListItem(
            titleRes = titleRes ?: throw Util.missingProperty("titleRes", "titleRes", reader),
            subtext = subtext ?: throw Util.missingProperty("subtext", "subtext", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailsListItem?) {
        // A nullable item must go through a nullSafe wrapper around this adapter to be written as
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titleRes")
        intAdapter.toJson(writer, value.titleRes)
        writer.name("subtext")
        stringAdapter.toJson(writer, value.subtext)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecallDetailView.RecallDetailItemView.DetailsListItem)"
}
