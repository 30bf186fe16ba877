package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLogInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * Writes a CreateCustomLogInput as JSON. Reading one always throws, because this type is only sent
 * and never received.
 */
public object CreateCustomLogInput_InputAdapter : a_2<CreateCustomLogInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): CreateCustomLogInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: CreateCustomLogInput,
  ) {
    // clientMutationId is written only when it is a y_2. Otherwise the key is left out entirely
    // rather than sent as null.
    if (value.clientMutationId is y_2<*>) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.t0("vehicleId")
    c_2.b.toJson(writer, customScalarAdapters, value.vehicleId)

    writer.t0("log")
    c_2.b(CreateCustomLog_InputAdapter, false).toJson(writer, customScalarAdapters, value.log)
  }
}
