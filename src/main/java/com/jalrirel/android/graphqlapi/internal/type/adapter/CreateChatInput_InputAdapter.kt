package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.NullableStringAdapter
import apollo.Optional
import apollo.obj
import apollo.present
import com.jalrirel.android.graphqlapi.internal.type.CreateChatInput
import json.JsonReader
import json.JsonWriter

/**
 * clientMutationId is sent only when Present. params is always sent.
 */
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
    // obj adds the braces around params, because that adapter writes only fields.
    CreateInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.params)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      CreateChatInput = throw IllegalStateException("Input type used in output position")
}
