package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.StringAdapter
import com.jalrirel.android.graphqlapi.internal.type.AuthEmailInput
import json.JsonReader
import json.JsonWriter

/**
 * Both fields are required, so email and otp are always written, each name before its value.
 */
object AuthEmailInput_InputAdapter : Adapter<AuthEmailInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthEmailInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("otp")
    StringAdapter.toJson(writer, customScalarAdapters, value.otp)
  }

  /**
   * Input types never appear in responses, so reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): AuthEmailInput = throw
      IllegalStateException("Input type used in output position")
}
