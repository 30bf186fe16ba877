/*
 * Writes the mutation's variables as JSON for sending. Reading them back is not supported, so
 * fromJson always throws IllegalStateException.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation
import com.apollographql.apollo3.api.obj

public object RequestReviewLinkMutation_VariablesAdapter : Adapter<RequestReviewLinkMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestReviewLinkMutation =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestReviewLinkMutation
  ) {
    writer.name("input")
    // Hands the value to RequestReviewLinkInput_InputAdapter, and obj() wraps its fields in their
    // own nested object under the input key.
    com.jalrirel.android.graphqlapi.internal.type.adapter.RequestReviewLinkInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
