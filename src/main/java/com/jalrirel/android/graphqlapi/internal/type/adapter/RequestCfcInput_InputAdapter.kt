/*
 * Turns a RequestCfcInput into the field entries of a GraphQL input object, nesting the params
 * object inside it. Like the other input adapters, toJson expects the caller to have opened the
 * enclosing object. clientMutationId follows the Optional rule: Absent omits the key,
 * Present(null) writes null. params is always written, and its own adapter decides which of its
 * fields appear.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.RequestCfcInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object RequestCfcInput_InputAdapter : Adapter<RequestCfcInput> {
  /**
   * Reading is unsupported because this type is only ever sent, never received.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RequestCfcInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestCfcInput
  ) {
    if (value.clientMutationId is Present) {
            writer.name("clientMutationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
        // obj() wraps the params adapter so that its fields go inside their own nested JSON
        // object.
        RequestCfcParamsInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
            value.params)
  }
}
