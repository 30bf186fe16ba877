package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterVehicleInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.r_2
import x4.y_2

/**
 * Unlike the after-scan input, scanUuid here is always written and there is no nextKey.
 */
public object OmniUploadAfterVehicleInput_InputAdapter : a_2<OmniUploadAfterVehicleInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniUploadAfterVehicleInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: OmniUploadAfterVehicleInput,
  ) {
    if (value.clientMutationId is y_2) {
      writer.t0("clientMutationId")
      c_2.c(c_2.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // scanUuid is sent even when results, prefetchCfc and isOfflineScanUpload are all omitted.
    writer.t0("scanUuid")
    c_2.a.toJson(writer, customScalarAdapters, value.scanUuid)
    // results is written only when it is y_2, with each element handled by
    // OmniResponseInput_InputAdapter.
    if (value.results is y_2) {
      writer.t0("results")
      c_2.c(c_2.a(r_2(c_2.b(OmniResponseInput_InputAdapter, false), 0))).a(writer,
          customScalarAdapters, value.results)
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
