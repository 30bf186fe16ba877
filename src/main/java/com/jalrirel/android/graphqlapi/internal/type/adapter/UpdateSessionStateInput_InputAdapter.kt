package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.UpdateSessionStateInput

import x4.a_2
import x4.c_2
import x4.h_2

/**
 * Both fields are always written, with no y_2 check; sessionState goes through
 * SessionState_ResponseAdapter.
 */
object UpdateSessionStateInput_InputAdapter : a_2<UpdateSessionStateInput> {
  override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: UpdateSessionStateInput,
  ): kotlin.Unit {
    writer.t0("id")
    c_2.b.toJson(writer, customScalarAdapters, value.id)

    writer.t0("sessionState")
    SessionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.sessionState)
  }

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      UpdateSessionStateInput {
    // This type can be written but never read; this call always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
