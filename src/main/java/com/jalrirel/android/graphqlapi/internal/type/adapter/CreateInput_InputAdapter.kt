package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.Optional.Present

/**
 * Serializes CreateInput. Only message is always written; each other key appears only when its
 * value is a Present.
 */
public object CreateInput_InputAdapter : Adapter<CreateInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateInput,
  ) {
    writer.t0("message")
    Adapters.a.toJson(writer, customScalarAdapters, value.message)

    // A non-Present value leaves the key out entirely instead of writing null, so the server never
    // sees the field.
    if (value.documents is Present<*>) {
      writer.t0("documents")
      // Each element of documents is written through MessageDocumentsCreateInput_InputAdapter.
      Adapters.c(Adapters.a(ListAdapter(Adapters.b(MessageDocumentsCreateInput_InputAdapter, false), 0))).a(writer, customScalarAdapters, value.documents)
    }

    if (value.appVersion is Present<*>) {
      writer.t0("appVersion")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.appVersion)
    }

    if (value.issueId is Present<*>) {
      writer.t0("issueId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, value.issueId)
    }

    if (value.vehicleId is Present<*>) {
      writer.t0("vehicleId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, value.vehicleId)
    }

    if (value.scanId is Present<*>) {
      writer.t0("scanId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, value.scanId)
    }

    if (value.scanGeneration is Present<*>) {
      writer.t0("scanGeneration")
      Adapters.c(Adapters.a(Generation_ResponseAdapter)).a(writer, customScalarAdapters, value.scanGeneration)
    }
  }
}
