package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

/**
 * clientMutationId and token are left out, key and value, unless each is a Present; uuid, email and
 * params are always written.
 */
object UpdateUserInput_InputAdapter : Adapter<UpdateUserInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserInput,
  ): kotlin.Unit {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }

    if (value.token is Present) {
      writer.name("token")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.token)
    }

    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)

    // This top-level email is separate from params.email, which UserUpdateParamsInput_InputAdapter
    // writes only when it is a Present.
    writer.name("params")
    UserUpdateParamsInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.params)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserInput {
    throw IllegalStateException("Input type used in output position")
  }
}
