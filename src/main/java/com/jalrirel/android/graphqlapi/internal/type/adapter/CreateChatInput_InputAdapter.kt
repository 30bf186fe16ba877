/*
 * Writes a CreateChatInput as request JSON: clientMutationId only when Present, then the required
 * params object encoded by CreateInput_InputAdapter. Reading throws, since this type only flows
 * into requests.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.jalrirel.android.graphqlapi.internal.type.CreateChatInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object CreateChatInput_InputAdapter : Adapter<CreateChatInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateChatInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // obj(false) wraps the nested adapter so params is written as its own JSON object under the
    // params key.
    CreateInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.params)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      CreateChatInput = throw IllegalStateException("Input type used in output position")
}
