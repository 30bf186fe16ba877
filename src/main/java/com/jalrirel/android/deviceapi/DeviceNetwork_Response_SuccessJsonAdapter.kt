/*
 * Converts DeviceNetwork.Response.Success to and from a JSON object whose single required field,
 * "device", holds a Device. The Device itself is read and written by an adapter taken from the
 * Moshi instance. fromJson skips unknown keys, fails on a null or missing device and builds the
 * result after endObject. toJson refuses a null value and writes one field.
 */
package com.jalrirel.android.deviceapi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class DeviceNetwork_Response_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceNetwork.Response.Success>() {
  /**
   * Index 0 here matches the single branch in fromJson below.
   */
  private val options: Options = Options.of("device")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DeviceNetwork.Response.Success").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeviceNetwork.Response.Success {
    var device: Device? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "device" appears twice, the later value replaces the earlier one.
        0 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with device still null only when the key was absent, since an explicit null already
    // threw above.
    return DeviceNetwork.Response.Success(
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceNetwork.Response.Success?) {
    // Callers that need to write a null Success must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }
}
