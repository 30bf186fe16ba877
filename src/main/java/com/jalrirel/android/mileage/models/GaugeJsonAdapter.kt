/*
 * Converts Gauge to and from JSON and maps the "value" key to valueInKilometers. fromJson reads
 * keys in any order into nullable locals, then builds the Gauge. It fails if source or value is
 * missing or explicitly null, while address may be absent or null. toJson writes all three keys
 * and writes address as null when it has none.
 */
package com.jalrirel.android.mileage.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GaugeJsonAdapter(moshi: Moshi) : JsonAdapter<Gauge>() {
  /**
   * The index order here, source 0, address 1 and value 2, must match the cases in fromJson.
   */
  private val options = JsonReader.Options.of("source", "address", "value")

  private val sourceAdapter: JsonAdapter<Mileage.Source> = moshi.adapter(Mileage.Source::class.java, emptySet(), "source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "valueInKilometers")

  override fun fromJson(reader: JsonReader): Gauge {
    var source: Mileage.Source? = null
    var address: String? = null
    // Nullable locals let a missing key be told apart from a supplied one once the loop ends.
    var valueInKilometers: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for source fails here with unexpectedNull, naming both the Kotlin
        // property and the JSON key; a missing key is caught later with missingProperty.
        0 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        1 -> address = nullableStringAdapter.fromJson(reader)
        2 -> valueInKilometers = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valueInKilometers", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"source": …, "value": 12} has no address, so address is null and valueInKilometers
    // is 12; {"value": 12} fails with missingProperty for source.
    return Gauge(
        source = source ?: throw Util.missingProperty("source", "source", reader),
        address = address,
        valueInKilometers = valueInKilometers ?: throw Util.missingProperty("valueInKilometers",
            "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Gauge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("value")
    intAdapter.toJson(writer, value_.valueInKilometers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Gauge)"
}
