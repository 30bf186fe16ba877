/*
 * Serializes AndroidTransactionInput as GraphQL request JSON, writing its single transactionId
 * field as a string. The type only goes into requests, so reading it from JSON always throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.AndroidTransactionInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

object AndroidTransactionInput_InputAdapter : Adapter<AndroidTransactionInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AndroidTransactionInput,
  ) {
    // No beginObject here: the enclosing object is opened by a wrapper such as obj(false), as
    // BodyDamageInput_InputAdapter does for its documents.
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): AndroidTransactionInput = throw
      IllegalStateException("Input type used in output position")
}
