package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.IntAdapter
import apollo.NullableStringAdapter
import apollo.Optional
import apollo.nullable
import apollo.present
import com.jalrirel.android.graphqlapi.internal.type.CreateClearCodesInput
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import json.JsonReader
import json.JsonWriter

/**
 * vehicleId is always written. clientMutationId and occurredAt are written only when Present.
 */
object CreateClearCodesInput_InputAdapter : Adapter<CreateClearCodesInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateClearCodesInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("vehicleId")
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
    if (value.occurredAt is Optional.Present) {
      writer.name("occurredAt")
      // The adapter for the ISO8601DateTime custom scalar comes from customScalarAdapters.
      // nullable() lets Present(null) write JSON null, and present() unwraps the Optional.
      customScalarAdapters.responseAdapterFor<Any>(ISO8601DateTime.type).nullable().present().toJson(writer,
          customScalarAdapters, value.occurredAt)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      CreateClearCodesInput = throw IllegalStateException("Input type used in output position")
}
