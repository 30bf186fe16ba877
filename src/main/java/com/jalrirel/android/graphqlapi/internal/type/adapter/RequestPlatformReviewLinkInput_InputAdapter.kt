package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.RequestPlatformReviewLinkInput
import d.b_2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object RequestPlatformReviewLinkInput_InputAdapter : Adapter<RequestPlatformReviewLinkInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): RequestPlatformReviewLinkInput  {
    // Reading always throws, so this adapter can only serialize.
    throw b_2.k(reader, "reader", customScalarAdapters,
        "customScalarAdapters", "Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: RequestPlatformReviewLinkInput,
  ) {
    // clientMutationId is written only when it is an Present; any other value leaves the key out of
    // the object entirely.
    if (value.clientMutationId is Present) {
      writer.n0("clientMutationId")
      Adapters.c(Adapters.i).a(writer, customScalarAdapters, value.clientMutationId as Present)
    }
    // params is always written.
    writer.n0("params")
    Adapters.b(ReviewInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.params)
  }
}
