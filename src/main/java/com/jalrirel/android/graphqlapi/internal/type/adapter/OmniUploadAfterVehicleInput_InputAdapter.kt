package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterVehicleInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.Optional.Present

/**
 * Unlike the after-scan input, scanUuid here is always written and there is no nextKey.
 */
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
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // scanUuid is sent even when results, prefetchCfc and isOfflineScanUpload are all omitted.
    writer.t0("scanUuid")
    Adapters.a.toJson(writer, customScalarAdapters, value.scanUuid)
    // results is written only when it is Present, with each element handled by
    // OmniResponseInput_InputAdapter.
    if (value.results is Present) {
      writer.t0("results")
      Adapters.c(Adapters.a(ListAdapter(Adapters.b(OmniResponseInput_InputAdapter, false), 0))).a(writer,
          customScalarAdapters, value.results)
    }
    if (value.prefetchCfc is Present) {
      writer.t0("prefetchCfc")
      Adapters.c(Adapters.k_2).a(writer, customScalarAdapters, value.prefetchCfc)
    }
    if (value.isOfflineScanUpload is Present) {
      writer.t0("isOfflineScanUpload")
      Adapters.c(Adapters.k_2).a(writer, customScalarAdapters,
          value.isOfflineScanUpload)
    }
  }
}
