/*
 * Writes an UpdateInput as name/value pairs into a JSON object that the caller has already opened,
 * as obj(false) does in the sibling adapters; reading one is refused.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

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
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)

    // Absent omits the key entirely; Present(null) writes "documents": null; Present(listOf(a, b))
    // writes an array of two objects.
    if (value.documents is Present) {
      writer.name("documents")
      // present() unwraps the Present, nullable() handles a null list, list() writes the array,
      // and obj(false) wraps each element's fields in braces.
      MessageDocumentsCreateInput_InputAdapter.obj(false).list().nullable().present().toJson(writer, customScalarAdapters, value.documents)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateInput {
    // Input types are only sent, so any attempt to read one throws.
    throw IllegalStateException("Input type used in output position")
  }
}
