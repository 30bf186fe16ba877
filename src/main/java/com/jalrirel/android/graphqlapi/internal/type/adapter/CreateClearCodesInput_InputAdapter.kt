/*
 * Writes a CreateClearCodesInput as request JSON: clientMutationId when Present, then the required
 * integer vehicleId, then occurredAt when Present. The timestamp has no built-in adapter here; it
 * is encoded as a java.time.Instant by whatever adapter customScalarAdapters holds for the
 * ISO8601DateTime scalar. Reading throws because this type is request-only.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.jalrirel.android.graphqlapi.internal.type.CreateClearCodesInput
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import java.time.Instant
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable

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
    // vehicleId is a plain Int and is always written, between the two optional fields.
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
    if (value.occurredAt is Optional.Present) {
      writer.name("occurredAt")
      // The looked-up scalar adapter is wrapped with nullable() so Present(null) writes a JSON
      // null, and with present() so it takes the Optional directly.
      customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).nullable().present().toJson(writer,
          customScalarAdapters, value.occurredAt)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      CreateClearCodesInput = throw IllegalStateException("Input type used in output position")
}
