/*
 * Writes a CreateInput's fields into a JSON object the caller has already opened. The message
 * string comes first, then up to six optional keys: attached documents, an app version, three
 * numeric ids and a scan generation value. Each optional key passes through present(), which
 * unwraps the Present so the inner adapter sees the plain value or null.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

/**
 * Serializes CreateInput. Only message is always written; each other key appears only when its
 * value is a Present.
 */
public object CreateInput_InputAdapter : Adapter<CreateInput> {
  /**
   * Reading is not supported, so any call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateInput,
  ) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)

    // A non-Present value leaves the key out entirely instead of writing null, so the server never
    // sees the field.
    if (value.documents is Present) {
      writer.name("documents")
      // Each element is a MessageDocumentsCreateInput written inside its own braces by obj(false).
      // Present(null) writes null, Present(emptyList()) writes [] and a two-item list writes an
      // array of two objects. The elements themselves cannot be null.
      MessageDocumentsCreateInput_InputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.documents)
    }

    if (value.appVersion is Present) {
      writer.name("appVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }

    if (value.issueId is Present) {
      writer.name("issueId")
      // Present(null) writes "issueId": null and Present(7) writes 7. vehicleId and scanId below
      // follow the same cases.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.issueId)
    }

    if (value.vehicleId is Present) {
      writer.name("vehicleId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.vehicleId)
    }

    if (value.scanId is Present) {
      writer.name("scanId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.scanId)
    }

    if (value.scanGeneration is Present) {
      writer.name("scanGeneration")
      // Generation_ResponseAdapter encodes the value. nullable() writes null when the field is
      // Present(null).
      Generation_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.scanGeneration)
    }
  }
}
