package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.DashboardLightImageInput

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Both data and mimeType are required and always written, in this order.
 */
public object DashboardLightImageInput_InputAdapter : a_2<DashboardLightImageInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): DashboardLightImageInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: DashboardLightImageInput,
  ) {
    writer.t0("data")
    c_2.a.toJson(writer, customScalarAdapters, value.data)

    writer.t0("mimeType")
    // mimeType is written with InspectMime_ResponseAdapter, the same adapter CreateCustomLog uses
    // for its optional mimeType.
    InspectMime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }
}
