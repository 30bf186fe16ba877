package com.jalrirel.android.recalls.internal.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import kotlin.collections.EmptySet

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class RecallDetailView_RecallDetailItemView_DetailsListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecallDetailView.RecallDetailItemView.DetailsListItem>() {
    /**
     * The when arms below depend on this order: 0 is titleRes and 1 is subtext. Reorder both
     * together.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("titleRes", "subtext")
    private val intAdapter: JsonAdapter<Int> = moshi.c(
        Int::class.javaPrimitiveType!!, EmptySet.b, "titleRes"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptySet.b, "subtext")
    override fun fromJson(reader: JsonReader): RecallDetailView.RecallDetailItemView.DetailsListItem {
        var titleRes: Int? = null
        var subtext: String? = null
        reader.c()
        while (reader.n()) {
            // A repeated name overwrites the earlier value, so the last occurrence wins.
            when (reader.j0(options)) {
                -1 -> {
                    reader.l0()
                    reader.m0()
                }
                0 -> {
                    val i = intAdapter.fromJson(reader)
                    // An explicit null for a field that is present fails here. A field that is
                    // absent fails only after the loop.
                    if (i == null) {
                        throw Util.n("titleRes", "titleRes", reader)
                    } else {
                        titleRes = i
                    }
                }
                1 -> {
                    val s = stringAdapter.fromJson(reader)
                    if (s == null) {
                        throw Util.n("subtext", "subtext", reader)
                    } else {
                        subtext = s
                    }
                }
            }
        }
        reader.i()
        // Both fields are required and neither has a default.
        return RecallDetailView.RecallDetailItemView.DetailsListItem(
            titleRes = titleRes ?: throw Util.g("titleRes", "titleRes", reader),
            subtext = subtext ?: throw Util.g("subtext", "subtext", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallDetailView.RecallDetailItemView.DetailsListItem?) {
        // Null is rejected rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written with titleRes first, though fromJson accepts them in either
        // order.
        writer.c()
        writer.o("titleRes")
        intAdapter.toJson(writer, value_.titleRes)
        writer.o("subtext")
        stringAdapter.toJson(writer, value_.subtext)
        writer.k()
    }

    /**
     * 59 is only the starting capacity; the resulting text is the same whatever its value.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("RecallDetailView.RecallDetailItemView.DetailsListItem")
        append(')')
    }
}
