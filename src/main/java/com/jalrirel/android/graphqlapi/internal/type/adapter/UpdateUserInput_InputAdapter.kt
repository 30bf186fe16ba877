package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.UpdateUserInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * clientMutationId and token are left out, key and value, unless each is a y_2; uuid, email and
 * params are always written.
 */
object UpdateUserInput_InputAdapter : a_2<UpdateUserInput> {
  override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: UpdateUserInput,
  ): kotlin.Unit {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }

    if (value.token is y_2) {
      writer.t0("token")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.token)
    }

    writer.t0("uuid")
    c_2.a.toJson(writer, customScalarAdapters, value.uuid)

    writer.t0("email")
    c_2.a.toJson(writer, customScalarAdapters, value.email)

    // This top-level email is separate from params.email, which UserUpdateParamsInput_InputAdapter
    // writes only when it is a y_2.
    writer.t0("params")
    c_2.b(UserUpdateParamsInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.params)
  }

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      UpdateUserInput {
    throw IllegalStateException("Input type used in output position")
  }
}
