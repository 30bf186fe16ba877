package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.UpdateCustomLog

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.ListAdapter

/**
 * Writes a custom log update. id, occurredAt and kind always appear; every other key appears only
 * when Present.
 */
public object UpdateCustomLog_InputAdapter : Adapter<UpdateCustomLog> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCustomLog,
  ) {
    writer.name("id")
    Adapters.b.toJson(writer, customScalarAdapters, value.id)
    writer.name("occurredAt")
    // occurredAt is encoded through customScalarAdapters with ISO8601DateTime.type, so its format
    // depends on what the caller supplies.
    customScalarAdapters.e<Any>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
        value.occurredAt)
    writer.name("kind")
    Adapters.a.toJson(writer, customScalarAdapters, value.kind)
    if (value.notes is Optional.Present) {
      writer.name("notes")
      Adapters.present(Adapters.h).a(writer, customScalarAdapters, value.notes)
    }
    // cost, serviceTypes and mimeType are wrapped in nullable, so a Present value may still carry
    // null.
    if (value.cost is Optional.Present) {
      writer.name("cost")
      Adapters.present(Adapters.nullable(Adapters.obj(MoneyInput_InputAdapter, false))).a(writer,
          customScalarAdapters, value.cost)
    }
    if (value.serviceTypes is Optional.Present) {
      writer.name("serviceTypes")
      Adapters.present(Adapters.nullable(ListAdapter(Adapters.a, 0))).a(writer, customScalarAdapters,
          value.serviceTypes)
    }
    if (value.image is Optional.Present) {
      writer.name("image")
      Adapters.present(Adapters.h).a(writer, customScalarAdapters, value.image)
    }
    if (value.mimeType is Optional.Present) {
      writer.name("mimeType")
      Adapters.present(Adapters.nullable(InspectMime_ResponseAdapter)).a(writer,
          customScalarAdapters, value.mimeType)
    }
    if (value.removeImage is Optional.Present) {
      writer.name("removeImage")
      Adapters.present(Adapters.k_2).a(writer, customScalarAdapters, value.removeImage)
    }
  }

  /**
   * Always throws, because input types are never decoded.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCustomLog {
    throw IllegalStateException("Input type used in output position")
  }
}
