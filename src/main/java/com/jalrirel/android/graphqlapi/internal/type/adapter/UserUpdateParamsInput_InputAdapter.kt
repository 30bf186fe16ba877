package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.UserUpdateParamsInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Every field is optional: each is written only when it is a y_2, so a value with none of them
 * writes no fields.
 */
object UserUpdateParamsInput_InputAdapter : a_2<UserUpdateParamsInput> {
  override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: UserUpdateParamsInput,
  ): kotlin.Unit {
    // New optional fields here should keep this same is-y_2 guard around both the key and the
    // value.
    if (value.email is y_2) {
      writer.t0("email")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.email)
    }

    if (value.name is y_2) {
      writer.t0("name")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.name)
    }

    if (value.phoneNumber is y_2) {
      writer.t0("phoneNumber")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.phoneNumber)
    }

    if (value.country is y_2) {
      writer.t0("country")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.country)
    }

    if (value.language is y_2) {
      writer.t0("language")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.language)
    }
  }

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      UserUpdateParamsInput {
    throw IllegalStateException("Input type used in output position")
  }
}
