package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLogInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

/**
 * Writes a CreateCustomLogInput as JSON. Reading one always throws, because this type is only sent
 * and never received.
 */
public object CreateCustomLogInput_InputAdapter : Adapter<CreateCustomLogInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCustomLogInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateCustomLogInput,
  ) {
    // clientMutationId is written only when it is a Present. Otherwise the key is left out entirely
    // rather than sent as null.
    if (value.clientMutationId is Present<*>) {
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.t0("vehicleId")
    Adapters.b.toJson(writer, customScalarAdapters, value.vehicleId)

    writer.t0("log")
    Adapters.b(CreateCustomLog_InputAdapter, false).toJson(writer, customScalarAdapters, value.log)
  }
}
