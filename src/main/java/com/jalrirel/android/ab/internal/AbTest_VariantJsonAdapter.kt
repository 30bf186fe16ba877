/*
 * Reads and writes AbTest.Variant as a JSON object with an identifier string and a weight number.
 * fromJson collects both fields in any order and builds the variant once the object closes. toJson
 * writes identifier first, then weight.
 */
package com.jalrirel.android.ab.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonErrors

internal class AbTest_VariantJsonAdapter(moshi: Moshi) : JsonAdapter<AbTest.Variant>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "weight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "weight")

  override fun toString(): String = "GeneratedJsonAdapter(AbTest.Variant)"

  override fun fromJson(reader: JsonReader): AbTest.Variant {
    var identifier: String? = null
    var weight: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options, or -1 for a name not listed. A repeated
      // name overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> identifier = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("identifier",
            "identifier", reader)
        1 -> weight = doubleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("weight", "weight", reader)
      }
    }
    // A missing field is caught only after the whole object is read. For example, {"weight":1.0}
    // fails here on identifier.
    reader.endObject()
    return AbTest.Variant(
        identifier = identifier ?: throw JsonErrors.missingProperty("identifier", "identifier", reader),
        weight = weight ?: throw JsonErrors.missingProperty("weight", "weight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AbTest.Variant?) {
    // A null variant is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("weight")
    doubleAdapter.toJson(writer, value.weight)
    writer.endObject()
  }
}
