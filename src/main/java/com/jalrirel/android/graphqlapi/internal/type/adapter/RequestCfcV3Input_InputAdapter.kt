package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcV3Input
import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

public object RequestCfcV3Input_InputAdapter : a_2<RequestCfcV3Input> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      RequestCfcV3Input {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: RequestCfcV3Input,
  ) {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // scanId and attemptCount are always written. zipCode and scanGeneration are sent only when
    // y_2.
    writer.t0("scanId")
    c_2.b.toJson(writer, customScalarAdapters, value.scanId)
    writer.t0("attemptCount")
    c_2.b.toJson(writer, customScalarAdapters, value.attemptCount)
    if (value.zipCode is y_2) {
      writer.t0("zipCode")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.zipCode)
    }
    if (value.scanGeneration is y_2) {
      writer.t0("scanGeneration")
      // scanGeneration goes through c_2.a and ScanGeneration_ResponseAdapter inside the presence
      // wrapper, even though this is an input.
      c_2.c(c_2.a(ScanGeneration_ResponseAdapter)).a(writer, customScalarAdapters,
          value.scanGeneration)
    }
  }
}
