/*
 * Moshi adapter mapping AbTest.Variant to and from a JSON object with a string "identifier" and a
 * number "weight". Reading matches each key against a fixed option list and skips unknown keys. It
 * builds the Variant only after the object ends and both fields were seen. Writing always emits
 * both fields in that order.
 */
package com.jalrirel.android.abtest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AbTest_VariantJsonAdapter (
    moshi: Moshi
) : JsonAdapter<AbTest.Variant>() {
    /**
     * The option order defines the selectName indexes: 0 is identifier and 1 is weight.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "weight")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "identifier")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "weight")

    override fun fromJson(reader: JsonReader): AbTest.Variant {
        var identifier: String? = null
        var weight: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while a key that is absent throws later
                    // as missing. If a key repeats, the last value wins.
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
                            "identifier", reader)
                }
                1 -> {
                    weight = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                            "weight", reader)
                }
                -1 -> {
                    // Unknown keys are consumed name first, then value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AbTest.Variant(
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                reader),
                weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AbTest.Variant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("weight")
        doubleAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AbTest.Variant)"
}
