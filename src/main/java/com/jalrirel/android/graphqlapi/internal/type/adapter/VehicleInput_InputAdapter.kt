/*
 * Writes a VehicleInput's fields into an object the caller has already opened, which in
 * UpdateVehicleInput_InputAdapter is obj(false) under "vehicle". Four integers are always written
 * and two are optional; fromJson always throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.VehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present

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
    // Each writer.name call must come directly before its value, since the writer pairs the next
    // value with the last key written.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("makeId")
    IntAdapter.toJson(writer, customScalarAdapters, value.makeId)

    writer.name("modelId")
    IntAdapter.toJson(writer, customScalarAdapters, value.modelId)

    writer.name("year")
    IntAdapter.toJson(writer, customScalarAdapters, value.year)

    // The aaia fields are wrapped in NullableIntAdapter.present(), unlike the required fields, which call IntAdapter
    // directly.
    if (value.aaiaSubModelId is Present) {
      // With aaiaSubModelId = Present(null) this writes "aaiaSubModelId": null; with Absent
      // nothing is written, so the server sees no key.
      writer.name("aaiaSubModelId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.aaiaSubModelId)
    }

    if (value.aaiaEngineId is Present) {
      writer.name("aaiaEngineId")
      // present() unwraps the Present, then NullableIntAdapter writes the Int or a JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.aaiaEngineId)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VehicleInput {
    throw IllegalStateException("Input type used in output position")
  }
}
