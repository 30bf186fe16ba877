/*
 * Converts UIType.StandardSellPage to and from a JSON object with a single contentType field. The
 * enum value itself is handled by an adapter obtained from Moshi when this adapter is built.
 * fromJson walks the object's names, keeps the contentType it finds and skips anything else. It
 * throws if that field is null or absent. toJson rejects a null value and writes exactly that one
 * field.
 */
package com.jalrirel.android.premiumsell2.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class UIType_StandardSellPageJsonAdapter(moshi: Moshi) :
    JsonAdapter<UIType.StandardSellPage>() {

    /**
     * selectName returns the index of a matching name in this list, so 0 means contentType and -1
     * means any other name.
     */
    private val options = JsonReader.Options.of("contentType")

    override fun toString(): String = "GeneratedJsonAdapter(UIType.StandardSellPage)"

    private val uIContentTypeAdapter = moshi.adapter<UIType.StandardSellPage.UIContentType>(
        UIType.StandardSellPage.UIContentType::class.java, emptySet(), "contentType"
    )

    override fun fromJson(reader: JsonReader): UIType.StandardSellPage {
        var uIContentType: UIType.StandardSellPage.UIContentType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If contentType appears twice, the later value overwrites the earlier one. A JSON
                // null throws at once instead of being stored.
                0 -> uIContentType = uIContentTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "contentType", "contentType", reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next
                    // hasNext/selectName would land on the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached with a null only when the key never appeared, so this reports a missing property
        // rather than an unexpected null.
        return UIType.StandardSellPage(
            uIContentType ?: throw Util.missingProperty("contentType", "contentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UIType.StandardSellPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contentType")
        uIContentTypeAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }
}
