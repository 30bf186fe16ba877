package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.StringAdapter
import com.jalrirel.android.graphqlapi.internal.type.AndroidTransactionInput
import json.JsonReader
import json.JsonWriter

/**
 * Write-only: this input type is serialized into requests and never parsed.
 */
object AndroidTransactionInput_InputAdapter : Adapter<AndroidTransactionInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AndroidTransactionInput,
  ) {
    // transactionId is required, so it is always written with no Present check.
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): AndroidTransactionInput = throw
      IllegalStateException("Input type used in output position")
}
