/*
 * Converts DetailsListItem to and from a JSON object with an integer titleRes and a string
 * subtext, using Moshi's Int and String adapters for the values. Reading matches names against a
 * prepared options table, skips unknown names, and fails on a null or absent field; writing emits
 * both fields in a fixed order.
 */
package com.jalrirel.android.recalls.internal.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class RecallDetailView_RecallDetailItemView_DetailsListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecallDetailView.RecallDetailItemView.DetailsListItem>() {
    /**
     * The order of names here is what selectName returns, so 0 means titleRes and 1 means subtext
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titleRes", "subtext")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "titleRes"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtext")
    override fun fromJson(reader: JsonReader): RecallDetailView.RecallDetailItemView.DetailsListItem {
        var titleRes: Int? = null
        var subtext: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as {"x":1} is skipped together with its value, so
                    // parsing goes on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val i = intAdapter.fromJson(reader)
                    if (i == null) {
                        throw Util.unexpectedNull("titleRes", "titleRes", reader)
                    } else {
                        titleRes = i
                    }
                }
                1 -> {
                    val s = stringAdapter.fromJson(reader)
                    if (s == null) {
                        throw Util.unexpectedNull("subtext", "subtext", reader)
                    } else {
                        subtext = s
                    }
                }
            }
        }
        reader.endObject()
        // Both fields stay null until their key is seen, so an object without subtext throws
        // missingProperty here, after the whole object is read; a repeated key keeps its last
        // value.
        return RecallDetailView.RecallDetailItemView.DetailsListItem(
            titleRes = titleRes ?: throw Util.missingProperty("titleRes", "titleRes", reader),
            subtext = subtext ?: throw Util.missingProperty("subtext", "subtext", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallDetailView.RecallDetailItemView.DetailsListItem?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; a nullSafe() wrapper of
            // this adapter writes null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titleRes")
        intAdapter.toJson(writer, value_.titleRes)
        writer.name("subtext")
        stringAdapter.toJson(writer, value_.subtext)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("RecallDetailView.RecallDetailItemView.DetailsListItem")
        append(')')
    }
}
