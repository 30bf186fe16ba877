package com.jalrirel.android.cfc.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// Generated code from Moshi Kotlin codegen plugin - do not edit.
class CFCCostsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CFCCosts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fixes")

    private val listOfFixAdapter: JsonAdapter<List<CFCCosts.Fix>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CFCCosts.Fix::class.java),
        emptySet(), "fixes")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(CFCCosts)")
    }

    override fun fromJson(reader: JsonReader): CFCCosts {
        reader.beginObject()
        var fixes: List<CFCCosts.Fix>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fixes = listOfFixAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fixes",
                    "fixes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CFCCosts(
            fixes = fixes ?: throw Util.missingProperty("fixes", "fixes", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CFCCosts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fixes")
        listOfFixAdapter.toJson(writer, value_.fixes)
        writer.endObject()
    }
}
