/*
 * Writes the two required fields of a DashboardLightImageInput, a data string and a mimeType, as
 * name-value pairs inside an object opened by the caller. DashboardInput_InputAdapter opens that
 * object through obj(false).
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DashboardLightImageInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

public object DashboardLightImageInput_InputAdapter : Adapter<DashboardLightImageInput> {
  /**
   * Reading is not supported, so calls throw IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardLightImageInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DashboardLightImageInput,
  ) {
    writer.name("data")
    StringAdapter.toJson(writer, customScalarAdapters, value.data)

    writer.name("mimeType")
    // Unlike CreateCustomLog, mimeType has no nullable() or present() wrapper here and is always
    // written.
    InspectMime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }
}
