package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.Optional.Present

/**
 * id and message are always written; documents is written, key included, only when value.documents
 * is a Present.
 */
object UpdateInput_InputAdapter : Adapter<UpdateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateInput,
  ): kotlin.Unit {
    writer.t0("id")
    Adapters.b.toJson(writer, customScalarAdapters, value.id)

    writer.t0("message")
    Adapters.a.toJson(writer, customScalarAdapters, value.message)

    if (value.documents is Present) {
      writer.t0("documents")
      Adapters.c(
        Adapters.a(ListAdapter(Adapters.b(MessageDocumentsCreateInput_InputAdapter, false), 0))
      ).a(writer, customScalarAdapters, value.documents)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateInput {
    // Input types are written only; reading one back always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
