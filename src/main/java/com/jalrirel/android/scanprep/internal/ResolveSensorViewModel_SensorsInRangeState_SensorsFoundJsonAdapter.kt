/*
 * Converts a SensorsInRangeState.SensorsFound to and from a JSON object with three keys: a Boolean
 * flag and two lists of SearchSensorResult. Writing emits the keys in a fixed order. Reading
 * accepts them in any order and skips unknown keys. It builds the object only after all three keys
 * have been seen with non-null values. Both lists share one nested list adapter because they have
 * the same element type.
 */
package com.jalrirel.android.scanprep.internal

import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel.SensorsInRangeState
import com.jalrirel.android.sensor.SearchSensorResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ResolveSensorViewModel_SensorsInRangeState_SensorsFoundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SensorsInRangeState.SensorsFound>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is the flag, 1 the existing list
   * and 2 the new list. Reordering these strings without the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isBluetoothClassic",
      "existingNearbySensors", "newNearbySensors")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBluetoothClassic")

  /**
   * One adapter covers both list fields because Moshi resolves it by the parameterized type
   * List<SearchSensorResult>.
   */
  private val listOfSearchSensorResultAdapter:
      JsonAdapter<List<SearchSensorResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchSensorResult::class.java),
      emptySet(), "existingNearbySensors")

  override fun toJson(writer: JsonWriter, value_: SensorsInRangeState.SensorsFound?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isBluetoothClassic")
    booleanAdapter.toJson(writer, value_.isBluetoothClassic)
    writer.name("existingNearbySensors")
    listOfSearchSensorResultAdapter.toJson(writer, value_.existingNearbySensors)
    writer.name("newNearbySensors")
    listOfSearchSensorResultAdapter.toJson(writer, value_.newNearbySensors)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SensorsInRangeState.SensorsFound {
    // Each field starts as null so that a missing key can be told apart from a present one, and
    // the Boolean is nullable for the same reason.
    var isBluetoothClassic: Boolean? = null
    var existingNearbySensors: List<SearchSensorResult>? = null
    var newNearbySensors: List<SearchSensorResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any of the three keys fails at once, with that key named in
          // the error.
          isBluetoothClassic = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isBluetoothClassic", "isBluetoothClassic", reader)
        }
        1 -> {
          existingNearbySensors = listOfSearchSensorResultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("existingNearbySensors", "existingNearbySensors", reader)
        }
        2 -> {
          newNearbySensors = listOfSearchSensorResultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("newNearbySensors", "newNearbySensors", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, the input {"isBluetoothClassic":true,"newNearbySensors":[]} reaches this point
    // with existingNearbySensors still null. It then fails on that field after the whole object
    // has been read.
    return SensorsInRangeState.SensorsFound(
        isBluetoothClassic = isBluetoothClassic ?: throw
            Util.missingProperty("isBluetoothClassic", "isBluetoothClassic", reader),
        existingNearbySensors = existingNearbySensors ?: throw
            Util.missingProperty("existingNearbySensors", "existingNearbySensors", reader),
        newNearbySensors = newNearbySensors ?: throw
            Util.missingProperty("newNearbySensors", "newNearbySensors", reader)
    )
  }

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.SensorsInRangeState.SensorsFound").append(')')
    }
}
