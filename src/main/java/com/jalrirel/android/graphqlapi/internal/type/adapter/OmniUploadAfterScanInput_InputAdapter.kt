package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterScanInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.Optional.Present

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
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    if (value.scanUuid is Present) {
      writer.t0("scanUuid")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.scanUuid)
    }
    if (value.results is Present) {
      writer.t0("results")
      // results goes out as a list, with each element written by OmniResponseInput_InputAdapter.
      Adapters.c(Adapters.a(ListAdapter(Adapters.b(OmniResponseInput_InputAdapter, false), 0))).a(writer,
          customScalarAdapters, value.results)
    }
    // nextKey has no presence check and appears in every request, even when all other fields are
    // left out.
    writer.t0("nextKey")
    NextKey_ResponseAdapter.toJson(writer, customScalarAdapters, value.nextKey)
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
