/*
 * Writes a GetChatInput as name and value pairs inside a JSON object the caller has already
 * opened, and fromJson is unsupported and throws. The output holds id and, when it is a Present,
 * clientMutationId.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.GetChatInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

internal object GetChatInput_InputAdapter : Adapter<GetChatInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatInput,
  ) {
    // Omitted from the output unless clientMutationId is a Present.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // present() lets the nullable string adapter write a Present, so a Present of null produces
      // "clientMutationId": null rather than omitting the key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("id")
    // Written unconditionally.
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
