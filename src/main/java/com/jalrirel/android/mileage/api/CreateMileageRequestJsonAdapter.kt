/*
 * Moshi adapter that reads and writes CreateMileageRequest by hand. fromJson matches keys against
 * a fixed options table, passes each value to a per-type delegate adapter, and then builds the
 * request. It throws if a required key is missing or null. toJson writes all six keys in a fixed
 * order. The delegate adapters are resolved once from the Moshi instance at construction and
 * reused on every call.
 */
package com.jalrirel.android.mileage.api

import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

// Converts CreateMileageRequest to and from json
@Suppress("NAME_SHADOWING", "DEPRECATION")
class CreateMileageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateMileageRequest>() {
  /**
   * The order of these names sets the indices that selectName returns, so the branches in fromJson
   * depend on it, for example "user_id" at index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "vehicle_vin",
      "source", "indicators", "user_id", "timestamp")

  /**
   * One Int adapter serves both the value and user_id keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
          emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vin")

  private val sourceAdapter: JsonAdapter<Mileage.Source> = moshi.adapter(Mileage.Source::class.java,
          emptySet(), "source")

  /**
   * The parameterized List<Gauge> type lets Moshi find an element adapter for Gauge.
   */
  private val nullableListOfGaugeAdapter: JsonAdapter<List<Gauge>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, Gauge::class.java), emptySet(),
      "gauges")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "timestamp")

  /**
   * Locals start as null so that a key absent from the json can be told apart from one that was
   * read.
   */
  override fun fromJson(reader: JsonReader): CreateMileageRequest {
    var value_: Int? = null
    var vin: String? = null
    var source: Mileage.Source? = null
    var gauges: List<Gauge>? = null
    var userId: Int? = null
    var timestamp: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit json null for a required key fails at once, before the object is finished.
        0 -> value_ = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value__", "value", reader)
        1 -> vin = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("vin", "vehicle_vin", reader)
        2 -> source = this.sourceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("source", "source", reader)
        // indicators is the only key that accepts null, which matches the nullable property.
        3 -> gauges = this.nullableListOfGaugeAdapter.fromJson(reader)
        4 -> userId = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userId", "user_id", reader)
        5 -> timestamp = this.instantAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown keys give -1 and are skipped along with their values, so extra server fields
          // do not cause errors.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here; a missing indicators key leaves gauges null.
    return CreateMileageRequest(value_ ?: throw Util.missingProperty("value__", "value", reader),
        vin ?: throw Util.missingProperty("vin", "vehicle_vin", reader), source ?:
        throw Util.missingProperty("source", "source", reader), gauges, userId ?: throw
        Util.missingProperty("userId", "user_id", reader), timestamp ?: throw
        Util.missingProperty("timestamp", "timestamp", reader))
  }

  /**
   * This adapter rejects a null request; a caller that needs null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CreateMileageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("vehicle_vin")
    stringAdapter.toJson(writer, value_.vin)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.name("indicators")
    // gauges is passed through even when null, which leaves null handling to that adapter and the
    // writer.
    nullableListOfGaugeAdapter.toJson(writer, value_.gauges)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("timestamp")
    instantAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateMileageRequest)"
}
