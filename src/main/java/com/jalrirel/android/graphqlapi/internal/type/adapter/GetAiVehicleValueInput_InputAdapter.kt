package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.GetAiVehicleValueInput
import x4.Adapter
import x4.Adapters
import x4.CustomScalarAdapters
import x4.y_2

internal object GetAiVehicleValueInput_InputAdapter : Adapter<GetAiVehicleValueInput> {
  /**
   * This type is write-only; decoding always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAiVehicleValueInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAiVehicleValueInput,
  ) {
    // clientMutationId is written only when it is a y_2; otherwise its key is omitted.
    if (value.clientMutationId is y_2) {
      writer.name("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }
    // vehicleId is always written.
    writer.name("vehicleId")
    Adapters.b.toJson(writer, customScalarAdapters, value.vehicleId)
  }
}
