/*
 * Reads and writes ForecastWithVinWrapper as a JSON object with the keys forecast, vin and
 * timeSaved, handing each value to the adapter the given Moshi supplies for its type. fromJson
 * gathers the fields in any order into nullable locals and skips unknown keys. It builds the
 * wrapper only after the object closes, so an absent or null field throws instead of giving a
 * partial object. toJson writes the three keys in a fixed order.
 */
package com.jalrirel.android.issueforecast.internal.api.models

import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant

class ForecastWithVinWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastWithVinWrapper>() {
  /**
   * selectName returns a name's index in this list, so this order must match the branches 0, 1 and
   * 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forecast", "vin",
      "timeSaved")

  private val issueForecastAdapter: JsonAdapter<IssueForecast> =
      moshi.adapter(IssueForecast::class.java, emptySet(), "forecast")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "vin")

  private val instantAdapter: JsonAdapter<Instant> =
      moshi.adapter(Instant::class.java, emptySet(), "timeSaved")

  override fun toString(): String = "GeneratedJsonAdapter(ForecastWithVinWrapper)"

  override fun fromJson(reader: JsonReader): ForecastWithVinWrapper {
    var forecast: IssueForecast? = null
    var vin: String? = null
    var timeSaved: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here rather than leaving the field unset; if a key
          // repeats, the last value wins.
          forecast = issueForecastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forecast",
              "forecast", reader)
        }
        1 -> {
          vin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin", reader)
        }
        2 -> {
          timeSaved = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeSaved",
              "timeSaved", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared in the object throws a missing-property error here.
    return ForecastWithVinWrapper(
        forecast = forecast ?: throw Util.missingProperty("forecast", "forecast", reader),
        vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
        timeSaved = timeSaved ?: throw Util.missingProperty("timeSaved", "timeSaved", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ForecastWithVinWrapper?) {
    // Null values are rejected, so callers that need them must wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forecast")
    issueForecastAdapter.toJson(writer, value.forecast)
    writer.name("vin")
    stringAdapter.toJson(writer, value.vin)
    writer.name("timeSaved")
    instantAdapter.toJson(writer, value.timeSaved)
    writer.endObject()
  }
}
