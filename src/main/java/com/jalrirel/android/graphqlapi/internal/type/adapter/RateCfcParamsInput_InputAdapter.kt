package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.RateCfcParamsInput
import x4.a_2
import x4.c_2
import x4.h_2

/**
 * All three fields are required and always written in this order. No key can be left out.
 */
public object RateCfcParamsInput_InputAdapter : a_2<RateCfcParamsInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      RateCfcParamsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RateCfcParamsInput,
  ) {
    writer.t0("cfcId")
    c_2.b.toJson(writer, customScalarAdapters, value.cfcId)
    writer.t0("fixAccuracy")
    c_2.b.toJson(writer, customScalarAdapters, value.fixAccuracy)
    writer.t0("costAccuracy")
    c_2.b.toJson(writer, customScalarAdapters, value.costAccuracy)
  }
}
