package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.UpdateInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.r_2
import x4.y_2

/**
 * id and message are always written; documents is written, key included, only when value.documents
 * is a y_2.
 */
object UpdateInput_InputAdapter : a_2<UpdateInput> {
  override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: UpdateInput,
  ): kotlin.Unit {
    writer.t0("id")
    c_2.b.toJson(writer, customScalarAdapters, value.id)

    writer.t0("message")
    c_2.a.toJson(writer, customScalarAdapters, value.message)

    if (value.documents is y_2) {
      writer.t0("documents")
      c_2.c(
        c_2.a(r_2(c_2.b(MessageDocumentsCreateInput_InputAdapter, false), 0))
      ).a(writer, customScalarAdapters, value.documents)
    }
  }

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      UpdateInput {
    // Input types are written only; reading one back always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
