/*
 * Encodes OmniUploadAfterVehicleInput for a GraphQL request, emitting keys in a fixed order into
 * an object the caller has already opened. scanUuid is the only key written unconditionally, and
 * every other key is skipped unless its Optional is Present. Decoding is unsupported and throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterVehicleInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

public object OmniUploadAfterVehicleInput_InputAdapter : Adapter<OmniUploadAfterVehicleInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniUploadAfterVehicleInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniUploadAfterVehicleInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // Present(null) still writes the key, with a JSON null value; only an absent Optional leaves
      // the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // StringAdapter takes a non-null String, so this key always carries a string value, empty
    // strings included.
    writer.name("scanUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.scanUuid)
    // results is written only when it is Present, with each element handled by
    // OmniResponseInput_InputAdapter.
    if (value.results is Present) {
      writer.name("results")
      // For example, Present(emptyList()) writes "results":[], which is distinct from both null
      // and an omitted key.
      OmniResponseInput_InputAdapter.obj(false).list().nullable().present().toJson(writer,
          customScalarAdapters, value.results)
    }
    if (value.prefetchCfc is Present) {
      writer.name("prefetchCfc")
      // The remaining Boolean flags repeat the same check. Adding a flag means adding both the
      // presence test and the name call, because writing a name without a value would leave the
      // writer inconsistent.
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
