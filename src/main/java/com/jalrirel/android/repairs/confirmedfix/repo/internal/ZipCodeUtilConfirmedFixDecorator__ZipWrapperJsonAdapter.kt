/*
 * Converts a ZipCodeUtilConfirmedFixDecorator._ZipWrapper to and from a JSON object with a single
 * "zip" string property, and hands the string value itself to a String adapter from Moshi. Reading
 * skips any other properties but fails if zip is null or absent. Writing always emits exactly one
 * "zip" field.
 */
package com.jalrirel.android.repairs.confirmedfix.repo.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class ZipCodeUtilConfirmedFixDecorator__ZipWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZipCodeUtilConfirmedFixDecorator._ZipWrapper>() {

    /**
     * selectName returns 0 for "zip" and -1 for any other name, and the when in fromJson branches
     * on that index.
     */
    private val options = JsonReader.Options.of("zip")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zip")

    override fun fromJson(reader: JsonReader): ZipCodeUtilConfirmedFixDecorator._ZipWrapper {
        var zip: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once instead of leaving zip unset. If "zip" appears twice,
                // the later value overwrites the earlier one.
                0 -> zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip", reader)
            }
        }

        reader.endObject()
        // If zip is still null here, the key never appeared: reading {} throws a missing-property
        // error.
        return ZipCodeUtilConfirmedFixDecorator._ZipWrapper(
            zip = zip ?: throw Util.missingProperty("zip", "zip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZipCodeUtilConfirmedFixDecorator._ZipWrapper?) {
        // This adapter rejects null, so callers that need to write null must use the nullSafe()
        // wrapper.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("zip")
        stringAdapter.toJson(writer, value_.zip)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(76) {
            append("GeneratedJsonAdapter(")
            append("ZipCodeUtilConfirmedFixDecorator._ZipWrapper")
            append(')')
        }
}
