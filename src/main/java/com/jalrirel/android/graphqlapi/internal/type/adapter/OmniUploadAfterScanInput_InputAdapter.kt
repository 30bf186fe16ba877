/*
 * Encodes the OmniUploadAfterScanInput mutation input. Each optional field is written only when it
 * is Present, and nextKey is always written. Results reuse OmniResponseInput_InputAdapter for each
 * element, wrapped so that each element becomes its own JSON object inside an array. Like every
 * adapter here, it only encodes, and decoding throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterScanInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

public object OmniUploadAfterScanInput_InputAdapter : Adapter<OmniUploadAfterScanInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniUploadAfterScanInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniUploadAfterScanInput,
  ) {
    // A key is written only when its value is Present; any other value leaves the key out of the JSON
    // entirely.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // present() unwraps the Optional, and the nullable adapter lets Present(null) go out as an
      // explicit JSON null, which differs from omitting the key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    if (value.scanUuid is Present) {
      writer.name("scanUuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.scanUuid)
    }
    if (value.results is Present) {
      writer.name("results")
      // The wrappers apply inside out: Present(listOf(a, b)) becomes "results":[{...},{...}],
      // while Present(null) becomes "results":null.
      OmniResponseInput_InputAdapter.obj(false).list().nullable().present().toJson(writer,
          customScalarAdapters, value.results)
    }
    // nextKey has no presence check, so its key is written on every call with whatever
    // NextKey_ResponseAdapter produces for the value.
    writer.name("nextKey")
    NextKey_ResponseAdapter.toJson(writer, customScalarAdapters, value.nextKey)
    if (value.prefetchCfc is Present) {
      writer.name("prefetchCfc")
      // The four Boolean flags follow the same pattern: an Absent value omits the key, while
      // Present(true), Present(false) or Present(null) writes that literal.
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
