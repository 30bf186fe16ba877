package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

public object RequestIssueForecastParamsInput_InputAdapter :
    Adapter<RequestIssueForecastParamsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestIssueForecastParamsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestIssueForecastParamsInput,
  ) {
    // The three vehicle fields and attemptCount are always written. model, version, platform and
    // appVersion are omitted unless Present.
    writer.t0("vehicleMake")
    Adapters.a.toJson(writer, customScalarAdapters, value.vehicleMake)
    writer.t0("vehicleModel")
    Adapters.a.toJson(writer, customScalarAdapters, value.vehicleModel)
    writer.t0("vehicleYear")
    Adapters.a.toJson(writer, customScalarAdapters, value.vehicleYear)
    if (value.model is Present) {
      writer.t0("model")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.model)
    }
    if (value.version is Present) {
      writer.t0("version")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, value.version)
    }
    if (value.platform is Present) {
      writer.t0("platform")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.platform)
    }
    if (value.appVersion is Present) {
      writer.t0("appVersion")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.appVersion)
    }
    // attemptCount comes after the optional fields but has no presence check, so it is sent even
    // when all of them are omitted.
    writer.t0("attemptCount")
    Adapters.b.toJson(writer, customScalarAdapters, value.attemptCount)
  }
}
