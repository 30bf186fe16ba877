/*
 * Writes an AuthEmailInput as request JSON, the email first and then the otp, both as required
 * strings. Decoding is unsupported and throws IllegalStateException, because input types only
 * appear in requests.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.AuthEmailInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

object AuthEmailInput_InputAdapter : Adapter<AuthEmailInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AuthEmailInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    // Both keys are written unconditionally, so a request always carries email and otp together.
    writer.name("otp")
    StringAdapter.toJson(writer, customScalarAdapters, value.otp)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): AuthEmailInput = throw
      IllegalStateException("Input type used in output position")
}
