package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import kotlin.collections.EmptySet

class ZipCodeUtilConfirmedFixDecorator__ZipWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZipCodeUtilConfirmedFixDecorator._ZipWrapper>() {

    /**
     * The index of "zip" in this options list is the 0 branch matched in fromJson.
     */
    private val options = JsonReader.a_2.a("zip")
    private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java, EmptySet.b, "zip")

    override fun fromJson(reader: JsonReader): ZipCodeUtilConfirmedFixDecorator._ZipWrapper {
        var zip: String? = null
        reader.c()

        while (reader.k()) {
            when (reader.X(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.b0()
                    reader.c0()
                }
                // An explicit JSON null for "zip" is rejected here instead of being stored. If the
                // key repeats, the last value wins.
                0 -> zip = stringAdapter.fromJson(reader) ?: throw Util.n("zip", "zip", reader)
            }
        }

        reader.f()
        // A missing "zip" key fails here, so a wrapper is never built without a zip.
        return ZipCodeUtilConfirmedFixDecorator._ZipWrapper(
            zip = zip ?: throw Util.g("zip", "zip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZipCodeUtilConfirmedFixDecorator._ZipWrapper?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.c()
        writer.o("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.g()
    }

    override fun toString(): String =
        buildString(76) {
            append("GeneratedJsonAdapter(")
            append("ZipCodeUtilConfirmedFixDecorator._ZipWrapper")
            append(')')
        }
}
