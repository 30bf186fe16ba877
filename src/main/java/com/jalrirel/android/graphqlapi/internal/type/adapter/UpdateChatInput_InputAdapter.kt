/*
 * Serializes UpdateChatInput as object fields: clientMutationId when it is present, and a required
 * params object encoded by UpdateInput_InputAdapter. The enclosing braces come from the caller.
 * fromJson throws because this type is only sent, never received.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateChatInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object UpdateChatInput_InputAdapter : Adapter<UpdateChatInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateChatInput,
  ) {
    // Checking for Optional.Present first keeps an unset id out of the payload instead of sending
    // null.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // obj(false) writes params between its own braces before delegating to
    // UpdateInput_InputAdapter.
    UpdateInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.params)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateChatInput {
    throw IllegalStateException("Input type used in output position")
  }
}
