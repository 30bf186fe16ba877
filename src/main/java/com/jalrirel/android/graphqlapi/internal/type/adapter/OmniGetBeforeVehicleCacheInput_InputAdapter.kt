package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import x4.Adapter
import x4.Adapters
import x4.CustomScalarAdapters
import x4.y_2

internal object OmniGetBeforeVehicleCacheInput_InputAdapter : Adapter<OmniGetBeforeVehicleCacheInput> {
  /**
   * Decoding always throws; this type only appears in requests.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniGetBeforeVehicleCacheInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniGetBeforeVehicleCacheInput,
  ) {
    // This is the only field, so when clientMutationId is not a y_2 this method writes nothing.
    if (value.clientMutationId is y_2) {
      writer.name("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
