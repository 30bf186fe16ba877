/*
 * Writes UpdateCustomLogInput as object fields in this order: the optional clientMutationId, the
 * integer vehicleId, then log as a nested object produced by UpdateCustomLog_InputAdapter. The
 * caller supplies the outer braces, and fromJson throws because the type is write-only.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateCustomLogInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object UpdateCustomLogInput_InputAdapter : Adapter<UpdateCustomLogInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCustomLogInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("vehicleId")
    // vehicleId goes through the non-null IntAdapter, so it always appears in the output.
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
    writer.name("log")
    // obj(false) opens and closes the nested log object around the fields that
    // UpdateCustomLog_InputAdapter writes.
    UpdateCustomLog_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.log)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCustomLogInput {
    throw IllegalStateException("Input type used in output position")
  }
}
