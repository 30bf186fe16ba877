package com.jalrirel.android.graphqlapi.internal.adapter

import A4.k
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation

public object RequestReviewLinkMutation_VariablesAdapter : Adapter<RequestReviewLinkMutation> {
  /**
   * Variables are only ever written. Reading them back always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestReviewLinkMutation =
      throw k.c(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestReviewLinkMutation
  ) {
    // The whole input object is written under the single variable name "input".
    writer.r0("input")
    Adapters.b(com.jalrirel.android.graphqlapi.internal.type.adapter.RequestReviewLinkInput_InputAdapter).toJson(writer, customScalarAdapters, value.input)
  }
}
