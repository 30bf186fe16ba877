/*
 * Writes a DashboardInput into a JSON object the caller has opened, placing the required params
 * object between two optional keys.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DashboardInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * Serializes DashboardInput. params is always written through
 * DashboardLightImageInput_InputAdapter; clientMutationId and vehicleId appear only when each is a
 * Present.
 */
public object DashboardInput_InputAdapter : Adapter<DashboardInput> {
  /**
   * Any read throws IllegalStateException, since this type is only sent.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DashboardInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.name("params")
    // DashboardLightImageInput_InputAdapter writes only its data and mimeType pairs, so obj(false)
    // supplies the braces around them. Without it, those pairs would land directly among this
    // object's keys.
    DashboardLightImageInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.params)

    if (value.vehicleId is Present) {
      writer.name("vehicleId")
      // Present(null) writes null and Present(12) writes 12. Absent sends no vehicleId key.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.vehicleId)
    }
  }
}
