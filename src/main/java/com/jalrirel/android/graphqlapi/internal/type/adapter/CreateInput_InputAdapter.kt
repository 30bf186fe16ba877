package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.CreateInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.r_2
import x4.y_2

/**
 * Serializes CreateInput. Only message is always written; each other key appears only when its
 * value is a y_2.
 */
public object CreateInput_InputAdapter : a_2<CreateInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): CreateInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: CreateInput,
  ) {
    writer.t0("message")
    c_2.a.toJson(writer, customScalarAdapters, value.message)

    // A non-y_2 value leaves the key out entirely instead of writing null, so the server never
    // sees the field.
    if (value.documents is y_2<*>) {
      writer.t0("documents")
      // Each element of documents is written through MessageDocumentsCreateInput_InputAdapter.
      c_2.c(c_2.a(r_2(c_2.b(MessageDocumentsCreateInput_InputAdapter, false), 0))).a(writer, customScalarAdapters, value.documents)
    }

    if (value.appVersion is y_2<*>) {
      writer.t0("appVersion")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.appVersion)
    }

    if (value.issueId is y_2<*>) {
      writer.t0("issueId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.issueId)
    }

    if (value.vehicleId is y_2<*>) {
      writer.t0("vehicleId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.vehicleId)
    }

    if (value.scanId is y_2<*>) {
      writer.t0("scanId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.scanId)
    }

    if (value.scanGeneration is y_2<*>) {
      writer.t0("scanGeneration")
      c_2.c(c_2.a(Generation_ResponseAdapter)).a(writer, customScalarAdapters, value.scanGeneration)
    }
  }
}
