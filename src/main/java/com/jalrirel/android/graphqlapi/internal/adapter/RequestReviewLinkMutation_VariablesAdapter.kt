package com.jalrirel.android.graphqlapi.internal.adapter

import A4.k
import F3.a_2
import F3.c_2
import F3.h_2
import J3.f_2
import J3.g_2
import com.jalrirel.android.graphqlapi.internal.RequestReviewLinkMutation

public object RequestReviewLinkMutation_VariablesAdapter : a_2<RequestReviewLinkMutation> {
  /**
   * Variables are only ever written. Reading them back always throws.
   */
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): RequestReviewLinkMutation =
      throw k.c(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RequestReviewLinkMutation
  ) {
    // The whole input object is written under the single variable name "input".
    writer.r0("input")
    c_2.b(com.jalrirel.android.graphqlapi.internal.type.adapter.RequestReviewLinkInput_InputAdapter).toJson(writer, customScalarAdapters, value.input)
  }
}
