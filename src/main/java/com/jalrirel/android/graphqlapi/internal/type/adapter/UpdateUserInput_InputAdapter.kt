package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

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
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }

    if (value.token is Present) {
      writer.t0("token")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.token)
    }

    writer.t0("uuid")
    Adapters.a.toJson(writer, customScalarAdapters, value.uuid)

    writer.t0("email")
    Adapters.a.toJson(writer, customScalarAdapters, value.email)

    // This top-level email is separate from params.email, which UserUpdateParamsInput_InputAdapter
    // writes only when it is a Present.
    writer.t0("params")
    Adapters.b(UserUpdateParamsInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.params)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserInput {
    throw IllegalStateException("Input type used in output position")
  }
}
