package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.FindCfcInput

import l6.Adapter
import l6.Adapters
import l6.CustomScalarAdapters
import l6.Present

import p6.JsonReader
import p6.JsonWriter

object FindCfcInput_InputAdapter : Adapter<FindCfcInput> {
  /**
   * This type is only ever written; reading one always throws IllegalStateException.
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
    // A value that is not Present leaves the key out entirely instead of writing anything.
    if (value.clientMutationId is Present) {
            writer.name("clientMutationId")
            Adapters.d(Adapters.e).c(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("id")
    Adapters.a.toJson(writer, customScalarAdapters, value.id)
  }
}
