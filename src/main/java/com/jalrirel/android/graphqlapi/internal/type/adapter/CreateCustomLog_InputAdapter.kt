package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.CreateCustomLog
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime

import x4.a_2
import x4.c_2
import x4.h_2
import x4.r_2
import x4.y_2

/**
 * Serializes CreateCustomLog. occurredAt and kind are always written; every other key appears only
 * when its value is a y_2.
 */
public object CreateCustomLog_InputAdapter : a_2<CreateCustomLog> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): CreateCustomLog = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: CreateCustomLog,
  ) {
    writer.t0("occurredAt")
    // The occurredAt adapter is looked up in customScalarAdapters under ISO8601DateTime.type
    // rather than fixed here, so its output format depends on what is registered there.
    customScalarAdapters.e(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.occurredAt)

    writer.t0("kind")
    c_2.a.toJson(writer, customScalarAdapters, value.kind)

    // A value that is not a y_2 produces no key at all, which is not the same as sending null.
    if (value.notes is y_2<*>) {
      writer.t0("notes")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.notes)
    }

    if (value.cost is y_2<*>) {
      writer.t0("cost")
      c_2.c(c_2.a(c_2.b(MoneyInput_InputAdapter, false))).a(writer, customScalarAdapters, value.cost)
    }

    if (value.serviceTypes is y_2<*>) {
      writer.t0("serviceTypes")
      c_2.c(c_2.a(r_2(c_2.a, 0))).a(writer, customScalarAdapters, value.serviceTypes)
    }

    if (value.image is y_2<*>) {
      writer.t0("image")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.image)
    }

    if (value.mimeType is y_2<*>) {
      writer.t0("mimeType")
      c_2.c(c_2.a(InspectMime_ResponseAdapter)).a(writer, customScalarAdapters, value.mimeType)
    }
  }
}
