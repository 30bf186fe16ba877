package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DashboardLightImageInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Both data and mimeType are required and always written, in this order.
 */
public object DashboardLightImageInput_InputAdapter : Adapter<DashboardLightImageInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardLightImageInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DashboardLightImageInput,
  ) {
    writer.t0("data")
    Adapters.a.toJson(writer, customScalarAdapters, value.data)

    writer.t0("mimeType")
    // mimeType is written with InspectMime_ResponseAdapter, the same adapter CreateCustomLog uses
    // for its optional mimeType.
    InspectMime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }
}
