/*
 * Converts a BluetoothError state to and from a JSON object that holds its "exception" under one
 * key. The BluetoothException itself is read and written by whatever adapter the Moshi instance
 * supplies for that class. This adapter only frames the object, requires the key and rejects a
 * null value.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.sensor.BluetoothException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveSensorViewModel_SensorsInRangeState_BluetoothErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResolveSensorViewModel.SensorsInRangeState.BluetoothError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exception")

  private val bluetoothExceptionAdapter: JsonAdapter<BluetoothException> =
      moshi.adapter(BluetoothException::class.java, emptySet(), "exception")

  override fun fromJson(reader: JsonReader): ResolveSensorViewModel.SensorsInRangeState.BluetoothError {
    var exception: BluetoothException? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The nested value is decoded entirely by bluetoothExceptionAdapter, which consumes the
          // whole value before the loop continues.
          exception = bluetoothExceptionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("exception", "exception", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"exception":null} already failed above with unexpectedNull, while {} fails here with
    // missingProperty.
    return ResolveSensorViewModel.SensorsInRangeState.BluetoothError(
        exception = exception ?: throw Util.missingProperty("exception", "exception", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ResolveSensorViewModel.SensorsInRangeState.BluetoothError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has exactly one key, because value_ is non-null past the check above.
    writer.beginObject()
    writer.name("exception")
    bluetoothExceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.SensorsInRangeState.BluetoothError").append(')'
        )
    }
}
