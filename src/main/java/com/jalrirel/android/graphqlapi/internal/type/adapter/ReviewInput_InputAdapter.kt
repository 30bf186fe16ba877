/*
 * Writes the fields of a ReviewInput for a GraphQL request in a fixed order: optional name,
 * required email, optional uuid. RequestPlatformReviewLinkInput_InputAdapter calls it for its
 * params object.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.ReviewInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

internal object ReviewInput_InputAdapter : Adapter<ReviewInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): ReviewInput  {
    // Reading is never supported, and this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: ReviewInput,
  ) {
    // name and uuid are written only when they are Present instances; otherwise their keys are left
    // out.
    if (value.name is Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    writer.name("email")
    // Email uses the non-null StringAdapter without a presence check, so it is written as a string
    // every time.
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.uuid is Present) {
      writer.name("uuid")
      // A Present(null) uuid is sent as an explicit JSON null, which differs from leaving the key
      // out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.uuid)
    }
  }
}
