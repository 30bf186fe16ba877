/*
 * Converts DeviceUpdateRequest to and from a JSON object with a single "device" field. The nested
 * value is read and written by a Moshi adapter for Device, which is obtained once when this
 * adapter is constructed.
 */
package com.jalrirel.android.device.internal

import com.jalrirel.android.deviceapi.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class DeviceApi_DeviceUpdateRequestJsonAdapter(
  moshi: Moshi) : JsonAdapter<DeviceApi.DeviceUpdateRequest>() {
  /**
   * selectName returns index 0 of this list for the "device" key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  private val deviceAdapter: JsonAdapter<Device> =
      moshi.adapter(Device::class.java, emptySet(), "device")

  public override fun fromJson(reader: JsonReader): DeviceApi.DeviceUpdateRequest {
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for device throws instead of being stored, and if the key appears twice the
        // last value wins.
        0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no device key, the variable is still null here and a missing-property
    // error is thrown.
    return DeviceApi.DeviceUpdateRequest(
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceApi.DeviceUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DeviceApi.DeviceUpdateRequest").append(')')
    }
}
