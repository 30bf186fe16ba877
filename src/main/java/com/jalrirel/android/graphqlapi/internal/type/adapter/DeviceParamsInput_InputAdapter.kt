/*
 * Writes a DeviceParamsInput into a JSON object the caller has opened. Required and optional keys
 * are interleaved in the order of the statements rather than grouped. Required strings go straight
 * through StringAdapter. Each optional string is written only after a Present check, through
 * NullableStringAdapter.present(), which unwraps the value and writes null for Present(null).
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DeviceParamsInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

/**
 * Serializes DeviceParamsInput. uniqueId, osVersion, platform, appVersion and environment are
 * always written; the other four appear only when each is a Present.
 */
public object DeviceParamsInput_InputAdapter : Adapter<DeviceParamsInput> {
  /**
   * Input only, so any read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceParamsInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeviceParamsInput,
  ) {
    writer.name("uniqueId")
    // The required strings are non-null, so StringAdapter has no null case to handle.
    StringAdapter.toJson(writer, customScalarAdapters, value.uniqueId)

    writer.name("osVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.osVersion)

    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)

    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)

    if (value.notificationId is Present) {
      writer.name("notificationId")
      // Absent omits notificationId, Present(null) sends null and Present("tok") sends "tok".
      // model, locale and timezone follow the same three cases.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notificationId)
    }

    if (value.model is Present) {
      writer.name("model")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.model)
    }

    writer.name("environment")
    // environment is required even though it follows two optional keys. The key order simply
    // follows the order of these statements.
    StringAdapter.toJson(writer, customScalarAdapters, value.environment)

    if (value.locale is Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locale)
    }

    if (value.timezone is Present) {
      writer.name("timezone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.timezone)
    }
  }
}
