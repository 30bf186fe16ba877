package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.VehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

/**
 * id, makeId, modelId and year are always written; aaiaSubModelId and aaiaEngineId only when each
 * is a Present.
 */
object VehicleInput_InputAdapter : Adapter<VehicleInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VehicleInput,
  ): kotlin.Unit {
    writer.t0("id")
    Adapters.b.toJson(writer, customScalarAdapters, value.id)

    writer.t0("makeId")
    Adapters.b.toJson(writer, customScalarAdapters, value.makeId)

    writer.t0("modelId")
    Adapters.b.toJson(writer, customScalarAdapters, value.modelId)

    writer.t0("year")
    Adapters.b.toJson(writer, customScalarAdapters, value.year)

    // The aaia fields are wrapped in Adapters.c(Adapters.j), unlike the required fields, which call Adapters.b
    // directly.
    if (value.aaiaSubModelId is Present) {
      writer.t0("aaiaSubModelId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters,
          value.aaiaSubModelId)
    }

    if (value.aaiaEngineId is Present) {
      writer.t0("aaiaEngineId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters,
          value.aaiaEngineId)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VehicleInput {
    throw IllegalStateException("Input type used in output position")
  }
}
