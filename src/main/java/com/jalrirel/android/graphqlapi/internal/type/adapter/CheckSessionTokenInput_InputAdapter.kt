/*
 * Writes a CheckSessionTokenInput as request JSON in a fixed order: clientMutationId if present,
 * then the required token, then country and language if present. Optional fields left Absent are
 * dropped from the object, while Present(null) writes an explicit null. Reading is unsupported and
 * throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.jalrirel.android.graphqlapi.internal.type.CheckSessionTokenInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

object CheckSessionTokenInput_InputAdapter : Adapter<CheckSessionTokenInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckSessionTokenInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // token is non-optional and always written, even when the optional fields around it are
    // skipped.
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    // For example, country = Present("x") with language Absent gives a token key and "country":
    // "x", and no language key.
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    if (value.language is Optional.Present) {
      writer.name("language")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.language)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      CheckSessionTokenInput = throw IllegalStateException("Input type used in output position")
}
