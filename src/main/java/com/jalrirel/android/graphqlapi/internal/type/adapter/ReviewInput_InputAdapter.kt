package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.ReviewInput
import d.b_2
import k4.a_2
import k4.c_2
import k4.x_2
import o4.f_2
import o4.g_2

internal object ReviewInput_InputAdapter : a_2<ReviewInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: k4.g_2): ReviewInput  {
    // Reading always throws.
    throw b_2.k(reader, "reader", customScalarAdapters,
        "customScalarAdapters", "Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: k4.g_2,
    `value`: ReviewInput,
  ) {
    // name and uuid are written only when they are x_2 instances; otherwise their keys are left
    // out.
    if (value.name is x_2) {
      writer.n0("name")
      c_2.c(c_2.i).a(writer, customScalarAdapters, value.name as x_2)
    }
    // email is always written, between the optional keys.
    writer.n0("email")
    c_2.a.toJson(writer, customScalarAdapters, value.email)
    if (value.uuid is x_2) {
      writer.n0("uuid")
      c_2.c(c_2.i).a(writer, customScalarAdapters, value.uuid as x_2)
    }
  }
}
