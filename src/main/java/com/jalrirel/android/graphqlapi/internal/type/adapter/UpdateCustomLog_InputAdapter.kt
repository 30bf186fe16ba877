/*
 * Writes the fields of an UpdateCustomLog into an open JSON object. id, occurredAt and kind are
 * always written. notes, cost, serviceTypes, image, mimeType and removeImage are written only when
 * they are Optional.Present: Absent omits the key, and Present(null) sends null. occurredAt is
 * encoded by whatever adapter the client registered for the ISO8601DateTime scalar, and cost nests
 * a MoneyInput object. Reading this type throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.UpdateCustomLog

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

public object UpdateCustomLog_InputAdapter : Adapter<UpdateCustomLog> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCustomLog,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("occurredAt")
    // The adapter is looked up from customScalarAdapters at call time, so the wire format of
    // occurredAt is set by the client's scalar registration rather than here.
    customScalarAdapters.responseAdapterFor<Any>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
        value.occurredAt)
    writer.name("kind")
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)
    if (value.notes is Optional.Present) {
      writer.name("notes")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
    }
    if (value.cost is Optional.Present) {
      writer.name("cost")
      // nullable() lets Present(null) write a JSON null, while a non-null cost is written as its
      // own object through obj(false).
      MoneyInput_InputAdapter.obj(false).nullable().present().toJson(writer,
          customScalarAdapters, value.cost)
    }
    if (value.serviceTypes is Optional.Present) {
      writer.name("serviceTypes")
      // For example, Present(listOf("oil", "tires")) gives "serviceTypes":["oil","tires"]. The
      // list as a whole may be null, but its elements cannot.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.serviceTypes)
    }
    if (value.image is Optional.Present) {
      writer.name("image")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.image)
    }
    if (value.mimeType is Optional.Present) {
      writer.name("mimeType")
      InspectMime_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.mimeType)
    }
    if (value.removeImage is Optional.Present) {
      writer.name("removeImage")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.removeImage)
    }
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCustomLog {
    throw IllegalStateException("Input type used in output position")
  }
}
