/*
 * Writes a CreateVehicleInput into a JSON object the caller has opened, with keys in the order
 * clientMutationId, vin, isUserSuppliedVin. Each optional key is unwrapped by present() only after
 * the Present check has smart-cast it.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.CreateVehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.present

/**
 * Serializes CreateVehicleInput. vin is always written, while clientMutationId and
 * isUserSuppliedVin appear only when each is a Present.
 */
public object CreateVehicleInput_InputAdapter : Adapter<CreateVehicleInput> {
  /**
   * Input types are only written, so any read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVehicleInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateVehicleInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.name("vin")
    // vin is a non-null String, so StringAdapter writes it with no null case.
    StringAdapter.toJson(writer, customScalarAdapters, value.vin)

    if (value.isUserSuppliedVin is Present) {
      writer.name("isUserSuppliedVin")
      // Absent omits the key, Present(null) writes null and Present(true) writes true.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isUserSuppliedVin)
    }
  }
}
