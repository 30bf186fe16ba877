package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterScanInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.r_2
import x4.y_2

public object OmniUploadAfterScanInput_InputAdapter : a_2<OmniUploadAfterScanInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniUploadAfterScanInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: OmniUploadAfterScanInput,
  ) {
    // A key is written only when its value is y_2; any other value leaves the key out of the JSON
    // entirely.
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
      // results goes out as a list, with each element written by OmniResponseInput_InputAdapter.
      c_2.c(c_2.a(r_2(c_2.b(OmniResponseInput_InputAdapter, false), 0))).a(writer,
          customScalarAdapters, value.results)
    }
    // nextKey has no presence check and appears in every request, even when all other fields are
    // left out.
    writer.t0("nextKey")
    NextKey_ResponseAdapter.toJson(writer, customScalarAdapters, value.nextKey)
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
