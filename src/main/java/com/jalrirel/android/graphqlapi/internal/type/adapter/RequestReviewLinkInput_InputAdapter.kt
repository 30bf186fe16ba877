package com.jalrirel.android.graphqlapi.internal.type.adapter

import A4.k
import F3.a_2
import F3.c_2
import F3.h_2
import F3.t_2
import J3.f_2
import J3.g_2
import com.jalrirel.android.graphqlapi.internal.type.RequestReviewLinkInput

public object RequestReviewLinkInput_InputAdapter : a_2<RequestReviewLinkInput> {
  /**
   * This type is input-only, so any attempt to read it always throws.
   */
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestReviewLinkInput =
      throw k.c(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RequestReviewLinkInput,
  ) {
    // The key is written only when clientMutationId is a t_2. Otherwise "clientMutationId" is left
    // out of the JSON entirely, not sent as null.
    if (value.clientMutationId is t_2) {
      writer.r0("clientMutationId")
      c_2.c(c_2.e).n(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.r0("params")
    c_2.b(com.jalrirel.android.graphqlapi.internal.type.adapter.TrustpilotReviewParamsInput_InputAdapter).toJson(writer, customScalarAdapters, value.params)
  }
}
