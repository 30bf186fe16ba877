package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLog
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.Optional.Present

/**
 * Serializes CreateCustomLog. occurredAt and kind are always written; every other key appears only
 * when its value is a Present.
 */
public object CreateCustomLog_InputAdapter : Adapter<CreateCustomLog> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCustomLog = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateCustomLog,
  ) {
    writer.t0("occurredAt")
    // The occurredAt adapter is looked up in customScalarAdapters under ISO8601DateTime.type
    // rather than fixed here, so its output format depends on what is registered there.
    customScalarAdapters.e(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.occurredAt)

    writer.t0("kind")
    Adapters.a.toJson(writer, customScalarAdapters, value.kind)

    // A value that is not a Present produces no key at all, which is not the same as sending null.
    if (value.notes is Present<*>) {
      writer.t0("notes")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.notes)
    }

    if (value.cost is Present<*>) {
      writer.t0("cost")
      Adapters.c(Adapters.a(Adapters.b(MoneyInput_InputAdapter, false))).a(writer, customScalarAdapters, value.cost)
    }

    if (value.serviceTypes is Present<*>) {
      writer.t0("serviceTypes")
      Adapters.c(Adapters.a(ListAdapter(Adapters.a, 0))).a(writer, customScalarAdapters, value.serviceTypes)
    }

    if (value.image is Present<*>) {
      writer.t0("image")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.image)
    }

    if (value.mimeType is Present<*>) {
      writer.t0("mimeType")
      Adapters.c(Adapters.a(InspectMime_ResponseAdapter)).a(writer, customScalarAdapters, value.mimeType)
    }
  }
}
