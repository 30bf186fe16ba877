/*
 * Writes a SendUsoActivationInput as the fields of a JSON object: an optional clientMutationId,
 * then a required params object encoded by SendUsoParamsInput_InputAdapter. toJson emits only
 * name/value pairs, so the caller must already have opened the enclosing object. Reading this type
 * back is not supported.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.SendUsoActivationInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object SendUsoActivationInput_InputAdapter : Adapter<SendUsoActivationInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendUsoActivationInput,
  ) {
    // Absent leaves the key out entirely, while Present(null) writes an explicit JSON null.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // obj(false) wraps the nested adapter so that params gets its own pair of braces.
    SendUsoParamsInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.params)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendUsoActivationInput {
    throw IllegalStateException("Input type used in output position")
  }
}
