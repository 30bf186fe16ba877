package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastParamsInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

public object RequestIssueForecastParamsInput_InputAdapter :
    a_2<RequestIssueForecastParamsInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      RequestIssueForecastParamsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RequestIssueForecastParamsInput,
  ) {
    // The three vehicle fields and attemptCount are always written. model, version, platform and
    // appVersion are omitted unless y_2.
    writer.t0("vehicleMake")
    c_2.a.toJson(writer, customScalarAdapters, value.vehicleMake)
    writer.t0("vehicleModel")
    c_2.a.toJson(writer, customScalarAdapters, value.vehicleModel)
    writer.t0("vehicleYear")
    c_2.a.toJson(writer, customScalarAdapters, value.vehicleYear)
    if (value.model is y_2) {
      writer.t0("model")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.model)
    }
    if (value.version is y_2) {
      writer.t0("version")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.version)
    }
    if (value.platform is y_2) {
      writer.t0("platform")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.platform)
    }
    if (value.appVersion is y_2) {
      writer.t0("appVersion")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.appVersion)
    }
    // attemptCount comes after the optional fields but has no presence check, so it is sent even
    // when all of them are omitted.
    writer.t0("attemptCount")
    c_2.b.toJson(writer, customScalarAdapters, value.attemptCount)
  }
}
