/*
 * Writes a CreateCustomLog's fields into a JSON object that is already open.
 * CreateCustomLogInput_InputAdapter reaches this adapter under the log key and supplies the braces
 * through obj(false). The two required values come first, then five optional ones. Each optional
 * value is passed through a present() wrapper, which unwraps it for the inner adapter.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLog
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import java.time.Instant
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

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
    writer.name("occurredAt")
    // The Instant is encoded by whatever adapter the supplied CustomScalarAdapters holds for
    // ISO8601DateTime, so that registration sets the wire format of occurredAt.
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.occurredAt)

    writer.name("kind")
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)

    // A value that is not a Present produces no key at all, which is not the same as sending null.
    if (value.notes is Present) {
      writer.name("notes")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
    }

    if (value.cost is Present) {
      writer.name("cost")
      // Present(null) writes null. A present MoneyInput is written by MoneyInput_InputAdapter
      // inside its own braces, which obj(false) adds.
      MoneyInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.cost)
    }

    if (value.serviceTypes is Present) {
      writer.name("serviceTypes")
      // Present(listOf("a", "b")) writes ["a","b"], Present(emptyList()) writes [] and
      // Present(null) writes null. The elements themselves must be non-null strings.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.serviceTypes)
    }

    if (value.image is Present) {
      writer.name("image")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.image)
    }

    if (value.mimeType is Present) {
      writer.name("mimeType")
      InspectMime_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.mimeType)
    }
  }
}
