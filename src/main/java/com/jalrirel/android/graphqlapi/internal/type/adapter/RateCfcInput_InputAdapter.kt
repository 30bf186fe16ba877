package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.RateCfcInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

public object RateCfcInput_InputAdapter : a_2<RateCfcInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      RateCfcInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RateCfcInput,
  ) {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // params is always written and handed whole to RateCfcParamsInput_InputAdapter, so its fields
    // nest under this one key.
    writer.t0("params")
    c_2.b(RateCfcParamsInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.params)
  }
}
