package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.LogAndroidTransactionInput
import x4.Adapter
import x4.Adapters
import x4.CustomScalarAdapters
import x4.y_2

internal object LogAndroidTransactionInput_InputAdapter : Adapter<LogAndroidTransactionInput> {
  /**
   * Input types are write-only here; decoding always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogAndroidTransactionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LogAndroidTransactionInput,
  ) {
    // clientMutationId is written only when it is a y_2; otherwise its key is omitted.
    if (value.clientMutationId is y_2) {
      writer.name("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // params is always written as a nested object through AndroidTransactionInput_InputAdapter.
    Adapters.obj(AndroidTransactionInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.params)
  }
}
