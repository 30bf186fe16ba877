package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadBeforeVehicleInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.Optional.Present

public object OmniUploadBeforeVehicleInput_InputAdapter :
    Adapter<OmniUploadBeforeVehicleInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniUploadBeforeVehicleInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniUploadBeforeVehicleInput,
  ) {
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
      Adapters.c(Adapters.a(ListAdapter(Adapters.b(OmniResponseInput_InputAdapter, false), 0))).a(writer,
          customScalarAdapters, value.results)
    }
    // forceVehicleId and attemptCount share the adapter Adapters.j. Each key is sent only when its
    // value is Present.
    if (value.forceVehicleId is Present) {
      writer.t0("forceVehicleId")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, value.forceVehicleId)
    }
    // isBackground is the only field without a presence check, so it appears in every request.
    writer.t0("isBackground")
    Adapters.f.toJson(writer, customScalarAdapters, value.isBackground)
    // attemptCount is optional here but always written in RequestCfcV3Input.
    if (value.attemptCount is Present) {
      writer.t0("attemptCount")
      Adapters.c(Adapters.j).a(writer, customScalarAdapters, value.attemptCount)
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
