/*
 * Writes SignInUserInput's fields into an already open JSON object. credentials is always written,
 * as a nested object through AuthEmailInput_InputAdapter. clientMutationId, country and language
 * are written only when they are Optional.Present. The fields are emitted in a fixed order:
 * clientMutationId, credentials, country, language. fromJson always throws, because this input
 * type is never parsed.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.SignInUserInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object SignInUserInput_InputAdapter : Adapter<SignInUserInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignInUserInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("credentials")
    AuthEmailInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.credentials)
    // For example, country = Present("DE") and language = Present(null) produce "country":"DE" and
    // "language":null, while an Absent clientMutationId produces no key at all.
    if (value.country is Optional.Present) {
      writer.name("country")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    if (value.language is Optional.Present) {
      writer.name("language")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.language)
    }
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SignInUserInput {
    throw IllegalStateException("Input type used in output position")
  }
}
