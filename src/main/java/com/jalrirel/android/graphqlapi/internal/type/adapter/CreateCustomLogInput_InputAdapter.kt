/*
 * Writes a CreateCustomLogInput as name-value pairs into a JSON object its caller has already
 * opened: an optional clientMutationId, the required vehicleId number, then log, whose fields
 * CreateCustomLog_InputAdapter writes inside braces that obj(false) adds.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLogInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object CreateCustomLogInput_InputAdapter : Adapter<CreateCustomLogInput> {
  /**
   * Input types are only sent, so any read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCustomLogInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateCustomLogInput,
  ) {
    // clientMutationId is written only when it is a Present. Otherwise the key is left out entirely
    // rather than sent as null.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // Present(null) writes null and Present("m1") writes "m1". The is-check smart-casts the
      // field to the Present type that present() accepts.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.name("vehicleId")
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)

    writer.name("log")
    CreateCustomLog_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.log)
  }
}
