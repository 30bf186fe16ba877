/*
 * Converts TestError to and from a JSON object with the keys localSensor, errorType and exception,
 * handing each field to an adapter taken from the Moshi instance at construction. fromJson matches
 * each name to its index in options, skips unknown names, keeps the last value when a key repeats,
 * and requires localSensor and errorType while exception may be null or absent. toJson always
 * writes all three keys.
 */
package com.jalrirel.android.batterypage.internal.restingvoltagetest

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RestingVoltageViewModel_State_TestErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<State.TestError>() {

  /**
   * The order here sets the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("localSensor", "errorType",
      "exception")

  private val localSensorAdapter: JsonAdapter<LocalSensor> =
      moshi.adapter<LocalSensor>(LocalSensor::class.java, emptySet(), "localSensor")

  private val errorTypeAdapter: JsonAdapter<State.TestError.ErrorType> =
      moshi.adapter<State.TestError.ErrorType>(State.TestError.ErrorType::class.java, emptySet(),
      "errorType")

  /**
   * Because the field is nullable, a null read through this adapter is stored as is, unlike the
   * other two fields.
   */
  private val nullableThrowableAdapter: JsonAdapter<Throwable?> =
      moshi.adapter<Throwable?>(Throwable::class.java, emptySet(), "exception")

  override fun toString(): String = "GeneratedJsonAdapter(${"RestingVoltageViewModel.State.TestError"})"

  override fun fromJson(reader: JsonReader): State.TestError {
    var localSensor: LocalSensor? = null
    var errorType: State.TestError.ErrorType? = null
    var exception: Throwable? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          localSensor = localSensorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localSensor",
              "localSensor", reader)
        }
        1 -> {
          errorType = errorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorType",
              "errorType", reader)
        }
        2 -> {
          exception = nullableThrowableAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws through Util.missingProperty, while an absent
    // exception key leaves it null.
    return State.TestError(
        localSensor = localSensor ?: throw Util.missingProperty("localSensor", "localSensor",
            reader),
        errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader),
        exception = exception
    )
  }

  override fun toJson(writer: JsonWriter, value_: State.TestError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localSensor")
    localSensorAdapter.toJson(writer, value_.localSensor)
    writer.name("errorType")
    errorTypeAdapter.toJson(writer, value_.errorType)
    writer.name("exception")
    nullableThrowableAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }
}
