/*
 * Writes a LogAndroidTransactionInput as JSON object fields and rejects reading. An optional
 * clientMutationId comes first, then params, which is delegated to
 * AndroidTransactionInput_InputAdapter and nested as its own object. The caller must already have
 * opened the outer object.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.LogAndroidTransactionInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object LogAndroidTransactionInput_InputAdapter : Adapter<LogAndroidTransactionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogAndroidTransactionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LogAndroidTransactionInput,
  ) {
    // clientMutationId is written only when it is a Present; otherwise its key is omitted.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // A Present of null writes the key with a JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // obj(false) wraps the nested adapter without buffering, so params is written between its own
    // begin and end of an object.
    AndroidTransactionInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.params)
  }
}
