/*
 * Encodes OmniUploadBeforeVehicleInput by appending name/value pairs to a JSON object that the
 * caller has opened. isBackground is the only key that is always written; the other nine keys
 * depend on whether their Optional is Present. Element encoding for results is delegated to
 * OmniResponseInput_InputAdapter, so a change there alters every upload input here that carries
 * results.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadBeforeVehicleInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

public object OmniUploadBeforeVehicleInput_InputAdapter :
    Adapter<OmniUploadBeforeVehicleInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniUploadBeforeVehicleInput {
    // Throwing keeps the adapter one-directional; nothing in this file can build an
    // OmniUploadBeforeVehicleInput from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniUploadBeforeVehicleInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    if (value.scanUuid is Present) {
      writer.name("scanUuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.scanUuid)
    }
    if (value.results is Present) {
      writer.name("results")
      // Each element gets its own object braces from obj(false), since
      // OmniResponseInput_InputAdapter writes only the inner fields.
      OmniResponseInput_InputAdapter.obj(false).list().nullable().present().toJson(writer,
          customScalarAdapters, value.results)
    }
    // forceVehicleId and attemptCount share the adapter NullableIntAdapter. Each key is sent only when its
    // value is Present.
    if (value.forceVehicleId is Present) {
      writer.name("forceVehicleId")
      // An Absent forceVehicleId sends nothing, while Present(null) sends "forceVehicleId":null
      // instead of omitting the key.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.forceVehicleId)
    }
    writer.name("isBackground")
    // BooleanAdapter takes a non-null Boolean, so isBackground is sent as true or false on every
    // call.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBackground)
    if (value.attemptCount is Present) {
      writer.name("attemptCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.attemptCount)
    }
    if (value.prefetchCfc is Present) {
      writer.name("prefetchCfc")
      // The four flags share one shape: check for Present, write the name, then write the
      // unwrapped nullable Boolean.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.prefetchCfc)
    }
    if (value.isOfflineScanUpload is Present) {
      writer.name("isOfflineScanUpload")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isOfflineScanUpload)
    }
    if (value.trialActive is Present) {
      writer.name("trialActive")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.trialActive)
    }
    if (value.ignoreVinMatch is Present) {
      writer.name("ignoreVinMatch")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.ignoreVinMatch)
    }
  }
}
