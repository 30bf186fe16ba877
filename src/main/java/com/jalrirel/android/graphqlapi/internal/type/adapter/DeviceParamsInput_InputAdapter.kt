package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DeviceParamsInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

/**
 * Serializes DeviceParamsInput. uniqueId, osVersion, platform, appVersion and environment are
 * always written; the other four appear only when each is a Present.
 */
public object DeviceParamsInput_InputAdapter : Adapter<DeviceParamsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceParamsInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeviceParamsInput,
  ) {
    writer.t0("uniqueId")
    Adapters.a.toJson(writer, customScalarAdapters, value.uniqueId)

    writer.t0("osVersion")
    Adapters.a.toJson(writer, customScalarAdapters, value.osVersion)

    writer.t0("platform")
    Adapters.a.toJson(writer, customScalarAdapters, value.platform)

    writer.t0("appVersion")
    Adapters.a.toJson(writer, customScalarAdapters, value.appVersion)

    if (value.notificationId is Present<*>) {
      writer.t0("notificationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.notificationId)
    }

    if (value.model is Present<*>) {
      writer.t0("model")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.model)
    }

    // environment is required even though it comes after optional keys. Keys are emitted in
    // exactly the order listed here.
    writer.t0("environment")
    Adapters.a.toJson(writer, customScalarAdapters, value.environment)

    if (value.locale is Present<*>) {
      writer.t0("locale")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.locale)
    }

    if (value.timezone is Present<*>) {
      writer.t0("timezone")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.timezone)
    }
  }
}
