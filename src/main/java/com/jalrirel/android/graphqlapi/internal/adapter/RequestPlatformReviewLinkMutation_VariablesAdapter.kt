/*
 * Writes the mutation's variables as a JSON member named input, whose value is the
 * RequestPlatformReviewLinkInput written by its input adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestPlatformReviewLinkMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestPlatformReviewLinkInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

internal object RequestPlatformReviewLinkMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RequestPlatformReviewLinkMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj(false) makes the input adapter write the enclosing JSON object around its fields.
    RequestPlatformReviewLinkInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.input)
  }
}
