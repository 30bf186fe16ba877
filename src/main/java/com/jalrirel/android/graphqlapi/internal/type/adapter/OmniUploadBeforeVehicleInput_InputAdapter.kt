package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadBeforeVehicleInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.r_2
import x4.y_2

public object OmniUploadBeforeVehicleInput_InputAdapter :
    a_2<OmniUploadBeforeVehicleInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniUploadBeforeVehicleInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: OmniUploadBeforeVehicleInput,
  ) {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    if (value.scanUuid is y_2) {
      writer.t0("scanUuid")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.scanUuid)
    }
    if (value.results is y_2) {
      writer.t0("results")
      c_2.c(c_2.a(r_2(c_2.b(OmniResponseInput_InputAdapter, false), 0))).a(writer,
          customScalarAdapters, value.results)
    }
    // forceVehicleId and attemptCount share the adapter c_2.j. Each key is sent only when its
    // value is y_2.
    if (value.forceVehicleId is y_2) {
      writer.t0("forceVehicleId")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.forceVehicleId)
    }
    // isBackground is the only field without a presence check, so it appears in every request.
    writer.t0("isBackground")
    c_2.f.toJson(writer, customScalarAdapters, value.isBackground)
    // attemptCount is optional here but always written in RequestCfcV3Input.
    if (value.attemptCount is y_2) {
      writer.t0("attemptCount")
      c_2.c(c_2.j).a(writer, customScalarAdapters, value.attemptCount)
    }
    if (value.prefetchCfc is y_2) {
      writer.t0("prefetchCfc")
      c_2.c(c_2.k_2).a(writer, customScalarAdapters, value.prefetchCfc)
    }
    if (value.isOfflineScanUpload is y_2) {
      writer.t0("isOfflineScanUpload")
      c_2.c(c_2.k_2).a(writer, customScalarAdapters,
          value.isOfflineScanUpload)
    }
  }
}
