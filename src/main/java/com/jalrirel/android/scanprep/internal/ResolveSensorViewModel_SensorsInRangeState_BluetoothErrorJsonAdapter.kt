/*
 * Converts a SensorsInRangeState.BluetoothError to and from a JSON object whose single key,
 * "exception", holds the wrapped BluetoothException. Both directions pass that value to a nested
 * adapter obtained from Moshi, so the exception's own encoding is decided there. This adapter only
 * frames the object and checks that the field is present and non-null.
 */
package com.jalrirel.android.scanprep.internal

import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel.SensorsInRangeState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResolveSensorViewModel_SensorsInRangeState_BluetoothErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SensorsInRangeState.BluetoothError>() {
  /**
   * selectName matches against these options by index: 0 means "exception", and -1 means any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exception")

  private val bluetoothExceptionAdapter: JsonAdapter<BluetoothException> =
      moshi.adapter(BluetoothException::class.java, emptySet(), "exception")

  override fun toJson(writer: JsonWriter, value_: SensorsInRangeState.BluetoothError?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exception")
    bluetoothExceptionAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SensorsInRangeState.BluetoothError {
    var exception: BluetoothException? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once. If the key appears twice, the later value
          // wins.
          exception = bluetoothExceptionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("exception", "exception", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves exception null and fails here, after the whole object has been
    // consumed.
    return SensorsInRangeState.BluetoothError(
        exception = exception ?: throw Util.missingProperty("exception", "exception", reader)
    )
  }

  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.SensorsInRangeState.BluetoothError").append(')')
    }
}
