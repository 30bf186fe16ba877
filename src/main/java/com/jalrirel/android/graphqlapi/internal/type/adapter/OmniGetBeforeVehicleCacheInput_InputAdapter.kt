/*
 * Writes an OmniGetBeforeVehicleCacheInput into a JSON object the caller has opened, and throws if
 * asked to read one. Its single field is optional, so the object the caller opened may be left
 * with no fields.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniGetBeforeVehicleCacheInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

internal object OmniGetBeforeVehicleCacheInput_InputAdapter : Adapter<OmniGetBeforeVehicleCacheInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OmniGetBeforeVehicleCacheInput {
    // Reading is never supported, so this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniGetBeforeVehicleCacheInput,
  ) {
    // This is the only field, so when clientMutationId is not a Present this method writes nothing.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // A Present holding null still writes the key, with JSON null as its value, while an absent
      // value writes nothing.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
  }
}
