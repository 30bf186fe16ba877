package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.DeviceParamsInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Serializes DeviceParamsInput. uniqueId, osVersion, platform, appVersion and environment are
 * always written; the other four appear only when each is a y_2.
 */
public object DeviceParamsInput_InputAdapter : a_2<DeviceParamsInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): DeviceParamsInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: DeviceParamsInput,
  ) {
    writer.t0("uniqueId")
    c_2.a.toJson(writer, customScalarAdapters, value.uniqueId)

    writer.t0("osVersion")
    c_2.a.toJson(writer, customScalarAdapters, value.osVersion)

    writer.t0("platform")
    c_2.a.toJson(writer, customScalarAdapters, value.platform)

    writer.t0("appVersion")
    c_2.a.toJson(writer, customScalarAdapters, value.appVersion)

    if (value.notificationId is y_2<*>) {
      writer.t0("notificationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.notificationId)
    }

    if (value.model is y_2<*>) {
      writer.t0("model")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.model)
    }

    // environment is required even though it comes after optional keys. Keys are emitted in
    // exactly the order listed here.
    writer.t0("environment")
    c_2.a.toJson(writer, customScalarAdapters, value.environment)

    if (value.locale is y_2<*>) {
      writer.t0("locale")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.locale)
    }

    if (value.timezone is y_2<*>) {
      writer.t0("timezone")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.timezone)
    }
  }
}
