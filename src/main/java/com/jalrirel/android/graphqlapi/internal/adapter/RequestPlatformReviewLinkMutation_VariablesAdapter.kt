package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestPlatformReviewLinkMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestPlatformReviewLinkInput_InputAdapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object RequestPlatformReviewLinkMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RequestPlatformReviewLinkMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This key must match the ${'$'}input variable declared in OPERATION_DOCUMENT.
    writer.n0("input")
    Adapters.b(RequestPlatformReviewLinkInput_InputAdapter, false).toJson(writer,
        customScalarAdapters, value.input)
  }
}
