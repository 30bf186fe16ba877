/*
 * Converts SearchResult to and from a JSON object with four named fields, handing each field to an
 * adapter from the given Moshi instance. fromJson accepts the fields in any order and skips
 * unknown names. bluetoothDevice and sensorType are required, while rssi and bluetoothName may be
 * null or absent. toJson writes the four names in a fixed order.
 */
package com.jalrirel.android.sensor

import android.bluetooth.BluetoothDevice
import com.jalrirel.android.models.SensorType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches 0–3 must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bluetoothDevice",
      "rssi",
      "bluetoothName",
      "sensorType")

  private val bluetoothDeviceAdapter: JsonAdapter<BluetoothDevice> =
      moshi.adapter(BluetoothDevice::class.java, emptySet(), "bluetoothDevice")

  /**
   * Uses the boxed Short type so a JSON null can become a null rssi.
   */
  private val nullableShortAdapter: JsonAdapter<Short?> =
      moshi.adapter(Short::class.javaObjectType, emptySet(), "rssi")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bluetoothName")

  private val sensorTypeAdapter: JsonAdapter<SensorType> =
      moshi.adapter(SensorType::class.java, emptySet(), "sensorType")

  override fun fromJson(reader: JsonReader): SearchResult {
    var bluetoothDevice: BluetoothDevice? = null
    var rssi: Short? = null
    var bluetoothName: String? = null
    var sensorType: SensorType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of a known name, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails here with unexpectedNull. A missing field fails later with
          // missingProperty.
          bluetoothDevice = bluetoothDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "bluetoothDevice", "bluetoothDevice", reader)
        }
        1 -> {
          // If a name appears twice, the later value overwrites the earlier one.
          rssi = nullableShortAdapter.fromJson(reader)
        }
        2 -> {
          bluetoothName = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          sensorType = sensorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "sensorType", "sensorType", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader at the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"rssi":-60,"sensorType":…} has no bluetoothDevice, so missingProperty is thrown
    // after endObject.
    return SearchResult(bluetoothDevice ?: throw Util.missingProperty("bluetoothDevice",
        "bluetoothDevice", reader), rssi, bluetoothName,
        sensorType ?: throw Util.missingProperty("sensorType", "sensorType", reader))
  }

  override fun toJson(writer: JsonWriter, value_: SearchResult?) {
    // A null top-level value is rejected. Callers must wrap the adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bluetoothDevice")
    bluetoothDeviceAdapter.toJson(writer, value_.bluetoothDevice)
    writer.name("rssi")
    nullableShortAdapter.toJson(writer, value_.rssi)
    writer.name("bluetoothName")
    nullableStringAdapter.toJson(writer, value_.bluetoothName)
    writer.name("sensorType")
    sensorTypeAdapter.toJson(writer, value_.sensorType)
    writer.endObject()
  }

    /**
     * Builds the text "GeneratedJsonAdapter(SearchResult)". The capacity only pre-sizes the
     * buffer.
     */
    override fun toString(): String = buildString(capacity = 34) {
        append("GeneratedJsonAdapter(")
        append("SearchResult")
        append(')')
    }
}
