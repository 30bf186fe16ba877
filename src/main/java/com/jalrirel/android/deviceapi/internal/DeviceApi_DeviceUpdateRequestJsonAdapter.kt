/*
 * Converts DeviceApi.DeviceUpdateRequest, the body of the device update call, to and from a JSON
 * object with one required "device" field. Reading and writing the Device value are delegated to
 * an adapter from the Moshi instance passed in. fromJson skips unrecognised keys, throws
 * unexpectedNull for an explicit null and missingProperty for an absent key. toJson rejects a null
 * request and writes the single field.
 */
package com.jalrirel.android.deviceapi.internal

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.jalrirel.android.deviceapi.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class DeviceApi_DeviceUpdateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceApi.DeviceUpdateRequest>() {
  /**
   * The position of "device" in this list is the index 0 handled in fromJson.
   */
  private val options: Options = Options.of("device")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DeviceApi.DeviceUpdateRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeviceApi.DeviceUpdateRequest {
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "device" key leaves the last value read.
        0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The request is built only after endObject, so trailing unknown keys are consumed first.
    return DeviceApi.DeviceUpdateRequest(
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceApi.DeviceUpdateRequest?) {
    // Writing a null request needs nullSafe on this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
