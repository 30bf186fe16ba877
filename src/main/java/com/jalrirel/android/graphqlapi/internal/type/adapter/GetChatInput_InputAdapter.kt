package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.GetChatInput
import x4.Adapter
import x4.Adapters
import x4.CustomScalarAdapters
import x4.y_2

internal object GetChatInput_InputAdapter : Adapter<GetChatInput> {
  /**
   * Decoding always throws; this type only appears in requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetChatInput,
  ) {
    // Omitted from the output unless clientMutationId is a y_2.
    if (value.clientMutationId is y_2) {
      writer.name("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }
    // id is always written.
    writer.name("id")
    Adapters.b.toJson(writer, customScalarAdapters, value.id)
  }
}
