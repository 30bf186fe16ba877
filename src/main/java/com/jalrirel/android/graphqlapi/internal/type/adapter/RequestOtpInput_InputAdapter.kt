package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

public object RequestOtpInput_InputAdapter : a_2<RequestOtpInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      RequestOtpInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RequestOtpInput,
  ) {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // otp is always written. OtpParamsInput_InputAdapter nests email, platform and any present
    // country or language under this key.
    writer.t0("otp")
    c_2.b(OtpParamsInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.otp)
  }
}
