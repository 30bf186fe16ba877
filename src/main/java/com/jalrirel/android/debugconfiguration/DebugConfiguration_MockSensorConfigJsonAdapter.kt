/*
 * Converts DebugConfiguration.MockSensorConfig to and from a JSON object with five required keys:
 * a Protocol, two Booleans, and the VIN and mileage response types from
 * MockELMDataInterface.Config. The adapters for these types are taken from the given Moshi once,
 * at construction. fromJson reads keys in any order into nullable locals and builds the config
 * after the object closes. It throws if any key is null or absent. toJson writes all five keys in
 * a fixed order.
 */
package com.jalrirel.android.debugconfiguration

import com.jalrirel.android.mocksensor.MockELMDataInterface
import com.jalrirel.android.obdii.instructions.Protocol
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "MemberVisibilityCanBePrivate")
class DebugConfiguration_MockSensorConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DebugConfiguration.MockSensorConfig>() {
  /**
   * The position in this list is the selectName result that fromJson branches on, so simulateTime
   * maps to 2. Keep the list and the branches in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("protocol", "hasDtcs",
      "simulateTime", "vinResponseType", "mileageResponseType")

  private val protocolAdapter: JsonAdapter<Protocol> = moshi.adapter<Protocol>(Protocol::class.java,
      emptySet(), "protocol")

  /**
   * hasDtcs and simulateTime both use this adapter. The name passed here is only the first of the
   * two.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "hasDtcs")

  private val vINResponseAdapter: JsonAdapter<MockELMDataInterface.Config.VINResponse> =
      moshi.adapter<MockELMDataInterface.Config.VINResponse>(MockELMDataInterface.Config.VINResponse::class.java,
      emptySet(), "vinResponseType")

  private val mileageResponseAdapter: JsonAdapter<MockELMDataInterface.Config.MileageResponse> =
      moshi.adapter<MockELMDataInterface.Config.MileageResponse>(MockELMDataInterface.Config.MileageResponse::class.java,
      emptySet(), "mileageResponseType")

  override fun toString(): String = "GeneratedJsonAdapter(DebugConfiguration.MockSensorConfig)"

  override fun fromJson(reader: JsonReader): DebugConfiguration.MockSensorConfig {
    var protocol: Protocol? = null
    var hasDtcs: Boolean? = null
    var simulateTime: Boolean? = null
    var vinResponseType: MockELMDataInterface.Config.VINResponse? = null
    var mileageResponseType: MockELMDataInterface.Config.MileageResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched name is consumed and its index is returned. On -1 the unknown name is still
      // unread, hence skipName and then skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for protocol throws at once rather than being treated as missing. If
          // protocol appears twice, the later value replaces the earlier one.
          protocol = protocolAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("protocol", "protocol", reader)
        }
        1 -> {
          hasDtcs = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("hasDtcs", "hasDtcs", reader)
        }
        2 -> {
          simulateTime = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("simulateTime", "simulateTime", reader)
        }
        3 -> {
          vinResponseType = vINResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vinResponseType", "vinResponseType", reader)
        }
        4 -> {
          mileageResponseType = mileageResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("mileageResponseType", "mileageResponseType", reader)
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared. When several keys are missing, the
    // first one in this order is the one named in the exception.
    return DebugConfiguration.MockSensorConfig(
        protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
        hasDtcs = hasDtcs ?: throw Util.missingProperty("hasDtcs", "hasDtcs", reader),
        simulateTime = simulateTime ?:
            throw Util.missingProperty("simulateTime", "simulateTime", reader),
        vinResponseType = vinResponseType ?:
            throw Util.missingProperty("vinResponseType", "vinResponseType", reader),
        mileageResponseType = mileageResponseType ?:
            throw Util.missingProperty("mileageResponseType", "mileageResponseType", reader)
    )
  }

  /**
   * A null config is refused. Wrap this adapter with nullSafe() to write JSON null. Every property
   * is always written, and none is omitted.
   */
  override fun toJson(writer: JsonWriter, `value_`: DebugConfiguration.MockSensorConfig?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("protocol")
    protocolAdapter.toJson(writer, `value_`.protocol)
    writer.name("hasDtcs")
    booleanAdapter.toJson(writer, `value_`.hasDtcs)
    writer.name("simulateTime")
    booleanAdapter.toJson(writer, `value_`.simulateTime)
    writer.name("vinResponseType")
    vINResponseAdapter.toJson(writer, `value_`.vinResponseType)
    writer.name("mileageResponseType")
    mileageResponseAdapter.toJson(writer, `value_`.mileageResponseType)
    writer.endObject()
  }
}
