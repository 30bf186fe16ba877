/*
 * Turns a FindCfcInput into the field entries of a GraphQL input object; it writes only and never
 * reads. toJson writes names and values without opening an object, so the caller must already have
 * begun the enclosing JSON object. clientMutationId is written only when Present, so Absent drops
 * the key while Present(null) sends an explicit null; id is always written.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.FindCfcInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

object FindCfcInput_InputAdapter : Adapter<FindCfcInput> {
  /**
   * Input objects only travel to the server, so reading one from a response is treated as an
   * error.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FindCfcInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FindCfcInput
  ) {
    if (value.clientMutationId is Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
