/*
 * Converts DetailsListItem to and from a JSON object with the keys titleRes and subtext, using
 * Moshi. The int and string value adapters are taken from the Moshi instance at construction.
 * fromJson accepts the keys in any order and skips unknown ones, but requires both keys to be
 * present and non-null. toJson always writes both keys in a fixed order.
 */
package com.jalrirel.android.recalls.internal

import com.jalrirel.android.recalls.internal.RecallDetailsFragment.RecallDetailView.RecallDetailItemView.DetailsListItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public final class RecallDetailsFragment_RecallDetailView_RecallDetailItemView_DetailsListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DetailsListItem>() {
    /**
     * The option indexes match the when branches below: 0 is titleRes and 1 is subtext. selectName
     * returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titleRes", "subtext")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "titleRes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtext")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecallDetailsFragment.RecallDetailView.RecallDetailItemView.DetailsListItem)"
    }

    override fun fromJson(reader: JsonReader): DetailsListItem {
        var titleRes: Int? = null

        var subtext: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (true) {
            if (!reader.hasNext()) {
                break
            }
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"x":1,"titleRes":5,"subtext":"a"} yields an item with 5 and "a".
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    titleRes = `intAdapter`.fromJson(reader)
                    // An explicit null throws at once instead of leaving the field unset.
                    if (titleRes == null) {
                        throw Util.unexpectedNull("titleRes", "titleRes",
                                reader)
                    }
                }
                1 -> {
                    subtext = `stringAdapter`.fromJson(reader)
                    if (subtext == null) {
                        throw Util.unexpectedNull("subtext", "subtext", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here; for example, {"titleRes":5} fails on subtext.
        return DetailsListItem(
            titleRes ?: throw Util.missingProperty("titleRes", "titleRes", reader),
            subtext ?: throw Util.missingProperty("subtext", "subtext", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailsListItem?) {
        // This adapter does not accept null, and the message points callers to nullSafe for
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titleRes")
        `intAdapter`.toJson(writer, Integer.valueOf(value_.titleRes))
        writer.name("subtext")
        `stringAdapter`.toJson(writer, value_.subtext)
        writer.endObject()
    }
}
