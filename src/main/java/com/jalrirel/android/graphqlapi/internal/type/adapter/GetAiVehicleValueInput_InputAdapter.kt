/*
 * Writes a GetAiVehicleValueInput as the fields of a JSON object and does not support reading one
 * back. The caller must already have opened the object, since toJson emits only names and values.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.GetAiVehicleValueInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

internal object GetAiVehicleValueInput_InputAdapter : Adapter<GetAiVehicleValueInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAiVehicleValueInput {
    // Always throws, so this adapter can only be used to serialize.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAiVehicleValueInput,
  ) {
    // clientMutationId is written only when it is a Present; otherwise its key is omitted.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // A Present holding null still writes the key, with a JSON null value.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("vehicleId")
    // vehicleId is required and is always written, after any clientMutationId.
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
  }
}
