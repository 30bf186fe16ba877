package com.jalrirel.android.graphqlapi.internal.type.adapter

import A4.k
import F3.a_2
import F3.c_2
import F3.h_2
import F3.t_2
import J3.f_2
import J3.g_2
import com.jalrirel.android.graphqlapi.internal.type.TrustpilotReviewParamsInput

public object TrustpilotReviewParamsInput_InputAdapter : a_2<TrustpilotReviewParamsInput> {
  public override fun fromJson(reader: f_2,
      customScalarAdapters: h_2): TrustpilotReviewParamsInput = throw k.c(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: TrustpilotReviewParamsInput,
  ) {
    // name and uuid are written only when they are t_2 instances, and their keys are omitted
    // otherwise. email is always written.
    if (value.name is t_2) {
      writer.r0("name")
      c_2.c(c_2.e).n(writer, customScalarAdapters, value.name)
    }
    writer.r0("email")
    c_2.a.toJson(writer, customScalarAdapters, value.email)
    if (value.uuid is t_2) {
      writer.r0("uuid")
      c_2.c(c_2.e).n(writer, customScalarAdapters, value.uuid)
    }
  }
}
