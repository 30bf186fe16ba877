package com.jalrirel.android.graphqlapi.internal.type.adapter

import A4.k
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.TrustpilotReviewParamsInput

public object TrustpilotReviewParamsInput_InputAdapter : Adapter<TrustpilotReviewParamsInput> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): TrustpilotReviewParamsInput = throw k.c(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrustpilotReviewParamsInput,
  ) {
    // name and uuid are written only when they are Present instances, and their keys are omitted
    // otherwise. email is always written.
    if (value.name is Present) {
      writer.r0("name")
      Adapters.c(Adapters.e).n(writer, customScalarAdapters, value.name)
    }
    writer.r0("email")
    Adapters.a.toJson(writer, customScalarAdapters, value.email)
    if (value.uuid is Present) {
      writer.r0("uuid")
      Adapters.c(Adapters.e).n(writer, customScalarAdapters, value.uuid)
    }
  }
}
