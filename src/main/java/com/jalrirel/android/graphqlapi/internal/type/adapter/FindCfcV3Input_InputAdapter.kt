/*
 * Serializes a FindCfcV3Input into name and value pairs of a JSON object and refuses to read one
 * back. toJson opens no object itself, so the caller must already have begun one. id is always
 * written, and the two optional strings only when they are present.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.FindCfcV3Input
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

internal object FindCfcV3Input_InputAdapter : Adapter<FindCfcV3Input> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindCfcV3Input {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindCfcV3Input,
  ) {
    // clientMutationId and zipCode are written only when they are a Present; otherwise the key is left
    // out entirely.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // A Present wrapping null still writes the key, with an explicit JSON null as its value.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("id")
    // id is a plain Int written through IntAdapter, with no presence check.
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.zipCode is Present) {
      writer.name("zipCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zipCode)
    }
  }
}
