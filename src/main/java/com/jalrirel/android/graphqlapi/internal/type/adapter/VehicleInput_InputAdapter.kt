package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.VehicleInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * id, makeId, modelId and year are always written; aaiaSubModelId and aaiaEngineId only when each
 * is a y_2.
 */
object VehicleInput_InputAdapter : a_2<VehicleInput> {
  override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: VehicleInput,
  ): kotlin.Unit {
    writer.t0("id")
    c_2.b.toJson(writer, customScalarAdapters, value.id)

    writer.t0("makeId")
    c_2.b.toJson(writer, customScalarAdapters, value.makeId)

    writer.t0("modelId")
    c_2.b.toJson(writer, customScalarAdapters, value.modelId)

    writer.t0("year")
    c_2.b.toJson(writer, customScalarAdapters, value.year)

    // The aaia fields are wrapped in c_2.c(c_2.j), unlike the required fields, which call c_2.b
    // directly.
    if (value.aaiaSubModelId is y_2) {
      writer.t0("aaiaSubModelId")
      c_2.c(c_2.j).a(writer, customScalarAdapters,
          value.aaiaSubModelId)
    }

    if (value.aaiaEngineId is y_2) {
      writer.t0("aaiaEngineId")
      c_2.c(c_2.j).a(writer, customScalarAdapters,
          value.aaiaEngineId)
    }
  }

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      VehicleInput {
    throw IllegalStateException("Input type used in output position")
  }
}
