/*
 * Serializes SendUsoParamsInput into JSON object fields. token is written only when it is
 * Optional.Present, and email, uuid and uso follow, each written as a non-null string. The adapter
 * is reached through SendUsoActivationInput_InputAdapter, whose obj(false) wrapper supplies the
 * surrounding braces.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.SendUsoParamsInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

public object SendUsoParamsInput_InputAdapter : Adapter<SendUsoParamsInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendUsoParamsInput,
  ) {
    // A token of Optional.Absent omits the key, while Optional.Present(null) sends "token": null.
    if (value.token is Optional.Present) {
      writer.name("token")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.token)
    }
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("uso")
    StringAdapter.toJson(writer, customScalarAdapters, value.uso)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendUsoParamsInput {
    // Only the write direction exists, so any attempt to parse this type from a response throws.
    throw IllegalStateException("Input type used in output position")
  }
}
