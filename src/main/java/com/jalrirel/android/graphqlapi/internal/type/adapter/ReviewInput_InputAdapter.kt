package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.ReviewInput
import d.b_2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object ReviewInput_InputAdapter : Adapter<ReviewInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): ReviewInput  {
    // Reading always throws.
    throw b_2.k(reader, "reader", customScalarAdapters,
        "customScalarAdapters", "Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: ReviewInput,
  ) {
    // name and uuid are written only when they are Present instances; otherwise their keys are left
    // out.
    if (value.name is Present) {
      writer.n0("name")
      Adapters.c(Adapters.i).a(writer, customScalarAdapters, value.name as Present)
    }
    // email is always written, between the optional keys.
    writer.n0("email")
    Adapters.a.toJson(writer, customScalarAdapters, value.email)
    if (value.uuid is Present) {
      writer.n0("uuid")
      Adapters.c(Adapters.i).a(writer, customScalarAdapters, value.uuid as Present)
    }
  }
}
