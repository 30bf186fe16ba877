/*
 * Writes UpdateChatSessionStateInput as the fields of an object the caller has already opened.
 * clientMutationId is added only when it is present, and params is always written as a nested
 * object by UpdateSessionStateInput_InputAdapter. Parsing this type is rejected with an exception.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateChatSessionStateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object UpdateChatSessionStateInput_InputAdapter : Adapter<UpdateChatSessionStateInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateChatSessionStateInput,
  ) {
    // Absent omits the key, while Present(null) sends an explicit null.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // The obj(false) wrapper opens and closes the params object around the nested adapter's
    // fields.
    UpdateSessionStateInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.params)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateChatSessionStateInput {
    throw IllegalStateException("Input type used in output position")
  }
}
