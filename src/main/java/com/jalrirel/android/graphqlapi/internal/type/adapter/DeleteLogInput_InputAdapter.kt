package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DeleteLogInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

/**
 * Serializes DeleteLogInput. logId is always written; clientMutationId is written only when it is
 * a Present, and otherwise no key is sent.
 */
public object DeleteLogInput_InputAdapter : Adapter<DeleteLogInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteLogInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteLogInput,
  ) {
    if (value.clientMutationId is Present<*>) {
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.t0("logId")
    Adapters.b.toJson(writer, customScalarAdapters, value.logId)
  }
}
