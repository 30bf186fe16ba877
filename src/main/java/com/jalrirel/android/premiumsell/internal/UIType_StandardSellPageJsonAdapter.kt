/*
 * Converts StandardSellPage to and from a JSON object whose only field, contentType, holds a
 * UIContentType. The enum value itself is read and written by the adapter Moshi returns for
 * UIContentType. fromJson loops over all names, ignores unknown ones, and requires contentType to
 * be both present and non-null. toJson writes that one field.
 */
package com.jalrirel.android.premiumsell.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UIType_StandardSellPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UIType.StandardSellPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentType")

    /**
     * Moshi uses the property name passed here when it reports errors for this field.
     */
    private val uIContentTypeAdapter: JsonAdapter<UIType.StandardSellPage.UIContentType> =
        moshi.adapter<UIType.StandardSellPage.UIContentType>(UIType.StandardSellPage.UIContentType::class.java,
        emptySet(), "contentType")

    public override fun fromJson(reader: JsonReader): UIType.StandardSellPage {
        var contentType: UIType.StandardSellPage.UIContentType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for contentType because it is the only entry in options. A
                // null value throws immediately.
                0 -> contentType = uIContentTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentType", "contentType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UIType.StandardSellPage(
            contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
                    reader)
        )
    }

    /**
     * The output always holds just the contentType key, which is exactly what fromJson requires to
     * read it back.
     */
    public override fun toJson(writer: JsonWriter, value_: UIType.StandardSellPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentType")
        uIContentTypeAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UIType.StandardSellPage")
        append(')')
    }
}
