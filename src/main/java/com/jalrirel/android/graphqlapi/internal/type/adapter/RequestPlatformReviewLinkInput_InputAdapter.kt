package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.RequestPlatformReviewLinkInput
import d.b_2
import k4.a_2
import k4.c_2
import k4.x_2
import o4.f_2
import o4.g_2

internal object RequestPlatformReviewLinkInput_InputAdapter : a_2<RequestPlatformReviewLinkInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: k4.g_2): RequestPlatformReviewLinkInput  {
    // Reading always throws, so this adapter can only serialize.
    throw b_2.k(reader, "reader", customScalarAdapters,
        "customScalarAdapters", "Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: k4.g_2,
    `value`: RequestPlatformReviewLinkInput,
  ) {
    // clientMutationId is written only when it is an x_2; any other value leaves the key out of
    // the object entirely.
    if (value.clientMutationId is x_2) {
      writer.n0("clientMutationId")
      c_2.c(c_2.i).a(writer, customScalarAdapters, value.clientMutationId as x_2)
    }
    // params is always written.
    writer.n0("params")
    c_2.b(ReviewInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.params)
  }
}
