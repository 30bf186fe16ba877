/*
 * Converts DeviceNetwork.Response.Success to and from a JSON object with a single device field.
 * The Device adapter comes from Moshi; other keys are skipped when reading.
 */
package com.jalrirel.android.device

import com.jalrirel.android.deviceapi.Device
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "MoveLambdaOutsideParentheses")
internal class DeviceNetwork_Response_SuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceNetwork.Response.Success>() {
  /**
   * "device" is the only known name, so selectName returns 0 for it and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device")

  private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(),
      "device")

  public override fun toJson(writer: JsonWriter, value_: DeviceNetwork.Response.Success?): Unit {
    // A null Success can't be written; nullable values need the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DeviceNetwork.Response.Success? {
    var device: Device? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // {"device":null} throws unexpectedNull here instead of building a Success with no
          // device.
          device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips an unrecognised key and its value, so extra fields such as
          // {"device":{…},"extra":1} still parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object had no device key, device is still null here and missingProperty throws. An
    // empty {} therefore fails.
    return DeviceNetwork.Response.Success(
        device = device ?: throw Util.missingProperty("device", "device", reader)
    )
  }

  /**
   * Labels the adapter by its target type for debugging output.
   */
  public override fun toString(): String =
      "GeneratedJsonAdapter(DeviceNetwork.Response.Success)"
}
