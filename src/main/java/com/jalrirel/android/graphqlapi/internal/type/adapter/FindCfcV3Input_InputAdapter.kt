package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.FindCfcV3Input
import x4.Adapter
import x4.Adapters
import x4.CustomScalarAdapters
import x4.y_2

internal object FindCfcV3Input_InputAdapter : Adapter<FindCfcV3Input> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindCfcV3Input {
    // Input objects are only ever written into requests; reading one back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FindCfcV3Input,
  ) {
    // clientMutationId and zipCode are written only when they are a y_2; otherwise the key is left
    // out entirely.
    if (value.clientMutationId is y_2) {
      writer.name("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("id")
    Adapters.b.toJson(writer, customScalarAdapters, value.id)
    if (value.zipCode is y_2) {
      writer.name("zipCode")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.zipCode)
    }
  }
}
